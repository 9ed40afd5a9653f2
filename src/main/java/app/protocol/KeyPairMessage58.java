/*
 * Reads two strings from the code-58 reply: 20 bytes at offset 0, then 40 bytes at offset 20.
 */
package app.protocol;

public class KeyPairMessage58 extends BaseResponse {

    public KeyPairMessage58(int type) {
        super(type, 58);
    }

    public void decode(byte[] data) {
        part1 = readString(data, 0, 20);
        part2 = readString(data, 20, 40);
    }

    private String part1;
    private String part2;
}
