/*
 * Shows the saved words from the CarDictionaryFile preferences as a list. Each row can open a
 * Wikipedia search, delete the word, or start a video or image search for it. onCreate and onList
 * both read every stored value, reverse the iteration order and install a fresh
 * ListAdapterWithButton. onResume calls onList, so the list is rebuilt whenever the screen returns
 * or a row is deleted. The top search box opens WebViewActivity on a Wikipedia search, and the
 * back button starts MainActivity.
 */
package com.alsavik.cardic;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.daum.adam.publisher.AdView;

public class FavorListActivity extends AdlibListActivity implements

View.OnClickListener {
	private Intent intent;

	private static final String TAG = "FavorListActivity";
	private static final String FAVOR_WORD = "favor_word";
	private static final String DELETE = "delete";
	private static final String PREFS_NAME = "CarDictionaryFile";

	/**
	 * Reassigned on every list rebuild, while setSilent and delSilent open their own local handle.
	 */
	SharedPreferences settings = null;

	String str_search_memo;
	/**
	 * Image-search query prefix; the row's URL-encoded word is appended as the q parameter.
	 */
	String IMG_URL = "https://www.google.com/search?hl=ko&authuser=0&site=imghp&tbm=isch&source=hp&biw=1280&bih=685&q=";

	private boolean DEL_RESULT = false;

	private AdView adView;

	private static String HTTP = "http://";
	private static String COUNTRY = "ko";
	private static String DETAULT_URL = HTTP + COUNTRY + ".m.wikipedia.org";

	/**
	 * PORTAL_URL and SEARCH_URL both resolve to the Korean mobile Wikipedia search path, with the
	 * term appended after search=.
	 */
	private static String PORTAL_URL = DETAULT_URL + "/wiki?search=";

	private static String SEARCH_URL = DETAULT_URL + "/wiki?search=";

	private Uri uri;

	Intent webview_intent = null;

	private static String YOUTUBE_URL = "http://www.youtube.com/results?search_query=";

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.favor_list);

		// [AdlibSdk] adlib ads setting
		MyAdlibAd ad = new MyAdlibAd();
		ad.initAds();
		// The ad container is named by its id inside the favor_list layout that was set just
		// above.
		setAdsContainer(R.id.ads);

		findViewById(R.id.search_button).setOnClickListener(this);
		findViewById(R.id.home_back_button).setOnClickListener(this);

		List<Map<String, String>> list_settings = new ArrayList<Map<String, String>>();
		List<Map<String, String>> list_orderSettings = new ArrayList<Map<String, String>>();

		settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);

		// Ids are 1-based positions in the iteration order of getAll().values(). The iterator is
		// advanced exactly once per index, so the loop stops after size() values.
		Collection<?> SETTINGS_VALUES = settings.getAll().values();
		Iterator<?> TMP_SETTINGS_VALUES = SETTINGS_VALUES.iterator();
		for (int jj = 0; jj < SETTINGS_VALUES.size(); jj++) {
			Map<String, String> item_settings = new HashMap<String, String>();
			item_settings.put("_id", "" + (jj + 1));
			item_settings.put(FAVOR_WORD, TMP_SETTINGS_VALUES.next().toString());
			list_settings.add(item_settings);
		}

		if (list_settings != null) {

			// Rows are added from last to first. If values A, B and C iterate in that order, the
			// list reads 3 C, 2 B, 1 A. getAll() returns a map, so that order is whatever the map
			// yields.
			if (list_settings.size() > 0) {

				// 저장된 순서의 역순으로 담는다.
				for (int k = list_settings.size() - 1; k >= 0; k--) {

					Map<String, String> item_settings = list_settings.get(k);
					String id = item_settings.get("_id").toString(); // 키값
					String favor_word = item_settings.get(FAVOR_WORD)

					.toString(); // 키값

					Map<String, String> item_orderSettings = new HashMap<String, String>();
					item_orderSettings.put("_id", id);
					item_orderSettings.put(FAVOR_WORD, favor_word);

					list_orderSettings.add(item_orderSettings);
				}
			}
		}

		// The adapter copies ids and words into its own arrays when it is built, so a later
		// preference change shows only after a new adapter is set.
		ListAdapterWithButton adapter = new ListAdapterWithButton(this,

		list_orderSettings, R.layout.favor_list_item);

		setListAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		onList();

	}

	/**
	 * Repeats the list build from onCreate so each resume reflects the current preferences. With
	 * no stored values the adapter gets an empty list and no rows are shown.
	 */
	public void onList() {

		List<Map<String, String>> list_settings = new ArrayList<Map<String, String>>();
		List<Map<String, String>> list_orderSettings = new ArrayList<Map<String, String>>();

		settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);

		Collection<?> SETTINGS_VALUES = settings.getAll().values();
		Iterator<?> TMP_SETTINGS_VALUES = SETTINGS_VALUES.iterator();
		for (int jj = 0; jj < SETTINGS_VALUES.size(); jj++) {
			Map<String, String> item_settings = new HashMap<String, String>();
			item_settings.put("_id", "" + (jj + 1));
			item_settings.put(FAVOR_WORD, TMP_SETTINGS_VALUES.next().toString());
			list_settings.add(item_settings);
		}

		if (list_settings != null) {

			if (list_settings.size() > 0) {

				// 저장된 순서의 역순으로 담는다.
				for (int k = list_settings.size() - 1; k >= 0; k--) {

					Map<String, String> item_settings = list_settings.get(k);
					String id = item_settings.get("_id").toString(); // 키값
					String favor_word = item_settings.get(FAVOR_WORD)

					.toString(); // 키값

					Map<String, String> item_orderSettings = new HashMap<String, String>();
					item_orderSettings.put("_id", id);
					item_orderSettings.put(FAVOR_WORD, favor_word);

					list_orderSettings.add(item_orderSettings);
				}
			}
		}

		ListAdapterWithButton adapter = new ListAdapterWithButton(this,

		list_orderSettings, R.layout.favor_list_item);

		setListAdapter(adapter);

	}

	/**
	 * Binds rows from two parallel arrays indexed by list position: array holds the _id strings
	 * and array2 the words. getItem returns the word, which every row button uses as its search
	 * term or delete key.
	 */
	class ListAdapterWithButton<T> extends BaseAdapter {

		private LayoutInflater mInflater;
		private List<? extends Map<String, ?>> mData;
		private int mResource;

		private Intent intent;

		ViewHolder holder = new ViewHolder();

		private String[] array;
		private String[] array2;

		public ListAdapterWithButton(Context context,
				List<? extends Map<String, ?>> data, int resource) {

			mInflater = LayoutInflater.from(context);
			mResource = resource;
			mData = data;

			array = new String[data.size()];
			array2 = new String[data.size()];

			for (int k = 0; k < data.size(); k++) {
				// The cast expects each row map to be a HashMap of strings, as onCreate and onList
				// build them.
				Map<String, String> item = (HashMap<String, String>) data.get(k); // 순서대로
																					// 가져온다.
				String id = item.get("_id").toString(); // 키값
				String favor_word = item.get(FAVOR_WORD).toString(); // 키값

				array[k] = id;
				array2[k] = favor_word;

			}
		}

		public ListAdapterWithButton(Context context, String[] array) {

			mInflater = LayoutInflater.from(context);
			this.array = array;
		}

		/**
		 * The row count comes from the data list passed to the three-argument constructor.
		 */
		public int getCount() {

			return mData.size();
		}

		public String getItem(int position) {

			return array2[position];
		}

		public long getItemId(int position) {

			return position;
		}

		public View getView(final int position, View convertView,

		ViewGroup parent) {

			// Child views are looked up only when a row is first inflated; a recycled row reuses
			// the holder kept in its tag.
			if (convertView == null) {

				convertView = mInflater.inflate(mResource, null);
				holder = new ViewHolder();
				holder.number = (TextView) convertView
						.findViewById(R.id.number);
				holder.label = (TextView) convertView
						.findViewById(R.id.memo_text);
				holder.button = (ImageButton) convertView
						.findViewById(R.id.delete);
				holder.button2 = (ImageButton) convertView
						.findViewById(R.id.youtube);
				holder.button3 = (ImageButton) convertView
						.findViewById(R.id.iphoto);
				convertView.setTag(holder);
			} else {

				holder = (ViewHolder) convertView.getTag();
			}

			// A recycled row keeps its views but is bound again to this position's text and buttons.
			holder.number.setText(array[position]);
			holder.label.setText(array2[position]);

			// Each listener captures this binding's position, and rebinding a recycled row
			// replaces all four listeners.
			holder.label.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

					Log.d(TAG, "label click position=" + position);
					Log.d(TAG, "label =" + getItem(position));

					intent = new Intent(FavorListActivity.this,

					WebViewActivity.class);

					// URLEncoder.encode uses the platform default charset, and a space in the word
					// becomes '+' in the query.
					intent.putExtra(
							"url",
							PORTAL_URL + URLEncoder.encode(getItem(position)));
					intent.putExtra("search_memo", getItem(position));

					startActivity(intent);

				}
			});
			holder.button.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

					Log.d(TAG, "button click position=" + position);
					Log.d(TAG, "label =" + getItem(position));
					// Removes the preference whose key equals the shown word. The onResume call
					// then reruns onList, which re-reads the store and sets a new adapter.
					delSilent(getItem(position));
					onResume();

				}
			});
			holder.button2.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

					Log.d(TAG, "button click position=" + position);
					Log.d(TAG, "label =" + getItem(position));
					// ACTION_VIEW hands the video search to whichever app handles the URI. The
					// extras are added the same way as for WebViewActivity.
					uri = Uri.parse(YOUTUBE_URL + URLEncoder.encode(getItem(position)));
					webview_intent = new Intent(Intent.ACTION_VIEW, uri);
					webview_intent.putExtra("url",
							uri.toString());
					webview_intent.putExtra("search_memo", str_search_memo);
					startActivity(webview_intent);

				}
			});
			holder.button3.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

					Log.d(TAG, "button click position=" + position);
					Log.d(TAG, "label =" + getItem(position));
					// Unlike the video button, the image search opens inside WebViewActivity.
					uri = Uri.parse(IMG_URL
							+ URLEncoder.encode(getItem(position)));

					webview_intent = new Intent(FavorListActivity.this,
							WebViewActivity.class);
					webview_intent.putExtra("url",
							uri.toString());
					webview_intent.putExtra("search_memo", str_search_memo);
					startActivity(webview_intent);
				}
			});

			return convertView;
		}

		class ViewHolder {

			TextView number;

			TextView label;

			ImageButton button;

			ImageButton button2;

			ImageButton button3;

		}
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {

		super.onListItemClick(l, v, position, id);
		Log.i(TAG, "onListItemClick id : " + id);
		Log.i(TAG, "onListItemClick position : " + position);
		Log.i(TAG, "onClick : " + v);

		// Expects the root of favor_list_item to be a LinearLayout that holds memo_text; any other
		// root type throws ClassCastException.
		LinearLayout rowNum = (LinearLayout) v;
		TextView rowTitle = (TextView) rowNum.findViewById(R.id.memo_text);

		// When DEL_RESULT is set, tapping a row deletes its word. Otherwise the tap opens the same
		// Wikipedia search as a label click.
		if (DEL_RESULT) {
			delSilent(rowTitle.getText().toString());
		} else {
			Log.i(TAG, "PORTAL_URL : " + PORTAL_URL + (rowTitle.getText()));
			intent = new Intent(FavorListActivity.this,

			WebViewActivity.class);
			intent.putExtra("url",
					PORTAL_URL + URLEncoder.encode(rowTitle.getText().toString()));
			intent.putExtra("search_memo", rowTitle.getText());
			startActivity(intent);

		}
	}

	@Override
	protected void onPause() {

		super.onPause();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Destroy the AdView.

		if (isFinishing()) {
			// The ad view is released only when the activity is finishing, not when it is
			// destroyed for a configuration change.
			if (adView != null) {
				adView.destroy();

				adView = null;
			}
		}
	}

	/**
	 * Stores the word as a key with the value Y; commit writes synchronously before returning.
	 */
	protected void setSilent(String lineItem) {

		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);

		SharedPreferences.Editor editor = settings.edit();
		editor.putString(lineItem, "Y");
		editor.commit();

	}

	/**
	 * Removing a key that is not present leaves the store unchanged.
	 */
	protected void delSilent(String lineItem) {

		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);

		SharedPreferences.Editor editor = settings.edit();
		editor.remove(lineItem);
		editor.commit();

	}

	public void onClick(View v) {

		Log.d(TAG, "v.getId() : " + v.getId());
		EditText webview_search_memo = (EditText) findViewById(R.id.autocomplete_text);
		// The text box is read on every click, including clicks on the back button.
		String str_search_memo = webview_search_memo.getText().toString();

		switch (v.getId()) {

		// Portal

		case R.id.search_button:

			Log.i(TAG, "R.id.search_button : " + R.id.search_button);
			Log.i(TAG, "WikipediaBooks id : " + str_search_memo);

			Log.i(TAG, "DETAULT_URL : " + SEARCH_URL);

			Uri uri = null;
			// An empty box opens the bare search path with no term.
			if (str_search_memo == null || str_search_memo.equals("")) {

				uri = Uri.parse(SEARCH_URL);
			} else {

				uri = Uri.parse(SEARCH_URL + URLEncoder.encode(str_search_memo));
			}

			Intent webview_intent = new Intent(this, WebViewActivity.class);

			webview_intent.putExtra("url", uri.toString());

			webview_intent.putExtra("search_memo", str_search_memo);

			startActivity(webview_intent);

			break;

		case R.id.home_back_button:

			// Opens MainActivity without finishing this screen.
			intent = new Intent(this, MainActivity.class);

			startActivity(intent);

			break;
		}

	}
}
