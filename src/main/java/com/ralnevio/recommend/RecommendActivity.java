package com.ralnevio.recommend;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.v4.app.FragmentActivity;

import com.ralnevio.engine.AdService;
import com.ralnevio.recommend.util.RecommendUtils;

import java.util.UUID;

/**
 * Starts a recommendation page from the extras "url", "template" (2 for a board, else sections),
 * "menuId" (the category), "publisherID" and "placementID". The page is a client of AdService:
 * the download progress it relays becomes the apps' status texts.
 */
public class RecommendActivity extends FragmentActivity {

	/**
	 * Static, so a page created later replaces the id of a page still open.
	 */
	private static String sSid;

	private Messenger mService;

	/** Turns AdService's MSG_UPDATE_PROGRESS (arg1 percent, data "packname") into app statuses. */
	private final Messenger mMessenger = new Messenger(new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The fragment added in onCreate; while the commit has not run yet it is null and the
			// message is dropped.
			CustomFragment fragment = (CustomFragment) getSupportFragmentManager()
					.findFragmentById(android.R.id.content);
			if (msg.what == AdService.MSG_UPDATE_PROGRESS && fragment != null) {
				fragment.updataProgressToAppList(msg.getData().getString("packname"), msg.arg1);
				fragment.NotifyDataChange();
			}
		}
	});

	private final ServiceConnection mConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder binder) {
			mService = new Messenger(binder);
			// Attaching at once lets the service relay progress to this page's mMessenger.
			sendToService(AdService.MSG_ATTACH_SERVICE);
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			mService = null;
		}
	};

	/**
	 * The session id of the page that opened last.
	 */
	public static String getSID() {
		return sSid;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A new id on every create, a recreated page included.
		sSid = UUID.randomUUID().toString();
		Intent intent = getIntent();
		// These values are static and shared by every page; the page created last sets them.
		RecommendUtils.init(this, intent.getStringExtra("publisherID"), intent.getStringExtra("placementID"));
		// A recreated page gets its fragment back from the fragment manager.
		if (savedInstanceState == null) {
			// Missing extras default to template 1, which shows sections, and menuId 2.
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, new CustomFragment(intent.getStringExtra("url"),
							intent.getIntExtra("template", 1), intent.getIntExtra("menuId", 2)))
					.commit();
		}
		// BIND_AUTO_CREATE creates the service when it is not running.
		bindService(new Intent(this, AdService.class), mConnection, BIND_AUTO_CREATE);
	}

	@Override
	protected void onDestroy() {
		// Detach only while connected; sendToService needs mService.
		if (mService != null) {
			sendToService(AdService.MSG_DETACH_SERVICE);
		}
		// Unbind even if never connected, since onCreate always binds.
		unbindService(mConnection);
		super.onDestroy();
	}

	private void sendToService(int what) {
		Message msg = Message.obtain(null, what);
		// The service sends its progress to replyTo.
		msg.replyTo = mMessenger;
		try {
			mService.send(msg);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
}
