/*
 * Runs a one-at-a-time request/reply protocol over a byte transport. Subclasses implement
 * writeBytes and pass each received frame to onDataReceived. enqueue either sends a request at
 * once or parks it in a FIFO queue, and every reply, timeout or cancel calls processQueue to send
 * the next one. connect must succeed first: its sign-in reply sets the connected flag, the token,
 * and the encryption mode and key used for every later frame. buildFrame encodes outgoing frames,
 * and parseResponse checks incoming ones and dispatches them by command code.
 */
package app.protocol;

import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeoutException;

import javax.crypto.spec.IvParameterSpec;

public abstract class CpClient {
    /**
     * Requests waiting while another is in flight. processQueue drains them in FIFO order, and
     * reset fails them with CancelledException.
     */
    private final LinkedBlockingQueue<PendingRequest> queue;
    /**
     * The last request written. Incoming replies are matched against its command code, and its
     * type decides whether the handshake flag is cleared.
     */
    private OutgoingMessage currentRequest;
    /**
     * Listener of the in-flight request; non-null means a reply is awaited, so enqueue queues and
     * processQueue waits. Each completion path calls it once and then sets it to null.
     */
    private ResponseListener callback;
    /**
     * One Timer shared by all timeouts. scheduleTimeout creates it lazily, and cancelTimer
     * discards it when the queue runs empty.
     */
    private Timer timer;
    private TimerTask timeoutTask;
    private String deviceId;
    private String token;
    /**
     * Random value sent with the sign-in. It is kept because deriveKey combines it with the
     * challenge from the 0x21 reply.
     */
    private String nonce;
    /**
     * Mode set by the sign-in reply: "0" leaves payloads unchanged, "1" XORs them with key, and
     * "2" runs AES with key and iv. Any other value makes encryptPayload and decryptPayload throw.
     */
    private String encryptionType = "0";
    private String serverName;
    /**
     * Cached sign-in reply. connect returns it when already connected, and reset clears it.
     */
    private AuthResultMessage33 loginResponse;
    /**
     * Filled when a 0x25 reply is parsed.
     */
    private Session session;
    /**
     * Set together with iv on each 0x21 reply and used by both payload transforms afterwards.
     */
    private byte[] key;
    private IvParameterSpec iv;
    /**
     * volatile because isConnected reads it without the lock while the receive path sets it.
     */
    private volatile boolean connected;
    /**
     * True from when connect sends the sign-in until that request gets a reply, times out or fails
     * to write. While true, further connect calls are ignored.
     */
    private volatile boolean handshaking;

    /**
     * Sign-in timeout in milliseconds. Other requests use responseTimeoutMs, doubled for
     * SlowRequest.
     */
    private long timeoutMs = 20000;
    private long responseTimeoutMs = 8000;

    /**
     * Passed into every SignInMessage33 that connect builds.
     */
    private int version = 0x01;

    public interface ResponseListener {
        void onResponse(BaseResponse response);

        void onError(Throwable error);
    }

    protected CpClient() {
        this.queue = new LinkedBlockingQueue<>();
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Queues a LoginRequest. Like every enqueue, it fails at once with CancelledException until
     * the handshake has marked the client connected.
     */
    public void sendLogin(String userName, String maskedPassword, TypedCallback onLoginResponse) {
        enqueue(new LoginRequest(userName, maskedPassword), onLoginResponse);
    }

    /**
     * Fails the in-flight request with CancelledException and drops its listener. The queue is
     * neither advanced nor cleared here, and currentRequest keeps its value.
     */
    protected void abortPending() {
        if (callback != null) {
            cancelTimeoutTask();
            callback.onError(new CancelledException());
            callback = null;
        }
    }

    /**
     * The listener of a cancelled request is never called. For the in-flight request, the reply
     * slot is freed and the next queued request is sent right away.
     */
    public synchronized void cancelRequest(OutgoingMessage request) {
        if (request == null)
            return;

        if (request == currentRequest && callback != null) {
            cancelTimeoutTask();
            callback = null;
            processQueue();
        } else {
            // Queued entries are matched by identity, so only the exact object given to enqueue is
            // removed. If nothing matches, nothing happens.
            PendingRequest pendingRequest = null;
            for (PendingRequest pending : queue) {
                if (pending.request == request) {
                    pendingRequest = pending;
                    break;
                }
            }
            if (pendingRequest != null)
                queue.remove(pendingRequest);
        }
    }

    /**
     * Frames the request and writes it, and only after a successful write arms the timeout and
     * records it as in flight. buildFrame runs outside the try, so an encryption error propagates
     * to the caller. A write failure goes to onResponse and leaves the client idle, without
     * advancing the queue.
     */
    private void sendRequest(OutgoingMessage request, final ResponseListener onResponse) {
        byte[] reqData = buildFrame(request);
        try {
            writeBytes(reqData);
            scheduleTimeout(timeoutFor(request));
            currentRequest = request;
            callback = onResponse;
        }
        catch (Exception ex) {
            // A failed sign-in write must release the handshake flag, or every later connect call
            // would return without doing anything.
            if (request instanceof SignInMessage33)
                handshaking = false;
            onResponse.onError(ex);
        }
    }

    /**
     * Wraps a single name in a NameMessage136 and queues it like any other request.
     */
    public void sendCommand(String name, TypedCallback onResponse) {
        NameMessage136 commandMessage = new NameMessage136();
        commandMessage.setName(name);
        enqueue(commandMessage, onResponse);
    }

    /**
     * Sends a name/value pair as a StringPairMessage135 through the normal queue.
     */
    public void sendPair(String name, String value, TypedCallback onResponse) {
        StringPairMessage135 message = new StringPairMessage135();
        message.setName(name);
        message.setValue(value);
        enqueue(message, onResponse);
    }

    /**
     * Arms a fresh one-shot task that calls onTimeout after delay milliseconds. Only the newest
     * task is kept in timeoutTask, so callers cancel the previous one first or it has already
     * fired.
     */
    private void scheduleTimeout(long delay) {
        if (timer == null) {
            timer = new Timer();
        }

        timeoutTask = new TimerTask() {
            @Override
            public void run() {
                onTimeout();
            }
        };

        timer.schedule(timeoutTask, delay);
    }

    /**
     * Cancelling the Timer ends its background thread. The next scheduleTimeout creates a new one.
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void cancelTimeoutTask() {
        if (timeoutTask != null) {
            timeoutTask.cancel();
            timeoutTask = null;
        }
    }

    /**
     * Clears the handshake flag only when the in-flight request is the sign-in, so ordinary
     * replies never touch it.
     */
    private void resetHandshake() {
        if (currentRequest instanceof SignInMessage33)
            handshaking = false;
    }

    /**
     * Runs on the Timer thread under the client's lock. The listener gets a TimeoutException and
     * the next queued request is sent. If the queue is empty, a late reply finds callback null and
     * is dropped.
     */
    protected synchronized void onTimeout() {
        resetHandshake();
        if (callback != null) {
            callback.onError(new TimeoutException("Timed out"));
            callback = null;
        }
        processQueue();
    }

    /**
     * Subclasses call this with one whole frame. A parsed reply reaches the listener only when its
     * command code equals that of the in-flight request. Other replies are discarded, but their
     * parse side effects (session, login state, reset) still apply and the queue still advances.
     * Listeners run while the lock is held.
     */
    protected synchronized void onDataReceived(byte[] data) {
        try {
            BaseResponse response = parseResponse(data);
            resetHandshake();
            if (callback != null && currentRequest != null && response.command == currentRequest.command) {
                cancelTimeoutTask();
                callback.onResponse(response);
                callback = null;
            }
        }
        catch (Throwable ex) {
            Log.e("CPClient", "Error on parseReceivedData", ex);
            // A malformed frame during sign-in resends the same sign-in object, so the nonce is
            // unchanged, with the same listener. Each resend re-arms the full sign-in timeout and
            // skips processQueue.
            if (currentRequest instanceof SignInMessage33 && ex instanceof InvalidResponseException) {
                cancelTimeoutTask();
                sendRequest(currentRequest, callback);
                return;
            }
            // Any other failure, including the ProtocolException from an error frame or an
            // unsupported command, ends the in-flight request with that exception.
            resetHandshake();
            if (callback != null) {
                cancelTimeoutTask();
                callback.onError(ex);
                callback = null;
            }
        }
        processQueue();
    }

    /**
     * Rejects requests with CancelledException until connected is set, so connect has to use
     * sendRequest directly. When busy the request is queued; when idle it is written at once on
     * the caller's thread.
     */
    public synchronized void enqueue(OutgoingMessage request, final ResponseListener onResponse) {
        if (!connected) {
            onResponse.onError(new CancelledException());
            return;
        }

        if (callback != null) {
            queue.offer(new PendingRequest(request, onResponse));
        } else {
            sendRequest(request, onResponse);
        }
    }

    public long getTimeout() {
        return timeoutMs;
    }

    /**
     * Marks the client disconnected and fails every queued request with CancelledException. The
     * in-flight listener, the timeout task and the key are left as they are.
     */
    protected void reset() {
        connected = false;
        handshaking = false;
        loginResponse = null;
        for (PendingRequest pending; (pending = queue.poll()) != null; )
            pending.callback.onError(new CancelledException());
    }

    public Session getSession() {
        return session;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getToken() {
        return token;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isHandshaking() {
        return handshaking;
    }

    /**
     * The key is the first 16 of the 20 SHA-1 bytes taken over appId + userId + nonce +
     * serverName, encoded as ASCII. Because of this, SessionCredentials must be set before the
     * sign-in reply is parsed.
     */
    private static byte[] deriveKey(String nonce, String serverName) {
        byte[] key = new byte[16];
        try {
            MessageDigest md = MessageDigest.getInstance("SHA1");
            md.update((SessionCredentials.appId + SessionCredentials.userId + nonce + serverName).getBytes(StandardCharsets.US_ASCII));
            byte[] sha1 = md.digest();
            System.arraycopy(sha1, 0, key, 0, key.length);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return key;
    }

    private static IvParameterSpec createIv() {
        byte[] iv = new byte[16];
        return new IvParameterSpec(iv);
    }

    /**
     * Frame layout: 0xa5 0xa5, request type, command, payload length, payload, checksum, 0x88. For
     * example, a 4-byte payload gives an 11-byte frame with the checksum at index 9 and the
     * terminator at 10. Length and checksum are taken after encryption, so they describe the bytes
     * actually sent. Type, command and length each keep only their low 8 bits.
     */
    private byte[] buildFrame(OutgoingMessage request) {
        byte[] payload = encryptPayload(request.buildPayload(), request.command);
        byte[] data = new byte[7 + payload.length];
        data[0] = (byte) 0xa5;
        data[1] = (byte) 0xa5;
        data[2] = (byte) request.requestType;
        data[3] = (byte) request.command;
        data[4] = (byte) payload.length;
        System.arraycopy(payload, 0, data, 5, payload.length);
        data[5 + payload.length] = CryptoUtils.checksum(payload);
        data[6 + payload.length] = (byte) 0x88;
        return data;
    }

    /**
     * Reply frames start with 0x5a 0x5a and use buildFrame's layout, while 0xe1 0xe1 marks an
     * error report from the device. Anything else, or any frame shorter than 3 bytes, throws
     * InvalidResponseException.
     */
    private BaseResponse parseResponse(byte[] data) {
        if (data == null || data.length < 3)
            throw new InvalidResponseException();

        if ((data[0] & 0xff) == 0x5a && (data[1] & 0xff) == 0x5a) {
            // Eight bytes is the minimum: seven bytes of header, checksum and terminator, plus at
            // least one payload byte.
            if (data.length < 8) {
                throw new InvalidResponseException();
            }

            int requestType = data[2] & 0xff;
            // binarySearch only works if ResponseTypes.VALID_TYPES is sorted in ascending order. A
            // negative result means the type is unknown.
            if (Arrays.binarySearch(ResponseTypes.VALID_TYPES, requestType) < 0) {
                throw new InvalidResponseException("Invalid response type");
            }

            int dataLength = data[4] & 0xff;
            // The declared length must fit in the frame. For example, dataLength 3 needs at least
            // 10 bytes: payload at 5-7, checksum at 8, terminator at 9. Extra trailing bytes are
            // ignored.
            if (dataLength + 7 > data.length) {
                throw new InvalidResponseException("Invalid response data length");
            }

            byte[] payload = Arrays.copyOfRange(data, 5, 5 + dataLength);
            byte cs = data[5 + dataLength];
            // The checksum covers the payload while it is still encrypted, matching how buildFrame
            // computes it.
            byte checksum = CryptoUtils.checksum(payload);

            if (cs != checksum) {
                throw new InvalidResponseException("Invalid response checksum");
            }

            if ((data[6 + dataLength] & 0xff) != 0x88) {
                throw new InvalidResponseException("Invalid response terminator");
            }

            int command = data[3] & 0xff;
            // Decryption runs only after every framing check has passed, so a corrupt frame never
            // reaches the cipher.
            payload = decryptPayload(payload, command);

            // Each command code maps to one reply class, which parses the payload with its own
            // method. Unknown codes throw a RuntimeException, which onDataReceived passes to the
            // in-flight listener.
            switch (command) {
                case 0x22: {
                    StringReply response = new DataResponse(requestType);
                    response.parseResult(payload);
                    // This reply disconnects the client. reset fails all queued requests, and
                    // processQueue then stops sending.
                    reset();
                    return response;
                }
                case 0x21: {
                    // The sign-in reply is received unencrypted. It sets the encryption mode,
                    // challenge, key, token and connected state that every later frame depends on.
                    loginResponse = new AuthResultMessage33(requestType);
                    loginResponse.decode(payload);
                    encryptionType = loginResponse.getStatus();
                    serverName = loginResponse.getChallenge();
                    // nonce is the value the current connect attempt sent, so the key belongs to
                    // that attempt only.
                    key = deriveKey(nonce, serverName);
                    iv = createIv();
                    // connected follows the reply's validity. A rejected sign-in therefore leaves
                    // enqueue refusing every request.
                    connected = loginResponse.isValid();
                    token = loginResponse.getType();
                    return loginResponse;
                }
                case 0x25: {
                    CredentialsMessage37 command37 = new CredentialsMessage37(requestType);
                    command37.decode(payload);
                    // Keeps the decoded session for getSession.
                    session = command37.toSession();
                    return command37;
                }
                case 0x23: {
                    StringReply response = new LoginResponse(requestType);
                    response.parseResult(payload);
                    return response;
                }
                case 0x74: {
                    StringReply response = new SequencedMessage116(requestType);
                    response.parseResult(payload);
                    return response;
                }
                case 0x87: {
                    StringReply response = new SequencedMessage135(requestType);
                    response.parseResult(payload);
                    return response;
                }
                case 0x31: {
                    StringReply response = new SetWifiConfigResponse(requestType);
                    response.parseResult(payload);
                    return response;
                }
                case 0x33: {
                    StringReply response = new TimeResponse(requestType);
                    response.parseResult(payload);
                    return response;
                }
                case 0x35: {
                    StringReply response = new SequencedMessage53(requestType);
                    response.parseResult(payload);
                    return response;
                }
                case 0x24: {
                    StringReply response = new SequencedMessage36(requestType);
                    response.parseResult(payload);
                    return response;
                }
                case 0x34: {
                    IdentityMessage52 response2 = new IdentityMessage52(requestType);
                    response2.decode(payload);
                    return response2;
                }
                case 0x36: {
                    TokenMessage54 response2 = new TokenMessage54(requestType);
                    response2.decode(payload);
                    return response2;
                }
                case 0x32: {
                    WifiConfigResponse response2 = new WifiConfigResponse(requestType);
                    response2.decode(payload);
                    return response2;
                }
                case 0x3A: {
                    KeyPairMessage58 response2 = new KeyPairMessage58(requestType);
                    response2.decode(payload);
                    return response2;
                }
                case 0x37: {
                    StringReply response = new SequencedMessage55(requestType);
                    response.parseResult(payload);
                    return response;
                }
                case 0x38: {
                    StringMessage56 response2 = new StringMessage56(requestType);
                    response2.decode(payload);
                    return response2;
                }
                case 0x39: {
                    StringReply response = new SequencedMessage57(requestType);
                    response.parseResult(payload);
                    return response;
                }
                case 0x3C: {
                    DeviceInfoResponse response = new DeviceInfoResponse(requestType);
                    response.parseBody(payload);
                    return response;
                }
                case 0x3B: {
                    StringReply response = new ResetAck(requestType);
                    response.parseResult(payload);
                    return response;
                }
                case 0x3D: {
                    StringReply response = new SetChargeModeResponse(requestType);
                    response.parseResult(payload);
                    return response;
                }
                case 0x3E: {
                    ChargeModeResponse response = new ChargeModeResponse(requestType);
                    response.parseBody(payload);
                    return response;
                }
                case 0x44: {
                    ControlResponse response = new ControlResponse(requestType);
                    response.parseResult(payload);
                    return response;
                }
                case 0x45: {
                    ThreeByteMessage69 response = new ThreeByteMessage69(requestType);
                    response.decode(payload);
                    return response;
                }
                case 0x46: {
                    StringReply response = new SequencedMessage70(requestType);
                    response.parseResult(payload);
                    return response;
                }
                case 0x47: {
                    ScheduleResponse response = new ScheduleResponse(requestType);
                    response.decode(payload);
                    return response;
                }
                case 0x4c: {
                    StringReply response = new VersionAck(requestType);
                    response.parseResult(payload);
                    return response;
                }
                case 0x4D: {
                    TimingMessage77 response = new TimingMessage77(requestType);
                    response.decode(payload);
                    return response;
                }
                case 0x4E: {
                    StringReply response = new SequencedMessage78(requestType);
                    response.parseResult(payload);
                    return response;
                }
                case 0x4F: {
                    PowerResponse response = new PowerResponse(requestType);
                    response.decode(payload);
                    return response;
                }

                case 0x41: {
                    NetStatusResponse response = new NetStatusResponse(requestType);
                    response.decode(payload);
                    return response;
                }
                case 0x42: {
                    StatusReportMessage66 response = new StatusReportMessage66(requestType);
                    response.decode(payload);
                    return response;
                }
                case 0x43: {
                    ValuesMessage67 response = new ValuesMessage67(requestType);
                    response.decode(payload);
                    return response;
                }
                case 0x48: {
                    StringReply response = new SequencedMessage72(requestType);
                    response.parseResult(payload);
                    return response;
                }
                case 0x51: {
                    StringReply response = new SequencedMessage81(requestType);
                    response.parseResult(payload);
                    return response;
                }
                case 0x52: {
                    StringReply response = new DeviceResponse(requestType);
                    response.parseResult(payload);
                    return response;
                }
                case 0x53: {
                    CodeMessage83 response = new CodeMessage83(requestType);
                    response.decode(payload);
                    return response;
                }
                case 0x49: {
                    Message73 response = new Message73(requestType);
                    response.decode(payload);
                    return response;
                }
                case 0x60: {
                    StringReply response = new SequencedMessage96(requestType);
                    response.parseResult(payload);
                    return response;
                }
                case 0x61: {
                    FlagsReply response = new FlagsReply(requestType);
                    response.readFlags(payload);
                    return response;
                }
                case 0x62: {
                    StringReply response = new SequencedMessage98(requestType);
                    response.parseResult(payload);
                    return response;
                }
                case 0x63: {
                    TableResponse response = new TableResponse(requestType);
                    response.decode(payload);
                    return response;
                }
                case 0x73: {
                    WifiApListResponse response = new WifiApListResponse(requestType);
                    response.decode(payload);
                    return response;
                }
                case 0x75: {
                    ModeReply response = new ModeReply(requestType);
                    response.parse(payload);
                    return response;
                }
                case 0x78: {
                    StringReply response = new StateResponse(requestType);
                    response.parseResult(payload);
                    return response;
                }
                case 0x79: {
                    StringReply response = new ChunkAck(requestType);
                    response.parseResult(payload);
                    return response;
                }
                case 0x7a: {
                    StringReply response = new DataBlockReply(requestType);
                    response.parseResult(payload);
                    return response;
                }
                case 0x80: {
                    StringReply response = new AckResponse(requestType);
                    response.parseResult(payload);
                    return response;
                }
                case 0x81: {
                    ByteMessage129 response = new ByteMessage129(requestType);
                    response.decode(payload);
                    return response;
                }
                case 0x82: {
                    StringReply response2 = new SequencedMessage130(requestType);
                    response2.parseResult(payload);
                    return response2;
                }

                case 0x83: {
                    FlagResponse response = new FlagResponse(requestType);
                    response.parseBody(payload);
                    return response;
                }
                case 0x84: {
                    StringListResponse response = new StringListResponse(requestType);
                    response.parseBody(payload);
                    return response;
                }
                case 0x85: {
                    WhitelistReply response = new WhitelistReply(requestType);
                    response.parse(payload);
                    return response;
                }
                case 0x86: {
                    ShortValueMessage134 response = new ShortValueMessage134(requestType);
                    response.decode(payload);
                    return response;
                }
                case 0x88: {
                    NullTerminatedMessage136 response = new NullTerminatedMessage136(requestType);
                    response.decode(payload);
                    return response;
                }
                default:
                    throw new RuntimeException("Unsupported command");
            }
        }

        // error frame from the device
        if ((data[0] & 0xff) == 0xe1 && (data[1] & 0xff) == 0xe1) {
            int requestType = data[2] & 0xff;
            // Thrown as ProtocolException rather than InvalidResponseException, so a failing
            // sign-in is reported to its listener instead of being resent.
            throw new ProtocolException(requestType, String.format("Bad request: %02x, cmd: %02x", requestType, this.currentRequest.command));
        }

        throw new InvalidResponseException();
    }

    /**
     * Mirrors encryptPayload. Command 0x21 always passes through unchanged, because its reply
     * supplies the mode and key. Mode "1" XORs in place and returns the same array; mode "2"
     * returns a new decrypted array.
     */
    private byte[] decryptPayload(byte[] data, int command) {
        if (command == 0x21)
            return data;

        if ("1".equals(encryptionType)) {
            CryptoUtils.xorInPlace(data, key);
        } else if ("2".equals(encryptionType)) {
            data = CryptoUtils.aesDecrypt(data, key, iv);
        } else if (!"0".equals(encryptionType)) {
            throw new IllegalArgumentException("Unsupported encryption type");
        }
        return data;
    }

    /**
     * Mode "1" modifies the given array in place, which is fine here because buildFrame passes a
     * freshly built payload. With mode "2" the returned array may differ in length from the input.
     */
    private byte[] encryptPayload(byte[] data, int command) {
        if (command == 0x21)
            return data;

        if ("1".equals(encryptionType)) {
            CryptoUtils.xorInPlace(data, key);
        } else if ("2".equals(encryptionType)) {
            data = CryptoUtils.aesEncrypt(data, key, iv);
        } else if (!"0".equals(encryptionType)) {
            throw new IllegalArgumentException("Unsupported encryption type");
        }
        return data;
    }

    /**
     * With the defaults, a sign-in waits 20000 ms, a SlowRequest 2 × 8000 = 16000 ms, and anything
     * else 8000 ms.
     */
    private long timeoutFor(OutgoingMessage request) {
        if (request instanceof SignInMessage33) {
            return timeoutMs;
        }

        if (request instanceof SlowRequest) {
            return 2 * responseTimeoutMs;
        }

        return responseTimeoutMs;
    }

    /**
     * Sends the next queued request only when connected and idle. When the queue is empty, the
     * Timer is discarded so its thread stops.
     */
    private void processQueue() {
        if (!connected || callback != null) {
            return;
        }

        PendingRequest next = queue.poll();
        if (next != null) {
            sendRequest(next.request, next.callback);
        } else {
            cancelTimer();
        }
    }

    /**
     * A call made while a handshake is running returns without ever calling its listener. Once
     * connected, the cached sign-in reply is delivered at once. Each new attempt draws a fresh
     * nonce.
     */
    protected void connect(ResponseListener response) {
        if (handshaking) {
            return;
        }

        if (connected) {
            response.onResponse(loginResponse);
            return;
        }

        handshaking = true;
        nonce = CryptoUtils.randomHex(4);
        SignInMessage33 signIn = new SignInMessage33(deviceId, version);
        signIn.setSecret(nonce);
        sendRequest(signIn, response);
    }

    /**
     * Must send one complete frame. Any exception thrown here is passed by sendRequest to that
     * request's listener.
     */
    protected abstract void writeBytes(byte[] data);

    /**
     * A queued request paired with the listener to notify when it completes or is cancelled.
     */
    static class PendingRequest {
        final OutgoingMessage request;
        final ResponseListener callback;

        PendingRequest(OutgoingMessage request, ResponseListener callback) {
            this.request = request;
            this.callback = callback;
        }
    }
}
