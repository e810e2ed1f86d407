/*
 * Shows a section of a single app: the title text on top, then an AppItemView added by
 * addItemView.
 */
package com.ralnevio.recommend.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnevio.recommend.gsonobjects.RecommendAppItem;

/**
 * A section of one app, shown large under its title.
 */
public class SingleHotView extends LinearLayout {

	public SingleHotView(Context context, String title) {
		super(context);
		setOrientation(VERTICAL);
		TextView titleView = new TextView(context);
		titleView.setText(title);
		addView(titleView);
	}

	public void addItemView(RecommendAppItem item) {
		AppItemView view = new AppItemView(getContext());
		view.setItem(item);
		// Full width so the one app fills the section; each further call stacks another
		// AppItemView below.
		addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}
}
