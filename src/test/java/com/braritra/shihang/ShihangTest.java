package com.braritra.shihang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera.CameraInfo;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import com.braritra.shihang.Capture.FrontCameraModule;
import com.cboy.rn.splashscreen.SplashScreenModule;
import com.facebook.react.bridge.Promise;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ShihangTest {

  static MainActivity launch(int... facings) {
    ShadowCamera.clearCameraInfo();
    for (int i = 0; i < facings.length; i++) {
      CameraInfo info = new CameraInfo();
      info.facing = facings[i];
      ShadowCamera.addCameraInfo(i, info);
    }
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    ViewGroup capture = (ViewGroup) activity.render("RCTCapture");
    var holder = shadowOf((SurfaceView) capture.getChildAt(0)).getFakeSurfaceHolder();
    for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
      callback.surfaceCreated(holder);
    }
    return activity;
  }

  static String call(Consumer<Promise> method) throws Exception {
    CompletableFuture<Object> result = new CompletableFuture<>();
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
    MainActivity activity = launch(CameraInfo.CAMERA_FACING_BACK);
    assertTrue(ShadowLog.getLogsForTag("ReactNative").get(0).msg.contains("\"shihang\""));
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    ((SplashScreenModule) activity.getNativeModule("SplashScreen")).hide();
    assertFalse(ShadowDialog.getLatestDialog().isShowing());
    assertEquals("{error=-1000}", call(frontCamera(activity)::takeFrontCapture));
  }

  @Test
  public void lastFrontCameraCapturesUntilReleased() throws Exception {
    MainActivity activity = launch(CameraInfo.CAMERA_FACING_FRONT,
        CameraInfo.CAMERA_FACING_BACK, CameraInfo.CAMERA_FACING_FRONT);
    assertEquals(2, ShadowCamera.getLastOpenedCameraId());
    ShadowJpegCamera.picture = Files.readAllBytes(Paths.get("src/test/resources/white.jpg"));
    FrontCameraModule module = frontCamera(activity);
    assertEquals("{lightness=255, percent=0.0}", call(module::takeFrontCapture));
    assertEquals("true", call(module::releaseCamera));
    assertEquals("-1001 get pictureFail", call(module::takeFrontCapture));
  }
}
