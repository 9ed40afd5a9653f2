/*
 * A StringReply for message code 72.
 */
package app.protocol;

public class SequencedMessage72 extends StringReply {

    public SequencedMessage72(int type) {
        super(type, 72);
    }
}
