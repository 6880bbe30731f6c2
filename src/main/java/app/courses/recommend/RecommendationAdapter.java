/*
 * Binds recommendation cards for HomeFragment.ChapterItem entries in one of two modes fixed at
 * construction. Chapter mode shows a lecture count and opens a ChapterFragment; the other mode
 * shows a video thumbnail and opens a LectureFragment. Each bind splits chapterId on '_' and
 * starts FirestoreOnceQuery lookups for cost, lecture count or thumbnail, whose callbacks update
 * the holder and end the loading shimmer through setLoading. The bookmark button and the long
 * click both go through saveBookmark, which checks the user's stored bookmarks before showing a
 * LectureOptionsDialog, with BookmarkOpener and EmptyConsumer as its callbacks.
 */
package app.courses.recommend;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import e.b.a.o.p.e.c_2;
import e.b.a.s.e_2;
import com.google.gson.Gson;

import java.util.ArrayList;

import app.auth.FirestoreOnceQuery;
import app.binding.RecommendationCardBinding;
import app.chapter.ChapterFragment;
import app.chapter.HomeFragment;
import app.chapter.LectureFragment;
import app.comments.LectureOptionsDialog;
import app.model.CourseItem;

import org.belvetec.Neso;
import org.belvetec.R;

public class RecommendationAdapter extends RecyclerView.Adapter {
    /**
     * Reassigned on every onCreateViewHolder, so it refers only to the most recently created card;
     * each holder keeps its own view references.
     */
    public RecommendationCardBinding cardBinding;
    /**
     * Must be non-null, because it is unboxed in every if test that reads it.
     */
    public Boolean isChapterMode;
    public Context context;
    public ArrayList<HomeFragment.ChapterItem> items;
    /**
     * Set only by the four-argument constructor.
     */
    public Activity activity;

    public RecommendationAdapter(Boolean chapterMode, Context context, ArrayList<HomeFragment.ChapterItem> items) {
        isChapterMode = chapterMode;
        this.context = context;
        this.items = items;
    }

    public RecommendationAdapter(Boolean chapterMode, Context context, Activity activity, ArrayList<HomeFragment.ChapterItem> items) {
        isChapterMode = chapterMode;
        this.context = context;
        this.items = items;
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recommendations_card, parent, false);
        TextView duration = view.findViewById(R.id.duration);
        String missingId;
        if (duration != null) {
            ImageView img = view.findViewById(R.id.img);
            if (img != null) {
                ImageView ellipseBm = view.findViewById(R.id.rec_ellipseBm);
                if (ellipseBm != null) {
                    LinearLayout recItem = view.findViewById(R.id.rec_item);
                    if (recItem != null) {
                        ShimmerFrameLayout recLoader = view.findViewById(R.id.recLoader);
                        if (recLoader != null) {
                            TextView recNoOfVideos = view.findViewById(R.id.recNoOfVideos);
                            if (recNoOfVideos != null) {
                                LinearLayout recPlaylistContainer = view.findViewById(R.id.recPlaylistContainer);
                                if (recPlaylistContainer != null) {
                                    ImageView subs = view.findViewById(R.id.subs);
                                    if (subs != null) {
                                        View thumbPlaceholder = view.findViewById(R.id.thumb_placeholder);
                                        if (thumbPlaceholder != null) {
                                            TextView title = view.findViewById(com.razorpay.R.id.title);
                                            if (title != null) {
                                                View titlePlaceholder = view.findViewById(R.id.title_placeholder);
                                                if (titlePlaceholder != null) {
                                                    this.cardBinding = new RecommendationCardBinding((FrameLayout) view, duration, img, ellipseBm, recItem, recLoader, recNoOfVideos, recPlaylistContainer, subs, thumbPlaceholder, title, titlePlaceholder);
                                                    return new RecommendationViewHolder(this.cardBinding);
                                                }
                                                missingId = "titlePlaceholder";
                                            } else {
                                                missingId = "title";
                                            }
                                        } else {
                                            missingId = "thumbPlaceholder";
                                        }
                                    } else {
                                        missingId = "subs";
                                    }
                                } else {
                                    missingId = "recPlaylistContainer";
                                }
                            } else {
                                missingId = "recNoOfVideos";
                            }
                        } else {
                            missingId = "recLoader";
                        }
                    } else {
                        missingId = "recItem";
                    }
                } else {
                    missingId = "recEllipseBm";
                }
            } else {
                missingId = "img";
            }
        } else {
            missingId = "duration";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RecommendationViewHolder recHolder = (RecommendationViewHolder) holder;
        try {
            // The first two parts of chapterId name the chapter. A third part is a lecture number,
            // which non-chapter clicks need. For "ab_3_07" the cost path is Chapters/ab/3/cost.
            HomeFragment.ChapterItem item = items.get(position);
            e_2 options = new e_2()
                    .b(android.R.color.darker_gray)
                    .a(android.R.color.darker_gray);

            recHolder.title.setText(item.title);
            recHolder.subtitle.setText(item.imageUrl);
            // Hidden on every bind so a recycled holder drops its old badge; the cost callback
            // shows it again only for a nonzero cost.
            recHolder.lockBadge.setVisibility(View.INVISIBLE);
            String[] ids = item.chapterId.split("_");

            FirestoreOnceQuery
                    .fetchValueOnce(Neso.database.d("Chapters/" + ids[0] + "/" + ids[1] + "/cost"))
                    .whenLoaded(newCost -> {
                        if ((Long) newCost != 0L) {
                            recHolder.lockBadge.setVisibility(View.VISIBLE);
                        }
                    });

            if (isChapterMode) {
                recHolder.videoContainer.setVisibility(View.VISIBLE);
                recHolder.subtitle.setVisibility(View.GONE);
                e.b.a.c_2.c(context).a(options).a(item.imageUrl).a(c_2.a()).a(recHolder.thumbnail);

                // Range query over Videos ids from <chapter>_00 to <chapter>_99. The loop writes
                // the third '_' part of each result's c() into lectureCount, so the last result
                // read is what remains; "ab_3_12" shows "12".
                FirestoreOnceQuery
                        .fetchSnapshotOnce(Neso.database.d("Videos")
                                .b()
                                .c(ids[0] + "_" + ids[1] + "_00")
                                .a(ids[0] + "_" + ids[1] + "_99")
                                .b(1))
                        .whenLoaded(snapshot -> {
                            for (e.g.d.s.a doc : snapshot.b()) {
                                recHolder.lectureCount.setText(doc.c().split("_")[2]);
                            }

                            setLoading(recHolder, false);
                        });
            } else {
                recHolder.videoContainer.setVisibility(View.GONE);
                recHolder.subtitle.setVisibility(View.VISIBLE);
                // setLoading(false) runs on the error path and after every outcome of the load
                // path, so the shimmer stops even when no image arrives.
                FirestoreOnceQuery
                        .fetchSnapshotOnceOrError(Neso.database
                                .d("VideoThumbs/" + item.chapterId), error -> {
                            setLoading(recHolder, false);
                        })
                        .whenLoaded(snapshot -> {
                            String url = null;
                            // A missing id makes the chained calls throw NullPointerException,
                            // which is printed before loading ends. An IllegalStateException from
                            // the image load is dropped silently.
                            try {
                                url = snapshot.a("id")
                                        .d()
                                        .toString();
                                // The 640x360 size variant is built from the stored id.
                                url = "https://i.vimeocdn.com/video/" + url + "_640x360.jpg";

                                try {
                                    e.b.a.c_2.c(context)
                                            .a(options)
                                            .a(url)
                                            .a(c_2.a())
                                            .a(recHolder.thumbnail);
                                } catch (IllegalStateException ignore) {
                                }
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }

                            setLoading(recHolder, false);
                        });
            }

            recHolder.card.setOnClickListener(v -> {
                Log.e("DGSDGSDGDSG", "s " + isChapterMode);
                if (isChapterMode) {
                    // Chapter mode reads the cost again at click time and passes it as a string,
                    // with the lecture count fixed at "2", in the CourseItem JSON for
                    // ChapterFragment.
                    FirestoreOnceQuery
                            .fetchSnapshotOnce(Neso
                                    .database.d("Chapters/" + ids[0] + "/" + ids[1] + "/cost"))
                            .whenLoaded(ds -> {
                                CourseItem itm = new CourseItem();

                                itm.setId(ids[0] + "_" + ids[1]);
                                itm.setTitle(item.title);
                                itm.setImgurl(item.imageUrl);
                                itm.setLeccount("2");
                                itm.setCost(String.valueOf(ds.d()));
                                Log.e("DGSDGSDGDSG", "s " + isChapterMode);

                                ChapterFragment chapter = new ChapterFragment();
                                Bundle bundle = new Bundle();
                                bundle.putString("chapInfo", new Gson().toJson(itm));
                                chapter.e(bundle);
                                Neso.appSetup.pushFragment(chapter);
                            });
                } else {
                    // For "ab_3_07", tapped is "ab_3" and selected is "6". The fragment is added
                    // only when the current stack is non-empty and its top fragment's i() is
                    // non-null.
                    LectureFragment lecture = new LectureFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("tapped", ids[0] + "_" + ids[1]);
                    bundle.putString("selected", Integer.toString(Integer.parseInt(ids[2]) - 1));
                    lecture.e(bundle);

                    if (!Neso.appSetup.getCurrentStack().empty()) {
                        Fragment fragment = (Fragment) Neso.appSetup.getCurrentStack().peek();
                        d.o.d.e_2 manager = fragment.i();

                        if (manager != null) {
                            Neso.appSetup.addFragmentToContainer(manager, lecture);
                        }
                    }
                }
            });

            recHolder.bookmarkButton.setOnClickListener(v -> saveBookmark(ids, item));
            recHolder.card.setOnLongClickListener(v -> {
                saveBookmark(ids, item);
                return true;
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class RecommendationViewHolder extends RecyclerView.ViewHolder {
        public TextView subtitle, title, lectureCount;
        public ImageView thumbnail, bookmarkButton;
        public View card, root, lockBadge, videoContainer;
        public ShimmerFrameLayout loader;

        /**
         * Maps binding views to their roles here: duration becomes subtitle, subs the lock badge,
         * recEllipseBm the bookmark button, recNoOfVideos the lecture count and
         * recPlaylistContainer the videoContainer.
         */
        public RecommendationViewHolder(RecommendationCardBinding b) {
            super(b.rootView);
            this.thumbnail = b.img;
            this.subtitle = b.duration;
            this.title = b.title;
            this.loader = b.recLoader;
            this.card = b.recItem;
            this.bookmarkButton = b.recEllipseBm;
            this.root = b.rootView;
            this.lectureCount = b.recNoOfVideos;
            this.lockBadge = b.subs;
            this.videoContainer = b.recPlaylistContainer;
        }
    }

    /**
     * Ending a load stops and hides the loader and reveals the card. Starting one calls loader.a()
     * only when the loader was GONE, so repeated true calls do not restart it.
     */
    public final void setLoading(RecommendationViewHolder holder, boolean isLoading) {
        if (!isLoading) {
            holder.loader.b();
            holder.loader.setVisibility(View.GONE);
            holder.card.setVisibility(View.VISIBLE);
        } else if (holder.loader.getVisibility() == View.GONE) {
            holder.loader.setVisibility(View.VISIBLE);
            holder.loader.a();
        }
    }

    /**
     * Chapter mode bookmarks the two-part chapter id, while the other mode uses the full
     * chapterId.
     */
    public final void saveBookmark(String[] ids, HomeFragment.ChapterItem item) {
        String id;

        if (isChapterMode) {
            id = ids[0] + "_" + ids[1];
        } else {
            id = item.chapterId;
        }

        LectureOptionsDialog dialog = new LectureOptionsDialog(id, EmptyConsumer.INSTANCE);
        dialog.subjectName = item.title;

        // Option 4 is added at most once, when a stored bookmark equals id exactly. If the query
        // fails, BookmarkOpener shows the dialog without it.
        FirestoreOnceQuery
                .fetchSnapshotOnceOrError(Neso
                        .database.d("Users/" + Neso.auth.a() + "/bookmarks"), new BookmarkOpener(dialog))
                .whenLoaded(bookmarks -> {
                    for (e.g.d.s.a doc : bookmarks.b()) {
                        if (doc.d().toString().equals(id)) {
                            dialog.addOption(4);
                            break;
                        }
                    }
                    Neso.appSetup.showDialogFragment(dialog);
                });
    }
}
