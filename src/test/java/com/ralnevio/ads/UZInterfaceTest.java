/*
 * Robolectric tests of UZInterface, whose jsmethod_ calls load, show and remove ads on a UZWebView
 * page. Each call gets its JSON arguments through args, and every ret the module hands back is
 * recorded in events. lastEvent drains the main looper first, so callbacks the module posts have
 * landed before a check. Events are strings of the form adType|callback, with a code and message
 * after a failure. A banner is checked as the page's first child view.
 */
package com.ralnevio.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UZInterfaceTest {

	private Activity activity;
	private UZWebView page;
	private UZInterface module;
	/**
	 * Filled by the callback of every context that args builds, in the order the module reports,
	 * and shared by all calls of one test.
	 */
	private final List<Object> events = new ArrayList<>();

	@Before
	public void setUp() {
		activity = Robolectric.setupActivity(Activity.class);
		page = new UZWebView(activity, Collections.emptyMap());
		activity.setContentView(page);
		// A new module per test, bound to a page set as the activity's content, so a banner added
		// to page sits in the live view tree.
		module = new UZInterface(page);
	}

	private UZModuleContext args(String json) throws Exception {
		// Only ret is kept and err and delete are ignored, so a failure is seen only when the
		// module reports it through ret.
		return new UZModuleContext(new JSONObject(json), activity, (ret, err, delete) -> events.add(ret));
	}

	private Object lastEvent() {
		// Runs every task queued on the main looper so that posted results are counted; null means
		// no result arrived at all.
		shadowOf(Looper.getMainLooper()).idle();
		return events.isEmpty() ? null : events.get(events.size() - 1);
	}

	@Test
	public void initReportsTheLoadOfEachAdType() throws Exception {
		// Types 0, 1 and 2 are banner, interstitial and more-game, as the later tests use them.
		for (int adType = 0; adType <= 2; adType++) {
			module.jsmethod_initChanceAd(args("{\"adType\":" + adType + ",\"publisherID\":\"pub\"}"));
			assertEquals(adType + "|onReceiveAd", lastEvent());
		}
		// An empty publisher id fails with code 1, and the failure is reported under the type that
		// was asked for.
		module.jsmethod_initChanceAd(args("{\"adType\":1,\"publisherID\":\"\"}"));
		assertEquals("1|onFailedToReceiveAd|1|publisher id is empty", lastEvent());
	}

	@Test
	public void bannerGoesOverThePageAtItsMarginsUntilRemoved() throws Exception {
		module.jsmethod_initChanceAd(args("{\"adType\":0,\"publisherID\":\"pub\",\"placementID\":\"b1\"}"));
		module.jsmethod_showBanner(args("{\"x\":10,\"y\":40,\"requestInterval\":\"30\",\"displayTime\":\"5\"}"));
		// The banner must be the page's first child, so nothing else may be added to page before
		// it.
		AdView banner = (AdView) page.getChildAt(0);
		assertEquals("Ad", banner.getText().toString());
		assertEquals("b1", banner.mPlacementID);
		assertEquals(30, banner.mRequestInterval);
		assertEquals(5, banner.mDisplayTime);
		// x and y come back unscaled as left and top margins: 10 and 40 in give 10 and 40 out.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) banner.getLayoutParams();
		assertEquals(10, params.leftMargin);
		assertEquals(40, params.topMargin);

		module.jsmethod_removeBanner(args("{}"));
		assertEquals(0, page.getChildCount());
	}

	@Test
	public void interstitialShowsWithItsPlacementAndTellsItsClosing() throws Exception {
		module.jsmethod_initChanceAd(args("{\"adType\":1,\"publisherID\":\"pub\"}"));
		module.jsmethod_showInterstitial(args("{\"placementID\":\"i1\"}"));
		assertEquals("1|onPresentScreen", lastEvent());
		Dialog ad = ShadowDialog.getLatestDialog();
		assertTrue(ad.isShowing());

		module.jsmethod_closeInterstitial(args("{}"));
		assertEquals("1|onDismissScreen", lastEvent());
		assertFalse(ad.isShowing());
	}

	@Test
	public void moreGameShowsScaledAndTellsItsClosing() throws Exception {
		module.jsmethod_initChanceAd(args("{\"adType\":2,\"publisherID\":\"pub\"}"));
		module.jsmethod_showMoreGame(args("{\"placementID\":\"g1\",\"scale\":\"2\"}"));
		assertEquals("2|onPresentScreen", lastEvent());
		// This is the text size at scale 2. The second show passes a scale that is no number,
		// which must fall back to half this size, that is, scale 1.
		float scaled = textOfAd().getTextSize();

		module.jsmethod_closeMoreGame(args("{}"));
		assertEquals("2|onDismissScreen", lastEvent());

		module.jsmethod_showMoreGame(args("{\"scale\":\"big\"}"));
		assertEquals(scaled / 2, textOfAd().getTextSize(), 0.01);
	}

	private static TextView textOfAd() {
		ArrayList<View> found = new ArrayList<>();
		// Searches the whole window of the latest dialog for views whose text is Ad, and takes the
		// first hit as the ad's text.
		ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, "Ad",
				View.FIND_VIEWS_WITH_TEXT);
		return (TextView) found.get(0);
	}

	@Test
	public void showsBeforeInitOrBeforeALoadPresentNothing() throws Exception {
		// Shows before any init add no view and fire no callback.
		module.jsmethod_showBanner(args("{}"));
		module.jsmethod_showInterstitial(args("{}"));
		module.jsmethod_showMoreGame(args("{}"));
		assertEquals(0, page.getChildCount());
		assertNull(lastEvent());

		// After a load that failed, showing the interstitial reports code 2 instead of presenting
		// anything.
		module.jsmethod_initChanceAd(args("{\"adType\":1,\"publisherID\":\"\"}"));
		module.jsmethod_showInterstitial(args("{}"));
		assertEquals("1|onFailedToReceiveAd|2|no ad loaded", lastEvent());
	}
}
