/*
 * Reply type for command 57, with all its behaviour inherited from StringReply.
 */
package app.protocol;

public class SequencedMessage57 extends StringReply {

    public SequencedMessage57(int type) {
        super(type, 57);
    }
}
