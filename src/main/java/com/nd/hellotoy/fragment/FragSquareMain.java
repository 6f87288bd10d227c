/*
 * Builds the voice square screen: an album gallery with a dot indicator, a hot-album section, a
 * recommended-FM section, a recommended-album section and five category views. initData creates
 * the gallery adapter, waits for the gallery's size, and starts the three section requests, each
 * with its own callback. Pulling the scroll view reloads the same three sections through
 * PullRefreshListener. The gallery scrolls automatically every 5000 ms; the timer starts in
 * onResume, stops in onPause, and restarts whenever an item is selected. Tapping an album goes to
 * openAlbum, which picks the detail screen by the album's source.
 */
package com.nd.hellotoy.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cy.imagelib.ImageLoaderUtils;
import com.cy.widgetlibrary.base.BaseFragment;
import com.cy.widgetlibrary.base.ItemListAdapter;
import com.cy.widgetlibrary.utils.DimenUtils;
import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.nd.famlink.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nd.base.AppConfig;
import com.nd.hellotoy.fragment.local.FragLocalAlbumDetail;
import com.nd.hellotoy.fragment.ximalaya.FragXimaAlbumDetail;
import com.nd.hellotoy.utils.binding.PageLoader;
import com.nd.hellotoy.view.Custom3DGallery;
import com.nd.hellotoy.view.CustomDotViewPagerIndicator;
import com.nd.hellotoy.view.square.CategoryView;
import com.nd.hellotoy.view.square.HotAlbumLayoutView;
import com.nd.hellotoy.view.square.RecmdLayoutView;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi.ActivityApi;
import com.nd.toy.api.ToyApi.MessageApi;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 声音广场主界面
 *
 */
public class FragSquareMain extends BaseFragment implements AdapterView.OnItemSelectedListener, FragMusicSquare.SquareStateListener {
    private CustomTitleView titleView;
    PullToRefreshScrollView refreshScrollView;
    LinearLayout pagerLayout;
    Custom3DGallery gallery;
    CustomDotViewPagerIndicator pageIndicator;
    HotAlbumLayoutView hotAlbumLayout;
    RecmdLayoutView recommendLayout;
    private CategoryView categoryStudy;
    private CategoryView categoryScene;
    private CategoryView categoryTheme;
    private CategoryView categoryStyle;
    private CategoryView categoryAge;
    SquareGalleryAdapter galleryAdapter;
    /**
     * Gallery item width in pixels. The gallery height and the item height are both five twelfths
     * of it.
     */
    int itemSize = 1;
    /**
     * Current gallery position, -1 before any item is selected.
     */
    int selectedIndex = -1;
    /**
     * galleryAdapter wraps this same list object, so changes must be made in place and followed by
     * notifyDataSetChanged.
     */
    ArrayList<MsgEntity.AlbumInfo> albumList = new ArrayList<MsgEntity.AlbumInfo>();
    private ArrayList<MsgEntity.AlbumInfo> pendingAlbums = new ArrayList<MsgEntity.AlbumInfo>();
    private PageLoader autoScrollTimer = new PageLoader();
    /**
     * Milliseconds, used both as the first delay and as the repeat period of auto scrolling.
     */
    private static final int autoScrollDelay = 5000;
    /**
     * All five category views share this one listener.
     */
    private CategoryView.CategoryClickListener categoryClickListener = new SquareCategoryClickListener(this);

    @Override
    protected int getLayoutId2() {
        return R.layout.frag_square;
    }

    @Override
    protected void initView(View root, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        titleView = (CustomTitleView)findView(R.id.vTitle);
        titleView.setTxtLeftIcon(0);

        if(AppConfig.hideTitle) {
            titleView.setVisibility(View.GONE);
        }

        refreshScrollView = (PullToRefreshScrollView)findView(R.id.ptrScrollView);
        pagerLayout = (LinearLayout)findView(R.id.llPager);
        gallery = (Custom3DGallery)findView(R.id.v3dGallery);
        pageIndicator = (CustomDotViewPagerIndicator)findView(R.id.vIndicator);
        hotAlbumLayout = (HotAlbumLayoutView)findView(R.id.layoutRecmd);
        recommendLayout = (RecmdLayoutView)findView(R.id.layoutFm);
        categoryAge = (CategoryView)findView(R.id.categoryAge);
        categoryStudy = (CategoryView)findView(R.id.categoryStudy);
        categoryScene = (CategoryView)findView(R.id.categoryScene);
        categoryTheme = (CategoryView)findView(R.id.categoryTheme);
        categoryStyle = (CategoryView)findView(R.id.categoryStyle);

        // The album pager starts hidden.
        pagerLayout.setVisibility(View.GONE);

        // In the lite version the recommended-FM section is hidden, and loadRecommendFm also skips
        // its request.
        if(AppConfig.isLiteVersion()) {
            recommendLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        titleView.setTitle(R.string.voice_square);

        recommendLayout.setLeftText(getString2(R.string.fm_recommend));
        recommendLayout.setRightHidden(true);
        hotAlbumLayout.setLeftText("最新专辑");
        // Created before the size listener is registered, so setupGallery always has an adapter to
        // attach.
        galleryAdapter = new SquareGalleryAdapter(activity, albumList);

        initGallerySize();
        // The three section requests run independently; each callback fills only its own section.
        loadHotAlbums();
        loadRecommendFm();
        loadRecommendAlbums();
        setupCategories();

        // A pull reloads the three sections and ends the refresh state after a fixed delay.
        refreshScrollView.setOnRefreshListener(new PullRefreshListener(this));
    }

    private void initGallerySize(){
        DimenUtils.observeSize(gallery, new SquareSizeListener(this));
    }

    final void setupGallery(){
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)gallery.getLayoutParams();
        // The value is truncated after the double division: 720 gives 300, and 1000 gives 416.
        layoutParams.height = (int)((double)itemSize / 12 * 5);
        gallery.setLayoutParams(layoutParams);
        gallery.setFadingEdgeLength(0);

        gallery.setAdapter(galleryAdapter);
        gallery.setOnItemSelectedListener(this);
        // Item clicks and item selection go to separate listeners; only selection touches the
        // auto-scroll timer.
        gallery.setOnItemClickListener(new SquareItemClickListener(this));
    }

    /**
     * Renders each album as a centre-cropped ImageView. A recycled view keeps its size and only
     * has its icon reloaded.
     */
    class SquareGalleryAdapter extends ItemListAdapter<MsgEntity.AlbumInfo>{
        public SquareGalleryAdapter(Context context, List<MsgEntity.AlbumInfo> list) {
            super(context, list);
        }

        @Override
        protected View getItemView(int position, View convertView, ViewGroup parent, MsgEntity.AlbumInfo data) {
            if(convertView == null){
                convertView = new ImageView(context);
                ((ImageView)convertView).setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Uses the same height as the gallery, so each image fills the gallery vertically.
                convertView.setLayoutParams(new Gallery.LayoutParams(itemSize,
                        (int)((double)itemSize / 12 * 5)));
            }
            ImageLoaderUtils.getInstance().displayImage(
                    data.icon,
                    ((ImageView)convertView), -1, -1,
                    R.drawable.radio_default_image, defaultDisplayOptions());

            return convertView;
        }
    }

    /**
     * Each view gets an icon, a title and an item array resource. Clicks from all five go to
     * categoryClickListener.
     */
    private void setupCategories(){
        categoryAge.setCategory(R.drawable.category_1, R.string.category_age, R.array.arr_category_age);
        categoryStudy.setCategory(R.drawable.category_2, R.string.category_study, R.array.arr_category_study);
        categoryScene.setCategory(R.drawable.category_3, R.string.category_scene, R.array.arr_category_scene);
        categoryTheme.setCategory(R.drawable.category_4, R.string.category_theme, R.array.arr_category_theme);
        categoryStyle.setCategory(R.drawable.category_5, R.string.category_style, R.array.arr_category_style);

        categoryAge.setOnItemClickListener(categoryClickListener);
        categoryStudy.setOnItemClickListener(categoryClickListener);
        categoryScene.setOnItemClickListener(categoryClickListener);
        categoryTheme.setOnItemClickListener(categoryClickListener);
        categoryStyle.setOnItemClickListener(categoryClickListener);
    }

    private void startAutoScroll(){
        // Passes autoScrollDelay as both timing arguments to the shared PageLoader.
        autoScrollTimer.schedule(new SquareAutoScrollTask(this), (long)autoScrollDelay, (long)autoScrollDelay);
    }

    private void stopAutoScroll(){
        autoScrollTimer.cancel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Scrolling runs only while the fragment is resumed; onPause cancels it.
        startAutoScroll();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopAutoScroll();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view,
            int position, long id) {
        selectedIndex = position;
        pageIndicator.setCurrentPage(position);

        // Restarting on every selection, whether manual or automatic, delays the next automatic
        // step by a full period.
        stopAutoScroll();
        startAutoScroll();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onPageSelected(boolean isVisible) {

    }

    private DisplayImageOptions defaultDisplayOptions() {
        return ImageLoaderUtils.getInstance()
                .buildOptions(R.drawable.radio_default_image,
                        R.drawable.radio_default_image, R.drawable.radio_default_image);
    }

    final void loadHotAlbums(){
        // Fills the hot-album section through SquareMessageCallback; PullRefreshListener calls it
        // again on each pull.
        ActivityApi.getActivityTags(1, new SquareMessageCallback(this));
    }

    final void loadRecommendFm(){
        // This check skips the request in the lite version, where initView has already hidden the
        // section.
        if(!AppConfig.isLiteVersion()) {
            MessageApi.listRecentMessages(1, new SquareRadioCallback(this));
        }
    }

    final void loadRecommendAlbums(){
        ActivityApi.getActivityTypes(1, new SquareAlbumCallback(this));
    }

    /**
     * The album is handed to the detail screen as its JSON form inside the new fragment's
     * arguments.
     */
    void openAlbum(MsgEntity.AlbumInfo album){
        // A positive source opens the external album screen; zero or a negative value opens
        // the local one.
        if(album.source > 0){
            startFragment(FragXimaAlbumDetail.class, FragXimaAlbumDetail.newArguments(album.toJson()));

        }else{
            startFragment(FragLocalAlbumDetail.class, FragLocalAlbumDetail.newArguments(album.toJson()));
        }
    }
}
