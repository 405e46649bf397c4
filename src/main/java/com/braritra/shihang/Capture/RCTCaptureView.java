/*
 * A native view that hosts a front-camera preview. Constructing one recreates the FrontCamera
 * singleton, releasing any handle the previous instance held, then adds a FrontCameraPreview as
 * its only child.
 */
package com.braritra.shihang.Capture;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public class RCTCaptureView extends ViewGroup {

  private final Context _context;
  private FrontCameraPreview _preview = null;

  public RCTCaptureView(Context context) {
    super(context);
    _context = context;
    // Each new view replaces the shared FrontCamera singleton.
    FrontCamera.createInstance();
    _preview = new FrontCameraPreview(_context);
    addView(_preview);
  }

  @Override
  public void onViewAdded(View child) {
    // Intentionally empty.
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    Log.d("Capture", " onLayout +++++++++++++++++");
    // The preview is always placed at 300x300 in the top-left corner, ignoring the bounds passed
    // in.
    _preview.layout(0,0, 300, 300);

  }

}
