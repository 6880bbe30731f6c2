// Stand-in for the observer inside androidx.lifecycle.Transformations.switchMap: re-sources the mediator from apply(value).
package d.r;

import androidx.lifecycle.LiveData;

@SuppressWarnings({"unchecked", "rawtypes"})
public class c0 implements u<Object> {
    private final d.c.a.c.a function;
    private final r mediator;
    private LiveData current;

    public c0(d.c.a.c.a function, r mediator) {
        this.function = function;
        this.mediator = mediator;
    }

    @Override
    public void a(Object value) {
        LiveData next = (LiveData) function.apply(value);
        if (next == current) return;
        if (current != null) mediator.removeSource(current);
        current = next;
        if (next != null) mediator.a(next, v -> mediator.b(v));
    }
}
