// Stand-in for React Native's ReactActivity; runs no JavaScript.
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import java.util.HashMap;
import java.util.Map;

public abstract class ReactActivity extends Activity {
  private final Map<String, NativeModule> modules = new HashMap<>();
  private final Map<String, ViewManager> viewManagers = new HashMap<>();

  protected abstract String getMainComponentName();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ReactApplicationContext context = new ReactApplicationContext(this);
    for (ReactPackage p : ((ReactApplication) getApplication()).getReactNativeHost().getPackages()) {
      for (NativeModule module : p.createNativeModules(context)) {
        // A later module with the same name silently replaces the earlier one. React Native
        // instead throws unless canOverrideExistingModule allows it.
        modules.put(module.getName(), module);
      }
      for (ViewManager manager : p.createViewManagers(context)) {
        viewManagers.put(manager.getName(), manager);
      }
    }
    Log.i("ReactNative", "Running \"" + getMainComponentName() + "\"");
  }

  public NativeModule getNativeModule(String name) {
    return modules.get(name);
  }

  public View render(String name) {
    View view = viewManagers.get(name).createViewInstance(new ThemedReactContext(this));
    setContentView(view);
    return view;
  }
}
