/*
 * Sends a name as its bytes followed by one zero terminator under code 136.
 */
package app.protocol;

public class NameMessage136 extends OutgoingMessage {

    public NameMessage136() {
        super(136);
    }

    @Override
    protected byte[] toBytes() {
        // The default charset encodes the name; setName must be called first, because name is null
        // until then.
        byte[] nameBytes = name.getBytes();
        // The extra element stays zero and ends the name, so "ab" is sent as three bytes.
        byte[] bytes = new byte[nameBytes.length + 1];
        System.arraycopy(nameBytes, 0, bytes, 0, nameBytes.length);
        return bytes;
    }

    public void setName(String name) {
        if (name == null || name.isEmpty()) {
            throw new IllegalArgumentException("name can not be null or empty");
        }
        this.name = name;
    }

    private String name;
}
