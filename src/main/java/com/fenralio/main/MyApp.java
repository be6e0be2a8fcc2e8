/*
 * Application subclass whose onCreate only calls the framework's implementation and adds no
 * startup work of its own.
 */
package com.fenralio.main;

import android.app.Application;

public class MyApp extends Application{

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
