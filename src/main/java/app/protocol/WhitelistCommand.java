package app.protocol;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**<p>
 * The whitelist contains up to 7 entries.
 *
 * This message has 6 bytes plus one record per entry:
 * <ul>
 *     <li>4 unused</li>
 *     <li>2 entry count (little endian)</li>
 *     <li>21 per entry</li>
 * </ul>
 * Each record consists of 21 bytes: up to the first 20 bytes of the entry, zero padded.
 */

public class WhitelistCommand extends OutgoingMessage {

    private String[] entries;

    public WhitelistCommand() {
        super(0x85);
    }

    @Override
    public byte[] toBytes() {
        // Size is 6 plus 21 per entry, so 3 entries give 69 bytes. Bytes 0 to 3 stay zero.
        byte[] data = new byte[6 + (21 * entries.length)];
        ByteBuffer.wrap(data, 4, 2).order(ByteOrder.LITTLE_ENDIAN).putShort((short)(entries.length & 0xffff));
        for (int i=0; i<entries.length; i++) {
            byte[] record = new byte[21];
            // Encoded with the platform default charset. Copying at most 20 bytes always leaves
            // each record's last byte zero.
            byte[] bytes = entries[i].getBytes();
            System.arraycopy(bytes, 0, record, 0, Math.min(bytes.length, 20));
            ByteBuffer.wrap(data, 6+(21*i), 21).put(record);
        }
        return data;
    }

    public void setEntries(String[] entries) {
        // Checked here, so toBytes never builds more than 7 records. A null array fails here too.
        if (entries.length > 7) {
            throw new IllegalArgumentException("Whitelist must not contain more than 7 entries");
        }
        this.entries = entries;
    }
}
