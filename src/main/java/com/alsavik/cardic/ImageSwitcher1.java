/*
 * Shows a horizontal strip of car thumbnails and, as each one is selected, fades the matching
 * large picture into an ImageSwitcher above it. Three parallel arrays of thumbnails, large images
 * and display names are read at the same index. onItemSelected stores the chosen name and image id
 * in fields that the click handler and the wallpaper dialog read later. Tapping the big picture or
 * a search button opens WebViewActivity on a Wikipedia, YouTube or Google image search for the
 * stored name. The background button asks for confirmation, then sets the large image as the
 * device wallpaper.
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

import java.net.URLEncoder;

import net.daum.adam.publisher.AdView;

public class ImageSwitcher1 extends AdlibActivity implements AdapterView.OnItemSelectedListener,
		ViewSwitcher.ViewFactory, View.OnClickListener {

	private static String TAG = "ImageSwitcher1";
	private static String HTTP = "http://";
	private static String COUNTRY = "ko";
	private AdView adView;

	// AutoCompleteText
	AutoCompleteTextView autoCompleteTextView;

	// String value
	String str_search_memo;

	Intent webview_intent = null;
	Uri uri = null;

	/**
	 * The base is built from HTTP and COUNTRY, giving the "ko" mobile Wikipedia host; SEARCH_URL
	 * adds the search path, and the car name is appended after it at click time.
	 */
	String DETAULT_URL = HTTP + COUNTRY + ".m.wikipedia.org";
	String SEARCH_URL = DETAULT_URL + "/wiki?search=";
	String YOUTUBE_URL = "http://www.youtube.com/results?search_query=";
	/**
	 * Of the search bases, only this one receives a URL-encoded name in onClick; its query string
	 * ends in q= so the name becomes that parameter.
	 */
	String IMG_URL = "https://www.google.com/search?hl=ko&authuser=0&site=imghp&tbm=isch&source=hp&biw=1280&bih=685&q=";

	private ImageSwitcher mSwitcher;
	MyAd myAd;
	private RelativeLayout relativeLayout;
	/**
	 * Resource id of the large image last selected in the gallery; it stays 0 until the first
	 * selection and is what the wallpaper dialog applies.
	 */
	int image_resouce;

	/**
	 * Index i here, in mImageIds and in mCarNameIds belongs to the same entry, so the three arrays
	 * must keep the same order and length (36 entries each).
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
		setContentView(R.layout.image_switcher_1);	
		
		mSwitcher = (ImageSwitcher) findViewById(R.id.switcher);
		// The factory is installed before any setImageResource call, because the switcher builds
		// its two child views through makeView and has nothing to show images in without them.
		mSwitcher.setFactory(this);
		mSwitcher.setInAnimation(AnimationUtils.loadAnimation(this,
				android.R.anim.fade_in));
		mSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this,
				android.R.anim.fade_out));
		mSwitcher.setOnClickListener(this);
		
		Gallery g = (Gallery) findViewById(R.id.gallery);
		// The adapter's count comes from mThumbIds, so every gallery position is a valid index
		// into the other two arrays only while all three match in length.
		g.setAdapter(new ImageAdapter(this));
		g.setOnItemSelectedListener(this);	

		View background_button = this.findViewById(R.id.background_button);
		background_button.setOnClickListener(this);

		View wiki_button = this.findViewById(R.id.wiki_button);
		wiki_button.setOnClickListener(this);

		View image_button = this.findViewById(R.id.image_button);
		image_button.setOnClickListener(this);

		View video_button = this.findViewById(R.id.video_button);
		video_button.setOnClickListener(this);		
		
		MyAdlibAd myAdlibAd=new MyAdlibAd();
		myAdlibAd.initAds();
		// setAdsContainer refers to a view id in the inflated layout, so it runs after
		// setContentView.
		setAdsContainer(R.id.ads);	
	}

	/**
	 * Runs whenever the gallery settles on an item: it fades in the large image and caches its
	 * name and id, so later clicks act on the current selection. Example: position 5 shows
	 * bmw_z4_2 and sets the search text to "BMW Z4".
	 */
	public void onItemSelected(AdapterView<?> parent, View v, int position,
			long id) {
		mSwitcher.setImageResource(mImageIds[position]);
		str_search_memo = mCarNameIds[position];
		image_resouce = mImageIds[position];
	}

	public void onNothingSelected(AdapterView<?> parent) {
	}

	/**
	 * Called by the switcher to create each child view; the black background with FIT_CENTER
	 * letterboxes pictures whose shape differs from the switcher's.
	 */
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
		 * A new ImageView is made on every call, ignoring convertView; adjustViewBounds keeps the
		 * thumbnail's aspect ratio within the wrap_content bounds.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView i = new ImageView(mContext);
			i.setImageResource(mThumbIds[position]);

			i.setAdjustViewBounds(true);
			i.setLayoutParams(new Gallery.LayoutParams(
					Gallery.LayoutParams.WRAP_CONTENT, Gallery.LayoutParams.WRAP_CONTENT));
			return i;
		}
	}

	@Override
	public void onClick(View v) {
		// A fresh explicit intent is built per click; each search branch passes the full URL as
		// "url" and the raw name as "search_memo".
		Intent webview_intent = new Intent(this, WebViewActivity.class);
		switch (v.getId()) {
		case R.id.switcher:// 위키위키
			Log.i(TAG, "SEARCH_URL = " + SEARCH_URL);

			// The name is appended without encoding, e.g. "BMW Z4" gives SEARCH_URL followed by
			// "BMW Z4".
			uri = Uri.parse(SEARCH_URL + str_search_memo);
			webview_intent.putExtra("url", uri.toString());
			webview_intent.putExtra("search_memo", str_search_memo);
			
			startActivity(webview_intent);
			break;
		case R.id.video_button: // 유튜브 검색결과
			Log.i(TAG, "SEARCH_URL = " + SEARCH_URL);

			uri = Uri.parse(YOUTUBE_URL + str_search_memo);
			webview_intent.putExtra("url", uri.toString());
			webview_intent.putExtra("search_memo", str_search_memo);
			startActivity(webview_intent);
			break;
		case R.id.image_button: // 구글 검색결과
			Log.i(TAG, "SEARCH_URL = " + SEARCH_URL);
			// 검색결과가 한글일 경우 Encoding 처리 필요함 Encoding 처리하여 "%" 기호로 처리
			uri = Uri.parse(IMG_URL + URLEncoder.encode(str_search_memo));
			// The URL built above ran the name through URLEncoder, which turns spaces into '+' and
			// non-ASCII characters into %-escapes, so "BMW Z4" becomes "BMW+Z4".
			webview_intent.putExtra("url", uri.toString());
			webview_intent.putExtra("search_memo", str_search_memo);
			startActivity(webview_intent);
			break;
		case R.id.wiki_button: // 위키위키
			Log.i(TAG, "SEARCH_URL = " + SEARCH_URL);
			uri = Uri.parse(SEARCH_URL + str_search_memo);
			webview_intent.putExtra("url", uri.toString());
			webview_intent.putExtra("search_memo", str_search_memo);
			startActivity(webview_intent);
			break;
		case R.id.background_button: // 달리고 있는 그림이 배경그림으로 설정
			// onCreateDialog ignores the id; the Activity creates the dialog on first use and
			// reuses it afterwards.
			showDialog(1);
			break;
		default:
			break;
		}
	}

	/**
	 * Ok reads image_resouce when it is pressed, so the wallpaper is the picture selected at that
	 * moment, not when the dialog was first built.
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
											.getInstance(ImageSwitcher1.this)
											.setResource(image_resouce);
								} catch (Exception e) {
									// Exceptions from the wallpaper service are logged and not
									// rethrown.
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

		// The ad view is released only when the activity is really finishing, not on a
		// configuration change, and the field is nulled so it is not destroyed twice.
		if(isFinishing() && adView != null) {
			adView.destroy();
			adView = null;
		}
	}		
}
