// Stand-in for com.bumptech.glide.Glide (short names): hands out request managers; uses the app's generated
// request manager (app.auth.ImageRequestManager) when it is there, as a generated Glide module would.
package e.b.a;

import android.content.Context;
import android.view.View;

import e.b.a.p.Lifecycle;
import e.b.a.p.RequestManagerRetriever;
import e.b.a.p.RequestManagerTreeNode;

public class c_2 {
    public static final String GENERATED_MANAGER = "app.auth.ImageRequestManager";
    private static final Glide GLIDE = new Glide();

    /** with(View) */
    public static RequestManager a(View view) {
        return c(view.getContext());
    }

    /** getRetriever */
    public static RequestManagerRetriever b(Context context) {
        return new RequestManagerRetriever(context);
    }

    /** with(Context) */
    public static RequestManager c(Context context) {
        // Each call builds a new manager, whereas Glide reuses one per activity, fragment or
        // application.
        try {
            return (RequestManager) Class.forName(GENERATED_MANAGER)
                    .getConstructor(Glide.class, Lifecycle.class, RequestManagerTreeNode.class, Context.class)
                    .newInstance(GLIDE, null, null, context);
        } catch (ReflectiveOperationException e) {
            return new RequestManager(GLIDE, null, null, context);
        }
    }
}
