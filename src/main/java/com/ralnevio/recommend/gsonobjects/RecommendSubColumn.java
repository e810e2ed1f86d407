package com.ralnevio.recommend.gsonobjects;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One section of a page: keys "catename", "num" (1 shows the section as a single hot app), "url"
 * (the section's own board page) and "apps".
 */
public class RecommendSubColumn {

	private final String mCatename;
	private final int mNum;
	private final String mUrl;
	private final List<RecommendAppItem> mApps = new ArrayList<RecommendAppItem>();

	public RecommendSubColumn(JSONObject json) throws JSONException {
		mCatename = json.optString("catename");
		// A missing num reads as 0.
		mNum = json.optInt("num");
		mUrl = json.optString("url");
		// "apps" is required: a section without it throws, and so does the whole page.
		JSONArray apps = json.getJSONArray("apps");
		for (int i = 0; i < apps.length(); i++) {
			mApps.add(new RecommendAppItem(apps.getJSONObject(i)));
		}
	}

	public String getCatename() {
		return mCatename;
	}

	public int getNum() {
		return mNum;
	}

	public String getUrl() {
		return mUrl;
	}

	public List<RecommendAppItem> getApps() {
		return mApps;
	}
}
