/*
 * Registers RCTCapture with React Native so JavaScript can mount RCTCaptureView. Each mount builds
 * a new view, which in turn resets the shared FrontCamera.
 */
package com.braritra.shihang.Capture;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;

public class RCTCaptureViewManager extends ViewGroupManager<RCTCaptureView> {

  /**
   * The JavaScript side must request the component by exactly this name.
   */
  private static final String REACT_CLASS = "RCTCapture";

  @Override
  public String getName() {
    return REACT_CLASS;
  }

  @Override
  public RCTCaptureView createViewInstance(ThemedReactContext reactContext) {

    return new RCTCaptureView(reactContext);
  }

  // No-op.
  @ReactProp(name = "enable")
  public void setEnable(RCTCaptureView view, boolean enable) {
  }

}
