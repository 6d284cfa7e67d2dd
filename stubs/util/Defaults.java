// Stand-in for androidx.emoji2.text.flatbuffer.Utf8 (the shared default) merged with Utf8Safe (its implementation).
package util;

import androidx.emoji2.text.flatbuffer.Utf8;
import androidx.emoji2.text.flatbuffer.Utf8Safe;

import java.nio.ByteBuffer;

public final class Defaults extends Utf8 {
    public static Defaults instance;

    private final Utf8Safe utf8 = new Utf8Safe();

    /**
     * Building one also makes it the shared Utf8 default, which constructing Utf8Safe does not do.
     */
    public Defaults() {
        Utf8.setDefault(this);
    }

    @Override
    public int encodedLength(CharSequence text) {
        return utf8.encodedLength(text);
    }

    @Override
    public void encodeUtf8(CharSequence text, ByteBuffer out) {
        utf8.encodeUtf8(text, out);
    }

    @Override
    public String decodeUtf8(ByteBuffer buffer, int offset, int length) {
        return utf8.decodeUtf8(buffer, offset, length);
    }
}
