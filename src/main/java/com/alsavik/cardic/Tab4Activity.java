/*
 * Lists car makers labeled as domestic or imported, and opens a Wikipedia search for the tapped
 * maker. onCreate adds king1 rows with the first country label, then king2 rows with the second,
 * and binds them through a SimpleAdapter. onListItemClick reads the maker name from the row view
 * and starts WebViewActivity with the search URL and that text.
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

public class Tab4Activity extends AdlibListActivity {

	private static final String COUNTRY = "ko";
	private static final String HTTP = "http://";
	private static final String TAG = "Tab3Activity";
	private static final String DETAULT_URL = HTTP + COUNTRY
			+ ".m.wikipedia.org";
	private static final String PORTAL_URL = DETAULT_URL + "/wiki?search=";

	private AdView adView;
	private RelativeLayout relativeLayout;
	boolean isFirst = true;
	final int REQUEST_CODE = 101;
	MyAd myAd;

	private static final String MAN = "memo_text";
	private static final String COUN = "country";
	private static final String ROLE = "number";

	private static final String[] king1 = { "현대자동차", "기아자동차", "쉐보레", "르노삼성자동차",
			"쌍용자동차", "한국지엠" };
	private static final String[] king2 = { "BMW", "닛산", "닷지", "람보르기니",
			"랜드 로버", "렉서스", "로터스 자동차", "롤스로이스 자동차", "르노", "링컨 자동차", "마세라티",
			"마이바흐", "마쓰다", "미니", "미쓰비시 자동차", "메르세데스-벤츠", "벤틀리", "볼보",
			"뷰익", "사브", "새턴 (자동차)", "스바루", "스즈키", "PSA 푸조 시트로엥", "아우디",
			"알파 로메오", "애스턴 마틴", "인피니티", "재규어 자동차", "지프 (자동차)", "캐딜락",
			"크라이슬러", "토요타 자동차", "페라리", "포드", "포르쉐", "폭스바겐", "폰티액",
			"푸조", "피아트", "허머", "혼다", "홀덴" };

	private static final String[] country = { "  국산  ", "  수입  " };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab4);
		// ROLE is bound to R.id.number, but no row map below puts a ROLE entry, so that view gets
		// no value from the row data.
		String[] from = { COUN, ROLE, MAN };
		int[] to = { R.id.country, R.id.number, R.id.memo_text };

		// array type뿐만 아니라 object type으로 자유롭게 지정 할 수 있는 collection이다
		ArrayList<HashMap<String, Object>> mList = new ArrayList<HashMap<String, Object>>();
		HashMap<String, Object> item;

		// king1 fills positions 0 to 5 and king2 positions 6 to 48, making 49 rows in all.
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
		TextView t = (TextView) ll.findViewById(R.id.memo_text);

		Log.i(TAG, "onClick : " + t.getText());
		Intent intent = new Intent(this, WebViewActivity.class);
		// The displayed CharSequence is concatenated straight onto the search prefix. Unlike
		// Tab3Activity, the search_memo extra gets the CharSequence itself rather than a String.
		intent.putExtra("url", PORTAL_URL + t.getText());
		intent.putExtra("search_memo", t.getText());
		startActivity(intent);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The ad view is cleaned up only when the activity is finishing, so a destroy for
		// recreation leaves it alone.
		if (isFinishing()) {
			if (adView != null) {
				adView.destroy();
				adView = null;
			}
		}
	}

}
