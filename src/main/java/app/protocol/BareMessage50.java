package app.protocol;

public class BareMessage50 extends CommandMessage {

    public BareMessage50() {
        super(50);
    }
}
