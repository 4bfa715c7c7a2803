/*
 * Robolectric tests of start-up and the crash path. They cover the splash's timed handoff to the
 * tab screen and its cancellation by Back, and the default uncaught-exception handler leading to
 * the ForceClose screen. They also check that the generated resource ids match the ids the
 * resources resolve by name.
 */
package com.telbenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.os.Process;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	@After
	public void tearDown() {
		// The default handler is process-wide, so clearing it stops a handler holding one test's
		// activity from catching exceptions in later tests.
		Thread.setDefaultUncaughtExceptionHandler(null);
	}

	@Test
	public void splashOpensTheTabScreenAndFinishesWhenItsTimerRunsOut() throws Exception {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertEquals(null, shadowOf(splash).peekNextStartedActivity());
		// A real sleep lets the splash's timer run out before the next started activity is
		// checked.
		Thread.sleep(8000);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(FragmentTabActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void splashLeftWithBackOpensNothing() throws Exception {
		ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
		splash.get().onBackPressed();
		splash.pause().stop().destroy();
		Thread.sleep(8000);
		assertEquals(null, shadowOf(splash.get()).peekNextStartedActivity());
	}

	@Test
	public void uncaughtExceptionOnAThreadEndsInForceCloseWhoseOkClosesIt() throws Exception {
		FragmentTabActivity activity = Robolectric.buildActivity(FragmentTabActivity.class).setup().get();
		Thread worker = new Thread(new Runnable() {
			@Override
			public void run() {
				throw new IllegalStateException("boom");
			}
		});
		worker.start();
		// Joining waits until the worker has died, by which point its uncaught exception has gone
		// through the default handler.
		worker.join();

		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(ForceClose.class.getName(), started.getComponent().getClassName());
		// Robolectric records the kill rather than ending the test process.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));

		ForceClose forceClose = Robolectric.buildActivity(ForceClose.class, started).setup().get();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(forceClose.isFinishing());
	}

	@Test
	public void everyResourceTheApkDefinesHasItsIdInRJava() throws Exception {
		Resources resources = RuntimeEnvironment.getApplication().getResources();
		int checked = 0;
		for (Class<?> type : R.class.getClasses()) {
			for (Field field : type.getFields()) {
				// Skips int arrays and the styleable class, whose int fields are attribute indexes
				// rather than resource ids.
				if (field.getType() != int.class || type == R.styleable.class) {
					continue;
				}
				int id = resources.getIdentifier(field.getName(), type.getSimpleName(), "com.telbenex");
				if (id != 0) {
					assertEquals(type.getSimpleName() + "/" + field.getName(), field.getInt(null), id);
					checked++;
				}
			}
		}
		// A floor on the count keeps the test from passing when the lookups find nothing.
		assertTrue(checked > 300);
	}
}
