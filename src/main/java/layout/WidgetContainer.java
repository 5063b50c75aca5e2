/*
 * A widget that owns a style set, a default layout, a margin and a bounds rectangle, and also
 * serves as a document store whose attributes live in a map created on first write. The parameter
 * constructor seeds the border style from the given attributes and asks the parent for a layout.
 * copy makes a twin that shares the styles and layout objects, gets its own bounds and margin, and
 * records its source in origin.
 */
package layout;

import app.storage.DocumentStore;
import core.Bounds;
import ids.DocumentId;
import java.io.IOException;
import java.util.HashMap;

public class WidgetContainer extends Widget implements DocumentStore {
    public StyleSet styles;
    public Layout defaultLayout;
    public Margin margin;
    public LayoutParams layoutParams;
    /**
     * Containers start hidden, so isVisible returns false until this is set, even when the base
     * widget is visible.
     */
    public boolean shown = false;
    public AttributeMap styleMap = null;
    public AttributeType kind = AttributeType.CONTAINER;
    public HashMap<AttributeType, AttributeValue> attrs = null;
    public DocumentId idValue = null;
    public Layout parentLayout;
    public int depth = 1;
    public Bounds rect = new Bounds(0, 0, 0, 0);
    
    /**
     * Leaves styles and the default layout null; copy fills them from the source, and
     * buildStyleMap needs styles set before it is called.
     */
    public WidgetContainer() {
        super(null);
    }
    
    public AttributeValue buildStyleMap() {
        return this.styles.toStyleMap();
    }

    public WidgetContainer(ContainerParams params) {
        super(params);
        this.styles = new StyleSet();
        this.styles.borderStyle.values.putAll(params.attributes.values);
        this.defaultLayout = this.parent.createLayout();
    }

    @Override
    public final Layout getLayout() {
        // An explicitly assigned parentLayout wins; otherwise the parent's base layout is used.
        return this.parentLayout != null ? this.parentLayout : this.parent.getBaseLayout();
    }

    @Override
    public Widget copy() {
        WidgetContainer copy = new WidgetContainer();
        copy.parent = this.parent;
        copy.index = this.index;
        copy.defaultLayout = this.defaultLayout;
        copy.styles = this.styles;
        copy.rect = new Bounds(this.rect);
        copy.layoutParams = this.layoutParams;
        if (this.margin != null) {
            copy.margin = new Margin(this.margin);
        }
        copy.enabled = this.enabled;
        copy.styleMap = this.styleMap;
        copy.shown = this.shown;
        copy.origin = this;
        return copy;
    }

    @Override
    public final StyleSet getStyleSet() {
        return this.styles;
    }

    @Override
    public final boolean isVisible() {
        return super.isVisible() && this.shown;
    }

    public Renderer createRenderer(int depth) throws IOException {
        return new WidgetRenderer(this, depth);
    }

    /**
     * Width is right minus left, so left 10 and right 35 give 25; getRectHeight works the same way
     * with bottom minus top.
     */
    public final float getRectWidth() {
        return this.rect.right - this.rect.left;
    }

    public final Layout ensureLayout() {
        if (this.defaultLayout == null) {
            this.defaultLayout = this.parent.createLayout();
        }
        return this.defaultLayout;
    }

    public final float getRectHeight() {
        return this.rect.bottom - this.rect.top;
    }

    @Override
    public final void put(AttributeType k, AttributeValue v) {
        // attrs stays null until the first put, so before then get answers null, remove does
        // nothing and getEntries returns null.
        if (this.attrs == null) {
            this.attrs = new HashMap<>();
        }
        this.attrs.put(k, v);
    }

    @Override
    public final void remove(AttributeType k) {
        if (this.attrs != null) {
            this.attrs.remove(k);
        }
    }

    @Override
    public final AttributeValue get(AttributeType k) {
        return this.attrs != null ? this.attrs.get(k) : null;
    }

    @Override
    public final DocumentId getId() {
        // The id is created on the first request and reused after that.
        if (this.idValue == null) {
            this.idValue = new DocumentId();
        }
        return this.idValue;
    }

    @Override
    public final AttributeType getDocument() {
        return this.kind;
    }

    @Override
    public final boolean hasChanges() {
        return true;
    }

    @Override
    public final HashMap<AttributeType, AttributeValue> getEntries() {
        return this.attrs;
    }
}
