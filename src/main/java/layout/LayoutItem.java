package layout;

import core.Constraint;

/**
 * One item of a WidgetLine: its place (start and end across, pos down), how many columns
 * (cellCount) and lines (span) it covers, its paddings, sizing limits and content.
 */
public class LayoutItem {
    /** Height given to the item; 0 or less means not set. */
    public float size;
    public int span = 1;
    public int cellCount = 1;
    /** The item's content, laid out in a column. */
    public ConstraintSolver solver;
    public float start;
    public float end;
    public float pos;
    /** Fixed height; 0 for none. */
    public float grow;
    /** Minimum height; 0 for none. */
    public float shrink;
    /** A picture shown instead of content, if any. */
    public Constraint constraint;
    /** A nested grid shown instead of content, if any. */
    public WidgetGrid otherConstraint;
    public int rotation;
    /** Content is not wrapped to the item's width. */
    public boolean unbounded;
    public float paddingLeft;
    public float paddingRight;
    public float paddingTop;
    public float paddingBottom;

    public LayoutItem() {
    }

    public LayoutItem(LayoutItem other) {
        this.size = other.size;
        this.span = other.span;
        this.cellCount = other.cellCount;
        this.solver = ConstraintSolver.copyOf(other.solver);
        this.start = other.start;
        this.end = other.end;
        this.pos = other.pos;
        this.grow = other.grow;
        this.shrink = other.shrink;
        this.constraint = other.constraint;
        this.otherConstraint = other.otherConstraint;
        this.rotation = other.rotation;
        this.unbounded = other.unbounded;
        this.paddingLeft = other.paddingLeft;
        this.paddingRight = other.paddingRight;
        this.paddingTop = other.paddingTop;
        this.paddingBottom = other.paddingBottom;
    }

    /** Bottom padding. */
    public float solvedSize() {
        return paddingBottom;
    }

    /** Top padding. */
    public float paddingSize() {
        return paddingTop;
    }

    /** Left padding. */
    public float leadingMargin() {
        return paddingLeft;
    }

    /** Right padding. */
    public float trailingMargin() {
        return paddingRight;
    }

    /**
     * The height the item needs: its paddings plus its content laid out in its width (or the
     * picture's height); the fixed height when set, and at least the minimum height.
     */
    public float measure() {
        float content = 0f;
        if (constraint != null) {
            content = constraint.limit;
        } else if (solver != null) {
            ConstraintSolver trial = ConstraintSolver.copyOf(solver);
            trial.setBounds(start + paddingLeft, -Float.MAX_VALUE / 2, end - paddingRight, 0f);
            try {
                trial.solve(true, null);
            } catch (core.SolverException e) {
                throw new core.LayoutException(e);
            }
            content = -trial.value;
        }
        float height = paddingTop + content + paddingBottom;
        if (grow > 0) {
            return grow;
        }
        return Math.max(height, shrink);
    }
}
