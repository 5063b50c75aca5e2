package layout;

import java.util.ArrayList;
import java.util.List;

/**
 * Lines of items in columns; an item may cover several columns (cellCount) and lines (span).
 */
public class WidgetGrid {
    public final List<WidgetLine> lines = new ArrayList<>();

    public WidgetLine lineAt(int index) {
        return lines.get(index);
    }

    /** The item of the line that covers column col, or null. */
    private LayoutItem itemAt(int row, int col) {
        LayoutItem[] items = lines.get(row).items;
        for (int i = 0; i < items.length; i++) {
            if (items[i] != null && col >= i && col < i + items[i].cellCount) {
                return items[i];
            }
        }
        return null;
    }

    /** True when the cell (row, col) is covered by an item of an earlier line that spans down into it. */
    public boolean spans(int row, int col) {
        if (row < 1 || col < 0 || lines.isEmpty() || col >= lines.get(0).items.length) {
            return false;
        }
        int r = row - 1;
        if (lines.get(r) == null) {
            return false;
        }
        LayoutItem above = itemAt(r, col);
        while (above == null && r > 0) {
            r--;
            if (lines.get(r) == null) {
                return false;
            }
            above = itemAt(r, col);
        }
        int distance = row - r;
        if (above != null && above.span == 1 && distance > 1) {
            int c = col - 1;
            LayoutItem[] items = lines.get(r + 1).items;
            distance--;
            above = c >= 0 ? items[c] : null;
            while (above == null && c > 0) {
                above = items[--c];
            }
        }
        return above != null && above.span > distance;
    }
}
