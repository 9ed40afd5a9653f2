/*
 * Reply type for command 55, with all its behaviour inherited from StringReply.
 */
package app.protocol;

public class SequencedMessage55 extends StringReply {

    public SequencedMessage55(int type) {
        super(type, 55);
    }
}
