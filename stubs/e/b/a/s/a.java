// Stand-in for com.bumptech.glide.request.BaseRequestOptions (short names): the option setters by their short names.
package e.b.a.s;

import e.b.a.g_2;
import e.b.a.o.f_2;
import e.b.a.o.l_2;
import e.b.a.o.n.k_2;
import e.b.a.o.p.c.m_2;

public abstract class a<T> extends RequestOptions {
    /** locked */
    public boolean t;

    /** skipMemoryCache */
    public a b(boolean skip) {
        // The flag is ignored here; Glide records it so the load skips the memory cache.
        return this;
    }

    /** lock */
    public a c() {
        // Setting t blocks nothing in this stub, while Glide's setters throw once the options are
        // locked.
        t = true;
        return this;
    }

    @Override
    public a clone() {
        a copy = (a) super.clone();
        copy.t = false;
        return copy;
    }

    public a e() {
        return this;
    }

    public a f() {
        return this;
    }

    public a g() {
        return this;
    }

    /** diskCacheStrategy */
    public a a(k_2 strategy) {
        return this;
    }

    /** placeholder */
    @SuppressWarnings("unchecked")
    public <X extends a<?>> X b(int resourceId) {
        placeholderId = resourceId;
        return (X) this;
    }

    /** priority */
    public a a(g_2 priority) {
        return this;
    }

    /** circleCrop */
    public a b() {
        circleCrop = true;
        return this;
    }

    /** error */
    @SuppressWarnings("unchecked")
    public <X extends a<?>> X a(int resourceId) {
        errorId = resourceId;
        return (X) this;
    }

    public a a(boolean flag) {
        return this;
    }

    /** override */
    public a a(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    /** signature */
    public a a(f_2 key) {
        return this;
    }

    /** set */
    public a a(e.b.a.o.g_2 option, Object value) {
        return this;
    }

    /** decode */
    public a a(Class<?> resourceClass) {
        return this;
    }

    /** downsample */
    public a a(m_2 strategy) {
        return this;
    }

    /** apply */
    public a a(a<?> other) {
        merge(other);
        return this;
    }

    /** autoClone */
    public a a() {
        return this;
    }

    /** transform */
    public a a(l_2 transformation) {
        return a(transformation, true);
    }

    public a a(l_2 transformation, boolean required) {
        return this;
    }
}
