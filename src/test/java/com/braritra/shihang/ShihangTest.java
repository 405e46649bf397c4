/*
 * Robolectric tests that drive the app through the stub React activity using four helpers, chained
 * in this order. launch resets the camera state and opens the activity. preview renders the
 * capture view and starts it. frontCamera looks up the module. call turns a promise-taking module
 * method into a string.
 */
package com.braritra.shihang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera.CameraInfo;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import com.braritra.shihang.Capture.FrontCamera;
import com.braritra.shihang.Capture.FrontCameraModule;
import com.cboy.rn.splashscreen.SplashScreenModule;
import com.facebook.react.bridge.Promise;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShihangTest {

  /**
   * The static cameraInstance field is cleared through reflection, so a camera kept by one test
   * does not leak into the next. Each facing gets its position as its id, so launch(BACK, FRONT)
   * makes id 1 the front camera.
   */
  static MainActivity launch(int... facings) throws Exception {
    var instance = FrontCamera.class.getDeclaredField("cameraInstance");
    instance.setAccessible(true);
    instance.set(null, null);
    ShadowCamera.clearCameraInfo();
    for (int i = 0; i < facings.length; i++) {
      var info = new CameraInfo();
      info.facing = facings[i];
      ShadowCamera.addCameraInfo(i, info);
    }
    // setup takes the activity through create, start and resume, so the stub's onCreate has
    // registered modules and view managers before get returns.
    return Robolectric.buildActivity(MainActivity.class).setup().get();
  }

  static MainActivity preview(MainActivity activity) {
    // The first child of the capture view must be the preview SurfaceView. surfaceCreated is fired
    // by hand on its fake holder to start the preview.
    ViewGroup capture = (ViewGroup) activity.render("RCTCapture");
    var holder = shadowOf((SurfaceView) capture.getChildAt(0)).getFakeSurfaceHolder();
    for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
      callback.surfaceCreated(holder);
    }
    return activity;
  }

  /**
   * Resolve and reject both complete the same future. A rejection becomes "code message", such as
   * "-1001 get pictureFail", and a resolved map prints through toString, such as "{error=-1000}".
   * get throws TimeoutException if neither is called within ten seconds.
   */
  static String call(Consumer<Promise> method) throws Exception {
    var result = new CompletableFuture<Object>();
    method.accept(new Promise() {
      @Override
      public void resolve(Object value) {
        result.complete(value);
      }

      @Override
      public void reject(String code, String message) {
        result.complete(code + " " + message);
      }
    });
    return String.valueOf(result.get(10, TimeUnit.SECONDS));
  }

  static FrontCameraModule frontCamera(MainActivity activity) {
    return (FrontCameraModule) activity.getNativeModule("FrontCamera");
  }

  @Test
  public void launchShowsSplashUntilHiddenAndCaptureWithoutFrontCameraGivesError() throws Exception {
    MainActivity activity = preview(launch(CameraInfo.CAMERA_FACING_BACK));
    // The splash dialog stays up after launch until the splash module hides it.
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    ((SplashScreenModule) activity.getNativeModule("SplashScreen")).hide();
    assertFalse(ShadowDialog.getLatestDialog().isShowing());
    // With only a back camera, the capture resolves with an error map rather than rejecting.
    assertEquals("{error=-1000}", call(frontCamera(activity)::takeFrontCapture));
  }

  @Test
  public void lastFrontCameraCapturesUntilReleased() throws Exception {
    // Ids 0 and 2 are front-facing, and the check below expects preview to open id 2.
    MainActivity activity = launch(CameraInfo.CAMERA_FACING_FRONT,
        CameraInfo.CAMERA_FACING_BACK, CameraInfo.CAMERA_FACING_FRONT);
    FrontCameraModule module = frontCamera(activity);
    // Releasing before any preview still resolves true, and a capture then resolves with error
    // -1000.
    assertEquals("true", call(module::releaseCamera));
    assertEquals("{error=-1000}", call(module::takeFrontCapture));
    preview(activity);
    assertEquals(2, ShadowCamera.getLastOpenedCameraId());
    ShadowJpegCamera.picture = ShihangTest.class.getResourceAsStream("/white.jpg").readAllBytes();
    // The white test image is expected to give lightness 255 and percent 0.0.
    assertEquals("{lightness=255, percent=0.0}", call(module::takeFrontCapture));
    var first = FrontCamera.getInstance().acquireCameraInstance();
    preview(activity);
    // A second preview releases the camera that the first preview opened.
    assertTrue(shadowOf(first).isReleased());
    assertEquals("true", call(module::releaseCamera));
    // After a release that follows a preview, the capture rejects with -1001 instead of resolving
    // with -1000.
    assertEquals("-1001 get pictureFail", call(module::takeFrontCapture));
  }
}
