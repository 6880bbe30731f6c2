/*
 * Lets the user pick a download quality for one lecture or a whole playlist, stores the item in
 * the local offvideos_table, and makes sure ForegroundService is running. The constructor chosen
 * sets isPlaylist, which decides how onCreate reads the duration and which header section it
 * reveals. onCreate fills size estimates, preselects the quality saved under DOWNLOAD_QUALITY, and
 * routes the OK click to startDownload with the checked quality. startDownload can save that
 * quality as the new default, inserts the row, starts the service if it is not listed as running,
 * then dismisses and shows a toast.
 */
package app.dialogs;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import e.d.q;

import app.database.OffvideosDatabase;

import org.belvetec.Neso;
import org.belvetec.R;
import org.belvetec.Services.ForegroundService;

/**
 * Holds the item to download; isPlaylist picks which duration format and which header section
 * onCreate uses.
 */
public class DownloadDialog extends Dialog {

    public boolean isPlaylist;
    public Context context;
    public DownloadItem video;
    public String lectureCount;

    /**
     * Single-lecture form: dur is expected as "minutes:seconds", and lectureCount stays null.
     */
    public DownloadDialog(Context context, DownloadItem video) {
        super(context);
        this.context = context;
        this.video = video;
        isPlaylist = false;
    }

    /**
     * Playlist form: dur is expected as a whole number of seconds, and lectureCount is shown as
     * text in the playlist header.
     */
    public DownloadDialog(Context context, DownloadItem video, String lectureCount) {
        super(context);
        this.context = context;
        this.video = video;
        this.lectureCount = lectureCount;
        isPlaylist = true;
    }

    /**
     * Each label is the duration in seconds times a fixed per-quality factor, cut to an int; for
     * 600 s the 360 label gets 600 × 0.0275967 = 16.56, shown as "16 MB". It must run after
     * setContentView, because findViewById reads the inflated layout.
     */
    public final void updateSizeEstimates(int durationInSec) {
        TextView tv1080 = findViewById(R.id.tv1080);
        tv1080.setText((int) (durationInSec * 0.07202095) + " MB");
        TextView tv720 = findViewById(R.id.tv720);
        tv720.setText((int) (durationInSec * 0.0572228) + " MB");
        TextView tv540 = findViewById(R.id.tv540);
        tv540.setText((int) (durationInSec * 0.052057095) + " MB");
        TextView tv360 = findViewById(R.id.tv360);
        tv360.setText((int) (durationInSec * 0.0275967) + " MB");
        TextView tv240 = findViewById(R.id.tv240);
        tv240.setText((int) (durationInSec * 0.014363885) + " MB");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_download);
        TextView okButton = findViewById(R.id.okButton);
        // OK starts unclickable and is made clickable by the radio group's change listener below.
        okButton.setClickable(false);

        if (isPlaylist) {
            updateSizeEstimates(Integer.parseInt(video.dur));
        } else {
            // Example: "12:30" gives 12 × 60 + 30 = 750 seconds. A value with no colon throws
            // ArrayIndexOutOfBoundsException, and non-digits throw NumberFormatException.
            int duration = (Integer.parseInt(video.dur.split(":")[0]) * 60) + Integer.parseInt(video.dur.split(":")[1]);
            updateSizeEstimates(duration);
        }

        RadioGroup qualityGroup = findViewById(R.id.qualityRadioGroup);
        // Any change of the checked button re-enables OK, including the setChecked call for the
        // stored default further down, since the listener is registered first.
        qualityGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            okButton.setClickable(true);
        });

        if (isPlaylist) {
            ((TextView) findViewById(R.id.chapTitle)).setText(video.name);
            ((TextView) findViewById(R.id.lecCount)).setText(lectureCount);
            findViewById(R.id.playlist).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.lecture).setVisibility(View.VISIBLE);
        }

        // Stored index 0–3 maps to 1080, 720, 540 and 240. The fallback 4, or any other value,
        // matches no case and leaves every radio unchecked.
        int defaultQuality = Neso.preferences.getInt ("DOWNLOAD_QUALITY", 4);
        switch (defaultQuality) {
            case 0:
                ((RadioButton) findViewById(R.id.qualRadio1080)).setChecked(true);
                break;
            case 1:
                ((RadioButton) findViewById(R.id.qualRadio720)).setChecked(true);
                break;
            case 2:
                ((RadioButton) findViewById(R.id.qualRadio540)).setChecked(true);
                break;
            case 3:
                ((RadioButton) findViewById(R.id.qualRadio240)).setChecked(true);
                break;
        }

        okButton.setOnClickListener(v -> {
            // If no radio is checked the id is -1, no case matches and the click does nothing.
            switch (qualityGroup.getCheckedRadioButtonId()) {
                case R.id.qualRadio1080:
                    startDownload ("1080");
                    break;
                case R.id.qualRadio720:
                    startDownload ("720");
                    break;
                case R.id.qualRadio540:
                    startDownload ("540");
                    break;
                case R.id.qualRadio360:
                    startDownload ("360");
                    break;
                case R.id.qualRadio240:
                    startDownload ("240");
                    break;
            }
        });
        findViewById(R.id.cancelButton).setOnClickListener(v -> this.dismiss());
    }

    public final void startDownload(String quality) {
        CheckBox dfCheckBox = findViewById(R.id.checkBox);
        // This mapping must match the switch in onCreate. A 360 choice has no index, so it leaves
        // the stored default as it was.
        if (dfCheckBox.isChecked()) {
            if (quality.equals("1080")) {
                Neso.preferences.edit().putInt("DOWNLOAD_QUALITY", 0).apply();
            } else if (quality.equals("720")) {
                Neso.preferences.edit().putInt("DOWNLOAD_QUALITY", 1).apply();
            } else if (quality.equals("540")) {
                Neso.preferences.edit().putInt("DOWNLOAD_QUALITY", 2).apply();
            } else if (quality.equals("240")) {
                Neso.preferences.edit().putInt("DOWNLOAD_QUALITY", 3).apply();
            }
        }

        video.quality = quality;
        // A new helper is created on each call. The row copies every listed field of the item,
        // including the quality set just above.
        SQLiteOpenHelper databaseHelper = new OffvideosDatabase(context);
        ContentValues values = new ContentValues();
        values.put("id", video.id);
        values.put("name", video.name);
        values.put("dur", video.dur);
        values.put("course", video.course);
        values.put("quality", video.quality);
        values.put("paid", video.paid);
        values.put("status", video.status);
        values.put("lv", video.lv);
        values.put("imgURL", video.imgURL);
        boolean serviceAlreadyRunning = false;
        long result = databaseHelper.getWritableDatabase().insert("offvideos_table", null, values);
        // insert returns the new row id, or -1 on failure. Here -1 becomes 0, any row id from 0 up
        // becomes 1, and anything below -1 becomes -1.
        int insertState = (result < -1) ? -1 : (result == -1) ? 0 : 1;

        // check if service is running
        ActivityManager manager = (ActivityManager) q.b().getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            // Compares class names, so the start below is skipped when ForegroundService already
            // appears among the running services.
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (ForegroundService.class.getName().equals(service.service.getClassName())) {
                    serviceAlreadyRunning = true;
                    break;
                }
            }
        }

        if (!serviceAlreadyRunning) {
            Intent startIntent = new Intent(Neso.appContext, ForegroundService.class);
            startIntent.setAction("START");
            // From Android O on, a service that must run in the foreground is started with
            // startForegroundService; earlier versions use startService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(startIntent);
            } else {
                context.startService(startIntent);
            }
        }

        dismiss();
        Toast.makeText(context, "Download Initialized", Toast.LENGTH_SHORT).show();
    }
}
