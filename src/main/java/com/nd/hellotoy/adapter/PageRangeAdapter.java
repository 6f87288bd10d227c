/*
 * Splits a run of numbered episodes into fixed-size page ranges and shows each range as a one-line
 * label, highlighting the selected page. splitIntoPages builds the PageRange list from a page size
 * and a total. getItemView draws a range with an orange background and white text when its page
 * equals selectedPage, and with gray and dark text otherwise. setSelectedPage only stores the
 * number, so rows show the change the next time they are bound, for example after
 * notifyDataSetChanged.
 */
package com.nd.hellotoy.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.cy.widgetlibrary.base.ItemListAdapter;
import com.nd.famlink.R;
import com.nd.base.DensityUtils;
import com.nd.hellotoy.view.AdaptiveTextView;

import java.util.ArrayList;
import java.util.List;

public class PageRangeAdapter extends ItemListAdapter<PageRangeAdapter.PageRange> {

    /**
     * Page numbers start at 1, matching the page values that splitIntoPages builds.
     */
    private int selectedPage = 1;

    public PageRangeAdapter(Context context,List<PageRange> pageRanges) {
        super(context,pageRanges);
    }

    /**
     * 按 pageSize 分页，如 pageSize 为 100 时：1-100 101-200 201-300
     */
    public static List<PageRange> splitIntoPages(int pageSize,int total){

        final List<PageRange> pageRanges = new ArrayList<PageRange>();
        // Integer division truncates before Math.ceil runs, so pageCount counts only full pages
        // and the partial last page is added after the loop from left. A pageSize of 0 throws
        // ArithmeticException here.
        int pageCount = (int) Math.ceil(total/pageSize);
        int left = total%pageSize;//最后一页集数
        for(int i=0;i<pageCount;i++){
            PageRange pageRange = new PageRange();
            pageRange.setPage(i + 1);
            pageRange.setStart(i * pageSize + 1);
            pageRange.setEnd((i + 1) * pageSize>total?total:(i + 1) * pageSize);
            pageRange.setLabel(pageRange.getStart()+"~"+pageRange.getEnd());
            pageRanges.add(pageRange);
        }
            // Example with pageSize 100: a total of 250 gives 1~100, 101~200 and page 3 as
            // 201~250. A total of 201 gives page 3 labelled just "201", and a total of 200 adds
            // nothing here.
            if(left>0) {
                if (left == 1) {
                    PageRange pageRange = new PageRange();
                    pageRange.setPage(pageCount + 1);
                    pageRange.setStart(total);
                    pageRange.setEnd(total);
                    pageRange.setLabel(String.valueOf(total));
                    pageRanges.add(pageRange);
                } else {
                    PageRange pageRange = new PageRange();
                    pageRange.setPage(pageCount + 1);
                    pageRange.setStart(total-left+1);
                    pageRange.setEnd(total);
                    pageRange.setLabel(pageRange.getStart() + "~" + pageRange.getEnd());
                    pageRanges.add(pageRange);
                }
            }
        return pageRanges;
    }

    @Override
    protected View getItemView(int postion, View convertView, ViewGroup parent, PageRange pageRange) {

        AdaptiveTextView textView;
        // Styling is applied only to new views. Text, background and colour below are set on every
        // bind because a recycled view may still carry the previous highlight.
        if(convertView==null) {
            textView = new AdaptiveTextView(context);
            textView.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            textView.setHeight(DensityUtils.dp2px(30));
            textView.setTextSize(15);
            textView.setTextColor(Color.parseColor("#f5f8fa"));
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine();
        } else {
            textView = (AdaptiveTextView) convertView;
        }
        textView.setText(pageRange.label);
        textView.setBackgroundResource(pageRange.page==selectedPage? R.drawable.album_pager_item_bg_rect_orange:R.drawable.album_pager_item_bg_rect_gray);
        if(pageRange.page==selectedPage)
            textView.setTextColor(Color.parseColor("#ffffff"));
        else
            textView.setTextColor(Color.parseColor("#333333"));
        return textView;
    }

    public void setSelectedPage(int page){
        this.selectedPage = page;
    }

    /**
     * Holds one page: its 1-based number, its inclusive 1-based start and end positions, and its
     * label text.
     */
    public static class PageRange{

        /**
         * 第几页
         */
        private int page;

        /**
         * 显示标签
         */
        public String label;


        /**
         * 剧集起始位置
         */
        private int start;

        /**
         * 剧集结束位置
         */
        private int end;

        public int getEnd() {
            return end;
        }

        public int getPage() {
            return page;
        }

        public String getLabel() {
            return label;
        }

        public int getStart() {
            return start;
        }

        public void setEnd(int end) {
            this.end = end;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setStart(int start) {
            this.start = start;
        }
    }


}
