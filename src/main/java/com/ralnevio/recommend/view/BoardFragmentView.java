package com.ralnevio.recommend.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.ralnevio.recommend.gsonobjects.RecommendAppItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A board: one list of apps that grows page by page.
 */
public class BoardFragmentView extends FrameLayout {

	private final RefreshListView mListView;
	private List<RecommendAppItem> mList;

	private final BaseAdapter mAdapter = new BaseAdapter() {
		@Override
		public int getCount() {
			return mList == null ? 0 : mList.size();
		}

		@Override
		public Object getItem(int position) {
			// Safe only after init; before it getCount is 0, so no row is asked for.
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Every row of this adapter is an AppItemView, so a recycled view can be cast.
			AppItemView view = convertView == null ? new AppItemView(getContext()) : (AppItemView) convertView;
			view.setItem(mList.get(position));
			return view;
		}
	};

	public BoardFragmentView(Context context) {
		super(context);
		mListView = new RefreshListView(context);
		addView(mListView);
	}

	/**
	 * Shows a copy of the items, so that pages added to getList() leave the given list as it is.
	 */
	public void init(List<RecommendAppItem> list) {
		// Pages added later go to this copy; the caller's list stays as it was.
		mList = new ArrayList<RecommendAppItem>(list);
		mListView.setAdapter(mAdapter);
	}

	/**
	 * The board's own list, null before init.
	 */
	public List<RecommendAppItem> getList() {
		return mList;
	}

	public void updateView() {
		// Call after changing getList() or an item's status.
		mAdapter.notifyDataSetChanged();
	}

	public RefreshListView getListView() {
		return mListView;
	}
}
