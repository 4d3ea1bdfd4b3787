/*
 * Presents the same 36 cars as a full-size gallery and moves to MainActivity when the skip button
 * is pressed or the last picture is selected. The adapter draws the large images directly, and
 * onItemSelected caches the selected name and image id as in the thumbnail screen. The click
 * handler branches on the skip button and on the gallery id, the latter opening a YouTube search
 * for the cached name through ACTION_VIEW. The wallpaper dialog and makeView keep the same
 * behaviour as in the thumbnail screen.
 */
package com.alsavik.cardic;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ViewSwitcher;

import com.mocoplex.adlib.AdlibActivity;

import net.daum.adam.publisher.AdView;

public class ImageSwitcher2 extends AdlibActivity implements AdapterView.OnItemSelectedListener,
		ViewSwitcher.ViewFactory, View.OnClickListener {

	private static String TAG = "ImageSwitcher2";
	private static String HTTP = "http://";
	private static String COUNTRY = "ko";
	private AdView adView;

	// AutoCompleteText
	AutoCompleteTextView autoCompleteTextView;

	// String value
	String str_search_memo;

	Intent webview_intent = null;
	Uri uri = null;

	String DETAULT_URL = HTTP + COUNTRY + ".m.wikipedia.org";
	String SEARCH_URL = DETAULT_URL + "/wiki?search=";
	String YOUTUBE_URL = "http://www.youtube.com/results?search_query=";
	String IMG_URL = "https://www.google.com/search?hl=ko&authuser=0&site=imghp&tbm=isch&source=hp&biw=1280&bih=685&q=";

	private ImageSwitcher mSwitcher;
	MyAd myAd;
	private RelativeLayout relativeLayout;
	/**
	 * Large-image id of the current selection, read only by the wallpaper dialog.
	 */
	int image_resouce;

	/**
	 * Indexed in step with mImageIds and mCarNameIds; here only its length is used, as the adapter
	 * count and in the end-of-show test.
	 */
	private Integer[] mThumbIds = { 
			R.drawable.spira, 
			R.drawable.chevrolet_camaro, 
			R.drawable.hyundai_genesis_coupe,
			R.drawable.lamborghini, 
			R.drawable.ford_mustang, 
			R.drawable.bmw_z4, 
			R.drawable.audi_r8,
			R.drawable.lamborghini_aventador, 
			R.drawable.datzi, 
			R.drawable.bmw_m, 
			R.drawable.porsche_cayman,
			R.drawable.lamborghini_gallardo, 
			R.drawable.px_box, 
			R.drawable.px_jagx, 
			R.drawable.ferrari_f40,
			R.drawable.mercedes_slk, 
			R.drawable.bentley_continental_gt, 
			R.drawable.maserati_quattroporte,
			R.drawable.toyota_86,
			R.drawable.bmw_m3, 
			R.drawable.porsche_993, 
			R.drawable.mercedes_c, 
			R.drawable.bugatti_veyron, 
			R.drawable.lexus_ls, 
			R.drawable.nissan350z, 
			R.drawable.mercedes_e200,
			R.drawable.lancer_evolution, 
			R.drawable.mini_countryman, 
			R.drawable.bmw_1, 
			R.drawable.ae86, 
			R.drawable.mercedes_benz_cl, 
			R.drawable.lexus_is, 
			R.drawable.lotus_evora,
			R.drawable.toyota_86, 
			R.drawable.aston_martin_db9,
			R.drawable.subaru_wrx_sti };

	private Integer[] mImageIds = { 
			R.drawable.spira_2, 
			R.drawable.chevrolet_camaro_2, 
			R.drawable.hyundai_genesis_coupe_2,
			R.drawable.lamborghini_2, 
			R.drawable.ford_mustang_2, 
			R.drawable.bmw_z4_2, 
			R.drawable.audi_r8_2,
			R.drawable.lamborghini_aventador_2, 
			R.drawable.datzi_2, 
			R.drawable.bmw_m_2, 
			R.drawable.porsche_cayman_2,
			R.drawable.lamborghini_gallardo_2, 
			R.drawable.px_box_2, 
			R.drawable.px_jagx_2, 
			R.drawable.ferrari_f40_2,
			R.drawable.mercedes_slk_2, 
			R.drawable.bentley_continental_gt_2, 
			R.drawable.maserati_quattroporte_2,
			R.drawable.toyota_86_2, 
			R.drawable.bmw_m3_2, 
			R.drawable.porsche_993_2, 
			R.drawable.mercedes_c_2, 
			R.drawable.bugatti_veyron_2, 
			R.drawable.lexus_ls_2, 
			R.drawable.nissan350z_2, 
			R.drawable.mercedes_e200_2,
			R.drawable.lancer_evolution_2, 
			R.drawable.mini_countryman_2, 
			R.drawable.bmw_1_2, 
			R.drawable.ae86_2, 
			R.drawable.mercedes_benz_cl_2, 
			R.drawable.lexus_is_2, 
			R.drawable.lotus_evora_2, 
			R.drawable.toyota_86_2,
			R.drawable.aston_martin_db9_2, 
			R.drawable.subaru_wrx_sti_2 };

	private String[] mCarNameIds = { 
			"어울림 스피라", 
			"쉐보레 카마로", 
			"현대 제네시스 쿠페",
			"람보르기니",
			"포드 머스탱", 
			"BMW Z4", 
			"아우디 R8", 
			"람보르기니 아벤타도르",
			"닷지",
			"BMW M",
			"포르쉐 카이맨",
			"람보르기니 가야르도",
			"포르쉐 박스터",
			"재규어 자동차",
			"페라리",
			"메르세데스-벤츠 SLK 클래스",
			"벤틀리 컨티넨탈 GT",
			"마세라티",
			"토요타 86",
			"BMW M3",
			"포르쉐 993",
			"메르세데스-벤츠 C 클래스",
			"부가티 베이론",
			"렉서스",
			"닛산 350Z",
			"메르세데스-벤츠",
			"미쓰비시 랜서 에볼루션",
			"BMW 미니",
			"BMW 1 시리즈",
			"토요타 AE86",
			"메르세데스-벤츠 CL 클래스",
			"렉서스 IS",
			"로터스 에보라",
			"토요타 86",
			"애스턴 마틴 DB9",
			"스바루 임프레자" };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_switcher_2);	
		
		// Ads are set up before the gallery here; setAdsContainer still follows setContentView
		// because it refers to a view id in the layout.
		MyAdlibAd myAdlibAd=new MyAdlibAd();
		myAdlibAd.initAds();
		setAdsContainer(R.id.ads);			

		Gallery g = (Gallery) findViewById(R.id.gallery);
		g.setAdapter(new ImageAdapter(this));
		// Attaches the system fade-out animation to the gallery view.
		g.setAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_out));
		g.setOnItemSelectedListener(this);	

		View skip_button = this.findViewById(R.id.skip_button);
		skip_button.setOnClickListener(this);
	}

	/**
	 * Caches the selection for the click handler and the dialog. With 36 entries, position 35
	 * satisfies position + 1 == 36 and starts MainActivity; this activity is not finished, so it
	 * stays on the back stack, and reselecting the last item starts another MainActivity.
	 */
	public void onItemSelected(AdapterView<?> parent, View v, int position,
			long id) {
		str_search_memo = mCarNameIds[position];
		image_resouce = mImageIds[position];

		// 마지막 이미지에 도달하면 메인 화면으로 이동
		if (position+1 == mThumbIds.length) {
			Intent mainintent = new Intent(this, MainActivity.class);
			startActivity(mainintent);
		}
	}

	public void onNothingSelected(AdapterView<?> parent) {
	}

	public View makeView() {
		ImageView i = new ImageView(this);
		i.setBackgroundColor(Color.BLACK);
		i.setScaleType(ImageView.ScaleType.FIT_CENTER);
		i.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
		return i;
	}

	public class ImageAdapter extends BaseAdapter {
		private Context mContext;

		public ImageAdapter(Context c) {
			mContext = c;
		}

		public int getCount() {
			return mThumbIds.length;
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Each item is a full-size picture from mImageIds sized to fill the gallery, rather than a
		 * wrap_content thumbnail.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView i = new ImageView(mContext);
			i.setImageResource(mImageIds[position]);

			i.setAdjustViewBounds(true);
			i.setLayoutParams(new Gallery.LayoutParams(
					Gallery.LayoutParams.FILL_PARENT, Gallery.LayoutParams.FILL_PARENT));
			return i;
		}
	}

	@Override
	public void onClick(View v) {
		// Both handled branches replace this WebViewActivity intent: the gallery branch with an
		// implicit ACTION_VIEW on the YouTube URL, the skip branch with an explicit MainActivity
		// intent.
		Intent webview_intent = new Intent(this, WebViewActivity.class);
		switch (v.getId()) {		
		case R.id.gallery://클릭시 유튜브 연결
			Log.i(TAG, "SEARCH_URL = " + SEARCH_URL);

			uri = Uri.parse(YOUTUBE_URL + str_search_memo);
			// ACTION_VIEW lets the system choose the app that opens the URL; the extras are
			// attached, but the receiving app decides whether to read them.
			webview_intent = new Intent(Intent.ACTION_VIEW, uri );
			webview_intent.putExtra("url", uri.toString());
			webview_intent.putExtra("search_memo", str_search_memo);
			startActivity(webview_intent);
			break;
		case  R.id.skip_button:
			Log.i(TAG, "SEARCH_URL = " + SEARCH_URL);
			webview_intent = new Intent(this, MainActivity.class);	
			startActivity(webview_intent);
			break;
		default:
			break;
		}
	}

	/**
	 * Ok applies image_resouce through WallpaperManager at the time it is pressed, and any
	 * exception is only logged.
	 */
	protected Dialog onCreateDialog(int id) {
		String title = "배경화면을 적용하시겠습니까?";

		// 배경화면
		return new AlertDialog.Builder(this)
				.setIcon(R.drawable.alert_dialog_icon)
				.setTitle(title)
				.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {								
									try {
										// 선택된 이미지 리소스를 배경화면으로 설정
										WallpaperManager
												.getInstance(ImageSwitcher2.this)
												.setResource(image_resouce);
									} catch (Exception e) {
										Log.e(TAG, "wallpaper set e", e);		
									}
							}
						})
				.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {

							}
						}).create();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// The ad view is released only when the activity is finishing, and the field is cleared so
		// it is not destroyed twice.
		if(isFinishing() && adView != null) {
			adView.destroy();
			adView = null;
		}
	}		
}
