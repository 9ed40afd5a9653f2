/*
 * Decodes a 0x84 reply listing fixed-width text entries, along with the total count.
 */
package app.protocol;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class StringListResponse extends BaseResponse {
    private String[] items;
    private int count;
    private int pageSize;

    public StringListResponse(int requestType) {
        super(requestType, 0x84);
    }

    public int getCount() {
        return count;
    }

    public String[] getItems() {
        return items;
    }

    /**
     * The header holds three little-endian unsigned 16-bit values: total count, page size and
     * entry count. Then come entry-count records of 21 bytes each, decoded with the platform
     * charset and trimmed. For example, 2 entries need 6 + 42 = 48 bytes; shorter data throws
     * BufferUnderflowException.
     */
    public void parseBody(byte[] data) {
        ByteBuffer b = ByteBuffer.wrap(data);
        b.order(ByteOrder.LITTLE_ENDIAN);

        this.count = b.getShort() & 0xffff;
        this.pageSize = b.getShort() & 0xffff;
        int itemCount = b.getShort() & 0xffff;

        items = new String[itemCount];
        for (int i = 0; i < itemCount; i++) {
            byte[] n = new byte[21];
            b.get(n);
            items[i] = new String(n).trim();
        }
    }
}
