/*
 * Shows a seven-day bar chart of either voice-chat counts (mailCount) or play counts (playCount),
 * with two icons to switch between them. initViews inflates seven ToyHistStatisticItem children
 * and fills histData with zero-count entries for DateUtils2's recent dates, so the chart has bars
 * before any real data arrives. setHistData and a mode switch both go through refreshGraph, which
 * picks the field for the current mode, finds its largest value across all entries and passes each
 * entry to the item at the same index.
 */
package com.nd.hellotoy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cy.widgetlibrary.base.BaseView;
import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.base.utils.DateUtils2;
import com.nd.toy.api.entity.ToyInfo;

import java.util.ArrayList;
import java.util.List;

public class ToyHistStatisticView extends BaseView implements View.OnClickListener{

	private LinearLayout itemContainer;
	private List<ToyHistStatisticItem> itemViews;

	private List<ToyInfo.DailyStat> histData;
	/**
	 * false shows mailCount under the VoiceChat label, true shows playCount under the PlayCount
	 * label; it starts false.
	 */
	private boolean playCountMode;
	private ImageView musicIcon;
	private ImageView chatIcon;
	private TextView graphLabel;

	public ToyHistStatisticView(Context context) {
		super(context);
	}

	public ToyHistStatisticView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ToyHistStatisticView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.toy_history_statistic;
	}

	@Override
	protected void initViews() {
		histData = new ArrayList<ToyInfo.DailyStat>();
		itemViews = new ArrayList<ToyHistStatisticItem>();
		itemContainer = (LinearLayout)findView(R.id.llItemContainer);
		musicIcon = (ImageView)findView(R.id.ivGraphMusic);
		chatIcon = (ImageView)findView(R.id.ivGraphChat);
		graphLabel = (TextView)findView(R.id.graphLabel);
		playCountMode = false;
		musicIcon.setSelected(playCountMode);
		chatIcon.setSelected(!playCountMode);
		graphLabel.setText(playCountMode ? ResourceUtils.getString(R.string.PlayCount) : ResourceUtils.getString(R.string.VoiceChat));
		musicIcon.setOnClickListener(this);
		chatIcon.setOnClickListener(this);
		for (int i=0; i<7; i++) {
			// The layout's root must be a ToyHistStatisticItem for the cast below to succeed; the
			// tag records the bar's position.
			View itemView = LayoutInflater.from(getContext()).inflate(R.layout.toy_history_statistic_item, itemContainer, false);
			itemView.setTag(i);
			itemViews.add((ToyHistStatisticItem)itemView);
			itemContainer.addView(itemView);
		}
		inflateLayout();
	}

	private void inflateLayout() {
		String[] dates = DateUtils2.getRecentDates();
		for (int i=0; i<dates.length; i++) {
			ToyInfo.DailyStat data = new ToyInfo.DailyStat();
			data.mailCount = 0;
			data.playCount = 0;
			data.date = dates[i];
			histData.add(data);
		}
		refreshGraph();
	}

	public void setHistData(List<ToyInfo.DailyStat> dataList) {
		// A null or empty list is ignored, so the current bars stay.
		if (dataList != null && dataList.size() > 0) {
			histData.clear();
			histData.addAll(dataList);
			refreshGraph();
		}
	}

	private void refreshGraph() {
		if (playCountMode) {
			drawPlayCountBars();
		} else {
			drawVoiceChatBars();
		}
	}

	private void drawVoiceChatBars() {
		int count = histData.size();
		int maxCount = 0;
		ToyInfo.DailyStat data;
		for (int i=0; i<count; i++) {
			data = histData.get(i);
			// maxCount starts at 0; for mailCounts 2, 7 and 5 it ends at 7, and all zeros leave it
			// 0, which the item raises to its minimum scale of 10.
			maxCount = (data.mailCount > maxCount) ? data.mailCount : maxCount;
		}

		for (int i=0; i<count; i++) {
			data = histData.get(i);
			// Entries beyond the seventh have no item and are skipped, though they still count
			// toward maxCount; with fewer entries the remaining items keep their earlier data.
			if (i < itemViews.size()) {
				// selected is always true here, so every bar shows its count label.
				itemViews.get(i).setData(data.date, data.mailCount, maxCount, true);
			}
		}
	}

	private void drawPlayCountBars() {
		int count = histData.size();
		int maxCount = 0;
		ToyInfo.DailyStat data;
		for (int i=0; i<count; i++) {
			data = histData.get(i);
			maxCount = (data.playCount > maxCount) ? data.playCount : maxCount;
		}

		for (int i=0; i<count; i++) {
			data = histData.get(i);
			if (i < itemViews.size()) {
				itemViews.get(i).setData(data.date, data.playCount, maxCount, true);
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec,
			int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		getMeasuredWidth();
	}

	@Override
	public void onClick(View view) {
		if (view == chatIcon || view == musicIcon) {
			// The music icon selects play-count mode and the chat icon selects voice-chat mode;
			// the graph is redrawn from the stored histData.
			playCountMode = view == musicIcon;
			musicIcon.setSelected(playCountMode);
			chatIcon.setSelected(!playCountMode);
			graphLabel.setText(playCountMode ? ResourceUtils.getString(R.string.PlayCount) : ResourceUtils.getString(R.string.VoiceChat));
			refreshGraph();
		}
	}
}
