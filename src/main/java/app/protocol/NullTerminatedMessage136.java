/*
 * Splits the code-136 reply at its first zero byte into two trimmed strings.
 */
package app.protocol;

public class NullTerminatedMessage136 extends BaseResponse {

    public NullTerminatedMessage136(int type) {
        super(type, 136);
    }

    public String getFirstString() {
        return firstString;
    }

    public String getSecondString() {
        return secondString;
    }

    public void decode(byte[] data) {
        // With empty data both strings keep their earlier values, which are null for a new object.
        if (data.length == 0) return;
        int i = 0;
        while (i < data.length && data[i] != 0) {
            i++;
        }
        // The default charset decodes the bytes, so "ab\0cd" gives "ab" here and "cd" as the
        // second string.
        firstString = new String(data, 0, i).trim();
        // a name with no NUL after it carries no value
        secondString = i < data.length ? new String(data, i + 1, data.length - (i + 1)).trim() : null;
    }

    private String firstString;
    private String secondString;
}
