/*
 * Shows the stack trace that CustomActivityOnCrash put in the launching intent, and wires one
 * button to either restart or close the app. The trace is kept in a field once onCreate has run,
 * so subclasses can read it through getErrorMessage; before that it is null.
 */
package activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanvizo.lib_tools.R;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;

/**
 * Activity for displaying error UI.
 */
public class ErrorCrashActivity extends Activity {
    /**
     * Crash message taken from the launching intent
     */
    private String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_activity_error_crash);

        // The back layout and title are not assumed to exist in the inflated layout; the back
        // layout is hidden and the title text set only when each is found.
        View loback_is = findViewById(R.id.layoutback);

        TextView title_is = findViewById(R.id.title);
        if (loback_is != null) {
            loback_is.setVisibility(View.GONE);

        }
        if (title_is != null) {
            title_is.setText(R.string.title_error);

        }
        // Get crash message
        TextView errorDetailsText = findViewById(R.id.error_details);
        errorMessage = CustomActivityOnCrash.getStackTraceFromIntent(getIntent());
        errorDetailsText.setText(errorMessage);

        // Get restart button

        Button restartButton = findViewById(R.id.restart_button);
        final Class<? extends Activity> restartActivityClass = CustomActivityOnCrash.getRestartActivityClassFromIntent(getIntent());
        final CustomActivityOnCrash.EventListener eventListener = CustomActivityOnCrash.getEventListenerFromIntent(getIntent());

        // If the intent carries a restart activity class, the button relaunches that activity
        // through the library. Otherwise the button keeps its layout text and closes the app. Both
        // paths pass on the event listener from the intent.
        if (restartActivityClass != null) {
            restartButton.setText(R.string.restart_app);
            restartButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Intent intent = new Intent(ErrorCrashActivity.this, restartActivityClass);
                    CustomActivityOnCrash.restartApplicationWithIntent(ErrorCrashActivity.this, intent, eventListener);
                }
            });
        } else {
            restartButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomActivityOnCrash.closeApplication(ErrorCrashActivity.this, eventListener);
                }
            });
        }
    }
}
