// Stand-in for the Adlib ad SDK's activity: a plain Activity whose ads container shows no ad.
package com.mocoplex.adlib;

import android.app.Activity;

public class AdlibActivity extends Activity {

	public void setAdsContainer(int resId) {
	}
}
