package layout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stacks content lines downward in a column from its top edge. value is the current position
 * (it starts at the top); offset is the widest line placed so far. solve returns a status with
 * bit 0 set when all content fitted and bit 1 set when the column ran out first.
 */
public final class ConstraintSolver {
    public static final int ALL_PLACED = 1;
    public static final int COLUMN_FULL = 2;

    /** Heights and widths of the content lines still to place, first line first. */
    public final List<float[]> lines = new ArrayList<>();
    public float left;
    public float bottom;
    public float right;
    public float top;
    public float value;
    public float offset;

    /** A copy with the same column, position and remaining lines; null for null. */
    public static ConstraintSolver copyOf(ConstraintSolver other) {
        if (other == null) {
            return null;
        }
        ConstraintSolver copy = new ConstraintSolver();
        for (float[] line : other.lines) {
            copy.lines.add(line.clone());
        }
        copy.left = other.left;
        copy.bottom = other.bottom;
        copy.right = other.right;
        copy.top = other.top;
        copy.value = other.value;
        copy.offset = other.offset;
        return copy;
    }

    /** Sets the column's corners (given in either order) and moves the position to its top. */
    public void setBounds(float x1, float y1, float x2, float y2) {
        left = Math.min(x1, x2);
        right = Math.max(x1, x2);
        bottom = Math.min(y1, y2);
        top = Math.max(y1, y2);
        value = top;
    }

    /** Drops the remaining content. */
    public void reset() {
        lines.clear();
    }

    /**
     * Places lines while they fit above the bottom edge and as wide as the column. A simulated
     * run only moves the position; a real one also removes the placed lines.
     */
    public int solve(boolean simulate, Object element) throws core.SolverException {
        int placed = 0;
        for (float[] line : lines) {
            float height = line[0];
            float width = line.length > 1 ? line[1] : 0f;
            if (value - height < bottom || width > right - left) {
                break;
            }
            value -= height;
            offset = Math.max(offset, width);
            placed++;
        }
        if (!simulate) {
            lines.subList(0, placed).clear();
            return lines.isEmpty() ? ALL_PLACED : COLUMN_FULL;
        }
        return placed == lines.size() ? ALL_PLACED : COLUMN_FULL;
    }
}
