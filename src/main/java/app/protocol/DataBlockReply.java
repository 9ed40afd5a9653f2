/*
 * Reply for command 0x7a; StringReply decides whether it succeeded.
 */
package app.protocol;

public class DataBlockReply extends StringReply {
    public DataBlockReply(int seq) {
        super(seq, 0x7a);
    }
}
