/*
 * Finds the launcher activity the way a home screen would, from the package manager's launch
 * intent. It builds that activity through its full start-up, then walks the decor view depth-first
 * and prints one line for each visible view that has an id name or text.
 */
package com.alsavik.cardic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a launcher would, with Robolectric as its host, and prints the first screen:
 * each shown view's id and text. Run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The class is loaded by the name in the launch intent, so a change of launcher activity
		// in the manifest needs no change here.
		Class<? extends Activity> activity = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity screen = Robolectric.buildActivity(activity, launch).setup().get();
		System.out.println(activity.getSimpleName());
		print(screen.getWindow().getDecorView(), "");
	}

	private static void print(View view, String indent) {
		// isShown is false for a hidden view and for any view under a hidden parent, so a whole
		// hidden subtree is skipped.
		if (!view.isShown()) {
			return;
		}
		// Only positive ids are looked up, so a view with NO_ID, which is -1, gets an empty name.
		String id = view.getId() > 0 && view.getResources().getResourcePackageName(view.getId()) != null
				? view.getResources().getResourceEntryName(view.getId()) : "";
		String text = view instanceof TextView ? ((TextView) view).getText().toString()
				: view.getContentDescription() != null ? view.getContentDescription().toString() : "";
		// A view with neither id nor text is not printed, but its children are still visited one
		// indent deeper.
		if (!id.isEmpty() || !text.isEmpty()) {
			System.out.println(indent + view.getClass().getSimpleName() + " " + id + " " + text);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
