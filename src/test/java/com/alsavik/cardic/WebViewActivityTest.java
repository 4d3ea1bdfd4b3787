/*
 * Robolectric tests of WebViewActivity, which loads the url extra, shows the search_memo extra in
 * the search box and keeps that term in the favorites store behind its star. The static constants
 * and helpers here are shared with the other screen tests. Each test drives buttons, the
 * WebViewClient, the back key or the overflow menu, then reads the started intents, toasts or the
 * store.
 */
package com.alsavik.cardic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toolbar;

import java.lang.reflect.Field;
import java.net.URLEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewConfiguration;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

	/**
	 * These search urls end in their query parameter, so callers append the term, raw or
	 * URL-encoded as the screen under test does.
	 */
	static final String WIKI = "http://ko.m.wikipedia.org/wiki?search=";
	private static final String URL = WIKI + "현대 쏘나타";
	static final String IMAGES = "https://www.google.com/search?hl=ko&authuser=0&site=imghp&tbm=isch&source=hp&biw=1280&bih=685&q=";
	static final String YOUTUBE = "http://www.youtube.com/results?search_query=";

	static ActivityController<WebViewActivity> open(String url, String memo) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("search_memo", memo);
		// setup runs create, start and resume and makes the activity visible; the controller is
		// returned so a test can drive later lifecycle steps.
		return Robolectric.buildActivity(WebViewActivity.class, intent).setup();
	}

	static SharedPreferences favorites() {
		// The file name must match the one the app writes favorites to, or seeding and reading
		// here would miss them.
		return RuntimeEnvironment.getApplication().getSharedPreferences("CarDictionaryFile", Context.MODE_PRIVATE);
	}

	static int star(Activity page) {
		// rating_important means the term is a favorite, and rating_not_important that it is not.
		return shadowOf(page.findViewById(R.id.favor_button).getBackground()).getCreatedFromResId();
	}

	@Test
	public void opensTheUrlWithTheTermAndTheFavoritesDatabase() throws Exception {
		favorites().edit().putString("현대 쏘나타", "현대 쏘나타").commit();
		ActivityController<WebViewActivity> controller = open(URL, "현대 쏘나타");
		WebViewActivity page = controller.get();
		assertEquals(URL, shadowOf((WebView) page.findViewById(R.id.WebView01)).getLastLoadedUrl());
		assertEquals("현대 쏘나타", ((TextView) page.findViewById(R.id.autocomplete_text)).getText().toString());
		assertEquals(R.drawable.rating_important, star(page));

		// mDb is private, so reflection reaches it; the query of both columns fails unless the
		// helper has created the table.
		Field field = WebViewActivity.class.getDeclaredField("mDb");
		field.setAccessible(true);
		SQLiteDatabase db = (SQLiteDatabase) field.get(page);
		db.query(WebViewActivity.TABLE, new String[] { "favor_url", "favor_name" }, null, null, null, null, null).close();
		controller.pause().stop().destroy();
		assertFalse(db.isOpen());
	}

	@Test
	public void starAddsAndRemovesTheTerm() {
		WebViewActivity page = open(URL, "현대 쏘나타").get();
		// A second page opened in between must not change which term the first page's star acts
		// on.
		open(WIKI + "BMW", "BMW");
		assertEquals(R.drawable.rating_not_important, star(page));

		page.findViewById(R.id.favor_button).performClick();
		assertEquals("현대 쏘나타", favorites().getString("현대 쏘나타", null));
		assertEquals("즐겨찾기에 등록되었습니다.", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.rating_important, star(page));

		page.findViewById(R.id.favor_button).performClick();
		assertFalse(favorites().contains("현대 쏘나타"));
		assertEquals("즐겨찾기에서 삭제되었습니다.", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.rating_not_important, star(page));
	}

	@Test
	public void starWithoutATermAddsNothing() {
		// With no search_memo, the star stores nothing and shows a hint toast instead.
		WebViewActivity page = open("http://www.google.com/", null).get();
		page.findViewById(R.id.favor_button).performClick();
		assertTrue(favorites().getAll().isEmpty());
		assertEquals("In other screens can be registered through the Favorites feature.",
				ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.rating_not_important, star(page));
	}

	@Test
	public void buttonsSearchTheTypedTextShareAndGoHome() throws Exception {
		WebViewActivity page = open(URL, "현대 쏘나타").get();
		TextView search = (TextView) page.findViewById(R.id.autocomplete_text);
		search.setText("기아 K5");

		page.findViewById(R.id.iphoto).performClick();
		// Image, video and keyboard search all take the typed text, URL-encoded, rather than the
		// page's term, and each opens a new WebViewActivity.
		assertOpensPage(page, IMAGES + URLEncoder.encode("기아 K5", "UTF-8"));
		page.findViewById(R.id.video_button).performClick();
		assertOpensPage(page, YOUTUBE + URLEncoder.encode("기아 K5", "UTF-8"));
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertOpensPage(page, WIKI + URLEncoder.encode("기아 K5", "UTF-8"));

		open(WIKI + "BMW", "BMW");
		page.findViewById(R.id.share_button).performClick();
		// Sharing sends this page's own url, not the typed text and not the url of the page opened
		// after it.
		assertShares(page, URL);
		page.findViewById(R.id.home_back_button).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void linksLoadInTheViewAndBackWalksItsHistory() {
		ActivityController<WebViewActivity> controller = open(URL, "현대 쏘나타");
		WebViewActivity page = controller.get();
		WebView view = (WebView) page.findViewById(R.id.WebView01);
		WebViewClient client = shadowOf(view).getWebViewClient();

		// Ordinary links return true and load into the same view, and the shared url follows them.
		assertTrue(client.shouldOverrideUrlLoading(view, WIKI + "BMW"));
		assertEquals(WIKI + "BMW", shadowOf(view).getLastLoadedUrl());
		page.findViewById(R.id.share_button).performClick();
		assertShares(page, WIKI + "BMW");

		// A video url goes out as an ACTION_VIEW intent instead, and the view keeps its last
		// loaded page.
		assertTrue(client.shouldOverrideUrlLoading(view, "http://example.com/car.mp4"));
		Intent video = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, video.getAction());
		assertEquals("http://example.com/car.mp4", video.getDataString());
		assertEquals(WIKI + "BMW", shadowOf(view).getLastLoadedUrl());
		// With checkActivities on, starting an intent that no activity resolves throws; the .swf
		// url must still come back false, without an exception.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		assertFalse(client.shouldOverrideUrlLoading(view, "http://example.com/car.swf"));
		// Turned off again so that the share chooser started below is recorded without a handler
		// check.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

		shadowOf(view).pushEntryToHistory(URL);
		shadowOf(view).pushEntryToHistory(WIKI + "BMW");
		// The history holds URL then the second page, so the first back calls goBack once and the
		// page stays, now on URL. The second back finds no earlier entry, so goBack stays at one
		// call and the activity finishes.
		pressBack(page);
		assertEquals(1, shadowOf(view).getGoBackInvocations());
		assertFalse(page.isFinishing());
		page.findViewById(R.id.share_button).performClick();
		assertShares(page, URL);
		pressBack(page);
		assertEquals(1, shadowOf(view).getGoBackInvocations());
		assertTrue(page.isFinishing());
	}

	@Test
	public void moreButtonMenuAddsReopensSharesAndLeaves() {
		WebViewActivity page = open(URL, "현대 쏘나타").get();
		// Without a permanent menu key the action bar gets an overflow, which is where the more
		// button's menu opens.
		ShadowViewConfiguration.setHasPermanentMenuKey(false);
		page.findViewById(R.id.moreBtn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The action bar is the framework's Toolbar with id action_bar, which is not public in
		// android.R, so it is looked up by name in the decor view.
		Toolbar bar = (Toolbar) page.getWindow().getDecorView()
				.findViewById(page.getResources().getIdentifier("action_bar", "id", "android"));
		assertTrue(bar.isOverflowMenuShowing());
		assertEquals(6, bar.getMenu().size());

		shadowOf(page).clickMenuItem(R.id.action_add);
		assertEquals("현대 쏘나타", favorites().getString("현대 쏘나타", null));
		shadowOf(page).clickMenuItem(R.id.action_first);
		Intent first = assertOpensPage(page, URL);
		assertNull(first.getStringExtra("search_memo"));
		shadowOf(page).clickMenuItem(R.id.action_share);
		assertShares(page, URL);
		shadowOf(page).clickMenuItem(R.id.action_tran);
		assertOpensPage(page, "http://translate.google.com/?vi=c&hl=en");
		shadowOf(page).clickMenuItem(R.id.action_search);
		assertOpensPage(page, "http://www.google.com/");
		shadowOf(page).clickMenuItem(R.id.action_main);
		assertTrue(page.isFinishing());
		assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
	}

	private static void pressBack(Activity page) {
		// A full press, down then up, reaches the activity whichever of the two key events it
		// handles back on.
		page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	static Intent assertOpensPage(Activity page, String url) {
		// getNextStartedActivity removes the intent it returns, so successive calls check starts
		// in the order they happened.
		Intent started = shadowOf(page).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(url, started.getStringExtra("url"));
		return started;
	}

	private static void assertShares(Activity page, String url) {
		Intent chooser = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// Sharing wraps an ACTION_SEND that carries the url as EXTRA_TEXT in a chooser.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(url, send.getStringExtra(Intent.EXTRA_TEXT));
	}
}
