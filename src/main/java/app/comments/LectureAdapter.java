/*
 * Shows a list of Video lectures and keeps the LectureController's player screen in step with the
 * selected row. Binding the row at selectedIndex stops the player, fills in the title,
 * description, download and bookmark controls, starts playback and may show an ad. Tapping another
 * row moves selectedIndex and rebinds the old and new rows, which runs that work again for the new
 * row. Each attached holder registers its own receiver for download broadcasts, and that receiver
 * updates the player's download controls when a broadcast concerns the selected lecture.
 */
package app.comments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;

import java.util.ArrayList;
import java.util.Objects;

import app.auth.FirestoreOnceQuery;
import app.database.OffvideosDatabase;
import app.lecture.LectureController;
import app.model.Video;
import app.trig.sample.CurrencyHelper;


import org.belvetec.Neso;
import org.belvetec.R;

public class LectureAdapter extends RecyclerView.Adapter {

    /**
     * Used for colour lookups in bind. lectures may be null, and getItemCount then reports zero
     * rows.
     */
    public Context context;
    public ArrayList<Video> lectures;
    /**
     * Index into lectures of the row that drives the player. Within this class it is set by the
     * constructor and later changed only by a row click. Every holder's receiver also reads it.
     */
    public int selectedIndex = 0;

    public LectureController player;
    /**
     * Video ids whose bookmark icon is shown filled when their row is selected. The check uses
     * contains, so ids must match exactly.
     */
    public ArrayList<String> bookmarkedVids;
    /**
     * Created per adapter from the context. Each bind of the selected row queries it for that
     * video's download state.
     */
    public OffvideosDatabase downloader;

    public LectureAdapter(Context contxt, ArrayList<Video> lectures, int selec, ArrayList<String> bookmarked, LectureController player) {
        this.context = contxt;
        this.lectures = lectures;
        this.selectedIndex = selec;
        this.player = player;
        this.bookmarkedVids = bookmarked;
        downloader = new OffvideosDatabase(contxt);
    }

    /**
     * Indexes lectures directly, so the list must be non-empty and selectedIndex in range.
     */
    public String getSelectedVid() {
        return lectures.get(selectedIndex).getVid();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View card = inflater.inflate(R.layout.component_lecture_card, parent, false);
        return new LectureHolder(card);
    }

    /**
     * Registers the holder's receiver on the app context for the download broadcast action.
     * onViewDetachedFromWindow unregisters it, and the two must stay paired, because unregistering
     * a receiver that is not registered throws IllegalArgumentException.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        LectureHolder holder2 = (LectureHolder) holder;
        IntentFilter filters = new IntentFilter();
        filters.addAction("org.belvetec.downloads.view");
        Neso.appContext.registerReceiver(holder2.downloadReceiver, filters);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        LectureHolder holder2 = (LectureHolder) holder;
        Neso.appContext.unregisterReceiver(holder2.downloadReceiver);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder2, int position) {
        LectureHolder holder = (LectureHolder) holder2;

        // Each bind rewrites every view the holder shows, because recycled holders still carry the
        // previous row's text, badge and background.
        holder.durationView.setText(lectures.get(position).getDur());
        holder.titleView.setText(lectures.get(position).getName());

        DatabaseReference unformated = Neso.database.child("VideoThumbs").child(lectures.get(position).getVid());
        // The thumbnail id is read once per bind. The URL is the id plus a fixed size suffix, and
        // it is also stored on the Video through setImgUrl. It is shown only while the holder
        // still holds this position.
        FirestoreOnceQuery.fetchValueOnce(unformated.child("id")).whenLoaded(val -> {
            String load = "https://i.vimeocdn.com/video/" + val + "_295x166.jpg";
            if (holder.getAdapterPosition() == position)
                CurrencyHelper.loadImageWithShimmer(load, holder.thumbShimmer, holder.thumbnail);
            lectures.get(position).setImgUrl(load);
        });

        if (lectures.get(position).isPaid()) {
            holder.paidBadge.setVisibility(View.VISIBLE);
        } else {
            holder.paidBadge.setVisibility(View.GONE);
        }

        // The selected row doubles as the trigger that loads its lecture into the player. This
        // block runs again whenever that row is rebound, for example after notifyItemChanged or
        // when it scrolls back into view.
        if (selectedIndex == position) {
            player.player.stop();
            player.viewBinding.overlay.setVisibility(View.GONE);
            holder.itemLayout.setBackgroundColor(context.getResources().getColor(R.color.selectedBackground));
            player.viewBinding.lectureTitle.setText(lectures.get(selectedIndex).getName());

            // The description section is shown only when VideosDet/<vid>/desc exists and is
            // non-empty. Otherwise it is made INVISIBLE, so it keeps its space in the layout.
            DatabaseReference segregate = Neso.database.child("VideosDet").child(lectures.get(selectedIndex).getVid());
            FirestoreOnceQuery.fetchSnapshotOnce(segregate).whenLoaded(snapshot -> {
                if (snapshot.child("desc").getValue() != null && !Objects.equals(snapshot.child("desc").getValue(String.class), "")) {
                    player.viewBinding.descriptionText.setText(snapshot.child("desc").getValue(String.class));
                    player.viewBinding.descriptionLayout.setVisibility(View.VISIBLE);
                } else {
                    player.viewBinding.descriptionLayout.setVisibility(View.INVISIBLE);
                }
            });

            // Three cases drive the download controls. "downloaded" shows a full bar and hides the
            // button. "queued" shows an empty bar with Queued.. as the status. Any other state
            // value shows the download button.
            if (!downloader.getDownloadState(lectures.get(selectedIndex).getVid()).equals("downloaded")) {
                if (downloader.getDownloadState(lectures.get(selectedIndex).getVid()).equals("queued")) {
                    player.viewBinding.downloadButton.setVisibility(View.INVISIBLE);
                    player.viewBinding.downloadProgress.setVisibility(View.VISIBLE);
                    player.viewBinding.downloadProgress.setProgress(0);
                    player.viewBinding.downloadStatusText.setText("Queued..");
                } else {
                    player.viewBinding.downloadProgress.setVisibility(View.INVISIBLE);
                    player.viewBinding.downloadButton.setVisibility(View.VISIBLE);
                    player.viewBinding.downloadStatusText.setText("Download");
                }
            } else {
                player.viewBinding.downloadButton.setVisibility(View.INVISIBLE);
                player.viewBinding.downloadProgress.setProgress(100);
                player.viewBinding.downloadProgress.setVisibility(View.VISIBLE);
                player.viewBinding.downloadStatusText.setText("Downloaded");
            }

            player.startPlayback(lectures.get(selectedIndex).getVid(), this);

            player.savedPosition = player.savedPosition;

            // Checks the bookmark list against the bound row, which in this branch is the selected
            // lecture.
            if (bookmarkedVids.contains(lectures.get(position).getVid()))
                player.viewBinding.bookmarkButton.setImageResource(R.drawable.ic_bookmarked);
            else
                player.viewBinding.bookmarkButton.setImageResource(R.drawable.ic_bookmarkunfilled);

            // With pendingAutoPlay set, showInterstitialAd runs only when the player view's adType
            // is "reward". Without it, the ad runs on every bind of the selected row.
            if (player.pendingAutoPlay) {
                if (player.playerView.adType.equals("reward"))
                    player.showInterstitialAd();
            } else player.showInterstitialAd();

        } else {
            holder.itemLayout.setBackgroundColor(context.getResources().getColor(R.color.background));
        }

        // Stopping the offline proxy and cancelling the next-lecture countdown happen on any tap,
        // including a tap on the row that is already selected.
        holder.itemLayout.setOnClickListener(e -> {
            if (player.useOfflineFile && player.proxyServer != null) {
                player.proxyServer.stop();
            }

            if (player.playerListener != null && player.playerListener.nextCountDown != null) {
                player.playerListener.nextCountDown.cancel();
            }

            // Example: with row 2 selected, tapping row 5 sets selectedIndex to 5 and rebinds rows
            // 2 and 5. Row 2 loses its highlight and row 5's bind starts playback. Tapping row 5
            // again skips this block.
            if (position != selectedIndex) {
                int olderIndex = selectedIndex;
                selectedIndex = position;

                player.removeCommentFrame();

                notifyItemChanged(olderIndex);
                notifyItemRangeChanged(position, 1);
            }
        });

        // A long press acts as a tap on the row's menu button and reports performClick's result as
        // the handled flag.
        holder.itemView.setOnLongClickListener(v -> holder.menuButton.performClick());

        // Signed-out users see the options dialog straight away. Signed-in users first have their
        // bookmarks read, and option 4 is added if any child value equals this lecture's id. If
        // that read fails, SendItemCallback shows the dialog without the option.
        holder.menuButton.setOnClickListener(v -> {
            LectureOptionsDialog dialog = new LectureOptionsDialog(lectures.get(position).getVid(), NoOpCallback.INSTANCE);
            dialog.subjectName = lectures.get(position).getName();
            if (Neso.auth.getCurrentUser() == null)
                Neso.appSetup.showDialogFragment(dialog);
            else {
                DatabaseReference segregate = Neso.database.child("Users/" + Neso.auth.getUid() + "/bookmarks");
                FirestoreOnceQuery.fetchSnapshotOnceOrError(segregate, new SendItemCallback(dialog)).whenLoaded((snapshot -> {
                    for (DataSnapshot item : snapshot.getChildren()) {
                        if (Objects.equals(item.getValue(String.class), lectures.get(position).getVid())) {
                            dialog.addOption(4);
                            break;
                        }
                    }

                    Neso.appSetup.showDialogFragment(dialog);
                }));
            }
        });

    }

    @Override
    public int getItemCount() {
        if (lectures != null)
            return lectures.size();
        else return 0;
    }

    /**
     * As an inner class, each holder reads the adapter's lectures, selectedIndex and player
     * directly. Its receiver is the one the attach and detach hooks register and unregister.
     */
    public class LectureHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        public TextView titleView;
        public TextView durationView;
        public View paidBadge;

        public View itemLayout;
        public View menuButton;

        public ShimmerFrameLayout thumbShimmer;

        public LectureHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.item);
            thumbnail = (ImageView) itemView.findViewById(R.id.vimg);
            menuButton = itemView.findViewById(R.id.vellip);
            titleView = (TextView) itemView.findViewById(R.id.vname);
            durationView = (TextView) itemView.findViewById(R.id.vdur);
            paidBadge = itemView.findViewById(R.id.subs);
            thumbShimmer = itemView.findViewById(R.id.imgShimmer);
        }

        /**
         * Acts only on broadcasts that name the selected lecture, either in a "vid" string extra
         * or inside a "vids" list. Every attached holder has its own registered receiver, so one
         * broadcast updates the same player views once per attached holder.
         */
        public BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ((intent.hasExtra("vid") && Objects.equals(intent.getStringExtra("vid"), lectures.get(selectedIndex).getVid())) || (intent.hasExtra("vids") && intent.getStringArrayListExtra("vids") != null && intent.getStringArrayListExtra("vids").contains(lectures.get(selectedIndex).getVid()))) {
                    String stage = intent.getStringExtra("stage");
                    // A switch on a null String throws NullPointerException. A missing stage
                    // therefore becomes "", which matches no case and is ignored.
                    if (stage == null) stage = "";
                    switch (stage) {
                        case "initiate":
                            player.viewBinding.downloadProgress.setVisibility(View.VISIBLE);
                            player.viewBinding.downloadButton.setVisibility(View.INVISIBLE);
                            player.viewBinding.downloadStatusText.setText("Initializing..");
                            player.viewBinding.downloadStatusText.setTextColor(context.getResources().getColor(R.color.grey1));
                            break;
                        case "stopped":
                            player.viewBinding.downloadStatusText.setText("Download");
                            player.viewBinding.downloadStatusText.setTextColor(context.getResources().getColor(R.color.grey1));
                            player.viewBinding.downloadProgress.setProgress(0);
                            break;
                        // prog defaults to 0 when absent. A value of 100 shows Downloaded with a
                        // full bar, and any other value shows as a percentage, for example 42
                        // gives "42%".
                        case "update":
                            player.viewBinding.downloadProgress.setIndeterminate(false);
                            int perc = intent.getIntExtra("prog", 0);
                            player.viewBinding.downloadStatusText.setTextColor(context.getResources().getColor(R.color.buttonColor));
                            if (perc == 100) {
                                player.viewBinding.downloadStatusText.setText("Downloaded");
                                player.viewBinding.downloadProgress.setProgress(100);
                            } else {
                                player.viewBinding.downloadStatusText.setText(perc + "%");
                                player.viewBinding.downloadProgress.setProgress(perc);
                            }
                            break;
                    }
                }
            }
        };
    }
}
