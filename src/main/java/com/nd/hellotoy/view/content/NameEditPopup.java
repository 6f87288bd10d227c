/*
 * Wraps a DialogPopup around view_group_name_edit. The constructor inflates it once and wires the
 * title bar's left and right text to EditNameCancelClickListener and EditNameConfirmClickListener.
 * Each listener is given this pop-up, which lets it reach callback, dialog and dismissOnConfirm.
 * The dialog is marked not cancelable. show may be called repeatedly on the same object, and the
 * field keeps its last text unless new text is passed.
 */
package com.nd.hellotoy.view.content;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.cy.widgetlibrary.view.DialogPopup;
import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.nd.famlink.R;

/**
 * Centered pop-up to type a name: cancel on the left of its title bar, confirm on the right.
 * Confirm hands the text to the callback and, when dismissOnConfirm is set, closes the pop-up.
 */
public class NameEditPopup {
    protected Context context;
    protected DialogPopup dialog;
    NameEditCallback callback;
    /**
     * Read by the confirm listener; the constructor always overwrites this default.
     */
    boolean dismissOnConfirm = true;
    private EditText inputEdit;
    private CustomTitleView titleView;

    public interface NameEditCallback {
        void onSave(String text);

        void onCancel();
    }

    public NameEditPopup(Context context, boolean dismissOnConfirm, NameEditCallback callback) {
        this.context = context;
        this.dismissOnConfirm = dismissOnConfirm;
        this.callback = callback;

        // Inflated with no parent; DialogPopup's setContentView places it.
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_group_name_edit, null);
        titleView = (CustomTitleView) contentView.findViewById(R.id.vTitle);
        titleView.setTxtLeftIcon(0);
        titleView.setTxtLeftText(R.string.cancel);
        titleView.setTxtLeftClickListener(new EditNameCancelClickListener(this));
        titleView.setTxtRightText(R.string.Save);
        titleView.setTxtRightClickListener(new EditNameConfirmClickListener(this));
        inputEdit = (EditText) contentView.findViewById(R.id.etAccount);

        dialog = new DialogPopup(context).setContentView(contentView, Gravity.CENTER)
                .setCancelable(false);
    }

    /**
     * Returns the field itself, so callers can read the typed name or preset its hint or input
     * type.
     */
    public EditText getInputText() {
        return inputEdit;
    }

    /**
     * Opens the pop-up with the given title and text; a null or empty text leaves the field as
     * it is.
     */
    public void show(String title, String text) {
        titleView.setTitle(title);
        // Empty text keeps whatever is already in the field, so reopening shows what was typed
        // last.
        if (!TextUtils.isEmpty(text)) {
            inputEdit.setText(text);
            // Puts the cursor after the given text.
            inputEdit.setSelection(text.length());
        }
        dialog.show();
    }
}
