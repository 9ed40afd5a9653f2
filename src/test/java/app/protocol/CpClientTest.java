/*
 * Drives a CpClient subclass that records each written frame instead of using a link, feeds it
 * charger frames through onDataReceived, and checks what reaches each listener. signIn performs
 * the handshake every test starts from: connect writes a sign-in frame, the test checks the nonce
 * digest in it, then answers with a challenge and derives the session key the way both sides must.
 * Requests then go through enqueue. Because replies are fed synchronously, each result can be
 * checked right after the onDataReceived call that delivers it. The client keeps one request in
 * flight and writes the next queued one only after a reply or a cancellation.
 */
package app.protocol;

import static java.nio.charset.StandardCharsets.US_ASCII;
import static org.junit.Assert.*;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CpClientTest {

    /**
     * Replaces the transport: every frame the client writes lands in sent in order, so sent.get(0)
     * is always the sign-in frame of the current client. Setting linkDown makes each write throw
     * CancelledException instead of recording it.
     */
    static class Client extends CpClient {
        final List<byte[]> sent = new ArrayList<>();
        boolean linkDown;

        @Override
        protected void writeBytes(byte[] data) {
            if (linkDown) {
                throw new CancelledException();
            }
            sent.add(data);
        }
    }

    /**
     * Records the single callback it gets; done drops to zero on either a response or an error, so
     * a test can await it or read getCount to see that no callback came.
     */
    static class Reply implements CpClient.ResponseListener {
        final CountDownLatch done = new CountDownLatch(1);
        BaseResponse response;
        Throwable error;

        public void onResponse(BaseResponse r) { response = r; done.countDown(); }

        public void onError(Throwable e) { error = e; done.countDown(); }
    }

    /**
     * Recreated by each signIn call, so a test that signs in twice checks only the second client.
     */
    private Client client;
    /**
     * Session key from the last signIn, used by crypt to mirror the charger's side of encryption
     * types 1 and 2.
     */
    private byte[] key;

    /** head head type command length payload checksum 88 */
    private static byte[] frame(int head, int type, int command, byte[] payload) {
        // Lays seven framing bytes around the payload. The checksum is the low byte of the payload
        // bytes' sum, so name("2") gives payload 0x32 and checksum 0x32.
        byte[] f = new byte[7 + payload.length];
        f[0] = f[1] = (byte) head;
        f[2] = (byte) type;
        f[3] = (byte) command;
        f[4] = (byte) payload.length;
        int sum = 0;
        for (int i = 0; i < payload.length; i++) {
            f[5 + i] = payload[i];
            sum += payload[i];
        }
        f[5 + payload.length] = (byte) sum;
        f[6 + payload.length] = (byte) 0x88;
        return f;
    }

    /**
     * Charger-side frame with head 0x5a and type 0x01, the pair the client accepts as a good
     * reply; frames the client writes start with 0xa5 instead, as the asserted frames show.
     */
    private static byte[] reply(int command, String text) {
        return frame(0x5a, 0x01, command, text.getBytes(US_ASCII));
    }

    /**
     * The hex form of this digest, cut to 16 characters, is what both sides put on the wire, and
     * its first 16 bytes become the session key.
     */
    private static byte[] sha1(String s) throws Exception {
        return MessageDigest.getInstance("SHA1").digest(s.getBytes(US_ASCII));
    }

    /** Signs a new client in as the charger would answer, with encryption type enc. */
    private Reply signIn(String enc, boolean goodDigest) throws Exception {
        // Credentials are set before the client exists, so the sign-in digest is computed over
        // "app7" and "user7" joined, with an empty third value.
        SessionCredentials.setCredentials("app7", "user7", "");
        client = new Client();
        client.setDeviceId("CP01");
        Reply r = new Reply();
        client.connect(r);
        // The sign-in frame is the first write and carries command 0x21. Its payload holds an
        // 8-character nonce at offset 38 and, at offset 46, the first 16 hex characters of SHA1
        // over "app7user7" plus that nonce.
        byte[] out = client.sent.get(0);
        assertEquals(0x21, out[3]);
        String nonce = new String(out, 5 + 38, 8, US_ASCII);
        assertEquals(CryptoUtils.toHex(sha1("app7user7" + nonce)).substring(0, 16), new String(out, 5 + 46, 16, US_ASCII));
        // The answer payload is "T", the encryption type, the challenge and the charger's digest.
        // A digest that does not match SHA1 over "app7user7" plus the challenge must leave the
        // client disconnected.
        String challenge = "5f3e9a01";
        String digest = goodDigest ? CryptoUtils.toHex(sha1("app7user7" + challenge)).substring(0, 16) : "0123456789abcdef";
        client.onDataReceived(reply(0x21, "T" + enc + challenge + digest));
        // The key both sides derive is the first 16 bytes of SHA1 over the credentials, the client
        // nonce and the charger challenge, so it changes on each sign-in.
        key = Arrays.copyOf(sha1("app7user7" + nonce + challenge), 16);
        return r;
    }

    /**
     * Enqueues without waiting; any error the client reports at once is already in the returned
     * Reply.
     */
    private Reply send(OutgoingMessage request) {
        Reply r = new Reply();
        client.enqueue(request, r);
        return r;
    }

    private static SetChargeModeRequest name(String name) {
        SetChargeModeRequest c = new SetChargeModeRequest();
        c.setName(name);
        return c;
    }

    @Test
    public void signInChecksTheDigest() throws Exception {
        // A good digest connects, and the sign-in reply reaches connect's listener as a valid
        // AuthResultMessage33.
        Reply r = signIn("0", true);
        assertTrue(client.isConnected());
        assertTrue(((AuthResultMessage33) r.response).isValid());

        // With a wrong digest the fresh client stays disconnected, and enqueue fails the request
        // with CancelledException before returning.
        signIn("0", false);
        assertFalse(client.isConnected());
        assertTrue(send(name("1")).error instanceof CancelledException);
    }

    @Test
    public void requestIsFramedAndItsReplyReachesTheCallback() throws Exception {
        signIn("0", true);
        // Expected bytes: head 0xa5 twice, type 1, command 0x3d, length 1, payload '2' (0x32),
        // checksum 0x32, trailer 0x88.
        Reply r = send(name("2"));
        assertArrayEquals(new byte[] {(byte) 0xa5, (byte) 0xa5, 1, 0x3d, 1, 0x32, 0x32, (byte) 0x88}, client.sent.get(1));
        // A reply for command 0x3b does not match the pending 0x3d request, so the callback must
        // not fire yet.
        client.onDataReceived(reply(0x3b, "1"));
        assertNull(r.response);
        client.onDataReceived(reply(0x3d, "1"));
        assertTrue(((SetChargeModeResponse) r.response).isSuccess());
    }

    @Test
    public void encryptionTypesOneAndTwoRoundTrip() throws Exception {
        // Each pass signs in again, so the key is derived afresh for that encryption type; type 1
        // is a repeating-key XOR and type 2 is AES-CBC, both done in crypt.
        for (String enc : new String[] {"1", "2"}) {
            signIn(enc, true);
            Reply r = send(name("2"));
            byte[] out = client.sent.get(1);
            // out[4] is the payload length; the payload sits between the five header bytes and the
            // checksum, and must decrypt back to '2'.
            byte[] payload = Arrays.copyOfRange(out, 5, 5 + out[4]);
            assertArrayEquals(new byte[] {'2'}, crypt(enc, Cipher.DECRYPT_MODE, payload));
            // The charger's answer is encrypted the same way, and frame computes its checksum over
            // the encrypted bytes; the client must check that sum and decrypt before parsing the
            // success flag.
            byte[] answer = crypt(enc, Cipher.ENCRYPT_MODE, new byte[] {'1'});
            client.onDataReceived(frame(0x5a, 0x01, 0x3d, answer));
            assertTrue(enc, ((SetChargeModeResponse) r.response).isSuccess());
        }
    }

    /**
     * Charger-side cipher: type "2" uses AES-CBC with PKCS5 padding under the 16-byte session key
     * and the IV built here. Any other type XORs each byte with key[i % 16], which undoes itself,
     * so the same call also decrypts.
     */
    private byte[] crypt(String enc, int mode, byte[] data) throws Exception {
        if (enc.equals("2")) {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(new byte[16]));
            return c.doFinal(data);
        }
        byte[] out = data.clone();
        for (int i = 0; i < out.length; i++) {
            out[i] ^= key[i % key.length];
        }
        return out;
    }

    @Test
    public void badFramesAndTimeoutReachOnError() throws Exception {
        signIn("0", true);
        Reply r = send(name("2"));
        // Index 6 of a one-byte reply is its checksum, so raising it makes the frame fail the
        // checksum test.
        byte[] bad = reply(0x3d, "1");
        bad[6]++;
        client.onDataReceived(bad);
        assertTrue(r.error instanceof InvalidResponseException);

        r = send(name("2"));
        // Right head and checksum but type 0x05 instead of 0x01 must also be refused as an invalid
        // response.
        client.onDataReceived(frame(0x5a, 0x05, 0x3d, new byte[] {'1'}));
        assertTrue(r.error instanceof InvalidResponseException);

        r = send(name("2"));
        // Head 0xe1 with type 226 and an empty payload must surface as a ProtocolException whose
        // isRejected is true.
        client.onDataReceived(frame(0xe1, 226, 0x3d, new byte[0]));
        assertTrue(((ProtocolException) r.error).isRejected());

        // No reply comes at all, so the client's own timer must fail the request with
        // TimeoutException within the 12 seconds the latch waits.
        r = send(name("2"));
        assertTrue(r.done.await(12, TimeUnit.SECONDS));
        assertTrue(r.error instanceof TimeoutException);
    }

    @Test
    public void secondRequestWaitsForTheFirstReply() throws Exception {
        signIn("0", true);
        // Only the first request is written; the second stays queued, hence two frames counting
        // the sign-in.
        Reply first = send(name("2"));
        Reply second = send(new ChargeModeRequest());
        assertEquals(2, client.sent.size());
        client.onDataReceived(reply(0x3d, "1"));
        assertTrue(((SetChargeModeResponse) first.response).isSuccess());
        // The reply to the first request releases the second, which goes out as command 0x3e.
        assertEquals(3, client.sent.size());
        assertEquals(0x3e, client.sent.get(2)[3]);
        client.onDataReceived(reply(0x3e, "2"));
        assertEquals("2", ((ChargeModeResponse) second.response).getValue());
    }

    @Test
    public void anUnsolicitedFrameLeavesThePendingRequestAndTheQueueAlone() throws Exception {
        signIn("0", true);
        Reply first = send(name("2"));
        Reply second = send(new ChargeModeRequest());
        // A frame for command 0x3b matches nothing pending; it must not complete or release
        // anything, so no new frame is written.
        client.onDataReceived(reply(0x3b, "1"));
        assertEquals(2, client.sent.size());
        client.onDataReceived(reply(0x3d, "1"));
        assertTrue(((SetChargeModeResponse) first.response).isSuccess());
        assertEquals(0x3e, client.sent.get(2)[3]);
        // The second request has been written but not yet answered.
        assertNull(second.response);
    }

    @Test
    public void cancellingTheRequestInFlightSendsTheNextOne() throws Exception {
        signIn("0", true);
        SetChargeModeRequest first = name("2");
        Reply firstReply = send(first);
        send(new ChargeModeRequest());
        // Cancelling the in-flight request frees the slot at once and the queued 0x3e request is
        // written. The cancelled listener gets no callback, so its latch stays at one.
        client.cancelRequest(first);
        assertEquals(3, client.sent.size());
        assertEquals(0x3e, client.sent.get(2)[3]);
        assertEquals(1, firstReply.done.getCount());
    }

    @Test
    public void aDisconnectReplyCancelsTheQueuedRequests() throws Exception {
        signIn("0", true);
        send(name("2"));
        Reply queued = send(new ChargeModeRequest());
        // A 0x22 frame from the charger ends the session, and queued requests fail with
        // CancelledException instead of waiting.
        client.onDataReceived(reply(0x22, "1"));
        assertFalse(client.isConnected());
        assertTrue(queued.error instanceof CancelledException);
    }

    @Test
    public void aSignInThatCannotBeWrittenCanBeTriedAgain() throws Exception {
        // No signIn here: the first connect must fail inside writeBytes.
        client = new Client();
        client.setDeviceId("CP01");
        client.linkDown = true;
        Reply failed = new Reply();
        // The write failure must reach connect's listener rather than escape, and the handshaking
        // state must be reset so that a second connect is allowed.
        client.connect(failed);
        assertTrue(failed.error instanceof CancelledException);
        assertFalse(client.isHandshaking());
        client.linkDown = false;
        client.connect(new Reply());
        // The failed write was never recorded, so index 0 holds the retried sign-in frame.
        assertEquals(0x21, client.sent.get(0)[3]);
    }

    @Test
    public void modeCommandSendsItsModeAndTheReplyGivesModeAndChannel() throws Exception {
        signIn("0", true);
        ModeCommand command = new ModeCommand();
        command.setMode(2);
        Reply r = send(command);
        // Mode 2 is the single payload byte, so the checksum is also 2.
        assertArrayEquals(new byte[] {(byte) 0xa5, (byte) 0xa5, 1, 0x75, 1, 2, 2, (byte) 0x88}, client.sent.get(1));
        // The reply's two payload bytes are read as mode, then channel.
        client.onDataReceived(frame(0x5a, 0x01, 0x75, new byte[] {2, 5}));
        assertEquals(2, ((ModeReply) r.response).getMode());
        assertEquals(5, ((ModeReply) r.response).getChannel());
    }

    @Test
    public void aNameWithoutValueDecodesWithNoValue() throws Exception {
        signIn("0", true);
        NameMessage136 read = new NameMessage136();
        read.setName("GridCurrent");
        Reply r = send(read);
        // The reply holds one string and nothing after it, so the second string decodes to null
        // rather than to an empty string.
        client.onDataReceived(reply(0x88, "GridCurrent"));
        assertEquals("GridCurrent", ((NullTerminatedMessage136) r.response).getFirstString());
        assertNull(((NullTerminatedMessage136) r.response).getSecondString());
    }
}
