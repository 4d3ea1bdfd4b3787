/*
 * Shows a web page in a WebView and lets the user start new searches, share the page and keep
 * favorite search terms. onCreate reads the "url" and "search_memo" extras, sets the star button
 * by scanning the stored favorites for search_memo, configures and loads the WebView through
 * onWebView, and wires the search box so the keyboard search action opens another WebViewActivity
 * with a built search URL. Favorites live in a SharedPreferences file where each term is both key
 * and value (setSilent adds, delSilent removes). A SQLite connection is opened in onResume, closed
 * in onResume and onDestroy, and used by addFavor. currentURL follows the page to share: it is set
 * on load, on each followed link, and from the WebView before sharing.
 */
package com.alsavik.cardic;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mocoplex.adlib.AdlibActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.EventListener;
import java.util.Iterator;

import net.daum.adam.publisher.AdView;

public class WebViewActivity extends AdlibActivity implements DownloadListener, View.OnClickListener {
	/**
	 * Item ids for the entries added in onCreateContextMenu; all six values differ, so each entry
	 * reports its own id.
	 */
	public static final int ONE_ID = 8;
	public static final int TWO_ID = 5;
	public static final int THREE_ID = 10;
	public static final int FOURTH_ID = 3;
	public static final int FIVE_ID = 2;
	public static final int SIX_ID = 1;

	static final String TAG = "WebViewActivity";
	private WebView mywebview;

	/**
	 * url and currentTitle are static, so every instance of this activity shares them and each
	 * onCreate overwrites url; search_memo and currentURL belong to this page.
	 */
	private static String url;
	private String search_memo;
	/**
	 * Set to the loaded url in onWebView, to each followed link in MyWebViewClient, and to the
	 * WebView's own URL just before sharing.
	 */
	private String currentURL = "";
	private static String currentTitle = "";

	/**
	 * Opened in onResume and closed in onResume and onDestroy; addFavor inserts rows into TABLE
	 * through it.
	 */
	private SQLiteDatabase mDb;
	static final String TABLE = "favor_info_url";

	private Intent intent;
	private Uri uri;

	String str_search_memo;
	/**
	 * Search prefixes: the typed term is URL-encoded and appended directly after the final "=".
	 */
	String YOUTUBE_URL = "http://www.youtube.com/results?search_query=";
	String IMG_URL = "https://www.google.com/search?hl=ko&authuser=0&site=imghp&tbm=isch&source=hp&biw=1280&bih=685&q=";
	/**
	 * Created once in onCreate and reused by every search, so putExtra overwrites "url" and
	 * "search_memo" with the latest values each time.
	 */
	Intent webview_intent = null;
	AutoCompleteTextView autoCompleteTextView;
	ImageView favor_button;

	/**
	 * Preference file holding the favorites, one entry per term with the term as both key and
	 * value.
	 */
	private static final String PREFS_NAME = "CarDictionaryFile";
	
    private DownloadListener listener;

	private static String HTTP = "http://";
	private static String COUNTRY = "ko";
	private static String DETAULT_URL = HTTP + COUNTRY + ".m.wikipedia.org";
	private static String SEARCH_URL = DETAULT_URL + "/wiki?search=";

	private AdView adView;
	
	private RelativeLayout relativeLayout;
	
	MyAd myAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		intent = getIntent();
		url = intent.getStringExtra("url");
		search_memo = intent.getStringExtra("search_memo");

		// Must come before setContentView, or the window rejects the feature request; it enables
		// the title-bar progress that ProgressBarWebChromeClient drives through setProgress.
		getWindow().requestFeature(Window.FEATURE_PROGRESS);

		setContentView(R.layout.web_view);

		/** Set Adlib **/
		myButtonListener(R.id.moreBtn);
		MyAdlibAd myAdlibAd = new MyAdlibAd();
		myAdlibAd.initAds();
		setAdsContainer(R.id.ads);

		View iphoto = findViewById(R.id.iphoto);
		iphoto.setOnClickListener(this);

		View home_back_button = findViewById(R.id.home_back_button);
		home_back_button.setOnClickListener(this);

		/** 즐겨찾기 버튼 상태 변경 **/
		favor_button = (ImageView) findViewById(R.id.favor_button);
		favor_button.setOnClickListener(this);
		
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);

		// One iterator over all stored values; the loop runs size() times and advances it once per
		// pass, so each value is compared with search_memo once. With values {"a","b"} and
		// search_memo "b", pass 0 compares "a" and pass 1 compares "b", setting the flag.
		Iterator<?> iter = settings.getAll().values().iterator();

		boolean favor_flag = false;
		// With no search_memo extra (for example, a page opened from the menu with only a url),
		// the flag stays false and the star shows as not set.
		if ( search_memo != null){
			if(settings.getAll().values() != null){
				for (int j = 0; j < settings.getAll().values().size(); j++) {
					if(iter.hasNext()){
						if (search_memo.equals(iter.next().toString())) {
							favor_flag = true;
						}
					}
				}
			}
		}

		Resources res = getResources();

		if(favor_flag==true){
			favor_button.setBackgroundDrawable( res.getDrawable(R.drawable.rating_important));
		}else{
			favor_button.setBackgroundDrawable( res.getDrawable(R.drawable.rating_not_important));
		}

		View share_button = findViewById(R.id.share_button);
		share_button.setOnClickListener(this);

		View video_button = findViewById(R.id.video_button);
		video_button.setOnClickListener(this);

		mywebview = (WebView) findViewById(R.id.WebView01);
		// Needs mywebview assigned above and the static url already read from the intent, since
		// onWebView loads that url.
		this.onWebView();

		// set the event watcher
		webview_intent = new Intent(WebViewActivity.this, WebViewActivity.class);
		autoCompleteTextView = (AutoCompleteTextView) findViewById(R.id.autocomplete_text);

		if ( search_memo != null){
			autoCompleteTextView.setText(search_memo);
		}
		// Starts as the term this page was opened with, or the empty string when there was none.
		str_search_memo = autoCompleteTextView.getText().toString();

		autoCompleteTextView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// search when the keyboard's search action is used
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					Log.i("bong", "IME_ACTION_SEARCH ");
					str_search_memo = autoCompleteTextView.getText().toString();
					// Reads the box at the moment of the action, so edits made after the page
					// opened are used, not the search_memo extra.
					uri = Uri.parse(SEARCH_URL + URLEncoder.encode(str_search_memo));
					webview_intent.putExtra("url", uri.toString());
					webview_intent.putExtra("search_memo", str_search_memo);
					startActivity(webview_intent);
				}
				// Returning false leaves the editor action to its default handling after the new
				// page is started.
				return false;
			}
		});

	}
	
	 /**
	  * Single click handler for every button wired to this activity; it reads the search box at
	  * click time into a local that hides the field of the same name.
	  */
	 public void onClick(View v) {
	     EditText webview_search_memo = (EditText) findViewById(R.id.autocomplete_text);
		 String str_search_memo = webview_search_memo.getText()
				.toString();

	  switch (v.getId()) {
	  case R.id.iphoto:

		  Log.i(TAG,"R.id.iphoto : " + R.id.iphoto);
		  Log.i(TAG,"WikipediaBooks id : " + str_search_memo);
		  Log.i(TAG,"DETAULT_URL : " + SEARCH_URL);

			// Image and video searches use the typed text, while the favorite toggle below uses
			// search_memo from the intent.
			uri = Uri.parse(IMG_URL + URLEncoder.encode(str_search_memo));
			webview_intent.putExtra("url", uri.toString());
			webview_intent.putExtra("search_memo", str_search_memo);
			startActivity(webview_intent);
			break;
	  case R.id.video_button:

		  Log.i(TAG,"SEARCH_URL = " + SEARCH_URL);

		  uri = Uri.parse(YOUTUBE_URL + URLEncoder.encode(str_search_memo));
		  webview_intent.putExtra("url", uri.toString());
		  webview_intent.putExtra("search_memo", str_search_memo);
		  startActivity(webview_intent);
		  break;
	  case R.id.home_back_button:

		  Intent i = new Intent(this, MainActivity.class);
		  startActivity(i);
		  break;
	  case R.id.favor_button:

		  Log.d(TAG, "search_memo : " + search_memo);
		  Log.d(TAG, "currentURL : " + currentURL);

          // Repeats the scan from onCreate to decide the direction of the toggle: remove when the
          // term is already stored, add otherwise.
          SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);

          Iterator<?> iter = settings.getAll().values().iterator();

          boolean favor_flag = false;
		  if(settings.getAll().values() != null){
            for (int j = 0; j < settings.getAll().values().size(); j++) {
                if(iter.hasNext()){
                    // The null check comes before iter.next(), so with no search_memo the iterator
                    // is never advanced and the flag stays false.
                    if (search_memo != null && search_memo.equals(iter.next().toString())) {
                        favor_flag = true;
                    }
                }
            }
          }

		  Resources res = this.getResources();
		  if(favor_flag==true){

			  delSilent(search_memo);
			  Toast.makeText(this, "\uc990\uaca8\ucc3e\uae30\uc5d0\uc11c \uc0ad\uc81c\ub418\uc5c8\uc2b5\ub2c8\ub2e4.", Toast.LENGTH_SHORT).show();
			  favor_button.setBackgroundDrawable(res.getDrawable(R.drawable.rating_not_important));

		  }else{

			  // A null or empty term is not stored; only a non-empty term becomes a key in the
			  // preference file.
			  if (search_memo != null && !(search_memo.equals(""))) {
				  setSilent(search_memo);
				  Toast.makeText(this, "\uc990\uaca8\ucc3e\uae30\uc5d0 \ub4f1\ub85d\ub418\uc5c8\uc2b5\ub2c8\ub2e4.", Toast.LENGTH_SHORT).show();
				  favor_button.setBackgroundDrawable(res.getDrawable(R.drawable.rating_important));

			  } else {
				  Toast.makeText(
						  this,
						  "In other screens can be registered through the Favorites feature.",
						  Toast.LENGTH_SHORT).show();
			  }
		  }

		  break;
	  case R.id.share_button:

		// Share the current URL through another application
		Intent msg = new Intent(android.content.Intent.ACTION_SEND);
		msg.addCategory(Intent.CATEGORY_DEFAULT);
		msg.putExtra(Intent.EXTRA_SUBJECT, "");

		// Shares the page shown now, which back may have changed; before the first load it is null
		// and currentURL is kept.
		if (mywebview.getUrl() != null) {
			currentURL = mywebview.getUrl();
		}
		msg.putExtra(Intent.EXTRA_TEXT, currentURL);
		msg.putExtra(Intent.EXTRA_TITLE, "Wikipedia+");
		msg.setType("text/plain");

		// The chooser lets the user pick any app that accepts ACTION_SEND with plain text.
		startActivity(Intent.createChooser(msg, "Send to"));
		break;
	  case R.id.moreBtn:
		openOptionsMenu();
		break;
	  }
	 }

	@Override
	protected void onResume() {

		super.onResume();

		// The connection opened on an earlier resume is closed before a new one replaces it.
		if (mDb != null) {
			mDb.close();
		}
		MyMemoOpenHelper h = new MyMemoOpenHelper(getApplicationContext());
		try {
			// Prefers a writable connection; when opening fails with SQLiteException, it falls
			// back to a read-only one.
			mDb = h.getWritableDatabase();

		} catch (SQLiteException e) {
			Log.e(TAG, e.toString());
			mDb = h.getReadableDatabase();
		}
	}

	public void onWebView() {

		mywebview.getSettings().setJavaScriptEnabled(true);
		mywebview.getSettings().setPluginState(WebSettings.PluginState.ON);
		mywebview.getSettings().setDomStorageEnabled(true);

		mywebview.setWebChromeClient(new ProgressBarWebChromeClient());
		mywebview.setWebViewClient(new MyWebViewClient());

		// Settings are applied in order, so later calls win: cache mode is set to LOAD_NORMAL and
		// then LOAD_NO_CACHE, leaving LOAD_NO_CACHE.
		mywebview.getSettings().setAllowFileAccess(false);
		mywebview.getSettings().setAppCacheEnabled(true);
		mywebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		mywebview.getSettings().setBuiltInZoomControls(false);

		mywebview.getSettings().setSupportZoom(true);

		mywebview.setSaveEnabled(true);
		mywebview.isAlwaysDrawnWithCacheEnabled();
		mywebview.getSettings().setCacheMode(WebSettings.LOAD_NORMAL);

		mywebview.getSettings().setSaveFormData(true);

		mywebview.setFocusable(true);
		mywebview.setFocusableInTouchMode(true);

		mywebview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		mywebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

		mywebview.getSettings().setDomStorageEnabled(true);
		mywebview.getSettings().setDatabaseEnabled(true);

		mywebview.getSettings().setAppCacheEnabled(true);

		mywebview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

		// loadUrl returns before the page has loaded, so the title read next is whatever the view
		// held at that moment, not the new page's title.
		mywebview.loadUrl(url);

		currentTitle = mywebview.getTitle();
		currentURL = url;
	}

	public void go_out_activity(String url) {

		// Hands the url to whatever outside app handles ACTION_VIEW for it, instead of loading it
		// in this WebView.
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		startActivity(i);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key first walks the WebView's history; only when there is none does the default
		// handling run.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && mywebview.canGoBack()) {
			mywebview.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public class MyWebViewClient extends WebViewClient {
		/**
		 * Reapplies the same settings as onWebView on every link, records the link as currentURL,
		 * then either hands it to another app or loads it in this view; returning true means the
		 * WebView does not load the link by itself.
		 */
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Uri.decode(url);
		    
		    view.setDownloadListener( listener  );
		  
		    view.setSaveEnabled(true);
			view.isAlwaysDrawnWithCacheEnabled();
			
			view.getSettings().setBuiltInZoomControls(true);
			
			view.getSettings().setAllowFileAccess(false);
			view.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		
			view.getSettings().setJavaScriptEnabled(true);
			view.getSettings().setSupportMultipleWindows(false);
			
			view.getSettings().setCacheMode(WebSettings.LOAD_NORMAL);
			view.getSettings().setBuiltInZoomControls(false);

			view.getSettings().setSupportZoom(true);

			view.getSettings().setSaveFormData(true);

			view.setFocusable(true);
			view.setFocusableInTouchMode(true);

			view.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
			view.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

			
			view.getSettings().setDomStorageEnabled(true);
			view.getSettings().setDatabaseEnabled(true);

			
			view.getSettings().setAppCacheEnabled(true);

			view.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

			
			currentURL = url;

			if (url.endsWith(".mp4") || url.endsWith(".swf")) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(url));
				try {
					startActivity(intent);
					return true;
				} catch (ActivityNotFoundException e1) {
					return false;
				}
			} else {
				view.loadUrl(url);
			}
			return true;

		}
	}

	public class ProgressBarWebChromeClient extends WebChromeClient {

		public void onProgressChanged(WebView view, int progress) {
			// WebView reports progress from 0 to 100, while the window progress bar runs from 0 to
			// 10000, so 45 becomes 4500.
			setProgress(progress * 100);
		}

	}

	public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true after inflating my_menu lets the options menu be shown.
        this.getMenuInflater().inflate(R.menu.my_menu, menu);
    	
        return true;
    }
	
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);

		// Each entry uses one of the id constants above, in group 0 with order 0.
		menu.add(0, FOURTH_ID, 0, "\uc990\uaca8\ucc3e\uae30 \ub4f1\ub85d");
		menu.add(0, TWO_ID, 0, "\uc6f9\ud398\uc774\uc9c0 \ucc98\uc74c\uc73c\ub85c");
		menu.add(0, ONE_ID, 0, "\uba54\uc778\uc73c\ub85c");
		menu.add(0, THREE_ID, 0, "\uad6c\uae00 \uac80\uc0c9");
		menu.add(0, FIVE_ID, 0, "Go Share");

	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// applyMenuChoice ends with return false for every item, so super.onOptionsItemSelected
		// also runs after each choice.
		return applyMenuChoice(item) || super.onOptionsItemSelected(item);
	}

	/** Apply the selected menu choice. */
	private boolean applyMenuChoice(MenuItem item) {
		// Refreshes currentURL from the page shown now, since back navigation may have moved away
		// from the last followed link.
		if (mywebview.getUrl() != null) {
			currentURL = mywebview.getUrl();

		}

		switch (item.getItemId()) {

		 case R.id.action_add:
		    
			Log.d(TAG, "search_memo : " + search_memo);
			Log.d(TAG, "currentURL : " + currentURL);

			if (search_memo != null && !(search_memo.equals(""))) {
				setSilent(search_memo);
				Toast.makeText(this, "Added to Favorites", Toast.LENGTH_SHORT).show();

			} else {
				Toast.makeText(
						this,
						"In other screens can be registered through the Favorites feature.",
						Toast.LENGTH_SHORT).show();
			}
			break;
		 case R.id.action_first:

			this.intent = getIntent();
	        // Re-reads this page's own launch url into the static url and reopens it as a new
	        // WebViewActivity, returning to the page the screen started on.
	        url = this.intent.getStringExtra("url");

			Intent i = new Intent(this, WebViewActivity.class);
			i.putExtra("url", url);
			startActivity(i);
	        
			break;
		 case R.id.action_share:
			// Share the current URL through another application
			Intent msg = new Intent(android.content.Intent.ACTION_SEND);
			msg.addCategory(Intent.CATEGORY_DEFAULT);
			msg.putExtra(Intent.EXTRA_SUBJECT, "");

			msg.putExtra(Intent.EXTRA_TEXT, currentURL);
			msg.putExtra(Intent.EXTRA_TITLE, "Wikipedia+");
			msg.setType("text/plain");

			startActivity(Intent.createChooser(msg, "Send to"));
			break;
		 case R.id.action_tran:
			 uri = Uri.parse("http://translate.google.com/?vi=c&hl=en");
			 Intent j = new Intent(this, WebViewActivity.class);
			 j.putExtra("url", uri.toString());
			 startActivity(j);
			 break;
		 case R.id.action_search:
			 uri = Uri.parse("http://www.google.com/");
			 Intent a = new Intent(this, WebViewActivity.class);
			 a.putExtra("url", uri.toString());
			 startActivity(a);
			 break;
		 case R.id.action_main:
			 // finish ends this page before the main screen is started with flags that clear the
			 // activities above it.
			 finish();
			 Intent main_i = new Intent(this, MainActivity.class);
			 main_i.setAction(Intent.ACTION_MAIN);
			 main_i.addCategory(Intent.CATEGORY_HOME);
			 main_i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					 | Intent.FLAG_ACTIVITY_CLEAR_TOP
					 | Intent.FLAG_ACTIVITY_FORWARD_RESULT
					 | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP
					 | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
					 | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			 startActivity(main_i);
			 break;
		}
		return false;
	}

	/**
	 * Expects favors[0] as the URL and favors[1] as the name; insert returns -1 on failure, which
	 * maps to "", otherwise the row id as text, for example 7 becomes "7".
	 */
	private String addFavor(String[] favors) {
		ContentValues values = new ContentValues();
		values.put("favor_url", favors[0]);
		values.put("favor_name", favors[1]);
		long id = mDb.insert(TABLE, null, values);
		return (id < 0 ? "" : Long.toString(id));
	}

	/**
	 * A null dir means the app's cache directory. Files are deleted and subdirectories handled
	 * recursively, while the directories themselves remain. Any exception, including one from
	 * listFiles returning null, is caught, so the call just returns.
	 */
	private void clearApplicationCache(java.io.File dir) {
		if (dir == null)
			dir = getCacheDir();
		if (dir == null)
			return;
		java.io.File[] children = dir.listFiles();
		try {
			for (int i = 0; i < children.length; i++)
				if (children[i].isDirectory())
					clearApplicationCache(children[i]);
				else
					children[i].delete();
		} catch (Exception e) {
		}
	}

	public void onDestroy() {
		// The database is closed before super.onDestroy so no connection outlives the activity.
		if (mDb != null) {
			mDb.close();
		}
		super.onDestroy();
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition,
			String mimetype, long contentLength) {
		
	}

	public class TouchEvent implements EventListener {
	    public boolean onTouchEvent(MotionEvent event) {
	        return true;
	    }
	}
	
	/**
	 * The term is both key and value, so adding an existing term replaces its entry rather than
	 * duplicating it; commit writes synchronously.
	 */
	protected void setSilent(String silent) {
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);

		SharedPreferences.Editor editor = settings.edit();
		editor.putString(silent, silent);
		editor.commit();

	}

	/**
	 * Removing a term that is not stored leaves the file unchanged.
	 */
	protected void delSilent(String silent) {
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);

		SharedPreferences.Editor editor = settings.edit();
		editor.remove(silent);
		editor.commit();
	}
	
	/**
	 * Downloads a URL to a file and then asks another app to show it as a PDF; onPreExecute runs
	 * first and shows a progress dialog, then doInBackground does the transfer.
	 */
	private class GetURL extends AsyncTask<String, Void, Void> {
		private ProgressDialog Dialog = new ProgressDialog(WebViewActivity.this);

		protected void onPreExecute() {
			Dialog.setMessage("Downloading data..");
			Dialog.show();
		}

		@Override
		protected Void doInBackground(String... Url) {
			URL myFileUrl = null;
			try {
				myFileUrl = new URL(Url[0]);
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}

			String fileName = null;
			
			if (Url[0].lastIndexOf("/") > 0) {
				fileName = "/test.pdf";
			}

			try {
				HttpURLConnection conn = (HttpURLConnection) myFileUrl
						.openConnection();
				conn.setDoInput(true);
				conn.connect();
				InputStream is = conn.getInputStream();

				String mPath = "sdcard" + fileName;
				
				/* 이미 다운받았는지 여부 검출 */
				File f = new File(mPath);
				// createNewFile returns true only when the file did not exist and was created;
				// otherwise the old file is deleted and rewritten, and both branches copy the
				// stream the same way.
				if (f.createNewFile()) {
					FileOutputStream fos = new FileOutputStream(mPath);

					// 한자씩 읽으며 파일에 씁니다.
					int read = 0;
					while (true) {
						// read() returns one byte as 0 to 255, or -1 at the end of the stream,
						// which ends the copy.
						read = is.read();
						if (read == -1)
							break;

						// 한자씩 파일에 씁니다.
						fos.write(read);
					}

					fos.close();
					
				} else {
					/* 이미 다운받았을 경우 기존파일 삭제 후 다시 다운로드 */
					f.delete();
					FileOutputStream fos = new FileOutputStream(mPath);

					// 한자씩 읽으며 파일에 씁니다.
					int read = 0;
					while (true) {
						read = is.read();
						if (read == -1)
							break;

						// 한자씩 파일에 씁니다.
						fos.write(read);
					}

					fos.close();

				}

			} catch (IOException e) {
				e.printStackTrace();
			}

			Dialog.cancel();
			// Builds a view intent for the same file name under external storage, typed
			// application/pdf so a PDF viewer is offered.
			File apkFile = new File(Environment.getExternalStorageDirectory()
					+ fileName);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(apkFile),
					"application/pdf");
			startActivity(intent);

			return null;
		}

		protected void onPostExecute(Void unused) {

		}
	}
	
	
	/**
	 * Looks the view up by id in the current layout and sends its clicks to onClick, which
	 * dispatches on that id.
	 */
	public void myButtonListener(int buttonId) {
	    // Adding button click event listener
	      View view_button = findViewById(buttonId);
	      view_button.setOnClickListener( this );
	}
	
	// direct URL 열기 [GoBrowser]
	public void myUrlActivity (String url_s){
		// Opens the address in an outside app chosen by ACTION_VIEW.
		Uri uri = Uri.parse(url_s);
		Intent i = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(i);
	}

	// 타겟 URL (webviewActivity 열기)
    public void myWebviewUrlActivity (String url_s){
        // Opens the address inside a new WebViewActivity, which reads it from the "url" extra in
        // onCreate.
        Uri uri = Uri.parse(url_s);
        Intent i = new Intent(this, WebViewActivity.class);
        i.putExtra("url", uri.toString());
		startActivity(i);
    }
	
}
