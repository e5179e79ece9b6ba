/*
 * Application subclass whose onCreate stores the instance in a static field and resets the static
 * city name to an empty string.
 */
package com.android.bigolx;

import android.app.Application;

public class BigOlxApplication extends Application {

    public static BigOlxApplication appContext;
    public static String cityName;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        cityName = "";
    }
}
