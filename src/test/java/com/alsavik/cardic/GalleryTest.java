/*
 * Robolectric tests of the two image screens. ImageSwitcher1 pairs a 36-item Gallery with an
 * ImageSwitcher: selecting a thumbnail shows its large image, aims the search buttons at that car,
 * and the background button asks before setting the wallpaper. ImageSwitcher2 shows the same 36
 * images as an intro that moves on to MainActivity. Selections and dialog clicks pass through the
 * main looper, so the helpers idle it before any check.
 */
package com.alsavik.cardic;

import static com.alsavik.cardic.WebViewActivityTest.IMAGES;
import static com.alsavik.cardic.WebViewActivityTest.WIKI;
import static com.alsavik.cardic.WebViewActivityTest.YOUTUBE;
import static com.alsavik.cardic.WebViewActivityTest.assertOpensPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Gallery;
import android.widget.ImageSwitcher;
import android.widget.ImageView;

import java.net.URLEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

	@Test
	public void gallerySelectionShowsTheLargeImageAndSearchesItsName() throws Exception {
		ImageSwitcher1 gallery = Robolectric.buildActivity(ImageSwitcher1.class).setup().get();
		assertEquals(36, ((Gallery) gallery.findViewById(R.id.gallery)).getAdapter().getCount());

		// Selecting position 4 must swap in that car's large image and aim the wiki button at its
		// name.
		select(gallery, 4);
		assertShows(gallery, R.drawable.ford_mustang_2);
		assertOpens(gallery, R.id.wiki_button, WIKI + "포드 머스탱", "포드 머스탱");

		select(gallery, 1);
		assertShows(gallery, R.drawable.chevrolet_camaro_2);
		// Tapping the large image itself also opens the wiki page of the selected car.
		assertOpens(gallery, R.id.switcher, WIKI + "쉐보레 카마로", "쉐보레 카마로");
		assertOpens(gallery, R.id.video_button, YOUTUBE + "쉐보레 카마로", "쉐보레 카마로");
		// Only the image search URL-encodes the name; the wiki and video urls take it as is.
		assertOpens(gallery, R.id.image_button, IMAGES + URLEncoder.encode("쉐보레 카마로", "UTF-8"), "쉐보레 카마로");

		select(gallery, 29);
		assertShows(gallery, R.drawable.ae86_2);
		assertOpens(gallery, R.id.wiki_button, WIKI + "토요타 AE86", "토요타 AE86");
	}

	@Test
	public void backgroundButtonSetsTheSelectedImageAsWallpaperOnOk() {
		ImageSwitcher1 gallery = Robolectric.buildActivity(ImageSwitcher1.class).setup().get();
		WallpaperManager wallpapers = WallpaperManager.getInstance(gallery);
		select(gallery, 2);
		answerWallpaperDialog(gallery, DialogInterface.BUTTON_NEGATIVE);
		// Cancelling the dialog must leave the selected image, here position 2, unset as
		// wallpaper.
		assertFalse(wallpapers.hasResourceWallpaper(R.drawable.hyundai_genesis_coupe_2));

		select(gallery, 3);
		answerWallpaperDialog(gallery, DialogInterface.BUTTON_POSITIVE);
		assertTrue(wallpapers.hasResourceWallpaper(R.drawable.lamborghini_2));
	}

	@Test
	public void introMovesOnToMainOnSkipOrAtTheLastImage() {
		ImageSwitcher2 intro = Robolectric.buildActivity(ImageSwitcher2.class).setup().get();
		assertEquals(36, ((Gallery) intro.findViewById(R.id.gallery)).getAdapter().getCount());
		select(intro, 34);
		assertNull(shadowOf(intro).getNextStartedActivity());
		select(intro, 35);
		// Position 35 is the last of the 36 images, so selecting it, and not position 34, moves on
		// to MainActivity.
		assertEquals(MainActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());

		intro.findViewById(R.id.skip_button).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
	}

	private static void select(Activity activity, int position) {
		((Gallery) activity.findViewById(R.id.gallery)).setSelection(position);
		// Idling the main looper lets the work that setSelection leaves queued, including the
		// selection listener, run before the checks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void answerWallpaperDialog(Activity gallery, int button) {
		// The background button is expected to show an AlertDialog; the latest dialog is taken
		// from ShadowDialog and answered with the given button.
		gallery.findViewById(R.id.background_button).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
		// AlertDialog delivers button clicks through a Handler message, so the looper is idled
		// before the wallpaper is checked.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void assertShows(ImageSwitcher1 gallery, int image) {
		ImageView shown = (ImageView) ((ImageSwitcher) gallery.findViewById(R.id.switcher)).getCurrentView();
		// The switcher's current child is the shown ImageView, and the resource its drawable was
		// created from identifies the image.
		assertEquals(image, shadowOf(shown.getDrawable()).getCreatedFromResId());
	}

	private static void assertOpens(Activity activity, int button, String url, String memo) {
		activity.findViewById(button).performClick();
		// Each button must start WebViewActivity with the given url and pass the car's name as the
		// search_memo extra.
		assertEquals(memo, assertOpensPage(activity, url).getStringExtra("search_memo"));
	}
}
