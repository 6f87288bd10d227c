/*
 * Shows one toy's avatar, nickname, number and a QR code built from its id, using a MsgEntity.Toy
 * passed in the fragment arguments. A caller builds those arguments with createArguments. initView
 * looks up the views, and initData, which relies on those fields already being set, reads the toy
 * back and fills them in. Without a toy in the arguments, only the title is set.
 */
package com.nd.hellotoy.fragment.toy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cy.imagelib.ImageLoaderUtils;
import com.cy.widgetlibrary.base.BaseFragment;
import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.hellotoy.utils.binding.QrCodeUtils;
import com.nd.hellotoy.view.CustomCircleImageView;
import com.nd.toy.api.MsgEntity;

/**
 * 显示一个Toy的信息及其二维码
 */
public class FragQrShowToyInfo extends BaseFragment implements View.OnClickListener{
    /**
     * Bundle key written by createArguments and read back in initData; both must use the same
     * constant or the toy is lost.
     */
    private static final String ARG_TOY_ENTITY = "toy_entity";
    private CustomTitleView titleView;
    private CustomCircleImageView avatarView;
    private TextView nameText;
    private TextView numberText;

    private ImageView qrCodeView;

    private MsgEntity.Toy toy = null;

    /**
     * putSerializable takes a Serializable, so MsgEntity.Toy must implement it for this to
     * compile.
     */
    public static Bundle createArguments(MsgEntity.Toy toy){
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_TOY_ENTITY,toy);
        return bundle;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.frag_qr_show_toy_info;
    }

    @Override
    protected void initView(View rootView, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.titleView = (CustomTitleView) this.findView(R.id.vTitle);
        this.avatarView = (CustomCircleImageView)this.findView(R.id.ivAvatar);
        this.nameText = (TextView)this.findView(R.id.tvToyName);
        this.numberText = (TextView)this.findView(R.id.tvToyNumber);
        this.qrCodeView = (ImageView)this.findView(R.id.ivQrcode);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = this.getArguments();
        if(bundle != null){
            // The toy stays null when there are no arguments, and the null check below then skips
            // all toy fields.
            this.toy = (MsgEntity.Toy)bundle.getSerializable(ARG_TOY_ENTITY);
        }

        titleView.setTitle(ResourceUtils.getString(R.string.GroupSetting));

        if(this.toy != null){
            ImageLoaderUtils.getInstance().displayImage(toy.icon,avatarView);
            this.nameText.setText(this.toy.nickName);
            // Concatenating with an empty string passes the id to setText as text, so it is shown
            // as digits.
            this.numberText.setText(this.toy.toyId + "");

            // The QR content is the prefix "toy:" followed by the id, so toy id 1024 encodes
            // "toy:1024"; the image is produced asynchronously into qrCodeView.
            QrCodeUtils.showQrCodeAsync(activity,qrCodeView,"toy:" + this.toy.toyId);
        }
    }



    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onClick(View view) {
    }
}
