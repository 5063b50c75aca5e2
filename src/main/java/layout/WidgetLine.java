package layout;

import sync.Monitor;
import app.storage.DocumentStore;
import core.Constraint;
import core.LayoutException;
import ids.DocumentId;
import core.SolverException;
import i18n.MessageBundle;
import locks.LockFactory;
import java.util.HashMap;
import java.util.Objects;

/**
 * One line of items in a grid.
 *
 * <p>Manages spanning items, splitting across lines, and
 * size computation for a single line.</p>
 *
 * @see WidgetGrid
 */
public final class WidgetLine implements DocumentStore
{
    /** The items in this line. */
    public LayoutItem[] items;
    /** Width of each cell, as last passed to {@link #applyOffsets(float[])}. */
    public float[] offsets;
    /**
     * Reset to zero by both constructors; never copied from another line.
     */
    public float[] extents;

    public final Monitor lock = LockFactory.create();
    /** Sizes of four cells, saved before and after bounds were applied. */
    public int[] savedSizes;
    public boolean resolved = false;
    public float maxSize = 0;
    /** True when the size cache is up to date. */
    public boolean valid = false;
    public boolean flagged = false;

    public AttributeType type = AttributeType.LINE;
    public HashMap<AttributeType, AttributeValue> props = null;
    public DocumentId id = new DocumentId();

    /**
     * Copy constructor: deep-copies items and offsets from another WidgetLine.
     *
     * @param other the WidgetLine to copy from
     */
    public WidgetLine(WidgetLine other)
    {
        this.resolved = other.resolved;
        this.maxSize = other.maxSize;
        this.valid = other.valid;
        // Deep copy: each non-null item is copied, and empty cells stay null.
        this.items = new LayoutItem[other.items.length];

        for (int i = 0; i < items.length; i++)
        {
            if (other.items[i] != null)
            {
                // Copying through the BarrierItem constructor keeps the subtype; a plain
                // LayoutItem copy would lose it.
                if (other.items[i] instanceof BarrierItem)
                    items[i] = new BarrierItem((BarrierItem) other.items[i]);
                else
                    items[i] = new LayoutItem(other.items[i]);
            }
        }

        this.offsets = new float[items.length];
        // Copies items.length entries, so other.offsets must be at least that long or arraycopy
        // throws.
        System.arraycopy(other.offsets, 0, offsets, 0, items.length);

        this.extents = new float[items.length];

        for (int i = 0; i < extents.length; i++)
            extents[i] = 0;

        // The id is shared with the source line, not regenerated. The props map is new, but its
        // values are the same objects.
        this.id = other.id;
        this.type = other.type;
        if (other.props != null)
            this.props = new HashMap<>(other.props);
    }

    /**
     * Recalculates the line size as the maximum of item sizes
     * for non-spanning items.
     */
    public final void updateSize()
    {
        maxSize = 0;
        Objects.requireNonNull(lock);
        for (int i = 0; i < items.length; i++)
        {
            if (items[i] != null)
            {
                // A size of zero or less counts as unset, so the item is measured instead.
                boolean hasSize = items[i].size > 0.0f;
                float size = hasSize ? items[i].size : items[i].measure();
                // Only single-span items set the line size; spanning items never raise it. A line
                // with no items gets 0.
                if (size > maxSize && items[i].span == 1)
                    maxSize = size;
            }
        }
        valid = true;
    }
    /**
     * Copies each item's solver from the cell of the given line,
     * walking toward the first line while that cell is empty.
     */
    public final void syncFrom(WidgetGrid hgrid, int index)
    {
        for (int i = 0; i < items.length; i++)
        {
            LayoutItem refV = hgrid.lineAt(index).items[i];
            for (int j = index; (refV == null && j > 0); j--)
            {
                refV = hgrid.lineAt(j - 1).items[i];
            }

            if (items[i] != null && refV != null)
            {
                items[i].solver = refV.solver;
                // A new solver can change item sizes, so the size cache is dropped.
                valid = false;
            }
        }
    }
    /**
     * Computes pixel positions for items along the primary axis,
     * accounting for spanning and empty cells.
     *
     * @param start pixel start
     * @param widths array of item sizes
     * @return position array
     */
    public final float[] computePositions(float start, float[] widths)
    {
        // One slot for start, one per item, and one per empty cell. An item skips its whole
        // cellCount, so covered cells are not counted.
        int segments = 1;
        for (int i = 0; i < items.length; )
        {
            if (items[i] != null)
            {
                segments++;
                i += items[i].cellCount;
            }
            else
            {
                while (i < items.length && items[i] == null)
                {
                    segments++;
                    i++;
                }
            }
        }

        // Example: start 0, widths [10,20,5,30], A at cell 0 with cellCount 2, cell 2 empty, B at
        // cell 3. The result is [0,30,35,65].
        float[] result = new float[segments];
        result[0] = start;
        for (int i = 0, j = 1; i < items.length && j < result.length; j++)
        {
            if (items[i] == null)
            {
                result[j] = result[j - 1];
                // Empty cells read widths with no length check, so widths must cover every cell.
                while (i < items.length && items[i] == null)
                {
                    result[j] += widths[i++];
                }
            }
            else
            {
                int n = items[i].cellCount;
                result[j] = result[j - 1];
                for (int k = 0; k < n && i < widths.length; k++)
                {
                    result[j] += widths[i++];
                }
            }
        }

        return result;
    }

    /**
     * Restores cell dimensions from saved sizes.
     *
     * @param cells the grid cells
     */
    public final void restoreDimensions(Widget[] cells)
    {
        // Needs at least four cells and a prior saveDimensions call; savedSizes is null until
        // then.
        for (int i = 0; i < 4; i++)
        {
            Dimension dimension = cells[i].dimension;
            int width = dimension.size;
            cells[i].clearConstraints();

            // The saved size is restored only if nothing changed the size since applyBounds. Slot
            // 2i holds the size before, 2i+1 the size after. clearConstraints runs on every cell
            // regardless.
            if (width == savedSizes[(i * 2) + 1])
            {
                int newWidth = savedSizes[i * 2];
                // A saved size above the current size, or below zero, throws.
                if ((newWidth > dimension.size) || (newWidth < 0))
                {
                    throw new IndexOutOfBoundsException(MessageBundle.getMessage("the.new.size.must.be.positive.and.lt.eq.of.the.current.size"));
                }

                dimension.size = newWidth;
            }
        }
    }

    /**
     * Saves the current sizes of four cells and applies the given bounds to them.
     *
     * @param cells the grid cells
     */
    public final void saveDimensions(Widget[] cells, float x, float y, float w, float h, float pw, float ph)
    {
        if (savedSizes == null)
        {
            // Allocated once: four cells times a (before, after) pair.
            savedSizes = new int[8];
        }

        for (int i = 0; i < 4; i++)
        {
            Dimension dimension = cells[i].dimension;
            // The before-size must be read ahead of resetLayout and applyBounds, and the
            // after-size behind them.
            savedSizes[i * 2] = dimension.size;
            cells[i].resetLayout();
            cells[i].applyBounds(x, y, w, h, pw, ph);
            savedSizes[(i * 2) + 1] = dimension.size;
        }
    }

    /**
     * Applies new cell widths and sets the start and end
     * of each item from them. Returns false if the array length
     * does not match the number of slots.
     *
     * @param values new cell widths
     * @return true if applied successfully
     */
    public final boolean applyOffsets(float[] values)
    {
        // On a length mismatch nothing is changed.
        if (values.length != items.length)
        {
            return false;
        }
        // Copies into the existing offsets array, which must hold at least items.length entries.
        System.arraycopy(values, 0, offsets, 0, items.length);
        valid = false;

        float offset = 0.0f;
        for (int k = 0; k < values.length; k++)
        {
            LayoutItem v = items[k];
            if (v == null)
            {
                offset += values[k];
                continue;
            }

            // An item starts at the running sum and consumes cellCount widths. Example: widths
            // [10,20,5] with cellCount 2 at cell 0 gives start 0, end 30.
            v.start = offset;
            for (int i = 0; i < v.cellCount; i++)
            {
                offset += values[k++];
            }
            // Undoes the loop's own increment, since the inner loop already moved k past the item.
            k--;
            v.end = offset;
            v.pos = 0.0f;
        }
        return true;
    }

    /**
     * Splits this line at the given distance, creating a new line holding
     * what does not fit.
     *
     * @param grid the grid holding this line
     * @param index the index of this line in the grid
     * @param distance the size available for this line
     * @return the new WidgetLine, or null if nothing has to move
     */
    public final WidgetLine split(WidgetGrid grid, int index, float distance)
    {
        // split needs the line's monitor to exist.
        Objects.requireNonNull(lock);

        // splitItems holds what moves to the new line. The old size, grow and shrink are kept so
        // the line can be restored if nothing moves.
        LayoutItem[] splitItems = new LayoutItem[items.length];
        float[] oldSizes = new float[items.length];
        float[] oldGrow = new float[items.length];
        float[] oldShrink = new float[items.length];
        boolean unchanged = true;

        for (int i = 0; i < items.length; i++)
        {
            LayoutItem v = items[i];

            if (v == null)
            {
                // An empty cell covered by an item from an earlier line. The walk stops at the
                // line holding that item and refreshes each covered line's size on the way.
                if (grid.spans(index, i))
                {
                    int d = index;
                    while (true)
                    {
                        d--;
                        if (!grid.spans(d, i))
                        {
                            break;
                        }
                        grid.lineAt(d).getSize();
                    }
                    WidgetLine otherV = grid.lineAt(d);

                    if ((otherV != null) && (otherV.items[i] != null))
                    {
                        splitItems[i] = new LayoutItem(otherV.items[i]);
                        splitItems[i].solver = null;
                        splitItems[i].span = otherV.items[i].span - index + d;
                        unchanged = false;
                    }
                }
                continue;
            }

            oldSizes[i] = v.size;
            oldGrow[i] = v.grow;
            oldShrink[i] = v.shrink;

            Constraint constraint = v.constraint;
            LayoutItem newV = new LayoutItem(v);

            if (constraint != null)
            {
                float sz = v.solvedSize();
                // The constrained item's full extent: solved size plus padding plus 2.
                float end = sz + v.paddingSize() + 2.0f;

                // If the constraint is locked or fits before distance, and distance exceeds the
                // extent, the moved copy drops its constraints and solver state.
                if ((constraint.locked) || ((constraint.limit + end) < distance))
                {
                    if (distance > end)
                    {
                        newV.otherConstraint = null;
                        newV.constraint = null;
                        newV.solver.reset();
                        unchanged = false;
                    }
                }
            }
            else
            {
                // Solves on a copy, so the item's own solver is untouched when the result is
                // discarded.
                ConstraintSolver tmpCS = ConstraintSolver.copyOf(v.solver);
                float start = v.start + (v.leadingMargin());
                float endPos = v.solvedSize() + v.pos;
                float overflow = (endPos - distance);
                float end = v.end - v.trailingMargin();
                float min = (v.pos - v.paddingSize());

                // Rotations of 90 and 270 pass the bounds to solveAxis in a different order.
                float postConstraintV = (v.rotation == 90 || v.rotation == 270)
                    ? solveAxis(tmpCS, overflow, start, min, end)
                    : solveAxis(tmpCS, start, overflow + 1e-05f, v.unbounded ? 20000.0f : end, min);

                int status;
                try
                {
                    status = tmpCS.solve(true, null);
                }
                catch (SolverException ex)
                {
                    // Solver failures surface as LayoutException.
                    throw new LayoutException(ex);
                }

                // If the solution equals the bound, the copy gets a fresh copy of the original
                // solver. If status bit 0 is clear, it takes the solved copy. Otherwise its
                // constraints are cleared.
                if (tmpCS.value == postConstraintV)
                {
                    newV.solver = ConstraintSolver.copyOf(v.solver);
                    tmpCS.offset = 0;
                }
                else if ((status & 1) == 0)
                {
                    newV.solver = tmpCS;
                    tmpCS.offset = 0;
                }
                else
                {
                    newV.otherConstraint = null;
                    newV.constraint = null;
                    newV.solver.reset();
                }
                // Only solutions that land on the bound keep the line unchanged.
                unchanged &= (tmpCS.value == postConstraintV);
            }

            splitItems[i] = newV;
            // The original item is cut to the available distance.
            v.size = distance;
        }

        // Nothing moves: sizes are restored. grow wins when positive and zeroes shrink; otherwise
        // shrink is restored and grow is zeroed.
        if (unchanged)
        {
            for (int i = 0; i < items.length; i++)
            {
                LayoutItem v = items[i];
                if (v != null)
                {
                    v.size = oldSizes[i];

                    if (oldGrow[i] > 0)
                    {
                        v.grow = oldGrow[i];
                        v.shrink = 0;
                    }
                    else
                    {
                        v.shrink = oldShrink[i];
                        v.grow = 0;
                    }
                }
            }
            return null;
        }

        // Item sizes changed above, so the line size is recomputed before the new line is built.
        updateSize();
        WidgetLine newGroup = new WidgetLine(splitItems, this);
        // The new line gets its own copy of the widths.
        newGroup.offsets = this.offsets.clone();
        return newGroup;
    }
    /**
     * Links spanning cells between two adjacent lines by creating copies
     * of shared items.
     *
     * @param srcHGrid source grid
     * @param idx1 first line index
     * @param dstHGrid destination grid
     * @param idx2 second line index
     */
    public final void linkEdges(WidgetGrid srcHGrid, int idx1, WidgetGrid dstHGrid, int idx2)
    {
        for (int i = 0; i < items.length; )
        {
            if (items[i] == null)
            {
                int n = idx1;
                while (srcHGrid.lineAt(n).items[i] == null)
                {
                    if (n <= 0)
                    {
                        break;
                    }
                    n--;
                }

                int k = idx2;
                while (dstHGrid.lineAt(k).items[i] == null)
                {
                    if (k <= 0)
                    {
                        break;
                    }
                    k--;
                }
                LayoutItem edge0 = srcHGrid.lineAt(n).items[i];
                LayoutItem edge1 = dstHGrid.lineAt(k).items[i];

                // The copy is built from edge1, so the destination grid is expected to have a
                // covering item whenever the source does.
                if (edge0 != null)
                {
                    items[i] = new LayoutItem(edge1);

                    // Example: k = 3, idx2 = 5 gives cnt2 = 3. An edge1 span of 5 leaves 2 for
                    // this line, and edge0 takes 3.
                    int cnt2 = idx2 - k + 1;
                    items[i].span = edge1.span - cnt2;
                    edge0.span = cnt2;
                    valid = false;
                }
                i++;
            }
            else
            {
                // Skips the cells this item covers.
                i += items[i].cellCount;
            }
        }
    }

    /**
     * Creates a WidgetLine with the given items, taking id, type and
     * properties from another line.
     *
     * @param items the line items
     * @param other the source line for copying properties
     */
    public WidgetLine(LayoutItem[] items, WidgetLine other)
    {
        // The items array is kept by reference, not copied. offsets and extents start at zero.
        this.items = items;
        this.offsets = new float[items.length];
        this.extents = new float[items.length];

        for (int i = 0; i < extents.length; i++)
            extents[i] = 0;

        // With a null source line, the default id, type and empty props remain.
        if (other != null)
        {
            this.id = other.id;
            this.type = other.type;
            if (other.props != null)
                this.props = new HashMap<>(other.props);
        }
    }

    public static float solveAxis(ConstraintSolver tmpCS, float a, float b, float min, float end)
    {
        // Raises min to at least a and end to at least b. Example: a=5, b=12, min=3, end=10 sets
        // bounds (5,12,5,12) and returns 12.
        min = (a > min) ? a : min;
        end = (b > end) ? b : end;
        tmpCS.setBounds(a, b, min, end);
        return end;
    }

    @Override
    public final void put(AttributeType k, AttributeValue v)
    {
        if (props == null)
        {
            // The map is created on first put.
            props = new HashMap<>();
        }
        props.put(k, v);
    }

    @Override
    public final void remove(AttributeType k)
    {
        if (props != null)
        {
            props.remove(k);
        }
    }

    public final float getSize()
    {
        // Recomputes only when the cache has been dropped.
        if (!valid)
        {
            updateSize();
        }
        return maxSize;
    }
    @Override
    public final AttributeValue get(AttributeType k)
    {
        return props != null ? props.get(k) : null;
    }

    @Override
    public final DocumentId getId()
    {
        return id;
    }

    public final boolean hasMultiSpan()
    {
        for (int i = 0; i < items.length; i++)
        {
            // True when any item covers more than one line.
            if (items[i] != null && items[i].span > 1) return true;
        }
        return false;
    }

    @Override
    public final AttributeType getDocument()
    {
        return type;
    }

    @Override
    public final boolean hasChanges()
    {
        // Always false for a line.
        return false;
    }

    @Override
    public final HashMap<AttributeType, AttributeValue> getEntries()
    {
        // Returns the live map, which is null until something is put.
        return props;
    }
}
