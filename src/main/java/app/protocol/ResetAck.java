/*
 * StringReply for command 0x3b; success means the result reads "1".
 */
package app.protocol;

public class ResetAck extends StringReply {
    public ResetAck(int seq) {
        super(seq, 0x3b);
    }
}
