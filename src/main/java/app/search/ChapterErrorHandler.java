package app.search;

import app.callbacks.ActionCallback;
import app.callbacks.ValueCallback;

//Counts the item as done when its chapter fails to load
public final class ChapterErrorHandler implements ValueCallback
{
	private final ActionCallback onComplete;

	public ChapterErrorHandler(ActionCallback onComplete)
	{
		this.onComplete = onComplete;
	}

	/**
	 * The throwable is ignored; a missing chapter still counts the item as finished.
	 */
	@Override
	public final void accept(Object throwable)
	{
		onComplete.call();
	}
}
