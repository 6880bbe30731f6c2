// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInOptions (real name, obfuscated members).
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoogleSignInOptions {
    /** scopes: email, openid, games lite, games */
    public static final String l = "email";
    public static final String m = "openid";
    public static final String n = "https://www.googleapis.com/auth/games_lite";
    public static final String o = "https://www.googleapis.com/auth/games";
    /** DEFAULT_SIGN_IN: id and profile */
    public static final GoogleSignInOptions p = new GoogleSignInOptions(3, new ArrayList<>(Arrays.asList(m, "profile")),
            null, false, false, false, null, null, new HashMap<>(), null);

    public final int a;
    public final ArrayList b;
    public final Account c;
    public final boolean d;
    public final boolean e_4;
    public final boolean f;
    public final String g;
    public final String h;
    public final List i;
    public final String j;

    public GoogleSignInOptions(int version, ArrayList scopes, Account account, boolean idTokenRequested,
                               boolean serverAuthCodeRequested, boolean forceCodeForRefreshToken, String serverClientId,
                               String hostedDomain, Map<Integer, e.g.b.d.b.a.e.c.a> extensions, String logSessionId) {
        a = version;
        b = scopes;
        c = account;
        d = idTokenRequested;
        e_4 = serverAuthCodeRequested;
        f = forceCodeForRefreshToken;
        g = serverClientId;
        h = hostedDomain;
        i = new ArrayList<>(extensions.values());
        j = logSessionId;
    }

    /** extension list to a map by type */
    public static Map<Integer, e.g.b.d.b.a.e.c.a> a(List extensions) {
        Map<Integer, e.g.b.d.b.a.e.c.a> map = new HashMap<>();
        if (extensions != null) {
            for (Object extension : extensions) {
                map.put(((e.g.b.d.b.a.e.c.a) extension).a, (e.g.b.d.b.a.e.c.a) extension);
            }
        }
        return map;
    }
}
