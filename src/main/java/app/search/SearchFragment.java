/*
 * Runs the search screen. Typing in the SearchView shows recent queries and fetched suggestions.
 * Submitting saves the query, sets it on the view model's fetcher and reloads the current data
 * source so that new result pages arrive. Load states of the current source drive the loader, the
 * no-results panel and the offline panel, while pages go to the result adapter. viewModel must be
 * set in b() before onCreateView runs, and binding exists only after the view is built.
 */
package app.search;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import d.r.c0;
import d.r.e0;
import d.r.r;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Objects;
import java.util.Queue;

import app.auth.SubscriptionManager;
import app.binding.EmptyStateBinding;
import app.binding.SearchBinding;
import app.callbacks.ValueCallback.LoadState;
import app.dialogs.SubscriptionFragment;

import org.belvetec.Neso;
import org.belvetec.R;
import org.belvetec.statics.Skeleton_loader;

//Fragment for handling all the features related to SearchFragment
public class SearchFragment extends Fragment
{
	/**
	 * Set in B(); a later onCreateView then returns the existing binding root instead of inflating
	 * again.
	 */
	public boolean viewDestroyed = false;
	/**
	 * Oldest query sits at the head and newest at the tail; addRecentQuery keeps at most four
	 * entries.
	 */
	public Queue<String> recentQueries;
	public int pageIndex = 0;
	public RecentSearchAdapter adapter;
	public SearchResultAdapter navigator;
	public SearchViewModel viewModel;
	public SearchBinding binding;
	/**
	 * Rows shown by the recent-search adapter: matching recent queries first, then fetched
	 * suggestions.
	 */
	public ArrayList<String> searchResults;
	/**
	 * These flags let each state panel be filled only once and restored only when it was actually
	 * shown.
	 */
	public boolean noResultsShown = false;
	public boolean offlineShown = false;

	@Override
	public void B()
	{
		E = true;
		viewDestroyed = true;
	}

	public void clearSearch()
	{
		// Any exception skips the remaining steps and is swallowed.
		try
		{
			//Cancel every pending request and reset the fetcher's state
			SearchSuggestionsFetcher fetcher = viewModel.fetcher;
			// AcceptAllFilter matches every request, so no queued request is left out.
			fetcher.requestQueue.a(AcceptAllFilter.instance);
			fetcher.inFlight = false;
			fetcher.pendingRefresh = false;
			binding.searchText.clearFocus();
			binding.searchText.a("", true);
			setLoading(false);
			binding.placeholder.root.setVisibility(View.VISIBLE);
			navigator.a(null);
			adapter.query = "";
			searchResults.clear();
			binding.scrim.setVisibility(View.INVISIBLE);
			adapter.a_5.b();
		}
		catch (Exception e)
		{

		}
	}

	@Override
	public void E()
	{
		E = true;
		// Taking focus lets the root receive the key events handled by the listener below.
		binding.root.setFocusableInTouchMode(true);
		binding.root.requestFocus();
		binding.root.setOnKeyListener((v, keyCode, event) ->
		{
			// Events other than key-down are consumed, so the key-up of a back press goes nowhere
			// else.
			if (event.getAction() != KeyEvent.ACTION_DOWN)
			{
				return true;
			}

			// Back returns to the home tab by selecting it in the bottom bar and switching to tab
			// 0.
			if (keyCode == KeyEvent.KEYCODE_BACK)
			{
				if (i() != null)
				{
					BottomNavigationView nav_view = i().findViewById(R.id.nav_view);
					nav_view.setSelectedItemId(R.id.navigation_home);
				}
				Neso.appSetup.switchTab(0);
				return true;
			}
			return false;
		});

		if (i() != null)
		{
			// Hides the activity's top bar while search is shown.
			i().findViewById(R.id.topBar).setVisibility(View.GONE);
		}
	}

	//Displays recently used queries
	public final void showRecentQueries()
	{
		searchResults.clear();
		// A reversed copy puts the newest query first; a queue of a, b, c shows c, b, a.
		searchResults.addAll(new ArrayList<String>(recentQueries)
		{{
			Collections.reverse(this);
		}});
		// recentCount tells the adapter how many leading rows are recent queries; the adapter's
		// query is the current text, or an empty string when there is none.
		adapter.recentCount = recentQueries.size();
		adapter.query = binding.searchText.getQuery() != null ? binding.searchText.getQuery().toString() : "";

		adapter.a_5.b();
	}

	//OnCreateView
	@Override
	public View onCreateView(LayoutInflater inflater,
									 ViewGroup container, Bundle savedInstanceState)
	{
		// The result adapter is created once and kept across view rebuilds.
		if (navigator == null)
		{
			navigator = new SearchResultAdapter(i());
		}
		//Follows the load state of whichever data source is current
		r<LoadState> loadStates = new r<>();
		loadStates.a(viewModel.dataSourceFactory.sourceLiveData, new c0(ChapterStateMapper.instance, loadStates));
		// A null state comes from an empty first page and shows No results!; FAILED shows the
		// offline panel.
		loadStates.a(t(), loadState ->
		{
			if (loadState == null)
			{
				setNoResultsVisible(true);
				setLoading(false);
				return;
			}
			switch (loadState)
			{
				case START:
					setLoading(true);
					break;
				case DONE:
					setLoading(false);
					break;
				case FAILED:
					setLoading(false);
					setOfflineVisible(true);
					break;
			}
		});
		viewModel.pagedList.a(t(), items ->
		{
			navigator.a(items);
		});
		// A view already built is returned as is, without the lookups and listeners below.
		if (viewDestroyed)
		{
			return binding.root;
		}
		View view = inflater.inflate(R.layout.fragment_search, container, false);
		String missingId;
		// Each required view is looked up in turn, and the first one missing decides the message;
		// with no scrim view the result is Missing required view with ID: scrim.
		View lightRootView_error = view.findViewById(R.id.error);
		if (lightRootView_error != null)
		{
			EmptyStateBinding binding_error = EmptyStateBinding.bind(lightRootView_error);
			ImageView binding_scrim = (ImageView) view.findViewById(R.id.scrim);
			if (binding_scrim != null)
			{
				ImageView binding_searchBack = (ImageView) view.findViewById(R.id.searchBack);
				if (binding_searchBack != null)
				{
					ConstraintLayout binding_searchFrag = (ConstraintLayout) view.findViewById(R.id.search_frag);
					if (binding_searchFrag != null)
					{
						FrameLayout binding_search_fuel = (FrameLayout) view.findViewById(R.id.search_fuel);
						if (binding_search_fuel != null)
						{
							ImageView binding_searchIcon = (ImageView) view.findViewById(R.id.searchIcon);
							if (binding_searchIcon != null)
							{
								Skeleton_loader binding_searchLoader = (Skeleton_loader) view.findViewById(R.id.searchLoader);
								if (binding_searchLoader != null)
								{
									View lightRootView_placeholder = view.findViewById(R.id.searchPlaceholder);
									if (lightRootView_placeholder != null)
									{
										EmptyStateBinding binding_placeholder = EmptyStateBinding.bind(lightRootView_placeholder);
										LinearLayout binding_searchcv = (LinearLayout) view.findViewById(R.id.searchcv);
										if (binding_searchcv != null)
										{
											RecyclerView binding_resultsList = (RecyclerView) view.findViewById(R.id.searchrv);
											if (binding_resultsList != null)
											{
												SearchView binding_searchText = (SearchView) view.findViewById(R.id.searchtext);
												if (binding_searchText != null)
												{
													ConstraintLayout binding_sl = (ConstraintLayout) view.findViewById(R.id.sl);
													if (binding_sl != null)
													{
														ConstraintLayout rootView = (ConstraintLayout) view;
														binding = new SearchBinding(rootView, binding_error, binding_scrim, binding_searchBack, binding_searchFrag,
																binding_search_fuel, binding_searchIcon, binding_searchLoader, binding_placeholder, binding_searchcv, binding_resultsList,
																binding_searchText, binding_sl);
														binding.resultsList.setLayoutManager(new LinearLayoutManager(l()));
														binding.resultsList.setAdapter(navigator);
														binding.root.setFocusableInTouchMode(true);
														binding.root.requestFocus();
														// Same back-key handling as in E(), installed as
														// soon as the view exists.
														binding.root.setOnKeyListener((v, keyCode, event) ->
														{
															if (event.getAction() != KeyEvent.ACTION_DOWN)
															{
																return true;
															}

															if (keyCode == KeyEvent.KEYCODE_BACK)
															{
																if (i() != null)
																{
																	BottomNavigationView nav_view = i().findViewById(R.id.nav_view);
																	nav_view.setSelectedItemId(R.id.navigation_home);
																}
																Neso.appSetup.switchTab(0);
																return true;
															}
															return false;
														});
														binding.placeholder.logo.setImageResource(R.drawable.ic_search_empty);
														binding.placeholder.title.setText("Search");
														binding.placeholder.subtitle.setText("Enter a topic to search\nfrom our library");
														binding.searchFuel.setOnClickListener(v ->
														{
															// With Neso.auth.f set, the subscription state
															// decides the screen: unsubscribed opens the dialog
															// SubscriptionFragment and subscribed pushes the
															// subscription screen. When it is null, the dialog
															// opens directly.
															if (Neso.auth.f != null)
															{
																SubscriptionManager subsManager = new SubscriptionManager();
																subsManager.setPurchasesCallback((subscribed, expiryDate, purchaseInfo) ->
																{
																	if (!subscribed)
																	{
																		l();
																		Neso.appSetup.presentFragment(new SubscriptionFragment(i()));
																	}
																	else
																	{
																		Neso.appSetup.pushFragment(new app.subscription.SubscriptionFragment());
																	}
																});
															}
															else
															{
																l();
																Neso.appSetup.presentFragment(new SubscriptionFragment(i()));
															}
														});
														// The back arrow resets the whole search through
														// clearSearch.
														binding.searchBack.setOnClickListener(v -> clearSearch());
														binding.placeholder.root.setOnClickListener(v ->
														{
															binding.searchText.clearFocus();
														});

														searchResults = new ArrayList<>();
														adapter = new RecentSearchAdapter(i(), searchResults, (query, selected) ->
														{
															binding.searchText.a(query, selected);
														});
														// Merges suggestions. Recent queries containing the
														// typed text, ignoring case and newest first, come
														// first and are removed from the fetched list so
														// none appears twice. With recent java then math,
														// text a and fetched algebra, java, the rows become
														// math, java, algebra with recentCount 2. The list
														// passed in is modified.
														viewModel.fetcher.suggestionsCallback = (initialResults) ->
														{
															searchResults.clear();
															ArrayList<String> strings1 = new ArrayList<>();
															for (String string : new ArrayList<String>(recentQueries)
															{{
																Collections.reverse(this);
															}})
															{
																if (string.toLowerCase().contains(adapter.query.toLowerCase()))
																{
																	strings1.add(string);
																}
															}
															searchResults.addAll(strings1);
															adapter.recentCount = strings1.size();
															initialResults.removeAll(strings1);
															searchResults.addAll(initialResults);

															adapter.a_5.b();
															// The scrim is shown only while there are rows to
															// cover.
															if (!searchResults.isEmpty())
															{
																if (binding.scrim.getVisibility() == View.INVISIBLE)
																{
																	binding.scrim.setVisibility(View.VISIBLE);
																}
															}
															else
															{
																binding.scrim.setVisibility(View.INVISIBLE);
															}
														};

														//Referencing Recent Search
														if (Neso.preferences.getStringSet("recentQueries", null) != null)
														{
															recentQueries = new LinkedList<>(Objects.requireNonNull(Neso.preferences.getStringSet("recentQueries", null)));
														}
														else
														{
															recentQueries = new LinkedList<>();
														}

														SearchView.l_2 queryTextListener = new SearchView.l_2()
														{
															@Override
															public boolean onQueryTextSubmit(String query)
															{
																// Saving the query also sets it on the fetcher and
																// reloads the source; the loader then stays up until
																// a load state arrives.
																addRecentQuery(query);
																showRecentQueries();
																binding.placeholder.root.setVisibility(View.GONE);
																setOfflineVisible(false);
																setLoading(true);
																return true;
															}

															@Override
															public boolean onQueryTextChange(String newText)
															{
																// Each change re-filters the recent rows against the
																// new text, while fetched suggestions arrive later
																// through suggestionsCallback.
																showRecentQueries();
																if (!searchResults.isEmpty())
																{
																	binding.scrim.setVisibility(View.VISIBLE);
																}
																return true;
															}
														};

														binding.searchText.setOnQueryTextListener(queryTextListener);

														binding.searchText.setOnQueryTextFocusChangeListener((v, hasFocus) ->
														{
															if (hasFocus)
															{
																// Focusing while results are shown clears the
																// search: an empty query is not saved but still
																// resets the fetcher's query and reloads the source,
																// and the placeholder returns.
																if (binding.placeholder.root.getVisibility() != View.VISIBLE)
																{
																	addRecentQuery("");
																	binding.placeholder.root.setVisibility(View.VISIBLE);
																	setOfflineVisible(false);
																	setNoResultsVisible(false);
																}
																showRecentQueries();
																if (!searchResults.isEmpty())
																{
																	binding.scrim.setVisibility(View.VISIBLE);
																}
															}
															else
															{
																// Losing focus empties the rows and hides the scrim.
																searchResults.clear();
																adapter.a_5.b();
																binding.scrim.setVisibility(View.INVISIBLE);
															}
														});
														return binding.root;
													}
													missingId = "sl";
												}
												else
												{
													missingId = "searchtext";
												}
											}
											else
											{
												missingId = "searchrv";
											}
										}
										else
										{
											missingId = "searchcv";
										}
									}
									else
									{
										missingId = "searchPlaceholder";
									}
								}
								else
								{
									missingId = "searchLoader";
								}
							}
							else
							{
								missingId = "searchIcon";
							}
						}
						else
						{
							missingId = "searchFuel";
						}
					}
					else
					{
						missingId = "searchFrag";
					}
				}
				else
				{
					missingId = "searchBack";
				}
			}
			else
			{
				missingId = "scrim";
			}
		}
		else
		{
			missingId = "error";
		}
		// Reached only when a required view is missing.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@Override
	public void b(Bundle savedInstanceState)
	{
		super.b(savedInstanceState);
		// onCreateView reads viewModel immediately, so this must run before it.
		viewModel = new e0(Objects.requireNonNull(i())).a(SearchViewModel.class);
	}

	public final void setNoResultsVisible(boolean noResultsState)
	{
		if (noResultsState)
		{
			// Both panels share binding.errorState, and this flag stops repeated calls from
			// refilling it.
			if (!noResultsShown)
			{
				//Showing no_results layout
				binding.placeholder.root.setVisibility(View.INVISIBLE);
				binding.errorState.title.setText("No results!");
				binding.errorState.subtitle.setText("");
				binding.errorState.logo.setImageResource(0);
				binding.errorState.root.setVisibility(View.VISIBLE);
				noResultsShown = true;
			}
		}
		else if (noResultsShown)
		{
			noResultsShown = false;
			binding.placeholder.root.setVisibility(View.VISIBLE);
			binding.errorState.root.setVisibility(View.GONE);
		}
	}

	public final void setLoading(boolean showLoading)
	{
		// Hiding swaps the loader out for the list; showing does the reverse and also hides the
		// placeholder.
		if (!showLoading)
		{
			binding.searchLoader.b();
			binding.searchLoader.setVisibility(View.GONE);
			binding.resultsList.setVisibility(View.VISIBLE);
		}
		else
		{
			binding.resultsList.setVisibility(View.INVISIBLE);
			binding.searchLoader.setVisibility(View.VISIBLE);
			binding.searchLoader.a();
			binding.placeholder.root.setVisibility(View.INVISIBLE);
		}
	}

	public final void setOfflineVisible(boolean showOffline)
	{
		if (showOffline)
		{
			if (!offlineShown)
			{
				//Showing no internet layout
				binding.placeholder.root.setVisibility(View.INVISIBLE);
				binding.errorState.title.setText("No internet!");
				binding.errorState.subtitle.setText("Seems like your internet connection \nis not working");
				binding.errorState.logo.setImageResource(R.drawable.ic_no_network);
				binding.errorState.root.setVisibility(View.VISIBLE);
				offlineShown = true;
			}
		}
		else if (offlineShown)
		{
			offlineShown = false;
			binding.placeholder.root.setVisibility(View.VISIBLE);
			binding.errorState.root.setVisibility(View.GONE);
		}
	}

	public final void addRecentQuery(String query)
	{
		//Saving current query in list if it is not in list
		if (!query.isEmpty())
		{
			// A repeated query keeps its old place in the queue.
			if (!recentQueries.contains(query))
			{
				recentQueries.add(query);
			}
			// Adding a fifth entry drops the oldest, so a, b, c, d plus e becomes b, c, d, e.
			if (recentQueries.size() > 4)
			{
				recentQueries.remove();
			}

			// The whole queue is written back as a set each time.
			Neso.preferences.edit()
					.putStringSet("recentQueries", new HashSet<>(recentQueries)).apply();
		}

		//We update the query so that the repository starts fetching
		SearchViewModel current = viewModel;
		Object value = current.dataSourceFactory.sourceLiveData.d_5;
		// A holder value equal to LiveData.j counts as no source yet, and then nothing is fetched.
		SearchDataSource source = (SearchDataSource) (value == LiveData.j ? null : value);
		if (source != null)
		{
			current.fetcher.query = query;
			source.a();
		}
	}
}
