/*
 * Robolectric tests of CustomFragment inside RecommendActivity, which loads its list over HTTP
 * from a local server on a free port. replies maps each request target to a body, requested logs
 * the targets in arrival order, and hold can block the server's handler threads so a test controls
 * when a reply goes out. Replies come in on real threads, so until interleaves idling the main
 * looper with real sleeps. An AdService is created and bound for the pages to attach to, and
 * progress sends it download messages.
 */
package com.ralnevio.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.Views.find;
import static support.Views.texts;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.ralnevio.engine.AdService;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class CustomFragmentTest {

	private HttpServer server;
	/** Reply bodies by request path and query; any other request gets 404. */
	private final Map<String, String> replies = new ConcurrentHashMap<>();
	/**
	 * Copy-on-write because the server's threads add to it while the test thread reads it.
	 */
	private final List<String> requested = new CopyOnWriteArrayList<>();
	/**
	 * A count of 0 lets every request through; a test that sets a count of 1 holds all replies
	 * until it counts down.
	 */
	private volatile CountDownLatch hold = new CountDownLatch(0);
	private ActivityController<RecommendActivity> controller;
	private ServiceController<AdService> adService;

	@Before
	public void startServer() throws Exception {
		// The pages that open bind this AdService.
		adService = Robolectric.buildService(AdService.class).create();
		IBinder binder = adService.get().onBind(new Intent());
		// Makes bindService for AdService in this app return this binder, so the page and the test
		// reach the same service.
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName(RuntimeEnvironment.getApplication(), AdService.class), binder);
		// Port 0 takes any free port, and url reads back the port actually bound.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String target = exchange.getRequestURI().toString();
			requested.add(target);
			try {
				// Each handler thread waits on the current latch before replying; volatile lets it
				// see a latch the test has replaced.
				hold.await();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			String body = replies.get(target);
			// A target with no stored reply gets 404 with the body missing.
			byte[] bytes = (body == null ? "missing" : body).getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		// A cached pool gives each request its own thread, so one held request does not block the
		// others.
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
	}

	@After
	public void stopServer() {
		// Releases any handler still waiting on hold before the server stops.
		hold.countDown();
		server.stop(0);
	}

	private String url(String target) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + target;
	}

	private static String page(int error, int page, String... sections) {
		// Builds a reply in the shape the page parses: error 0 on success, the page number, and
		// the sections in cate.
		return "{\"result\":true,\"error\":" + error + ",\"sid\":\"s1\",\"page\":" + page + ",\"cate\":["
				+ String.join(",", sections) + "]}";
	}

	private static String section(String name, int num, String... apps) {
		// num is the section's declared count. Each app becomes packname pkg.name and appname
		// name.
		StringBuilder json = new StringBuilder("{\"catename\":\"" + name + "\",\"num\":" + num + ",\"url\":\"\",\"apps\":[");
		for (int i = 0; i < apps.length; i++) {
			json.append(i > 0 ? "," : "").append("{\"packname\":\"pkg.").append(apps[i]).append("\",\"appname\":\"")
					.append(apps[i]).append("\"}");
		}
		return json.append("]}").toString();
	}

	private CustomFragment open(String target, int template) {
		// menuId 5 comes back as the category the page saves in its state.
		Intent intent = new Intent().putExtra("url", url(target)).putExtra("template", template)
				.putExtra("menuId", 5).putExtra("publisherID", "pub").putExtra("placementID", "place");
		controller = Robolectric.buildActivity(RecommendActivity.class, intent).setup();
		return fragment();
	}

	private CustomFragment fragment() {
		return (CustomFragment) controller.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
	}

	private String shown() {
		// texts collects the visible texts under the content view in order, so its toString is the
		// shown list.
		return texts(controller.get().findViewById(android.R.id.content)).toString();
	}

	/** Runs the main looper until done holds; a null done runs it for a while. */
	private static void until(BooleanSupplier done) throws InterruptedException {
		// Up to 150 rounds, each advancing the looper by 20 ms and sleeping 20 ms of real time,
		// until done holds. With null it always runs 25 rounds and then passes.
		for (int i = 0; i < (done == null ? 25 : 150) && (done == null || !done.getAsBoolean()); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(20);
		}
		// Fails the test if done still does not hold after the last round.
		assertTrue(done == null || done.getAsBoolean());
	}

	@Test
	public void sectionsTemplateShowsEachSectionOnceTheDataArrives() throws Exception {
		replies.put("/home", page(0, 1, section("Hot", 1, "Solo", "Unseen"), section("Games", 3, "Racer", "Chess")));
		open("/home", 1);
		until(() -> shown().contains("Racer"));
		// Hot declares num 1, so only Solo of its two apps shows. Games declares 3 but holds only
		// two apps, and both show.
		assertEquals("[Hot, Solo, Download, Games, Racer, Download, Chess, Download]", shown());
	}

	@Test
	public void boardTemplateLoadsTheNextPageWhenItsLastRowShows() throws Exception {
		replies.put("/board?c=1", page(0, 1, section("Board", 2, "One", "Two")));
		replies.put("/board?c=1&page=2", page(0, 2, section("Board", 2, "Three")));
		CustomFragment fragment = open("/board?c=1", 2);
		// After page 2 arrives the board asks for page 3. That page has no reply and gets 404, so
		// seeing its request proves the paging went on.
		until(() -> requested.contains("/board?c=1&page=3"));
		until(() -> shown().contains("Three"));
		assertEquals("[One, Download, Two, Download, Three, Download]", shown());
		// The list holds the three apps from both pages. The 404 on page 3 brings no Retry,
		// because rows are already listed.
		assertEquals(3, fragment.getList().size());
		assertFalse(shown().contains("Retry"));
	}

	@Test
	public void failedRequestShowsRetryWhichLoadsAgain() throws Exception {
		// A body that is not JSON makes the load fail, and the page shows Retry.
		replies.put("/home", "not json");
		open("/home", 1);
		until(() -> shown().contains("Retry"));

		// The new reply is stored before the click, so the retried request gets it.
		replies.put("/home", page(0, 1, section("Games", 2, "Racer")));
		find(controller.get().getWindow().getDecorView(), "Retry").performClick();
		until(() -> shown().contains("Racer"));
		assertFalse(shown().contains("Retry"));
	}

	@Test
	public void boardShowsRetryOnlyWhileNothingIsListed() throws Exception {
		int closedPort;
		// Opening and then closing a socket leaves a port with nothing listening, so this page's
		// request cannot connect.
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		controller = Robolectric.buildActivity(RecommendActivity.class, new Intent()
				.putExtra("url", "http://127.0.0.1:" + closedPort + "/board").putExtra("template", 2)).setup();
		until(() -> shown().contains("Retry"));

		replies.put("/board", page(0, 1, section("Board", 2, "One")));
		open("/board", 2);
		// Page 2 gets 404 while One is listed, and the later check requires that no Retry appears.
		until(() -> requested.contains("/board?page=2"));
		until(null);
		assertTrue(shown().contains("One"));
		assertFalse(shown().contains("Retry"));
	}

	@Test
	public void replyWithAnErrorIsIgnored() throws Exception {
		// error 3 in an otherwise valid reply: the page must show neither the apps nor Retry.
		replies.put("/home", page(3, 1, section("Games", 2, "Racer")));
		open("/home", 1);
		// Waits for the single request, then runs the looper for a while so the reply has been
		// handled before the checks.
		until(() -> requested.size() == 1);
		until(null);
		assertFalse(shown().contains("Racer"));
		assertFalse(shown().contains("Retry"));
	}

	/** What AdService's download client sends it: relayed to each attached page. */
	private void progress(String packname, int percent) throws RemoteException {
		Message msg = Message.obtain(null, AdService.MSG_UPDATE_PROGRESS, percent, 0);
		msg.getData().putString("packname", packname);
		// A new Messenger over the same binder; the package travels in the message's data and the
		// percent in arg1.
		new Messenger(adService.get().onBind(new Intent())).send(msg);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void progressSentToAdServiceChangesThePageStatusTexts() throws Exception {
		replies.put("/home", page(0, 1, section("Games", 3, "a", "b", "c")));
		open("/home", 1);
		until(() -> shown().contains("c"));

		// A percent shows as text, here 40 for pkg.a. At 100, pkg.b shows Open because a launcher
		// activity exists for it. pkg.c shows Install because an apk named after its package is in
		// the downloads folder.
		progress("pkg.a", 0);
		progress("pkg.a", 40);
		ComponentName launcher = new ComponentName("pkg.b", "pkg.b.Main");
		shadowOf(controller.get().getPackageManager()).addActivityIfNotPresent(launcher);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(controller.get().getPackageManager()).addIntentFilterForActivity(launcher, filter);
		progress("pkg.b", 100);
		File downloads = controller.get().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
		assertTrue(new File(downloads, "pkg.c.apk").createNewFile());
		progress("pkg.c", 100);
		assertTrue(shown(), shown().contains("a, 40%, b, Open, c, Install"));

		// Leaving the page detaches its client, the last one attached, so AdService stops itself.
		controller.destroy();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shadowOf(adService.get()).isStoppedBySelf());
	}

	@Test
	public void recreatedPageKeepsItsUrlTemplateAndCategory() throws Exception {
		replies.put("/board", page(0, 1, section("Board", 2, "One")));
		open("/board", 2);
		until(() -> shown().contains("One"));

		// After recreation the restored fragment must still report template 2 and save the same
		// url and category 5.
		controller.recreate();
		CustomFragment restored = fragment();
		until(() -> shown().contains("One"));
		assertEquals(2, restored.getTempleteID());
		Bundle state = new Bundle();
		restored.onSaveInstanceState(state);
		assertEquals(url("/board"), state.getString("url"));
		assertEquals(5, state.getInt("category"));
	}

	@Test
	public void secondRequestWaitsForTheFirstAndALeftPageGetsNoReply() throws Exception {
		// Replies are held, so the first request is still open when refreshData is called.
		hold = new CountDownLatch(1);
		replies.put("/board", page(0, 1, section("Board", 2, "One")));
		CustomFragment fragment = open("/board", 2);
		until(() -> requested.size() == 1);
		// requested stays at 1 afterwards, so this refresh sends nothing while the first request
		// is open.
		fragment.refreshData();

		// The page is finished before the held reply is released, so that reply adds nothing to
		// the list.
		controller.get().finish();
		hold.countDown();
		until(null);
		assertEquals(1, requested.size());
		assertTrue(fragment.getList().isEmpty());
	}
}
