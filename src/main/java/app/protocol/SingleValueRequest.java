package app.protocol;

public class SingleValueRequest extends CommandMessage {
    public SingleValueRequest() {
        super(62);
    }
}
