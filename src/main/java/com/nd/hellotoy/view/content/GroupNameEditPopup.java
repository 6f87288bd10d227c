/*
 * A reusable name-editing dialog. initView builds the title bar, input field and clear icon once,
 * and each showEditor call sets the title, hint and text before showing. Save goes through
 * GroupNameSaveListener to the callback's onSave or onEmpty, while the left title text only
 * dismisses. The constructor binds the callback back to this popup so the callback can reach it
 * through getOwner.
 */
package com.nd.hellotoy.view.content;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.cy.widgetlibrary.view.DialogPopup;
import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.nd.famlink.R;

public class GroupNameEditPopup {
    /**
     * This only caps where showEditor puts the cursor. Input length is limited only after
     * setMaxLength.
     */
    public static final int MAX_INPUT_LENGTH = 16;
    protected Context context;
    protected DialogPopup dialog = null;
    GroupNameEditCallback callback;
    private LayoutInflater inflater;
    private ImageView clearButton;
    EditText inputEdit;
    private CustomTitleView titleView;
    /**
     * When false, saving leaves the dialog open and closing it is up to the callback.
     */
    boolean dismissOnSave = true;

    public GroupNameEditPopup(Context context, GroupNameEditCallback callback) {
        this(context, true, callback);
    }

    public GroupNameEditPopup(Context context, boolean dismissOnSave,
                              GroupNameEditCallback callback) {
        this.dismissOnSave = dismissOnSave;

        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.callback = callback;
        // The callback must be non-null. A callback passed to two popups ends up owned by the last
        // one.
        this.callback.owner = this;

        initView();
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return this.tag;
    }

    private Object tag = null;

    private void initView() {
        View contentView = LayoutInflater.from(context).inflate(
                R.layout.view_group_name_edit, null);
        titleView = (CustomTitleView) contentView.findViewById(R.id.vTitle);
        titleView.setTxtLeftIcon(0);
        titleView.setTxtLeftText(R.string.cancel);
        titleView.setTxtLeftClickListener(new GroupNameCancelListener(this));
        titleView.getTxtRight().setTextColor(
                context.getResources().getColor(R.color.common_txt_red));
        titleView.setTxtRightText(R.string.Save);

        inputEdit = (EditText) contentView.findViewById(R.id.etAccount);
        clearButton = (ImageView) contentView.findViewById(R.id.btnClear);
        clearButton.setOnClickListener(new GroupNameClearListener(this));

        dialog = new DialogPopup(context).setContentView(contentView, Gravity.CENTER)
                .setCancelable(false);

        this.titleView.setTxtRightClickListener(new GroupNameSaveListener(this));

    }

    public void setButtonTexts(String confrimText, String dismissText) {
        titleView.setTxtRightText(confrimText);
        titleView.setTxtLeftText(dismissText);
    }

    public void show(String title) {
        // With no input text, showEditor skips setText, so text left from the previous show stays
        // in the field.
        showEditor(title, null, null);
    }

    public void showEditor(String title, String hintText, String inputText) {
        titleView.setTitle(title);

        // 设置输入框提示文字
        if (!TextUtils.isEmpty(hintText)) {
            inputEdit.setHint(hintText);
        } else {
            // Cleared explicitly so that a hint from an earlier show does not carry over.
            inputEdit.setHint("");
        }

        // 设置输入框文字
        String name = TextUtils.isEmpty(inputText) ? "" : inputText
                .trim();
        if (!TextUtils.isEmpty(name)) {
            inputEdit.setText(name);
            int nameLen;
            if (name.length() > MAX_INPUT_LENGTH) {
                nameLen = MAX_INPUT_LENGTH;
            } else {
                nameLen = name.length();
            }
            // Math.min guards against a length filter: with setMaxLength(10), a 20-character name
            // is cut to 10, so the cursor goes to min(16, 10) = 10 rather than past the text.
            inputEdit.setSelection(Math.min(nameLen, inputEdit.getText().length()));
        }

        // 显示弹出框
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void setMaxLength(int maxLen) {
        // Zero or negative values are ignored. Otherwise the new filter replaces any filters
        // already on the field.
        if (maxLen > 0) {
            InputFilter[] filters = {new InputFilter.LengthFilter(maxLen)};
            inputEdit.setFilters(filters);
        }
    }


    public abstract static class GroupNameEditCallback {
        protected GroupNameEditPopup owner;

        public GroupNameEditPopup getOwner() {
            return owner;
        }

        public abstract void onSave(String text);

        public abstract void onCancel();

        public abstract void onEmpty();
    }


    /**
     * Lets subclasses implement only onSave and onEmpty.
     */
    public abstract static class GroupNameEditCallbackAdapter extends
            GroupNameEditCallback {
        @Override
        public void onCancel() {
        }
    }
}
