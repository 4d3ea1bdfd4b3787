/*
 * Shows a fixed list of sports car names, each tagged with one of two category labels, and opens a
 * search for the tapped name. onCreate turns the two name arrays into row maps keyed by CAR_TYPE
 * and CAR_NAME and binds them through a SimpleAdapter to the row layout. It then starts the list
 * animation and the ads. A row tap reads the name back from the row's TextView and passes a
 * Wikipedia search URL to WebViewActivity. The inner adapter builds rows that also carry video and
 * image buttons, which send the name to YouTube or Google image search through an ACTION_VIEW
 * intent.
 */
package com.alsavik.cardic;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.daum.adam.publisher.AdView;

public class Tab1Activity extends AdlibListActivity {
	private static final String TAG = "Tab1Activity";

	/**
	 * Row map keys used both by onCreate, which writes rows under them, and by the inner adapter's
	 * constructor, which reads rows back through them.
	 */
	private static final String CAR_NAME = "memo_text";
	private static final String CAR_TYPE = "country";

	private static String HTTP = "http://";
	private static String COUNTRY = "ko";
	private static String DETAULT_URL = HTTP + COUNTRY + ".m.wikipedia.org";
	private static String PORTAL_URL = DETAULT_URL + "/wiki?search=";
	private static String ARTICLE_URL = DETAULT_URL + "/wiki/Special:Random";
	private static String SEARCH_URL = DETAULT_URL + "/wiki?search=";
	private static String BOOK_URL = HTTP + "en.m.wikipedia.org/wiki/Book:";
	private static String YOUTUBE_URL = "http://www.youtube.com/results?search_query=";
	
	private Intent intent;
	
	/**
	 * Names shown first in the list, each labelled with country[0]; the king2 names follow,
	 * labelled with country[1].
	 */
	private static final String[] king1 = { 
		  "현대 제네시스 쿠페", "어울림 스피라", "쉐보레 카마로"
    };
	
	private static final String[] king2 = { 
		  "람보르기니", "포드 머스탱", "BMW Z4", "아우디 R8", "람보르기니 아벤타도르", "닷지", "BMW M", "포르쉐 카이맨", 
		  "람보르기니 가야르도", "포르쉐 박스터", "재규어 자동차", "페라리", "메르세데스-벤츠 SLK 클래스",
		  "벤틀리 컨티넨탈 GT", "마세라티", "토요타 86", "BMW M3", "포르쉐 993", "메르세데스-벤츠 C 클래스", 
		  "부가티 베이론", "렉서스", "닛산 350Z", "메르세데스-벤츠", "미쓰비시 랜서 에볼루션", "BMW 미니", 
		  "BMW 1 시리즈", "알파 로메오", "메르세데스-벤츠 CL 클래스", "렉서스 IS", "로터스 에보라", 
		  "토요타 AE86", "애스턴 마틴 DB9", "스바루 임프레자"
    };
	
	/**
	 * Category label for each group, indexed by group: 0 for king1 and 1 for king2. The padding
	 * spaces are displayed as part of the label.
	 */
	private static final String[] country = { " 국산 ", " 수입 " };
	
	private AdView adView;
	private RelativeLayout relativeLayout;
	MyAd myAd;
	
	private Uri uri;
	/**
	 * Image search URL that ends in the q= parameter, so the image button appends the encoded name
	 * directly.
	 */
	String IMG_URL = "https://www.google.com/search?hl=ko&authuser=0&site=imghp&tbm=isch&source=hp&biw=1280&bih=685&q=";
	boolean isFirst = true;
	final int REQUEST_CODE = 101;
	Intent webview_intent = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab1);
		
		// from and to are matched by index: the value under CAR_TYPE fills R.id.country and the
		// value under CAR_NAME fills R.id.memo_text.
		String[] from = { CAR_TYPE, CAR_NAME };
		int[] to = { R.id.country, R.id.memo_text };

		// Rows keep array order because king1 is added in full before king2. Positions 0 to 2 are
		// the king1 names and positions 3 to 35 are the 33 king2 names.
		ArrayList<HashMap<String, Object>> mList = new ArrayList<HashMap<String, Object>>();

		for (int i = 0; i < king1.length; i++) {
			HashMap<String, Object> item = new HashMap<String, Object>();
			item.put(CAR_TYPE, country[0]);
			item.put(CAR_NAME, king1[i]);
			mList.add(item);
		}
		
		for (int i = 0; i < king2.length; i++) {
			HashMap<String, Object> item = new HashMap<String, Object>();
			item.put(CAR_TYPE, country[1]);
			item.put(CAR_NAME, king2[i]);
			mList.add(item);
		}

		// Each row is inflated from three_list_item, which must hold TextViews with the ids
		// country and memo_text, both for these bindings and for onListItemClick.
		ListAdapter adapter = new SimpleAdapter(this, mList, R.layout.three_list_item, from, to);
		
		setListAdapter(adapter);
		
		MyAnimation myAnimation = new MyAnimation();
		myAnimation.onListAnimation(getListView());
		
		MyAdlibAd myAdlibAd = new MyAdlibAd();
		myAdlibAd.initAds();
		// Names R.id.ads, which is in the layout set above, as the container for the banner.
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

		// The clicked row's root view is cast to LinearLayout, so the root of three_list_item must
		// be a LinearLayout, or this throws ClassCastException.
		LinearLayout ll = (LinearLayout) v;

		TextView country = (TextView) ll.findViewById(R.id.country);
		TextView t = (TextView) ll.findViewById(R.id.memo_text);

		Log.i(TAG, "onClick : " + country.getText());
		Log.i(TAG, "onClick : " + t.getText());
		
		// The name is taken from the displayed TextView, not from the data list. For example,
		// tapping position 2 gives "쉐보레 카마로", and the url extra becomes PORTAL_URL followed by
		// that text.
		String str_text = t.getText().toString();
		
		Intent i6 = new Intent(this, WebViewActivity.class);
		i6.putExtra("url", PORTAL_URL + str_text);
		i6.putExtra("search_memo", str_text);
		startActivity(i6);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The ad view is torn down only when the activity is really finishing, not when it is
		// destroyed for a configuration change.
		if(this.isFinishing()){
			if (adView != null) {
				adView.destroy();
				adView = null;
			}
		}
	}
	
	/**
	 * Builds each row from two parallel arrays: array holds the category label and array2 holds
	 * the name. Position serves as both the index and the id.
	 */
	class ListAdapterWithButton<T> extends BaseAdapter {
		class ViewHolder {
			TextView type;
			TextView label;
			ImageButton button;
			ImageButton button2;
		}

		ViewHolder holder = new ViewHolder();
		private Intent i;
		private LayoutInflater mInflater;
		private int mResource;
	    private List<? extends Map<String, ?>> mData;
	    private String[] array;
	    private String[] array2;

		/**
		 * Copies each row map's CAR_TYPE and CAR_NAME values into array and array2 at the same
		 * index. Each map must therefore be a HashMap with non-null values under both keys, or
		 * this throws.
		 */
		@SuppressWarnings("unchecked")
	    public ListAdapterWithButton(Context context, List<? extends Map<String, ?>> data, int resource) {
	    	mInflater = LayoutInflater.from(context);
	        mResource = resource;
	        mData = data;
			array = new String[data.size()];
			array2 = new String[data.size()];
			for(int i=0; i<data.size(); i++){
				HashMap<String, String> map = (HashMap<String, String>) data.get(i);
				array[i] = map.get(CAR_TYPE).toString();
				array2[i] = map.get(CAR_NAME).toString();
			}
	    }
		
		public ListAdapterWithButton(Context context, String[] array) {
	        mInflater = LayoutInflater.from(context);
			this.array = array;
		}
		
		@Override
		public int getCount() {
			return mData.size();
		}

		/**
		 * Returns the name rather than the row map; the click handlers use it to build their URLs
		 * and the search_memo extra.
		 */
		@Override
		public String getItem(int position) {
			return array2[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A row is inflated and wired only when no recycled view is passed in. The holder is
			// stored as the view's tag so that later calls can fetch it.
			if (convertView == null) {
				convertView = mInflater.inflate(mResource, null);
				
				holder.type = (TextView) convertView.findViewById(R.id.country);
				holder.type.setText(array[position].toString());
				
				holder.label = (TextView) convertView.findViewById(R.id.memo_text);
				holder.label.setText(array2[position].toString());
				// Tapping the label opens WebViewActivity on the Wikipedia search for this row's
				// name, in the same way onListItemClick does for plain list rows.
				holder.label.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Log.d(TAG, "button click position=" + position);
						Log.d(TAG, "label =" + getItem(position));

						i = new Intent(Tab1Activity.this, WebViewActivity.class);
						i.putExtra("url", PORTAL_URL + getItem(position));
						i.putExtra("search_memo", getItem(position));
						Tab1Activity.this.startActivity(i);
					}
				});

				// Set image button
				holder.button = (ImageButton) convertView.findViewById(R.id.video_button);
				holder.button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Log.d(TAG, "button click position=" + position);
						Log.d(TAG, "label =" + getItem(position));
						// Builds the YouTube results URL from the name without encoding it and
						// fires ACTION_VIEW, so the system picks whichever app handles the link.
						// The url and search_memo extras are attached as well.
						uri = Uri.parse(YOUTUBE_URL+getItem(position));
						webview_intent = new Intent(Intent.ACTION_VIEW, uri);
						webview_intent.putExtra("url", uri.toString());
						webview_intent.putExtra("search_memo", getItem(position));
						startActivity(webview_intent);
					}
				});
				holder.button2 = (ImageButton) convertView.findViewById(R.id.image_button);
				holder.button2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Log.d(TAG, "button click position=" + position);
						Log.d(TAG, "label =" + getItem(position));
						// The name is URL-encoded first; for example, "BMW Z4" becomes "BMW+Z4",
						// giving a URL that ends in q=BMW+Z4.
						uri = Uri.parse(IMG_URL + URLEncoder.encode(getItem(position)));
						webview_intent = new Intent(Intent.ACTION_VIEW, uri);
						webview_intent.putExtra("url", uri.toString());
						webview_intent.putExtra("search_memo", getItem(position));
						startActivity(webview_intent);
					}
				});

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			return convertView;
		}
	}
}
