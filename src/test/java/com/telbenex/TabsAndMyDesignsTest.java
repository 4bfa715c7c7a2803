/*
 * Drives the tab activity through TabScreen and checks two things. The first is that each tab
 * keeps its own back stack. The second is the My Designs list, which is filled by designing and
 * saving cards in the Design Studio. Saved designs persist in shared preferences under "myDesign",
 * and the delete and corrupt-data tests read or overwrite that entry directly. The row tests go
 * through the list adapter and check what each row's buttons start: the full image view with pinch
 * zoom, the delete confirmation, share choosers, app links and shop pages.
 */
package com.telbenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.telbenex.utils.Constants;
import com.telbenex.utils.ObjectSerializer;
import com.telbenex.utils.TouchImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class TabsAndMyDesignsTest {

	/**
	 * JUnit makes a new instance for each test, so every test builds its own activity and starts
	 * from the home screen.
	 */
	private final TabScreen screen = new TabScreen();

	private void assertOnlySelected(int tab) {
		for (int id : new int[] { R.id.tab_designStudio, R.id.tab_myPortfolio, R.id.tab_onlineShop, R.id.tab_contactUs }) {
			// Exactly one tab may be selected: the one passed in is selected and the other three
			// are not.
			assertEquals(id == tab, screen.view(id).isSelected());
		}
	}

	private ListView designs() {
		return (ListView) screen.view(R.id.lv_mydesign);
	}

	private View row(int position) {
		// Builds a fresh row view from the adapter with no view to reuse. Clicks on it reach the
		// adapter's listeners without the list being scrolled or laid out.
		return designs().getAdapter().getView(position, null, designs());
	}

	/** Designs and saves one card in the Design Studio, then opens My Designs. */
	private void saveDesigns(int count) {
		for (int i = 0; i < count; i++) {
			// The first step's option is i, so each saved card differs: position 0 gives "C6-F-H"
			// and position 1 gives "DL-F-H". Steps 2 to 9 all take their first option.
			screen.design(i, 0, 0, 0, 0, 0, 0, 0, 0);
			screen.click(R.id.txt_btnSave);
			// design() begins with a right-arrow tap from home, so the loop relies on these two
			// left-arrow taps to bring the screen back there before the next card.
			screen.click(R.id.img_leftarrow);
			screen.click(R.id.img_leftarrow);
		}
		screen.click(R.id.tab_myPortfolio);
	}

	@Test
	public void recreatedTabScreenShowsOneDesignStudio() {
		ActivityController<FragmentTabActivity> tabs = Robolectric.buildActivity(FragmentTabActivity.class).setup().recreate();
		TabScreen.idle();
		// After recreation the container must hold one Design Studio view, not a second one
		// stacked on the first.
		assertEquals(1, ((ViewGroup) tabs.get().findViewById(R.id.fragmentContent)).getChildCount());
	}

	@Test
	public void tabsKeepTheirOwnStacksAndBackPopsTheActiveOne() {
		// Opens the Gallery inside the Design Studio tab. The Gallery title still showing after
		// the tab round trip proves that tab's stack was kept.
		screen.click(R.id.btn_gallery);
		screen.click(R.id.tab_myPortfolio);
		assertEquals("My Designs", screen.text(R.id.txtScreenTitle));
		assertOnlySelected(R.id.tab_myPortfolio);
		screen.click(R.id.tab_onlineShop);
		assertEquals("Online Shop", screen.text(R.id.txtScreenTitle));
		assertOnlySelected(R.id.tab_onlineShop);
		screen.click(R.id.tab_contactUs);
		assertEquals("Contact Us", screen.text(R.id.txtScreenTitle));
		assertOnlySelected(R.id.tab_contactUs);
		screen.click(R.id.tab_designStudio);
		assertEquals("Gallery", screen.text(R.id.txtScreenTitle));
		assertOnlySelected(R.id.tab_designStudio);

		// The first back pops Gallery to the Design Studio root. The second back, at the root,
		// finishes the activity.
		screen.activity.onBackPressed();
		TabScreen.idle();
		assertEquals("Design Studio", screen.text(R.id.txtScreenTitle));
		assertFalse(screen.activity.isFinishing());
		screen.activity.onBackPressed();
		assertTrue(screen.activity.isFinishing());
	}

	@Test
	public void backAtTheRootOfAnotherTabClosesTheApp() {
		screen.click(R.id.tab_onlineShop);
		// At the root of a tab other than Design Studio, back finishes the activity rather than
		// switching tabs.
		screen.activity.onBackPressed();
		assertTrue(screen.activity.isFinishing());
	}

	@Test
	public void myDesignsListsSavedDesignsAndOpensTheFullImage() {
		saveDesigns(1);
		assertEquals(1, designs().getAdapter().getCount());
		View row = row(0);
		assertEquals("C6-F-H", ((android.widget.TextView) row.findViewById(R.id.row_txt_invite_design)).getText().toString());
		assertEquals("Gold", ((android.widget.TextView) row.findViewById(R.id.row_txt_card_design)).getText().toString());
		assertEquals("Bella dutchess", ((android.widget.TextView) row.findViewById(R.id.row_txt_paper_design)).getText().toString());
		assertNotNull(((ImageView) row.findViewById(R.id.img_content)).getDrawable());

		// Tapping the row image opens the full image, titled with the invite design name.
		row.findViewById(R.id.img_content).performClick();
		TabScreen.idle();
		assertEquals("C6-F-H", screen.text(R.id.txtScreenTitle));
		TouchImageView image = (TouchImageView) screen.view(R.id.touchImageView1);
		assertNotNull(image.getDrawable());

		// A pinch zooms the image in.
		float[] fitted = new float[9];
		image.getImageMatrix().getValues(fitted);
		long t = SystemClock.uptimeMillis();
		MotionEvent.PointerProperties[] ids = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
		ids[1].id = 1;
		// Both fingers sit on the diagonal through (160, 200), at offsets of 70, then 110, then
		// 150. The first finger starts at (90, 130), which matches the ACTION_DOWN below, so the
		// spread more than doubles and reads as a pinch outward.
		float[] reach = { 70, 110, 150 };
		// The first event puts the second finger down at pointer index 1. The two that follow move
		// both fingers.
		int[] actions = { MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE };
		image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 90, 130, 0));
		for (int i = 0; i < reach.length; i++) {
			MotionEvent.PointerCoords a = new MotionEvent.PointerCoords(), b = new MotionEvent.PointerCoords();
			a.x = 160 - reach[i]; a.y = 200 - reach[i]; b.x = 160 + reach[i]; b.y = 200 + reach[i];
			// Events are spaced 20 ms apart, at t+20, t+40 and t+60. Each one carries both
			// pointers with pressure 1 and size 1.
			image.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * (i + 1), actions[i], 2, ids, new MotionEvent.PointerCoords[] { a, b }, 0, 0, 1, 1, 0, 0, 0, 0));
		}
		float[] zoom = new float[9];
		image.getImageMatrix().getValues(zoom);
		assertEquals(ImageView.ScaleType.MATRIX, image.getScaleType());
		// The zoomed scale must exceed 1.2 times the fitted scale, and the message shows both
		// values if it does not.
		assertTrue(zoom[Matrix.MSCALE_X] + " after " + fitted[Matrix.MSCALE_X], zoom[Matrix.MSCALE_X] > 1.2f * fitted[Matrix.MSCALE_X]);

		screen.click(R.id.img_leftarrow);
		assertEquals("My Designs", screen.text(R.id.txtScreenTitle));
	}

	@SuppressWarnings("unchecked")
	@Test
	public void deleteAsksAndRemovesOnlyOnYes() throws Exception {
		saveDesigns(2);
		assertEquals(2, designs().getAdapter().getCount());
		row(0).findViewById(R.id.txt_mydesignbtndelete).performClick();
		// A negative answer must leave both designs in the list.
		assertTrue(TabScreen.dialogMessage().startsWith("Are you sure"));
		TabScreen.press(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(2, designs().getAdapter().getCount());

		row(0).findViewById(R.id.txt_mydesignbtndelete).performClick();
		TabScreen.press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, designs().getAdapter().getCount());
		// Deleting row 0 removes the first saved card, so the remaining row is the card whose
		// first step was option 1.
		assertEquals("DL-F-H", ((android.widget.TextView) row(0).findViewById(R.id.row_txt_invite_design)).getText().toString());
		// The stored list must shrink too, not only the adapter.
		ArrayList<Object> saved = (ArrayList<Object>) ObjectSerializer.deserialize(
				screen.activity.getSharedPreferences(Constants.SHARED_PREFRENCE, 0).getString("myDesign", null));
		assertEquals(1, saved.size());
	}

	@Test
	public void rowButtonsShareTheDesignAndOpenTheShop() {
		saveDesigns(1);
		View row = row(0);
		Uri card = null;
		// The share button and the mail button must each start a chooser. Its inner intent streams
		// an Image-<number>.jpg file, and both buttons must stream the same file.
		for (int button : new int[] { R.id.btn_designshare, R.id.btn_designmail }) {
			row.findViewById(button).performClick();
			Intent chooser = shadowOf(screen.activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
			assertTrue(new File(stream.getPath()).getName().matches("Image-\\d+\\.jpg"));
			assertTrue(card == null || card.equals(stream));
			card = stream;
		}
		row.findViewById(R.id.btn_facebook).performClick();
		// Confirming the dialog opens the app's store details page.
		TabScreen.press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(Uri.parse("market://details?id=com.facebook.katana"), shadowOf(screen.activity).getNextStartedActivity().getData());
		// After install is called with a package, activity class and type, the tap must start that
		// exact activity with the same card file. That start is read from the application's
		// shadow, not the activity's.
		DesignStudioTest.install("com.twitter.android", "com.twitter.android.composer.ComposerActivity", "text/plain");
		row.findViewById(R.id.btn_twitter).performClick();
		Intent twitter = shadowOf(screen.activity.getApplication()).getNextStartedActivity();
		assertEquals("com.twitter.android.composer.ComposerActivity", twitter.getComponent().getClassName());
		assertEquals(card, twitter.getParcelableExtra(Intent.EXTRA_STREAM));

		// The order and request-quote buttons each open a fixed shop page.
		row.findViewById(R.id.txt_mydesignbtnOrder).performClick();
		assertEquals(Uri.parse("http://www.shop.example/order-sample-p-2332.html"), shadowOf(screen.activity).getNextStartedActivity().getData());
		row.findViewById(R.id.txt_mydesignbtnrequest).performClick();
		assertEquals(Uri.parse("http://www.shop.example/request-quote-refundable-p-2333.html"), shadowOf(screen.activity).getNextStartedActivity().getData());
	}

	@Test
	public void anUnreadableSavedListLeavesMyDesignsEmpty() {
		// commit() writes at once. The text is not a serialized list, so My Designs must show an
		// empty list instead of failing.
		screen.activity.getSharedPreferences(Constants.SHARED_PREFRENCE, 0).edit().putString("myDesign", "not a list").commit();
		screen.click(R.id.tab_myPortfolio);
		assertEquals(0, designs().getAdapter().getCount());
	}
}
