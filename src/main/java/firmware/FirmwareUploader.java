/*
 * Sends a firmware image over a Connection in 200-byte chunks, one at a time. startUpload resets
 * the counters and sends the first chunk, and each callback then sends the next chunk or resends
 * the current one. The callbacks share sentChunks, retryCount and totalChunks. The listeners
 * receive progress as a fraction and are told of completion or failure.
 */
package firmware;

import app.protocol.BaseResponse;
import app.protocol.CancelledException;
import app.protocol.ChunkAck;
import app.protocol.Request;
import app.protocol.TypedCallback;

import java.util.Arrays;

public class FirmwareUploader {

    private static final int CHUNK_SIZE = 200;

    private final Connection connection;
    private byte[] firmware;
    private int totalChunks;
    /**
     * Counts failed sends in a row; a successful ack sets it back to zero.
     */
    private int retryCount;
    private int sentChunks;

    private ProgressListener progressListener;
    private UploadListener completionListener;

    public interface ProgressListener {
        void onProgress(float fraction);
    }

    public interface UploadListener {

        void onError(Throwable throwable);

        void onComplete();
    }

    public FirmwareUploader(Connection cp) {
        connection = cp;
    }

    private void sendChunk(final int offset, byte[] bytes) {
        Request req = new Request();
        req.setData(bytes);
        req.setOffset(offset);
        connection.enqueue(req, new TypedCallback(ChunkAck.class) {
            @Override
            public void onError(Throwable err) {
                retryCount++;
                Log2.error("FirmwareUploader", "Error uploading firmware", err);
                // Cancellation is reported at once, with no retry. Other errors resend the current
                // chunk while retryCount stays at 5 or below, which allows five retries in a row;
                // the sixth error is reported.
                if (err instanceof CancelledException) {
                    if (completionListener != null) {
                        completionListener.onError(err);
                    }
                } else if (retryCount <= 5) {
                    sendNext();
                } else if (completionListener != null) {
                    completionListener.onError(err);
                }
            }

            @Override
            public void onMessage(BaseResponse msg) {
                handleAck((ChunkAck)msg);
            }

            public void handleAck(ChunkAck msg) {
                // A failed ack leaves sentChunks unchanged, so the sendNext below resends the same
                // chunk.
                if (msg.isSuccess()) {
                    sentChunks++;
                    retryCount = 0;
                    if (progressListener != null) {
                        progressListener.onProgress(sentChunks * 1f / totalChunks);
                    }
                    // Fires on the ack that brings sentChunks up to totalChunks; the sendNext that
                    // follows then sends nothing.
                    if (sentChunks == totalChunks && completionListener != null) {
                        completionListener.onComplete();
                    }
                }
                sendNext();
            }
        });
    }

    private void sendNext() {
        if (sentChunks < totalChunks) {
            // With sentChunks at 2 and a 450-byte image, start is 400 and end is min(600, 450) =
            // 450, so the last chunk holds 50 bytes.
            int start = sentChunks * CHUNK_SIZE;
            int end = Math.min(CHUNK_SIZE * (sentChunks+1), firmware.length);
            sendChunk(start, Arrays.copyOfRange(firmware, start, end));
        }
    }

    public void setProgressListener(ProgressListener listener) {
        progressListener = listener;
    }

    public void setCompletionListener(UploadListener completionListener) {
        this.completionListener = completionListener;
    }

    public void startUpload(byte[] firmware) {
        this.firmware = firmware;
        sentChunks = 0;
        retryCount = 0;
        // Rounds up: 450 bytes give 2 full chunks, plus 1 for the 50-byte remainder.
        totalChunks = firmware.length / CHUNK_SIZE;
        if (firmware.length % CHUNK_SIZE > 0) {
            totalChunks++;
        }
        // An empty image gives zero chunks, so nothing is sent and neither listener is called.
        if (totalChunks > 0) {
            sendNext();
        }
    }
}
