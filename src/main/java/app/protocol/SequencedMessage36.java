/*
 * A StringReply for message code 36.
 */
package app.protocol;

public class SequencedMessage36 extends StringReply {

    public SequencedMessage36(int type) {
        super(type, 36);
    }
}
