/*
 * Typed callback base whose error handler logs only the throwable's message through the shared
 * logger; subclasses supply the remaining callbacks.
 */
package app.base;

import app.util.Logger;

import app.protocol.TypedCallback;

import kotlin.jvm.internal.Intrinsics;

public abstract class ErrorObserver<T> extends TypedCallback {
    public ErrorObserver(Class tClass) {
        super(tClass);
        Intrinsics.checkNotNullParameter(tClass, "tClass");
    }

    @Override
    public void onError(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        Logger.INSTANCE.log(error.getMessage());
    }
}
