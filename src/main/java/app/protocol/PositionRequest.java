package app.protocol;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class PositionRequest extends OutgoingMessage {
    private int xPosition;
    private int yPosition;

    public PositionRequest() {
        super(0x84);
    }

    @Override
    public byte[] buildPayload() {
        byte[] data = new byte[6];
        ByteBuffer b = ByteBuffer.wrap(data, 2, 4).order(ByteOrder.LITTLE_ENDIAN);
        b.putShort((short) (xPosition & 0xffff));
        b.putShort((short) (yPosition & 0xffff));
        return data;
    }

    public void setY(int yPosition) {
        this.yPosition = yPosition;
    }

    public void setX(int xPosition) {
        this.xPosition = xPosition;
    }
}
