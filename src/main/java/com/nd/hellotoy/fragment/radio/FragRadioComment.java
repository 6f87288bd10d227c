/*
 * Screen where the user writes a comment on a media item and submits it through RadioManager. The
 * media id comes in the arguments built by createArgs. initData reads that id, registers the
 * fragment as RadioManager's comment listener and wires the title bar's cancel and save texts.
 * Saving trims the input and submits it. The result comes back through onCommentResult, which
 * shows a toast and, on success, closes the screen after 200 ms. onDestroy clears the listener, so
 * a reply that arrives later is not delivered to this fragment.
 */
package com.nd.hellotoy.fragment.radio;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.cy.widgetlibrary.base.BaseFragment;
import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.toy.api.net.ToastUtil;

public class FragRadioComment extends BaseFragment implements View.OnClickListener, RadioManager.CommentResultListener {

    /**
     * 媒体id的参数键, 通过createArgs打包
     */
    public static final String MEDIA_ID_ARG = "media_id";

    private CustomTitleView titleView;
    private EditText commentInput;

    /* 评论的媒体id */
    private long mediaId = 0;

    /**
     * 生成包含媒体id的参数
     */
    public static Bundle createArgs(long id) {
        Bundle bundle = new Bundle();
        bundle.putLong(MEDIA_ID_ARG, id);
        return bundle;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.frag_radio_comment;
    }

    @Override
    protected void initView(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        titleView = (CustomTitleView) findView(R.id.vTitle);
        commentInput = (EditText) findView(R.id.etComment);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // 解析创建CommentFrag的arguments
        Bundle bundle = getArguments();
        if (bundle != null) {
            // If the key is missing, getLong returns 0, and a mediaId of 0 later stops any
            // submission.
            mediaId = bundle.getLong(MEDIA_ID_ARG);
        }
        // 注册监听器
        RadioManager.getInstance().setCommentListener(this);
        // 设置标题控件
        titleView.getTxtLeft().setVisibility(View.INVISIBLE);
        titleView.setTitle(ResourceUtils.getString(R.string.hello_fm));
        titleView.setTxtLeftText(R.string.cancel);
        titleView.setTxtLeftClickListener(new CommentCancelClick(this));
        titleView.setTxtRightText(ResourceUtils.getString(R.string.Save));
        titleView.setTxtRightClickListener(new CommentSaveClick(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RadioManager.getInstance().setCommentListener(null);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 执行评论提交
     */
     final void submitComment() {
        final String comment = commentInput.getText().toString().trim();
        // Input made only of whitespace trims to empty and shows the no-comment toast. With
        // mediaId 0, nothing is sent and no message is shown.
        if (TextUtils.isEmpty(comment)) {
            ToastUtil.showMessageRes(R.string.no_comment);
        } else if (mediaId != 0){
            RadioManager.getInstance().submitComment(mediaId, comment);
        }
    }

    /**
     * 评论结果
     */
    @Override
    public void onCommentResult(int result) {
        if (result == RadioManager.ResultCode.SUCCESS) {
            ToastUtil.showMessageRes(R.string.comment_suc);
            // On success the close is posted with a 200 ms delay instead of happening at once. Any
            // result other than SUCCESS counts as failure.
            ResourceUtils.postDelayed(new CommentDismissTask(this), 200L);
        } else {
            ToastUtil.showMessageRes(R.string.comment_fail);
        }
    }
}
