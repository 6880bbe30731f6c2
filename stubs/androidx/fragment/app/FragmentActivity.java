// Stand-in for androidx.fragment.app.FragmentActivity, built on android.app.Activity: hosts the fragment manager, a lifecycle and a view-model store.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import d.r.f0;
import d.r.g0;
import d.r.j;
import d.r.m_2;

public class FragmentActivity extends Activity implements m_2, g0 {
    /** OnBackPressedDispatcher: a() pops the fragment back stack, else does the activity's own back. */
    public class BackDispatcher {
        public void a() {
            if (!fragments.popBackStackImmediate()) FragmentActivity.super.onBackPressed();
        }
    }

    /** mOnBackPressedDispatcher */
    public final BackDispatcher f = new BackDispatcher();
    /** the fragment lifecycle registry */
    public j b_3 = new j();
    private final FragmentManager fragments = new d.o.d.q(this, null);
    private final f0 store = new f0();
    private d.o.d.n host;
    private final SparseArray<Fragment> requests = new SparseArray<>();
    private int nextRequest;

    public FragmentActivity() { }

    @Override
    public j getLifecycle() { return b_3; }

    @Override
    public f0 getViewModelStore() { return store; }

    /** getSupportFragmentManager */
    public d.o.d.q g() { return (d.o.d.q) fragments; }

    public d.o.d.q getSupportFragmentManager() { return (d.o.d.q) fragments; }

    protected d.o.d.n createHostCallbacks() { return new d.o.d.n(); }

    d.o.d.n hostCallbacks() {
        if (host == null) host = createHostCallbacks();
        return host;
    }

    /** Gives the fragment a request index; the code sent to the system is ((index + 1) << 16) + requestCode. */
    protected int allocateRequestIndex(Fragment fragment) {
        // The library keeps searching for a free index and throws once too many requests are
        // pending; here the index wraps at 0x7fff and overwrites any fragment still stored under
        // it.
        int index = nextRequest++ & 0x7fff;
        requests.put(index, fragment);
        return index;
    }

    void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
        if (requestCode == -1) {
            startActivityForResult(intent, -1);
            return;
        }
        // The library throws IllegalArgumentException when requestCode uses more than its lower 16
        // bits; this stub masks those bits off instead.
        startActivityForResult(intent, ((allocateRequestIndex(fragment) + 1) << 16) + (requestCode & 0xffff));
    }

    private Fragment takeRequest(int requestCode) {
        int index = (requestCode >> 16) - 1;
        if (index < 0) return null;
        Fragment fragment = requests.get(index);
        requests.remove(index);
        return fragment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Fragment fragment = takeRequest(requestCode);
        if (fragment != null) {
            fragment.a(requestCode & 0xffff, resultCode, data);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Fragment fragment = takeRequest(requestCode);
        if (fragment != null) {
            fragment.a(requestCode & 0xffff, permissions, grantResults);
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b_3.setCurrentState(j.CREATED);
        // savedInstanceState is never read here, so no fragments are restored, unlike the library.
        fragments.dispatch(FragmentManager.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        fragments.stateSaved = false;
        fragments.dispatch(FragmentManager.ACTIVITY_CREATED);
        fragments.dispatch(FragmentManager.STARTED);
        b_3.setCurrentState(j.STARTED);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        fragments.stateSaved = false;
        fragments.dispatch(FragmentManager.RESUMED);
        b_3.setCurrentState(j.RESUMED);
    }

    @Override
    protected void onPause() {
        fragments.dispatch(FragmentManager.STARTED);
        b_3.setCurrentState(j.STARTED);
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the manager's flag is set; no fragment state goes into outState, unlike the
        // library.
        fragments.stateSaved = true;
    }

    @Override
    protected void onStop() {
        fragments.stateSaved = true;
        fragments.dispatch(FragmentManager.ACTIVITY_CREATED);
        b_3.setCurrentState(j.CREATED);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        fragments.dispatch(FragmentManager.INITIALIZING);
        b_3.setCurrentState(j.DESTROYED);
        if (!isChangingConfigurations()) store.clear();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        f.a();
    }
}
