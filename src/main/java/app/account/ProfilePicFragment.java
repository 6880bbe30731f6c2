/*
 * Shows a profile chooser with the signed-in account's email and name, and lets the user pick a
 * square cropped picture. The picture is uploaded, and where it is stored is saved. The "mode"
 * argument read in b(Bundle) controls the flow. Mode 0 sends back navigation and the name dialog
 * through Neso.appSetup, while other modes call a(false, false) and nameChange.a(p(),
 * "NAME_CHANGE") instead. A cropped image comes back through a(int, int, Intent) under request
 * code 203. It is then displayed, used as the fourth bottom-navigation icon, uploaded by
 * uploadBitmap, and cached in Neso.preferences as a URI and as Base64 bytes. The top bar is hidden
 * while the view is built and shown again in A(), but only under a BottomNav host.
 */
package app.account;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

import d.b.k.g_2;
import d.o.d.c_2;

import e.g.b.d.n.l_2;
import e.g.d.g0.k0;
import e.g.d.p.k0.v0;
import e.k.a.a.f_2;

import java.io.ByteArrayOutputStream;
import java.util.Objects;

import app.binding.ProfileChooserBinding;
import app.callbacks.ValueCallback;

import org.belvetec.BottomNav;
import org.belvetec.Neso;
import org.belvetec.R;
import org.belvetec.onboarding.ActivityOnboarding;

public class ProfilePicFragment extends c_2 {

    /**
     * Stays 0 unless the arguments carry "mode"; Bundle.getInt also returns 0 when the key is
     * missing.
     */
    public int mode = 0;

    /**
     * Used only when mode is 378; every other mode passes 0 as the theme.
     */
    public int theme = R.style.FullscreenTheme_dialog;

    public ProfileChooserBinding binding;

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Hidden here and made visible again in A().
        if(i() != null && i().findViewById(R.id.topBar)!=null)
            i().findViewById(R.id.topBar).setVisibility(View.GONE);

        View root = inflater.inflate(R.layout.fragment_profile_pic_chooser, container, false);

        // The eight required views are checked in order, and the first missing ID throws a
        // NullPointerException that names it.
        ImageView addProfilePic = (ImageView) root.findViewById(R.id.addProfilePic);
        if(addProfilePic != null) {
            ImageView backprofile = (ImageView) root.findViewById(R.id.backprofile);
            if(backprofile != null) {
                TextView profileEmail = (TextView) root.findViewById(R.id.profile_email);
                if(profileEmail != null) {
                    FrameLayout profileHolder = (FrameLayout) root.findViewById(R.id.profileHolder);
                    if(profileHolder != null) {
                        TextView profileName = (TextView) root.findViewById(R.id.profileName);
                        if(profileName != null) {
                            MaterialButton profileNext = (MaterialButton) root.findViewById(R.id.profileNext);
                            if(profileNext != null) {
                                ImageView profilePic = (ImageView) root.findViewById(R.id.profilePic);
                                if(profilePic != null) {
                                    CardView profilePicContainer = (CardView) root.findViewById(R.id.profilePicContainer);
                                    if(profilePicContainer != null) {
                                        binding = new ProfileChooserBinding((LinearLayout) root, addProfilePic, backprofile,profileEmail,profileHolder,profileName,profileNext,profilePic,profilePicContainer);
                                    } else {
                                        throw new NullPointerException("Missing required view with ID: ".concat("profilePicContainer"));
                                    }
                                } else {
                                    throw new NullPointerException("Missing required view with ID: ".concat("profilePic"));
                                }
                            } else {
                                throw new NullPointerException("Missing required view with ID: ".concat("profileNext"));
                            }
                        } else {
                            throw new NullPointerException("Missing required view with ID: ".concat("profileName"));
                        }
                    } else {
                        throw new NullPointerException("Missing required view with ID: ".concat("profileHolder"));
                    }
                } else {
                    throw new NullPointerException("Missing required view with ID: ".concat("profileEmail"));
                }
            } else {
                throw new NullPointerException("Missing required view with ID: ".concat("backprofile"));
            }
        } else {
            throw new NullPointerException("Missing required view with ID: ".concat("addProfilePic"));
        }

        {

            // With no Neso.auth.f, both the email and name views keep their layout text and no
            // name click handler is attached.
            if (Neso.auth.f != null) {
                // The email view shows b.f when it is non-empty and falls back to b.g otherwise.
                if (((v0) Neso.auth.f).b.f != null && !((v0) Neso.auth.f).b.f.isEmpty()) {
                    binding.profileEmail.setText(((v0) Neso.auth.f).b.f);
                } else {
                    binding.profileEmail.setText(((v0) Neso.auth.f).b.g);
                }

                if(((v0) Neso.auth.f).b.c != null && !((v0) Neso.auth.f).b.c.isEmpty()) {
                    binding.profileName.setText(((v0) Neso.auth.f).b.c);
                }
                else
                {
                    // Only a missing or empty name makes the name view clickable; an existing name
                    // cannot be changed from here.
                    binding.profileName.setText("Add User name");
                    binding.profileName.setOnClickListener(v -> {
                        if(l() != null)
                        {
                            l();
                            // The dialog's callback writes the returned string straight into the
                            // name view; nothing here stores it anywhere else.
                            ValueCallback<String> callBackName = student -> binding.profileName.setText(student);
                            c_2 nameChange = new AccountDialogFragment("name", callBackName);
                            if (mode == 0) {
                                Neso.appSetup.showDialogFragment(nameChange);
                            } else {
                                nameChange.a(p(), "NAME_CHANGE");
                            }
                        }
                    });
                }
            }

            binding.addProfilePic.setOnClickListener(v -> {
                // The crop is locked to a 1:1 ratio through m and n, and the options go into the
                // bundle under "CROP_IMAGE_EXTRA_OPTIONS" together with a null source.
                f_2 options = new f_2();
                options.d = CropImageView.d_2.ON;
                options.D = "Select";
                options.U = "Done";
                options.m = 1;
                options.n = 1;
                options.l = true;
                options.I = 400;
                options.J = 400;
                options.K = CropImageView.j_2.RESIZE_INSIDE;
                // Throws if l() is null when the tap happens, before any intent is built.
                Context context = Objects.requireNonNull(l());
                options.a();
                Intent intent = new Intent();
                intent.setClass(context, CropImageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", null);
                bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
                intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
                // Request code 203 is the value a(int, int, Intent) checks to tell that this
                // result belongs to the crop.
                startActivityForResult(intent, 203);
            });

            binding.backProfile.setOnClickListener(v -> {
                if (mode == 0)
                    Neso.appSetup.navigateBack();
                else
                    a(false, false);
            });

            // The order is: a(false, false) first, then M() on every c_2 among p().i(), then the
            // welcome dialog, which is built only while i() is non-null.
            binding.profileNext.setOnClickListener(v -> {
                this.a(false, false);
                for (Fragment fragment: p().i()
                ) {
                    if (fragment instanceof c_2)
                        ((c_2) fragment).M();
                }
                if (i() != null) {
                    g_2.a alertDialogBuilder = new e.g.b.e.z.b(i());
                    AlertController.b params = alertDialogBuilder.a_5;
                    params.f = "Welcome";
                    params.h = "Thanks for signing up. Hope you enjoy learning with us. ";
                    params.i = "DONE";
                    // The DONE button only dismisses the dialog; onSignUpCompleted runs from the o
                    // callback set below.
                    params.j = (dialog, id) -> dialog.dismiss();
                    // The host is captured when the dialog is built, so only an ActivityOnboarding
                    // host gets its onSignUpCompleted() call.
                    final Activity host = i();
                    alertDialogBuilder.a_5.o = dialog -> {
                        if (host instanceof ActivityOnboarding) {
                            ((ActivityOnboarding) host).onSignUpCompleted();
                        }
                    };
                    // b() is called only after all fields of a_5 have been filled in.
                    alertDialogBuilder.b();
                }
            });
        }
        return binding.rootView;
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        Bundle args = this.f;
        if (args != null) {
            // A missing "mode" key gives 0, which keeps the navigation-based flow.
            mode = args.getInt("mode");
            // mode 378 shows the chooser with the full-screen dialog theme
            a(0, (mode == 378) ? theme : 0);
        }
    }

    @Override
    public Dialog f(Bundle savedInstanceState) {
        Dialog dialog = super.f(savedInstanceState);
        // A null window skips both the animation and the fullscreen-flag change without any error.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        return dialog;
    }

    /**
     * get a byte array of the Image and upload it
     * @param bitmap bitmap of the selected image
     */
    public final void uploadBitmap(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // JPEG at quality 100 keeps the most detail; these same bytes are both uploaded and cached
        // below.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        // Get the bitmap as JPEG bytes
        byte[] data = byteArrayOutputStream.toByteArray();

        // The dialog cannot be closed by tapping outside it, and it is hidden only in the
        // download-URL callback below.
        final ProgressDialog loadingMsg = new ProgressDialog(l());
        loadingMsg.setMessage("Loading..");
        loadingMsg.setCanceledOnTouchOutside(false);
        loadingMsg.show();

        // Create a storage reference from our app and upload the bytes
        k0 uploadTask = e.g.d.g0.d_2.c().b().a("userProfilePics/" + Neso.auth.a() + ".jpg").a(data);

        // Only after the upload succeeds is the download URI fetched; its string is written to
        // "Users/" + Neso.auth.a() + "/imgURL", and then the loading dialog is hidden.
        uploadTask.a_6(taskSnapshot -> uploadTask.h().a().a(l_2.a, task -> {
            Uri downloadUrl = task;
            Neso.database
                    .d("Users/" + Neso.auth.a() + "/imgURL")
                    .a((Object) downloadUrl.toString());
            loadingMsg.hide();
        }));

        // The cache is written straight away, without waiting for the upload; Base64.DEFAULT
        // breaks the encoded text into lines.
        String encodedImage = Base64.encodeToString(data, Base64.DEFAULT);
        Neso.preferences.edit().putString("image_data", encodedImage).apply();
    }

    @Override
    public void a(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 203) {
            // result is null when no intent comes back.
            CropImageView.b result = intent != null ? (e.k.a.a.d_2) intent.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT") : null;
            if (resultCode == Activity.RESULT_OK) {
                Uri resultUri = result.d;
                try {
                    // The placeholder holder is swapped for the picture container before the image
                    // is loaded into profilePic.
                    binding.profileHolder.setVisibility(View.GONE);
                    binding.profilePicContainer.setVisibility(View.VISIBLE);
                    e.b.a.c_2.c(l()).a(resultUri).a_6(e.b.a.s.e_2.i()).a(binding.profilePic);
                    // The full bitmap is read again from the content resolver, so the icon and the
                    // upload use the cropped file rather than the view's rendering.
                    Bitmap bitmap = BitmapFactory.decodeStream(l().getContentResolver().openInputStream(resultUri));
                    d.i.g.k.b dUserDrawable = c.a.b.b.a.a(q(), bitmap);
                    dUserDrawable.a(true);
                    uploadBitmap(bitmap);
                    if (i() != null) {
                        BottomNavigationView navView = i().findViewById(R.id.nav_view);
                        // getItem(3) is the fourth menu entry; a menu with fewer entries throws
                        // here, and the catch below swallows it.
                        navView.getMenu().getItem(3).setIcon(dUserDrawable);
                    }
                    // Any exception thrown earlier in this block skips this save and every later
                    // step, without any message.
                    Neso.preferences.edit().putString("userIMG", resultUri.toString()).apply();
                } catch (Exception ignored) {
                }
            } else if (resultCode == 204) {
                Exception error = result.e;
            }
        }
    }

    @Override
    public void A() {
        E = true;
        // The top bar comes back only when the host is a BottomNav, which undoes the hiding done
        // in a(LayoutInflater, ViewGroup, Bundle).
        if(i() instanceof BottomNav)
            if(i() != null && i().findViewById(R.id.topBar)!=null)
                i().findViewById(R.id.topBar).setVisibility(View.VISIBLE);
    }
}
