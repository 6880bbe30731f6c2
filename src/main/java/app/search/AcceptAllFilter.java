package app.search;

import e.a.c.o;
import e.a.c.p;

//Request filter that matches every request
public final class AcceptAllFilter implements p.a
{
	/**
	 * Stateless singleton. Returning true for every request lets one call cover the whole queue.
	 */
	public static final AcceptAllFilter instance = new AcceptAllFilter();

	private AcceptAllFilter()
	{}

	@Override
	public final boolean a(o request)
	{
		return true;
	}
}
