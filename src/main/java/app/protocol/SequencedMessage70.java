/*
 * A StringReply for message code 70.
 */
package app.protocol;

public class SequencedMessage70 extends StringReply {

    public SequencedMessage70(int type) {
        super(type, 70);
    }
}
