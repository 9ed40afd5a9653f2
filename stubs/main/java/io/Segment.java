/*
 * Holds the arrays only; okio's SegmentedByteString is a ByteString.
 */
package io;

/**
 * Stands in for okio's SegmentedByteString, whose members okio keeps internal: the byte segments
 * and the directory whose first segments.length entries are each segment's end offset, the form
 * SegmentSearch.segmentIndexOf searches.
 */
public final class Segment {
    private final byte[][] segments;
    private final int[] directory;

    public Segment(byte[][] segments, int[] directory) {
        this.segments = segments;
        this.directory = directory;
    }

    public byte[][] getSegments() {
        return segments;
    }

    public int[] getDirectory() {
        return directory;
    }
}
