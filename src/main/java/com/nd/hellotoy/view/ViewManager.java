/*
 * Shows a view in an ActionPopupWindow and wires the view's dismiss callback to dismiss that
 * window, so the view itself can close its pop-up.
 */
package com.nd.hellotoy.view;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Shows views as pop-ups along the bottom of an activity.
 */
public class ViewManager {

    /**
     * A view shown by showPopup; it is given the listener that closes its pop-up.
     */
    public interface PopupView {
        void setOnDismissListener(PopupWindow.OnDismissListener listener);
    }

    /**
     * The bound requires a View that also implements PopupView. The window is returned, so callers
     * can dismiss it as well.
     */
    public static <T extends View & PopupView> ActionPopupWindow showPopup(Activity activity, T view) {
        final ActionPopupWindow popup = ActionPopupWindow.show(activity, view);
        view.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popup.dismiss();
            }
        });
        return popup;
    }
}
