/*
 * A StringReply for message code 96.
 */
package app.protocol;

public class SequencedMessage96 extends StringReply {

    public SequencedMessage96(int type) {
        super(type, 96);
    }
}
