/*
 * Reply with code 0x83 carrying a single boolean.
 */
package app.protocol;

public class FlagResponse extends BaseResponse {
    private boolean flag;

    public FlagResponse(int requestType) {
        super(requestType, 0x83);
    }

    public boolean getFlag() {
        return flag;
    }

    /**
     * Only the lowest bit of the first byte counts, so 0x03 reads true and 0x02 false. An empty
     * buffer throws.
     */
    public void parseBody(byte[] buffer) {
        flag = (buffer[0] & 0x01) == 0x01;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
