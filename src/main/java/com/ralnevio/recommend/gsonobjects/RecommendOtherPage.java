package com.ralnevio.recommend.gsonobjects;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A page reply: keys "result" (true for a reply with a page), "error" (0 when the page is good),
 * "sid" (session id), "page" (page number) and "cate" (the sections,
 * which a reply with an error may leave out).
 */
public class RecommendOtherPage {

	private final int mError;
	private final String mSid;
	private final int mPage;
	private final List<RecommendSubColumn> mCate = new ArrayList<RecommendSubColumn>();

	public RecommendOtherPage(JSONObject json) throws JSONException {
		// "error" is required: getInt throws JSONException when it is absent or not a number.
		mError = json.getInt("error");
		// A missing sid reads as "" and a missing page as 0.
		mSid = json.optString("sid");
		mPage = json.optInt("page");
		// A reply without "cate" gives an empty list.
		JSONArray cate = json.optJSONArray("cate");
		for (int i = 0; cate != null && i < cate.length(); i++) {
			mCate.add(new RecommendSubColumn(cate.getJSONObject(i)));
		}
	}

	public int getError() {
		return mError;
	}

	public String getSid() {
		return mSid;
	}

	public int getPage() {
		return mPage;
	}

	public List<RecommendSubColumn> getCate() {
		return mCate;
	}
}
