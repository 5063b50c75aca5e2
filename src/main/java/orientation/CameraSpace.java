package orientation;

/**
 * Frames of reference for camera coordinates: the sensor's and the view's.
 */
public enum CameraSpace {
    SENSOR,
    VIEW
}
