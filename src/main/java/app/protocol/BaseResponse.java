/*
 * Base of every decoded charger reply. It keeps the echoed request type and command, and
 * readString pulls NUL-terminated ASCII fields out of a payload.
 */
package app.protocol;

import java.nio.charset.StandardCharsets;

/**
 * A reply from the charger; command is the frame's command byte, the same as the request's.
 */
public abstract class BaseResponse {

    public BaseResponse(int requestType, int command) {
        this.requestType = requestType;
        this.command = command;
    }

    /**
     * The ASCII text of the field, cut at the first NUL. Only the part of the field inside data is
     * read, so a field past the end of data gives "".
     */
    protected String readString(byte[] data, int offset, int length) {
        // Example: data {'A','B',0,'C'} with offset 0 and length 4 scans indices 0 and 1, stops at
        // the NUL and gives "AB".
        int end = Math.min(offset + length, data.length);
        int i = offset;
        while (i < end && data[i] != 0) {
            i++;
        }
        return i > offset ? new String(data, offset, i - offset, StandardCharsets.US_ASCII) : "";
    }

    public final int requestType;
    public final int command;
}
