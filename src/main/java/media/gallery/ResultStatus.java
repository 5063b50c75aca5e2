package media.gallery;

/** Outcome of an image query. */
public enum ResultStatus {
    SUCCESS,
    ERROR
}
