/*
 * Runs the app's start-up: after the framework's own onCreate, MorseConfig.init receives the
 * application object.
 */
package com.zalnenor.morse;

import android.app.Application;

import com.zalnenor.morse.core.MorseConfig;

public class MorseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        MorseConfig.init(this);
    }
}
