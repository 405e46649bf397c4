/*
 * A SurfaceView that shows the camera preview. It registers itself as its own holder callback.
 * When the surface is created, it takes the camera from the FrontCamera singleton, draws the
 * preview onto this surface and starts it.
 */
package com.braritra.shihang.Capture;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

public class FrontCameraPreview extends SurfaceView implements SurfaceHolder.Callback {

  public FrontCameraPreview(Context context) {
    super(context);
    getHolder().addCallback(this);
  }

  @Override
  public void surfaceCreated(SurfaceHolder holder) {
    Camera camera = FrontCamera.getInstance().acquireCameraInstance();
    // When no camera comes back, the surface stays blank and nothing is logged.
    if (camera != null) {
      try {
        camera.setPreviewDisplay(holder);
        camera.startPreview();
      } catch (IOException ex) {
        Log.e("FrontCamera", "Couldn't show preview.", ex);
      }
    }
  }

  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
  }

  /**
   * The camera is neither stopped nor released when the surface goes away.
   */
  @Override
  public void surfaceDestroyed(SurfaceHolder holder) {
  }
}
