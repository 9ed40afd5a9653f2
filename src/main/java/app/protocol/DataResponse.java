/*
 * Reply type for command 0x22, with all its behaviour inherited from StringReply.
 */
package app.protocol;

public class DataResponse extends StringReply {

    public DataResponse(int requestType) {
        super(requestType, 0x22);
    }
}
