/*
 * Turns a loaded bitmap into the icon of the fourth item of the BottomNav menu, and on the other
 * image callback uses a generated initial avatar instead. Both paths wrap the drawable in a
 * single-layer LayerDrawable inset by iconPadding on every side. Only the bitmap path also saves
 * the image through BottomNav.saveProfileImage.
 */
package app.comments;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import c.a.b.b.a;

import d.i.g.k.b;

import e.b.a.s.h.c_2;
import e.b.a.s.i.d_2;

import app.trig.sample.CurrencyHelper;

import org.belvetec.BottomNav;
import org.belvetec.Neso;
import org.belvetec.R;

public class BottomNavDrawableTarget extends c_2 {

    public final BottomNav navigation;

    public BottomNavDrawableTarget(BottomNav navigation) {
        this.navigation = navigation;
    }

    @Override
    public void a(Object resource, d_2 transition) {
        final Bitmap bitmap = (Bitmap) resource;
        // getDimension yields pixels as a float and the cast truncates, so 12.7 becomes 12.
        int iconPadding = (int) Neso.appContext.getResources().getDimension(R.dimen.iconPadding);
        b drawable = a.a(navigation.getResources(), bitmap);
        drawable.a(true);
        Drawable[] layers = new Drawable[1];
        layers[0] = drawable;
        LayerDrawable icon = new LayerDrawable(layers);
        icon.setLayerInset(0, iconPadding, iconPadding, iconPadding, iconPadding);
        try {
            // Index 3 is the fourth menu item. If the lookup throws, the trace is printed and the
            // icon is left unchanged, but the save below still runs.
            navigation.binding.i.getMenu().getItem(3).setIcon(icon.mutate());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (drawable.a != null)
            BottomNav.saveProfileImage(navigation, drawable.a);

    }

    @Override
    public void a(Drawable drawable) {
        int iconPadding = (int) Neso.appContext.getResources().getDimension(R.dimen.iconPadding);
        // Same layering as the bitmap path, but an exception here is swallowed without a trace,
        // and nothing is saved.
        b drawable1 = a.a(navigation.getResources(), CurrencyHelper.createInitialAvatar());
        drawable1.a(true);
        Drawable[] layers = new Drawable[1];
        layers[0] = drawable1;
        LayerDrawable icon = new LayerDrawable(layers);
        icon.setLayerInset(0, iconPadding, iconPadding, iconPadding, iconPadding);
        try {
            navigation.binding.i.getMenu().getItem(3).setIcon(icon.mutate());
        } catch (Exception e) {

        }
    }

    @Override
    public void c(Drawable placeholder) {

    }
}
