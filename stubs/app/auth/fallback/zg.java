// Stand-in for the firebase-auth internal backend API (obfuscated app.auth.fallback.zg): keeps the accounts in process
// (in the backend store) and runs the hand-built requests (uk) and FirebaseAuth's calls against them. No e-mail or SMS is sent.
package app.auth.fallback;

import android.util.Patterns;

import com.google.android.gms.common.api.Status;
import com.google.firebase.Backend;
import com.google.firebase.auth.FirebaseAuth;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import e.g.d.p.a0;
import e.g.d.p.d_2;
import e.g.d.p.e1;
import e.g.d.p.f0;
import e.g.d.p.f_2;
import e.g.d.p.i0;
import e.g.d.p.k0.v0;
import e.g.d.p.r;

public class zg {
    /** One account: what the auth server would keep. */
    public static class Account {
        public String uid, email, password, name, photo, phone;
        public boolean verified;
        public final List<String> providers = new ArrayList<>();
    }

    private static final SecureRandom random = new SecureRandom();
    /** verification id -> {phone number, code} of the codes "sent" */
    private static final Map<String, String[]> codes = new HashMap<>();

    public final FirebaseAuth auth;

    public zg(FirebaseAuth auth) {
        this.auth = auth;
    }

    /** Runs a request; on success its listener (e1, f1, y0) gets the user the request produced. */
    public e.g.b.d.n.j_2<Object> a(uk request) {
        try {
            r user = request.b(this);
            // Only an e1 listener is called here, so other listener kinds never learn the result.
            if (request.c instanceof e1) {
                ((e1) request.c).a(user);
            }
            return task(user == null ? null : new e.g.d.p.e_2(user), null);
        } catch (Exception e) {
            return task(null, e);
        }
    }

    /** A finished task with the result, or failed with the exception. */
    public static <T> e.g.b.d.n.j_2<T> task(T result, Exception failure) {
        // The task is already finished when it is returned, unlike the firebase-auth tasks, which
        // finish after a server round trip.
        return e.g.b.d.n.j0.done(result, failure);
    }

    public static Exception error(int code) {
        return nj.a(new Status(code));
    }

    /** The accounts live in the backend store: a fresh, empty set for each run (Application). */
    @SuppressWarnings("unchecked")
    static List<Account> accounts() {
        return (List<Account>) Backend.get().services.computeIfAbsent(zg.class, k -> new ArrayList<Account>());
    }

    public Account byEmail(String email) {
        for (Account account : accounts()) {
            if (account.email != null && account.email.equalsIgnoreCase(email)) {
                return account;
            }
        }
        return null;
    }

    Account byPhone(String phone) {
        for (Account account : accounts()) {
            if (phone.equals(account.phone)) {
                return account;
            }
        }
        return null;
    }

    /** The account behind a user; fails when it was deleted. */
    Account of(r user) throws Exception {
        String uid = ((v0) user).b.a;
        for (Account account : accounts()) {
            if (account.uid.equals(uid)) {
                return account;
            }
        }
        throw error(17011);
    }

    Account create(String email, String provider) {
        Account account = new Account();
        StringBuilder uid = new StringBuilder();
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        for (int i = 0; i < 28; i++) {
            uid.append(chars.charAt(random.nextInt(chars.length())));
        }
        account.uid = uid.toString();
        account.email = email;
        account.providers.add(provider);
        accounts().add(account);
        return account;
    }

    void remove(Account account) {
        accounts().remove(account);
    }

    v0 user(Account account, e.g.d.d_2 app) {
        return new v0(account, app != null ? app : auth.a);
    }

    static void checkEmail(String email) throws Exception {
        if (email == null || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            throw error(17008);
        }
    }

    Account checkPassword(String email, String password) throws Exception {
        checkEmail(email);
        Account account = byEmail(email);
        if (account == null) {
            throw error(17011);
        }
        if (account.password == null || !account.password.equals(password)) {
            throw error(17009);
        }
        return account;
    }

    static void checkNewPassword(String password) throws Exception {
        if (password == null || password.length() < 6) {
            throw error(17026);
        }
    }

    public e.g.b.d.n.j_2<f0> fetchSignInMethods(String email) {
        try {
            checkEmail(email);
        } catch (Exception e) {
            return task(null, e);
        }
        List<String> methods = new ArrayList<>();
        Account account = byEmail(email);
        if (account != null) {
            for (String provider : account.providers) {
                if (!provider.equals("phone")) {
                    methods.add(provider);
                }
            }
        }
        return task(new f0(methods), null);
    }

    /** Starts a phone verification: returns {verification id, code}; the code is only handed back, never sent. */
    public String[] sendCode(String phone) {
        String id = "v" + Long.toHexString(random.nextLong());
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(id, new String[]{phone, code});
        return new String[]{id, code};
    }

    /** The phone number a phone credential proves, or the invalid-code error. */
    String checkCode(a0 credential) throws Exception {
        String[] sent = credential.a == null ? null : codes.get(credential.a);
        if (sent == null) {
            throw error(17046);
        }
        if (!sent[1].equals(credential.b)) {
            throw error(17044);
        }
        return sent[0];
    }

    /** The account a credential names; with create, a new one for a first sign-in by phone, Google or Facebook. */
    Account resolve(d_2 credential, boolean create) throws Exception {
        if (credential instanceof f_2) {
            f_2 email = (f_2) credential;
            return checkPassword(email.a, email.b);
        }
        String provider = credential.getProvider();
        if (credential instanceof a0) {
            String phone = checkCode((a0) credential);
            Account account = byPhone(phone);
            if (account == null && create) {
                account = create(null, provider);
                account.phone = phone;
            }
            if (account == null) {
                throw error(17011);
            }
            return account;
        }
        // Google id tokens and Facebook access tokens made by the sign-in stand-ins: "<provider>:email[,name[,photo]]"
        String token = credential instanceof e.g.d.p.v ? ((e.g.d.p.v) credential).a : ((e.g.d.p.g_2) credential).a;
        // Firebase verifies a signed provider token; this stub only checks the prefix and takes
        // the e-mail, name and photo from the text.
        if (token == null || !token.startsWith(provider + ":")) {
            throw error(17004);
        }
        String[] parts = token.substring(provider.length() + 1).split(",", 3);
        Account account = byEmail(parts[0]);
        if (account == null && create) {
            account = create(parts[0], provider);
            account.verified = true;
        }
        if (account == null) {
            throw error(17011);
        }
        if (!account.providers.contains(provider)) {
            account.providers.add(provider);
        }
        if (account.name == null && parts.length > 1) {
            account.name = parts[1];
        }
        if (account.photo == null && parts.length > 2) {
            account.photo = parts[2];
        }
        return account;
    }

    public r signIn(d_2 credential, e.g.d.d_2 app) throws Exception {
        return user(resolve(credential, true), app);
    }

    /** The mail is not sent: its link counts as followed at once, so the account is verified. */
    public e.g.b.d.n.j_2<Void> sendEmailVerification(v0 user) {
        try {
            of(user).verified = true;
            user.b.h = true;
            return task(null, null);
        } catch (Exception e) {
            return task(null, e);
        }
    }

    public e.g.b.d.n.j_2<Void> updateProfile(v0 user, i0 request) {
        try {
            Account account = of(user);
            if (request.c || request.a != null) {
                account.name = request.c ? null : request.a;
            }
            if (request.d || request.b != null) {
                account.photo = request.d ? null : request.b;
            }
            for (v0.Info info : user.e_4) {
                info.c = account.name;
                info.d = account.photo;
            }
            user.b.c = account.name;
            user.b.d = account.photo;
            return task(null, null);
        } catch (Exception e) {
            return task(null, e);
        }
    }
}
