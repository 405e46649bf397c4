/*
 * Holds one process-wide front camera: the constructor scans camera info for a front-facing index,
 * acquireCameraInstance opens that camera lazily and caches the handle, and releaseCameraInstance
 * frees it. getInstance returns null until createInstance has run, and createInstance releases any
 * handle the previous instance held before replacing it.
 */
package com.braritra.shihang.Capture;

import android.hardware.Camera;

public class FrontCamera {
  private static FrontCamera cameraInstance;
  private Camera _frontCamera;
  private int _cameraIndex = -1;

  private FrontCamera() {
    for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
      Camera.CameraInfo info = new Camera.CameraInfo();
      Camera.getCameraInfo(i, info);
      // If several cameras face front, the last one scanned wins; the index stays -1 when none
      // does.
      if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
        _cameraIndex = i;
      }
    }
  }

  public static FrontCamera getInstance() {
    return cameraInstance;
  }

  public static void createInstance() {
    if (cameraInstance != null) {
      cameraInstance.releaseCameraInstance();
    }
    cameraInstance = new FrontCamera();
  }

  public synchronized Camera acquireCameraInstance() {
    if (_frontCamera == null) {
      if (_cameraIndex != -1) {
        try {
          _frontCamera = Camera.open(_cameraIndex);
        } catch (Exception e) {
          // A failed open leaves the handle null, so the next call tries to open the camera again.
          _frontCamera = null;
        }
      }
    }
    return _frontCamera;
  }

  public void releaseCameraInstance() {
    if (_frontCamera != null) {
      _frontCamera.release();
      _frontCamera = null;
    }
  }

}
