/*
 * A StringReply for message code 116.
 */
package app.protocol;

public class SequencedMessage116 extends StringReply {

    public SequencedMessage116(int type) {
        super(type, 116);
    }
}
