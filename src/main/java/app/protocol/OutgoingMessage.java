/*
 * Base of every request. It fixes the request type and command, and subclasses supply the payload
 * by overriding toBytes, which buildPayload returns.
 */
package app.protocol;

/**
 * A request to the charger. CpClient frames it as A5 A5, requestType, command, payload length,
 * payload, checksum, 88.
 */
public abstract class OutgoingMessage {

    /**
     * Sent with request type 0x01, the protocol version that SignInMessage33 sends too.
     */
    public OutgoingMessage(int command) {
        this(0x01, command);
    }

    public OutgoingMessage(int requestType, int command) {
        this.requestType = requestType;
        this.command = command;
    }

    protected byte[] buildPayload() {
        return toBytes();
    }

    /**
     * The payload is empty by default, which is what the CommandMessage subclasses send.
     */
    protected byte[] toBytes() {
        return new byte[0];
    }

    public final int requestType;
    public final int command;
}
