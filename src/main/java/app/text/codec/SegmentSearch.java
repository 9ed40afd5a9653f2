/*
 * Maps a byte offset to a segment index by binary-searching the segment's directory array.
 */
package app.text.codec;

import io.Segment;

import kotlin.jvm.internal.Intrinsics;

public abstract class SegmentSearch {
    public static final int binarySearch(int[] array, int value, int fromIndex, int toIndex) {
        int mid;
        Intrinsics.checkNotNullParameter(array, "$this$binarySearch");
        int low = fromIndex;
        int high = toIndex - 1;
        while (low <= high) {
            // Unsigned shift keeps the midpoint valid if low + high overflows.
            mid = (low + high) >>> 1;
            int midVal = array[mid];
            if (midVal < value) {
                low = mid + 1;
            } else {
                if (midVal <= value) {
                    return mid;
                }
                high = mid - 1;
            }
        }
        return -(low + 1);
    }

    public static final int segmentIndexOf(Segment segment, int offset) {
        Intrinsics.checkNotNullParameter(segment, "$this$segment");
        int index = binarySearch(segment.getDirectory(), offset + 1, 0, segment.getSegments().length);
        // A miss returns -(insertion point + 1), and ~index recovers the insertion point. Example:
        // directory [3, 7, 10] with offset 3 searches 4, misses with low 1, so the result is 1.
        return index < 0 ? ~index : index;
    }
}
