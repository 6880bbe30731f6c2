/*
 * Fetches search results or query suggestions as JSON string arrays over HTTP GET, using baseUrl
 * plus the path of the current mode. performRequest builds the URL from query, page and pageSize,
 * tags the request, marks inFlight and queues it. onResponse clears inFlight, sends any refresh
 * that switchMode deferred, then delivers results only when the response tag matches the current
 * mode. Suggestions go to suggestionsCallback and search results go to resultCallback. Callers set
 * query and page directly before calling switchMode or performRequest.
 */
package app.search;

import android.content.Context;
import android.util.Log;

import e.a.c.o;
import e.a.c.p;
import e.a.c.w.g_2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import app.callbacks.TripleCallback;
import app.callbacks.ValueCallback;

import org.json.JSONArray;
import org.json.JSONException;

public class SearchSuggestionsFetcher {

    public enum SearchMode {
        SEARCH, SUGGESTIONS
    }

    public ValueCallback<ArrayList<String>> suggestionsCallback;
    public TripleCallback<ValueCallback.LoadState, ArrayList<String>, String> resultCallback;
    public p requestQueue;
    public String searchPath =  "/searchHelper";
    public String suggestionsPath = "/searchSuggestions";
    public String baseUrl = "https://search-api.example";
    public String searchTag = "tag_search";
    public String suggestionsTag = "tag_suggestions";
    public int pageSize = 20;
    public int page = 0;
    public String query = "";
    public boolean inFlight = false;
    /**
     * Set when switchMode runs during a request. The next onResponse then sends the request for
     * the current mode.
     */
    public boolean pendingRefresh = false;
    /**
     * Set back to true by switchMode and set to false once a response brings fewer than pageSize
     * strings.
     */
    public boolean hasMore = true;
    public SearchMode mode = SearchMode.SUGGESTIONS;

    public SearchSuggestionsFetcher(Context context) {
        requestQueue = d.c0.u.c(context);
    }

    public boolean switchMode(SearchMode mode) {
        this.mode = mode;
        page = 0;
        hasMore = true;
        if(!inFlight) {
            performRequest(currentTag());
        } else {
            pendingRefresh = true;
        }
        if(!currentTag().equals(mode == SearchMode.SEARCH ? searchTag : suggestionsTag)) {
            requestQueue.a(request -> request.o_2.equals(this.mode == SearchMode.SEARCH ? suggestionsTag : searchTag));
        }
        // Returns false whenever a request is in flight after the call. That means true only for
        // an empty query with nothing already pending.
        return !inFlight;
    }

    public final void onResponse(String tag, JSONArray response, String error) {
        // Cleared before the deferred request is sent, because performRequest sets it again.
        inFlight = false;
        if(pendingRefresh) {
            pendingRefresh = false;
            performRequest(currentTag());
        }
        ValueCallback.LoadState state = response != null ? ValueCallback.LoadState.DONE : ValueCallback.LoadState.FAILED;
        // Responses tagged for the other mode are dropped after the in-flight bookkeeping above.
        if(currentTag().equals(tag)) {
            ArrayList<String> results = new ArrayList<>();
            if(state == ValueCallback.LoadState.DONE) {
                try {
                    for(int i = 0; i < response.length(); i++) {
                        results.add(response.getString(i));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // For example, 12 results against a pageSize of 20 ends paging. Suggestions ask for
            // size 10, so they always clear hasMore.
            if(results.size() < pageSize) {
                hasMore = false;
            }
            if(mode == SearchMode.SUGGESTIONS) {
                if(suggestionsCallback != null) {
                    suggestionsCallback.accept(results);
                }
            } else {
                // Search mode calls this with no null check, so resultCallback must be set before
                // searching.
                resultCallback.accept(state, results, error);
            }
        }
    }

    public final void performRequest(String tag) {
        // An empty query sends nothing and leaves inFlight unchanged.
        if(query.isEmpty()) return;
        String url = "";
        switch (mode) {
            case SEARCH:
                // For example, query "linear algebra" gives "&search=+linear +algebra", with each
                // term encoded and the separators left raw.
                url = baseUrl + searchPath + "/?size=" + pageSize + "&page=" + page + "&search=+" + encodeTerms(query, " +");
                break;
            case SUGGESTIONS:
                String encodedQuery = encodeTerms(query, " ");
                // For example, "alg" becomes "alg~1 alg*". Suggestions always ask for 10 items.
                String suggestionQuery = encodedQuery + "~1 " + encodedQuery + "*";
                url = baseUrl + suggestionsPath + "/?size=10&query=" + suggestionQuery;
                break;
        }
        Log.d("qwer", "fetchQuery: "+url);
        // Search listeners get START before the request is queued. They get DONE or FAILED later
        // through onResponse.
        if(mode == SearchMode.SEARCH) resultCallback.accept(ValueCallback.LoadState.START, null, null);
        o request = new g_2(0, url, null,
                response -> onResponse(tag, response, null)
                , error -> onResponse(tag, null, error.getMessage()));
        inFlight = true;
        request.o_2 = mode == SearchMode.SEARCH ? searchTag : suggestionsTag;
        requestQueue.a(request);
    }

    public final String currentTag() {
        return mode == SearchMode.SEARCH ? searchTag : suggestionsTag;
    }

    private static String encodeTerms(String text, String separator) {
        StringBuilder out = new StringBuilder();
        // The limit -1 keeps empty parts, so a double space yields an empty term between two
        // separators. Each term is UTF-8 URL-encoded, for example "c++" becomes "c%2B%2B".
        String[] parts = text.split("\\s", -1);
        for(int i = 0; i < parts.length; i++) {
            if(i > 0) out.append(separator);
            try {
                out.append(URLEncoder.encode(parts[i], "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                // Java always supports UTF-8, so this wrapper is never reached.
                throw new RuntimeException(e);
            }
        }
        return out.toString();
    }
}
