/*
 * Base for requests whose payload stays empty, because toBytes is not overridden here.
 */
package app.protocol;

/**
 * A request with no payload.
 */
public abstract class CommandMessage extends OutgoingMessage {

    public CommandMessage(int command) {
        super(command);
    }
}
