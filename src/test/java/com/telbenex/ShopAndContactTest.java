/*
 * Robolectric tests of the online shop list and the Contact Us forms. They cover the shop's rows
 * and pages, and the forms a background thread copies into an external-storage folder. They also
 * check the View, Email and Cancel dialog that each form row opens, and the toasts shown when no
 * viewer or no file is found.
 */
package com.telbenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ShopAndContactTest {

	/**
	 * FORMS and ROWS run in parallel: the row at index i offers the form file at the same index.
	 */
	private static final String[] FORMS = { "Invitation Order Process Information.pdf", "Place an Order Form.doc",
			"Invite Wedding Details form.xls", "font.pdf", "Wishing Well Options.pdf", "Invitation Guest List - Names & Addresses.xls" };
	private static final int[] ROWS = { R.id.txt_Invitation_Order_Process, R.id.txt_Place_an_Order, R.id.txt_Invite_Details_Form,
			R.id.txt_Font_Options, R.id.txt_Wishing_Well_wording_options, R.id.txt_Invitation_Guest_List };
	private final File folder = new File(Environment.getExternalStorageDirectory(), "Invite Design Studio");

	private final TabScreen screen = new TabScreen();

	private Intent started() {
		return shadowOf(screen.activity).getNextStartedActivity();
	}

	/** Waits for copyAssets' thread to copy every form. */
	private void awaitForms() throws InterruptedException {
		// Polls up to 100 times at 50 ms intervals, about five seconds, for the last form to
		// exist. It then pauses and runs pending main-looper work.
		for (int tries = 0; tries < 100 && !new File(folder, FORMS[5]).exists(); tries++) {
			Thread.sleep(50);
		}
		Thread.sleep(100);
		TabScreen.idle();
	}

	/** Taps an item of the View / Email / Cancel dialog. */
	private void pick(String item) {
		ShadowAlertDialog dialog = shadowOf(TabScreen.dialog());
		// Checks that the dialog's items are exactly these three before clicking the wanted one by
		// its index.
		assertEquals(Arrays.asList("View", "Email", "Cancel"), Arrays.asList(dialog.getItems()));
		dialog.clickOnItem(Arrays.asList(dialog.getItems()).indexOf(item));
		TabScreen.idle();
	}

	@Test
	public void onlineShopListsItsPagesAndTheOrderForm() throws Exception {
		screen.click(R.id.tab_onlineShop);
		ListView list = (ListView) screen.view(R.id.lv_online);
		// The shop has seven rows. A row with a description shows it, and a row without one, such
		// as the fourth, hides the description view.
		assertEquals(7, list.getAdapter().getCount());
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("Order a Sample", ((TextView) first.findViewById(R.id.txt_title)).getText().toString());
		assertEquals(View.VISIBLE, first.findViewById(R.id.txt_desc).getVisibility());
		assertEquals(R.drawable.icon_orderasample, shadowOf(((ImageView) first.findViewById(R.id.img_tool)).getDrawable()).getCreatedFromResId());
		View fourth = list.getAdapter().getView(3, null, list);
		assertEquals("D.I.Y kit (Aust only)", ((TextView) fourth.findViewById(R.id.txt_title)).getText().toString());
		assertEquals(View.GONE, fourth.findViewById(R.id.txt_desc).getVisibility());

		// Position 6, the seventh row, opens a shop category page.
		list.performItemClick(first, 6, 6);
		assertEquals(Uri.parse("http://shop.example/paper-card-envelopes-c-270.html"), started().getData());

		awaitForms();
		// Row 2 opens the form dialog, and View starts an intent typed by the file's extension,
		// here .doc as application/msword.
		list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
		pick("View");
		Intent view = started();
		assertEquals("application/msword", view.getType());
		assertEquals(Uri.fromFile(new File(folder, "Place an Order Form.doc")), view.getData());
	}

	@Test
	public void contactUsOffersEachFormToViewOrEmail() throws Exception {
		screen.click(R.id.tab_contactUs);
		awaitForms();
		// All six forms are copied and non-empty. View gives each one a MIME type by its
		// extension: pdf, msword or vnd.ms-excel.
		assertEquals(6, folder.list().length);
		String[] types = { "application/pdf", "application/msword", "application/vnd.ms-excel", "application/pdf", "application/pdf", "application/vnd.ms-excel" };
		for (int i = 0; i < ROWS.length; i++) {
			File form = new File(folder, FORMS[i]);
			assertTrue(form.length() > 0);
			screen.click(ROWS[i]);
			pick("View");
			Intent view = started();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertEquals(types[i], view.getType());
			assertEquals(Uri.fromFile(form), view.getData());
		}
		screen.click(R.id.txt_Font_Options);
		// Email wraps an ACTION_SEND in a chooser whose inner intent streams the form's file.
		pick("Email");
		Intent chooser = started();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(Uri.fromFile(new File(folder, "font.pdf")),
				((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
		screen.click(R.id.txt_Font_Options);
		// Cancel closes the dialog without starting anything.
		pick("Cancel");
		assertEquals(null, started());

		screen.click(R.id.btn_fblike);
		assertEquals(Uri.parse("https://www.facebook.com/ExampleInvitePage"), started().getData());
	}

	@Test
	public void viewTellsOfAMissingFileOrViewer() throws Exception {
		screen.click(R.id.tab_contactUs);
		awaitForms();
		// With activity checking on, Robolectric throws ActivityNotFoundException when no app
		// handles an intent, so View shows the no-viewer toast.
		shadowOf(screen.activity.getApplication()).checkActivities(true);
		screen.click(R.id.txt_Wishing_Well_wording_options);
		pick("View");
		assertEquals("No Viewer Application Found", ShadowToast.getTextOfLatestToast());
		screen.click(R.id.txt_Invitation_Guest_List);
		pick("View");
		// The second form fails the same way, giving a second toast.
		assertEquals(2, ShadowToast.shownToastCount());

		// Once the file is deleted, View reports the missing file with its own toast.
		assertTrue(new File(folder, "Wishing Well Options.pdf").delete());
		screen.click(R.id.txt_Wishing_Well_wording_options);
		pick("View");
		assertEquals("File NotFound", ShadowToast.getTextOfLatestToast());
	}
}
