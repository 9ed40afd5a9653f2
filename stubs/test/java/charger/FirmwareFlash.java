package charger;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

/**
 * Stands in for the charger's firmware update: takes an update of a given size (0x4e), writes
 * each chunk at its offset (0x79) and checks the MD5 digest of the whole image against the one
 * the app sends (0x7a).
 */
public class FirmwareFlash {
    /** The image as written so far; null until an update is taken. */
    public byte[] image;
    public boolean verified;
    /** How many of the next chunk writes fail, as a busy flash would. */
    public int failingWrites;
    /** Chunk writes received, failed ones included. */
    public int chunkWrites;

    /** 0x4e: the image size, 4 bytes little endian; an empty image is refused. */
    byte[] request(byte[] payload) {
        int size = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN).getInt();
        image = size > 0 ? new byte[size] : null;
        verified = false;
        return result(image != null);
    }

    /** 0x79: the offset, 4 bytes little endian, then the chunk's bytes. */
    byte[] chunk(byte[] payload) {
        chunkWrites++;
        ByteBuffer buffer = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN);
        int offset = buffer.getInt();
        if (image == null || offset < 0 || offset + buffer.remaining() > image.length) {
            return result(false);
        }
        if (failingWrites > 0) {
            failingWrites--;
            return result(false);
        }
        buffer.get(image, offset, buffer.remaining());
        return result(true);
    }

    /** 0x7a: a prefix character, the digest's length in one byte, then the digest. */
    byte[] verify(byte[] payload) {
        byte[] digest = Arrays.copyOfRange(payload, 2, 2 + (payload[1] & 0xff));
        try {
            verified = image != null && Arrays.equals(digest, MessageDigest.getInstance("MD5").digest(image));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        return result(verified);
    }

    private static byte[] result(boolean success) {
        return new byte[] {(byte) (success ? '1' : '0')};
    }
}
