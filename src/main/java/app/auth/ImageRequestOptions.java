/*
 * Subclass of e_2 whose overrides mostly call the superclass and cast the result to
 * ImageRequestOptions, so a chain of calls started on this class keeps returning this class at
 * runtime even though most overrides declare the return type a. Two methods work differently: c()
 * sets the inherited field t itself and returns this, and a(l_2) goes through the two-argument a
 * instead of its superclass version.
 */
package app.auth;

import e.b.a.g_2;
import e.b.a.o.f_2;
import e.b.a.o.l_2;
import e.b.a.o.n.k_2;
import e.b.a.o.p.c.m_2;
import e.b.a.s.a;
import e.b.a.s.e_2;

public final class ImageRequestOptions extends e_2 implements Cloneable {

    @Override
    public a b(boolean flag) {
        return (ImageRequestOptions) super.b(flag);
    }

    @Override
    public a c() {
        // No superclass call happens here, unlike the other overrides; only t is set, and the same
        // instance is returned so calls can still be chained.
        t = true;
        return this;
    }

    @Override
    public a clone() {
        return (ImageRequestOptions) super.clone();
    }

    @Override
    public a e() {
        return (ImageRequestOptions) super.e();
    }

    @Override
    public a f() {
        return (ImageRequestOptions) super.f();
    }

    @Override
    public a g() {
        return (ImageRequestOptions) super.g();
    }

    @Override
    public a a(k_2 strategy) {
        return (ImageRequestOptions) super.a(strategy);
    }

    @Override
    public a b(int i) {
        return (ImageRequestOptions) super.b(i);
    }

    @Override
    public a a(g_2 priority) {
        return (ImageRequestOptions) super.a(priority);
    }

    @Override
    public a b() {
        return (ImageRequestOptions) super.b();
    }

    @Override
    public a a(int i) {
        return (ImageRequestOptions) super.a(i);
    }

    @Override
    public a a(boolean flag) {
        return (ImageRequestOptions) super.a(flag);
    }

    @Override
    public a a(int i, int i1) {
        return (ImageRequestOptions) super.a(i, i1);
    }

    @Override
    public a a(f_2 option) {
        return (ImageRequestOptions) super.a(option);
    }

    @Override
    public a a(e.b.a.o.g_2 option, Object value) {
        return (ImageRequestOptions) super.a(option, value);
    }

    @Override
    public a a(Class resourceClass) {
        return (ImageRequestOptions) super.a(resourceClass);
    }

    @Override
    public a a(m_2 transformation) {
        return (ImageRequestOptions) super.a(transformation);
    }

    @Override
    public ImageRequestOptions a(a<?> sentinel) {
        return (ImageRequestOptions) super.a(sentinel);
    }

    @Override
    public a a() {
        return (ImageRequestOptions) super.a();
    }

    @Override
    public a a(l_2 option) {
        // Calls the two-argument a on this instance with true as the value, so the override above
        // applies, and the result is cast like the others.
        return (ImageRequestOptions) a(option, true);
    }
}
