/*
 * Sets a loaded bitmap as the icon of the fourth BottomNav menu item, inset by iconPadding on
 * every side inside a one-layer LayerDrawable. Unlike BottomNavDrawableTarget, it saves nothing
 * and has no fallback image.
 */
package app.comments;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import c.a.b.b.a;

import d.i.g.k.b;

import e.b.a.s.h.g_2;
import e.b.a.s.i.d_2;

import org.belvetec.BottomNav;
import org.belvetec.Neso;
import org.belvetec.R;

public class BottomNavIconTarget extends g_2 {

    public final BottomNav navigation;

    public BottomNavIconTarget(BottomNav navigation) {
        this.navigation = navigation;
    }

    @Override
    public void a(Object resource, d_2 transition) {
        final Bitmap bitmap = (Bitmap) resource;
        int iconPadding = (int) Neso.appContext.getResources().getDimension(R.dimen.iconPadding);
        b drawable = a.a(navigation.getResources(), bitmap);
        drawable.a(true);
        Drawable[] layers = new Drawable[1];
        layers[0] = drawable;
        LayerDrawable icon = new LayerDrawable(layers);
        icon.setLayerInset(0, iconPadding, iconPadding, iconPadding, iconPadding);
        try {
            // A failure to reach the menu item prints its trace and leaves the icon as it was.
            navigation.binding.i.getMenu().getItem(3).setIcon(icon.mutate());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
