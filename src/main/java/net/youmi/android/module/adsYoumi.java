/*
 * Bridges JavaScript calls from a hybrid web view to the ad and offer wall SDK singletons. Each
 * jsmethod_ reads its parameters from the module context, validates them and calls the SDK. It
 * answers through the same context with a success object or an error object, and catches Throwable
 * so that a failing SDK call still gets an unknown-error reply. initWall sets a static flag that
 * release checks before tearing down offer wall listeners. Close listeners stored by setListener
 * are handed to showWall each time a wall opens.
 */
package net.youmi.android.module;

import android.graphics.Color;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.annotation.UzJavascriptMethod;
import com.uzmap.pkg.uzcore.annotation.UzJavascriptProperty;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import net.youmi.android.AdManager;
import net.youmi.android.module.of.points.PointsChangeListenerManager;
import net.youmi.android.module.of.points.PointsEarnListenerManager;
import net.youmi.android.module.of.wallclose.DialogOfferWallCloseListener;
import net.youmi.android.module.of.wallclose.FullScreenOfferWallCloseListener;
import net.youmi.android.module.resp.err.InvalidParamJSONObject;
import net.youmi.android.module.resp.err.UnknownErrorJSONObject;
import net.youmi.android.module.resp.success.SuccessJSONObject;
import net.youmi.android.module.type.AdType;
import net.youmi.android.module.type.ListenerType;
import net.youmi.android.module.util.StringUtil;
import net.youmi.android.module.util.log.ALog;
import net.youmi.android.offers.OffersBrowserConfig;
import net.youmi.android.offers.OffersManager;
import net.youmi.android.offers.PointsManager;

import org.json.JSONObject;

public class adsYoumi extends UZModule {

	/**
	 * Passed to every full-screen showWall call. It is null until a FULLSCREEN_OFFERWALL_CLOSE
	 * listener is set, and cleared by removeListener or release.
	 */
	private FullScreenOfferWallCloseListener mFullScreenOfferWallCloseListener;
	/**
	 * Passed to both dialog showWall variants. It is null until a DIALOG_OFFERWALL_CLOSE listener
	 * is set, and cleared by removeListener or release.
	 */
	private DialogOfferWallCloseListener mDialogOfferWallCloseListener;

	/**
	 * Static, so it is shared by every module instance in the process. initWall sets it after
	 * onAppLaunch, and release reads it to decide whether offer wall cleanup is needed.
	 */
	private static boolean isDeveloperUsingOfferWall = false;

	public adsYoumi(UZWebView webview) {
		super(webview);
	}

	/**
	 * 初始化
	 */
	@UzJavascriptMethod
	public void jsmethod_init(UZModuleContext moduleContext) {
		try {
			String appId = null;
			String appSecret = null;
			boolean isTestModel = false;
			String errorMsg = null;
			// A call with no parameters takes credentials from this module's feature entries in
			// the app config; otherwise the call's own appId, appSecret and isTestModel are used.
			// A missing isTestModel feature value parses as false, because Boolean.parseBoolean
			// returns false for null.
			if (moduleContext.empty()) {
				String featureName = "adsYoumi";
				appId = getFeatureValue(featureName, "appId");
				appSecret = getFeatureValue(featureName, "appSecret");
				isTestModel = Boolean.parseBoolean(getFeatureValue(featureName, "isTestModel"));
				if (StringUtil.isNullOrEmpty(appId, appSecret)) {
					// The two different messages let the caller tell a config problem apart from a
					// bad call argument.
					errorMsg = "Invalid ads Youmi Feature Params, please check out your config.xml";
				}
			} else {
				appId = moduleContext.optString("appId");
				appSecret = moduleContext.optString("appSecret");
				isTestModel = moduleContext.optBoolean("isTestModel");
				if (StringUtil.isNullOrEmpty(appId, appSecret)) {
					errorMsg = "Invalid Params";
				}
			}

			// errorMsg doubles as the failure flag: the SDK is initialized only while it is still
			// null or empty.
			if (!StringUtil.isNullOrEmpty(errorMsg)) {
				ALog.e(errorMsg);
				moduleContext.error(null, new InvalidParamJSONObject(errorMsg), true);
			} else {
				AdManager.getInstance(moduleContext.getContext()).init(appId, appSecret, isTestModel);
				// Success is reported through error() with a null error object, as several other
				// methods here also do.
				moduleContext.error(new SuccessJSONObject(), null, true);
			}
		} catch (Throwable e) {
			ALog.e(e);
			moduleContext.error(null, new UnknownErrorJSONObject(), true);
		}
	}

	/**
	 * 设置全局配置项
	 */
	@UzJavascriptMethod
	public void jsmethod_setGlobalConfig(UZModuleContext moduleContext) {
		try {
			// Each option is applied only when its key is present, so omitted keys leave the SDK's
			// current setting as it was.
			if (moduleContext.isNull("enableDebugLog") == false) {
				boolean enable = moduleContext.optBoolean("enableDebugLog");
				AdManager.getInstance(moduleContext.getContext()).setEnableDebugLog(enable);
			}

			if (moduleContext.isNull("enableDownloadTips") == false) {
				boolean enable = moduleContext.optBoolean("enableDownloadTips");
				AdManager.getInstance(moduleContext.getContext()).setIsDownloadTipsDisplayOnNotification(enable);
			}

			if (moduleContext.isNull("enableInstalledTips") == false) {
				boolean enable = moduleContext.optBoolean("enableInstalledTips");
				AdManager.getInstance(moduleContext.getContext()).setIsInstallationSuccessTipsDisplayOnNotification(
						enable);
			}

			moduleContext.error(new SuccessJSONObject(), null, true);
		} catch (Throwable e) {
			ALog.e(e);
			moduleContext.error(null, new UnknownErrorJSONObject(), true);
		}
	}

	/**
	 * 应用退出
	 */
	@UzJavascriptMethod
	public void jsmethod_release(UZModuleContext moduleContext) {
		try {
			// Cleanup runs only if initWall has succeeded at some point in this process; otherwise
			// release just reports success.
			if (isDeveloperUsingOfferWall) {
				OffersManager.getInstance(getContext()).onAppExit();

				PointsChangeListenerManager.removeAllListener(getContext());

				PointsEarnListenerManager.removeAllListener(getContext());

				// Dropping both close listeners means a later showWall passes null until
				// setListener registers new ones.
				mFullScreenOfferWallCloseListener = null;

				mDialogOfferWallCloseListener = null;
			}

			moduleContext.error(new SuccessJSONObject(), null, true);
		} catch (Throwable e) {
			ALog.e(e);
			moduleContext.error(null, new UnknownErrorJSONObject(), true);
		}
	}

	/**
	 * 初始化积分墙
	 */
	@UzJavascriptMethod
	public void jsmethod_initWall(UZModuleContext moduleContext) {
		try {
			// isUsingServerCallBack is required even when its value is false; without it nothing
			// is initialized.
			if (moduleContext.isNull("isUsingServerCallBack")) {
				ALog.e("Invalid Param");
				moduleContext.error(null, new InvalidParamJSONObject(), true);
			} else {
				boolean isUsingServerCallBack = moduleContext.optBoolean("isUsingServerCallBack");
				if (isUsingServerCallBack) {
					// userId is optional. When present it must be non-empty and at most 50
					// characters. A 51-character id returns an error before onAppLaunch, leaving
					// the offer wall uninitialized and the flag unset.
					if (moduleContext.isNull("userId") == false) {
						String userId = moduleContext.optString("userId");

						if (StringUtil.isNullOrEmpty(userId) || userId.length() > 50) {
							ALog.e("Invalid Param");
							moduleContext.error(null, new InvalidParamJSONObject(), true);
							return;
						} else {
							OffersManager.getInstance(getContext()).setCustomUserId(userId);
						}
					}

					OffersManager.getInstance(moduleContext.getContext()).setUsingServerCallBack(true);
				}

				// onAppLaunch runs in both branches. Only after it returns is the flag set, so
				// release knows cleanup is needed.
				OffersManager.getInstance(getContext()).onAppLaunch();
				isDeveloperUsingOfferWall = true;

				moduleContext.error(new SuccessJSONObject(), null, true);
			}
		} catch (Throwable e) {
			ALog.e(e);
			moduleContext.error(null, new UnknownErrorJSONObject(), true);
		}
	}

	/**
	 * 显示积分墙
	 */
	@UzJavascriptMethod
	public void jsmethod_showWall(UZModuleContext moduleContext) {
		try {
			if (moduleContext.isNull("type")) {
				ALog.e("Invalid Param");
				moduleContext.error(null, new InvalidParamJSONObject(), true);
			} else {
				// A type that is not an integer reads as -1, matches neither wall type, and is
				// rejected below.
				int offerWallType = moduleContext.optInt("type", -1);
				if (offerWallType != jsget_OfferWall() && offerWallType != jsget_OfferWallDialog()) {
					ALog.e("Invalid Param");
					moduleContext.error(null, new InvalidParamJSONObject(), true);
				} else {

					// The switch needs no default, because the check above lets through only the
					// two wall types.
					switch (offerWallType) {
					case AdType.OFFERWALL:
						OffersManager.getInstance(getContext()).showOffersWall(mFullScreenOfferWallCloseListener);
						break;

					case AdType.OFFERWALL_DIALOG:
						boolean isUsingDefaultDialogSize = true;
						int dialogWidth = 0;
						int dialogHeight = 0;
						// A custom size is used only when both w and h are present. For example,
						// type dialog with w 300 and no h falls back to the default dialog size.
						if (moduleContext.isNull("w") == false && moduleContext.isNull("h") == false) {
							isUsingDefaultDialogSize = false;
							dialogWidth = moduleContext.optInt("w");
							dialogHeight = moduleContext.optInt("h");
						}

						if (isUsingDefaultDialogSize) {
							OffersManager.getInstance(getContext()).showOffersWallDialog(mContext,
									mDialogOfferWallCloseListener);
						} else {
							OffersManager.getInstance(getContext()).showOffersWallDialog(mContext, dialogWidth,
									dialogHeight, mDialogOfferWallCloseListener);
						}

						break;
					}

					JSONObject result = new SuccessJSONObject();
					// The reply carries type 0 alongside the success fields.
					result.put("type", 0);
					moduleContext.success(result, true);
				}
			}
		} catch (Throwable e) {
			ALog.e(e);
			moduleContext.error(null, new UnknownErrorJSONObject(), true);
		}
	}

	/**
	 * 设置积分墙展示配置项
	 */
	@UzJavascriptMethod
	public void jsmethod_setWallBrowserConfig(UZModuleContext moduleContext) {
		try {
			// Options are applied in order, and a failure returns at once, so options applied
			// earlier stay in effect. For example, a valid title with bg "red" sets the title and
			// then reports an invalid parameter.
			if (moduleContext.isNull("title") == false) {
				String title = moduleContext.optString("title");
				if (StringUtil.isNullOrEmpty(title)) {
					ALog.e("Invalid Param");
					moduleContext.error(null, new InvalidParamJSONObject(), true);
					return;
				} else {
					OffersBrowserConfig.getInstance(moduleContext.getContext()).setBrowserTitleText(title);
				}
			}

			if (moduleContext.isNull("bg") == false) {
				String bgColor = moduleContext.optString("bg");
				// Only the leading "#" is checked here. A value such as "#zz" passes, then
				// Color.parseColor throws IllegalArgumentException, which the catch below reports
				// as an unknown error.
				if (StringUtil.isNullOrEmpty(bgColor) || bgColor.startsWith("#") == false) {
					ALog.e("Invalid Param");
					moduleContext.error(null, new InvalidParamJSONObject(), true);
					return;
				} else {
					OffersBrowserConfig.getInstance(moduleContext.getContext()).setBrowserTitleBackgroundColor(
							Color.parseColor(bgColor));
				}
			}

			if (moduleContext.isNull("isShowPointsBalance") == false) {
				boolean isShowPointsBalance = moduleContext.optBoolean("isShowPointsBalance");
				OffersBrowserConfig.getInstance(moduleContext.getContext()).setPointsLayoutVisibility(
						isShowPointsBalance);
			}

			moduleContext.success(new SuccessJSONObject(), true);
		} catch (Throwable e) {
			ALog.e(e);
			moduleContext.error(null, new UnknownErrorJSONObject(), true);
		}
	}

	/**
	 * 查询积分
	 */
	@UzJavascriptMethod
	public void jsmethod_queryPoints(UZModuleContext moduleContext) {
		try {
			// The balance comes back from the SDK as a float and is returned under the key points.
			float points = PointsManager.getInstance(getContext()).queryPoints();
			JSONObject result = new SuccessJSONObject();
			result.put("points", points);
			moduleContext.success(result, true);
		} catch (Throwable e) {
			ALog.e(e);
			moduleContext.error(null, new UnknownErrorJSONObject(), true);
		}
	}

	/**
	 * 增加积分
	 */
	@UzJavascriptMethod
	public void jsmethod_awardPoints(UZModuleContext moduleContext) {
		try {
			if (moduleContext.isNull("points")) {
				ALog.e("Invalid Param");
				moduleContext.error(null, new InvalidParamJSONObject(), true);
			} else {
				// The value is read as a double and narrowed to float. The SDK's boolean result is
				// reported as 1 or 0 inside the success object.
				float points = (float) moduleContext.optDouble("points");
				boolean result = PointsManager.getInstance(getContext()).awardPoints(points);
				moduleContext.success(new SuccessJSONObject(result ? 1 : 0), true);
			}
		} catch (Throwable e) {
			ALog.e(e);
			moduleContext.error(null, new UnknownErrorJSONObject(), true);
		}
	}

	/**
	 * 消耗积分
	 */
	@UzJavascriptMethod
	public void jsmethod_spendPoints(UZModuleContext moduleContext) {
		try {
			if (moduleContext.isNull("points")) {
				ALog.e("Invalid Param");
				moduleContext.error(null, new InvalidParamJSONObject(), true);
			} else {
				// Same conversion as awardPoints: float points in, and the boolean outcome
				// reported as 1 or 0.
				float points = (float) moduleContext.optDouble("points");
				boolean result = PointsManager.getInstance(getContext()).spendPoints(points);
				moduleContext.success(new SuccessJSONObject(result ? 1 : 0), true);
			}
		} catch (Throwable e) {
			ALog.e(e);
			moduleContext.error(null, new UnknownErrorJSONObject(), true);
		}
	}

	/**
	 * 添加监听器
	 */
	@UzJavascriptMethod
	public void jsmethod_setListener(UZModuleContext moduleContext) {
		try {
			// Both keys must be present, and listenerId must also be non-empty. The id is echoed
			// back in the reply but not used to key the registration.
			if (moduleContext.isNull("listenerType") || moduleContext.isNull("listenerId")) {
				ALog.e("Invalid Param");
				moduleContext.error(null, new InvalidParamJSONObject(), true);
			} else {
				String listenerId = moduleContext.optString("listenerId");
				if (StringUtil.isNullOrEmpty(listenerId)) {
					ALog.e("Invalid Param");
					moduleContext.error(null, new InvalidParamJSONObject(), true);
				} else {

					// A type that is not an integer reads as -1 and is rejected. Any other number
					// outside the four cases registers nothing but still gets the success reply
					// below.
					int listenerType = moduleContext.optInt("listenerType", -1);
					switch (listenerType) {
					case -1:
						ALog.e("Invalid Param");
						moduleContext.error(null, new InvalidParamJSONObject(), true);
						return;
					case ListenerType.POINTS_CHANGE:
						// The module context of this call is handed to the manager, so points
						// events are delivered through this call's callback.
						PointsChangeListenerManager.addPointsChangeListener(getContext(), moduleContext);
						break;
					case ListenerType.POINTS_EARN:
						PointsEarnListenerManager.addPointsEarnListener(getContext(), moduleContext);
						break;

					case ListenerType.FULLSCREEN_OFFERWALL_CLOSE:
						// Only one full-screen close listener is held: a new registration replaces
						// the previous one.
						mFullScreenOfferWallCloseListener = new FullScreenOfferWallCloseListener(moduleContext);
						break;

					case ListenerType.DIALOG_OFFERWALL_CLOSE:
						// Likewise, only one dialog close listener is held, and a new registration
						// replaces it.
						mDialogOfferWallCloseListener = new DialogOfferWallCloseListener(moduleContext);
						break;
					}

					JSONObject result = new SuccessJSONObject();
					result.put("listenerId", listenerId);
					result.put("listenerType", listenerType);
					result.put("type", 0);

					// This is the only reply in the module that passes false as the last argument;
					// all others pass true.
					moduleContext.success(result, false);
				}

			}
		} catch (Throwable e) {
			ALog.e(e);
			moduleContext.error(null, new UnknownErrorJSONObject(), true);
		}
	}

	/**
	 * 移除监听
	 */
	@UzJavascriptMethod
	public void jsmethod_removeListener(UZModuleContext moduleContext) {
		try {

			if (moduleContext.isNull("listenerType") || moduleContext.isNull("listenerId")) {
				ALog.e("Invalid Param");
				moduleContext.error(null, new InvalidParamJSONObject(), true);
			} else {
				String listenerId = moduleContext.optString("listenerId");
				if (StringUtil.isNullOrEmpty(listenerId)) {
					ALog.e("Invalid Param");
					moduleContext.error(null, new InvalidParamJSONObject(), true);
				} else {
					int type = moduleContext.optInt("listenerType", -1);
					switch (type) {
					case -1:
						ALog.e("Invalid Param");
						moduleContext.error(null, new InvalidParamJSONObject(), true);
						return;
					case ListenerType.POINTS_CHANGE:
						// Removal passes the module context of this call, not the one used when
						// the listener was added.
						PointsChangeListenerManager.removePointsChangeListener(getContext(), moduleContext);
						break;
					case ListenerType.POINTS_EARN:
						PointsEarnListenerManager.removePointsEarnListener(getContext(), moduleContext);
						break;

					case ListenerType.FULLSCREEN_OFFERWALL_CLOSE:
						// Clearing the field means the next full-screen showWall passes a null
						// listener.
						mFullScreenOfferWallCloseListener = null;
						break;

					case ListenerType.DIALOG_OFFERWALL_CLOSE:
						mDialogOfferWallCloseListener = null;
						break;
					}

					moduleContext.success(new SuccessJSONObject(), true);
				}
			}
		} catch (Throwable e) {
			ALog.e(e);
			moduleContext.error(null, new UnknownErrorJSONObject(), true);
		}
	}

	/**
	 * 积分墙类型-全屏积分墙
	 */
	@UzJavascriptProperty
	public int jsget_OfferWall() {
		// showWall compares the requested type against this value and jsget_OfferWallDialog.
		return AdType.OFFERWALL;
	}

	/**
	 * 积分墙类型-对话框积分墙
	 */
	@UzJavascriptProperty
	public int jsget_OfferWallDialog() {
		return AdType.OFFERWALL_DIALOG;
	}

	/**
	 * 监听器类型：
	 */
	@UzJavascriptProperty
	public int jsget_PointsChangeListener() {
		// These four values are the type codes that setListener and removeListener switch on.
		return ListenerType.POINTS_CHANGE;
	}

	@UzJavascriptProperty
	public int jsget_PointsEarnListener() {
		return ListenerType.POINTS_EARN;
	}

	@UzJavascriptProperty
	public int jsget_FullScreenOfferWallCloseListener() {
		return ListenerType.FULLSCREEN_OFFERWALL_CLOSE;
	}

	@UzJavascriptProperty
	public int jsget_DialogOfferWallCloseListener() {
		return ListenerType.DIALOG_OFFERWALL_CLOSE;
	}

}
