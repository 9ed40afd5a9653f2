/*
 * Reads a one-character code from the start of the code-83 reply.
 */
package app.protocol;

public class CodeMessage83 extends BaseResponse {

    public CodeMessage83(int type) {
        super(type, 83);
    }

    public void decode(byte[] data) {
        code = readString(data, 0, 1);
    }

    private String code;

}
