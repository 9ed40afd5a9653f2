/*
 * Reads a 128-byte description string from the code-56 reply.
 */
package app.protocol;

public class StringMessage56 extends BaseResponse {

    public StringMessage56(int type) {
        super(type, 56);
    }

    public void decode(byte[] data) {
        description = readString(data, 0, 128);
    }

    private String description;
}
