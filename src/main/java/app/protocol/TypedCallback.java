/*
 * Listener adapter that casts each response to the given class before passing it to onMessage; a
 * mismatch throws ClassCastException.
 */
package app.protocol;

public abstract class TypedCallback implements CpClient.ResponseListener {

    private final Class type;

    public TypedCallback(Class type) {
        this.type = type;
    }

    @Override
    public void onResponse(BaseResponse e) {
        onMessage((BaseResponse) type.cast(e));
    }

    public abstract void onMessage(BaseResponse e);
}
