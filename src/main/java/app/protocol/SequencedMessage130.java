/*
 * A StringReply for message code 130.
 */
package app.protocol;

public class SequencedMessage130 extends StringReply {

    public SequencedMessage130(int type) {
        super(type, 130);
    }
}
