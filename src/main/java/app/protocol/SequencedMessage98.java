/*
 * A StringReply for message code 98.
 */
package app.protocol;

public class SequencedMessage98 extends StringReply {

    public SequencedMessage98(int type) {
        super(type, 98);
    }
}
