/*
 * Stand-in for the offer-wall ad SDK's OffersManager. Its walls are plain windows over the
 * caller's Activity with one offer, which awards OFFER_POINTS when done, and a Close button; no
 * offer is fetched from the ad network.
 */
package net.youmi.android.offers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import x.y.z.i.c.Interface_ActivityListener;
import x.y.z.i.c.OffersWallDialogListener;

public class OffersManager {

	static final int OFFER_POINTS = 100;
	static final String OFFER_APP_NAME = "Demo App";

	private static OffersManager sInstance;

	private Context mContext;
	String mCustomUserId = "";
	boolean mIsUsingServerCallBack;
	boolean mIsLaunched;

	public static synchronized OffersManager getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new OffersManager();
		}
		sInstance.mContext = context;
		return sInstance;
	}

	public void onAppLaunch() {
		mIsLaunched = true;
	}

	public void onAppExit() {
		mIsLaunched = false;
	}

	public void setCustomUserId(String customUserId) {
		mCustomUserId = customUserId;
	}

	public void setUsingServerCallBack(boolean isUsingServerCallBack) {
		mIsUsingServerCallBack = isUsingServerCallBack;
	}

	/**
	 * Shows the wall full screen over the context's Activity.
	 */
	public void showOffersWall(final Interface_ActivityListener listener) {
		final Activity activity = (Activity) mContext;
		Dialog wall = showWall(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		wall.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (listener != null) {
					listener.onActivityDestroy(activity);
				}
			}
		});
	}

	public void showOffersWallDialog(Activity activity, OffersWallDialogListener listener) {
		showOffersWallDialog(activity, 0, 0, listener);
	}

	/**
	 * A width or height of 0 keeps the dialog's default size.
	 */
	public void showOffersWallDialog(Activity activity, int width, int height,
			final OffersWallDialogListener listener) {
		Dialog wall = showWall(activity, 0);
		if (width > 0 && height > 0) {
			wall.getWindow().setLayout(width, height);
		}
		wall.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (listener != null) {
					listener.onDialogClose();
				}
			}
		});
	}

	private Dialog showWall(Activity activity, int theme) {
		final Dialog wall = new Dialog(activity, theme);
		final OffersBrowserConfig config = OffersBrowserConfig.getInstance(activity);
		final PointsManager pointsManager = PointsManager.getInstance(activity);

		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);

		TextView title = new TextView(activity);
		title.setText(config.mTitleText);
		title.setTextColor(Color.WHITE);
		title.setBackgroundColor(config.mTitleBackgroundColor);
		layout.addView(title);

		final TextView balance = new TextView(activity);
		balance.setText("Points: " + pointsManager.queryPoints());
		balance.setVisibility(config.mIsPointsLayoutVisible ? View.VISIBLE : View.GONE);
		layout.addView(balance);

		Button offer = new Button(activity);
		offer.setText("Install " + OFFER_APP_NAME + " +" + OFFER_POINTS);
		offer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				long now = System.currentTimeMillis();
				pointsManager.awardPoints(OFFER_POINTS);
				pointsManager.notifyPointsEarn(new EarnPointsOrderList(new EarnPointsOrderInfo("order-" + now,
						OFFER_APP_NAME, mCustomUserId, OFFER_POINTS, now)));
				balance.setText("Points: " + pointsManager.queryPoints());
			}
		});
		layout.addView(offer);

		Button close = new Button(activity);
		close.setText("Close");
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				wall.dismiss();
			}
		});
		layout.addView(close);

		wall.setContentView(layout);
		wall.show();
		return wall;
	}
}
