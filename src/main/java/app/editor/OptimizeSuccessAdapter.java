package app.editor;

/**
 * The name under which the clean result screen refers to OptimizeAdapter's card-button listener.
 */
public final class OptimizeSuccessAdapter {
    private OptimizeSuccessAdapter() {
    }

    /** OptimizeAdapter.OnActionListener whose action is named onItemClick. */
    public interface OnActionListener extends OptimizeAdapter.OnActionListener {
        void onItemClick();

        @Override
        default void onAction() {
            onItemClick();
        }
    }
}
