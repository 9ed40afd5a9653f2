/*
 * Runs an update as a chain in which each stage starts the next only on success. A background
 * thread downloads the image, and the reply to the size request starts the upload. The upload's
 * completion starts the digest check, and a positive check reports done. Any failure ends the
 * chain with status 6, and no later stage runs. Every listener call is posted to the main handler
 * without a null check, so setListener must come before startUpdate. The whole image is kept in
 * memory and passed from stage to stage.
 */
package firmware;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import app.protocol.BaseResponse;
import app.protocol.DataBlockCommand;
import app.protocol.DataBlockReply;
import app.protocol.IntMessage78;
import app.protocol.SequencedMessage78;
import app.protocol.StringReply;
import app.protocol.TypedCallback;

import com.ixsadex.cptool.MyApplication;
import com.ixsadex.cptool.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

/**
 * Downloads a firmware image by name from the firmware server, asks the charger to take an update
 * of its size (IntMessage78), uploads it with FirmwareUploader and has the charger check the
 * image's MD5 digest (DataBlockCommand). The server address is the "server" value of the
 * "firmware" shared preferences, R.string.firmware_server when unset. Listener calls come on the
 * main thread.
 */
public class FirmwareUpdater {

    /**
     * Statuses: 1 download starts, 2 requesting update, 3 upload starts, 4 verifying, 5 done,
     * 6 failed (with a message, which may be empty).
     */
    public interface UpdateListener {
        void onDownloadProgress(float progress);

        void onUploadProgress(float progress);

        void onStatus(int status, String message);
    }

    private final Connection connection;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Called by every posted status and progress update; it must be set before startUpdate.
     */
    private UpdateListener listener;

    public FirmwareUpdater(Connection connection) {
        this.connection = connection;
    }

    public void setListener(UpdateListener listener) {
        this.listener = listener;
    }

    public void startUpdate(final String fileName) {
        Context context = MyApplication.Companion.getInstance();
        // The server value is used as a plain prefix, so it must end where a file name can follow.
        final String server = context.getSharedPreferences("firmware", Context.MODE_PRIVATE)
                .getString("server", context.getString(R.string.firmware_server));
        status(1, "");
        // Uri.encode escapes the name, slashes included; for example "fw 2.bin" becomes
        // "fw%202.bin". The download blocks, so it runs on a new thread.
        new Thread(() -> download(server + Uri.encode(fileName))).start();
    }

    private void download(String url) {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
            if (http.getResponseCode() != HttpURLConnection.HTTP_OK) {
                status(6, "Firmware file not found on the server");
                return;
            }
            // -1 when the server sends no length; progress then stays at 0.
            int length = http.getContentLength();
            ByteArrayOutputStream image = new ByteArrayOutputStream();
            try (InputStream in = http.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    image.write(buffer, 0, n);
                    // Example: 8192 of 16384 bytes read gives 0.5; there is one post for each
                    // buffer read.
                    final float progress = length > 0 ? image.size() * 1f / length : 0f;
                    mainHandler.post(() -> listener.onDownloadProgress(progress));
                }
            }
            // The charger is asked only after the whole body has been read.
            requestUpdate(image.toByteArray());
        } catch (Exception e) {
            status(6, "Firmware download failed: " + e.getMessage());
        }
    }

    private void requestUpdate(final byte[] image) {
        status(2, "");
        IntMessage78 request = new IntMessage78();
        // The request carries the image size in bytes.
        request.setValue(image.length);
        // The reply type is SequencedMessage78, which Step reads as a StringReply.
        connection.enqueue(request, new Step(SequencedMessage78.class, "The charger refused the update") {
            @Override
            void onSuccess() {
                upload(image);
            }
        });
    }

    private void upload(final byte[] image) {
        status(3, "");
        FirmwareUploader uploader = new FirmwareUploader(connection);
        // Progress values are passed on to the main thread unchanged.
        uploader.setProgressListener(progress -> mainHandler.post(() -> listener.onUploadProgress(progress)));
        uploader.setCompletionListener(new FirmwareUploader.UploadListener() {
            @Override
            public void onError(Throwable throwable) {
                status(6, "Firmware upload failed: " + throwable.getMessage());
            }

            @Override
            public void onComplete() {
                // Verification uses the same bytes that were uploaded.
                verify(image);
            }
        });
        uploader.startUpload(image);
    }

    private void verify(byte[] image) {
        status(4, "");
        DataBlockCommand command = new DataBlockCommand();
        try {
            // The 16-byte MD5 digest of the whole image is the data of the check request.
            command.setData(MessageDigest.getInstance("MD5").digest(image));
        } catch (Exception e) {
            status(6, e.getMessage());
            return;
        }
        connection.enqueue(command, new Step(DataBlockReply.class, "Firmware verification failed") {
            @Override
            void onSuccess() {
                status(5, "");
            }
        });
    }

    private void status(final int status, final String message) {
        // Posted even when already on the main thread, so statuses arrive in the order they were
        // raised.
        mainHandler.post(() -> listener.onStatus(status, message));
    }

    /**
     * One request of the update: a positive reply goes on, a negative one or an error fails.
     */
    private abstract class Step extends TypedCallback {
        private final String refusal;

        /**
         * type is the expected reply class; refusal is the status 6 message for a negative reply
         * and the prefix of the error text.
         */
        Step(Class type, String refusal) {
            super(type);
            this.refusal = refusal;
        }

        abstract void onSuccess();

        @Override
        public void onMessage(BaseResponse response) {
            // Every reply type given to Step must be a StringReply, or this cast fails.
            if (((StringReply) response).isSuccess()) {
                onSuccess();
            } else {
                status(6, refusal);
            }
        }

        @Override
        public void onError(Throwable error) {
            status(6, refusal + ": " + error.getMessage());
        }
    }
}
