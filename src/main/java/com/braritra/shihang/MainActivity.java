/*
 * Shows the splash screen whenever the main component name is requested, then names the JavaScript
 * root "shihang".
 */
package com.braritra.shihang;

import com.cboy.rn.splashscreen.SplashScreen;
import com.facebook.react.ReactActivity;

public class MainActivity extends ReactActivity {
    @Override
    protected String getMainComponentName() {
             SplashScreen.show(this);
        return "shihang";
    }
}
