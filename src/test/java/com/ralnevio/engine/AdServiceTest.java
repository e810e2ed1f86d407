/*
 * Robolectric tests of AdService covering what it writes at start-up, its repeating config task,
 * its relay of messages to attached clients, and its stop and restart broadcasts. start fills the
 * Config namespace before the service is created and then talks to it through a Messenger on its
 * binder. Time moves only when after idles the main looper, so scheduled runs happen exactly at
 * the millisecond offsets the tests step through. broadcasts counts the intents recorded by the
 * shadow application.
 */
package com.ralnevio.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Binder;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcel;
import android.os.RemoteException;

import com.ralnevio.v4.config.Config;
import com.ralnevio.v4.config.ConfigKey;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class AdServiceTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private ServiceController<AdService> controller;
	/**
	 * Wraps the binder that onBind returns; messages sent here are handled by the service on the
	 * main looper.
	 */
	private Messenger service;

	private void start(String enabled, String interval) {
		Config.init(app, "test");
		Config.put(Constants.CONFIG_NAMESPACE, Constants.KEY_CONFIG_ENABLED, enabled);
		Config.put(Constants.CONFIG_NAMESPACE, Constants.KEY_CONFIG_INTERVAL, interval);
		// The config must be filled before create, since the service reads enabled and interval
		// while it is created.
		controller = Robolectric.buildService(AdService.class).create();
		service = new Messenger(controller.get().onBind(new Intent()));
	}

	private int broadcasts(String action) {
		int count = 0;
		// Counts every broadcast since the test began, including the ones the test itself sends.
		for (Intent intent : shadowOf(app).getBroadcastIntents()) {
			count += action.equals(intent.getAction()) ? 1 : 0;
		}
		return count;
	}

	private static void after(long ms) {
		// Advances the main looper clock by ms and runs everything that falls due; 0 runs only
		// what is already queued.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** A client that keeps every "what" and arg1 that reaches it. */
	private static Messenger client(List<String> got) {
		return new Messenger(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// Keeps arg1 with what, so a relayed progress of 40 is recorded as -2:40.
				got.add(msg.what + ":" + msg.arg1);
			}
		});
	}

	private void send(int what, int arg1, Messenger replyTo) throws RemoteException {
		Message msg = Message.obtain(null, what, arg1, 0);
		msg.replyTo = replyTo;
		service.send(msg);
		// after(0) lets the service handle the message before send returns, so the asserts see its
		// effect.
		after(0);
	}

	@Test
	public void createOpensStorageAndWritesTheAppKeys() {
		start("false", "1000");
		assertTrue(app.getDatabasePath("ralnevio_sdk.db").exists());
		assertEquals("com.ralnevio.AdService", Config.getString(Constants.CONFIG_NAMESPACE, ConfigKey.appIdentifier, null));
		assertEquals("5.3.1", Config.getString(Constants.CONFIG_NAMESPACE, ConfigKey.appVersion, null));
	}

	@Test
	public void enabledConfigTaskRunsEveryIntervalAndTakesANewIntervalOnChange() {
		start("true", "5000");
		// The first run comes one full interval after create: nothing at 4999 ms, and one
		// broadcast at 5000 ms.
		after(4999);
		assertEquals(0, broadcasts(Constants.ACTION_CONFIG_CHANGED));
		after(1);
		assertEquals(1, broadcasts(Constants.ACTION_CONFIG_CHANGED));

		Config.put(Constants.CONFIG_NAMESPACE, Constants.KEY_CONFIG_INTERVAL, "2000");
		// The count is 1 from the task's first run. This broadcast makes it 2, and the task's run
		// at the new 2000 ms interval makes it 3.
		app.sendBroadcast(new Intent(Constants.ACTION_CONFIG_CHANGED));
		after(2000);
		assertEquals(3, broadcasts(Constants.ACTION_CONFIG_CHANGED));

		// Destroying the service cancels the task, so ten more seconds add no broadcast.
		controller.destroy();
		after(10000);
		assertEquals(3, broadcasts(Constants.ACTION_CONFIG_CHANGED));
	}

	@Test
	public void disabledConfigTaskIsNeverScheduled() {
		start("false", "5000");
		after(120000);
		assertEquals(0, broadcasts(Constants.ACTION_CONFIG_CHANGED));
	}

	@Test
	public void intervalThatIsNoNumberFallsBackToAMinute() {
		// soon is no number, so Task.setInterval falls back to DEFAULT_INTERVAL, which is 60000
		// ms.
		start("true", "soon");
		after(59999);
		assertEquals(0, broadcasts(Constants.ACTION_CONFIG_CHANGED));
		after(1);
		assertEquals(1, broadcasts(Constants.ACTION_CONFIG_CHANGED));
	}

	@Test
	public void attachedClientsGetRelayedMessagesAndTheLastDetachStopsTheService() throws Exception {
		start("false", "5000");
		List<String> first = new ArrayList<>();
		List<String> second = new ArrayList<>();
		Messenger firstClient = client(first);
		send(AdService.MSG_ATTACH_SERVICE, 0, firstClient);
		Messenger secondClient = client(second);
		send(AdService.MSG_ATTACH_SERVICE, 0, secondClient);
		// The second client attaches twice yet receives each message once, so a repeated attach
		// adds no second entry.
		send(AdService.MSG_ATTACH_SERVICE, 0, secondClient);
		send(AdService.MSG_UPDATE_PROGRESS, 40, null);
		send(AdService.MSG_SHOW_POP_DIALOG, 1, null);
		assertEquals(List.of("-2:40", "-3:1"), first);
		assertEquals(List.of("-2:40", "-3:1"), second);

		// One client is still attached, so the service neither broadcasts nor stops itself.
		send(AdService.MSG_DETACH_SERVICE, 0, secondClient);
		assertFalse(shadowOf(controller.get()).isStoppedBySelf());
		assertEquals(0, broadcasts(Constants.ACTION_SERVICE_STOPPED));

		send(AdService.MSG_DETACH_SERVICE, 0, firstClient);
		// The client that detaches last receives a message with what 1000. The service then
		// broadcasts its stop once and stops itself.
		assertEquals("1000:0", first.get(first.size() - 1));
		assertEquals(1, broadcasts(Constants.ACTION_SERVICE_STOPPED));
		assertTrue(shadowOf(controller.get()).isStoppedBySelf());
	}

	@Test
	public void deadClientIsDroppedFromTheRelay() throws Exception {
		start("false", "5000");
		// Every transact on this binder throws DeadObjectException, as a binder whose process has
		// died would.
		Messenger dead = new Messenger(new Binder() {
			@Override
			protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
				throw new DeadObjectException();
			}
		});
		List<String> got = new ArrayList<>();
		Messenger alive = client(got);
		send(AdService.MSG_ATTACH_SERVICE, 0, dead);
		send(AdService.MSG_ATTACH_SERVICE, 0, alive);
		send(AdService.MSG_UPDATE_PROGRESS, 10, null);
		// Only the living client receives the message. The dead one has been dropped, so detaching
		// the living one is the last detach and stops the service.
		assertEquals(List.of("-2:10"), got);

		send(AdService.MSG_DETACH_SERVICE, 0, alive);
		assertTrue(shadowOf(controller.get()).isStoppedBySelf());
	}

	@Test
	public void restartByItselfIsBroadcast() {
		start("false", "5000");
		// Only the start whose intent carries restart_by_me true produces the restart broadcast;
		// the plain start adds none.
		controller.withIntent(new Intent().putExtra("restart_by_me", true)).startCommand(0, 1);
		controller.withIntent(new Intent()).startCommand(0, 2);
		after(0);
		assertEquals(1, broadcasts(Constants.ACTION_SERVICE_RESTARTED));
	}
}
