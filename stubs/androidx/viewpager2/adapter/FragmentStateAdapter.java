// Stand-in for androidx.viewpager2.adapter.FragmentStateAdapter: each page is a frame with its own id into which the page's fragment (from createFragment) is added through the given FragmentManager.
package androidx.viewpager2.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike the library adapter, which saves a page fragment's state when the fragment is removed and
 * restores it when the page is bound again, this stub discards that state, and its two-argument
 * constructor ignores the lifecycle argument.
 */
public abstract class FragmentStateAdapter extends RecyclerView.Adapter<FragmentStateAdapter.FragmentViewHolder> {
    private final d.o.d.q fragmentManager;
    private final Map<Long, Fragment> fragments = new HashMap<>();

    public FragmentStateAdapter(Fragment fragment) {
        this(fragment.getChildFragmentManager(), fragment.getLifecycle());
        // The pages live in the host's view: when it is destroyed they are dropped, for the view made next has a new pager.
        try {
            fragment.getViewLifecycleOwner().getLifecycle().addObserver(state -> {
                if (state != d.r.j.DESTROYED) return;
                d.o.d.a removal = new d.o.d.a(fragmentManager);
                for (Fragment page : fragments.values()) removal.c(page);
                fragments.clear();
                removal.a();
            });
        } catch (IllegalStateException noView) {
            // made outside the host's view: its pages stay
        }
    }

    public FragmentStateAdapter(d.o.d.q fragmentManager, d.r.j lifecycle) { this.fragmentManager = fragmentManager; }

    public abstract Fragment createFragment(int position);

    @Override
    public long getItemId(int position) { return position; }

    @Override
    public FragmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout container = new FrameLayout(parent.getContext());
        container.setId(View.generateViewId());
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new FragmentViewHolder(container);
    }

    @Override
    public void onBindViewHolder(FragmentViewHolder holder, int position) {
        long id = getItemId(position);
        if (holder.fragment != null && holder.itemId == id && fragments.get(id) == holder.fragment) return;
        removeFragment(holder);
        Fragment old = fragments.remove(id);
        if (old != null) new d.o.d.a(fragmentManager).c(old).a();
        Fragment fragment = createFragment(position);
        fragments.put(id, fragment);
        holder.fragment = fragment;
        holder.itemId = id;
        new d.o.d.a(fragmentManager).a(holder.itemView.getId(), fragment, "f" + id, 1).a();
    }

    @Override
    public void onViewRecycled(FragmentViewHolder holder) { removeFragment(holder); }

    private void removeFragment(FragmentViewHolder holder) {
        if (holder.fragment == null) return;
        if (fragments.get(holder.itemId) == holder.fragment) fragments.remove(holder.itemId);
        new d.o.d.a(fragmentManager).c(holder.fragment).a();
        holder.fragment = null;
    }

    public static final class FragmentViewHolder extends RecyclerView.ViewHolder {
        Fragment fragment;
        long itemId = -1;

        FragmentViewHolder(FrameLayout container) { super(container); }
    }
}
