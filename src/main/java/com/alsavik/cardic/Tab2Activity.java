/*
 * Lists car models grouped into seven size classes and opens a Wikipedia search for the tapped
 * model. onCreate walks king1 through king7 in order and pairs each name with the label at the
 * matching index of country. It binds the resulting row maps through a SimpleAdapter to the shared
 * row layout, then starts the list animation and the ads. A row tap reads the name from the row's
 * TextView and passes the search URL and the name to WebViewActivity.
 */
package com.alsavik.cardic;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import net.daum.adam.publisher.AdView;

public class Tab2Activity extends AdlibListActivity {
	private static final String TAG = "Tab2Activity";

	/**
	 * Row map keys: MAN holds the model name, bound to R.id.memo_text, and COUN holds the class
	 * label, bound to R.id.country.
	 */
	private static final String MAN = "memo_text";
	private static final String COUN = "country";
	
	private static String HTTP = "http://";
	private static String COUNTRY = "ko";
	private static String DETAULT_URL = HTTP + COUNTRY + ".m.wikipedia.org";
	private static String PORTAL_URL = DETAULT_URL + "/wiki?search=";
	private static String ARTICLE_URL = DETAULT_URL + "/wiki/Special:Random";
	private static String SEARCH_URL = DETAULT_URL + "/wiki?search=";
	private static String BOOK_URL = HTTP + "en.m.wikipedia.org/wiki/Book:";
	
	private static final String[] king1 = { 
		  "기아 모닝", "쉐보레 스파크", "기아 레이", "현대 i10", "한국GM 다마스", "한국GM 라보"
    };
	
	private static final String[] king2 = { 
		  "현대 엑센트", "기아 프라이드", "쉐보레 아베오"
    };
	
	private static final String[] king3 = { 
		  "기아 K3", "현대 아반떼", "쉐보레 크루즈", "현대 i30", "기아 쏘울", "현대 벨로스터", "르노삼성 SM3", "기아 포르테"
    };
	
	private static final String[] king4 = {
		  "기아 카렌스", "현대 맥스크루즈", "현대 싼타페", "쉐보레 트랙스", "기아 스포티지", "쌍용 코란도 투리스모", "기아 모하비",
		  "쉐보레 캡티바", "쌍용 코란도C", "현대 투싼ix", "기아 쏘렌토", "쉐보레 올란도", "쌍용 렉스턴W", "현대 베라크루즈",
		  "르노삼성 QM5"
	};
	
	private static final String[] king5 = {
		  "르노삼성 SM5", "쉐보레 말리부", "기아 K5", "현대 쏘나타", "현대 i40"	  
	};
	
	private static final String[] king6 = {
		  "현대 그랜저", "현대 에쿠스", "기아 K7", "현대 제네시스", "기아 K9", "쌍용 체어맨", "르노삼성 SM7", "한국GM 알페온"
	};
	
	/**
	 * "기아 카니발" appears twice here, so it produces two separate rows that open the same search.
	 */
	private static final String[] king7 = {
		  "현대 스타렉스", "기아 카니발", "쌍용 코란도 스포츠", "기아 카니발", "기아 봉고", "현대 포터"
	};
	
	/**
	 * Seven labels, one per group: index 0 for king1 through index 6 for king7. Adding a group
	 * therefore needs both a new array and a new label here.
	 */
	private static final String[] country = { "  경형  ", "  소형  ", "  준중형  ", "  SUV/RV  ", "  중형  ", "  대형  ", "  승합/트럭  " };
	
	private AdView adView;
	private RelativeLayout relativeLayout;
	MyAd myAd;
	
	boolean isFirst = true;
	final int REQUEST_CODE = 101;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab2);
		
		String[] from = { COUN, MAN };
		int[] to = { R.id.country, R.id.memo_text };
		
		// Groups are appended in order from king1 to king7, 51 rows in all. Positions run 0-5
		// king1, 6-8 king2, 9-16 king3, 17-31 king4, 32-36 king5, 37-44 king6 and 45-50 king7.
		// Position 9, for example, is "기아 K3" with the label country[2].
		ArrayList<HashMap<String, Object>> mList = new ArrayList<HashMap<String, Object>>();
		
		for (int i = 0; i < king1.length; i++) {
			HashMap<String, Object> item = new HashMap<String, Object>();
			item.put(COUN, country[0]);
			item.put(MAN, king1[i]);
			mList.add(item);
		}

		for (int i = 0; i < king2.length; i++) {
			HashMap<String, Object> item = new HashMap<String, Object>();
			item.put(COUN, country[1]);
			item.put(MAN, king2[i]);
			mList.add(item);
		}

		for (int i = 0; i < king3.length; i++) {
			HashMap<String, Object> item = new HashMap<String, Object>();
			item.put(COUN, country[2]);
			item.put(MAN, king3[i]);
			mList.add(item);
		}

		for (int i = 0; i < king4.length; i++) {
			HashMap<String, Object> item = new HashMap<String, Object>();
			item.put(COUN, country[3]);
			item.put(MAN, king4[i]);
			mList.add(item);
		}

		for (int i = 0; i < king5.length; i++) {
			HashMap<String, Object> item = new HashMap<String, Object>();
			item.put(COUN, country[4]);
			item.put(MAN, king5[i]);
			mList.add(item);
		}
		
		for (int i = 0; i < king6.length; i++) {
			HashMap<String, Object> item = new HashMap<String, Object>();
			item.put(COUN, country[5]);
			item.put(MAN, king6[i]);
			mList.add(item);
		}
		
		for (int i = 0; i < king7.length; i++) {
			HashMap<String, Object> item = new HashMap<String, Object>();
			item.put(COUN, country[6]);
			item.put(MAN, king7[i]);
			mList.add(item);
		}
		
		// Uses the same row layout as the other tab, so it must contain TextViews with the ids
		// country and memo_text.
		ListAdapter adapter = new SimpleAdapter(this, mList, R.layout.three_list_item, from, to);
		
		setListAdapter(adapter);
		
		MyAnimation myAnimation = new MyAnimation();
		myAnimation.onListAnimation(getListView());
		
		MyAdlibAd myAdlibAd = new MyAdlibAd();
		myAdlibAd.initAds();
		// Names R.id.ads, which is in activity_tab2 set above, as the container for the banner.
		setAdsContainer(R.id.ads);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true with nothing added leaves the options menu empty.
		return true;
	}
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);

		Log.i(TAG, "onListItemClick id : " + id);
		Log.i(TAG, "onListItemClick v.getId : " + v.getId());
		Log.i(TAG, "onListItemClick position : " + position);
		Log.i(TAG, "onClick : " + v);

		// The cast requires the row layout's root to be a LinearLayout.
		LinearLayout ll = (LinearLayout) v;

		TextView country = (TextView) ll.findViewById(R.id.country);
		TextView t = (TextView) ll.findViewById(R.id.memo_text);

		Log.i(TAG, "onClick : " + country.getText());
		Log.i(TAG, "onClick : " + t.getText());
		
		// The displayed name, for example "현대 아반떼", is appended to PORTAL_URL as the url extra and
		// is also sent on its own as search_memo.
		String str_text = t.getText().toString();
		
		Intent i6 = new Intent(this, WebViewActivity.class);
		i6.putExtra("url", PORTAL_URL + str_text);
		i6.putExtra("search_memo", str_text);
		startActivity(i6);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// The ad view is released only when the activity is finishing, not when it is restarted
		// for a configuration change.
		if(this.isFinishing()){
			if (adView != null) {
				adView.destroy();
				adView = null;
			}
		}
	}
}
