package app.search;

import app.callbacks.ActionCallback;
import app.callbacks.ValueCallback;

//Counts the item as done when its note fails to load
public final class NoteErrorHandler implements ValueCallback
{
	private final ActionCallback onComplete;

	public NoteErrorHandler(ActionCallback onComplete)
	{
		this.onComplete = onComplete;
	}

	/**
	 * The throwable is ignored; a missing note still counts the item as finished.
	 */
	@Override
	public final void accept(Object throwable)
	{
		onComplete.call();
	}
}
