// Stand-in for kotlin.text.Charsets under the name the decompiled code uses.
package app.text;

import java.nio.charset.Charset;

import kotlin.text.Charsets;

public final class TextEncoding {
    public static final Charset CHARSET = Charsets.UTF_8;
}
