/*
 * A StringReply for message code 135.
 */
package app.protocol;

public class SequencedMessage135 extends StringReply {

    public SequencedMessage135(int type) {
        super(type, 135);
    }
}
