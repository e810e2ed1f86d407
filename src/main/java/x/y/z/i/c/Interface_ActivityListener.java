/*
 * Serializable listener taken by IOffersManager showOffersWall and showShareWall overloads, given
 * a Context on activity destroy.
 */
package x.y.z.i.c;

import android.content.Context;

import java.io.Serializable;

public interface Interface_ActivityListener extends Serializable {
	/**
	 * 当Activity onDestroy的时候，回调该方法<br>
	 * 预留方法，开发者不需要关注
	 *
	 * @param context
	 */
	void onActivityDestroy(Context context);
}
