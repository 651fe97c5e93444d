package com.uuzuche.lib_zxing.camera.open;

/**
 * Records which camera on the device to open.
 */
public enum CameraFacing {

  /**
   * The back-facing camera.
   */
  BACK,

  /**
   * The front-facing camera.
   */
  FRONT,

}
