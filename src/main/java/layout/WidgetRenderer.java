/*
 * Snapshots a container's recorded drawing commands when constructed, deflating them unless the
 * level is 0, then adds the container's style entries without overwriting entries already present.
 */
package layout;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

/**
 * A container's drawing commands packed up with its styles, compressed at the given level (0 for
 * none).
 */
public class WidgetRenderer extends Renderer {
    public final WidgetContainer container;
    public final byte[] content;

    public WidgetRenderer(WidgetContainer container, int compressionLevel) throws IOException {
        this.container = container;
        byte[] commands = container.dimension.toByteArray();
        // Level 0 keeps the copied raw bytes instead of producing a zlib stream.
        if (compressionLevel == 0) {
            this.content = commands;
        } else {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Closing the stream finishes the deflater and flushes the last block, so out is read
            // only after the try block ends.
            try (DeflaterOutputStream deflater = new DeflaterOutputStream(out, new Deflater(compressionLevel))) {
                deflater.write(commands);
            }
            this.content = out.toByteArray();
        }
        if (container.styles != null) {
            mergeFrom(container.styles.toStyleMap());
        }
    }
}
