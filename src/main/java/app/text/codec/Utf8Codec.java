/*
 * Validates UTF-8 bytes and counts the UTF-16 chars they decode to, up to a code-point limit, and
 * converts hex digits to values. The validator walks the array once, branching on the lead byte's
 * high bits into one- to four-byte cases; each checks continuation bytes, rejects overlong,
 * surrogate and out-of-range values, then applies one control-character filter. Reaching the limit
 * always wins over an error found after it.
 */
package app.text.codec;

import okio.Buffer;
import okio.ByteString;

import kotlin.jvm.internal.Intrinsics;

public abstract class Utf8Codec {
    /**
     * Lowercase hex characters indexed by their value, so hexChars[10] is 'a'.
     */
    private static final char[] hexChars = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static final int codePointCount(byte[] bytes, int maxCodePoints) {
        return validCodePointCount(bytes, maxCodePoints);
    }

    public static final int hexDigitValue(char c) {
        return parseHexDigit(c);
    }

    // Returns the UTF-16 length of the first maxCodePoints code points, or -1 on malformed input,
    // on control characters other than \n and \r, and on U+FFFD.
    private static final int validCodePointCount(byte[] bytes, int maxCodePoints) {
        // index walks bytes, chars accumulates UTF-16 units and codePoints counts decoded code
        // points against maxCodePoints.
        int length = bytes.length;
        int index = 0;
        int chars = 0;
        int codePoints = 0;

        while (true) {
            if (index >= length) return chars;
            byte b0 = bytes[index];
            if (b0 >= 0) {
                int nextCodePoints = codePoints + 1;
                // The limit is checked before decoding each code point, so exactly maxCodePoints
                // are counted; with maxCodePoints 0 every path returns 0.
                if (codePoints == maxCodePoints) return chars;
                // Rejects control characters other than newline and carriage return, using the
                // same test as the multi-byte branches.
                if (b0 != 10 && b0 != 13 && ((0 <= b0 && 31 >= b0) || 127 <= b0 && 159 >= b0) || b0 == 65533) {
                    return -1;
                }
                chars += (b0 < 65536) ? 1 : 2;
                index++;
                // Fast path for a run of ASCII bytes.
                while (true) {
                    // codePoints advances at the top of the loop, committing the byte counted in
                    // the previous pass or, first time round, the lead byte.
                    codePoints = nextCodePoints;
                    if (index >= length) break;
                    byte b = bytes[index];
                    // A negative byte has its high bit set and starts a multi-byte sequence, so
                    // the fast path hands back to the outer loop.
                    if (b < 0) break;
                    index++;
                    nextCodePoints = codePoints + 1;
                    if (codePoints == maxCodePoints) return chars;
                    if (b != 10 && b != 13 && ((0 <= b && 31 >= b) || 127 <= b && 159 >= b) || b == 65533) {
                        return -1;
                    }
                    chars += (b < 65536) ? 1 : 2;
                }
                continue;
            }
            // Arithmetic shift of the signed lead byte: -2 here means bits 110, a two-byte
            // sequence (0xC0 to 0xDF).
            if (b0 >> 5 == -2) {
                int expectedSize = 1;
                // The sequence must fit in the array; a truncated one at the end is malformed.
                if (length <= index + expectedSize) {
                    if (codePoints == maxCodePoints) return chars;
                    return -1;
                }
                byte b1 = bytes[index + 1];
                if ((b1 & 192) != 128) {
                    if (codePoints == maxCodePoints) return chars;
                    return -1;
                }
                // Example: bytes 0xC3 0xA9 give (-61 << 6) ^ (-87 ^ 3968) = 233, that is U+00E9.
                int codePoint = (b0 << 6) ^ (b1 ^ 3968);
                // Values below 128 would have fit in one byte, so this overlong form is rejected.
                if (codePoint < 128) {
                    if (codePoints == maxCodePoints) return chars;
                    return -1;
                }
                int nextCodePoints = codePoints + 1;
                if (codePoints == maxCodePoints) return chars;
                if (codePoint != 10 && codePoint != 13 && ((0 <= codePoint && 31 >= codePoint) || 127 <= codePoint && 159 >= codePoint) || codePoint == 65533) {
                    return -1;
                }
                chars += (codePoint < 65536) ? 1 : 2;
                index += 1 + expectedSize;
                codePoints = nextCodePoints;
                continue;
            }
            // -2 here means lead bits 1110, a three-byte sequence (0xE0 to 0xEF).
            if (b0 >> 4 == -2) {
                int expectedSize = 2;
                if (length <= index + expectedSize) {
                    if (codePoints == maxCodePoints) return chars;
                    return -1;
                }
                byte b1 = bytes[index + 1];
                if ((b1 & 192) != 128) {
                    if (codePoints == maxCodePoints) return chars;
                    return -1;
                }
                byte b2 = bytes[index + 2];
                if ((b2 & 192) != 128) {
                    if (codePoints == maxCodePoints) return chars;
                    return -1;
                }
                // Example: bytes 0xE2 0x82 0xAC decode to 8364, U+20AC.
                int codePoint = (b0 << 12) ^ (b1 << 6) ^ (b2 ^ -123008);
                if (codePoint < 2048) {
                    if (codePoints == maxCodePoints) return chars;
                    return -1;
                } else {
                    // Code points U+D800 to U+DFFF are UTF-16 surrogates and are not valid as
                    // encoded scalars.
                    if (55296 <= codePoint && 57343 >= codePoint) {
                        if (codePoints == maxCodePoints) return chars;
                        return -1;
                    }
                }
                int nextCodePoints = codePoints + 1;
                if (codePoints == maxCodePoints) return chars;
                if (codePoint != 10 && codePoint != 13 && ((0 <= codePoint && 31 >= codePoint) || 127 <= codePoint && 159 >= codePoint) || codePoint == 65533) {
                    return -1;
                }
                chars += (codePoint < 65536) ? 1 : 2;
                index += 1 + expectedSize;
                codePoints = nextCodePoints;
                continue;
            }
            // -2 here means lead bits 11110, a four-byte sequence (0xF0 to 0xF7).
            if (b0 >> 3 == -2) {
                int expectedSize = 3;
                if (length <= index + expectedSize) {
                    if (codePoints == maxCodePoints) return chars;
                    return -1;
                }
                byte b1 = bytes[index + 1];
                if ((b1 & 192) != 128) {
                    if (codePoints == maxCodePoints) return chars;
                    return -1;
                }
                byte b2 = bytes[index + 2];
                if ((b2 & 192) != 128) {
                    if (codePoints == maxCodePoints) return chars;
                    return -1;
                }
                byte b3 = bytes[index + 3];
                if ((b3 & 192) != 128) {
                    if (codePoints == maxCodePoints) return chars;
                    return -1;
                }
                int codePoint = (b0 << 18) ^ (b1 << 12) ^ (b2 << 6) ^ (b3 ^ 3678080);
                // Above U+10FFFF is outside Unicode; below 65536 would be overlong.
                if (codePoint > 1114111) {
                    if (codePoints == maxCodePoints) return chars;
                    return -1;
                } else {
                    if (55296 <= codePoint && 57343 >= codePoint) {
                        if (codePoints == maxCodePoints) return chars;
                        return -1;
                    }
                    if (codePoint < 65536) {
                        if (codePoints == maxCodePoints) return chars;
                        return -1;
                    }
                }
                int nextCodePoints = codePoints + 1;
                if (codePoints == maxCodePoints) return chars;
                if (codePoint != 10 && codePoint != 13 && ((0 <= codePoint && 31 >= codePoint) || 127 <= codePoint && 159 >= codePoint) || codePoint == 65533) {
                    return -1;
                }
                // Four-byte code points are all at least 65536, so each adds two chars, a
                // surrogate pair.
                chars += (codePoint < 65536) ? 1 : 2;
                index += 1 + expectedSize;
                codePoints = nextCodePoints;
                continue;
            }
            // Any other lead byte, a stray continuation byte or 0xF8 to 0xFF, is malformed.
            if (codePoints == maxCodePoints) return chars;
            return -1;
        }
    }

    /**
     * Copies byteCount bytes of byteString, starting at offset, into buffer.
     */
    public static final void commonWriteTo(ByteString byteString, Buffer buffer, int offset, int byteCount) {
        // Both null checks run before the write, so a null argument fails with nothing written.
        Intrinsics.checkNotNullParameter(byteString, "$this$commonWrite");
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        buffer.write(byteString, offset, byteCount);
    }

    private static final int parseHexDigit(char c) {
        // Accepts digits and either letter case. Example: 'c' (99) minus 'W' (87) is 12, and 'C'
        // (67) minus '7' (55) is also 12.
        if ('0' <= c && '9' >= c) {
            return c - '0';
        }
        if ('a' <= c && 'f' >= c) {
            return c - 'W';
        }
        if ('A' <= c && 'F' >= c) {
            return c - '7';
        }
        throw new IllegalArgumentException("Unexpected hex digit: " + c);
    }

    public static final char[] getHexChars() {
        return hexChars;
    }
}
