/*
 * Sets on a ListView a LayoutAnimationController built from the platform slide_in_left animation;
 * that constructor's default delay of half the animation's duration is what staggers the rows.
 */
package com.alsavik.cardic;

import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ListView;

/**
 * Rows of a list slide in one after another when the list is first laid out.
 */
public class MyAnimation {

	public void onListAnimation(ListView listView) {
		listView.setLayoutAnimation(new LayoutAnimationController(AnimationUtils.loadAnimation(
				listView.getContext(), android.R.anim.slide_in_left)));
	}
}
