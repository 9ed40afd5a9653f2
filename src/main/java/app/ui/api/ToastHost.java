/*
 * Combines MessageSink and Stoppable into one type, declaring no members of its own.
 */
package app.ui.api;

import core.Stoppable;

public interface ToastHost extends MessageSink, Stoppable {
}
