/*
 * Robolectric tests of the adsYoumi module, calling its jsmethod_ methods by name through
 * reflection. The page carries the module's config entries appId, appSecret and isTestModel, which
 * init falls back to when given no arguments. call builds a context whose callback records ret, or
 * err when ret is null, runs the main looper and returns the latest result; code -1 marks invalid
 * arguments. Wall tests find the latest dialog and click its views by their text. tearDown calls
 * release after each test.
 */
package net.youmi.android.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.Views.find;
import static support.Views.texts;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsYoumiTest {

	private Activity activity;
	private adsYoumi module;
	/** Every result that reached the JS side: ret, or err when ret is null. */
	private final List<JSONObject> results = new ArrayList<>();

	@Before
	public void setUp() {
		activity = Robolectric.setupActivity(Activity.class);
		// The map is keyed by the module name; these values are what init reads when its arguments
		// are empty.
		module = new adsYoumi(new UZWebView(activity, Collections.singletonMap("adsYoumi",
				Map.of("appId", "id-1", "appSecret", "secret-1", "isTestModel", "true"))));
	}

	@After
	public void tearDown() throws Exception {
		call("release", "{}");
	}

	private JSONObject call(String method, String args) throws Exception {
		UZModuleContext context = new UZModuleContext(new JSONObject(args), activity,
				(ret, err, delete) -> results.add(ret != null ? (JSONObject) ret : err));
		// Looks up jsmethod_ plus the given name, so a misspelled method fails with
		// NoSuchMethodException.
		adsYoumi.class.getMethod("jsmethod_" + method, UZModuleContext.class).invoke(module, context);
		shadowOf(Looper.getMainLooper()).idle();
		// Returns the newest result. After a call that fires a listener this is still the call's
		// own reply, because the event comes in first.
		return results.get(results.size() - 1);
	}

	private void assertInvalid(String method, String args) throws Exception {
		// The message names the method and its arguments, so a failing case can be told apart.
		assertEquals(method + " " + args, -1, call(method, args).getInt("code"));
	}

	private static View wall() {
		return ShadowDialog.getLatestDialog().getWindow().getDecorView();
	}

	@Test
	public void initTakesArgumentsOrConfigXmlButNeverHalf() throws Exception {
		// Both ids given, or neither so that config.xml is used, both succeed. Giving only one id,
		// or a blank secret, is invalid.
		assertEquals(1, call("init", "{\"appId\":\"a\",\"appSecret\":\"s\"}").getInt("status"));
		assertEquals(1, call("init", "{}").getInt("status"));
		assertInvalid("init", "{\"appId\":\"a\"}");
		assertInvalid("init", "{\"appId\":\"a\",\"appSecret\":\" \"}");

		// A page whose config has no appSecret makes an argument-less init fail with this message.
		module = new adsYoumi(new UZWebView(activity, Collections.singletonMap("adsYoumi", Map.of("appId", "a"))));
		assertEquals("Invalid ads Youmi Feature Params, please check out your config.xml",
				call("init", "{}").getString("msg"));
	}

	@Test
	public void setGlobalConfigAnswersSuccess() throws Exception {
		assertEquals(1, call("setGlobalConfig", "{\"enableDebugLog\":true,\"enableInstalledTips\":false}")
				.getInt("status"));
	}

	@Test
	public void initWallChecksItsParams() throws Exception {
		// userId is needed only with the server callback and must be 1 to 50 characters long, so
		// 51 characters are rejected.
		assertEquals(1, call("initWall", "{\"isUsingServerCallBack\":false}").getInt("status"));
		assertEquals(1, call("initWall", "{\"isUsingServerCallBack\":true,\"userId\":\"u1\"}").getInt("status"));
		assertInvalid("initWall", "{}");
		assertInvalid("initWall", "{\"isUsingServerCallBack\":true,\"userId\":\"\"}");
		assertInvalid("initWall", "{\"isUsingServerCallBack\":true,\"userId\":\"" + "u".repeat(51) + "\"}");
	}

	@Test
	public void fullScreenWallAwardsItsOfferAndTellsItsClosing() throws Exception {
		call("initWall", "{\"isUsingServerCallBack\":true,\"userId\":\"user-7\"}");
		call("setListener", "{\"listenerType\":2,\"listenerId\":\"earn\"}");
		call("setListener", "{\"listenerType\":3,\"listenerId\":\"closed\"}");
		// The balance is read first so the later checks can compare against it.
		float before = (float) call("queryPoints", "{}").getDouble("points");

		// The reply to a showWall that opened a wall carries type 0, for both wall types tested.
		JSONObject shown = call("showWall", "{\"type\":1}");
		assertEquals(0, shown.getInt("type"));
		Dialog wall = ShadowDialog.getLatestDialog();
		assertTrue(wall.isShowing());
		// The full-screen wall takes the whole width.
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, wall.getWindow().getAttributes().width);

		// Clicking the demo offer fires the earn listener with an order list. Its first order
		// holds the wall's userId and 100 points, and 100 is added to the balance.
		find(wall(), "Install Demo App +100").performClick();
		JSONObject earned = results.get(results.size() - 1);
		assertEquals("earn", earned.getString("listenerId"));
		JSONObject order = new JSONArray(earned.getString("orderList")).getJSONObject(0);
		assertEquals("user-7", order.getString("userId"));
		assertEquals(100, order.getInt("points"));
		assertEquals(before + 100, call("queryPoints", "{}").getDouble("points"), 0.01);

		// Close dismisses the dialog and fires the close listener, type 3, with its id.
		find(wall(), "Close").performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(wall.isShowing());
		JSONObject closed = results.get(results.size() - 1);
		assertEquals("closed", closed.getString("listenerId"));
		assertEquals(3, closed.getInt("listenerType"));
	}

	@Test
	public void dialogWallTakesDefaultOrGivenSizeAndTellsItsClosing() throws Exception {
		call("setListener", "{\"listenerType\":4,\"listenerId\":\"dialog\"}");
		// With only w given, the width stays WRAP_CONTENT; only w and h together set a size of 300
		// by 400.
		call("showWall", "{\"type\":2,\"w\":300}");
		assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, ShadowDialog.getLatestDialog().getWindow().getAttributes().width);
		// Dismissing the dialog in any way fires the dialog close listener, type 4.
		ShadowDialog.getLatestDialog().dismiss();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(4, results.get(results.size() - 1).getInt("listenerType"));

		assertEquals(0, call("showWall", "{\"type\":2,\"w\":300,\"h\":400}").getInt("type"));
		assertEquals(300, ShadowDialog.getLatestDialog().getWindow().getAttributes().width);
		assertEquals(400, ShadowDialog.getLatestDialog().getWindow().getAttributes().height);
	}

	@Test
	public void showWallRejectsMissingOrUnknownType() throws Exception {
		assertInvalid("showWall", "{}");
		assertInvalid("showWall", "{\"type\":3}");
		// type must be the number 1 or 2: a missing type, 3, or text are all invalid.
		assertInvalid("showWall", "{\"type\":\"full\"}");
	}

	@Test
	public void browserConfigShowsOnTheWall() throws Exception {
		call("setWallBrowserConfig", "{\"title\":\"Earn coins\",\"bg\":\"#aa3300\",\"isShowPointsBalance\":false}");
		call("showWall", "{\"type\":2}");
		View title = find(wall(), "Earn coins");
		// #aa3300 is parsed with full alpha, which gives 0xFFAA3300.
		assertEquals(0xFFAA3300, ((ColorDrawable) title.getBackground()).getColor());
		assertFalse(texts(wall()).toString().contains("Points: "));
		ShadowDialog.getLatestDialog().dismiss();

		// Turning isShowPointsBalance on adds the Points: line to the next wall shown.
		call("setWallBrowserConfig", "{\"isShowPointsBalance\":true}");
		call("showWall", "{\"type\":2}");
		assertTrue(texts(wall()).toString().contains("Points: "));
	}

	@Test
	public void browserConfigRejectsEmptyTitleAndColourWithoutHash() throws Exception {
		assertInvalid("setWallBrowserConfig", "{\"title\":\"\"}");
		assertInvalid("setWallBrowserConfig", "{\"bg\":\"aa3300\"}");
		// A colour that has the hash but fails to parse answers code -2, not the -1 of invalid
		// arguments.
		assertEquals(-2, call("setWallBrowserConfig", "{\"bg\":\"#zz\"}").getInt("code"));
	}

	@Test
	public void pointsAreAwardedAndSpentWithinTheBalance() throws Exception {
		float before = (float) call("queryPoints", "{}").getDouble("points");
		assertEquals(1, call("awardPoints", "{\"points\":50}").getInt("status"));
		assertEquals(1, call("spendPoints", "{\"points\":20}").getInt("status"));
		assertEquals(before + 30, call("queryPoints", "{}").getDouble("points"), 0.01);
		// After +50 and -20 the balance is before+30. Spending before+31 exceeds it and answers
		// status 0, as does a negative award. A missing points argument is invalid.
		assertEquals(0, call("spendPoints", "{\"points\":" + (before + 31) + "}").getInt("status"));
		assertEquals(0, call("awardPoints", "{\"points\":-5}").getInt("status"));
		assertInvalid("awardPoints", "{}");
		assertInvalid("spendPoints", "{}");
	}

	@Test
	public void balanceListenerGetsChangesUntilRemoved() throws Exception {
		JSONObject added = call("setListener", "{\"listenerType\":1,\"listenerId\":\"bal\"}");
		assertEquals("bal", added.getString("listenerId"));
		call("awardPoints", "{\"points\":5}");
		// The change event arrives just before the award's own reply, so it is second to last.
		JSONObject change = results.get(results.size() - 2);
		assertEquals(1, change.getInt("listenerType"));
		assertEquals(call("queryPoints", "{}").getDouble("points"), change.getDouble("points"), 0.01);

		assertEquals(1, call("removeListener", "{\"listenerType\":1,\"listenerId\":\"bal\"}").getInt("status"));
		int count = results.size();
		call("awardPoints", "{\"points\":5}");
		// Once the listener is removed, an award adds only its own reply.
		assertEquals(count + 1, results.size());
	}

	@Test
	public void listenerCallsNeedTypeAndId() throws Exception {
		assertInvalid("setListener", "{\"listenerType\":1}");
		assertInvalid("setListener", "{\"listenerType\":1,\"listenerId\":\" \"}");
		// listenerType must be a number and listenerId must not be blank; removeListener needs a
		// type as well.
		assertInvalid("setListener", "{\"listenerType\":\"x\",\"listenerId\":\"a\"}");
		assertInvalid("removeListener", "{\"listenerId\":\"a\"}");
	}

	@Test
	public void releaseRemovesTheListenersOfAnInitialisedWall() throws Exception {
		call("initWall", "{\"isUsingServerCallBack\":false}");
		call("setListener", "{\"listenerType\":1,\"listenerId\":\"bal\"}");
		assertEquals(1, call("release", "{}").getInt("status"));
		int count = results.size();
		call("awardPoints", "{\"points\":5}");
		// release after initWall removed the balance listener, so the award adds only its own
		// reply.
		assertEquals(count + 1, results.size());
	}

	@Test
	public void propertiesNameTheWallAndListenerTypes() {
		// The constants the JS side reads: wall types 1 and 2 and listener types 1 to 4, the same
		// values the tests pass.
		assertEquals(1, module.jsget_OfferWall());
		assertEquals(2, module.jsget_OfferWallDialog());
		assertEquals(1, module.jsget_PointsChangeListener());
		assertEquals(2, module.jsget_PointsEarnListener());
		assertEquals(3, module.jsget_FullScreenOfferWallCloseListener());
		assertEquals(4, module.jsget_DialogOfferWallCloseListener());
	}
}
