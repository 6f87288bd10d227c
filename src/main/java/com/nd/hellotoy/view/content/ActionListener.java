/*
 * Generic one-method callback; T is the type of value passed to onAction.
 */
package com.nd.hellotoy.view.content;

/**
 * Hears the answer a dialog or menu gives.
 */
public interface ActionListener<T> {
    void onAction(T data);
}
