/*
 * Shows one RecommendAppItem as its name over a status label derived from its download state.
 */
package com.ralnevio.recommend.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnevio.recommend.gsonobjects.RecommendAppItem;

/**
 * One app: its name and what its download stands at.
 */
public class AppItemView extends LinearLayout {

	private final TextView mName;
	private final TextView mStatus;
	private RecommendAppItem mItem;

	public AppItemView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setPadding(16, 16, 16, 16);
		mName = new TextView(context);
		mStatus = new TextView(context);
		addView(mName);
		addView(mStatus);
	}

	/**
	 * Call before updateStatus, which reads mItem and throws while it is null.
	 */
	public void setItem(RecommendAppItem item) {
		mItem = item;
		mName.setText(item.getAppname());
		updateStatus();
	}

	/**
	 * Re-reads the item, so a changed status shows after a call: status 1 with progress 40 gives
	 * "40%", and unlisted values such as 0 give "Download".
	 */
	public void updateStatus() {
		switch (mItem.getDownloadStatus()) {
		case RecommendAppItem.STATUS_DOWNLOADING:
			mStatus.setText(mItem.getProgress() + "%");
			break;
		case RecommendAppItem.STATUS_INSTALLED:
			mStatus.setText("Open");
			break;
		case RecommendAppItem.STATUS_DOWNLOADED:
			mStatus.setText("Install");
			break;
		default:
			mStatus.setText("Download");
		}
	}
}
