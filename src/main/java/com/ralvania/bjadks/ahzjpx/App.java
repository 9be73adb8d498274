/*
 * Application subclass whose startup does only the framework's default initialization.
 */
package com.ralvania.bjadks.ahzjpx;

import android.app.Application;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

    }
}
