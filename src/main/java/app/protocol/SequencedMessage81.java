/*
 * A StringReply for message code 81.
 */
package app.protocol;

public class SequencedMessage81 extends StringReply {

    public SequencedMessage81(int type) {
        super(type, 81);
    }
}
