/*
 * Picture-source popup with three buttons. The album and take-photo buttons call the listeners
 * given to the constructor, and cancel calls the static dismiss. show builds the view and hands it
 * to ViewManager.showPopup. The listener from setOnDismissListener is kept in a static field, so
 * dismiss() notifies whichever popup set it last and does nothing if none was set.
 */
package com.nd.hellotoy.view.content;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.nd.famlink.R;
import com.nd.hellotoy.view.ViewManager;

public class PopChoosePic extends RelativeLayout implements View.OnClickListener,ViewManager.PopupView {

    private Context context;

    private static PopupWindow.OnDismissListener dismissListener;

    public Button cancelButton;

    private Button albumButton, takePhotoButton;
    View.OnClickListener albumListener,takePhotoListener;

    /**
     * The listeners must be stored before initView, because initView attaches them to the inflated
     * buttons; any later assignment would not reach the buttons.
     */
    public PopChoosePic(Context context,OnClickListener albumListener, OnClickListener takePhotoListener) {
        super(context);
        this.context= context;
        this.albumListener = albumListener;
        this.takePhotoListener = takePhotoListener;
        initView();
    }

    private void initView() {
        // With attachToRoot true, the layout becomes children of this RelativeLayout, so
        // findViewById on this view can reach the buttons.
        LayoutInflater.from(context).inflate(R.layout.view_choose_pic, this, true);
        cancelButton = (Button)findViewById(R.id.btnCancel);

        albumButton = (Button)findViewById(R.id.btnFromAlbum);
        takePhotoButton = (Button)findViewById(R.id.btnTakePhoto);

        cancelButton.setOnClickListener(this);

        albumButton.setOnClickListener(albumListener);
        takePhotoButton.setOnClickListener(takePhotoListener);
    }

    @Override
    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        dismissListener = listener;
    }

    public static void dismiss() {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public static PopChoosePic show(Activity activity, OnClickListener albumListener, OnClickListener takePhotoListener) {
        PopChoosePic v = new PopChoosePic(activity,albumListener,takePhotoListener);
        ViewManager.showPopup(activity, v);
        return v;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCancel:
                dismiss();
                break;
        }

    }




}
