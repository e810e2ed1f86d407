/*
 * Runs as an Android service that hosts the ad SDK's managers and relays messages between them and
 * the client processes bound through a Messenger. onCreate starts the tracker, storage, ad,
 * report, settings and scheduler managers, registers a config-change receiver, and then initConfig
 * schedules a periodic config task when config is enabled. onDestroy releases the same pieces.
 * Clients join with MSG_ATTACH_SERVICE. When the last client detaches, it gets a reply, a stopped
 * broadcast goes out and the service stops. Progress and pop-dialog messages reaching the handler
 * are copied to every attached client.
 */
package com.ralnevio.engine;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.ralnevio.util.PBLog;

import java.util.ArrayList;
import java.util.Iterator;

public class AdService extends Service {

	/**
	 * Values for Message.what. Any other value falls through to Handler's default handling.
	 */
	public static final int MSG_ATTACH_SERVICE = 0;
	public static final int MSG_DETACH_SERVICE = -1;
	public static final int MSG_UPDATE_PROGRESS = -2;
	public static final int MSG_SHOW_POP_DIALOG = -3;

	AdManager adManager;
	com.ralnevio.report.ReportManager reportManager;

	private com.ralnevio.v4.tracker.TrackerManager trackerManager;
	private com.ralnevio.v4.storage.Storage storage;
	private com.ralnevio.v4.settings.SettingsManager settingsManager;
	private com.ralnevio.v4.scheduler.Scheduler scheduler;
	private com.ralnevio.v4.scheduler.Task pendingTask;
	 /**
	  * releaseWorker quits the worker thread and nulls these fields, so calling it a second time
	  * does nothing.
	  */
	 PackageManager packageManager;
	 HandlerThread workerThread;
	 Handler workerHandler;

	/**
	 * Built with no Looper argument, so it runs on the thread that creates the service. onCreate
	 * also gives it to AdManager, which lets manager messages reach the fan-out in
	 * IncomingHandler.
	 */
	Handler handler = new IncomingHandler(this);

	private final Messenger messenger = new Messenger(handler);
	private boolean enableConfig = false;

	/**
	 * Reply Messengers of the attached clients. The list is read and changed only inside
	 * IncomingHandler.
	 */
	ArrayList<Messenger> clients = new ArrayList<Messenger>();

	private void initConfig() {
		PBLog.i("initConfigSDK");
		com.ralnevio.v4.config.Config.init(this, "YOUR_APP_KEY");
		com.ralnevio.v4.config.Config.put(Constants.CONFIG_NAMESPACE,com.ralnevio.v4.config.ConfigKey.appIdentifier, "com.ralnevio.AdService");
		com.ralnevio.v4.config.Config.put(Constants.CONFIG_NAMESPACE,com.ralnevio.v4.config.ConfigKey.appVersion, "5.3.1");
		// The interval stays a string and is passed to the task as is. "60000" is used when no
		// value is stored.
		String duration = com.ralnevio.v4.config.Config.getString(Constants.CONFIG_NAMESPACE,Constants.KEY_CONFIG_INTERVAL, "60000");
		enableConfig = com.ralnevio.v4.config.Config.getBoolean(Constants.CONFIG_NAMESPACE,Constants.KEY_CONFIG_ENABLED, false);
		updateTask(duration, enableConfig);
	}

	/**
	 * The detaching client receives a Message whose what is 1000 before the stopped broadcast goes
	 * out and the service stops itself.
	 */
	private void replyAndStop(Message msg) {
		sendReply(msg,1000);
		sendBroadcast(new Intent(Constants.ACTION_SERVICE_STOPPED));
		stopSelf();
	}

	private void sendReply(Message m, int ret) {
		Message msg = Message.obtain(null, ret);
		try {
			m.replyTo.send(msg);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (Constants.ACTION_CONFIG_CHANGED
					.equals(action)) {
				// Uses the enableConfig read at startup, so a config change can only reschedule
				// with a new interval. It never turns the task on or off.
				updateTask( com.ralnevio.v4.config.Config.getString(Constants.CONFIG_NAMESPACE,Constants.KEY_CONFIG_INTERVAL,"60000"),
						enableConfig);
			}
		};
	};

	/**
	 * Both branches cancel the current task first, so at most one ConfigTask stays scheduled. When
	 * enabled, a fresh task takes the new interval.
	 */
	private void updateTask(String duration, boolean enabled) {
		if (!enabled) {
			scheduler.cancel(pendingTask);
		} else {
			scheduler.cancel(pendingTask);
			pendingTask = new com.ralnevio.v4.scheduler.ConfigTask(this);
			pendingTask.setInterval(duration);
			scheduler.schedule(pendingTask);
		}
	}

	private boolean isPackageInstalled(String packageName) {
		try {
			// Throws NameNotFoundException for a package that is not installed, and that exception
			// becomes false.
			packageManager.getApplicationInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		PBLog.d("CoCoAdSDK-AdService", "onBind");
		return messenger.getBinder();
	}

	@Override
	public void onCreate() {
		PBLog.d("CoCoAdSDK-AdService", "onCreate, service package name:"+ getPackageName());
		super.onCreate();

		trackerManager = com.ralnevio.v4.tracker.TrackerManager.getInstance();
		trackerManager.init(this);

		storage = com.ralnevio.v4.storage.Storage.getInstance(this);
		storage.open();

		// The same handler is shared with AdManager. Storage is opened before it is handed over.
		adManager = AdManager.getInstance(this, handler);
		adManager.start();
		adManager.setStorage(storage);

		reportManager = com.ralnevio.report.ReportManager.getInstance(this);
		com.ralnevio.util.SdkContext.init(this, null);

		settingsManager = com.ralnevio.v4.settings.SettingsManager.getInstance(this);
		settingsManager.start();

		scheduler = com.ralnevio.v4.scheduler.Scheduler.getInstance(this);
		// Starts with a task in place, so the cancel calls in updateTask and onDestroy always have
		// a task to pass.
		pendingTask = new com.ralnevio.v4.scheduler.ConfigTask(
				this);

		packageManager = this.getPackageManager();

		IntentFilter intentFilter =new IntentFilter();
		intentFilter.addAction(Constants.ACTION_CONFIG_CHANGED);
		// Registered before initConfig, so the matching unregister in onDestroy pairs with this
		// call.
		registerReceiver(receiver, intentFilter);

		initConfig();

	}

	@Override
	public void onDestroy() {
		PBLog.d("CoCoAdSDK-AdService", "onDestroy");
		super.onDestroy();

		reportManager.release();
		adManager.stop();
		storage.close();
		trackerManager.release();
		settingsManager.stop();
		// Cancels only when config was enabled at startup, matching the only case in which
		// initConfig scheduled a task.
		if (enableConfig) {
			scheduler.cancel(pendingTask);
		}
		unregisterReceiver(receiver);

		releaseWorker();
		com.ralnevio.v4.config.Config.release();
	}

	 final void releaseWorker(){
		if(workerHandler!=null){
			workerHandler.removeCallbacksAndMessages(null);
			workerHandler = null;
		}
		if(workerThread!=null){
			workerThread.quit();
			workerThread = null;
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		PBLog.d("CoCoAdSDK-AdService","onStartCommand, service package name:"+ getPackageName());
		// A START_STICKY service restarted by the system receives a null intent. Only an intent
		// carrying restart_by_me triggers the restarted broadcast.
		if (intent != null
				&& intent.getBooleanExtra("restart_by_me", false)) {
			sendBroadcast(new Intent(Constants.ACTION_SERVICE_RESTARTED));
		}
		return START_STICKY;
	}

	/**
	 * Keeps the clients' Messengers and relays progress and pop dialog messages to all of them.
	 */
	static class IncomingHandler extends Handler {
		private final AdService service;

		IncomingHandler(AdService service) {
			this.service = service;
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_ATTACH_SERVICE:
				// A repeated attach from the same Messenger is ignored, so each client receives
				// each relayed message once.
				if (!service.clients.contains(msg.replyTo)) {
					service.clients.add(msg.replyTo);
				}
				break;
			case MSG_DETACH_SERVICE:
				service.clients.remove(msg.replyTo);
				if (service.clients.isEmpty()) {
					service.replyAndStop(msg);
				}
				break;
			case MSG_UPDATE_PROGRESS:
			case MSG_SHOW_POP_DIALOG:
				for (Iterator<Messenger> it = service.clients.iterator(); it.hasNext();) {
					try {
						// A Message can be sent only once, so each client gets a copy. A client
						// whose send fails is removed through the iterator without disturbing the
						// loop.
						it.next().send(Message.obtain(msg));
					} catch (RemoteException e) {
						it.remove();
					}
				}
				break;
			default:
				super.handleMessage(msg);
			}
		}
	}

	@Override
	public boolean onUnbind(Intent intent) {
		PBLog.d("CoCoAdSDK-AdService","onUnbind");
		// Returning true makes the system call onRebind when clients bind again later.
		return true;
	}

}
