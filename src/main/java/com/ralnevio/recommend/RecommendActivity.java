package com.ralnevio.recommend;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.ralnevio.recommend.util.RecommendUtils;

import java.util.UUID;

/**
 * Starts a recommendation page from the extras "url", "template" (2 for a board, else sections),
 * "menuId" (the category), "publisherID" and "placementID".
 */
public class RecommendActivity extends FragmentActivity {

	private static String sSid;

	/**
	 * The session id of the page that opened last.
	 */
	public static String getSID() {
		return sSid;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sSid = UUID.randomUUID().toString();
		Intent intent = getIntent();
		RecommendUtils.init(this, intent.getStringExtra("publisherID"), intent.getStringExtra("placementID"));
		// A recreated page gets its fragment back from the fragment manager.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, new CustomFragment(intent.getStringExtra("url"),
							intent.getIntExtra("template", 1), intent.getIntExtra("menuId", 2)))
					.commit();
		}
	}
}
