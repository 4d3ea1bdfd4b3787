/*
 * Robolectric tests of the main tab host and the four car list screens. Each list test builds its
 * screen and uses groups to fold the adapter's rows into runs of equal "country" labels, which
 * checks the section order and sizes. It then uses tapOpensWiki to render one row, check its label
 * and name, click it, and expect a WebViewActivity start for the wiki search of that name.
 */
package com.alsavik.cardic;

import static com.alsavik.cardic.WebViewActivityTest.WIKI;
import static com.alsavik.cardic.WebViewActivityTest.assertOpensPage;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CarListsTest {

	@Test
	public void mainShowsSixTabsThatOpenTheirScreens() {
		TabHost tabHost = Robolectric.buildActivity(MainActivity.class).setup().get().getTabHost();
		List<Class<? extends Activity>> screens = Arrays.asList(Tab1Activity.class, Tab2Activity.class,
				Tab3Activity.class, Tab4Activity.class, ImageSwitcher1.class, FavorListActivity.class);
		for (int i = 0; i < screens.size(); i++) {
			tabHost.setCurrentTab(i);
			// The intent given to setContent is read back from the current TabSpec through its
			// shadow, and its component must name the screen expected at that index.
			Intent content = shadowOf(shadowOf(tabHost).getSpecByTag(tabHost.getCurrentTabTag()))
					.getContentAsIntent();
			assertEquals(screens.get(i).getName(), content.getComponent().getClassName());
			// Building the screen with that same intent shows that each tab's activity sets up
			// without throwing.
			Robolectric.buildActivity(screens.get(i), content).setup();
		}
	}

	@Test
	public void tab1ListsDomesticThenImportedCars() {
		ListActivity list = Robolectric.buildActivity(Tab1Activity.class).setup().get();
		// There are 3 rows in the first group and then 33 in the second, so positions 0 to 2 are
		// in the first group and position 3 is the first row of the second.
		assertEquals(Arrays.asList(" 국산 :3", " 수입 :33"), groups(list));
		tapOpensWiki(list, 1, " 국산 ", "어울림 스피라");
		tapOpensWiki(list, 3, " 수입 ", "람보르기니");
	}

	@Test
	public void tab2ListsDomesticCarsInSevenSizes() {
		ListActivity list = Robolectric.buildActivity(Tab2Activity.class).setup().get();
		assertEquals(Arrays.asList("  경형  :6", "  소형  :3", "  준중형  :8", "  SUV/RV  :15", "  중형  :5",
				"  대형  :8", "  승합/트럭  :6"), groups(list));
		tapOpensWiki(list, 0, "  경형  ", "기아 모닝");
		// The first three groups hold 6 + 3 + 8 = 17 rows, so position 17 is the first SUV/RV row.
		tapOpensWiki(list, 17, "  SUV/RV  ", "기아 카렌스");
	}

	@Test
	public void tab3ListsImportedCarsInSevenSizes() {
		ListActivity list = Robolectric.buildActivity(Tab3Activity.class).setup().get();
		assertEquals(Arrays.asList("  경형  :2", "  소형  :9", "  준중형  :12", "  SUV/RV  :27", "  중형  :14",
				"  대형  :26", "  승합/트럭  :5"), groups(list));
		tapOpensWiki(list, 2, "  소형  ", "메르세데스-벤츠 A 클래스");
		// The first six groups hold 2 + 9 + 12 + 27 + 14 + 26 = 90 rows, so position 94 is the
		// last of the 5 rows in the final group.
		tapOpensWiki(list, 94, "  승합/트럭  ", "닷지 다코타");
	}

	@Test
	public void tab4ListsMakersWithNoNumber() {
		ListActivity list = Robolectric.buildActivity(Tab4Activity.class).setup().get();
		assertEquals(Arrays.asList("  국산  :6", "  수입  :43"), groups(list));
		View row = tapOpensWiki(list, 6, "  수입  ", "BMW");
		// Rows on this screen carry no count, so their number field is expected to stay empty.
		assertEquals("", ((TextView) row.findViewById(R.id.number)).getText().toString());
		tapOpensWiki(list, 0, "  국산  ", "현대자동차");
	}

	/** Each run of equal labels in the list, as "label:rows". */
	private static List<String> groups(ListActivity list) {
		List<String> groups = new ArrayList<String>();
		String label = null;
		int rows = 0;
		ListAdapter adapter = list.getListAdapter();
		// The loop runs one step past the last row with next set to null, so the final run is
		// flushed too. For labels A, A, B it adds A:2 when B arrives and B:1 at the extra step. A
		// label that comes back after another one is listed again as a new run.
		for (int i = 0; i <= adapter.getCount(); i++) {
			String next = i < adapter.getCount() ? (String) ((Map<?, ?>) adapter.getItem(i)).get("country") : null;
			if (label != null && !label.equals(next)) {
				groups.add(label + ":" + rows);
				rows = 0;
			}
			label = next;
			rows++;
		}
		return groups;
	}

	/** Taps the row at position, checks what it shows and that it opens the wiki search of the name. */
	static View tapOpensWiki(ListActivity list, int position, String label, String name) {
		ListView listView = list.getListView();
		View row = listView.getAdapter().getView(position, null, listView);
		assertEquals(label, ((TextView) row.findViewById(R.id.country)).getText().toString());
		assertEquals(name, ((TextView) row.findViewById(R.id.memo_text)).getText().toString());
		listView.performItemClick(row, position, position);
		// The wiki url carries the name as is, without URL-encoding, and the name also travels as
		// the search_memo extra.
		assertEquals(name, assertOpensPage(list, WIKI + name).getStringExtra("search_memo"));
		return row;
	}
}
