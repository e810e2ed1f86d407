/*
 * Builds one section as a vertical stack: a clickable title, then a horizontally scrolling row of
 * AppItemViews, each kept in a list so that a later status refresh reaches all of them. Clicking
 * the title opens a new RecommendActivity as a board (template 2) for the section URL, passing on
 * the publisher and placement IDs that RecommendUtils holds.
 */
package com.ralnevio.recommend.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnevio.recommend.RecommendActivity;
import com.ralnevio.recommend.gsonobjects.RecommendAppItem;
import com.ralnevio.recommend.util.RecommendUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A section: its title, which opens the section's board page, over a row of its apps.
 */
public class HorizontalGridView extends LinearLayout {

	private final List<AppItemView> mItemViews = new ArrayList<AppItemView>();
	private String mUrl;

	public HorizontalGridView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public void addTitleView(String title) {
		TextView titleView = new TextView(getContext());
		titleView.setText(title);
		// mUrl is read at click time, so the title may be added before addGridView sets it; until
		// then a click does nothing.
		titleView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mUrl != null) {
					getContext().startActivity(new Intent(getContext(), RecommendActivity.class)
							.putExtra("url", mUrl)
							.putExtra("template", 2)
							.putExtra("publisherID", RecommendUtils.getPublisherID())
							.putExtra("placementID", RecommendUtils.getPlaceID()));
				}
			}
		});
		addView(titleView);
	}

	public void addGridView(String url, List<RecommendAppItem> apps) {
		mUrl = url;
		LinearLayout row = new LinearLayout(getContext());
		for (RecommendAppItem app : apps) {
			AppItemView view = new AppItemView(getContext());
			view.setItem(app);
			row.addView(view);
			mItemViews.add(view);
		}
		HorizontalScrollView scroll = new HorizontalScrollView(getContext());
		scroll.addView(row);
		addView(scroll);
	}

	/**
	 * Refreshes only the statuses of the views built by addGridView; it adds or removes no views.
	 */
	public void updataView() {
		for (AppItemView view : mItemViews) {
			view.updateStatus();
		}
	}

	public void NotifyViewStatus() {
		updataView();
	}
}
