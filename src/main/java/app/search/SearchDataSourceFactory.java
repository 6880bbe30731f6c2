/*
 * Each a() call builds a new SearchDataSource on the shared fetcher and publishes it through
 * sourceLiveData, which the fragment follows.
 */
package app.search;

import d.r.t;

//DataSourceFactory for managing data source
public class SearchDataSourceFactory extends d.w.e_2.a<Integer, SearchItem>
{
	public SearchSuggestionsFetcher repository;
	public t<SearchDataSource> sourceLiveData = new t<>();

	public SearchDataSourceFactory(SearchSuggestionsFetcher repository)
	{
		this.repository = repository;
	}

	@Override
	public d.w.e_2<Integer, SearchItem> a()
	{
		SearchDataSource source = new SearchDataSource(repository);
		sourceLiveData.a(source);
		return source;
	}
}
