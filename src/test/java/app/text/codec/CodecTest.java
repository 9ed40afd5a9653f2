/*
 * Checks small byte and text helpers: UTF-8 validation that yields a UTF-16 length, hex digit
 * values, line reading from an okio Buffer, and finding which segment holds an offset.
 */
package app.text.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import io.Segment;
import okio.Buffer;

import org.junit.Test;

public class CodecTest {
    /**
     * Narrows each int to a byte, so tests can write bytes above 0x7F without casts.
     */
    private static byte[] bytes(int... values) {
        byte[] result = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = (byte) values[i];
        }
        return result;
    }

    @Test
    public void codePointCountGivesUtf16LengthOrMinusOne() {
        // "aé€😀": one, two, three and four bytes; the last needs a surrogate pair.
        byte[] valid = bytes('a', 0xC3, 0xA9, 0xE2, 0x82, 0xAC, 0xF0, 0x9F, 0x98, 0x80);
        // The four characters count as 1 + 1 + 1 + 2 UTF-16 units.
        assertEquals(5, Utf8Codec.codePointCount(valid, Integer.MAX_VALUE));
        // Counting stops at the limit, so a limit of 2 gives 2.
        assertEquals(2, Utf8Codec.codePointCount(valid, 2));
        // An overlong two-byte form, a sequence cut short at the end, and a lone byte 1 after 'a'
        // all give -1, however high the limit.
        assertEquals(-1, Utf8Codec.codePointCount(bytes(0xC0, 0xAF), 10));
        assertEquals(-1, Utf8Codec.codePointCount(bytes('a', 0xE2, 0x82), 10));
        assertEquals(-1, Utf8Codec.codePointCount(bytes('a', 1), 10));
    }

    @Test
    public void hexDigitValueCoversEachRange() {
        assertEquals(7, Utf8Codec.hexDigitValue('7'));
        assertEquals(11, Utf8Codec.hexDigitValue('b'));
        assertEquals(15, Utf8Codec.hexDigitValue('F'));
        assertThrows(IllegalArgumentException.class, () -> Utf8Codec.hexDigitValue('g'));
    }

    @Test
    public void readUtf8LineDropsEitherTerminator() throws Exception {
        Buffer buffer = new Buffer().writeUtf8("ab\r\ncd\nx");
        // Each call consumes its terminator, first CRLF and then LF, so the unterminated "x" is
        // all that is left.
        assertEquals("ab", LineReader.readUtf8Line(buffer, 3));
        assertEquals("cd", LineReader.readUtf8Line(buffer, 2));
        assertEquals("x", buffer.readUtf8());
    }

    @Test
    public void segmentIndexOfFindsTheSegmentHoldingOffset() {
        // Segments end at 3 and 7; the directory's second half is not searched.
        Segment segment = new Segment(new byte[2][], new int[] {3, 7, 0, 0});
        assertEquals(0, SegmentSearch.segmentIndexOf(segment, 2)); // hit: 3 is in the directory
        assertEquals(1, SegmentSearch.segmentIndexOf(segment, 3)); // miss: 4 is not
    }
}
