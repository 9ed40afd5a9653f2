/*
 * Reply type for command 53, with all its behaviour inherited from StringReply.
 */
package app.protocol;

public class SequencedMessage53 extends StringReply {

    public SequencedMessage53(int type) {
        super(type, 53);
    }
}
