// Stand-in for com.theartofdev.edmodo.cropper.CropImageActivity: returns the given image (or the one picked, when
// none is given) uncropped as the result, in the extra "CROP_IMAGE_EXTRA_RESULT".
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import e.k.a.a.d_2;
import e.k.a.a.f_2;

public class CropImageActivity extends Activity {
    private static final int PICK_IMAGE = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE");
        Uri source = null;
        if (extras != null) {
            extras.setClassLoader(f_2.class.getClassLoader());
            source = extras.getParcelable("CROP_IMAGE_EXTRA_SOURCE", Uri.class);
            f_2 options = extras.getParcelable("CROP_IMAGE_EXTRA_OPTIONS", f_2.class);
            // Only one options field is used here, as the window title; the library's activity
            // instead shows a crop view and applies the options to the crop.
            if (options != null && options.D != null && options.D.length() > 0) setTitle(options.D);
        }
        if (source != null) {
            finishWith(source);
        } else if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_IMAGE) return;
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            finishWith(data.getData());
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private void finishWith(Uri image) {
        setResult(RESULT_OK, new Intent().putExtra("CROP_IMAGE_EXTRA_RESULT", new d_2(image, null)));
        finish();
    }
}
