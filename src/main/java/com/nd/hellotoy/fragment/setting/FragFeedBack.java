/*
 * Runs the feedback screen: the user types an opinion or picks a photo, previews it and sends it,
 * and earlier messages appear in a pull-to-refresh list. Text goes to MsgService.fetchByKey and
 * photos to FileUploader.upload, the list is requested through MsgService.fetchList, and replies
 * come back through small callback classes that are each handed this fragment. The picked photo's
 * path waits in imagePath between picking and uploading, and a single lastClickTime is shared by
 * both throttle checks. FeedbackAdapter draws rows from feedbackList, with a text layout when an
 * item's target type is 1 and an image layout otherwise.
 */
package com.nd.hellotoy.fragment.setting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cy.imagelib.ImageLoaderUtils;
import com.cy.widgetlibrary.base.BaseFragment;
import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.nd.famlink.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nd.base.ResourceUtils;
import com.nd.hellotoy.bs.process.FileUploader;
import com.nd.hellotoy.group.join.MsgService;
import com.nd.hellotoy.utils.ButtonDrawables;
import com.nd.hellotoy.utils.binding.ImageUtils;
import com.nd.hellotoy.utils.binding.NetworkUtils;
import com.nd.hellotoy.utils.binding.StringUtils;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.hellotoy.utils.common.DisplayUtils;
import com.nd.hellotoy.view.CustomCircleImageView;
import com.nd.hellotoy.view.content.PopChoosePic;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi;
import com.nd.toy.api.net.ToastUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import com.nd.hellotoy.utils.common.KeyboardUtils;

public class FragFeedBack extends BaseFragment implements View.OnClickListener
{
    EditText inputEdit;
    private RelativeLayout showImageLayout;
    private RelativeLayout selectImageLayout;
    private ImageView selectImageView;
    private ImageView selectImageThumb;
    private RelativeLayout uploadLayout;
    private RelativeLayout cancelLayout;
    /**
     * Uri and file path of the photo picked for sending; imageUri feeds the preview, imagePath is
     * what uploadImage sends, and clearSelectedImage empties the path so a later upload stops
     * early.
     */
    Uri imageUri;
    String imagePath;
    PullToRefreshListView suggestList;
    /**
     * Rows shown by FeedbackAdapter, read afresh on every getCount, getItem and getView call, so a
     * changed list only redraws after the adapter is notified.
     */
    ArrayList<MsgService.MsgItem> feedbackList = new ArrayList<MsgService.MsgItem>();
    FeedbackAdapter adapter;
    private CustomTitleView titleView;
    private RelativeLayout sendLayout;
    private RelativeLayout selectImageButton;

    /**
     * Time in milliseconds of the last click that passed a throttle check; both isClickThrottled
     * and isSubmitThrottled read and move it.
     */
    private long lastClickTime = 0;

    /**
     * Raw pixel size of a picture, set either by readImageSize from the file's bounds or by
     * computeImageSize from the screen size.
     */
    float imageWidth;
    float imageHeight;

    /**
     * Looks up every view, wires the list to its adapter and registers this fragment as click
     * handler; initView calls it before loadFeedbackList, so suggestList and adapter exist before
     * a fetch starts.
     */
    private void initViews()
    {
        titleView = (CustomTitleView) findView(R.id.vTitle);
        titleView.setTitle(ResourceUtils.getString(R.string.Feedback));
        sendLayout = (RelativeLayout) findView(R.id.sendLayout);
        sendLayout.setBackgroundDrawable(ButtonDrawables.getButtonDrawable(5));

        selectImageButton = (RelativeLayout) findView(R.id.btnSelectImg);
        inputEdit = (EditText) findView(R.id.editInput);
        showImageLayout = (RelativeLayout) findView(R.id.id_feedback_lay_showimg);
        uploadLayout = (RelativeLayout) findView(R.id.id_feedback_btn_upload);
        selectImageView = (ImageView) findView(R.id.id_feedback_img_select);
        selectImageThumb = (ImageView) findView(R.id.id_feedback_img_select_img);
        selectImageLayout = (RelativeLayout) findView(R.id.id_feedback_lay_show_select_img);
        cancelLayout = (RelativeLayout) findView(R.id.id_feedback_btn_cancel);
        suggestList = (PullToRefreshListView) findView(R.id.id_feedback_list_suggest);
        adapter = new FeedbackAdapter();
        suggestList.getRefreshableView().setAdapter(adapter);
        // Only a pull from the top of the list starts a refresh, which is handed to
        // FeedRefreshListener holding this fragment.
        suggestList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        suggestList.getRefreshableView().setSelection(0);
        suggestList.setOnRefreshListener(new FeedRefreshListener(this));
        // Image rows attach this listener to their content image, with the row position stored as
        // the image's tag in getView.
        adapter.setItemClickListener(new FeedMessageClickListener(this));

        // One onClick serves all these views; showImageLayout has no case of its own and falls to
        // default, so a tap on it is consumed and does nothing else.
        sendLayout.setOnClickListener(this);
        selectImageButton.setOnClickListener(this);
        selectImageLayout.setOnClickListener(this);
        uploadLayout.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);
        showImageLayout.setOnClickListener(this);

    }

    /**
     * Requests the message list starting from 0; FeedLoadCallback is given this fragment to act on
     * the reply.
     */
    private void loadFeedbackList()
    {
        MsgService msgService = MsgService.getInstance();
        msgService.fetchList(0, new FeedLoadCallback(this));

    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Hides the soft keyboard each time the screen comes back to the front.
        KeyboardUtils.hideKeyboard(inputEdit);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId2()
    {
        return R.layout.frag_feedback;
    }

    @Override
    protected void initView(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        initViews();
        loadFeedbackList();
    }

    @Override
    protected void initData(Bundle savedInstanceState)
    {
        // Data setup starts a ToyApi.ShareApi.cancelShare call, with FeedCallback holding this
        // fragment for the reply.
        ToyApi.ShareApi.cancelShare(new FeedCallback(this));
    }

    /**
     * Shows the large preview of an image tapped in the list: the address is loaded with its query
     * cut off and the layout plays the grow_from_top animation, while an empty address leaves the
     * preview as it is.
     */
    void showImagePreview(String preImgUri)
    {
        if (!StringUtils.isEmpty(preImgUri))
        {
            selectImageLayout.setVisibility(View.VISIBLE);
            String url = trimUrlQuery(preImgUri);
            ImageLoaderUtils.getInstance().displayImage(url, selectImageThumb);
            Animation shakeAnim = AnimationUtils.loadAnimation(activity, R.anim.grow_from_top);
            selectImageLayout.startAnimation(shakeAnim);
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.sendLayout:
                submitFeedback();
                break;
            case R.id.btnSelectImg:
                openImagePicker();
                break;
            case R.id.id_feedback_btn_upload:
                uploadImage();
                break;
            case R.id.id_feedback_btn_cancel:
                clearSelectedImage();
                break;
            case R.id.id_feedback_lay_show_select_img:
                hidePreview();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);
        // The request code goes into FeedPickCallback as well, so the callback receives it
        // together with the picked result.
        ImageUtils.handleActivityResult(activity, requestCode, resultCode, intent, new FeedPickCallback(this,
                requestCode));

    }

    /**
    * 方法作用：打开图片选择
     */
    private void openImagePicker()
    {
        // The popup gets two listeners, one for each choice it offers, each holding this fragment.
        PopChoosePic.show(activity, new FeedPhotoClickListener(this), new FeedPickClickListener(this));
    }

    private void hidePreview()
    {
        selectImageLayout.setVisibility(View.GONE);
    }

    /**
     * Each check stops the send on failure, in this order: the one-second throttle, the network,
     * then text that trims to empty. A passing send shows a loading hint and hands the trimmed
     * text to MsgService.fetchByKey, with SendTextCallback keeping both this fragment and the
     * text.
     */
    private void submitFeedback()
    {
        // A call within one second of the last accepted click is dropped; an accepted call moves
        // lastClickTime, which also affects isClickThrottled.
        if (isSubmitThrottled())
        {
            return;
        }

        if (!NetworkUtils.isNetworkConnected(activity))
        {
            ToastUtil.showToastRes(R.string.network_connect_error);
            return;
        }
        String msg = StringUtils.trim(inputEdit.getText().toString());
        if (StringUtils.isEmpty(msg))
        {
            ToastUtil.showToastRes(R.string.PleaseInputTheOpinion);
            return;
        }
        showLoading(ResourceUtils.getString(R.string.Loading));
        MsgService msgService = MsgService.getInstance();
        msgService.fetchByKey(0, msg, new SendTextCallback(this, msg));
        // The keyboard is hidden once the request is made, whatever its later result.
        KeyboardUtils.hideKeyboard(inputEdit);
    }

    @SuppressWarnings("unused")
    private void resetState()
    {
    }

    private void clearSelectedImage()
    {
        // Hides the send-image layout and forgets the path, so a later uploadImage returns without
        // sending.
        showImageLayout.setVisibility(View.GONE);
        imagePath = "";
    }

    /**
     * Without network it only shows a toast; otherwise it closes the send-image layout first, even
     * when no path is stored, then uploads the file in imagePath behind a loading hint, with
     * SendImageCallback holding this fragment for the reply.
     */
    private void uploadImage()
    {
        if (!NetworkUtils.isNetworkConnected(activity))
        {
            ToastUtil.showToastRes(R.string.network_connect_error);
            return;
        }
        showImageLayout.setVisibility(View.GONE);
        if (StringUtils.isEmpty(imagePath))
        {
            return;
        }
        File imageFile = new File(imagePath);
        showLoading(ResourceUtils.getString(R.string.wait_hint));
        FileUploader.upload(imageFile, 1, new SendImageCallback(this));
    }

    /**
     * Checks the extension case-insensitively: "A.JPG" is lowered to "a.jpg" and passes, while a
     * ".gif" path or an empty one gives false.
     */
    private boolean isImagePath(String tempImgPath)
    {
        if (StringUtils.isEmpty(tempImgPath))
        {
            return false;
        }
        tempImgPath = tempImgPath.toLowerCase();
        if (tempImgPath.endsWith(".png") || tempImgPath.endsWith(".jpg") || tempImgPath.endsWith(".jpeg"))
        {
            return true;
        }
        return false;
    }

    /**
     * Adapter over feedbackList with two row kinds: rows whose target type is 1 show text and may
     * be recycled, while all other rows show an image whose box is sized from values embedded in
     * the item's display name.
     */
    public class FeedbackAdapter extends BaseAdapter
    {
        DisplayImageOptions imageOptions;

        @Override
        public int getCount()
        {

            return feedbackList.size();
        }

        @Override
        public Object getItem(int position)
        {

            return feedbackList.get(position);
        }

        @Override
        public long getItemId(int position)
        {

            return position;
        }

        @Override
        public int getViewTypeCount()
        {

            // Must match the two values getItemViewType returns, 0 and 1, so the list only offers
            // a recycled view built for the same row kind.
            return 2;
        }

        @Override
        public int getItemViewType(int position)
        {
            // Target type 1 maps to TYPE_SELF_TEXT and anything else to TYPE_OTHER; a null item
            // counts as text.
            MsgService.MsgItem item = (MsgService.MsgItem) getItem(position);
            if (item != null)
            {
                if (item.getTargetType() == 1)
                {
                    return TYPE_SELF_TEXT;
                }
                else
                {
                    return TYPE_OTHER;
                }
            }
            else
            {
                return TYPE_SELF_TEXT;
            }
        }

        /**
         * Child views of one row kept as the row's tag; text rows fill contentText, image rows
         * fill contentImage and imageLayout, and the other views are common to both.
         */
        public class FeedbackViewHolder
        {
            public CustomCircleImageView headImage;
            public TextView contentText;
            public ImageView contentImage;
            public TextView replyText;
            public RelativeLayout replyLayout;
            public RelativeLayout imageLayout;
            public int position;
        }

        /**
         * Set through setItemClickListener; while null, image rows get no click handler.
         */
        private View.OnClickListener itemClickListener;

        public void setItemClickListener(View.OnClickListener onclick)
        {
            itemClickListener = onclick;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            View result = null;
            MsgService.MsgItem item = (MsgService.MsgItem) getItem(position);
            FeedbackViewHolder holder = null;
            // A null item yields no row view at all.
            if (item == null)
            {
                return null;
            }
            else
            {

                // Text rows reuse convertView and its tagged holder when one is given; since
                // recycled views only come back for the same view type, that tag is a text holder.
                if (item.getTargetType() == 1)
                {
                    if (convertView == null)
                    {
                        holder = new FeedbackViewHolder();
                        LayoutInflater layoutInfalter = LayoutInflater.from(activity);
                        convertView = layoutInfalter.inflate(R.layout.item_feedback_self_string, parent, false);
                        holder.headImage = (CustomCircleImageView) convertView
                                .findViewById(R.id.id_item_feedback_img_head);
                        holder.contentText = (TextView) convertView
                                .findViewById(R.id.id_item_feedback_txt_content);
                        holder.replyLayout = (RelativeLayout) convertView
                                .findViewById(R.id.id_item_feedback_lay_reply);
                        holder.replyText = (TextView) convertView
                                .findViewById(R.id.id_item_feedback_txt_content_reply);
                        convertView.setTag(holder);
                    }
                    else
                    {
                        holder = (FeedbackViewHolder) convertView.getTag();
                    }
                }
                else
                {
                    // Image rows are inflated anew on every call and ignore convertView, and each
                    // is resized from the picture dimensions read out of getDisplayName.
                    holder = new FeedbackViewHolder();
                    LayoutInflater layoutInfalter = LayoutInflater.from(activity);
                    convertView = layoutInfalter.inflate(R.layout.item_feedback_self_image, parent, false);
                    holder.headImage = (CustomCircleImageView) convertView
                            .findViewById(R.id.id_item_feedback_img_head);
                    holder.contentImage = (ImageView) convertView
                            .findViewById(R.id.id_item_feedback_img_content);
                    holder.replyLayout = (RelativeLayout) convertView
                            .findViewById(R.id.id_item_feedback_lay_reply);
                    holder.replyText = (TextView) convertView
                            .findViewById(R.id.id_item_feedback_txt_content_reply);
                    holder.imageLayout = (RelativeLayout) convertView
                            .findViewById(R.id.id_item_feedback_lay_img);

                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.imageLayout
                            .getLayoutParams();
                    // For a display name ending "?imageWidth=640.0&&imageHeight=480.0", the two
                    // parsers give 640 and 480, which scaleLayoutParams then turns into the box
                    // size.
                    params = scaleLayoutParams(params, parseImageWidth(item.getDisplayName()),
                            parseImageHeight(item.getDisplayName()));
                    holder.imageLayout.setLayoutParams(params);
                }
                holder.position = position;
                // Every row shows the current user's icon as its head image; with no user or an
                // empty icon the image view is left untouched.
                MsgEntity.User user = UserSession.getCurrentUser();
                if (user != null && !StringUtils.isEmpty(user.icon))
                {
                    ImageLoaderUtils.getInstance().displayImage(user.icon, holder.headImage);

                }

                // getAvatar holds the reply text here; both branches set the visibility, because a
                // recycled text row may still show the reply state of its earlier item.
                if (StringUtils.isEmpty(item.getAvatar()))
                {
                    holder.replyLayout.setVisibility(View.GONE);
                }
                else
                {
                    holder.replyLayout.setVisibility(View.VISIBLE);
                    holder.replyText.setText(item.getAvatar());

                }
                // Each bind attaches new listeners built from this adapter; a layout without
                // item_feedback_lay_send simply gets no send listener.
                holder.replyLayout.setOnClickListener(new FeedPopupClickListener(this));
                View rlFeedback = convertView.findViewById(R.id.item_feedback_lay_send);
                if (rlFeedback != null)
                {
                    rlFeedback.setOnClickListener(new FeedPopupCloseListener(this));
                }
                // Text rows show the trimmed display name; image rows load the display name as an
                // address, cutting off the query that carries the size values.
                if (item.getTargetType() == 1)
                {
                    String msg = StringUtils.trim(item.getDisplayName());
                    holder.contentText.setText(msg);
                }
                else
                {
                    if (!StringUtils.isEmpty(item.getDisplayName()))
                    {
                        String url = trimUrlQuery(item.getDisplayName());
                        if (imageOptions == null)
                        {
                            // Built on first use and then kept for the adapter's whole life.
                            imageOptions = buildDisplayOptions();
                        }
                        ImageLoaderUtils.getInstance().displayImage(url, holder.contentImage,
                                0,0,-1,imageOptions);
 

                        // The row position goes in the image's tag so the one shared listener can
                        // tell which item was tapped.
                        if (itemClickListener != null)
                        {
                            holder.contentImage.setOnClickListener(itemClickListener);
                            holder.contentImage.setTag(position);
                        }
                    }
                }
                result = convertView;
            }
            return result;
        }

        /**
         * Shows img_loading while loading and for an empty address, caches in memory and on disk,
         * downsamples by powers of two, decodes to RGB_565 at two bytes per pixel and applies EXIF
         * rotation.
         */
        private DisplayImageOptions buildDisplayOptions()
        {
            DisplayImageOptions.Builder temp = new DisplayImageOptions.Builder();
            temp.showImageOnLoading(R.drawable.img_loading);
            temp.showImageForEmptyUri(R.drawable.img_loading);
            temp.cacheInMemory(true);
            temp.cacheOnDisk(true);
            temp.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2);
            temp.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true);
            return temp.build();
        }

        /**
         * Turns a picture's pixel size into a box size: after pxToDp the longer side is clamped,
         * the shorter side follows the aspect ratio, which has a floor so very thin pictures keep
         * some height, and both sides are finally multiplied by getDensityScale.
         */
        private RelativeLayout.LayoutParams scaleLayoutParams(RelativeLayout.LayoutParams params, int imageWidth,
                int imageHeight)
        {

            params.width = (int) DisplayUtils.pxToDp(activity, imageWidth);
            params.height = (int) DisplayUtils.pxToDp(activity, imageHeight);

            // Landscape or square: the ratio height/width is kept at 0.6 or more and the width
            // clamped to 100..280; for example 320 by 240 after pxToDp gives ratio 0.75, width 280
            // and height 210.
            if (params.width >= params.height)
            {
                float tempScale = params.height * 1.0f / params.width;
                if (tempScale < 0.6f)
                {
                    tempScale = 0.6f;
                }

                if (params.width > 280)
                {
                    params.width = 280;
                }
                if (params.width < 100)
                {
                    params.width = 100;
                }
                params.height = (int) (params.width * tempScale);
            }
            else
            {

                // Portrait: the ratio width/height is kept at 0.7 or more and the height clamped
                // to 100..400; for example 150 by 500 gives ratio 0.3, raised to 0.7, so height
                // 400 and width 280.
                float tempScale = params.width * 1.0f / params.height;
                if (tempScale < 0.7f)
                {
                    tempScale = 0.7f;
                }

                if (params.height > 400)
                {
                    params.height = 400;
                }
                if (params.height < 100)
                {
                    params.height = 100;
                }
                params.width = (int) (params.height * tempScale);
            }
            // getDensityScale is density divided by 2, so on a density-2 screen 280 by 210 stays
            // as it is, and on density 3 it grows by 1.5 to 420 by 315.
            params.width = (int) (params.width * getDensityScale());
            params.height = (int) (params.height * getDensityScale());
            return params;
        }

        /**
         * Reads the number after "imageWidth=" up to the next "&&", dropping the decimals: in
         * "imageWidth=640.0&&imageHeight=480.0" the cut from '=' to "&&" is "=640.0", and the text
         * between '=' and '.' is 640. An empty string gives 0, and the number must contain a '.'.
         */
        private int parseImageWidth(String imageJson)
        {
            String tempImageJson = imageJson;
            if (StringUtils.isEmpty(tempImageJson))
            {
                return 0;
            }
            int index = tempImageJson.indexOf("imageWidth");
            index = tempImageJson.indexOf("=", index);
            String imageWidth = tempImageJson.substring(index, tempImageJson.indexOf("&&", index));
            int width = Integer.parseInt(imageWidth.substring(1, imageWidth.indexOf('.')));
            return width;
        }

        /**
         * Works like parseImageWidth but reads from "imageHeight=" to the end of the string, so
         * the height has to come last; "=480.0" gives 480.
         */
        private int parseImageHeight(String imageJson)
        {
            String tempImageJson = imageJson;
            if (StringUtils.isEmpty(tempImageJson))
            {
                return 0;
            }
            int totalLength = tempImageJson.length();
            int index = tempImageJson.indexOf("imageHeight");
            index = tempImageJson.indexOf("=", index);
            String imageHeight = tempImageJson.substring(index, totalLength);
            int height = Integer.parseInt(imageHeight.substring(1, imageHeight.indexOf('.')));
            return height;
        }
    }

    /**
     * Opens the send-image layout and shows the picked picture by its URI; nothing happens unless
     * both the path and the URI are present.
     */
    void showSelectedImage(String image, Uri imageUri)
    {
        if (StringUtils.isEmpty(image) || imageUri == null)
        {
            return;
        }
        showImageLayout.setVisibility(View.VISIBLE);
        ImageLoaderUtils.getInstance().displayImage(imageUri.toString(), selectImageView);

    }

    /**
     * Reads only the file's header: with inJustDecodeBounds set, decodeFile allocates no pixels
     * and only fills outWidth and outHeight, which become imageWidth and imageHeight.
     */
    void readImageSize(String image)
    {
        if (StringUtils.isEmpty(image))
        {
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // A sample size of 1 means no downsampling, so the bounds are the file's full size.
        options.inSampleSize = 1;
        BitmapFactory.decodeFile(image, options);
        imageWidth = options.outWidth;
        imageHeight = options.outHeight;
    }

    /**
     * Takes the size from the screen instead of the file: rotation 0 swaps the screen's width and
     * height and 90 keeps them, so a 1080 by 1920 screen at rotation 0 gives imageWidth 1920 and
     * imageHeight 1080. readExifRotation only returns 0, 90, 180 or 270, and 180 or 270 leave both
     * fields as they were.
     */
    private void computeImageSize(String image)
    {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int degree = readExifRotation(image);
        if (degree >= 0 && degree < 90)
        {
            imageWidth = dm.heightPixels;
            imageHeight = dm.widthPixels;
        }
        else if (degree >= 90 && degree < 180)
        {
            imageWidth = dm.widthPixels;
            imageHeight = dm.heightPixels;
        }
    }

    /**
     * Closes at most one layer per call, the send-image layout before the list preview, so with
     * both open a second call is needed.
     */
    public void hideAnyPopup()
    {
        if (showImageLayout.isShown())
        {
            showImageLayout.setVisibility(View.GONE);
        }
        else if (selectImageLayout.isShown())
        {
            selectImageLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 是否点击过快.
     * 
     * @return
     */
    public boolean isClickThrottled()
    {
        // True when less than 500 ms have passed since the last accepted click; only an accepted
        // call moves lastClickTime, so taps 300 ms apart are accepted every other time.
        long now = System.currentTimeMillis();
        if (now - lastClickTime < 500L)
            return true;
        lastClickTime = now;
        return false;
    }

    /**
     * 提交是否过快.
     * 
     * @return
     */
    public boolean isSubmitThrottled()
    {
        // Uses the same lastClickTime with a one-second window, so a submit 700 ms after a click
        // accepted by isClickThrottled is still refused.
        long now = System.currentTimeMillis();
        if (now - lastClickTime < 1000L)
            return true;
        lastClickTime = now;
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back closes the list preview and consumes the key; any other key, or back while the
        // preview is hidden, goes to the base fragment.
        if (selectImageLayout.getVisibility() == View.VISIBLE && keyCode == KeyEvent.KEYCODE_BACK)
        {
            selectImageLayout.setVisibility(View.GONE);
            return true;
        }
        else
        {
            return super.onKeyDown(keyCode, event);
        }
    }

    private float getDensityScale()
    {
        // Half the screen density: density 2 gives 1.0 and density 3 gives 1.5, the factor
        // scaleLayoutParams applies last.
        return (1.0f * ResourceUtils.getResources().getDisplayMetrics().density) / 2.0f;
    }

    /**
     * TYPE_SELF_TEXT (0) and TYPE_OTHER (1) are the values getItemViewType returns.
     */
    public static final int TYPE_OTHER = 1;
    public static final int TYPE_SELF_TEXT = 0;
    public static final int TYPE_SELF_IMAGE = 2;

    /**
     * Cuts an address at the first '?', so "a.jpg?imageWidth=640.0" becomes "a.jpg"; an empty
     * input gives an empty string.
     */
    private String trimUrlQuery(String imagePath)
    {
        if (StringUtils.isEmpty(imagePath))
        {
            return "";
        }
        else
        {
            return imagePath.substring(0, imagePath.indexOf("?"));
        }
    }

    /**
    * 读取图片属性：旋转的角度
    * @param image 图片绝对路径
    * @return degree旋转的角度
     */
    public static int readExifRotation(String image)
    {
        // Maps the EXIF orientation tag to 90, 180 or 270; a normal, missing, mirrored or other
        // value stays 0, and a file that cannot be read prints the error and also gives 0.
        int degree = 0;
        try
        {
            ExifInterface exifInterface = new ExifInterface(image);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation)
            {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * * 旋转图片
     * * @param angle
     * * @param bitmap
     * * @return Bitmap
     */
    public static Bitmap rotateBitmap(int angle, Bitmap bitmap)
    {
        // 旋转图片 动作
        Matrix matrix = new Matrix();
        // Rotation is about the origin, and createBitmap over the whole source fits the output to
        // the rotated bounds, so turning a 400 by 300 bitmap by 90 degrees gives 300 by 400;
        // filtering is on for smoother edges.
        matrix.postRotate(angle);
        System.out.println("angle2=" + angle);
        // 创建新的图片
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return resizedBitmap;
    }
}
