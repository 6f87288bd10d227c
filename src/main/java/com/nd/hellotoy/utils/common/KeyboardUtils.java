/*
 * The convenience methods take the context from the view itself. Each call goes through the
 * InputMethodManager system service, and the calls are skipped when that service is missing.
 */
package com.nd.hellotoy.utils.common;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard for an input view.
 */
public class KeyboardUtils {

    /** Focuses the view and opens the keyboard for it. */
    public static void showKeyboard(View view) {
        showSoftInput(view.getContext(), view);
    }

    public static void hideKeyboard(View view) {
        hideSoftInput(view.getContext(), view);
    }

    public static void showSoftInput(Context context, View view) {
        // Focus comes first because the keyboard opens only for the view that has input focus.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT marks the request as not coming directly from the user.
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the view's window token; a view not attached to a window has none, and nothing
            // is hidden.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
