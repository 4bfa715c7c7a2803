package com.telbenex;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

/**
 * Default uncaught-exception handler of the app: logs the crash, opens the ForceClose error screen
 * and ends the process.
 */
public class ExceptionHandler implements Thread.UncaughtExceptionHandler {

	private final Activity myContext;

	public ExceptionHandler(Activity context) {
		myContext = context;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable exception) {
		Log.e("ExceptionHandler", "Uncaught exception on " + thread.getName(), exception);
		Intent intent = new Intent(myContext, ForceClose.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		myContext.startActivity(intent);
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
