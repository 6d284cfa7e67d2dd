/*
 * Base for readers of 16-bit values from a ByteBuffer window; constructing one also creates the
 * shared Defaults instance if it is absent.
 */
package buffer;

import util.Defaults;

import java.nio.ByteBuffer;

public abstract class ByteBufferReader {
    public int flags;

    public ByteBuffer buffer;
    public int offset;
    public int size;

    public ByteBufferReader() {
        // Create the shared instance on first use
        if (Defaults.instance == null) {
            Defaults.instance = new Defaults();
        }
    }

    public final int readShort(int relativeOffset) {
        // Offsets at or past size return 0 without touching the buffer.
        if (relativeOffset < size) {
            return buffer.getShort(offset + relativeOffset);
        } else {
            return 0;
        }
    }
}
