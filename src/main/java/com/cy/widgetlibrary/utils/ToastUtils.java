/*
 * Shows short or long toasts that use a custom inflated layout, and keeps only the latest one:
 * each call first cancels the toast stored in a shared static field, then shows a new one. Calls
 * with a null context do nothing.
 */
package com.cy.widgetlibrary.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cy.widgetlibrary.WidgetIds.LayoutIds;
import com.cy.widgetlibrary.WidgetIds.ViewIds;

/**
 * Toast工具类
 **/
public class ToastUtils {
    protected static final String TAG = "AppToast";

    /**
     * Holds the last toast shown by any method here; each show cancels it and replaces it.
     */
    public static CustomToast currentToast;

    public static void showLongToast(Context context, String text) {
        if (context != null) {
            if (currentToast != null) {
                currentToast.cancel();
            }
            currentToast =
                    new CustomToast(context, text, Toast.LENGTH_LONG);
            currentToast.show();
        }
    }

    public static void showToast(Context context, int resId) {
        if (context != null) {
            // Any exception, such as an unknown string resource id, is swallowed and no new toast
            // appears. Because getString runs after the cancel, the old toast is already gone by
            // then.
            try {
                if (currentToast != null) {
                    currentToast.cancel();
                }
                currentToast =
                        new CustomToast(context, context.getString(resId), Toast.LENGTH_SHORT);
                currentToast.show();
            } catch (Exception e) {
            }
        }
    }

    public static void showToast(Context context, CharSequence text) {
        if (context != null) {
            if (currentToast != null) {
                currentToast.cancel();
            }
            // text must not be null, because toString is called on it.
            currentToast =
                    new CustomToast(context, text.toString(), Toast.LENGTH_SHORT);
            currentToast.show();
        }
    }

    public static void showLongToast(Context context, int resId) {
        if (context != null) {
            try {
                if (currentToast != null) {
                    currentToast.cancel();
                }
                currentToast =
                        new CustomToast(context, context.getString(resId), Toast.LENGTH_LONG);
                currentToast.show();
            } catch (Exception e) {
            }
        }
    }

    public static void showLongToast(Context context, CharSequence text) {
        if (context != null) {
            if (currentToast != null) {
                currentToast.cancel();
            }
            currentToast =
                    new CustomToast(context, text.toString(), Toast.LENGTH_LONG);
            currentToast.show();
        }
    }

    /**
     * Toast whose view is the library's custom toast layout, with the message placed in its text
     * view.
     */
    public static class CustomToast extends Toast {
        private View view;
        private TextView textView;
        private Context context;
        private String message;
        private int duration;

        public CustomToast(Context context, String message, int duration) {
            super(context);
            this.context = context;
            this.message = message;
            this.duration = duration;
            initView();
        }

        private void initView() {
            // Inflated with no parent. setView must come before show, so this runs in the
            // constructor.
            view = View.inflate(context, LayoutIds.view_custom_toast, null);
            setView(view);
            textView = (TextView) view.findViewById(ViewIds.textView);
            textView.setText(message);
            // Horizontally centered, with zero x and y offsets.
            setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
            setDuration(duration);
        }
    }
}
