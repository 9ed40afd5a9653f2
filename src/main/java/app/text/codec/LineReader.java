/*
 * Reads one line from an Okio buffer, given its newline position, and exposes lowercase hex digits
 * as bytes.
 */
package app.text.codec;

import okio.Buffer;
import okio.ByteString;

import kotlin.jvm.internal.Intrinsics;

import java.io.EOFException;

public abstract class LineReader {
    private static final byte[] hexDigits = ByteString.encodeUtf8("0123456789abcdef").toByteArray();

    public static final byte[] getHexDigits() {
        return hexDigits;
    }

    // Reads the bytes before index and consumes the line terminator ("\n" or "\r\n").
    public static final String readUtf8Line(Buffer source, long index) throws EOFException {
        String result;
        Intrinsics.checkNotNullParameter(source, "$this$readUtf8Line");
        if (index > 0) {
            long crIndex = index - 1;
            // Example: for "ab\r\n" with index 3, byte 2 is a carriage return, so "ab" is read and
            // two bytes skipped; index 0 skips this check and returns an empty string.
            if (source.getByte(crIndex) == ((byte) 13)) {
                result = source.readUtf8(crIndex);
                source.skip(2);
                return result;
            }
        }
        result = source.readUtf8(index);
        source.skip(1);
        return result;
    }
}
