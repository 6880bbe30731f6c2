// Stand-in for androidx.lifecycle.ViewModelProvider (obfuscated name): keeps one view model per class in the owner's store.
package d.r;

public class e0 {
    private final f0 store;

    public e0(g0 owner) { store = owner.getViewModelStore(); }

    @SuppressWarnings("unchecked")
    public <T extends d0> T a(Class<T> modelClass) {
        String key = modelClass.getName();
        d0 model = store.models.get(key);
        if (model == null) {
            try {
                // A private no-arg constructor works here through setAccessible; the library's
                // default factory needs an accessible constructor and throws otherwise.
                java.lang.reflect.Constructor<T> ctor = modelClass.getDeclaredConstructor();
                ctor.setAccessible(true);
                model = ctor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            }
            store.models.put(key, model);
        }
        return (T) model;
    }
}
