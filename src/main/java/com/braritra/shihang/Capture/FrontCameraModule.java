/*
 * Exposes front-camera capture to JavaScript as the FrontCamera module. takeFrontCapture borrows
 * the camera from the FrontCamera singleton and takes a picture. A background task then decodes
 * and rotates the image, estimates how much of a 640x480 frame one detected face fills, and
 * averages pixel lightness, resolving the promise with percent and lightness. releaseCamera frees
 * the handle; the lifecycle hooks do nothing, so the camera stays held until releaseCamera is
 * called.
 */
package com.braritra.shihang.Capture;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.hardware.Camera;
import android.media.FaceDetector;
import android.os.AsyncTask;
import android.util.Log;

import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;

public class FrontCameraModule extends ReactContextBaseJavaModule implements LifecycleEventListener {

  private static final String TAG = "FrontCamera";

  public FrontCameraModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return TAG;
  }

  @Override
  public boolean canOverrideExistingModule() {
    return true;
  }

  @ReactMethod
  public void takeFrontCapture(final Promise promise) {
    Log.d(TAG, String.format("Do takeFrontCapture ,ready to take picture!!!! %d",
      System.currentTimeMillis()));
    FrontCamera frontCamera = FrontCamera.getInstance();
    // The camera is null when createInstance never ran, no front camera exists, or opening it
    // failed.
    Camera camera = frontCamera == null ? null : frontCamera.acquireCameraInstance();
    Camera.PictureCallback cameraCallBack = new Camera.PictureCallback() {
      @Override
      public void onPictureTaken(final byte[] data, Camera camera) {
        // Android stops the preview after takePicture, so it is restarted here to keep the
        // on-screen preview live.
        camera.stopPreview();
        camera.startPreview();
        // Decoding, face detection and the pixel scan run off the camera callback thread.
        AsyncTask.execute(new Runnable() {
          @Override
          public void run() {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.RGB_565;//必须设置为565，否则无法检测
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            //auto rotate
            Matrix matrix = new Matrix();
            // Rotates the captured image a quarter turn counter-clockwise before detection.
            matrix.setRotate(-90);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
              bitmap.getHeight(), matrix, true);

            // Detects at most one face, so only faceList[0] is checked.
            FaceDetector faceDet = new FaceDetector(bitmap.getWidth(), bitmap.getHeight(), 1);
            float percent = 0;
            FaceDetector.Face[] faceList = new FaceDetector.Face[1];
            faceDet.findFaces(bitmap, faceList);
            FaceDetector.Face face = faceList[0];
            if (face != null) {
              PointF pf = new PointF();
              face.getMidPoint(pf);
              // The face is treated as a square whose side is twice the eye distance, e.g.
              // eyesDistance 100 gives 40000, about 13.0 percent of 307200.
              float faceArea = face.eyesDistance() * face.eyesDistance() * 4f;
              //640 x480
              if (faceArea >= 640f * 480f) {
                // An eye distance of about 277 pixels or more already fills the frame, so percent
                // is capped at 100.
                percent = 100f;
              } else {
                percent = 100f * faceArea / (640f * 480f);
              }
            }
            int lightness = getLightness(bitmap);
            Log.d(TAG, "picture lightness is " + lightness);
            WritableMap response = new WritableNativeMap();
            response.putDouble("percent", percent);
            response.putInt("lightness", lightness);
            promise.resolve(response);
          }
        });
      }
    };


    try {
      if (camera == null) {
        WritableMap response = new WritableNativeMap();
        // A missing camera resolves with an error code instead of rejecting, so callers must check
        // for the error key.
        response.putInt("error", -1000);
        promise.resolve(response);
      } else {
        camera.takePicture(null, null, cameraCallBack);
      }
    } catch (RuntimeException ex) {
      // Only a RuntimeException thrown synchronously by takePicture rejects; failures inside the
      // callback are not caught here.
      promise.reject("-1001", "get pictureFail");
      Log.e(TAG, "Couldn't capture photo.", ex);
    }
  }

  /**
   * Returns the average HSL lightness (0 to 255): each pixel contributes (max + min) of its
   * channels, halved at the end.
   */
  protected int getLightness(Bitmap bitmap) {
    int width = bitmap.getWidth();
    int height = bitmap.getHeight();
    int[] pixels = new int[width * height];
    bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
    int R, G, B;
    // 光照度（平均灰度）
    long lightness = 0;
    for (int i = 0; i < pixels.length; i++) {
      int clr = pixels[i];
      R = (clr & 0x00ff0000) >> 16;
      G = (clr & 0x0000ff00) >> 8;
      B = clr & 0x000000ff;
      // A long accumulator keeps the sum from overflowing: each pixel adds up to 510.
      lightness += (Math.max(Math.max(R, G), B) + Math.min(Math.min(R, G), B));
    }
    // Integer division truncates; e.g. a single pixel (200, 100, 50) gives (200 + 50) / 2 = 125.
    lightness = lightness / 2 / width / height;
    return (int) lightness;
  }

  @ReactMethod
  public void releaseCamera(Promise promise) {
    FrontCamera camera = FrontCamera.getInstance();
    if (camera != null) {
      camera.releaseCameraInstance();
    }
    // Resolves true whether or not there was a camera to release.
    promise.resolve(true);
  }

  @Override
  public void onHostResume() {

  }

  @Override
  public void onHostPause() {

  }

  @Override
  public void onHostDestroy() {

  }
}
