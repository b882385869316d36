/*
 * Crash screen that also saves the crash stack trace to an error log file on a background thread
 * and writes it to the log.
 */
package activity;

import android.os.Bundle;
import android.util.Log;

import compat.FileCompat;

public  class ErrorActivity extends  ErrorCrashActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Must come first, because the parent fills in the message that the thread below reads.
        super.onCreate(savedInstanceState);

        new Thread(){
            @Override
            public void run() {
                super.run();
                FileCompat.saveErrorLog(ErrorActivity.this, getErrorMessage());
                Log.i("ErrorActivity", "senderrotoum----" + getErrorMessage());
            }

        }.start();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
