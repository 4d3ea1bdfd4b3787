// Stand-in for the Adlib ad SDK's manager: it keeps the app's ad calls running, and fetches and
// shows no ad.
package com.mocoplex.adlib;

import android.app.Activity;
import android.os.Handler;
import android.view.ViewGroup;

public class AdlibManager {

	public interface AdlibVersionCheckingListener {
	}

	public void onCreate(Activity activity) {
	}

	public void onResume(Activity activity) {
	}

	public void onPause() {
	}

	public void onDestroy(Activity activity) {
	}

	public void setAdsContainer(int resId) {
	}

	public void bindAdsContainer(AdlibAdViewContainer container) {
	}

	public void loadInterstitialAd(Activity activity) {
	}

	public void loadInterstitialAd(Activity activity, Handler handler) {
	}

	public void getInterstitialView(Activity activity, int width, int height, Handler handler) {
	}

	public void loadFullBanner(Activity activity, ViewGroup view, Handler handler) {
	}

	public void setVersionCheckingListner(AdlibVersionCheckingListener listener) {
	}

	public void destroyAdsContainer() {
	}
}
