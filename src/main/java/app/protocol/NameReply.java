package app.protocol;

public class NameReply extends StringReply {

    /**
     * Shares type 0x3d with NameCommand; success means the result text "1".
     */
    public NameReply(int seq) {
        super(seq, 0x3d);
    }
}
