package com.telbenex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Shows the splash layout for splashDelay ms, then opens FragmentTabActivity and closes itself.
 */
public class SplashActivity extends Activity 
{
    private long splashDelay = 7500; // Delay in msec.
    private Timer timer;

    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
	super.onCreate(savedInstanceState);

	//global catching the crashing activity
	Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(SplashActivity.this));
	setContentView(R.layout.splash);
	
	// Create a timer 
	TimerTask task = new TimerTask()
	{
	    // The task runs on the Timer's own thread, not the UI thread.
	    @Override
	    public void run() 
	    {
	        // Close the activity so the user won't able to go back this
	        // activity pressing Back button
	    	finish();
	        // Start the main tab activity
	        Intent i = new Intent().setClass(SplashActivity.this, FragmentTabActivity.class);
	        startActivity(i);
		}
	};
	
	// Show the splash screen for splashDelay msec
    timer = new Timer();
    // 7500 ms is 7.5 seconds, and the splash stays up for that long.
    timer.schedule(task, splashDelay);
  }

    // Leaving the splash with Back, or its own finish, cancels the timer and ends its thread.
    @Override
    protected void onDestroy()
    {
	timer.cancel();
	super.onDestroy();
    }
}
