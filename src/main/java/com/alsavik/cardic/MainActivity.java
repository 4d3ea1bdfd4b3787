/*
 * Builds the app's tabbed main screen. onCreate takes the TabActivity's TabHost and adds six tabs
 * in a fixed order, each through addTab, which labels the tab from a string resource and hosts the
 * given activity through an explicit Intent.
 */
package com.alsavik.cardic;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

/**
 * Main screen: one tab for each car list, the gallery and the favorites.
 */
public class MainActivity extends TabActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		TabHost tabHost = getTabHost();
		// CarListsTest selects tabs by index 0 to 5 and expects exactly this order of screens, so
		// reordering these calls breaks it.
		addTab(tabHost, "tab1", R.string.tab1, Tab1Activity.class);
		addTab(tabHost, "tab2", R.string.tab2, Tab2Activity.class);
		addTab(tabHost, "tab3", R.string.tab3, Tab3Activity.class);
		addTab(tabHost, "tab4", R.string.tab4, Tab4Activity.class);
		addTab(tabHost, "gallery", R.string.tab_gallery, ImageSwitcher1.class);
		addTab(tabHost, "favor", R.string.tab_favor, FavorListActivity.class);
	}

	private void addTab(TabHost tabHost, String tag, int label, Class<?> activity) {
		tabHost.addTab(tabHost.newTabSpec(tag).setIndicator(getString(label))
				.setContent(new Intent(this, activity)));
	}
}
