package action;

/**
 * What runs camera actions: the camera engine that owns the capture session.
 */
public interface ActionHolder {
}
