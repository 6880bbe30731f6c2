package app.search;

import d.c.a.c.a;

//Maps a SearchDataSource to its load state LiveData
public final class ChapterStateMapper implements a
{
	/**
	 * Stateless, so one shared instance serves every mapping.
	 */
	public static final ChapterStateMapper instance = new ChapterStateMapper();

	private ChapterStateMapper()
	{}

	@Override
	public final Object apply(Object input)
	{
		return ((SearchDataSource) input).chapterStates;
	}
}
