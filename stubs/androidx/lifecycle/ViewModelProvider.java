// Stand-in for androidx.lifecycle.ViewModelProvider; shares the owner's store with d.r.e0.
package androidx.lifecycle;

import d.r.d0;
import d.r.e0;
import d.r.g0;

public class ViewModelProvider {
    private final e0 provider;

    public ViewModelProvider(g0 owner) { provider = new e0(owner); }

    public <T extends d0> T get(Class<T> modelClass) { return provider.a(modelClass); }
}
