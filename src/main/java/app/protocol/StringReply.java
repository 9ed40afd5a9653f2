/*
 * Base for replies that read a result string from the payload; isSuccess is true only when it
 * equals "1", so it is false before parseResult runs.
 */
package app.protocol;

public abstract class StringReply extends BaseResponse {

        private String result;

        public StringReply(int requestType, int command) {
            super(requestType, command);
        }

        public boolean isSuccess() {
            return "1".equals(result);
        }

        public void parseResult(byte[] payload) {
            result = readString(payload, 0, 1);
        }
    }
