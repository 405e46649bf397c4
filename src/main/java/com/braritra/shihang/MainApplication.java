/*
 * Application class that gives React Native its host. The host lists the packages whose modules
 * and views get registered: the splash screen package and the capture package.
 */
package com.braritra.shihang;

import android.app.Application;

import com.braritra.shihang.Capture.CapturePackage;
import com.cboy.rn.splashscreen.SplashScreenReactPackage;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;

import java.util.Arrays;
import java.util.List;

public class MainApplication extends Application implements ReactApplication {
    /**
     * Created once with the application, so every getReactNativeHost call returns the same host.
     */
    private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
        @Override
        protected List<ReactPackage> getPackages() {
            return Arrays.asList(new SplashScreenReactPackage(), new CapturePackage());
        }
    };

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }
}
