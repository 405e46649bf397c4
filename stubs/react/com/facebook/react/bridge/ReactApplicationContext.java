// Stand-in for React Native's ReactApplicationContext.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.ContextWrapper;

public class ReactApplicationContext extends ContextWrapper {
  public ReactApplicationContext(Activity activity) {
    // This stub wraps the activity itself, whereas React Native's wraps the application context.
    super(activity);
  }
}
