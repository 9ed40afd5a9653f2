/*
 * StringReply for command 0x4c; success means the result reads "1".
 */
package app.protocol;

public class VersionAck extends StringReply {

    public VersionAck(int seq) {
        super(seq, 0x4c);
    }
}
