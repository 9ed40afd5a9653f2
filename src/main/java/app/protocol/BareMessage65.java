package app.protocol;

public class BareMessage65 extends CommandMessage {

    public BareMessage65() {
        super(65);
    }
}
