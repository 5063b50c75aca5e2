package core;

/**
 * Laying out content failed.
 */
public class SolverException extends Exception {
    public SolverException(String message) {
        super(message);
    }
}
