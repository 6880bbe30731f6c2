package app.search;

import app.callbacks.ActionCallback;
import app.callbacks.ValueCallback;

//Counts the item as done when its note name fails to load
public final class NoteNameErrorHandler implements ValueCallback
{
	private final ActionCallback onComplete;

	public NoteNameErrorHandler(ActionCallback onComplete)
	{
		this.onComplete = onComplete;
	}

	/**
	 * The throwable is ignored; a failed note name still counts as finished.
	 */
	@Override
	public final void accept(Object throwable)
	{
		onComplete.call();
	}
}
