/*
 * Builds a settings screen from the fragment_settings layout and keeps each control in step with a
 * key in Neso.preferences, shows choice dialogs for play quality, download quality and speed, and
 * offers clearing of stored notifications and downloaded files. The view-creating
 * a(LayoutInflater, ViewGroup, Bundle) fills binding, which E() then reads, so binding must be set
 * before E() runs. Arguments from newInstance decide whether the download rows are shown.
 * downloadedSize is computed once while the view is built and is read again when the
 * clear-downloads button is pressed.
 */
package org.belvetec.ui.profile;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import d.b.k.g_2;
import d.b.k.j_2;
import d.i.m.r;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.Objects;

import app.comments.TermsDialog;
import app.comments.QualityDialog;
import app.comments.QualitySheet;
import app.core.binding.SettingsBinding;
import app.database.OffvideosDatabase;

import org.belvetec.Neso;
import org.belvetec.R;

public class Setting_Fragment extends Fragment {

    /**
     * Set once in the view-creating method from views that are all checked non-null there; every
     * listener below reads views through it.
     */
    public SettingsBinding binding;
    /**
     * Preference key strings used with Neso.preferences; changing one makes previously saved
     * values unreadable under the new key.
     */
    public String notificationKey = "NOTIFICATION";
    public String darkUiKey = "dark_ui_switch_key";
    public String videoQualityKey = "VIDEO_QUALITY";
    public String downloadQualityKey = "DOWNLOAD_QUALITY";
    public String videoSpeedKey = "VIDEO_SPEED";
    public String downloadOverWifiKey = "DOWNLOAD_OVER_WIFI";
    /**
     * Total bytes counted under the app's files directory when the view was built; the
     * clear-downloads button shows a "No downloads !" toast instead of a dialog while it is 0.
     */
    public long downloadedSize = 0L;

    /**
     * With mode 0 no arguments are attached, so the view-creating method finds a null bundle and
     * treats the user as signed out; for example, newInstance(0, true, true) still hides the
     * download rows.
     */
    public static Setting_Fragment newInstance(int mode, boolean isDarkModeChecked, boolean signedIn_userKey) {
        Setting_Fragment spf = new Setting_Fragment();

        if (mode == 0) {
            return spf;
        } else {
            Bundle args = new Bundle();
            args.putInt("mode", mode);
            args.putBoolean("signedIn_userKey", signedIn_userKey);
            args.putBoolean("isDarkModeSwitch", isDarkModeChecked);
            spf.e(args);
            return spf;
        }
    }

    /**
     * Sets E and, when i() returns non-null, shows its nav_view again, undoing the hiding done in
     * E().
     */
    @Override
    public void A() {
        E = true;
        if (i() != null) i().findViewById(R.id.nav_view).setVisibility(View.VISIBLE);
    }

    /**
     * Repeats the back-key setup from the view-creating method and hides topBar and nav_view on
     * i(); needs binding to be non-null already.
     */
    @Override
    public void E() {
        E = true;
        binding.rootView.setFocusableInTouchMode(true);
        binding.rootView.requestFocus();
        binding.rootView.setOnKeyListener((v, keyCode, keyEvent) -> {

            // Every non-ACTION_DOWN event is consumed, so key-up events never reach other
            // handlers; back pops on the down event only, and other keys return false.
            if (keyEvent.getAction() != KeyEvent.ACTION_DOWN)
                return true;

            if (keyCode == KeyEvent.KEYCODE_BACK) {
                Neso.appSetup.popFragment();
                return true;
            }

            return false;
        });
        if (i() != null) {
            i().findViewById(R.id.topBar).setVisibility(View.GONE);
            i().findViewById(R.id.nav_view).setVisibility(View.GONE);
        }
    }

    @Override
    public void G() {
        E = true;
        if (i() != null) i().findViewById(R.id.nav_view).setVisibility(View.VISIBLE);
    }

    /**
     * Passes 100 to r.a on entry and 0 otherwise for the fragment's view G, skipping the call when
     * G is null; returning null supplies no custom animation.
     */
    @Override
    public Animation a(int transit, boolean enter, int nextAnim) {
        View sf = G;
        if (sf != null && enter) {
            r.a(sf, 100.0F);
        } else if (sf != null) {
            r.a(sf, 0.0F);
        }

        return null;
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_settings, container, false);

        // Every view of the layout is required
        LinearLayout clearDownload = root.findViewById(R.id.clearDownload);
        TextView clearDownloadDisplay = root.findViewById(R.id.clearDownloadDisplay);
        LinearLayout clearNotification = root.findViewById(R.id.clearNotification);
        Switch darkUi = root.findViewById(R.id.darkUi);
        LinearLayout downloadQuality = root.findViewById(R.id.downloadQuality);
        TextView downloadQualityDisplay = root.findViewById(R.id.download_quality_display);
        Switch downloadWifi = root.findViewById(R.id.download_wifi);
        Switch notificationToggle = root.findViewById(R.id.notification_toggle);
        LinearLayout playQuality = root.findViewById(R.id.playQuality);
        ImageView setBack = root.findViewById(R.id.set_back);
        View setDivider = root.findViewById(R.id.setDivider);
        ScrollView setList = root.findViewById(R.id.set_list);
        LinearLayout settingstopBar = root.findViewById(R.id.settingstopBar);
        LinearLayout terms = root.findViewById(R.id.terms);
        LinearLayout version = root.findViewById(R.id.version);
        TextView versionNo = root.findViewById(R.id.versionNo);
        TextView videoQualityDisplay = root.findViewById(R.id.video_quality_display);
        LinearLayout videoSpeed = root.findViewById(R.id.video_speed);
        TextView videoSpeedDisplay = root.findViewById(R.id.video_speed_display);
        LinearLayout wifiDownload = root.findViewById(R.id.wifiDownload);

        // Only the first missing view, in this order, is named in the exception, so a layout
        // lacking several ids reports just one per run.
        String missingId = null;
        if (clearDownload == null) missingId = "clearDownload";
        else if (clearDownloadDisplay == null) missingId = "clearDownloadDisplay";
        else if (clearNotification == null) missingId = "clearNotification";
        else if (darkUi == null) missingId = "darkUi";
        else if (downloadQuality == null) missingId = "downloadQuality";
        else if (downloadQualityDisplay == null) missingId = "downloadQualityDisplay";
        else if (downloadWifi == null) missingId = "downloadWifi";
        else if (notificationToggle == null) missingId = "notificationToggle";
        else if (playQuality == null) missingId = "playQuality";
        else if (setBack == null) missingId = "setBack";
        else if (setDivider == null) missingId = "setDivider";
        else if (setList == null) missingId = "setList";
        else if (settingstopBar == null) missingId = "settingstopBar";
        else if (terms == null) missingId = "terms";
        else if (version == null) missingId = "version";
        else if (versionNo == null) missingId = "versionNo";
        else if (videoQualityDisplay == null) missingId = "videoQualityDisplay";
        else if (videoSpeed == null) missingId = "videoSpeed";
        else if (videoSpeedDisplay == null) missingId = "videoSpeedDisplay";
        else if (wifiDownload == null) missingId = "wifiDownload";
        if (missingId != null) {
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        binding = new SettingsBinding((ConstraintLayout) root, clearDownload, clearDownloadDisplay,
                clearNotification, darkUi, downloadQuality, downloadQualityDisplay, downloadWifi,
                notificationToggle, playQuality, setBack, setDivider, setList, settingstopBar, terms,
                version, versionNo, videoQualityDisplay, videoSpeed, videoSpeedDisplay, wifiDownload);

        // The on-screen back arrow and the hardware back key both call popFragment.
        binding.setBack.setOnClickListener(v -> Neso.appSetup.popFragment());

        // Handling back button
        binding.rootView.setFocusableInTouchMode(true);
        binding.rootView.requestFocus();
        binding.rootView.setOnKeyListener((v1, keyCode, keyEvent) -> {

            if (keyEvent.getAction() != KeyEvent.ACTION_DOWN)
                return true;

            if (keyCode == KeyEvent.KEYCODE_BACK) {
                Neso.appSetup.popFragment();
                return true;
            }

            return false;
        });


        // Hiding features in case of user not logged in
        Bundle args = f;
        boolean signedIn_userKey = false;
        if (args != null) {
            signedIn_userKey = args.getBoolean("signedIn_userKey");
        }

        if (!signedIn_userKey) {
            binding.downloadQuality.setVisibility(View.GONE);
            binding.wifiDownload.setVisibility(View.GONE);
            binding.clearDownload.setVisibility(View.GONE);
        }

        // The notification switch defaults to on when the key has never been written.
        binding.notificationToggle.setChecked(Neso.preferences.getBoolean(notificationKey, true));
        binding.notificationToggle.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                Neso.preferences.edit().putBoolean(notificationKey, true).apply();
            } else {
                Neso.preferences.edit().putBoolean(notificationKey, false).apply();
            }
        });

        binding.clearNotification.setOnClickListener(view -> {
            g_2.a builder = new e.g.b.e.z.b(l());
            // Cancelable, title, message, then the negative and positive buttons
            AlertController.b params = builder.a_5;
            params.m = true;
            params.f = "Clear notifications?";
            params.h = "All the notifications will get cleared from your account.";
            params.k = "Cancel";
            params.l = (dialog, id) -> dialog.dismiss();
            params.i = "Accept";
            // Reads every row newest first and deletes each one by matching its time column
            // against the row's first column, then closes the dialog.
            params.j = (dialog, i) -> {
                SQLiteDatabase db = Neso.notificationHelper.getWritableDatabase();
                Cursor cursor = null;
                try {
                    cursor = db.rawQuery("select * from notification_table ORDER BY time DESC",
                            null);
                } catch (Exception e) {
                }
                while (cursor.moveToNext()) {
                    db.delete("notification_table", "time = ?", new String[]{cursor.getString(0)});
                }
                dialog.dismiss();
            };
            builder.b();
        });

        // The switch reflects whether j_2.a_5 is 2; it is set before the listener is attached, so
        // this initial setChecked does not trigger the listener.
        if (j_2.a_5 == 2) {
            binding.darkUi.setChecked(true);
        } else {
            binding.darkUi.setChecked(false);
        }

        binding.darkUi.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // j_2.c is called only when the switch state differs from the current j_2.a_5 (2 when
            // checked, 1 when unchecked), so a repeat state causes no call.
            if (isChecked && j_2.a_5 != 2) {
                Neso.preferences.edit().putBoolean(darkUiKey, true).apply();
                j_2.c(2);
            } else if (!isChecked && j_2.a_5 != 1) {
                Neso.preferences.edit().putBoolean(darkUiKey, true).apply();
                j_2.c(1);
            }
        });

        // Wi-Fi-only download defaults to off when unset.
        binding.downloadWifi.setChecked(Neso.preferences.getBoolean(downloadOverWifiKey, false));
        binding.downloadWifi.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                Neso.preferences.edit().putBoolean(downloadOverWifiKey, true).apply();
            } else {
                Neso.preferences.edit().putBoolean(downloadOverWifiKey, false).apply();
            }
        });

        // Saved quality values are indexes into this array, so its order must match the indexes
        // QualityDialog returns; the default 4 shows "Auto".
        String text[] = new String[]{"1080p", "540p", "360p", "240p", "Auto"};
        binding.videoQualityDisplay.setText(text[Neso.preferences.getInt(videoQualityKey, 4)]);
        binding.playQuality.setOnClickListener(view -> {
            // The dialog gets the saved index as its starting choice; on a pick, the new index is
            // saved and the label is updated from the same array.
            QualityDialog vqd = new QualityDialog(index -> {
                Neso.preferences.edit().putInt(videoQualityKey, index).apply();
                binding.videoQualityDisplay.setText(text[index]);
            }, Neso.preferences.getInt(videoQualityKey, 4), 0);
            Neso.appSetup.showDialogFragment(vqd);
        });


        // Download quality shares the label array and default with play quality but is saved under
        // its own key.
        binding.downloadQualityDisplay.setText(text[Neso.preferences.getInt(downloadQualityKey, 4)]);
        binding.downloadQuality.setOnClickListener(view -> {
            QualityDialog vqd = new QualityDialog(index -> {
                Neso.preferences.edit().putInt(downloadQualityKey, index).apply();
                binding.downloadQualityDisplay.setText(text[index]);
            }, Neso.preferences.getInt(downloadQualityKey, 4), 0);
            Neso.appSetup.showDialogFragment(vqd);
        });


        // Speed is also stored as an index; the default 1 shows "1.0x", and a saved 5 would show
        // "2.0x".
        String speedText[] = new String[]{"0.75x", "1.0x", "1.25x", "1.5x", "1.75x", "2.0x"};
        binding.videoSpeedDisplay.setText(speedText[Neso.preferences.getInt(videoSpeedKey, 1)]);
        binding.videoSpeed.setOnClickListener(view -> {
            QualitySheet vss = new QualitySheet(index -> {
                Neso.preferences.edit().putInt(videoSpeedKey, index).apply();
                binding.videoSpeedDisplay.setText(speedText[index]);
            }, Neso.preferences.getInt(videoSpeedKey, 1));
            // Unlike the quality choices, the speed sheet is shown through its own a(k(), "speed")
            // call rather than through Neso.appSetup.
            vss.a(k(), "speed");
        });


        // Sums the lengths of entries directly in the files directory plus each entry one level
        // inside its subdirectories; for example, a 2048-byte file and a folder holding a
        // 1024-byte file total 3072.
        File padre = new File(Neso.appContext.getFilesDir() + "");
        downloadedSize = 0;
        if (padre.exists()) {
            try {
                for (File child : Objects.requireNonNull(padre.listFiles())) {
                    long port = 0;
                    if (child.exists()) {
                        if (child.isDirectory()) {
                            for (File g : Objects.requireNonNull(child.listFiles()))
                                port += g.length();
                        } else port += child.length();
                    }
                    downloadedSize = downloadedSize + port;
                }
            } catch (Exception e) {
                // A null directory listing makes requireNonNull throw; the exception is logged,
                // and the size counted before it is still shown.
                Log.d("asdf", "sizeCheck " + e.getMessage());
            }
            binding.clearDownloadDisplay.setText(formatSize(downloadedSize));
        } else binding.clearDownloadDisplay.setText(formatSize(0));

        binding.clearDownload.setOnClickListener(view -> {
            // padre and downloadedSize are captured from view creation, so files added after that
            // are not seen until the view is built again.
            if (!padre.exists() || downloadedSize == 0) {
                Toast.makeText(l(), "No downloads !", Toast.LENGTH_SHORT).show();
                return;
            }

            g_2.a alert = new e.g.b.e.z.b(l());
            AlertController.b params = alert.a_5;
            params.m = true;
            params.f = "Clear downloads ?";
            params.h = "All offline Videos will be deleted.";

            params.k = "cancel";
            params.l = (dialog, id) -> {
                // User cancelled the dialog
                dialog.dismiss();
            };

            params.i = "clear";
            params.j = (dialog, id) -> {
                if (padre.exists()) {
                    try {
                        OffvideosDatabase offVideoDH = new OffvideosDatabase(Neso.appContext);
                        SQLiteDatabase db = offVideoDH.getWritableDatabase();
                        // The offline-video table is dropped and recreated empty with its full
                        // column list before the files are removed, so the list is cleared even if
                        // file deletion later stops part way.
                        db.execSQL("DROP TABLE IF EXISTS offvideos_table");
                        db.execSQL("create table offvideos_table (serial INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT UNIQUE, name TEXT, dur TEXT, course TEXT, quality TEXT, paid TEXT, status TEXT, lv TEXT)");
                        // Deletes the files directory itself along with its contents; the toast
                        // and the "0 Mb" label appear only if no IOException escapes.
                        deleteRecursively(padre);
                        Toast.makeText(l(), "All downloads Cleared", Toast.LENGTH_SHORT).show();
                        binding.clearDownloadDisplay.setText("0 Mb");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                dialog.dismiss();
            };

            alert.b();
        });


        binding.terms.setOnClickListener(view -> {
            TermsDialog td = new TermsDialog();
            Bundle bundle = new Bundle();
            // TermsDialog receives its mode through the arguments bundle, the same way this
            // fragment receives its own.
            bundle.putInt("mode", 378);
            td.e(bundle);
            Neso.appSetup.showDialogFragment(td);
        });

        binding.versionNo.setText("version 3.2.6");

        return binding.rootView;
    }

    /**
     * Deletes children depth-first and then removes a directory only if list() reports it empty
     * afterwards; a directory whose list() returns null makes requireNonNull throw a
     * NullPointerException.
     */
    public final void deleteRecursively(File fileOrDirectory) throws IOException {
        if (fileOrDirectory.isDirectory()) {
            if (Objects.requireNonNull(fileOrDirectory.list()).length == 0) fileOrDirectory.delete();
            else {
                for (File child : Objects.requireNonNull(fileOrDirectory.listFiles())) {
                    deleteRecursively(child);
                }
                if (Objects.requireNonNull(fileOrDirectory.list()).length == 0)
                    fileOrDirectory.delete();
            }
        } else {
            fileOrDirectory.delete();
        }
    }

    /**
     * Divides by 1024 at least once, then again while the value is above 1024, choosing the unit
     * by the number of divisions: 1536 gives "1.5 KB", 5000000 gives 4882.8 then 4.77, shown as
     * "4.8 MB", and 0 gives "0.0 KB".
     */
    public final String formatSize(long sizeReceived) {
        double size = sizeReceived;
        String[] s = {" KB", " MB", " GB", " TB"};
        int count = -1;
        do {
            size = size / 1024L;
            count++;
        } while (size > 1024L);
        // The number is formatted with the device locale, so the decimal separator may be a comma.
        return String.format(Locale.getDefault(), "%.1f", (float) size) + s[count];
    }

}
