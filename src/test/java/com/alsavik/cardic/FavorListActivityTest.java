/*
 * Robolectric tests of FavorListActivity, whose entries live in the SharedPreferences file that
 * WebViewActivityTest.favorites opens, each stored with the name as both key and value. Tests seed
 * or read that store directly and build the screen. They render rows through the adapter and click
 * their buttons, then check the store or the next started intent with the shared helpers.
 */
package com.alsavik.cardic;

import static com.alsavik.cardic.WebViewActivityTest.IMAGES;
import static com.alsavik.cardic.WebViewActivityTest.WIKI;
import static com.alsavik.cardic.WebViewActivityTest.YOUTUBE;
import static com.alsavik.cardic.WebViewActivityTest.assertOpensPage;
import static com.alsavik.cardic.WebViewActivityTest.favorites;
import static com.alsavik.cardic.WebViewActivityTest.open;
import static com.alsavik.cardic.WebViewActivityTest.star;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FavorListActivityTest {

	@Test
	public void listsEveryFavoriteNumberedInReverseOrder() {
		assertEquals(0, Robolectric.buildActivity(FavorListActivity.class).setup().get().getListAdapter().getCount());

		for (String name : new String[] { "BMW", "볼보", "기아 K5" }) {
			favorites().edit().putString(name, name).commit();
		}
		// The expected order comes from getAll, whose iteration order need not match insertion
		// order, so the check does not depend on the order in which the three names were put.
		List<Object> stored = new ArrayList<Object>(favorites().getAll().values());
		FavorListActivity list = Robolectric.buildActivity(FavorListActivity.class).setup().get();
		assertEquals(3, list.getListAdapter().getCount());
		for (int k = 0; k < 3; k++) {
			View row = row(list, k);
			// Rows run backwards over that order and count down: with three entries, row 0 shows
			// number 3 and the third stored value, and row 2 shows 1 and the first.
			assertEquals("" + (3 - k), ((TextView) row.findViewById(R.id.number)).getText().toString());
			assertEquals(stored.get(2 - k), ((TextView) row.findViewById(R.id.memo_text)).getText().toString());
		}
	}

	@Test
	public void rowButtonsOpenSearchesAndDelete() throws Exception {
		favorites().edit().putString("기아 K5", "기아 K5").putString("BMW", "BMW").commit();
		FavorListActivity list = Robolectric.buildActivity(FavorListActivity.class).setup().get();
		// Which position holds the first seeded name depends on the store's order, so it is looked
		// up before use.
		int position = "기아 K5".equals(list.getListAdapter().getItem(0)) ? 0 : 1;
		// Passing the other entry's row as convertView checks that a recycled row is rebound, text
		// and button listeners alike, to the item at this position.
		View row = list.getListAdapter().getView(position, row(list, 1 - position), list.getListView());
		assertEquals("기아 K5", ((TextView) row.findViewById(R.id.memo_text)).getText().toString());

		row.findViewById(R.id.memo_text).performClick();
		// From this screen the name is URL-encoded in the wiki url, unlike the tab lists.
		assertEquals("기아 K5", assertOpensPage(list, WIKI + URLEncoder.encode("기아 K5", "UTF-8")).getStringExtra("search_memo"));

		row.findViewById(R.id.youtube).performClick();
		// The video button starts a plain ACTION_VIEW on the search url rather than a
		// WebViewActivity page.
		Intent started = shadowOf(list).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(YOUTUBE + URLEncoder.encode("기아 K5", "UTF-8"), started.getData().toString());

		row.findViewById(R.id.iphoto).performClick();
		assertOpensPage(list, IMAGES + URLEncoder.encode("기아 K5", "UTF-8"));

		row.findViewById(R.id.delete).performClick();
		// Deleting removes the key from the store and refreshes the adapter at once, leaving only
		// the other entry.
		assertFalse(favorites().contains("기아 K5"));
		assertEquals(1, list.getListAdapter().getCount());
		assertEquals("BMW", list.getListAdapter().getItem(0));
	}

	@Test
	public void searchAndHomeButtons() throws Exception {
		FavorListActivity list = Robolectric.buildActivity(FavorListActivity.class).setup().get();
		list.findViewById(R.id.search_button).performClick();
		// With the search box empty, the search button opens the wiki search url with no term.
		assertEquals(WIKI, shadowOf(list).getNextStartedActivity().getStringExtra("url"));

		((TextView) list.findViewById(R.id.autocomplete_text)).setText("쌍용 체어맨");
		list.findViewById(R.id.search_button).performClick();
		assertOpensPage(list, WIKI + URLEncoder.encode("쌍용 체어맨", "UTF-8"));

		list.findViewById(R.id.home_back_button).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void favoritesAreSharedWithThePageStar() {
		ActivityController<FavorListActivity> controller = Robolectric.buildActivity(FavorListActivity.class).setup();
		open(WIKI + "볼보", "볼보").get().findViewById(R.id.favor_button).performClick();
		// The star on a separate WebViewActivity writes the same store; the list is checked after
		// a pause and resume cycle, which must pick up the new entry.
		controller.pause().resume();
		FavorListActivity list = controller.get();
		assertEquals(1, list.getListAdapter().getCount());
		assertEquals("볼보", list.getListAdapter().getItem(0));

		row(list, 0).findViewById(R.id.delete).performClick();
		// A page opened after the deletion reads the store again and shows the not-favorite star.
		assertEquals(R.drawable.rating_not_important, star(open(WIKI + "볼보", "볼보").get()));
	}

	private static View row(FavorListActivity list, int position) {
		ListView listView = list.getListView();
		return listView.getAdapter().getView(position, null, listView);
	}
}
