/*
 * Starts the app through its launcher intent, then waits in real time for the splash activity to
 * request the next activity, and builds that activity with the intent it was given. It then reads
 * the title and tab views from the window's decor view. Finally it draws the decor view into a
 * bitmap and writes it to a PNG file, so the run has both printed output and an image to inspect.
 */
package com.telbenex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as its host does: the launcher activity, its own timer, then the activity it
 * asks for. Prints the screen's title and selected tab and saves target/screenshot.png.
 * Run with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.telbenex");
		Activity splash = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		Intent next = null;
		// Checks every 100 ms for up to 15 seconds of wall-clock time. If the splash starts
		// nothing in that window, next stays null and the next line throws a NullPointerException
		// instead of printing.
		for (long end = System.currentTimeMillis() + 15000; next == null && System.currentTimeMillis() < end; ) {
			Thread.sleep(100);
			next = shadowOf(splash).getNextStartedActivity();
		}
		System.out.println("Splash finished: " + splash.isFinishing() + ", it started " + next.getComponent().getClassName());

		Activity main = Robolectric.buildActivity(
				Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
		// Runs the tasks posted to the main looper so the screen's views are filled in before they
		// are read.
		shadowOf(Looper.getMainLooper()).idle();
		View root = main.getWindow().getDecorView();
		System.out.println("Screen title: " + ((TextView) root.findViewById(R.id.txtScreenTitle)).getText());
		for (int id : new int[] { R.id.tab_designStudio, R.id.tab_myPortfolio, R.id.tab_onlineShop, R.id.tab_contactUs }) {
			Button tab = (Button) root.findViewById(id);
			System.out.println("Tab " + tab.getText() + (tab.isSelected() ? ": selected" : ""));
		}

		// The bitmap takes its size from the decor view as laid out by setup(). ARGB_8888 uses
		// four bytes per pixel.
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		// Real pixels are drawn here because the class runs in NATIVE graphics mode.
		root.draw(new Canvas(shot));
		// The relative path resolves against the working directory, so the target folder must
		// exist or FileOutputStream throws FileNotFoundException.
		File file = new File("target/screenshot.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality argument of 100 has no effect.
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: " + file.getAbsolutePath());
	}
}
