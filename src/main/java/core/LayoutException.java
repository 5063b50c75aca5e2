package core;

/**
 * Unchecked wrapper of a layout failure.
 */
public class LayoutException extends RuntimeException {
    public LayoutException(SolverException cause) {
        super(cause);
    }
}
