// Part of the ad stand-in: the app's Adlib set-up, which registers no ad network here.
package com.alsavik.cardic;

public class MyAdlibAd {

	public void initAds() {
	}
}
