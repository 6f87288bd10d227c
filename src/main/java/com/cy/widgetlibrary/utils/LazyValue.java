/*
 * Creates its value on the first get() and reuses it after that; get() locks on the instance.
 */
package com.cy.widgetlibrary.utils;

/**
 * 懒创建值对象
 **/
public abstract class LazyValue<T> {
    protected abstract T create();

    private T value;

    public final T get() {
        synchronized (this) {
            // A null from create() is not kept, so the next get() calls create() again.
            if (value == null) {
                value = create();
            }
            return value;
        }
    }
}
