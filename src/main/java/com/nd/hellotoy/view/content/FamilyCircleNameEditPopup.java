/*
 * Builds a centered edit dialog titled with the family-circle string and prefilled with the
 * trimmed initial text. The left title text closes the dialog and the clear icon empties the
 * field. The right Save text goes to FamilyCircleSaveListener, which hands non-empty input to the
 * callback. Callers construct the popup, may change the title, and then call show.
 */
package com.nd.hellotoy.view.content;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.cy.widgetlibrary.view.DialogPopup;
import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.nd.famlink.R;

public class FamilyCircleNameEditPopup {
    protected Context context;
    protected DialogPopup dialog = null;
    /**
     * Package-visible so the save listener can call it. The listener calls it without a null
     * check, so a null callback fails on save.
     */
    FamilyCircleNameCallback callback;
    private LayoutInflater inflater;
    private ImageView clearButton;
    EditText inputEdit;
    private CustomTitleView titleView;
    private String initialText;

    public FamilyCircleNameEditPopup(Context context, String initialText,
                                     FamilyCircleNameCallback callback) {
        // Null or empty becomes "", and anything else is trimmed: "  Home " is stored as "Home".
        this.initialText = TextUtils.isEmpty(initialText) ? ""
                : initialText.trim();
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.callback = callback;

        initView();
    }

    private void initView() {
        View contentView = LayoutInflater.from(context).inflate(
                R.layout.view_group_name_edit, null);
        titleView = (CustomTitleView) contentView.findViewById(R.id.vTitle);
        titleView.setTitle(R.string.my_family_circle);
        titleView.setTxtLeftIcon(0);
        titleView.setTxtLeftText(R.string.cancel);
        titleView.setTxtLeftClickListener(new FamilyCircleCancelListener(this));
        titleView.getTxtRight().setTextColor(
                context.getResources().getColor(R.color.common_txt_red));
        titleView.setTxtRightText(R.string.Save);

        inputEdit = (EditText) contentView.findViewById(R.id.etAccount);
        clearButton = (ImageView) contentView.findViewById(R.id.btnClear);
        clearButton.setOnClickListener(new FamilyCircleClearListener(this));

        dialog = new DialogPopup(context).setContentView(contentView, Gravity.CENTER)
                .setCancelable(false);

        if (!TextUtils.isEmpty(initialText)) {
            inputEdit.setText(initialText);
            int nameLen;
            // The cursor goes to the end of the text but no further than 16: a 20-character name
            // puts it at 16, and a 5-character name puts it at 5.
            nameLen = (initialText.length() > 16 ? 16 : initialText.length());
            inputEdit.setSelection(nameLen);
        }
        this.titleView.setTxtRightClickListener(new FamilyCircleSaveListener(this));

    }

    public void setTitle(String title) {
        // Null or empty titles are ignored, which keeps the family-circle title set in initView.
        if (!TextUtils.isEmpty(title)) {
            titleView.setTitle(title);
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public interface FamilyCircleNameCallback {
        void onSave(String text);

    }
}
