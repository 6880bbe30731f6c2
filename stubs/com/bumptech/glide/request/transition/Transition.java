// Stand-in for com.bumptech.glide.request.transition.Transition: how a resource is shown (unused here).
package com.bumptech.glide.request.transition;

/**
 * Declares no methods, unlike Glide's Transition.
 */
public interface Transition {
}
