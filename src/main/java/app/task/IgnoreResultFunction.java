package app.task;

import functions.UnaryFunction;
import lambdas.BaseLambda;

/**
 * Unary function that ignores its argument and always returns null.
 */
public final class IgnoreResultFunction extends BaseLambda implements UnaryFunction {

    /**
     * One shared instance is enough, since it holds no state.
     */
    public static final IgnoreResultFunction INSTANCE = new IgnoreResultFunction();

    public IgnoreResultFunction() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        return null;
    }
}
