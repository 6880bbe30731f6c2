// Stand-in for com.google.android.gms.ads.MediaContent: a native ad's media (a type only).
package com.google.android.gms.ads;

public interface MediaContent {
}
