package com.ralnevio.recommend.view;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A list that asks for more rows once its last row shows, and not again until the rows came.
 */
public class RefreshListView extends ListView implements AbsListView.OnScrollListener {

	public interface OnRefreshListener {
		void onRefresh();
	}

	private OnRefreshListener mOnRefreshListener;
	/**
	 * True from the start of a load until onRefreshComplete.
	 */
	private boolean mIsRefreshing = false;

	public RefreshListView(Context context) {
		super(context);
		setOnScrollListener(this);
	}

	public void SetOnRefreshListener(OnRefreshListener listener) {
		mOnRefreshListener = listener;
	}

	/**
	 * Ends the load that the last row started, whatever its result.
	 */
	public void onRefreshComplete(int result) {
		// The result is ignored; this must run after every load, failed or not, or no further load
		// is asked for.
		mIsRefreshing = false;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// An empty list asks for nothing; the last row showing starts one load.
		if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount && !mIsRefreshing
				&& mOnRefreshListener != null) {
			mIsRefreshing = true;
			mOnRefreshListener.onRefresh();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
