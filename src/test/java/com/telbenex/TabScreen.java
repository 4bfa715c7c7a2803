package com.telbenex;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.telbenex.utils.ViewFlow;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The tab screen as the app builds it, with the taps a user makes on it.
 */
class TabScreen {

	final FragmentTabActivity activity = Robolectric.buildActivity(FragmentTabActivity.class).setup().visible().get();

	TabScreen() {
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	View view(int id) {
		return activity.findViewById(id);
	}

	void click(int id) {
		view(id).performClick();
		idle();
	}

	String text(int id) {
		return ((TextView) view(id)).getText().toString();
	}

	ViewFlow flow() {
		return (ViewFlow) view(R.id.viewflow1);
	}

	/** The option page the step's ViewFlow shows. */
	View page() {
		return flow().getChildAt(0);
	}

	/** Pages to the option at position with the page arrows and taps its image. */
	void choose(int position) {
		while (flow().getCurrentPosition() != position) {
			click(flow().getCurrentPosition() < position ? R.id.img_rightviewflow : R.id.img_leftviewflow);
		}
		page().findViewById(R.id.img_content).performClick();
		idle();
	}

	/** From home, makes one choice in each of steps 1 to 9 and opens the preview from step 10. */
	void design(int... positions) {
		click(R.id.img_rightarrow);
		for (int position : positions) {
			choose(position);
			click(R.id.img_rightarrow);
		}
		click(R.id.img_rightarrow);
	}

	static AlertDialog dialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	/** Taps a button of the latest dialog. */
	static void press(int which) {
		dialog().getButton(which).performClick();
		idle();
	}

	static String dialogMessage() {
		return shadowOf(dialog()).getMessage().toString();
	}
}
