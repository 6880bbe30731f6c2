/*
 * Binds a list of NotificationItem entries to RecyclerView rows and turns a tap on a row into
 * navigation. Each bound row shows a title, the content, a relative time, an unread dot, an
 * optional icon and an optional thumbnail. A tap first marks the entry read in the
 * notification_table SQLite table and in memory. It then reads the item's intent string to pick a
 * target: the store page, a lecture's comments, support chat, or, by its underscore-separated
 * parts, a chapter, subject, quiz, notes or lecture. Chapter, quiz and notes targets load remote
 * documents through FirestoreOnceQuery first, and paid quizzes and notes go through
 * SubscriptionManager before a screen is shown.
 */
package app.account;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import d.o.d.e_2;

import e.b.a.c_2;
import e.g.d.s.a;
import com.google.gson.Gson;

import java.util.ArrayList;

import app.binding.NotificationItemBinding;
import app.dialogs.SubscriptionFragment;
import app.model.CourseItem;
import app.model.NotificationItem;
import app.notes.NotesFragment;
import app.quiz.QuizInfo;
import app.quiz.QuizResultFragment;
import app.quiz.QuizStartDialog;
import app.auth.SubscriptionManager;
import app.auth.FirestoreOnceQuery;
import app.chapter.ChapterFragment;
import app.chapter.LectureFragment;
import app.chapter.SubjectFragment;
import app.util.FieldReader;

import org.belvetec.BottomNav;
import org.belvetec.Neso;
import org.belvetec.R;
import org.belvetec.supportchat.ChatActivity;

/**
 * Uses the raw RecyclerView.Adapter type, so onBindViewHolder casts each holder back to
 * NotificationViewHolder.
 */
public class NotificationAdapter extends RecyclerView.Adapter {
    /**
     * Used to start activities and to build SubscriptionFragment; it is kept exactly as passed to
     * the constructor.
     */
    public e_2 activity;
    /**
     * The caller's list itself, not a copy; adapter positions index straight into it and
     * getItemCount reports its size.
     */
    public ArrayList<NotificationItem> notifications;

    /**
     * Reassigned on every onCreateViewHolder call, so it only ever holds the binding of the row
     * created last; each holder keeps its own view references.
     */
    public NotificationItemBinding itemBinding;

    public NotificationAdapter(e_2 activity, ArrayList<NotificationItem> notifications) {
        this.activity = activity;
        this.notifications = notifications;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.notification_item, viewGroup, false);

        // Records the first absent view in check order (divider7, notTime, notifContent,
        // notifThumbnail, notificationIcon, notiftitle, readIndicator), so only one name is
        // reported even when several views are missing.
        String missingId;
        View divider7 = itemView.findViewById(R.id.divider7);
        if (divider7 != null) {
            TextView notTime = (TextView) itemView.findViewById(R.id.notTime);
            if (notTime != null) {
                TextView notifContent = (TextView) itemView.findViewById(R.id.notifContent);
                if (notifContent != null) {
                    ImageView notifThumbnail = (ImageView) itemView.findViewById(R.id.notifThumbnail);
                    if (notifThumbnail != null) {
                        ImageView notificationIcon = (ImageView) itemView.findViewById(R.id.notificationIcon);
                        if (notificationIcon != null) {
                            TextView notifTitle = (TextView) itemView.findViewById(R.id.notiftitle);
                            if (notifTitle != null) {
                                View readIndicator = itemView.findViewById(R.id.readIndicator);
                                if (readIndicator != null) {

                                    // The layout root is cast to LinearLayout, so a different root
                                    // type fails here with a ClassCastException.
                                    itemBinding = new NotificationItemBinding((LinearLayout) itemView, divider7, notTime, notifContent, notifThumbnail, notificationIcon, notifTitle, readIndicator);

                                    return new NotificationViewHolder(itemBinding);
                                }
                                missingId = "readIndicator";
                            } else {
                                missingId = "notiftitle";
                            }
                        } else {
                            missingId = "notificationIcon";
                        }
                    } else {
                        missingId = "notifThumbnail";
                    }
                } else {
                    missingId = "notifContent";
                }
            } else {
                missingId = "notTime";
            }
        } else {
            missingId = "divider7";
        }
        // Reached only when a required view is absent; for example, a layout without notTime
        // produces "Missing required view with ID: notTime".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder o, int i) {
        NotificationViewHolder holder = (NotificationViewHolder) o;
        // The click listener below captures this item and this holder; rebinding the holder to
        // another position replaces the listener.
        final NotificationItem notification = notifications.get(i);

        holder.titleView.setText(notification.getTitle());
        holder.contentView.setText(notification.getContent());
        // getTime must hold epoch milliseconds as decimal text, or NumberFormatException is thrown
        // during binding; the span is measured against the current clock with one-second minimum
        // resolution.
        String timeAgo = DateUtils.getRelativeTimeSpanString(Long.parseLong(notification.getTime()), System.currentTimeMillis(), DateUtils.SECOND_IN_MILLIS).toString();
        holder.timeView.setText(timeAgo);
        // INVISIBLE rather than GONE keeps the dot's space, so read and unread rows line up.
        holder.readIndicator.setVisibility(notification.isRead() ? View.INVISIBLE : View.VISIBLE);
        String iconUrl = notification.getIcon();
        String thumbnailUrl = notification.getImage();
        // getIcon must not return null because isEmpty is called on it; an empty string skips the
        // image load.
        if (!iconUrl.isEmpty())
            c_2.c(holder.iconView.getContext()).a(iconUrl).a(holder.iconView);

        // The visibility is set in both branches because recycled holders may arrive with the
        // thumbnail hidden by an earlier item.
        if (thumbnailUrl.isEmpty()) {
            holder.imageView.setVisibility(View.GONE);
        } else {
            holder.imageView.setVisibility(View.VISIBLE);
            c_2.c(holder.imageView.getContext()).a(thumbnailUrl).a(holder.imageView);
        }

        holder.itemView.setOnClickListener(view -> {
            String time = notification.getTime();

            // The row is matched on the time column, so every row with the same time string is
            // updated; is_read is stored as the text "true".
            SQLiteOpenHelper notificationHelper = Neso.notificationHelper;
            SQLiteDatabase db = notificationHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("is_read", String.valueOf(true));
            String where = "time = ?";
            String[] wcs = new String[]{time};
            db.update("notification_table", values, where, wcs);
            // The in-memory flag is updated too, so the dot hides at once and later binds of this
            // item stay read without reloading the table.
            notification.setRead(true);
            holder.readIndicator.setVisibility(notification.isRead() ? View.INVISIBLE : View.VISIBLE);

            // perform action
            if (!notification.getIntent().isEmpty()) {

                if (notification.getIntent().equals("update")) {
                    // Opens the store listing in a new task that clears any existing task.
                    Intent playIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=org.example.app"));
                    playIntent.setFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(playIntent);
                } else if (notification.getIntent().contains("comments")) {


                    // Splits on the literal text "split"; for example "commentssplitphy_ch1_3"
                    // gives ["comments", "phy_ch1_3"], so cid is "phy_ch1_3".
                    String[] tempInstent = notification.getIntent().split("split");
                    String cid = tempInstent[1]; // cid

                    Fragment f;

                    try {
                        f = new LectureFragment();
                        Bundle bundle = new Bundle();

                        bundle.putString("cid", cid);
                        bundle.putBoolean("comments", true);
                        // From "phy_ch1_3", tapped is "phy_ch1" and selected is "2" (the third
                        // part minus one); fewer than three parts or a non-numeric third part
                        // throws and is caught below.
                        bundle.putString("tapped", cid.split("_")[0] + "_" + cid.split("_")[1]);

                        bundle.putString("selected", String.valueOf(Integer.parseInt(cid.split("_")[2]) - 1));
                        f.e(bundle);
                        Neso.appSetup.addFragmentToContainer(activity, f);
                    } catch (Exception e) {
                        // A malformed cid is only logged, so no screen opens.
                        e.printStackTrace();
                    }


                } else if (notification.getIntent().equalsIgnoreCase("supportchat")) {
                    Intent intent = new Intent(activity, ChatActivity.class);
                    activity.startActivity(intent);
                } else {
                    final String insent=notification.getIntent();
                    // The remaining intents are split on underscores: one, two or three parts are
                    // handled, and any other count (for example four parts) does nothing beyond
                    // marking the item read.
                    final String[] tempInstent = insent.split("_");
                    if (tempInstent.length == 2) {


                        // Two parts, for example "phy_ch1", load the document at Chapters/phy/ch1.
                        FirestoreOnceQuery.fetchSnapshotOnce(Neso.database.d("Chapters/" + tempInstent[0] + "/" + tempInstent[1])).whenLoaded(chapter -> {


                            // Load Basic Chapter Data
                            final CourseItem courseItem = new CourseItem();
                            courseItem.setId(tempInstent[0] + "_" + tempInstent[1]);
                            courseItem.setTitle(chapter.a("name").d().toString());
                            // The lecture count is fixed at "2" here rather than read from the
                            // document.
                            courseItem.setLeccount("2"); // default num of lec : 2
                            courseItem.setCost(String.valueOf(chapter.a("cost").d()));


                            //Load Chapter Thumbnail
                            FirestoreOnceQuery.fetchSnapshotOnce(Neso.database.d("Videos")
                                    .b()
                                    .c(tempInstent[0] + "_" + tempInstent[1] + "_00")
                                    .a(tempInstent[0] + "_" + tempInstent[1] + "_99")
                                    .b(1)).whenLoaded(querySnapshot -> {
                                // The Videos query is bounded by "phy_ch1_00" and "phy_ch1_99".
                                // For each returned document, the third underscore part of its c()
                                // string becomes the image URL, so the last result wins; with no
                                // results the URL stays unset.
                                for (a video : querySnapshot.b()) {
                                    String id = video.c();
                                    String[] parts = id.split("_");
                                    courseItem.setImgurl(parts[2]);
                                }

                                // Pushed only after both loads finish; the chapter travels to the
                                // fragment as Gson JSON under "chapInfo".
                                Fragment fragment = new ChapterFragment();
                                Bundle args = new Bundle();
                                args.putString("chapInfo", new Gson().toJson(courseItem));
                                fragment.e(args);
                                Neso.appSetup.pushFragment(fragment);
                            });
                        });
                    } else if (tempInstent.length == 1) {

                        // One part, for example "phy", opens SubjectFragment with a fixed subject
                        // label.
                        Bundle bundle = new Bundle();
                        bundle.putString("course", tempInstent[0]);
                        bundle.putString("subject", "NEW SUBJECT !");
                        Fragment f = new SubjectFragment();
                        f.e(bundle);
                        Neso.appSetup.pushFragment(f);
                    } else if (tempInstent.length == 3) {

                        // With three parts, "q" opens a quiz, "n" opens notes, and any other third
                        // part is taken as a lecture number.
                        if (tempInstent[2].equals("q")) {
                            FirestoreOnceQuery.fetchSnapshotOnce(Neso.database.d("QuizNames/" + tempInstent[0] + "/" + tempInstent[1])).whenLoaded(quizInfoRef -> {
                                // Reads from QuizNames/phy/ch1 for "phy_ch1_q"; quizId keeps the
                                // whole intent string.
                                String cost = FieldReader.readString(quizInfoRef, "/cost");
                                final QuizInfo quizInfo = new QuizInfo();
                                quizInfo.quizId = insent;
                                quizInfo.note = FieldReader.readString(quizInfoRef, "/tq");
                                quizInfo.level = FieldReader.readString(quizInfoRef, "/t");
                                quizInfo.title = cost;
                                quizInfo.category = FieldReader.readString(quizInfoRef, "/name");

                                // Cost is compared as text: only exactly "0" skips the
                                // subscription check, so values such as "0.0" still go through
                                // SubscriptionManager, keyed by the full intent.
                                if (cost.equals("0")) {
                                    openQuiz(quizInfo);
                                } else {
                                    SubscriptionManager manager = new SubscriptionManager(insent);
                                    manager.setExpiryCallback((expired, expiry) -> {
                                        if (expired) {
                                            // Open quiz
                                            openQuiz(quizInfo);
                                        } else {

                                            SubscriptionFragment subscriptionFragment = new SubscriptionFragment(activity);
                                            Neso.appSetup.presentFragment(subscriptionFragment);
                                        }
                                    });
                                }
                            });
                        } else if (tempInstent[2].equals("n")) {
                            String[] tempName = insent.split("_");
                            // For "phy_ch1_n", the document read is Notes/phy_ch1.
                            String collectionName = "Notes/" + tempName[0] + "_" + tempName[1];
                            FirestoreOnceQuery.fetchSnapshotOnce(Neso.database.d(collectionName))
                                    .whenLoaded(notesInfo -> {
                                        // String.valueOf turns a missing paid value into "null",
                                        // so only the exact value "free" opens the notes without a
                                        // subscription check.
                                        if (!String.valueOf(notesInfo.a("paid").d()).equals("free")) {
                                            SubscriptionManager manager = new SubscriptionManager(insent);
                                            manager.setExpiryCallback((expired, expiration) -> {
                                                if (expired) {
                                                    Fragment fragment = new NotesFragment();
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("id", insent);
                                                    fragment.e(bundle);
                                                    Neso.appSetup.pushFragment(fragment);
                                                } else {
                                                    SubscriptionFragment subscriptionFragment = new SubscriptionFragment(activity);
                                                    Neso.appSetup.presentFragment(subscriptionFragment);
                                                }
                                            });
                                        } else {
                                            Fragment fragment = new NotesFragment();
                                            Bundle bundle = new Bundle();
                                            bundle.putString("id", insent);
                                            fragment.e(bundle);
                                            Neso.appSetup.pushFragment(fragment);
                                        }
                                    });
                        } else {
                            // For "phy_ch1_4", lid is "phy_ch1" and the index passed is "3"; a
                            // non-numeric third part throws NumberFormatException on tap.
                            String lid = tempInstent[0] + "_" + tempInstent[1];
                            BottomNav.showLectureFragment(lid, Integer.toString(Integer.parseInt(tempInstent[2]) - 1));
                        }

                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Follows the shared list, so changes made by the caller show up on the next layout pass
        // once the adapter is notified.
        return notifications.size();
    }

    // Opens the quiz start dialog, or the quiz result screen once the user's attempt record is loaded
    public final void openQuiz(final QuizInfo quizInfo) {
        // When Neso.auth.f is null, the start dialog opens as a first attempt without looking up
        // any attempt record.
        if (Neso.auth.f == null) {
            Gson gson = new Gson();
            QuizStartDialog launchDialog = new QuizStartDialog();
            Bundle isRetest = new Bundle();
            isRetest.putBoolean("isRetest", false);
            isRetest.putString("quizInfo", gson.toJson(quizInfo));
            launchDialog.e(isRetest);
            Neso.appSetup.showDialogFragment(launchDialog);
            return;
        }
        // For example, a quizId of "phy_ch1_q" reads Users/<a()>/attemptedQuiz/phy_ch1_q.
        String location = "Users/" + Neso.auth.a() + "/attemptedQuiz/" + quizInfo.quizId;
        FirestoreOnceQuery.fetchSnapshotOnceOrError(Neso.database.d(location),
                task -> {
                    Gson gson = new Gson();
                    QuizStartDialog launchDialog = new QuizStartDialog();
                    Bundle isRetest = new Bundle();
                    isRetest.putBoolean("isRetest", false);
                    isRetest.putString("quizInfo", gson.toJson(quizInfo));
                    launchDialog.e(isRetest);
                    Neso.appSetup.showDialogFragment(launchDialog);
                }).whenLoaded(quizInfoRef -> {
                    // A loaded record sends the user to the result screen, with the quiz as JSON
                    // and the record's d() text under "analytic".
                    Gson gson = new Gson();
                    Fragment fragment = new QuizResultFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("quizInfo", gson.toJson(quizInfo));
                    bundle.putString("analytic", quizInfoRef.d().toString());
                    fragment.e(bundle);

                    Neso.appSetup.pushFragment(fragment);
                });
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter; it caches the
     * binding's views so binding needs no findViewById calls.
     */
    public class NotificationViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView, contentView, timeView;
        public ImageView imageView, iconView;
        public View readIndicator;


        public NotificationViewHolder(NotificationItemBinding binding) {
            // The binding root becomes itemView, which is the view that receives the click
            // listener.
            super(binding.getRoot());
            titleView = binding.notiftitle;
            contentView = binding.notifContent;
            timeView = binding.notTime;
            iconView = binding.notificationIcon;
            imageView = binding.notifThumbnail;
            readIndicator = binding.readIndicator;
        }
    }
}
