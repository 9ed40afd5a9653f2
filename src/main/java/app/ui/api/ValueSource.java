/*
 * Merges StringSplitter and ValueProvider and adds a get returning an untyped Object.
 */
package app.ui.api;

import functions.ValueProvider;

public interface ValueSource extends StringSplitter, ValueProvider {
    Object get();
}
