package app.protocol;

/**<p>
 * The reply to a firmware chunk.
 */

public class ChunkAck extends StringReply {

    /**
     * Type 0x79. FirmwareUploader reads success from this reply and resends the chunk otherwise.
     */
    public ChunkAck(int seq) {
        super(seq, 0x79);
    }
}
