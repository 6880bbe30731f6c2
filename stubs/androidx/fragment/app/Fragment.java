// Stand-in for androidx.fragment.app.Fragment: a self-run fragment whose view the fragment manager puts into its container.
package androidx.fragment.app;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import d.r.f0;
import d.r.g0;
import d.r.j;
import d.r.m_2;

public class Fragment implements m_2, g0 {
    /** mArguments */
    public Bundle f;
    /** mView */
    public View G;
    /** mParentFragment */
    public Fragment u_2;
    /** mCalled */
    public boolean E;
    /** mRemoving */
    public boolean z_2;
    /** mHost */
    public d.o.d.n s_2;
    /** mFragmentManager */
    public d.o.d.q r_2;

    int state;
    int containerId;
    String tag;
    boolean added;
    boolean detached;
    int nextAnim;
    FragmentActivity hostActivity;
    FragmentManager childManager;
    private final j lifecycle = new j();
    private ViewOwner viewOwner;
    private f0 store;

    static final class ViewOwner implements m_2 {
        final j lifecycle = new j();

        @Override
        public j getLifecycle() { return lifecycle; }
    }

    public Fragment() { }

    @Override
    public j getLifecycle() { return lifecycle; }

    @Override
    public f0 getViewModelStore() {
        // Created on demand even before attach and kept in the fragment itself, while AndroidX
        // throws for a detached fragment and keeps stores in the FragmentManager so they survive
        // configuration changes.
        if (store == null) store = new f0();
        return store;
    }

    // ---- accessors, real and obfuscated names ----

    public d.o.d.e_2 getActivity() { return (d.o.d.e_2) hostActivity; }

    /** getActivity */
    public d.o.d.e_2 i() { return getActivity(); }

    public Context getContext() { return hostActivity; }

    /** getContext */
    public Context l() { return getContext(); }

    public Context requireContext() {
        if (hostActivity == null) throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        return hostActivity;
    }

    public Resources getResources() { return requireContext().getResources(); }

    /** getResources */
    public Resources q() { return getResources(); }

    public Bundle getArguments() { return f; }

    /**
     * No check here, while AndroidX throws IllegalStateException when the fragment is added and
     * its state already saved.
     */
    public void setArguments(Bundle args) { f = args; }

    /** setArguments */
    public void e(Bundle args) { setArguments(args); }

    public View getView() { return G; }

    public Fragment getParentFragment() { return u_2; }

    public String getTag() { return tag; }

    public boolean isAdded() { return hostActivity != null && added; }

    public boolean isDetached() { return detached; }

    /** isStateSaved */
    public boolean z() { return r_2 != null && r_2.j(); }

    public d.o.d.q getChildFragmentManager() {
        // Created even before attach, where AndroidX throws IllegalStateException for a fragment
        // not yet attached.
        if (childManager == null) {
            childManager = new d.o.d.q(null, this);
            childManager.state = state;
        }
        return (d.o.d.q) childManager;
    }

    /** getChildFragmentManager */
    public d.o.d.q k() { return getChildFragmentManager(); }

    public d.o.d.q getParentFragmentManager() {
        if (r_2 == null) throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        return r_2;
    }

    /** getParentFragmentManager */
    public d.o.d.q p() { return getParentFragmentManager(); }

    public m_2 getViewLifecycleOwner() {
        if (viewOwner == null) throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null");
        return viewOwner;
    }

    /** getViewLifecycleOwner */
    public m_2 t() { return getViewLifecycleOwner(); }

    /**
     * A detached fragment fails here with a NullPointerException rather than AndroidX's
     * IllegalStateException.
     */
    public void startActivity(Intent intent) { hostActivity.startActivity(intent); }

    /** startActivity */
    public void a(Intent intent) { startActivity(intent); }

    public void startActivityForResult(Intent intent, int requestCode) {
        hostActivity.startActivityFromFragment(this, intent, requestCode);
    }

    // ---- lifecycle hooks: the manager calls the short name, whose default calls the real one ----

    /** onAttach */
    public void a(Context context) { E = true; onAttach(context); }

    /**
     * The wrapper above sets E before calling this, so E ends true even if an override skips
     * super, whereas AndroidX throws SuperNotCalledException in that case.
     */
    public void onAttach(Context context) { E = true; }

    /** onCreate */
    public void b(Bundle savedInstanceState) { E = true; onCreate(savedInstanceState); }

    public void onCreate(Bundle savedInstanceState) { E = true; }

    /** onCreateView */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container, savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { return null; }

    public void onViewCreated(View view, Bundle savedInstanceState) { }

    /** onActivityCreated */
    public void a(Bundle savedInstanceState) { E = true; onActivityCreated(savedInstanceState); }

    public void onActivityCreated(Bundle savedInstanceState) { E = true; }

    /** onStart */
    public void F() { E = true; onStart(); }

    public void onStart() { E = true; }

    /** onResume */
    public void E() { E = true; onResume(); }

    public void onResume() { E = true; }

    /** onPause */
    public void D() { E = true; onPause(); }

    public void onPause() { E = true; }

    /** onStop */
    public void G() { E = true; onStop(); }

    public void onStop() { E = true; }

    /** onDestroyView */
    public void B() { E = true; onDestroyView(); }

    public void onDestroyView() { E = true; }

    /** onDestroy */
    public void A() { E = true; onDestroy(); }

    public void onDestroy() { E = true; }

    /** onDetach */
    public void C() { E = true; onDetach(); }

    public void onDetach() { E = true; }

    /** onCreateAnimation */
    public Animation a(int transit, boolean enter, int nextAnim) { return onCreateAnimation(transit, enter, nextAnim); }

    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) { return null; }

    /** onActivityResult */
    public void a(int requestCode, int resultCode, Intent data) { onActivityResult(requestCode, resultCode, data); }

    public void onActivityResult(int requestCode, int resultCode, Intent data) { }

    /** onRequestPermissionsResult */
    public void a(int requestCode, String[] permissions, int[] grantResults) {
        onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) { }

    // ---- driven by FragmentManager ----

    void performAttach(FragmentManager manager) {
        hostActivity = manager.host();
        r_2 = (d.o.d.q) manager;
        u_2 = manager.parent;
        s_2 = hostActivity.hostCallbacks();
        z_2 = false;
        a((Context) hostActivity);
    }

    void performCreate() {
        // A null Bundle is always passed, so onCreate, onCreateView, onViewCreated and
        // onActivityCreated never get saved state, unlike AndroidX, which passes it back after
        // recreation.
        b((Bundle) null);
        lifecycle.setCurrentState(j.CREATED);
        if (childManager != null) childManager.dispatch(FragmentManager.CREATED);
    }

    LayoutInflater performGetLayoutInflater() { return LayoutInflater.from(hostActivity); }

    boolean showsAsDialog() { return false; }

    void performCreateView(ViewGroup container) {
        viewOwner = new ViewOwner();
        View view = a(performGetLayoutInflater(), container, null);
        G = view;
        if (view == null) {
            viewOwner = null;
            return;
        }
        if (container != null) {
            container.addView(view);
            startEnterAnimation(view);
        }
        viewOwner.lifecycle.setCurrentState(j.CREATED);
        onViewCreated(view, null);
    }

    void startEnterAnimation(View view) {
        int anim = nextAnim;
        nextAnim = 0;
        Animation animation = a(0, true, anim);
        if (animation == null && anim != 0) {
            try {
                animation = AnimationUtils.loadAnimation(hostActivity, anim);
            } catch (RuntimeException notAnAnimation) {
                Animator animator = AnimatorInflater.loadAnimator(hostActivity, anim);
                animator.setTarget(view);
                animator.start();
            }
        }
        if (animation != null) view.startAnimation(animation);
    }

    void performActivityCreated() {
        a((Bundle) null);
        if (childManager != null) childManager.dispatch(FragmentManager.ACTIVITY_CREATED);
    }

    void performStart() {
        F();
        lifecycle.setCurrentState(j.STARTED);
        if (viewOwner != null) viewOwner.lifecycle.setCurrentState(j.STARTED);
        if (childManager != null) childManager.dispatch(FragmentManager.STARTED);
    }

    void performResume() {
        E();
        lifecycle.setCurrentState(j.RESUMED);
        if (viewOwner != null) viewOwner.lifecycle.setCurrentState(j.RESUMED);
        if (childManager != null) childManager.dispatch(FragmentManager.RESUMED);
    }

    void performPause() {
        if (childManager != null) childManager.dispatch(FragmentManager.STARTED);
        if (viewOwner != null) viewOwner.lifecycle.setCurrentState(j.STARTED);
        lifecycle.setCurrentState(j.STARTED);
        D();
    }

    void performStop() {
        if (childManager != null) childManager.dispatch(FragmentManager.ACTIVITY_CREATED);
        if (viewOwner != null) viewOwner.lifecycle.setCurrentState(j.CREATED);
        lifecycle.setCurrentState(j.CREATED);
        G();
    }

    void performDestroyView() {
        if (childManager != null) childManager.dispatch(FragmentManager.CREATED);
        if (viewOwner != null) viewOwner.lifecycle.setCurrentState(j.DESTROYED);
        B();
        View view = G;
        if (view != null) {
            view.clearAnimation();
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        }
        G = null;
        viewOwner = null;
    }

    void performExitAnimation(int anim) {
        // The returned exit animation is discarded and nothing plays, whereas AndroidX runs it
        // before removing the view.
        if (G != null) a(0, false, anim);
    }

    void performDestroy() {
        if (childManager != null) childManager.dispatch(FragmentManager.INITIALIZING);
        lifecycle.setCurrentState(j.DESTROYED);
        A();
        if (store != null) store.clear();
    }

    void performDetach() {
        C();
        hostActivity = null;
        s_2 = null;
    }
}
