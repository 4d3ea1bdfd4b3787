/*
 * Builds a two-column list of car names grouped by vehicle class, and opens a Wikipedia search for
 * the tapped name. onCreate flattens the seven king arrays, in order, into row maps keyed by COUN
 * and MAN and binds them through a SimpleAdapter. onListItemClick reads the name back from the
 * clicked row's views and passes a search URL plus the plain text to WebViewActivity.
 */
package com.alsavik.cardic;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import net.daum.adam.publisher.AdView;

public class Tab3Activity extends AdlibListActivity {

	private static final String COUNTRY = "ko";
	private static final String HTTP = "http://";
	private static final String TAG = "Tab3Activity";
	private static final String DETAULT_URL = HTTP + COUNTRY
			+ ".m.wikipedia.org";
	/**
	 * onListItemClick appends the clicked row's text to this prefix unchanged, giving a Korean
	 * mobile Wikipedia search for that name.
	 */
	private static final String PORTAL_URL = DETAULT_URL + "/wiki?search=";

	private AdView adView;
	private RelativeLayout relativeLayout;
	boolean isFirst = true;
	final int REQUEST_CODE = 101;
	MyAd myAd;

	private static final String COUN = "country";
	private static final String MAN = "memo_text";

	private static final String[] king1 = { "폭스바겐 업", "스마트 포투" };
	private static final String[] king2 = { "메르세데스-벤츠 A 클래스", "BMW 1 시리즈",
			"폭스바겐", "피아트", "푸조", "미니 쿠퍼", "아우디", "닛산 마치", "혼다 CR-Z" };
	private static final String[] king3 = { "BMW 3 시리즈", "아우디 A4",
			"폭스바겐 골프", "폭스바겐 제타", "렉서스 IS", "혼다 시빅", "토요타 프리우스", "캐딜락", "렉서스 IS",
			"메르세데스-벤츠 C 클래스", "혼다 인사이트", "토요타 코롤라" };
	private static final String[] king4 = { "르노 캡쳐", "랜드 로버", "폭스바겐 티구안",
			"메르세데스-벤츠 GLK 클래스", "BMW X5", "미니 컨트리맨", "포르쉐 카이엔", "폭스바겐 투아렉",
			"BMW M", "혼다 CR-V", "포르쉐 카이엔", "벤츠 M 클래스", "포드", "아우디 Q7", "지프 (자동차)",
			"토요타 시에나", "캐딜락 에스컬레이드", "렉서스 RX", "캐딜락", "볼보", "인피니티", "BMW X5",
			"미쓰비시 아웃랜더", "미쓰비시 파제로", "포르쉐 카이엔", "토요타 시에나", "스바루" };

	private static final String[] king5 = { "BMW 5 시리즈", "아우디 A6", "폭스바겐 CC",
			"메르세데스-벤츠 C 클래스", "폭스바겐 파사트", "혼다 어코드", "토요타 캠리",
			"메르세데스-벤츠 CLS 클래스", "렉서스 ES", "닛산 알티마", "렉서스 GS", "토요타 캠리",
			"메르세데스-벤츠 CLS 클래스", "미쓰비시 랜서 에볼루션" };
	private static final String[] king6 = { "재규어 XJ220", "뷰익 라크로스", "롤스로이스 자동차",
			"포르쉐 파나메라", "포드", "토요타 자동차", "크라이슬러", "재규어 자동차", "인피니티 M",
			"아우디 A8", "볼보 S80", "메르세데스-벤츠 S 클래스", "마세라티", "링컨 타운카",
			"롤스로이스 자동차", "렉서스 LS", "BMW 7시리즈", "홀덴", "폭스바겐", "캐딜락", "벤틀리 컨티넨탈",
			"벤틀리", "메르세데스-벤츠 CLS 클래스", "롤스로이스 자동차", "닷지 차저", "마이바흐" };
	private static final String[] king7 = { "포드", "메르세데스-벤츠", "홀덴", "미쓰비시 자동차 공업",
			"닷지 다코타" };

	/**
	 * One label per king array: index 0 goes with king1 and index 6 with king7. The padding spaces
	 * are displayed as part of the label.
	 */
	private static final String[] country = { "  경형  ", "  소형  ", "  준중형  ",
			"  SUV/RV  ", "  중형  ", "  대형  ", "  승합/트럭  " };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab3);

		// SimpleAdapter binds from[i] to to[i], so these two arrays must keep the same length and
		// order as the keys put into each row map.
		String[] from = { COUN, MAN };
		int[] to = { R.id.country, R.id.memo_text };

		// array type뿐만 아니라 object type으로 자유롭게 지정 할 수 있는 collection이다
		ArrayList<HashMap<String, Object>> mList = new ArrayList<HashMap<String, Object>>();
		HashMap<String, Object> item;

		// Rows are appended group by group, so list positions follow array order: king1 fills
		// positions 0 to 1, king2 positions 2 to 10, king3 positions 11 to 22, and so on.
		for (int i = 0; i < king1.length; i++) {
			item = new HashMap<String, Object>();
			item.put(COUN, country[0]);
			item.put(MAN, king1[i]);
			mList.add(item);
		}

		for (int i = 0; i < king2.length; i++) {
			item = new HashMap<String, Object>();
			item.put(COUN, country[1]);
			item.put(MAN, king2[i]);
			mList.add(item);
		}

		for (int i = 0; i < king3.length; i++) {
			item = new HashMap<String, Object>();
			item.put(COUN, country[2]);
			item.put(MAN, king3[i]);
			mList.add(item);
		}

		for (int i = 0; i < king4.length; i++) {
			item = new HashMap<String, Object>();
			item.put(COUN, country[3]);
			item.put(MAN, king4[i]);
			mList.add(item);
		}
		for (int i = 0; i < king5.length; i++) {
			item = new HashMap<String, Object>();
			item.put(COUN, country[4]);
			item.put(MAN, king5[i]);
			mList.add(item);
		}

		for (int i = 0; i < king6.length; i++) {
			item = new HashMap<String, Object>();
			item.put(COUN, country[5]);
			item.put(MAN, king6[i]);
			mList.add(item);
		}

		for (int i = 0; i < king7.length; i++) {
			item = new HashMap<String, Object>();
			item.put(COUN, country[6]);
			item.put(MAN, king7[i]);
			mList.add(item);
		}

		// Each row inflates three_list_item and sets the two mapped values as the text of its
		// TextViews.
		SimpleAdapter simpleAdapter = new SimpleAdapter(this, mList,
				R.layout.three_list_item, from, to);
		setListAdapter(simpleAdapter);

		MyAnimation myAnimation = new MyAnimation();
		myAnimation.onListAnimation(getListView());

		MyAdlibAd myAdlibAd = new MyAdlibAd();
		myAdlibAd.initAds();
		setAdsContainer(R.id.ads);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true without adding items still lets the menu be shown, and it stays empty.
		return true;
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);

		Log.i(TAG, "onListItemClick id : " + id);
		Log.i(TAG, "onListItemClick v.getId : " + v.getId());
		Log.i(TAG, "onListItemClick position : " + position);

		Log.i(TAG, "onClick : " + v);

		// LinearLayout을 얻어오고, 이를 이용하여 그 안의 자식 뷰를 ID를 이용해 사용한다
		LinearLayout ll = (LinearLayout) v;
		TextView country = (TextView) ll.findViewById(R.id.country);
		TextView t = (TextView) ll.findViewById(R.id.memo_text);

		Log.i(TAG, "onClick : " + country.getText());
		Log.i(TAG, "onClick : " + t.getText());
		// The search term comes from the displayed TextView rather than the adapter's map. For
		// example, tapping position 11 searches for the first king3 name.
		String str_text = t.getText().toString();
		Intent intent = new Intent(this, WebViewActivity.class);
		intent.putExtra("url", PORTAL_URL+str_text);
		intent.putExtra("search_memo", str_text);
		startActivity(intent);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The ad view is released only when the activity is really finishing, not when it is
		// destroyed to be recreated, such as on rotation.
		if (isFinishing()) {
			if (adView != null) {
				adView.destroy();
				adView = null;
			}
		}
	}

}
