/*
 * Shows the splash layout, waits three seconds on a background thread, and then opens a screen
 * based on the stored url and email. If both are set it opens the main screen, if only the url is
 * set it opens the login screen, and with no url it opens the country screen. onDestroy interrupts
 * the wait, so leaving early opens nothing.
 */
package com.belteren.responder.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.belteren.responder.R;
import com.belteren.responder.utils.UserController;

/**
 * Displays the splash screen at the appication startup
 */

public class SplashScreenActivity extends Activity{
    /**
     * Kept in a field so that onDestroy can interrupt it.
     */
    Thread timer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        timer = new Thread(){
            @Override
            public void run() {
                try {
                    sleep(3000);
                    // The two values are read after the wait, not when the splash is created.
                    if(UserController.getUrl()!=null && UserController.getEmail()!=null){
                        Intent callMainActivity = new Intent(SplashScreenActivity.this,MainActivity.class);
                        startActivity(callMainActivity);
                        // finish removes the splash, so back does not return to it.
                        finish();
                    }else if(UserController.getUrl()!=null && UserController.getEmail()==null){
                        Intent callLoginActivity = new Intent(SplashScreenActivity.this,LoginActivity.class);
                        startActivity(callLoginActivity);
                        finish();
                    }else{

                        Intent callCounterySplashCoutinueActivity = new Intent(SplashScreenActivity.this,CounterySplashCoutinueActivity.class);
                        startActivity(callCounterySplashCoutinueActivity);
                        finish();
                    }

                } catch (InterruptedException e) {
                    // Interrupted when the splash is destroyed (back, rotation) during the wait, so
                    // no activity is started.
                    e.printStackTrace();
                }
            }
        };

        timer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This ends the sleep early with an InterruptedException, so none of the branches runs.
        timer.interrupt();
    }
}
