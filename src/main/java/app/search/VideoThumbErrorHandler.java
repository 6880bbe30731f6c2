package app.search;

import app.callbacks.ActionCallback;
import app.callbacks.ValueCallback;

//Counts the item as done when its video thumbnail fails to load
public final class VideoThumbErrorHandler implements ValueCallback
{
	private final ActionCallback onComplete;

	public VideoThumbErrorHandler(ActionCallback onComplete)
	{
		this.onComplete = onComplete;
	}

	/**
	 * The throwable is ignored; a failed thumbnail still counts as finished.
	 */
	@Override
	public final void accept(Object throwable)
	{
		onComplete.call();
	}
}
