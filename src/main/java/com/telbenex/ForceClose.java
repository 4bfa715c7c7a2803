/*
 * Shows an error alert as soon as it starts and closes the activity once the user dismisses it,
 * whether through OK or by cancelling, so the alert is all this activity shows.
 */
package com.telbenex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

public class ForceClose extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		AlertDialog alertDialog = new AlertDialog.Builder(this).setPositiveButton("OK", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				// OK ends the whole activity, not just the dialog.
				finish();
			}
		}).setOnCancelListener(new DialogInterface.OnCancelListener() {

			// Back or a touch outside the dialog closes this activity too.
			@Override
			public void onCancel(DialogInterface dialog) {
				finish();
			}
		}).create();
		alertDialog.setTitle(getString(R.string.app_name));
		alertDialog.setIcon(R.drawable.app_icon);
		alertDialog.setMessage("Sorry, we encountered an error and had to shut");
		alertDialog.show();
	}

	
}
