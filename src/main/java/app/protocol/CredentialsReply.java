package app.protocol;

public class CredentialsReply extends StringReply {

    /**
     * Shares type 0x31 with CredentialsCommand; success means the result text "1".
     */
    public CredentialsReply(int seq) {
        super(seq, 0x31);
    }
}
