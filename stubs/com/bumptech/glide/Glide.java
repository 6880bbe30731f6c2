// Stand-in for com.bumptech.glide.Glide: the entry point; hands out the e.b.a request managers.
package com.bumptech.glide;

import android.content.Context;
import android.view.View;

public class Glide {
    public static RequestManager with(View view) {
        return e.b.a.c_2.a(view);
    }

    public static RequestManager with(Context context) {
        return e.b.a.c_2.c(context);
    }
}
