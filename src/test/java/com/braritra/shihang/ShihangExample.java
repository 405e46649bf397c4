/*
 * Prints the capture result for each JPEG path in the comma-separated pictures system property,
 * then prints the release result. Each run launches with a back camera at id 0 and a front camera
 * at id 1, then renders the preview.
 */
package com.braritra.shihang;

import android.hardware.Camera;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShihangExample {

  @Test
  public void run() throws Exception {
    var module = ShihangTest.frontCamera(ShihangTest.preview(ShihangTest.launch(
        Camera.CameraInfo.CAMERA_FACING_BACK, Camera.CameraInfo.CAMERA_FACING_FRONT)));
    for (String picture : System.getProperty("pictures", "").split(",")) {
      // The file's bytes become the shadow's picture, so the JPEG callback of this capture
      // receives them.
      ShadowJpegCamera.picture = Files.readAllBytes(Paths.get(picture));
      System.out.println(picture + ": " + ShihangTest.call(module::takeFrontCapture));
    }
    System.out.println("releaseCamera: " + ShihangTest.call(module::releaseCamera));
  }
}
