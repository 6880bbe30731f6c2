/*
 * Turns the fetcher's result keys into pages of SearchItem objects for the paging library. Each
 * load posts to the main thread, installs a resultCallback on the shared SearchSuggestionsFetcher
 * and starts a request. The fetcher answers through the matching loadInitial or loadAfter
 * overload, which builds bare items and lets fetchDetails fill them from database reads. Only
 * after that is the page handed on. Load states flow into chapterStates, which the fragment
 * watches, and pendingCount is shared by all lookups of one batch.
 */
package app.search;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import d.r.t;
import d.w.g_2;
import d.w.h_2;

import java.util.ArrayList;

import app.auth.FirestoreOnceQuery;
import app.callbacks.ActionCallback;
import app.callbacks.ValueCallback.LoadState;

import org.belvetec.Neso;

//PageKeyedDataSource for managing live search results
public class SearchDataSource extends g_2<Integer, SearchItem>
{
	/**
	 * Shared with the factory and with every source it creates; each load overwrites its
	 * resultCallback, and loadAfter also overwrites its page.
	 */
	public SearchSuggestionsFetcher repository;
	public t<LoadState> chapterStates = new t<>();
	/**
	 * Number of items in the current batch whose lookups have finished, either normally or through
	 * an error handler; reset to zero at the start of fetchDetails and again when the batch
	 * completes.
	 */
	public int pendingCount = 0;

	public SearchDataSource(SearchSuggestionsFetcher repository)
	{
		this.repository = repository;
	}

	//The paging library's entry points: the fetcher, used on the main thread only, answers each page through its result callback
	@Override
	public void loadInitial(g_2.f<Integer> params, g_2.c_2<Integer, SearchItem> callback)
	{
		new Handler(Looper.getMainLooper()).post(() ->
		{
			// A source replaced in the meantime leaves the fetcher to its successor.
			if (isInvalid()) return;
			// The callback is installed before switchMode, so any answer the fetcher gives routes
			// back to this source's first-page overload.
			repository.resultCallback = (loadState, results, error) -> loadInitial(callback, loadState, results, error);
			repository.switchMode(SearchSuggestionsFetcher.SearchMode.SEARCH);
		});
	}

	@Override
	public void loadAfter(g_2.e_2<Integer> params, g_2.a<Integer, SearchItem> callback)
	{
		new Handler(Looper.getMainLooper()).post(() ->
		{
			// No request is made once the fetcher reports it has no more results.
			if (isInvalid() || !repository.hasMore) return;
			repository.resultCallback = (loadState, results, error) -> loadAfter(callback, params, loadState, results, error);
			repository.page = params.a;
			repository.performRequest(repository.currentTag());
		});
	}

	//Converts list of Tags to SearchItem list
	public final void toItems(ArrayList<String> initialResults, ArrayList<SearchItem> items)
	{
		// Each tag becomes a bare item holding only its key; title, image, cost and the other
		// fields are filled later by fetchDetails.
		for (String s : initialResults)
		{
			items.add(new SearchItem(s, false));
		}
	}

	public void loadInitial(g_2.c_2 callback, LoadState loadState, ArrayList<String> initialResults, String error)
	{
		// Only DONE carries results; for START and FAILED the state alone is forwarded, which
		// makes the fragment show the loader or the offline panel.
		switch (loadState)
		{
			case DONE:
				// An empty result hands null to chapterStates, which the fragment reads as No
				// results! and then hides its loader.
				if (initialResults.isEmpty())
				{
					chapterStates.a(null);
				}
				Log.d("qwer", "loadInitial: " + initialResults);
				ArrayList<SearchItem> items = new ArrayList<>();
				// A non-null error delivers no page and no further state.
				if (error == null)
				{
					toItems(initialResults, items);
					fetchDetails(items, () ->
					{
						//Delivers the first page with key 1 unless the source was invalidated
						g_2.d_2 initialCallback = (g_2.d_2) callback;
						if (!initialCallback.a.a())
						{
							initialCallback.b.a(null, 1);
							initialCallback.a.a(new h_2<>(items, 0, 0, 0));
						}
						// DONE is forwarded only after every item's details have finished, so the
						// fragment's loader stays visible until then.
						chapterStates.a(loadState);
					});
				}
				break;
			case START:
			case FAILED:
				chapterStates.a(loadState);
				break;
		}
	}

	public void loadAfter(g_2.a callback, g_2.e_2 params, LoadState loadState, ArrayList<String> viewResults, String error)
	{
		switch (loadState)
		{
			case DONE:
				Log.d("qwer", "loadAfter: " + viewResults);
				ArrayList<SearchItem> items = new ArrayList<>();
				// A null list delivers nothing for this page.
				if (viewResults != null)
				{
					toItems(viewResults, items);
					fetchDetails(items, () ->
					{
						//Delivers the next page keyed after the current one unless the source was invalidated
						Integer nextKey = (Integer) params.a + 1;
						g_2.b afterCallback = (g_2.b) callback;
						if (!afterCallback.a.a())
						{
							// nextKey is params.a plus one, so 1 gives 2. Which of the two calls
							// on afterCallback.b receives it depends on whether afterCallback.a.a
							// equals 1.
							if (afterCallback.a.a == 1)
							{
								afterCallback.b.a(nextKey);
							}
							else
							{
								afterCallback.b.b(nextKey);
							}
							afterCallback.a.a(new h_2<>(items, 0, 0, 0));
						}
					});
				}
				break;
		}
	}

	public final void fetchDetails(ArrayList<SearchItem> items, ActionCallback callback)
	{
		// Starts a fresh count for this batch. Items finish in any order, and each completion,
		// including the error handlers', adds one, so the completion that reaches items.size()
		// runs callback once. With three items, the third finish makes 3 == 3, resets the count
		// and calls callback.
		pendingCount = 0;
		for (SearchItem item : items)
		{
			// Splitting the key on underscores picks the lookup: two parts mean a chapter, and
			// three parts mean a quiz (q), a note (n) or, for any other third part, a video.
			String[] split = item.key.split("_");

			//We need to get the related video with 00 index
			if (split.length == 2)
			{
				ActionCallback onComplete = () ->
				{
					pendingCount++;
					if (pendingCount == items.size())
					{
						pendingCount = 0;
						callback.call();
					}
				};

				// For key 12_3 the chapter is read at Chapters/12/3, and the Videos query is built
				// with the bounds 12_3_00 and 12_3_99. quizQuestions keeps the third
				// underscore-separated part of c() from the last video in that result.
				FirestoreOnceQuery.fetchSnapshotOnceOrError(Neso.database.d("Chapters/" + split[0] + "/" + split[1]), new ChapterErrorHandler(onComplete)).whenLoaded(chapter ->
				{
					FirestoreOnceQuery.fetchSnapshotOnce(Neso.database.d("Videos").b().c(split[0] + "_" + split[1] + "_" + "00").a(split[0] + "_" + split[1] + "_" + "99").b(1)).whenLoaded(videos ->
					{
						for (e.g.d.s.a video : videos.b())
						{
							item.quizQuestions = video.c().split("_")[2];
						}
						item.title = chapter.a("/name").d().toString();
						item.imageUrl = chapter.a("/img").d().toString();
						item.cost = chapter.a("/cost").d().toString();
						// The item counts only after both reads and the field copies; a failed
						// chapter read counts it through ChapterErrorHandler instead.
						onComplete.call();
					});
				});
			}

			//Quiz, note or video item
			else if (split.length == 3)
			{

				//Quiz
				if (split[2].equals("q"))
				{
					ActionCallback onComplete = () ->
					{
						pendingCount++;
						if (pendingCount == items.size())
						{
							pendingCount = 0;
							callback.call();
						}
					};

					// Quiz items get an empty image; title, question count, timer and cost come
					// from QuizNames/<first>/<second>.
					FirestoreOnceQuery.fetchSnapshotOnceOrError(Neso.database.d("QuizNames/" + split[0] + "/" + split[1]), new ErrorRunnableAlt(onComplete)).whenLoaded(quiz ->
					{
						item.imageUrl = "";
						item.title = quiz.a("/name").d().toString();
						item.quizQuestions = quiz.a("/tq").d().toString();
						item.quizTimer = quiz.a("/t").d().toString();
						item.cost = quiz.a("/cost").d().toString();
						onComplete.call();
					});
				}

				//Note
				else if (split[2].equals("n"))
				{
					ActionCallback onComplete = () ->
					{
						pendingCount++;
						if (pendingCount == items.size())
						{
							pendingCount = 0;
							callback.call();
						}
					};

					String[] split2 = item.key.split("_");
					// The note is read at Notes/<first>_<second> and its title at the chapter's
					// name node; if either read fails, the item still counts through its error
					// handler.
					FirestoreOnceQuery.fetchSnapshotOnceOrError(Neso.database.d("Notes/" + split2[0] + "_" + split2[1]), new NoteErrorHandler(onComplete)).whenLoaded(note ->
					{
						FirestoreOnceQuery.<String>fetchValueOnceOrError(Neso.database.d("Chapters/" + split2[0] + "/" + split2[1] + "/name"), new NoteNameErrorHandler(onComplete)).whenLoaded(noteName ->
						{
							item.imageUrl = "";
							String pdf = note.a("pdf").toString();
							item.title = noteName;
							// A paid value of free gives cost 0, and any other value gives 10.
							item.cost = String.valueOf(note.a("paid").d()).equals("free") ? "0" : "10";
							onComplete.call();
						});
					});
				}

				//Video
				else
				{
					String key = item.key;
					ActionCallback onComplete = () ->
					{
						pendingCount++;
						if (pendingCount == items.size())
						{
							pendingCount = 0;
							callback.call();
						}
					};
					String videoPath = "Videos/" + key;
					String[] split1 = key.split("_");
					// Videos take their cost from the chapter's cost node, then their title and
					// duration from Videos/<key>.
					FirestoreOnceQuery.fetchSnapshotOnce(Neso.database.d("Chapters/" + split1[0] + "/" + split1[1] + "/cost")).whenLoaded(costSnapshot ->
					{
						FirestoreOnceQuery.fetchSnapshotOnceOrError(Neso.database.d(videoPath), new ErrorRunnable(onComplete)).whenLoaded(video ->
						{
							item.title = video.a("vid_title").d().toString();
							item.duration = video.a("dur").d().toString();
							item.imageUrl = "";
							item.cost = costSnapshot.d().toString();

							// The item counts only after the thumbnail id is read; a failed read
							// counts it with imageUrl left empty.
							FirestoreOnceQuery.fetchValueOnceOrError(Neso.database.d("VideoThumbs/" + item.key + "/id"), new VideoThumbErrorHandler(onComplete)).whenLoaded(thumbId ->
							{
								// The image URL puts the thumbnail id between a fixed prefix and a
								// 295x166 size suffix.
								item.imageUrl = "https://i.vimeocdn.com/video/" + thumbId + "_295x166.jpg";
								onComplete.call();

							});
						});
					});
				}
			}
		}
	}
}
