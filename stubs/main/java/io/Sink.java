package io;

/**
 * Stands in for okio's ByteString, whose byte array okio keeps internal: holds the bytes that
 * Utf8Codec.commonWriteTo copies into a Buffer.
 */
public final class Sink {
    private final byte[] bytes;

    public Sink(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
