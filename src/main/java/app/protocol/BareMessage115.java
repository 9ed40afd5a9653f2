package app.protocol;

public class BareMessage115 extends CommandMessage {

    public BareMessage115() {
        super(115);
    }
}
