package layout;

/**
 * A line item that heads its columns.
 */
public class BarrierItem extends LayoutItem {

    public BarrierItem() {
    }

    public BarrierItem(BarrierItem other) {
        super(other);
    }
}
