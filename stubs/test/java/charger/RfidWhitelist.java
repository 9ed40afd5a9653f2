package charger;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stands in for the charger's RFID whitelist, at most 96 ids of up to 20 characters: page read
 * (0x84), add a batch (0x85), delete a range (0x86). Positions are 1-based.
 */
public class RfidWhitelist {
    public final List<String> ids = new ArrayList<>();

    /** 0x84: start and count after 2 unused bytes → total, page size, ids in the page, 21 bytes each. */
    byte[] readPage(byte[] payload) {
        ByteBuffer in = shorts(payload, 2);
        int start = in.getShort() & 0xffff;
        int count = in.getShort() & 0xffff;
        if (start < 1 || count < 1 || count > 7) {
            return null;
        }
        int from = Math.min(start - 1, ids.size());
        int to = Math.min(from + count, ids.size());
        ByteBuffer out = ByteBuffer.allocate(6 + 21 * (to - from)).order(ByteOrder.LITTLE_ENDIAN);
        out.putShort((short) ids.size()).putShort((short) count).putShort((short) (to - from));
        for (String id : ids.subList(from, to)) {
            out.put(Arrays.copyOf(id.getBytes(StandardCharsets.US_ASCII), 21));
        }
        return out.array();
    }

    /** 0x85: a count after 4 unused bytes, then 21 bytes an id → the new total; past 96 is refused. */
    byte[] add(byte[] payload) {
        int count = shorts(payload, 4).getShort() & 0xffff;
        if (count > 7 || ids.size() + count > 96 || payload.length < 6 + 21 * count) {
            return null;
        }
        for (int i = 0; i < count; i++) {
            int offset = 6 + 21 * i;
            int end = offset;
            while (end < offset + 20 && payload[end] != 0) {
                end++;
            }
            ids.add(new String(payload, offset, end - offset, StandardCharsets.US_ASCII));
        }
        return total();
    }

    /** 0x86: start and count after 2 unused bytes → the new total; a range past the list is refused. */
    byte[] delete(byte[] payload) {
        ByteBuffer in = shorts(payload, 2);
        int start = in.getShort() & 0xffff;
        int count = in.getShort() & 0xffff;
        if (start < 1 || count < 1 || start - 1 + count > ids.size()) {
            return null;
        }
        ids.subList(start - 1, start - 1 + count).clear();
        return total();
    }

    private byte[] total() {
        return ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort((short) ids.size()).array();
    }

    private static ByteBuffer shorts(byte[] payload, int offset) {
        return ByteBuffer.wrap(payload, offset, payload.length - offset).order(ByteOrder.LITTLE_ENDIAN);
    }
}
