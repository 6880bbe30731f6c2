/*
 * Receives a loaded image as a Glide target. onResourceReady shows the bitmap in the owner's
 * profile image view, builds a rounded drawable from it and hands that drawable's bitmap to
 * owner.uploadProfilePicture. The two empty overrides ignore the other callbacks.
 */
package app.account;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;

import c.a.b.b.a;

import com.bumptech.glide.request.transition.Transition;

import e.b.a.s.h.c_2;

/**
 * Shows the loaded bitmap in the profile image view and passes its rounded
 * version to the AccountFragment
 */
public class BitmapTarget extends c_2 {
    public final AccountFragment owner;

    public BitmapTarget(AccountFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onResourceReady(Object resource, Transition glideAnimation) {
        // The cast assumes the request was built to load a Bitmap.
        final Bitmap loadedImage = (Bitmap) resource;
        owner.binding.profileImage.setImageBitmap(loadedImage);

        RoundedBitmapDrawable roundedBitmapDrawable = a.a(owner.q(), loadedImage);
        roundedBitmapDrawable.a(true);

        Bitmap profilePicture = roundedBitmapDrawable.a;
        // The upload is skipped when the rounded drawable holds no bitmap.
        if (profilePicture != null) owner.uploadProfilePicture(profilePicture);
    }
    @Override
    public void a(@Nullable Drawable errorDrawable) {
    }
    @Override
    public void c(@Nullable Drawable placeholder) {
    }
}
