/*
 * Reads a 2-character token from the start of the code-54 reply.
 */
package app.protocol;

public class TokenMessage54 extends BaseResponse {

    public TokenMessage54(int type) {
        super(type, 54);
    }

    public String getToken() {
        return token;
    }

    public void decode(byte[] data) {
        token = readString(data, 0, 2);
    }

    public void setToken(String token) {
        this.token = token;
    }

    private String token;
}
