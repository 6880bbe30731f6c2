/*
 * Owns one SearchSuggestionsFetcher and a SearchDataSourceFactory built on it, and exposes a
 * LiveData of paged SearchItem lists. The paging config uses fetcher.pageSize for both of its
 * first two values, passes false, uses twice the page size as the initial load and
 * Integer.MAX_VALUE as the last value. The fetcher stays public, so the screen can change its
 * query and mode.
 */
package app.search;

import androidx.lifecycle.LiveData;

import d.c.a.a.a;
import d.r.d0;
import d.w.f_2;
import d.w.i_2;

import org.belvetec.Neso;

public class SearchViewModel extends d0 {

    public LiveData<i_2<SearchItem>> pagedList;
    public SearchDataSourceFactory dataSourceFactory;
    public SearchSuggestionsFetcher fetcher;

    public SearchViewModel() {
        fetcher = new SearchSuggestionsFetcher(Neso.appContext);
        dataSourceFactory = new SearchDataSourceFactory(fetcher);

        if (fetcher.pageSize < 1) {
            throw new IllegalArgumentException("Page size must be a positive number");
        }
        // With the default pageSize of 20, the initial load is 40.
        int initialLoadSize = fetcher.pageSize * 2;
        if (initialLoadSize < 0) {
            initialLoadSize = fetcher.pageSize * 3;
        }
        if (fetcher.pageSize == 0) {
            throw new IllegalArgumentException("Placeholders and prefetch are the only ways to trigger loading of more data in the PagedList, so either placeholders must be enabled, or prefetch distance must be > 0.");
        }

        i_2.d_2 config = new i_2.d_2(fetcher.pageSize,
                fetcher.pageSize, false, initialLoadSize, Integer.MAX_VALUE);

        if (dataSourceFactory == null) {
            throw new IllegalArgumentException("DataSource.Factory must be provided");
        }

        // The LiveData is taken from the builder's b field. It pages through the data sources made
        // by dataSourceFactory.
        pagedList = new f_2(a.e,
                null, dataSourceFactory, config,
                a.d_5, a.e)
                .b;
    }
}
