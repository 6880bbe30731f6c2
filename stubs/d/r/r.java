// Stand-in for androidx.lifecycle.MediatorLiveData: follows its sources while it has active observers.
package d.r;

import androidx.lifecycle.LiveData;

import java.util.LinkedHashMap;
import java.util.Map;

public class r<T> extends t<T> {
    private final Map<LiveData<?>, u<?>> sources = new LinkedHashMap<>();
    private boolean plugged;

    public r() { }

    /** addSource */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <S> void a(LiveData<S> source, u<? super S> observer) {
        if (sources.containsKey(source)) return;
        sources.put(source, observer);
        if (plugged) source.observeForever((u) observer);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public <S> void removeSource(LiveData<S> source) {
        u observer = sources.remove(source);
        if (observer != null) source.removeObserver(observer);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void b() {
        plugged = true;
        for (Map.Entry<LiveData<?>, u<?>> e : new LinkedHashMap<>(sources).entrySet()) {
            ((LiveData) e.getKey()).observeForever((u) e.getValue());
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void c() {
        plugged = false;
        for (Map.Entry<LiveData<?>, u<?>> e : new LinkedHashMap<>(sources).entrySet()) {
            ((LiveData) e.getKey()).removeObserver((u) e.getValue());
        }
    }
}
