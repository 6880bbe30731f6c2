// Stand-in for androidx.paging.PageKeyedDataSource (obfuscated name): keeps the previous/next page keys and the load callbacks that deliver pages.
package d.w;

import java.util.List;

public abstract class g_2<K, V> extends d.w.e_2<K, V> {
    K previousKey, nextKey;

    public g_2() { }

    /** initKeys */
    public void a(K previousKey, K nextKey) {
        this.previousKey = previousKey;
        this.nextKey = nextKey;
    }

    /** setNextKey */
    public void a(K nextKey) { this.nextKey = nextKey; }

    /** setPreviousKey */
    public void b(K previousKey) { this.previousKey = previousKey; }

    /**
     * Does nothing unless overridden, whereas the library's loadInitial, loadAfter and loadBefore
     * are abstract; loadBefore is absent here.
     */
    public void loadInitial(f<K> params, c_2<K, V> callback) { }

    public void loadAfter(e_2<K> params, a<K, V> callback) { }

    /** LoadInitialParams */
    public static class f<K> {
        public final int a;
        public final boolean b;

        public f(int requestedLoadSize, boolean placeholdersEnabled) {
            a = requestedLoadSize;
            b = placeholdersEnabled;
        }
    }

    /** LoadParams */
    public static class e_2<K> {
        public final K a;
        public final int b;

        public e_2(K key, int requestedLoadSize) {
            a = key;
            b = requestedLoadSize;
        }
    }

    /** LoadInitialCallback */
    public abstract static class c_2<K, V> {
        /** onResult(data, previousPageKey, nextPageKey) */
        public abstract void a(List<V> data, K previousPageKey, K nextPageKey);
    }

    /** LoadInitialCallbackImpl */
    public static class d_2<K, V> extends c_2<K, V> {
        public final j<V> a;
        public final g_2<K, V> b;

        public d_2(g_2<K, V> source, i_2<V> receiver) {
            b = source;
            a = new j<>(source, 0, receiver);
        }

        /**
         * Only the onResult without position and total count exists here; the library also has one
         * that places data among placeholders.
         */
        @Override
        public void a(List<V> data, K previousPageKey, K nextPageKey) {
            if (a.a()) return;
            b.a(previousPageKey, nextPageKey);
            a.a(new h_2<>(data, 0, 0, 0));
        }
    }

    /** LoadCallback */
    public abstract static class a<K, V> {
        /** onResult(data, adjacentPageKey) */
        public abstract void a(List<V> data, K adjacentPageKey);
    }

    /** LoadCallbackImpl */
    public static class b<K, V> extends a<K, V> {
        public final j<V> a;
        public final g_2<K, V> b;

        public b(g_2<K, V> source, int type, i_2<V> receiver) {
            b = source;
            a = new j<>(source, type, receiver);
        }

        @Override
        public void a(List<V> data, K adjacentPageKey) {
            if (a.a()) return;
            if (a.a == 1) b.a(adjacentPageKey);
            else b.b(adjacentPageKey);
            a.a(new h_2<>(data, 0, 0, 0));
        }
    }
}
