// Stand-in for com.google.android.gms.common.api.Status: a = status code.
package com.google.android.gms.common.api;

public class Status {
    public final int a;

    public Status(int code) {
        a = code;
    }
}
