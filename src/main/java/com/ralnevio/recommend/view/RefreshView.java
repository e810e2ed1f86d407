/*
 * A white, centred panel with a message and a Retry button; a tap hides the panel and then asks
 * the listener to reload.
 */
package com.ralnevio.recommend.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The retry view over a page whose data could not be loaded; hidden until updateVisibility(true).
 */
public class RefreshView extends LinearLayout {

	public interface RefreshDataListener {
		void refreshData();
	}

	private RefreshDataListener mRefreshDataListener;

	public RefreshView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.WHITE);

		TextView message = new TextView(context);
		message.setText("Could not load the page");
		addView(message);

		Button retry = new Button(context);
		retry.setText("Retry");
		retry.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Hidden before the reload starts, so a failing reload can show it again through
				// updateVisibility(true).
				updateVisibility(false);
				// With no listener set, the tap only hides the panel.
				if (mRefreshDataListener != null) {
					mRefreshDataListener.refreshData();
				}
			}
		});
		addView(retry);

		updateVisibility(false);
	}

	public void setRefreshDataListener(RefreshDataListener listener) {
		mRefreshDataListener = listener;
	}

	public void updateVisibility(boolean visible) {
		// GONE rather than INVISIBLE, so the hidden panel takes no layout space.
		setVisibility(visible ? VISIBLE : GONE);
	}
}
