/*
 * Builds the downloads screen from the inflated views wrapped in a DownloadsBinding: it shows used
 * versus total space on the external storage volume, and lists each distinct course found in
 * offvideos_table through DownloadsAdapter. When the table has no rows, or when the adapter
 * reports that its last course was removed, showEmptyState(true) swaps the storage bar for an
 * empty-state panel. The back button and the hardware back key both call
 * Neso.appSetup.navigateBack, and the settings button pushes Setting_Fragment. The host's topBar
 * is hidden while the view is built and shown again in A().
 */
package app.account;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import d.i.m.r;

import java.util.ArrayList;
import java.util.Locale;

import app.binding.EmptyStateBinding;
import app.binding.DownloadsBinding;
import app.database.OffvideosDatabase;

import org.belvetec.Neso;
import org.belvetec.R;
import org.belvetec.ui.profile.Setting_Fragment;

public class DownloadsFragment extends Fragment {

    public DownloadsBinding binding;

    @Override
    public void A(){
        if(i() != null) {
            i().findViewById(R.id.topBar).setVisibility(View.VISIBLE);
        }
        E = true;
    }

    /**
     * Repeats the focus request and key listener from the end of onCreateView; the root must hold
     * focus for its OnKeyListener to receive the back key.
     */
    @Override
    public void E(){
        E = true;
        binding.root.setFocusableInTouchMode(true);
        binding.root.requestFocus();
        binding.root.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() != KeyEvent.ACTION_DOWN)
                return true;
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                Neso.appSetup.navigateBack();
                return true;
            }
            return false;
        });
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // An entering animation takes the 100 branch, and any other case with G present takes 0f;
        // returning null leaves the animation itself to the default fragment handling.
        if(G != null && enter)
            r.a(G, 100.0f);
        else if(G != null)
            r.a(G, 0f);
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_downloads, container, false);

        // Each required view is looked up, and a NullPointerException naming its ID is thrown if
        // it is absent, so a layout mismatch fails here rather than at first use.
        ScrollView scrollView = view.findViewById(R.id.dScrollView);
        if (scrollView == null)
            throw new NullPointerException("Missing required view with ID: dScrollView");
        ImageView backButton = view.findViewById(R.id.downloadBack);
        if (backButton == null)
            throw new NullPointerException("Missing required view with ID: downloadBack");
        View holderView = view.findViewById(R.id.downloadHolder);
        if (holderView == null)
            throw new NullPointerException("Missing required view with ID: downloadHolder");
        EmptyStateBinding holder = EmptyStateBinding.bind(holderView);
        ConstraintLayout topBar = view.findViewById(R.id.downloadTopBar);
        if (topBar == null)
            throw new NullPointerException("Missing required view with ID: downloadTopBar");
        RecyclerView recyclerView = view.findViewById(R.id.nestedDownloadRV);
        if (recyclerView == null)
            throw new NullPointerException("Missing required view with ID: nestedDownloadRV");
        ImageView settingsButton = view.findViewById(R.id.settingsDownload);
        if (settingsButton == null)
            throw new NullPointerException("Missing required view with ID: settingsDownload");
        ProgressBar storageProgress = view.findViewById(R.id.storageProgress);
        if (storageProgress == null)
            throw new NullPointerException("Missing required view with ID: storageProgress");
        LinearLayout storageStatus = view.findViewById(R.id.storageStatus);
        if (storageStatus == null)
            throw new NullPointerException("Missing required view with ID: storageStatus");
        TextView storageText = view.findViewById(R.id.storageText);
        if (storageText == null)
            throw new NullPointerException("Missing required view with ID: storageText");

        binding = new DownloadsBinding((ConstraintLayout) view, scrollView, backButton, holder, topBar, recyclerView,
                settingsButton, storageProgress, storageStatus, storageText);

        binding.backButton.setOnClickListener((v) -> {
            Neso.appSetup.navigateBack();
        });

        binding.settingsButton.setOnClickListener((v) -> {
            Neso.appSetup.pushFragment(new Setting_Fragment());
        });

        if(i() != null)
            i().findViewById(R.id.topBar).setVisibility(View.GONE);

        // Handle Storage details
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());

        long bytesTotal = stat.getTotalBytes();
        long bytesFree = stat.getFreeBytes();

        // The cast applies to the difference, so the division is done in float. For example, a 64
        // GB volume gives 65536 MB in total; with 16384 MB free, (65536 - 16384) / 65536 = 0.75,
        // which becomes progress 75.
        float percent_final = (float) (toMegabytes(bytesTotal) - toMegabytes(bytesFree)) / toMegabytes(bytesTotal);

        // Format text to show used space out of total space
        String used = formatSize(bytesTotal - bytesFree);
        String total = formatSize(bytesTotal);

        String status = used + " of " + total + " used";

        binding.storageProgress.setProgress((int) (percent_final * 100));
        binding.storageText.setText(status);

        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(l()));

        OffvideosDatabase db = new OffvideosDatabase(l());
        Cursor cursor = db.getWritableDatabase().rawQuery("SELECT DISTINCT course from offvideos_table", null);
        // list stays null when the query returns no rows, and that null, not an empty list, is
        // what selects the empty state below.
        ArrayList<String> list = null;

        if(cursor.getCount() != 0) {
            list = new ArrayList<>();
            while (cursor.moveToNext())
                list.add(cursor.getString(0));
            cursor.close();
        } else
            cursor.close();

        if(list != null) {
            // The lambda lets the adapter switch this screen to the empty state once removeCourse
            // has emptied its list.
            RecyclerView.Adapter adapter = new DownloadsAdapter(l(), list, () -> showEmptyState(true));
            binding.recyclerView.setAdapter(adapter);
            adapter.a_5.b();

            showEmptyState(false);
        } else
            showEmptyState(true);

        binding.root.setFocusableInTouchMode(true);
        binding.root.requestFocus();
        // Events other than ACTION_DOWN are consumed, so back acts once per press, on the down
        // event. Other keys on the down event return false and go on to other handlers.
        binding.root.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() != KeyEvent.ACTION_DOWN)
                return true;
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                Neso.appSetup.navigateBack();
                return true;
            }
            return false;
        });

        return binding.root;

    }

    /**
     * true shows the empty-state panel with its icon and text and hides the storage status; false
     * does the reverse, so exactly one of the two is visible after each call.
     */
    public final void showEmptyState(boolean b) {
        if(b){
            binding.holder.logo.setImageResource(R.drawable.ic_download_green);
            binding.holder.title.setText("Nothing here!");
            binding.holder.subtitle.setText("Downloaded lectures and \nchapters will appear here");
            binding.holder.root.setVisibility(View.VISIBLE);
            binding.storageStatus.setVisibility(View.GONE);
        } else {
            binding.storageStatus.setVisibility(View.VISIBLE);
            binding.holder.root.setVisibility(View.GONE);
        }
    }

    public final int toMegabytes(long bytes){
        double megabytes = (double) bytes / (1024*1024);
        return (int) megabytes;
    }

    /**
     * Divides by 1024 at least once, so the smallest unit is KB, then keeps dividing while the
     * value exceeds 1024. For 1,610,612,736 bytes: 1,572,864 KB, then 1536 MB, then 1.5, giving
     * "1.5 GB". The test is strictly greater, so exactly 1,048,576 bytes stops at "1024.0 KB". The
     * default locale decides the decimal separator.
     */
    public final String formatSize(long bytes) {
        String[] units = {" KB", " MB", " GB", " TB"};
        float size = bytes;
        int unit = -1;
        do {
            size /= 1024f;
            unit++;
        } while (size > 1024f);
        return String.format(Locale.getDefault(), "%.1f", size) + units[unit];
    }
}
