/*
 * A StringReply for message code 78.
 */
package app.protocol;

public class SequencedMessage78 extends StringReply {

    public SequencedMessage78(int type) {
        super(type, 78);
    }
}
