/*
 * Adapts a ValueCallback to an ActionCallback: accept casts its value to Throwable, drops it and
 * runs the wrapped action, so a notes error still reaches the row's load callback.
 */
package app.chapter;

import app.callbacks.ValueCallback;
import app.callbacks.ActionCallback;

public final class NotesErrorCallback implements ValueCallback {
  private final ActionCallback onComplete;

  @Override
  public final void accept(Object obj) {
    ActionCallback ActionCallback = this.onComplete;
    Throwable th = (Throwable) obj;
    ActionCallback.call();
  }

  public NotesErrorCallback(ActionCallback ActionCallback) {
    this.onComplete = ActionCallback;
  }
}
