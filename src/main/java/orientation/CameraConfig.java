package orientation;

/**
 * Rotations of the sensor and of the view, each in degrees clockwise from the device's natural
 * orientation.
 */
public final class CameraConfig {
    /** convert's axis: the plain rotation. */
    public static final int ABSOLUTE = 1;
    /** convert's axis: the rotation as the sensor sees it, which is mirrored for a front camera. */
    public static final int RELATIVE_TO_SENSOR = 2;

    public int sensorOffset;
    public int viewOffset;
    public boolean frontFacing;

    public CameraConfig(int sensorOffset, int viewOffset, boolean frontFacing) {
        this.sensorOffset = sensorOffset;
        this.viewOffset = viewOffset;
        this.frontFacing = frontFacing;
    }

    private int offsetOf(CameraSpace space) {
        return space == CameraSpace.SENSOR ? sensorOffset : viewOffset;
    }

    /** Degrees (0..359) that turn coordinates of from into coordinates of to. */
    public int convert(CameraSpace from, CameraSpace to, int axis) {
        int offset = ((offsetOf(to) - offsetOf(from)) % 360 + 360) % 360;
        if (axis == RELATIVE_TO_SENSOR && frontFacing) {
            offset = (360 - offset) % 360;
        }
        return offset;
    }
}
