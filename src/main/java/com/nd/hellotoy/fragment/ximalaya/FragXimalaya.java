/*
 * Home page for the Ximalaya content, inside a pull-to-refresh scroll view. It holds a
 * self-scrolling banner gallery with a page indicator, one recommendation row per tag, a grid of
 * top tags and a top-list entry. initData builds the banner adapter, registers a size observer on
 * the gallery, loads banners and tags, and sets up pull-to-refresh. showTags builds the rows from
 * a tag list and requests albums for each tag. The auto-scroll timer runs between onResume and
 * onPause, and restarts whenever a banner is selected.
 */
package com.nd.hellotoy.fragment.ximalaya;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cy.imagelib.ImageLoaderUtils;
import com.cy.widgetlibrary.base.BaseFragment;
import com.cy.widgetlibrary.base.ItemListAdapter;
import com.cy.widgetlibrary.utils.DimenUtils;
import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.nd.famlink.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nd.hellotoy.adapter.TagAdapter;
import com.nd.hellotoy.message.cache.TagCache;
import com.nd.hellotoy.fragment.FragMusicSquare;
import com.nd.hellotoy.utils.binding.PageLoader;
import com.nd.hellotoy.view.Custom3DGallery;
import com.nd.hellotoy.view.CustomDotViewPagerIndicator;
import com.nd.hellotoy.view.square.RecmdLayoutView;
import com.nd.hellotoy.view.square.XimaRecommendView;
import com.nd.toy.api.MsgEntity;
import com.nd.widgetres.XimalayaApi;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.ximalaya.ting.android.opensdk.model.tag.Tag;

import java.util.ArrayList;
import java.util.List;

/**
 * 喜马拉雅页
 */
public class FragXimalaya extends BaseFragment implements AdapterView.OnItemSelectedListener, FragMusicSquare.SquareStateListener {
    /**
     * Banner auto-scroll interval. It is passed to autoScrollTimer as both the first delay and the
     * repeat period.
     */
    private static final int AUTO_SCROLL_INTERVAL = 5000;

    private CustomTitleView titleView;
    private LinearLayout recommendRoot;
    private boolean showSearch = false;
    BannerAdapter bannerAdapter;
    ArrayList<MsgEntity.AlbumInfo> banners = new ArrayList<MsgEntity.AlbumInfo>();

    /**
     * Banner width used to size the gallery and the banner images. Its starting value of 1 gives a
     * computed height of 0, since (int)(1 / 12.0 * 5) is 0.
     */
    int itemWidth = 1;
    /**
     * Last banner position the gallery reported, or -1 before any selection.
     */
    int selectedPosition = -1;

    CustomDotViewPagerIndicator pageIndicator;
    Custom3DGallery gallery;
    private LinearLayout pagerRoot;
    private PageLoader autoScrollTimer = new PageLoader();

    List<XimaRecommendView> recommendViews = new ArrayList<XimaRecommendView>();

    //热门标签
    private GridView tagGrid;
    TagAdapter tagAdapter;

    //首次显示时滚动到顶部
    private boolean needScrollReset = true;
    private List<TagItem> tags = new ArrayList<TagItem>();

    PullToRefreshScrollView scrollView;
    private View topListView;

    /**
     * One tag, holding its 1-based rank in the shown list and its name. showTags also sets it as
     * the tag of its row view.
     */
    public static class TagItem {
        public TagItem(int rank, String name) {
            this.rank = rank;
            this.name = name;
        }

        public int rank;
        public String name;

    }

    @Override
    public void onPageSelected(boolean isSelected) {
        // Scrolls to the top only the first time the page is selected. Later selections keep the
        // scroll position.
        if (needScrollReset && isSelected) {
            needScrollReset = false;
            if (scrollView != null && scrollView.getRefreshableView() != null) {
                scrollView.getRefreshableView().scrollTo(0, 0);
            }
        }
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.xmly_main;
    }

    /**
     * showSearch is read only in initView, so this must be called before the view is created to
     * have any effect.
     */
    public void setShowSearch(boolean showSearch) {
        this.showSearch = showSearch;
    }

    @Override
    protected void initView(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        titleView = (CustomTitleView) findView(R.id.vTitle);
        scrollView = (PullToRefreshScrollView) findView(R.id.ptrScrollView);
        // With search shown, the title bar gets a title and a search icon. Otherwise the whole bar
        // is hidden.
        if (showSearch) {
            titleView.setTitle("喜马拉雅");
            titleView.setTxtRightIcon(R.drawable.icon_search);
            titleView.setTxtRightClickListener(searchClickListener);
        } else {
            titleView.setTxtLeftIcon(0);
            titleView.setVisibility(View.GONE);
        }

        pagerRoot = (LinearLayout) findView(R.id.llPager);
        gallery = (Custom3DGallery) findView(R.id.v3dGallery);

        pageIndicator = (CustomDotViewPagerIndicator) findView(R.id.vIndicator);
        recommendRoot = (LinearLayout) findView(R.id.recommendRoot);
        tagGrid = (GridView) findView(R.id.gvMoreTag);
        topListView = findView(R.id.topList);
        topListView.setOnClickListener(new OpenAlbumRankClickListener(this));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        bannerAdapter = new BannerAdapter(activity, banners);
        initGallery();
        loadData();
        scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        scrollView.setOnRefreshListener(new HomeRefreshListener(this));
    }

    final void loadData() {
        loadRecommend();
        loadTopTags();
    }

    /**
     * Keeps at most the first 6 tags, ranked 1 to 6, and replaces the old rows with one row per
     * tag. Every row exists before the first album request is sent, and each request carries its
     * TagItem. A null or empty list leaves the current rows in place. For example, 10 tags build 6
     * rows, and 4 tags build 4.
     */
    void showTags(List<Tag> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        tags.clear();
        int max = 6;
        int len = list.size() > max ? max : list.size();
        for (int i = 0; i < len; i++) {
            tags.add(new TagItem(i + 1, list.get(i).getTagName()));
        }

        LinearLayout.LayoutParams recommendLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        recommendViews.clear();
        recommendRoot.removeAllViews();
        int size = tags.size();
        for (int i = 0; i < size; i++) {
            TagItem item = tags.get(i);
            XimaRecommendView rView = new XimaRecommendView(activity);
            recommendViews.add(rView);
            recommendRoot.addView(rView, recommendLp);
            rView.setLeftText(item.name);
            rView.setTag(item);
        }
        for (int i = 0; i < size; i++) {
            TagItem item = tags.get(i);
            XimalayaApi.getAlbumsByTag(item.name, new RecommendListCallback(this, item));
        }
    }

    private void initGallery() {
        DimenUtils.observeSize(gallery, new RandomIndexCallback(this));
    }

    /**
     * Sets the gallery height to 5/12 of itemWidth, so a width of 1200 gives 500. It then attaches
     * the adapter and click listener, and the fragment itself tracks the selected banner.
     */
    final void setupGalleryView() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) gallery.getLayoutParams();
        lp.height = (int) (itemWidth / 12.0 * 5);
        gallery.setLayoutParams(lp);
        gallery.setFadingEdgeLength(0);
        gallery.setAdapter(bannerAdapter);
        gallery.setOnItemSelectedListener(this);
        gallery.setOnItemClickListener(new AlbumItemClickListener2(this));
    }

    private View.OnClickListener searchClickListener = new OpenSearchClickListener(this);

    /**
     * The grid starts with an empty adapter. TagCache then loads the tags, and TagListCallback
     * receives them.
     */
    private void loadTopTags() {
        tagAdapter = new TagAdapter(activity, new ArrayList<>());
        tagGrid.setAdapter(tagAdapter);
        TagCache.getInstance().loadTags(new TagListCallback(this));
        tagGrid.setOnItemClickListener(new TagItemClickListener(this));
    }

    private void startAutoScroll() {
        autoScrollTimer.schedule(new AutoScrollTask(this), AUTO_SCROLL_INTERVAL, AUTO_SCROLL_INTERVAL);
    }

    private void stopAutoScroll() {
        autoScrollTimer.cancel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The timer runs only while the page is resumed, because onPause cancels it.
        startAutoScroll();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopAutoScroll();
    }

    class BannerAdapter extends ItemListAdapter<MsgEntity.AlbumInfo> {
        public BannerAdapter(Context context, List<MsgEntity.AlbumInfo> list) {
            super(context, list);
        }

        @Override
        protected View getItemView(int index, View convertView, ViewGroup parent, MsgEntity.AlbumInfo item) {
            ImageView iv = null;
            if (convertView == null) {
                iv = new ImageView(context);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Gallery.LayoutParams lp = new Gallery.LayoutParams(itemWidth, (int) (itemWidth / 12.0 * 5));
                iv.setLayoutParams(lp);
            }
            if (TextUtils.isEmpty(item.icon)) {
                iv.setImageResource(R.drawable.default_image);
            } else {
                ImageLoaderUtils.getInstance().displayImage(item.icon, iv, -1, -1, com.nd.famlink.R.drawable.radio_default_image, imageOptions());
            }
            return iv;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Restarting the timer here makes the next automatic scroll wait a full interval after any
        // selection, whether manual or automatic.
        selectedPosition = position;
        pageIndicator.setCurrentPage(position);
        stopAutoScroll();
        startAutoScroll();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Uses radio_default_image for all three images the options take.
     */
    private DisplayImageOptions imageOptions() {
        return ImageLoaderUtils.getInstance().buildOptions(R.drawable.radio_default_image, R.drawable.radio_default_image,
                R.drawable.radio_default_image);
    }

    private void loadRecommend() {
        // The banners are delivered to AlbumListCallback.
        XimalayaApi.getBanners(new AlbumListCallback(this));
    }

    RecmdLayoutView.RecmdClickListener recmdListener = new RecmdItemClickListener(this);

    XimaRecommendView.XimaRecommendViewMoreListener recommendListener = new RecommendItemClickListener(this);

}
