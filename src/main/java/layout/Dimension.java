package layout;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * The drawing commands recorded by a widget; size is how many bytes of them count. Lowering size
 * drops the latest commands.
 */
public final class Dimension {
    public byte[] data = new byte[64];
    public int size;

    public void append(String command) {
        byte[] bytes = command.getBytes(StandardCharsets.US_ASCII);
        if (size + bytes.length > data.length) {
            data = Arrays.copyOf(data, Math.max(data.length * 2, size + bytes.length));
        }
        System.arraycopy(bytes, 0, data, size, bytes.length);
        size += bytes.length;
    }

    public byte[] toByteArray() {
        return Arrays.copyOf(data, size);
    }
}
