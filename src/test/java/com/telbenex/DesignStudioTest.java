/*
 * Robolectric tests that walk the design studio through a TabScreen helper. They cover stepping
 * and jumping between the ten catalogue steps, paging options by arrow and swipe, and recording
 * choices on FragmentTabActivity.myDesignBean. They also check the missing-step check before the
 * preview, the preview's invite code and card, saving, sharing, the order and quote buttons, and
 * the gallery. Choices go in as option indexes, and results are read from views, resource ids,
 * toasts, dialogs and started intents.
 */
package com.telbenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telbenex.beans.MyDesignBean;
import com.telbenex.utils.Constants;
import com.telbenex.utils.ObjectSerializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DesignStudioTest {

	/**
	 * JUnit builds a new test instance for each test method, so every test starts on its own fresh
	 * screen.
	 */
	private final TabScreen screen = new TabScreen();

	/**
	 * Robolectric records which resource a drawable was loaded from, so backgrounds and images are
	 * compared by resource id.
	 */
	private static int resId(Drawable drawable) {
		return shadowOf(drawable).getCreatedFromResId();
	}

	private String optionTitle() {
		return ((TextView) screen.page().findViewById(R.id.txt_content)).getText().toString();
	}

	/**
	 * A drag from fromX to toX at a fixed height. For the 200-pixel drags used here, the halfway
	 * move is well past the touch slop, so ViewFlow takes the gesture and the up event moves one
	 * page; idle then runs posted work.
	 */
	private void swipe(float fromX, float toX) {
		long now = 0;
		screen.flow().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		screen.flow().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));
		screen.flow().dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, toX, 100, 0));
		TabScreen.idle();
	}

	@Test
	public void wizardStepsThroughTheCataloguesAndRecordsChoices() {
		assertFalse(screen.view(R.id.btn_envelopSize).isEnabled());
		// The right arrow on the home layout opens step 1 in place of the home layout.
		screen.click(R.id.img_rightarrow);
		assertEquals("Envelope Size", screen.text(R.id.txtScreenTitle));
		assertEquals("Step 1 of 10", screen.text(R.id.txt_steps));
		assertEquals(View.VISIBLE, screen.view(R.id.layout_viewflow).getVisibility());
		assertEquals(View.GONE, screen.view(R.id.layout_home).getVisibility());
		assertTrue(optionTitle().startsWith("C6-Envelope"));

		// The view-flow arrow and a leftward swipe each advance one option, and the rightward
		// swipe then goes back to DL.
		screen.click(R.id.img_rightviewflow);
		assertTrue(optionTitle().startsWith("DL-Envelope"));
		swipe(250, 50);
		assertTrue(optionTitle().startsWith("Square Envelope"));
		swipe(50, 250);
		// Tapping the shown option's image chooses it. The bean gets its name and its index, 1, as
		// id; the step button turns to its hover drawable; and the chosen option's container takes
		// the selection colour.
		screen.page().findViewById(R.id.img_content).performClick();
		TabScreen.idle();
		assertTrue(FragmentTabActivity.myDesignBean.getEnvelopeName().startsWith("DL-Envelope"));
		assertEquals(1, FragmentTabActivity.myDesignBean.getEnvelopeId());
		assertEquals(R.drawable.envelope_size_hover, resId(screen.view(R.id.btn_envelopSize).getBackground()));
		assertEquals(Color.parseColor("#FAB4B6"),
				((ColorDrawable) screen.page().findViewById(R.id.linearlayout_container).getBackground()).getColor());

		screen.click(R.id.img_rightarrow);
		assertEquals("Invitation Style", screen.text(R.id.txtScreenTitle));
		// The step buttons jump straight to a step, here Ribbon, step 6, whose catalogue has 29
		// options.
		screen.click(R.id.btn_ribbon);
		assertEquals("Ribbon", screen.text(R.id.txtScreenTitle));
		assertEquals("Step 6 of 10", screen.text(R.id.txt_steps));
		assertEquals(29, ((DesignStudioFragment) Constants.DESIGNSTUDIO_STACK.peek()).COMMON_ARRAYLIST.size());
		screen.click(R.id.btn_extras);
		screen.choose(11);
		assertEquals("Save the Date Card", FragmentTabActivity.myDesignBean.extrasSelected);

		// The arrows step past both ends of a catalogue and stay on it.
		screen.click(R.id.img_rightviewflow);
		assertEquals(11, screen.flow().getCurrentPosition());

		// Reopening step 1 shows the chosen envelope again, at position 1.
		screen.click(R.id.btn_envelopSize);
		assertEquals(1, screen.flow().getCurrentPosition());
		// Leaving step 1 with the left arrow returns home and clears the design. Names and extras
		// become empty strings, and the step button loses its hover drawable.
		screen.click(R.id.img_leftarrow);
		assertEquals(View.VISIBLE, screen.view(R.id.layout_home).getVisibility());
		assertEquals("Design Studio", screen.text(R.id.txtScreenTitle));
		assertEquals("", FragmentTabActivity.myDesignBean.getEnvelopeName());
		assertEquals("", FragmentTabActivity.myDesignBean.extrasSelected);
		assertEquals(R.drawable.envelope_size, resId(screen.view(R.id.btn_envelopSize).getBackground()));
	}

	@Test
	public void layoutStepOffersFlatLayoutsForFlatStyleAndFoldedOtherwise() {
		screen.click(R.id.img_rightarrow);
		screen.click(R.id.btn_inviteStyle);
		// Flat style, option 0, leads to two flat layouts starting at Flat-Horizontal. Changing to
		// folded style, option 1, makes the layout step open on Card-Horizontal.
		screen.choose(0);
		screen.click(R.id.img_rightarrow);
		assertEquals(2, ((DesignStudioFragment) Constants.DESIGNSTUDIO_STACK.peek()).COMMON_ARRAYLIST.size());
		assertEquals("Flat-Horizontal", optionTitle());
		screen.click(R.id.btn_inviteStyle);
		screen.choose(1);
		screen.click(R.id.btn_inviteLayout);
		assertEquals("Card-Horizontal", optionTitle());
	}

	@Test
	public void extrasToggleOnAndOff() {
		screen.click(R.id.img_rightarrow);
		screen.click(R.id.btn_extras);
		MyDesignBean bean = FragmentTabActivity.myDesignBean;
		// Each choice toggles an extra. Its id and name are appended in the order chosen, joined
		// by a comma and space, or removed if already present. For example, 1, 2, 10 followed by 1
		// again leaves 2, 10.
		screen.choose(1);
		screen.choose(2);
		screen.choose(10);
		assertEquals("1, 2, 10", bean.extrasSelectedId);
		assertEquals("Matching Metallic Envelope, RSVP Card, Save the Date Postcard", bean.extrasSelected);

		screen.choose(1);
		assertEquals("2, 10", bean.extrasSelectedId);
		assertEquals("RSVP Card, Save the Date Postcard", bean.extrasSelected);
		// Adding 0 and then dropping 10 gives 2, 0, so ids keep the order of choosing, not
		// catalogue order.
		screen.choose(0);
		screen.choose(10);
		assertEquals("2, 0", bean.extrasSelectedId);
		assertEquals("RSVP Card, Personalised Guest Name & Address printing package", bean.extrasSelected);
		screen.choose(0);
		assertEquals("2", bean.extrasSelectedId);
		assertEquals("RSVP Card", bean.extrasSelected);
		screen.choose(2);
		assertEquals("", bean.extrasSelectedId);
		assertEquals("", bean.extrasSelected);
		// A chosen extra is highlighted, and only that one.
		screen.choose(10);
		assertEquals(Color.parseColor("#FAB4B6"), ((ColorDrawable) screen.page().findViewById(R.id.linearlayout_container).getBackground()).getColor());
		// Steps left to option 1, which is not chosen, so its container stays transparent.
		while (screen.flow().getCurrentPosition() > 1) {
			screen.click(R.id.img_leftviewflow);
		}
		assertEquals(Color.TRANSPARENT, ((ColorDrawable) screen.page().findViewById(R.id.linearlayout_container).getBackground()).getColor());
		screen.choose(1);
		screen.choose(0);
		assertEquals("10, 1, 0", bean.extrasSelectedId);
	}

	@Test
	public void stepTenListsTheMissingStepsBeforeThePreview() {
		screen.click(R.id.img_rightarrow);
		screen.click(R.id.btn_extras);
		// From Extras, step 10, the right arrow checks the nine earlier steps. Each unchosen step
		// adds a line to the dialog, and the screen stays on Extras.
		screen.click(R.id.img_rightarrow);
		assertEquals("Please select envelope size \nPlease select invitation style \nPlease select layout \n"
				+ "Please select card colour \nPlease select patterned paper \nPlease select ribbon \n"
				+ "Please select embellishment \nPlease select text option\nPlease select font", TabScreen.dialogMessage());
		assertEquals("Extras", screen.text(R.id.txtScreenTitle));

		TabScreen other = new TabScreen();
		other.click(R.id.img_rightarrow);
		// Chooses option 0 in steps 1 to 8 and advances each time, leaving only the font step,
		// step 9, unchosen.
		for (int step = 1; step <= 8; step++) {
			other.choose(0);
			other.click(R.id.img_rightarrow);
		}
		// The first arrow moves from font to Extras without a check. The second asks for the
		// preview, and the dialog names only the font.
		other.click(R.id.img_rightarrow);
		other.click(R.id.img_rightarrow);
		assertEquals("Please select font", TabScreen.dialogMessage());
	}

	@Test
	public void previewShowsTheInviteCodeSummaryAndCard() {
		// The nine indexes are the options of steps 1 to 9 in order, and the walk ends on the
		// preview page.
		screen.design(1, 1, 1, 1, 1, 2, 0, 3, 2);
		assertTrue(Constants.DESIGNSTUDIO_STACK.peek() instanceof Page11Fragment);
		assertEquals("Wedding Invitation Preview", screen.text(R.id.txtScreenTitle));
		// The invite code joins the envelope's prefix to the layout's initials, so envelope 1, DL,
		// with folded layout 1 gives DL-C-V.
		assertEquals("DL-C-V", screen.text(R.id.row_txt_invite));
		assertEquals("Ivory", screen.text(R.id.row_txt_card));
		assertEquals("Bella gothic", screen.text(R.id.row_txt_paper));
		assertEquals("Burgundy", screen.text(R.id.row_txt_ribbon));
		assertEquals("Ivory Heart Cluster", screen.text(R.id.row_txt_embellishment));
		assertEquals("Text Option 4", screen.text(R.id.row_txt_textoption));
		assertEquals("Modern", screen.text(R.id.row_txt_fontoption));

		// The card's parts carry the choices: paper on the left image, card colour as the right
		// background, ribbon in the centre and the embellishment as the pin.
		View card = ((LinearLayout) screen.view(R.id.linear_page11)).getChildAt(0).findViewById(R.id.relative_layout);
		assertEquals(R.drawable.bella_gothic_n, resId(((ImageView) card.findViewById(R.id.imgLeft)).getDrawable()));
		assertEquals(R.drawable.card_ivory, resId(card.findViewById(R.id.imgRight).getBackground()));
		assertEquals(R.drawable.burgundy_strip, resId(((ImageView) card.findViewById(R.id.imgCenter)).getDrawable()));
		assertEquals(R.drawable.hrt_cluster, resId(((ImageView) card.findViewById(R.id.imgPin)).getDrawable()));
		assertTrue(card.getWidth() > 0);

		// The left arrow leaves the preview for step 1, still on the chosen envelope.
		screen.click(R.id.img_leftarrow);
		assertTrue(Constants.DESIGNSTUDIO_STACK.peek() instanceof DesignStudioFragment);
		assertEquals("Envelope Size", screen.text(R.id.txtScreenTitle));
		assertEquals(1, screen.flow().getCurrentPosition());
		// A user's tap, unlike performClick, reaches only an enabled button.
		ShadowView.clickOn(screen.view(R.id.btn_ribbon));
		assertEquals("Ribbon", screen.text(R.id.txtScreenTitle));
	}

	@Test
	public void inviteCodeComesFromTheEnvelopeAndTheLayout() {
		// Envelope 0 with flat style and layout 0 gives C6-F-H, and embellishment 12 is the last
		// option.
		screen.design(0, 0, 0, 0, 0, 0, 12, 0, 0);
		assertEquals("C6-F-H", screen.text(R.id.row_txt_invite));
		assertEquals(R.drawable.bella_dutchess_n, resId(((ImageView) screen.view(R.id.imgLeft)).getDrawable()));
		assertEquals(R.drawable.card_gold, resId(screen.view(R.id.imgRight).getBackground()));
		// The last embellishment, "No", shows an empty row and caption; the pin is no_emb.
		assertEquals("", screen.text(R.id.row_txt_embellishment));
		assertEquals(R.drawable.no_emb, resId(((ImageView) screen.view(R.id.imgPin)).getDrawable()));
		screen.click(R.id.img_leftarrow);
		// Back in the embellishment step, the flow reopens on option 12, whose title is empty.
		screen.click(R.id.btn_embellishments);
		assertEquals(12, screen.flow().getCurrentPosition());
		assertEquals("", optionTitle());

		TabScreen square = new TabScreen();
		// Envelope 2 with folded style and layout 0 gives SQ-C-H.
		square.design(2, 1, 0, 3, 0, 0, 0, 0, 0);
		assertEquals("SQ-C-H", square.text(R.id.row_txt_invite));

		TabScreen c6Folded = new TabScreen();
		c6Folded.design(0, 1, 0, 2, 4, 0, 0, 0, 0);
		assertEquals("C6-C-H", c6Folded.text(R.id.row_txt_invite));
		// For this C6 folded horizontal card, the card colour is the left background and the paper
		// is the right image, the reverse of the DL vertical card in the preview test.
		assertEquals(R.drawable.card_silver, resId(c6Folded.view(R.id.imgLeft).getBackground()));
		assertEquals(R.drawable.bloom_ivory_n, resId(((ImageView) c6Folded.view(R.id.imgRight)).getDrawable()));
	}

	@SuppressWarnings("unchecked")
	@Test
	public void saveWritesTheCardOnceAndAppendsTheDesign() throws Exception {
		// Style 0 with layout 1 makes this a Flat-Vertical design.
		screen.design(1, 0, 1, 3, 2, 5, 12, 1, 1);
		// A save that cannot write leaves the design unsaved, to be tried again.
		File dir = new File(Environment.getExternalStorageDirectory(), "Wedding Invitation");
		// A plain file in the folder's place stops the save from writing there, so the share
		// button still asks for a save.
		assertTrue(dir.createNewFile());
		screen.click(R.id.txt_btnSave);
		screen.click(R.id.btn_share);
		assertEquals("Please save your invitation design to share.", ShadowToast.getTextOfLatestToast());
		assertTrue(dir.delete());
		screen.click(R.id.txt_btnSave);
		assertEquals("Your invitation design has been saved.", TabScreen.dialogMessage());
		File[] files = dir.listFiles();
		assertEquals(1, files.length);
		FileInputStream in = new FileInputStream(files[0]);
		// The saved card starts with the JPEG start-of-image bytes FF D8.
		assertEquals(0xFF, in.read());
		assertEquals(0xD8, in.read());
		in.close();

		// The design list is kept in shared preferences as ObjectSerializer's Base64 string of an
		// ArrayList of MyDesignBean. It holds this design with the saved card's path.
		String saved = screen.activity.getSharedPreferences(Constants.SHARED_PREFRENCE, 0).getString("myDesign", null);
		ArrayList<MyDesignBean> designs = (ArrayList<MyDesignBean>) ObjectSerializer.deserialize(saved);
		assertEquals(1, designs.size());
		assertEquals(files[0].getPath(), designs.get(0).getFinalWeddingCardPath());
		assertEquals("Flat-Vertical", designs.get(0).getLayoutName());

		// Saving the same design again writes no second file and leaves the stored list unchanged.
		screen.click(R.id.txt_btnSave);
		assertEquals(1, dir.listFiles().length);
		assertEquals(saved, screen.activity.getSharedPreferences(Constants.SHARED_PREFRENCE, 0).getString("myDesign", null));
	}

	@Test
	public void shareButtonsAskForASaveThenSendTheCard() {
		screen.design(0, 0, 0, 0, 0, 0, 0, 0, 0);
		int[] buttons = { R.id.btn_share, R.id.btn_mail, R.id.btn_facebook, R.id.btn_twitter };
		String[] toasts = { "share.", "email.", "share on facebook.", "share on twitter." };
		// Before a save, each of the four buttons shows only a toast ending in its own action, and
		// nothing is started.
		for (int i = 0; i < buttons.length; i++) {
			screen.click(buttons[i]);
			assertEquals("Please save your invitation design to " + toasts[i], ShadowToast.getTextOfLatestToast());
		}
		assertNull(shadowOf(screen.activity).getNextStartedActivity());

		screen.click(R.id.txt_btnSave);
		Uri card = Uri.fromFile(new File(FragmentTabActivity.myDesignBean.getFinalWeddingCardPath()));
		// After the save, share and mail open a chooser around an ACTION_SEND whose stream is the
		// saved card's file URI.
		for (int button : new int[] { R.id.btn_share, R.id.btn_mail }) {
			screen.click(button);
			Intent chooser = shadowOf(screen.activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SEND, send.getAction());
			assertEquals(card, send.getParcelableExtra(Intent.EXTRA_STREAM));
		}

		// With no Facebook or Twitter app the store page is offered.
		screen.click(R.id.btn_facebook);
		TabScreen.press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(Uri.parse("market://details?id=com.facebook.katana"), shadowOf(screen.activity).getNextStartedActivity().getData());
		screen.click(R.id.btn_twitter);
		TabScreen.press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(Uri.parse("market://details?id=com.twitter.android"), shadowOf(screen.activity).getNextStartedActivity().getData());

		// An installed app is started directly.
		ComponentName facebook = install("com.facebook.katana", "com.facebook.composer.ShareActivity", "image/*");
		ComponentName twitter = install("com.twitter.android", "com.twitter.android.composer.ComposerActivity", "text/plain");
		screen.click(R.id.btn_facebook);
		// These launches are read from the application's shadow rather than the activity's. Each
		// goes to the registered component with the card as its stream.
		Intent started = shadowOf(screen.activity.getApplication()).getNextStartedActivity();
		assertEquals(facebook, started.getComponent());
		assertEquals(card, started.getParcelableExtra(Intent.EXTRA_STREAM));
		screen.click(R.id.btn_twitter);
		started = shadowOf(screen.activity.getApplication()).getNextStartedActivity();
		assertEquals(twitter, started.getComponent());
		assertEquals(card, started.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	/**
	 * Registers an activity with the package manager under an ACTION_SEND filter for the MIME type
	 * and the DEFAULT category. Implicit activity resolution requires that category, so the share
	 * code finds the app as installed.
	 */
	static ComponentName install(String packageName, String activity, String type) {
		ComponentName name = new ComponentName(packageName, activity);
		android.content.pm.PackageManager pm = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager();
		shadowOf(pm).addActivityIfNotPresent(name);
		IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
		try {
			filter.addDataType(type);
		} catch (IntentFilter.MalformedMimeTypeException e) {
			throw new AssertionError(e);
		}
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		shadowOf(pm).addIntentFilterForActivity(name, filter);
		return name;
	}

	@Test
	public void orderAndQuoteOpenTheirShopPages() {
		screen.design(0, 0, 0, 0, 0, 0, 0, 0, 0);
		screen.click(R.id.txt_btnOrder);
		assertEquals(Uri.parse("http://www.shop.example/order-sample-p-2332.html"), shadowOf(screen.activity).getNextStartedActivity().getData());
		screen.click(R.id.txt_btnRequest);
		assertEquals(Uri.parse("http://www.shop.example/request-quote-refundable-p-2333.html"), shadowOf(screen.activity).getNextStartedActivity().getData());
	}

	@Test
	public void galleryListsTheSampleDesignsAndGoesBack() {
		screen.click(R.id.btn_gallery);
		assertEquals("Gallery", screen.text(R.id.txtScreenTitle));
		ListView list = (ListView) screen.view(R.id.lv_online);
		// The gallery lists 13 sample designs, and row 9 carries its own title, description and
		// image.
		assertEquals(13, list.getAdapter().getCount());
		View row = list.getAdapter().getView(9, null, list);
		assertEquals("Sq – F – V Invitation", ((TextView) row.findViewById(R.id.txt_title)).getText().toString());
		assertEquals("Ivory card / Boudoir paper / Black ribbon / Heart buckle", ((TextView) row.findViewById(R.id.txt_desc)).getText().toString());
		assertEquals(R.drawable.sq_f_v_invitation, resId(((ImageView) row.findViewById(R.id.img_content)).getDrawable()));

		screen.click(R.id.img_leftarrow);
		assertEquals("Design Studio", screen.text(R.id.txtScreenTitle));
		assertNotNull(screen.view(R.id.btn_gallery));
	}
}
