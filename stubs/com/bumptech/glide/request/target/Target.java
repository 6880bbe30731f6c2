// Stand-in for com.bumptech.glide.request.target.Target: what a load is delivered to (see e.b.a.s.h.i_2).
package com.bumptech.glide.request.target;

/**
 * Declares no methods, unlike Glide's Target.
 */
public interface Target {
}
