/*
 * Implements the yj request handlers by turning each incoming request object into request data and
 * sending it through the tg client in field a. Results go back to the caller's wj listener wrapped
 * in a kj together with the shared logger c. Most handlers take one of three routes: they call
 * client.a with a token and a follow-up object, call the connection's own a method directly, or
 * post to a named path through yb.a with a response class. The ke, me and td handlers also
 * register their callback in field b under a key before sending, and use the static a(long,
 * boolean) check to decide whether to attach a kl built from b.a(). The wd handler sends nothing;
 * it only sets a flag on the connection settings and calls the listener.
 */
package e.g.b.d.h.i;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

/**
 * Fallback handler that sends Firebase Auth requests over the REST endpoints.
 */
public final class oj extends yj {
    /**
     * Shared logger handed to every kj wrapper built here and used for both log calls in this
     * class; logger.a serves as the Log tag and logger.c formats the message.
     */
    public static final e.g.b.d.e.q.a c = new e.g.b.d.e.q.a("FirebaseAuth", "FirebaseAuthFallback:");

    /**
     * Every handler sends through this client; its field a is cast to jk wherever a handler needs
     * the connection's endpoints, its f value or its a() settings object.
     */
    public final tg a;
    /**
     * Built from the context alone; only the ke, me and td handlers use it, querying it by key,
     * registering the callback in it, and passing it to el together with the callback and key.
     */
    public final hl b;

    /**
     * The context and key are checked first, then ik.b() supplies the config, and the jk built
     * from all three becomes the connection wrapped by tg a; b is created separately from the
     * context only.
     */
    public oj(Context context, String apiKey) {
        e.g.b.b.n1.e_2.b(context);
        ik config = ik.b();
        e.g.b.b.n1.e_2.b(apiKey);
        jk connection = new jk(context, apiKey, config);
        a = new tg(connection);
        b = new hl(context);
    }

    /**
     * Branches on credential.e_4. When it is true, client.a receives credential.d and an ff bound
     * to the client, the credential and the callback, so the follow-up works against the same
     * client. When it is false, a ql built from the credential with a null second argument is sent
     * directly with the callback.
     */
    @Override
    public final void a(ge request, wj listener) {
        e.g.b.b.n1.e_2.b(request);
        e.g.b.b.n1.e_2.b(request.a);
        e.g.b.b.n1.e_2.b(listener);

        tg client = a;
        e.g.d.p.f_2 credential = request.a;
        kj callback = new kj(listener, c);
        e.g.b.b.n1.e_2.b(credential);
        e.g.b.b.n1.e_2.b(callback);
        if (credential.e_4) {
            client.a(credential.d, new ff(client, credential, callback));
        } else {
            client.a(new ql(credential, null), callback);
        }
    }

    /**
     * The key for b is request.b, which is also the callingAppIdentifier placed in cn. The request
     * is posted to /mfaEnrollment:start, and registration in b happens before yb.a posts, so the
     * entry already exists when any response arrives through bg and el.
     */
    @Override
    public final void a(ke request, wj listener) {
        e.g.b.b.n1.e_2.b(request);
        e.g.b.b.n1.e_2.b(listener);
        String idToken = request.b;

        kj callback = new kj(listener, c);

        // A verification already pending for this key is either reused or reset
        if (b.a(idToken)) {
            // When request.e_4 is false, the new callback is attached to the existing entry
            // through b.a(callback, key) and nothing is sent. When it is true, b.b(key) runs and
            // execution falls through to send a fresh request.
            if (!request.e_4) {
                b.a(callback, idToken);
                return;
            }
            b.b(idToken);
        }

        long autoRetrievalTimeout = request.d;
        boolean hasOptedOutOfAutoVerification = request.i;
        String tenantId = request.a;
        String callingAppIdentifier = request.b;
        String recaptchaToken = request.c;
        String clientType = request.h;
        String recaptchaVersion = request.g;
        e.g.b.b.n1.e_2.b(callingAppIdentifier);
        cn requestInfo = new cn(tenantId, callingAppIdentifier, recaptchaToken, clientType, recaptchaVersion);

        // Example: a timeout of 30 with the opt-out flag true gives true, so requestInfo.g
        // receives a kl built from b.a(). A timeout of 0, or an opt-out flag of false, logs a
        // warning and leaves g as it was.
        if (a(autoRetrievalTimeout, hasOptedOutOfAutoVerification)) {
            requestInfo.g = new kl(b.a());
        }

        b.a(idToken, callback, autoRetrievalTimeout, hasOptedOutOfAutoVerification);
        tg client = a;
        el requestFailureListener = new el(b, callback, idToken);
        e.g.b.b.n1.e_2.b(requestInfo);
        e.g.b.b.n1.e_2.b(requestFailureListener);
        wk api = client.a;
        bg responseCallback = new bg(requestFailureListener);
        jk connection = (jk) api;
        e.g.b.b.n1.e_2.b(requestInfo);
        e.g.b.b.n1.e_2.b(responseCallback);
        // TextUtils.isEmpty treats null and "" alike, so only a non-empty requestInfo.d overwrites
        // e_4 on the connection's a() object. Otherwise whatever value was set earlier stays in
        // place for this post.
        if (!TextUtils.isEmpty(requestInfo.d)) {
            connection.a().e_4 = requestInfo.d;
        }
        // Uses the connection's b endpoint, as do the two mfaSignIn posts below. The
        // verifyCustomToken, verifyPassword, createAuthUri and sendVerificationCode posts use
        // endpoint a instead.
        sj endpoint = connection.b;
        yb.a(endpoint.a("/mfaEnrollment:start", connection.f), requestInfo, responseCallback, dn.class, endpoint.b);
    }

    /**
     * smsCode and sessionInfo come from the a0 credential and are checked before sl is built.
     * request.b is read twice: once as the first sl argument and once as the token given to
     * client.a alongside the eg follow-up.
     */
    @Override
    public final void a(zc request, wj listener) {
        e.g.b.b.n1.e_2.b(request);
        e.g.b.b.n1.e_2.b(listener);

        tg client = a;
        String idToken = request.b;
        e.g.d.p.a0 credential = request.a;
        String sessionInfo = credential.a;
        String smsCode = credential.b;
        String displayName = request.c;
        e.g.b.b.n1.e_2.b(smsCode);
        e.g.b.b.n1.e_2.b(sessionInfo);
        sl requestInfo = new sl(idToken, sessionInfo, smsCode, displayName);
        String token = request.b;
        kj callback = new kj(listener, c);
        e.g.b.b.n1.e_2.b(requestInfo);
        e.g.b.b.n1.e_2.b(callback);
        client.a(token, new eg(client, requestInfo, callback));
    }

    /**
     * The token and the value must both pass the checks; client.a is called with the token and an
     * ag bound to the client, the value and the callback.
     */
    @Override
    public final void a(oe request, wj listener) {
        e.g.b.b.n1.e_2.b(request);
        e.g.b.b.n1.e_2.b(listener);

        tg client = a;
        String token = request.a;
        String value = request.b;
        kj callback = new kj(listener, c);
        e.g.b.b.n1.e_2.b(token);
        e.g.b.b.n1.e_2.b(value);
        e.g.b.b.n1.e_2.b(callback);
        client.a(token, new ag(client, value, callback));
    }

    /**
     * Same flow as the ke handler, but the key is request.a.d, the same field later read as
     * phoneNumber. An en is posted to /mfaSignIn:start on endpoint b with fn as the response type,
     * and a kl, when needed, goes into requestInfo.h instead of g.
     */
    @Override
    public final void a(me request, wj listener) {
        e.g.b.b.n1.e_2.b(request);
        e.g.b.b.n1.e_2.b(listener);

        String uid = request.a.d;
        kj callback = new kj(listener, c);

        // A verification already pending for this key is either reused or reset
        if (b.a(uid)) {
            if (!request.e_4) {
                b.a(callback, uid);
                return;
            }
            b.b(uid);
        }

        long autoRetrievalTimeout = request.d;
        boolean hasOptedOutOfAutoVerification = request.i;
        String pendingCredential = request.b;
        e.g.d.p.d0 factorInfo = request.a;
        String enrollmentId = factorInfo.a;
        String phoneNumber = factorInfo.d;
        String recaptchaToken = request.c;
        String clientType = request.h;
        String recaptchaVersion = request.g;
        e.g.b.b.n1.e_2.b(phoneNumber);
        en requestInfo = new en(pendingCredential, enrollmentId, phoneNumber, recaptchaToken, clientType, recaptchaVersion);

        if (a(autoRetrievalTimeout, hasOptedOutOfAutoVerification)) {
            requestInfo.h = new kl(b.a());
        }

        b.a(uid, callback, autoRetrievalTimeout, hasOptedOutOfAutoVerification);
        tg client = a;
        el requestFailureListener = new el(b, callback, uid);
        e.g.b.b.n1.e_2.b(requestInfo);
        e.g.b.b.n1.e_2.b(requestFailureListener);
        wk api = client.a;
        gg responseCallback = new gg(requestFailureListener);
        jk connection = (jk) api;
        e.g.b.b.n1.e_2.b(requestInfo);
        e.g.b.b.n1.e_2.b(responseCallback);
        if (!TextUtils.isEmpty(requestInfo.d)) {
            connection.a().e_4 = requestInfo.d;
        }
        sj endpoint = connection.b;
        yb.a(endpoint.a("/mfaSignIn:start", connection.f), requestInfo, responseCallback, fn.class, endpoint.b);
    }

    /**
     * There is no token step here. The ul goes straight to /mfaSignIn:finalize on endpoint b, with
     * an fg holding the client and callback and vl as the response type.
     */
    @Override
    public final void a(bd request, wj listener) {
        e.g.b.b.n1.e_2.b(request);
        e.g.b.b.n1.e_2.b(listener);

        tg client = a;
        String pendingCredential = request.b;
        e.g.d.p.a0 credential = request.a;
        String sessionInfo = credential.a;
        String smsCode = credential.b;
        e.g.b.b.n1.e_2.b(smsCode);
        e.g.b.b.n1.e_2.b(sessionInfo);
        ul requestInfo = new ul(pendingCredential, sessionInfo, smsCode);
        kj callback = new kj(listener, c);
        e.g.b.b.n1.e_2.b(requestInfo);
        e.g.b.b.n1.e_2.b(callback);
        wk api = client.a;
        fg responseCallback = new fg(client, callback);
        jk connection = (jk) api;
        e.g.b.b.n1.e_2.b(requestInfo);
        e.g.b.b.n1.e_2.b(responseCallback);
        sj endpoint = connection.b;
        yb.a(endpoint.a("/mfaSignIn:finalize", connection.f), requestInfo, responseCallback, vl.class, endpoint.b);
    }

    /**
     * The fm constructor takes the values in the order credential, tenantId, apiKey, the reverse
     * of the order they are read in. The result travels through client.a.a with an lg.
     */
    @Override
    public final void a(xe request, wj listener) {
        e.g.b.b.n1.e_2.b(request);

        e.g.d.p.a idpCredential = request.c;
        String apiKey = request.a;
        String tenantId = request.b;
        e.g.b.b.n1.e_2.b(apiKey);
        e.g.b.b.n1.e_2.b(tenantId);
        e.g.b.b.n1.e_2.b(idpCredential);
        fm requestInfo = new fm(idpCredential, tenantId, apiKey);
        tg client = a;
        kj callback = new kj(listener, c);
        e.g.b.b.n1.e_2.b(requestInfo);
        e.g.b.b.n1.e_2.b(callback);
        client.a.a(requestInfo, new lg(callback));
    }

    /**
     * The token is wrapped alone in an xl and sent through client.a.a. The nf follow-up holds only
     * the callback, not the client.
     */
    @Override
    public final void a(dd request, wj listener) {
        e.g.b.b.n1.e_2.b(request);
        e.g.b.b.n1.e_2.b(listener);

        e.g.b.b.n1.e_2.b(request.a);
        tg client = a;
        String token = request.a;
        kj callback = new kj(listener, c);
        e.g.b.b.n1.e_2.b(token);
        e.g.b.b.n1.e_2.b(callback);
        xl requestInfo = new xl(token);
        client.a.a(requestInfo, new nf(callback));
    }

    /**
     * request.b is passed into ln without a check here. The request is posted to
     * /verifyCustomToken on endpoint a, with cg holding the client and callback and mn as the
     * response type.
     */
    @Override
    public final void a(ce request, wj listener) {
        e.g.b.b.n1.e_2.b(request);
        e.g.b.b.n1.e_2.b(request.a);
        e.g.b.b.n1.e_2.b(listener);

        ln requestInfo = new ln(request.a, request.b);
        tg client = a;
        kj callback = new kj(listener, c);
        e.g.b.b.n1.e_2.b(requestInfo);
        e.g.b.b.n1.e_2.b(callback);
        wk api = client.a;
        cg responseCallback = new cg(client, callback);
        jk connection = (jk) api;
        e.g.b.b.n1.e_2.b(requestInfo);
        e.g.b.b.n1.e_2.b(responseCallback);
        sj endpoint = connection.a;
        yb.a(endpoint.a("/verifyCustomToken", connection.f), requestInfo, responseCallback, mn.class, endpoint.b);
    }

    /**
     * Modifies the caller's in object: o is set to true before sending, so the flag stays set on
     * request.a after the call. The first argument to client.a.a is null, as in the ie handler.
     */
    @Override
    public final void a(ae request, wj listener) {
        e.g.b.b.n1.e_2.b(request);
        e.g.b.b.n1.e_2.b(request.a);
        e.g.b.b.n1.e_2.b(listener);

        tg client = a;
        in requestInfo = request.a;
        kj callback = new kj(listener, c);
        e.g.b.b.n1.e_2.b(requestInfo);
        e.g.b.b.n1.e_2.b(callback);
        requestInfo.o = true;
        client.a.a(null, requestInfo, new mg(client, callback));
    }

    /**
     * The i0 update and the client are bound into og; client.a runs with the token first and og
     * receives what follows.
     */
    @Override
    public final void a(ue request, wj listener) {
        e.g.b.b.n1.e_2.b(request);
        e.g.b.b.n1.e_2.b(request.b);
        e.g.b.b.n1.e_2.b(request.a);
        e.g.b.b.n1.e_2.b(listener);

        tg client = a;
        String token = request.b;
        e.g.d.p.i0 update = request.a;
        kj callback = new kj(listener, c);
        e.g.b.b.n1.e_2.b(token);
        e.g.b.b.n1.e_2.b(update);
        e.g.b.b.n1.e_2.b(callback);
        client.a(token, new og(client, update, callback));
    }

    /**
     * Same shape as the oe handler, with a pg as the follow-up; the request's two fields are
     * checked before being read.
     */
    @Override
    public final void a(mc request, wj listener) {
        e.g.b.b.n1.e_2.b(request);
        e.g.b.b.n1.e_2.b(request.a);
        e.g.b.b.n1.e_2.b(request.b);
        e.g.b.b.n1.e_2.b(listener);

        tg client = a;
        String token = request.a;
        String value = request.b;
        kj callback = new kj(listener, c);
        e.g.b.b.n1.e_2.b(token);
        e.g.b.b.n1.e_2.b(value);
        e.g.b.b.n1.e_2.b(callback);
        client.a(token, new pg(client, value, callback));
    }

    /**
     * Same shape again, with qg as the follow-up; only the follow-up type distinguishes this
     * handler from the mc one.
     */
    @Override
    public final void a(oc request, wj listener) {
        e.g.b.b.n1.e_2.b(request);
        e.g.b.b.n1.e_2.b(request.a);
        e.g.b.b.n1.e_2.b(request.b);
        e.g.b.b.n1.e_2.b(listener);

        tg client = a;
        String token = request.a;
        String value = request.b;
        kj callback = new kj(listener, c);
        e.g.b.b.n1.e_2.b(token);
        e.g.b.b.n1.e_2.b(value);
        e.g.b.b.n1.e_2.b(callback);
        client.a(token, new qg(client, value, callback));
    }

    /**
     * Email and password are checked but tenantId is not; all three go into an an, which is sent
     * through client.a.a with a df holding the client.
     */
    @Override
    public final void a(vc request, wj listener) {
        e.g.b.b.n1.e_2.b(request);
        e.g.b.b.n1.e_2.b(request.a);
        e.g.b.b.n1.e_2.b(request.b);
        e.g.b.b.n1.e_2.b(listener);

        tg client = a;
        String email = request.a;
        String password = request.b;
        String tenantId = request.c;
        kj callback = new kj(listener, c);
        e.g.b.b.n1.e_2.b(email);
        e.g.b.b.n1.e_2.b(password);
        e.g.b.b.n1.e_2.b(callback);
        an requestInfo = new an(email, password, tenantId);
        client.a.a(requestInfo, new df(client, callback));
    }

    /**
     * Takes the same three values as the vc handler, but as a pn posted to /verifyPassword on
     * endpoint a with qn as the response type.
     */
    @Override
    public final void a(ee request, wj listener) {
        e.g.b.b.n1.e_2.b(request);
        e.g.b.b.n1.e_2.b(request.a);
        e.g.b.b.n1.e_2.b(request.b);
        e.g.b.b.n1.e_2.b(listener);

        tg client = a;
        String email = request.a;
        String password = request.b;
        String tenantId = request.c;
        kj callback = new kj(listener, c);
        e.g.b.b.n1.e_2.b(email);
        e.g.b.b.n1.e_2.b(password);
        e.g.b.b.n1.e_2.b(callback);
        pn requestInfo = new pn(email, password, tenantId);
        wk api = client.a;
        ef responseCallback = new ef(client, callback);
        jk connection = (jk) api;
        e.g.b.b.n1.e_2.b(requestInfo);
        e.g.b.b.n1.e_2.b(responseCallback);
        sj endpoint = connection.a;
        yb.a(endpoint.a("/verifyPassword", connection.f), requestInfo, responseCallback, qn.class, endpoint.b);
    }

    /**
     * The listener is not passed to the checks here, but it is still wrapped in kj. The ml is
     * posted to /createAuthUri with a kf holding only the callback and nl as the response type.
     */
    @Override
    public final void a(fd request, wj listener) {
        e.g.b.b.n1.e_2.b(request);
        e.g.b.b.n1.e_2.b(request.a);

        tg client = a;
        String identifier = request.a;
        String tenantId = request.b;
        kj callback = new kj(listener, c);
        e.g.b.b.n1.e_2.b(identifier);
        e.g.b.b.n1.e_2.b(callback);
        ml requestInfo = new ml(identifier, tenantId);
        wk api = client.a;
        kf responseCallback = new kf(callback);
        jk connection = (jk) api;
        e.g.b.b.n1.e_2.b(requestInfo);
        e.g.b.b.n1.e_2.b(responseCallback);
        sj endpoint = connection.a;
        yb.a(endpoint.a("/createAuthUri", connection.f), requestInfo, responseCallback, nl.class, endpoint.b);
    }

    /**
     * Each string is checked both on the request and after being read. Token c drives client.a,
     * while email and password travel inside rf.
     */
    @Override
    public final void a(hd request, wj listener) {
        e.g.b.b.n1.e_2.b(request);
        e.g.b.b.n1.e_2.b(request.a);
        e.g.b.b.n1.e_2.b(request.b);
        e.g.b.b.n1.e_2.b(request.c);
        e.g.b.b.n1.e_2.b(listener);

        tg client = a;
        String email = request.a;
        String password = request.b;
        String token = request.c;
        kj callback = new kj(listener, c);
        e.g.b.b.n1.e_2.b(email);
        e.g.b.b.n1.e_2.b(password);
        e.g.b.b.n1.e_2.b(token);
        e.g.b.b.n1.e_2.b(callback);
        client.a(token, new rf(client, email, password, callback));
    }

    /**
     * The in assertion is passed to vf unchanged, unlike the ae handler, which sets its o flag
     * first.
     */
    @Override
    public final void a(jd request, wj listener) {
        e.g.b.b.n1.e_2.b(request);
        e.g.b.b.n1.e_2.b(request.a);
        e.g.b.b.n1.e_2.b(request.b);
        e.g.b.b.n1.e_2.b(listener);

        tg client = a;
        String token = request.a;
        in assertionRequest = request.b;
        kj callback = new kj(listener, c);
        e.g.b.b.n1.e_2.b(token);
        e.g.b.b.n1.e_2.b(assertionRequest);
        e.g.b.b.n1.e_2.b(callback);
        client.a(token, new vf(client, assertionRequest, callback));
    }

    /**
     * Token-only request: client.a gets the token and a wf holding the client and callback.
     */
    @Override
    public final void a(qe request, wj listener) {
        e.g.b.b.n1.e_2.b(request);
        e.g.b.b.n1.e_2.b(request.a);
        e.g.b.b.n1.e_2.b(listener);

        tg client = a;
        String token = request.a;
        kj callback = new kj(listener, c);
        e.g.b.b.n1.e_2.b(token);
        e.g.b.b.n1.e_2.b(callback);
        client.a(token, new wf(client, callback));
    }

    /**
     * The field order differs from the oe handler: here value is request.a and token is request.b.
     */
    @Override
    public final void a(se request, wj listener) {
        e.g.b.b.n1.e_2.b(request);
        e.g.b.b.n1.e_2.b(request.a);
        e.g.b.b.n1.e_2.b(request.b);
        e.g.b.b.n1.e_2.b(listener);

        tg client = a;
        String value = request.a;
        String token = request.b;
        kj callback = new kj(listener, c);
        e.g.b.b.n1.e_2.b(value);
        e.g.b.b.n1.e_2.b(token);
        e.g.b.b.n1.e_2.b(callback);
        client.a(token, new yf(client, value, callback));
    }

    /**
     * Token-only request with ig as the follow-up.
     */
    @Override
    public final void a(nd request, wj listener) {
        e.g.b.b.n1.e_2.b(request);
        e.g.b.b.n1.e_2.b(request.a);
        e.g.b.b.n1.e_2.b(listener);

        tg client = a;
        String token = request.a;
        kj callback = new kj(listener, c);
        e.g.b.b.n1.e_2.b(token);
        e.g.b.b.n1.e_2.b(callback);
        client.a(token, new ig(client, callback));
    }

    /**
     * request.a goes unchecked into the one-argument an constructor, unlike the three-argument
     * form used by the vc handler; ng holds the client.
     */
    @Override
    public final void a(yd request, wj listener) {
        e.g.b.b.n1.e_2.b(request);
        e.g.b.b.n1.e_2.b(listener);

        tg client = a;
        String tenantId = request.a;
        kj callback = new kj(listener, c);
        e.g.b.b.n1.e_2.b(callback);
        an requestInfo = new an(tenantId);
        client.a.a(requestInfo, new ng(client, callback));
    }

    /**
     * Token-only request with kg as the follow-up.
     */
    @Override
    public final void a(xc request, wj listener) {
        e.g.b.b.n1.e_2.b(request);
        e.g.b.b.n1.e_2.b(request.a);
        e.g.b.b.n1.e_2.b(listener);

        tg client = a;
        String token = request.a;
        kj callback = new kj(listener, c);
        e.g.b.b.n1.e_2.b(token);
        e.g.b.b.n1.e_2.b(callback);
        client.a(token, new kg(client, callback));
    }

    /**
     * sm receives null as its second argument; the sc handler builds the same type with a new
     * password in that slot.
     */
    @Override
    public final void a(qc request, wj listener) {
        e.g.b.b.n1.e_2.b(request);
        e.g.b.b.n1.e_2.b(request.a);
        e.g.b.b.n1.e_2.b(listener);

        tg client = a;
        String oobCode = request.a;
        String tenantId = request.b;
        kj callback = new kj(listener, c);
        e.g.b.b.n1.e_2.b(oobCode);
        e.g.b.b.n1.e_2.b(callback);
        sm requestInfo = new sm(oobCode, null, tenantId);
        client.a.a(requestInfo, new mf(callback));
    }

    /**
     * ym is built empty and filled field by field: the oobCode goes to e_4 and the tenant id to i.
     * The oobCode is checked again just before it is assigned.
     */
    @Override
    public final void a(kc request, wj listener) {
        e.g.b.b.n1.e_2.b(request);
        e.g.b.b.n1.e_2.b(request.a);
        e.g.b.b.n1.e_2.b(listener);

        tg client = a;
        String oobCode = request.a;
        String tenantId = request.b;
        kj callback = new kj(listener, c);
        e.g.b.b.n1.e_2.b(oobCode);
        e.g.b.b.n1.e_2.b(callback);
        ym requestInfo = new ym();
        e.g.b.b.n1.e_2.b(oobCode);
        requestInfo.e_4 = oobCode;
        requestInfo.i = tenantId;
        client.a.a(requestInfo, new rg(callback));
    }

    /**
     * Code and new password are both required, while the tenant id is not checked; the completed
     * sm goes through client.a.a with an of.
     */
    @Override
    public final void a(sc request, wj listener) {
        e.g.b.b.n1.e_2.b(request);
        e.g.b.b.n1.e_2.b(request.a);
        e.g.b.b.n1.e_2.b(request.b);
        e.g.b.b.n1.e_2.b(listener);

        tg client = a;
        String oobCode = request.a;
        String newPassword = request.b;
        String tenantId = request.c;
        kj callback = new kj(listener, c);
        e.g.b.b.n1.e_2.b(oobCode);
        e.g.b.b.n1.e_2.b(newPassword);
        e.g.b.b.n1.e_2.b(callback);
        sm requestInfo = new sm(oobCode, newPassword, tenantId);
        client.a.a(requestInfo, new of(callback));
    }

    /**
     * Unlike the ke and me handlers, this one sends the request's own vm object, so the caller's
     * object is modified when i receives a kl. The key for b is vm.a, and vm.c decides between
     * reuse and reset. The post goes to /sendVerificationCode on endpoint a with xm as the
     * response type.
     */
    @Override
    public final void a(td request, wj listener) {
        e.g.b.b.n1.e_2.b(listener);
        e.g.b.b.n1.e_2.b(request);
        vm verificationCode = request.a;
        e.g.b.b.n1.e_2.b(verificationCode);
        vm requestInfo = verificationCode;

        String apiKey = requestInfo.a;
        kj callback = new kj(listener, c);

        // A verification already pending for this key is either reused or reset
        if (b.a(apiKey)) {
            if (!requestInfo.c) {
                b.a(callback, apiKey);
                return;
            }
            b.b(apiKey);
        }

        long autoRetrievalTimeout = requestInfo.b;
        boolean hasOptedOutOfAutoVerification = requestInfo.g;
        if (a(autoRetrievalTimeout, hasOptedOutOfAutoVerification)) {
            requestInfo.i = new kl(b.a());
        }

        b.a(apiKey, callback, autoRetrievalTimeout, hasOptedOutOfAutoVerification);
        tg client = a;
        el requestFailureListener = new el(b, callback, apiKey);
        e.g.b.b.n1.e_2.b(requestInfo.a);
        e.g.b.b.n1.e_2.b(requestFailureListener);
        wk api = client.a;
        pf responseCallback = new pf(requestFailureListener);
        jk connection = (jk) api;
        e.g.b.b.n1.e_2.b(requestInfo);
        e.g.b.b.n1.e_2.b(responseCallback);
        if (!TextUtils.isEmpty(requestInfo.d)) {
            connection.a().e_4 = requestInfo.d;
        }
        sj endpoint = connection.a;
        yb.a(endpoint.a("/sendVerificationCode", connection.f), requestInfo, responseCallback, xm.class, endpoint.b);
    }

    /**
     * yb.a converts the a0 credentials into an rn, and client.a.a is called with null as its first
     * argument and a qf holding the client.
     */
    @Override
    public final void a(ie request, wj listener) {
        e.g.b.b.n1.e_2.b(listener);
        e.g.b.b.n1.e_2.b(request);
        e.g.d.p.a0 credentials = request.a;
        e.g.b.b.n1.e_2.b(credentials);

        tg client = a;
        rn requestInfo = yb.a(credentials);
        kj callback = new kj(listener, c);
        e.g.b.b.n1.e_2.b(requestInfo);
        e.g.b.b.n1.e_2.b(callback);
        client.a.a(null, requestInfo, new qf(client, callback));
    }

    /**
     * The same rn conversion as the ie handler, but request.a is used as the token for client.a,
     * with tf carrying the rn.
     */
    @Override
    public final void a(ld request, wj listener) {
        e.g.b.b.n1.e_2.b(listener);
        e.g.b.b.n1.e_2.b(request);
        e.g.d.p.a0 credentials = request.b;
        e.g.b.b.n1.e_2.b(credentials);
        String apiKey = request.a;
        e.g.b.b.n1.e_2.b(apiKey);

        tg client = a;
        rn requestInfo = yb.a(credentials);
        kj callback = new kj(listener, c);
        e.g.b.b.n1.e_2.b(apiKey);
        e.g.b.b.n1.e_2.b(requestInfo);
        e.g.b.b.n1.e_2.b(callback);
        client.a(apiKey, new tf(client, requestInfo, callback));
    }

    /**
     * The integer 4 is passed to fm as is. The email goes into d, and the settings are copied into
     * e_4 only when they are non-null, so a missing b is accepted.
     */
    @Override
    public final void a(pd request, wj listener) {
        e.g.b.b.n1.e_2.b(request);
        e.g.b.b.n1.e_2.b(request.a);
        e.g.b.b.n1.e_2.b(listener);

        tg client = a;
        String email = request.a;
        e.g.d.p.a settings = request.b;
        kj callback = new kj(listener, c);
        e.g.b.b.n1.e_2.b(email);
        e.g.b.b.n1.e_2.b(callback);
        fm requestInfo = new fm(4);
        e.g.b.b.n1.e_2.b(email);
        requestInfo.d = email;
        if (settings != null) {
            e.g.b.b.n1.e_2.b(settings);
            requestInfo.e_4 = settings;
        }
        e.g.b.b.n1.e_2.b(requestInfo);
        e.g.b.b.n1.e_2.b(callback);
        client.a.a(requestInfo, new lg(callback));
    }

    /**
     * Sets settings.d on the shared connection to whether the version is non-empty; for example,
     * null or "" gives false. listener.M() is called directly rather than through kj. A
     * RemoteException from that call is logged and not rethrown, so the method always returns
     * normally.
     */
    @Override
    public final void a(wd request, wj listener) {
        e.g.b.b.n1.e_2.b(request);
        e.g.b.b.n1.e_2.b(listener);

        tg client = a;
        String version = request.a;
        e.g.b.d.e.q.a logger = c;
        e.g.b.b.n1.e_2.b(listener);
        e.g.b.b.n1.e_2.b(logger);
        jk connection = (jk) client.a;
        kk settings = connection.a();
        settings.d = !TextUtils.isEmpty(version);
        try {
            listener.M();
        } catch (RemoteException exception) {
            Log.e(logger.a, logger.c("RemoteException when setting FirebaseUI Version", new Object[0]), exception);
        }
    }

    /**
     * settings must be non-null, because its i field is read to build fm before the later check
     * runs. Here the email goes into b, whereas the pd handler puts it in d.
     */
    @Override
    public final void a(rd request, wj listener) {
        e.g.b.b.n1.e_2.b(request);
        e.g.b.b.n1.e_2.b(request.a);
        e.g.b.b.n1.e_2.b(listener);

        tg client = a;
        String email = request.a;
        e.g.d.p.a settings = request.b;
        String tenantId = request.c;
        kj callback = new kj(listener, c);
        e.g.b.b.n1.e_2.b(email);
        e.g.b.b.n1.e_2.b(callback);
        fm requestInfo = new fm(settings.i);
        e.g.b.b.n1.e_2.b(email);
        requestInfo.b = email;
        e.g.b.b.n1.e_2.b(settings);
        requestInfo.e_4 = settings;
        requestInfo.f = tenantId;
        client.a.a(requestInfo, new lf(callback));
    }

    /**
     * Returns true only when the timeout is positive and the opt-out flag is true. For example,
     * (60, true) gives true, while (60, false) and (0, true) both log the warning and give false.
     */
    public static boolean a(long autoRetrievalTimeout, boolean hasOptedOutOfAutoVerification) {
        if (autoRetrievalTimeout <= 0L || !hasOptedOutOfAutoVerification) {
            e.g.b.d.e.q.a logger = c;
            Log.w(logger.a, logger.c("App hash will not be appended to the request.", new Object[0]));
            return false;
        } else {
            return true;
        }
    }
}
