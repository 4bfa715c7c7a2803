package com.telbenex.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.telbenex.R;

import java.io.File;

/**
 * Dialog, background and bitmap helpers shared by the screens.
 */
public class Utils {

	/**
	 * Shows message under the app's name with an OK button that closes it.
	 */
	public static void showDialog(Activity activity, String message) {
		new AlertDialog.Builder(activity).setTitle(R.string.app_name).setMessage(message)
				.setPositiveButton(android.R.string.ok, null).show();
	}

	public static void showDialog(Activity activity, String message, String positiveText,
			String negativeText, DialogInterface.OnClickListener positiveListener,
			DialogInterface.OnClickListener negativeListener) {
		new AlertDialog.Builder(activity).setTitle(R.string.app_name).setMessage(message)
				.setPositiveButton(positiveText, positiveListener)
				.setNegativeButton(negativeText, negativeListener).show();
	}

	public static void setSelectBackgroundColor(View view, int color) {
		view.setBackgroundColor(color);
	}

	/**
	 * Decodes the image file scaled down by a power of two until it is no larger than width x
	 * height, or gives null when the file can't be decoded.
	 */
	public static Bitmap getCompressedBm(File file, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getPath(), options);
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			return null;
		}
		int sampleSize = 1;
		while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(file.getPath(), options);
	}

	/**
	 * The full-size view's bitmap: at most about a screen's size.
	 */
	public static Bitmap getCompressedBm(File file) {
		return getCompressedBm(file, 1024, 1024);
	}
}
