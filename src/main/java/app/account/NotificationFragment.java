package app.account;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import d.i.m.r;

import java.util.ArrayList;

import app.binding.RecyclerContainerBinding;
import app.binding.EmptyStateBinding;
import app.model.NotificationItem;

import org.belvetec.Neso;
import org.belvetec.R;

/**
 * Lists stored notifications newest first and resets the "NESO.NOTIFICATION" counter when shown.
 */
public class NotificationFragment extends Fragment {
    public RecyclerContainerBinding binding;

    public NotificationAdapter adapter;
    public ArrayList<NotificationItem> notifications;

    @Override
    public void A() {
        E = true;


        int notification_count = Neso.preferences.getInt("NESO.NOTIFICATION", 0);

        // The counter is written only when it is nonzero, so a repeat visit causes no preference
        // write.
        if (notification_count != 0) {
            // set the notification count 0
            Neso.preferences.edit().putInt("NESO.NOTIFICATION", 0).apply();
        }

        if (i() != null) {
            i().findViewById(R.id.back).setVisibility(View.GONE);
            // INVISIBLE hides the badge but keeps its layout space, unlike back, which is removed
            // with GONE.
            i().findViewById(R.id.notif_badge_num).setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void E() {
        // Rebinding recomputes each row's relative time against the current clock.
        if (adapter != null)
            adapter.notifyDataSetChanged();

        E = true;

        // Focus is requested again because the key listener receives key events only while the
        // container holds focus.
        binding.containerLayout.setFocusableInTouchMode(true);
        binding.containerLayout.requestFocus();
        binding.containerLayout.setOnKeyListener(onKeyListener);

    }

    /**
     * This also runs after a non-empty load so that the header is hidden in that case.
     */
    public final void showEmptyState() {
        binding.sectionHeader.logo.setImageResource(R.drawable.ic_no_notification);
        binding.sectionHeader.title.setText("No notifications!");
        binding.sectionHeader.subtitle.setText("Get notified when a new \nlecture is uploaded");

        if (notifications.isEmpty())
            binding.sectionHeader.root.setVisibility(View.VISIBLE);
        else
            binding.sectionHeader.root.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View v = layoutInflater.inflate(R.layout.fragment_notification, viewGroup, false);

        String missingId;
        ImageView back = (ImageView) v.findViewById(R.id.notifback);
        if (back != null) {
            View placeHolder = v.findViewById(R.id.notificationPlaceHolder);
            if (placeHolder != null) {
                EmptyStateBinding emptyStateBinding = EmptyStateBinding.bind(placeHolder);
                RecyclerView notificationRv = (RecyclerView) v.findViewById(R.id.notificationRv);
                if (notificationRv != null) {
                    binding = new RecyclerContainerBinding((LinearLayout) v, back, emptyStateBinding, notificationRv);
                    if (i() != null) {
                        i().findViewById(R.id.topBar).setVisibility(View.GONE);
                    }

                    binding.headerIcon.setOnClickListener(view -> {
                        Neso.appSetup.navigateBack();
                    });

                    binding.containerLayout.setFocusableInTouchMode(true);
                    binding.containerLayout.requestFocus();
                    binding.containerLayout.setOnKeyListener(onKeyListener);

                    notifications = new ArrayList<>();
                    adapter = new NotificationAdapter(i(), notifications);
                    binding.sectionRecycler.setLayoutManager(new LinearLayoutManager(l()));
                    binding.sectionRecycler.setAdapter(adapter);
                    binding.sectionRecycler.setNestedScrollingEnabled(false);

                    Cursor mCursor = null;

                    SQLiteOpenHelper notificationHelper = Neso.notificationHelper;
                    // select * relies on the table's column order: time, title, content, is_read,
                    // image, icon, intent, matching indices 0 to 6 below.
                    String query = "select * from notification_table ORDER BY time DESC";
                    try {
                        mCursor = notificationHelper.getWritableDatabase().rawQuery(query, null);
                    } catch (Exception ignored) {
                    }


                    if (mCursor.getCount() == 0) {
                        showEmptyState();
                    } else {
                        try {
                            while (mCursor.moveToNext()) {
                                NotificationItem n = new NotificationItem();
                                n.setTime(mCursor.getString(0));
                                n.setTitle(mCursor.getString(1));
                                n.setContent(mCursor.getString(2));
                                // Only the text "true", as written by the adapter's click handler,
                                // reads as read. Anything else, including null, reads as unread.
                                n.setRead(Boolean.parseBoolean(mCursor.getString(3)));
                                n.setImage(mCursor.getString(4));
                                n.setIcon(mCursor.getString(5));
                                n.setIntent(mCursor.getString(6));
                                notifications.add(n);
                            }
                            showEmptyState();
                            // Items were added after the adapter was attached, so the recycler has
                            // to be told the data changed.
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    return binding.containerLayout;
                }
                missingId = "notificationRv";
            } else {
                missingId = "notificationPlaceHolder";
            }
        } else {
            missingId = "notifback";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private View.OnKeyListener onKeyListener = (view, keyCode, keyEvent) -> {
        // Every event other than a key-down is consumed. On key-down only the back key is handled,
        // and other keys pass on.
        if (keyEvent.getAction() != KeyEvent.ACTION_DOWN)
            return true;

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Neso.appSetup.navigateBack();
            return true;
        }

        return false;
    };

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // G gets 100 on enter and 0 otherwise. Returning null leaves the default transition in
        // place.
        if (G != null && enter) {
            r.a(G, 100.0F);
        } else if (G != null) {
            r.a(G, 0.0F);
        }
        return null;
    }
}
