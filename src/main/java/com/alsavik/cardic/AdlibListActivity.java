/*
 * Ties an AdlibManager ad library to a list screen's lifecycle. onCreate builds the manager, and
 * the resume, pause and destroy callbacks forward to it. The public methods pass banner,
 * interstitial, full-banner and version-check requests straight through to it, supplying this
 * activity where the manager needs a context.
 */
package com.alsavik.cardic;

import android.app.ListActivity;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;

import com.mocoplex.adlib.AdlibAdViewContainer;
import com.mocoplex.adlib.AdlibManager;

public class AdlibListActivity extends ListActivity {

	/**
	 * Stays null until onCreate runs, so a subclass must call super.onCreate before using any of
	 * the public ad methods.
	 */
	protected AdlibManager _amanager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_amanager = new AdlibManager();
		_amanager.onCreate(this);
	}

	@Override
	protected void onResume() {
		// The manager gets each resume, pause and destroy call before the framework's own callback
		// runs.
		_amanager.onResume(this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		_amanager.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		_amanager.onDestroy(this);
		super.onDestroy();
	}

	/**
	 * 애드립 배너를 화면에 표시하도록 합니다.
	 * 
	 * @param $ResId
	 *            :: 애드립 배너를 표시할 레이아웃의 ID를 입력합니다.
	 */
	public void setAdsContainer(int $ResId) {
		_amanager.setAdsContainer($ResId);
	}

	/**
	 * 사용자가 생성한 AdlibAdViewContainer 를 화면에 바인드합니다.
	 * 
	 * @param $adcontainer
	 */
	public void bindAdsContainer(AdlibAdViewContainer $adcontainer) {
		_amanager.bindAdsContainer($adcontainer);
	}

	/**
	 * 인터스티셜 광고를 노출합니다.
	 */
	public void loadInterstitialAd() {
		_amanager.loadInterstitialAd(this);
	}

	public void loadInterstitialAd(Handler $handler) {
		_amanager.loadInterstitialAd(this, $handler);
	}

	/**
	 * 
	 * 인터스터셜 형태로 노출될 뷰를 획득합니다.<br />
	 * 
	 * @param width
	 * @param height
	 */
	public void getInterstitialView(int width, int height, Handler $handler) {
		_amanager.getInterstitialView(this, width, height, $handler);
	}

	public void loadFullBanner(ViewGroup $view, Handler $handler) {
		_amanager.loadFullBanner(this, $view, $handler);
	}

	public void setVersionCheckingListner(
			AdlibManager.AdlibVersionCheckingListener $listener) {
		_amanager.setVersionCheckingListner($listener);
	}

	public void destroyAdsContainer() {
		_amanager.destroyAdsContainer();
	}
}
