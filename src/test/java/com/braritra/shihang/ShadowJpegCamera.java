// Camera stand-in: takePicture hands the JPEG callback the bytes in picture.
package com.braritra.shihang;

import android.hardware.Camera;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

@Implements(Camera.class)
public class ShadowJpegCamera extends ShadowCamera {
  /**
   * Each test sets this before a capture. Because it is static, it carries over between tests
   * until it is replaced.
   */
  public static byte[] picture;
  @RealObject private Camera camera;

  @Implementation
  protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
      Camera.PictureCallback jpeg) {
    // A capture with no running preview fails, so tests must fire surfaceCreated first.
    if (!isPreviewing()) {
      throw new RuntimeException("takePicture failed");
    }
    // The shutter and raw callbacks are ignored. Only the JPEG callback runs, and it runs before
    // takePicture returns.
    jpeg.onPictureTaken(picture, camera);
  }
}
