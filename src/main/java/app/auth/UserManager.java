/*
 * Static sign-in hub. Google, phone, email/password and Facebook paths each authenticate through
 * Neso.auth and then converge on updateDatabase, which tags crash reports with the user id,
 * creates or reads the user's record under Users, and notifies both the caller's callback and
 * every registered listener through passEvent. The per-device id from getUniqueId is stored as the
 * record's session, and enforceSingleSession signs this device out when another device overwrites
 * it. configureGoogleSignIn must run before signOut or googleSignIn, since both use
 * googleSignInClient.
 */
package app.auth;

import android.accounts.Account;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.auth.FirebaseAuth;

import e.d.o0.u;
import e.g.b.b.n1.e_2;
import app.auth.fallback.pi;
import app.auth.fallback.uk;
import app.auth.fallback.zg;
import e.g.b.d.n.j_2;
import e.g.b.d.n.l_2;
import e.g.d.p.e1;
import e.g.d.p.g_2;
import e.g.d.p.k0.v0;
import e.g.d.p.k_2;
import e.g.d.p.r;
import e.g.d.r.e.k.a1;
import e.g.d.r.e.k.n;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.callbacks.PairCallback;
import app.callbacks.QuadCallback;
import app.callbacks.TripleCallback;
import app.callbacks.ValueCallback;

import org.belvetec.Neso;
import org.belvetec.R;

public class UserManager {
    /**
     * Sent alongside each AuthEvent: sign-in and sign-up report USER_INPUT, a forced logout
     * reports SESSION_EXPIRED, and a failed record read reports INTERNAL_ERROR.
     */
    public enum ErrorReason
    {
        SESSION_EXPIRED,USER_INPUT,ACCOUNT_DELETION,INTERNAL_ERROR
    }
    public enum AuthEvent
    {
        SIGN_IN,SIGN_OUT,SIGN_UP
    }
    public static String logTag(){return "USER_MANAGEMENT_HEALTH";}
    public static String uniqueId;
    public static e.g.b.d.b.a.e.a googleSignInClient;
    /**
     * Notified in registration order by passEvent.
     */
    public static List<PairCallback<AuthEvent, ErrorReason>> listeners;
    public static final String[] facebookPermissions = {"email", "public_profile"};

    static
    {
        listeners=new ArrayList<>();
    }

    /**
     * Copies each field of the default sign-in options, sets the server client id from
     * R.string.google_clientid, and stores a client built from the result in googleSignInClient.
     */
    public static void configureGoogleSignIn(){
        GoogleSignInOptions defaultOptions = GoogleSignInOptions.p;
        new HashSet<>();
        new HashMap<>();
        e_2.b(defaultOptions);
        ArrayList initialItems = defaultOptions.b;
        HashSet itemSet = new HashSet<>(initialItems);
        boolean firstInheritedFlag = defaultOptions.e_4;
        boolean secondInheritedFlag = defaultOptions.f;
        String existingClientId = defaultOptions.g;
        Account account = defaultOptions.c;
        String firstInheritedString = defaultOptions.h;
        Map<Integer, e.g.b.d.b.a.e.c.a> inheritedMap = GoogleSignInOptions.a(defaultOptions.i);
        String secondInheritedString = defaultOptions.j;
        String clientId = Neso.appContext.getString(R.string.google_clientid);
        e_2.b(clientId);
        // Rejects defaults that already carry a different client id; a null id or the same id
        // passes.
        e_2.b(existingClientId == null || existingClientId.equals(clientId), "two different server client ids provided");
        itemSet.add(GoogleSignInOptions.l);
        // When both o and n are present, n is dropped and only o is kept.
        if (itemSet.contains(GoogleSignInOptions.o) && itemSet.contains(GoogleSignInOptions.n)) {
            itemSet.remove(GoogleSignInOptions.n);
        }
        // l was just added, so the set is never empty here and m is always added.
        if (account == null || !itemSet.isEmpty()) {
            itemSet.add(GoogleSignInOptions.m);
        }
        ArrayList finalItems = new ArrayList<>(itemSet);
        // The true flag and clientId replace the defaults; the remaining fields come from
        // defaultOptions unchanged.
        GoogleSignInOptions signInOptions = new GoogleSignInOptions(3, finalItems, account, true, firstInheritedFlag,
                secondInheritedFlag, clientId, firstInheritedString, inheritedMap, secondInheritedString);
        Context context = Neso.appContext;
        e_2.b(signInOptions);

        googleSignInClient=new e.g.b.d.b.a.e.a(context,signInOptions);
    }

    /**
     * Watches Users/<uid>/session and signs this device out when the stored value differs from its
     * own getUniqueId. Returns without doing anything if no user is signed in at call time.
     */
    public static void enforceSingleSession(){
        FirebaseAuth auth=Neso.auth;
        if(auth.f==null)
            return;
        String userId=auth.a();
        FirestoreLiveData.observeValue(Neso.database.d("Users/"+userId+"/session"))
                .observeForever(session->{
                    if(!session.equals(getUniqueId())) {
                        // Sign-out happens only if the signed-in user is still the one this
                        // observer was created for, because the forever observer is never removed
                        // and outlives account switches.
                        if(FirebaseAuth.getInstance().f!=null)
                            if(userId.equals(((v0) Neso.auth.f).b.a)) {
                                signOut(ErrorReason.SESSION_EXPIRED,res->Toast.makeText(Neso.appContext, "You are limited to One device", Toast.LENGTH_SHORT).show());
                            }
                    }
                });
    }

    /**
     * Builds a credential from the account's c field and signs in. On success updateDatabase
     * decides the final state with provider google.com; on failure the callback gets FAILED with
     * SignIn failed.
     */
    public static void firebaseAuthWithGoogle(GoogleSignInAccount acc, TripleCallback<ValueCallback.LoadState,Boolean,String> callback) {
        e.g.d.p.v credential = new e.g.d.p.v(acc.c, null);
        Neso.auth.a(credential)
                .a((e.g.b.d.n.e_2<e.g.d.p.e_2>) task -> {
                    if (task.e()) {
                        updateDatabase(Neso.auth.f, "google.com",false,(l,b)->callback.accept(l,b,"Successful"));
                    } else {
                        Log.d(logTag(),"firebaseAuthWithGoogle: FAILED "+task.a().getMessage());
                        callback.accept(ValueCallback.LoadState.FAILED,false,"SignIn failed");
                    }
                });
    }

    /**
     * Clears app preferences and signs out of Firebase and of u.b(), then signs out of Google.
     * Only when the Google task succeeds are preferences cleared again, SIGN_OUT broadcast with
     * reason, and the callback told true. A failed task or a throwing listener yields false, but
     * the earlier sign-outs stay in effect.
     */
    public static void signOut(ErrorReason reason,ValueCallback<Boolean> callback)
    {
        Neso.preferences.edit().clear().apply();
        Neso.auth.d();
        u.b().a();
        j_2<Void> signOutTask = googleSignInClient.c();
        e.g.b.d.n.e_2<Void> listener = task -> {
                    if (!task.e()) {
                        callback.accept(false);
                        return;
                    }
                    try {
                        Neso.preferences.edit().clear().apply();
                        passEvent(AuthEvent.SIGN_OUT,reason);
                        callback.accept(true);
                    }catch (Exception e)
                    {
                        callback.accept(false);
                    }
                };
        ((e.g.b.d.n.j0<Void>) signOutTask).a(l_2.a, listener);

    }

    /**
     * Loads a per-install id lazily: from memory, else from the PREF_UNIQUE_ID file, else a new
     * random UUID saved there. apply() writes asynchronously, but the value is cached in uniqueId
     * at once, so later calls in this process agree.
     */
    public static String getUniqueId() {
        if(uniqueId==null) {
            SharedPreferences sharedPrefs = Neso.appContext.getSharedPreferences(
                    "PREF_UNIQUE_ID", Context.MODE_PRIVATE);
            uniqueId = sharedPrefs.getString("PREF_UNIQUE_ID", null);
            if (uniqueId==null) {
                uniqueId = UUID.randomUUID().toString();
                SharedPreferences.Editor editor = sharedPrefs.edit();
                editor.putString("PREF_UNIQUE_ID", uniqueId);
                editor.apply();
            }
        }
        return uniqueId;
    }

    /**
     * Calls listeners synchronously in order. A listener that throws stops the rest and propagates
     * to the caller; inside signOut that lands in its catch, which reports false.
     */
    public static void passEvent(AuthEvent event,ErrorReason reason)
    {
        Log.d(logTag(),"passEvent: "+event+"  "+reason);
        for(PairCallback<AuthEvent,ErrorReason> listener:listeners)
            listener.accept(event,reason);
    }
    /**
     * Reports START, then extracts the account from the task; an e.g.b.d.e.n.b failure reports
     * Internal Error. Next it looks up the providers already linked to account.d and proceeds to
     * firebaseAuthWithGoogle only when the list is empty or its first entry is google.com.
     * Otherwise the caller gets Account already exist with that provider and the Google session is
     * signed out.
     */
    public static void googleSignIn(final j_2<GoogleSignInAccount> task,TripleCallback<ValueCallback.LoadState,Boolean,String> callback){
        callback.accept(ValueCallback.LoadState.START,false,null);
        GoogleSignInAccount account = null;
        try {
            account = task.a(e.g.b.d.e.n.b.class);
            if (account == null) {
                callback.accept(ValueCallback.LoadState.FAILED,false,"Account was not specified");
                return;
            }
            final GoogleSignInAccount pendingAcc = account;
            try {
                Neso.auth.a(account.d)
                        .a((e.g.b.d.n.e_2<e.g.d.p.f0>) task1 -> {
                            if(!task1.e())
                            {
                                String message="Sign In failed";
                                // A failure whose message contains network becomes Network Error;
                                // any other failure is Sign In failed.
                                if(task1.a()!=null && task1.a().getMessage().contains("network"))
                                    message="Network Error";
                                callback.accept(ValueCallback.LoadState.FAILED,false,message);
                                Log.d(logTag(),"GOOGLE: sign in fetch failed "+task1.a().getMessage());
                                return;
                            }
                            List<String> providers=task1.b().a();
                            // Only the first listed provider is consulted.
                            if(!providers.isEmpty())
                            {
                                if(providers.get(0).equals("google.com"))
                                {
                                    firebaseAuthWithGoogle(pendingAcc, callback);
                                }
                                else
                                {
                                    String message="Account already exist with "+providers.get(0);
                                    callback.accept(ValueCallback.LoadState.FAILED,false,message);
                                    googleSignInClient.c();
                                }
                            }
                            else
                            {
                                firebaseAuthWithGoogle(pendingAcc, callback);
                            }
                        });

            }catch (Exception e){
                callback.accept(ValueCallback.LoadState.FAILED,false,"Internal Error");
                Log.d(logTag(),"GOOGLE: Exception "+e.getMessage());
            }
        } catch (e.g.b.d.e.n.b e) {
            Log.d(logTag(),"GOOGLE: Api exception"+e.getMessage());
            callback.accept(ValueCallback.LoadState.FAILED,false,"Internal Error");
            // Google Sign In failed
        }
    }

    /**
     * On success, the user's first provider id goes both to updateDatabase and to the callback's
     * message slot. A k_2 failure reports Invalid Verification Code; any other failure reports
     * failed to Login.
     */
    public static void signInWithPhoneCredential(e.g.d.p.a0 credential, TripleCallback<ValueCallback.LoadState,String,Boolean> callback)
    {
        callback.accept(ValueCallback.LoadState.START,null,false);
        Neso.auth.a(credential)
                .a((e.g.b.d.n.e_2<e.g.d.p.e_2>) task -> {
                    if (task.e()) {
                        r user = Neso.auth.f;
                        if(user!=null)
                            updateDatabase(user,((e.g.d.p.h0) ((v0) user).e_4.get(0)).b(),false,(l,b)-> callback.accept(l,((e.g.d.p.h0) ((v0) user).e_4.get(0)).b(),b));
                    }
                    else {
                        if(task.a() instanceof k_2) {
                            callback.accept(ValueCallback.LoadState.FAILED,"Invalid Verification Code",false);
                            Log.d(logTag(),"authWithPhoneNumber: INVALID CODE");
                        }
                        else {
                            callback.accept(ValueCallback.LoadState.FAILED,"failed to Login",false);
                            Log.d(logTag(), "authWithPhoneNumber: FAILED "+task.a().getMessage());
                        }
                    }
                });
    }

    /**
     * Callback arguments are state, whether the sign-in call itself failed, a message or provider,
     * and whether the user is new. Signs in through a pi task built from email, password and
     * auth.k and registered with app and an e1 helper.
     */
    public static void emailLogin(String email,String password,QuadCallback<ValueCallback.LoadState,Boolean,String,Boolean> callback)
    {
        callback.accept(ValueCallback.LoadState.START,false,null,false);
        FirebaseAuth auth=Neso.auth;
        e_2.b(email);
        e_2.b(password);
        zg serverHandler=auth.e_4;
        e.g.d.d_2 app=auth.a;
        String requestKey=auth.k;
        e1 listenerHelper=new e1(auth);
        uk pendingTask=new pi(email,password,requestKey);
        pendingTask.a(app);
        pendingTask.a(listenerHelper);
        serverHandler.a(pendingTask)
                .a((e.g.b.d.n.e_2<Object>) task->{
                    if(!task.e()) {

                        Log.d(logTag(),"EMAIL LOGIN FAILED "+task.a().getMessage());
                            callback.accept(ValueCallback.LoadState.FAILED,true,task.a()==null?"":task.a().getMessage(),false);
                    }
                    else {
                        Log.d(logTag(),"emailLogin:  successFully fetched methods");
							r user=Neso.auth.f;
                            // When user.a() is false the caller gets Verify your email! and
                            // updateDatabase is skipped.
                            if(user.a())
                            {
                                String provider=((e.g.d.p.h0) ((v0) user).e_4.get(0)).b();
                                updateDatabase(user, provider,false, (a,b)->callback.accept(a,false,provider,b));
                            }
                            else {
                                callback.accept(ValueCallback.LoadState.FAILED,false,"Verify your email!",false);
                            }
                        }

                });
    }
    /**
     * Builds a credential from the access token's e_4 field. Success goes to updateDatabase with
     * provider facebook.com; failure shows a toast and reports FAILED.
     */
    public static void facebookLogin(e.d.a accessToken,PairCallback<ValueCallback.LoadState,Boolean> callback)
    {
        g_2 credential = new g_2(accessToken.e_4);
        Neso.auth.a(credential)
                .a((e.g.b.d.n.e_2<e.g.d.p.e_2>) task -> {
                    if (task.e()) {
                        r user = Neso.auth.f;
                        updateDatabase(user,"facebook.com",false,callback);
                    } else {
                        Toast.makeText(Neso.appContext,"SignIn Failed",Toast.LENGTH_LONG).show();
                        callback.accept(ValueCallback.LoadState.FAILED,false);
                    }

                });
    }

    /**
     * Shared last step of every sign-in path. If newEmailUser is true, or the record read reports
     * DataNotFoundException, it writes a fresh profile and reports DONE with true plus SIGN_UP.
     * For an existing record it writes this device's id as session and reports DONE with false
     * plus SIGN_IN. Any other read error reports FAILED and signs out with INTERNAL_ERROR.
     */
    public static void updateDatabase(r user,String provider,boolean newEmailUser,PairCallback<ValueCallback.LoadState,Boolean> callback)
    {
        Log.d(logTag(),"updateDB:  on stack "+((v0) user).b.a);
        // Attach the user id to crash reports
        e.g.d.d_2 firebaseApp=e.g.d.d_2.g();
        firebaseApp.a();
        e.g.d.r.d_2 crashlytics=firebaseApp.d.a(e.g.d.r.d_2.class);
        // A missing crash component throws here, before any database write or callback.
        if(crashlytics==null)
            throw new NullPointerException("FirebaseCrashlytics component is not present.");
        String userId=((v0) user).b.a;
        e.g.d.r.e.k.u crashlyticsCore=crashlytics.a.g;
        crashlyticsCore.d.a(userId);
        a1 userMetadata=crashlyticsCore.d;
        crashlyticsCore.e_4.a(new n(crashlyticsCore,userMetadata));
        // Writes name, mail, provider, mobileno and imgURL on the given reference, using Neso User
        // or empty text for missing values.
        ValueCallback<e.g.d.s.e_2> instance=(querySnapshot)->{
            Log.d(logTag(),"updateDB: NEW USERCOMMITED"+((v0) user).b.c);
            v0 userData=(v0) user;
            querySnapshot.d("name").a(userData.b.c==null?"Neso User":(Object) userData.b.c);
            querySnapshot.d("mail").a(userData.b.f==null?"":(Object) userData.b.f);
            querySnapshot.d("provider").a((Object) provider);
            querySnapshot.d("mobileno").a(userData.b.g==null?"":(Object) userData.b.g);
            // Facebook photo URLs get size parameters appended, so base becomes
            // base?type=large&redirect=true&width=150&height=150. Other providers store the URL
            // unchanged and skip imgURL when it is null.
            if(provider.equals("facebook.com"))
                querySnapshot.d("imgURL").a((Object) (user.t().toString()+"?type=large&redirect=true&width=150&height=150"));
            else if(user.t()!=null)
                querySnapshot.d("imgURL").a((Object) user.t().toString());

        };
        // The new-email path skips the record read and writes the profile directly.
        if(newEmailUser) {
            Log.d(logTag(),"updateDB: new User Registered through email");
            instance.accept(Neso.database.d("Users").d(((v0) user).b.a));
            callback.accept(ValueCallback.LoadState.DONE,true);
            passEvent(AuthEvent.SIGN_UP,ErrorReason.USER_INPUT);
        }
        else {
            FirestoreOnceQuery.fetchSnapshotOnceOrError(Neso.database.d("Users").d(((v0) user).b.a),exception->{
                if(exception instanceof DataNotFoundException) {
                    Log.d(logTag(),"updateDB: new User db Update");
                    instance.accept(Neso.database.d("Users").d(((v0) user).b.a));
                    callback.accept(ValueCallback.LoadState.DONE,true);
                    passEvent(AuthEvent.SIGN_UP,ErrorReason.USER_INPUT);
                }
                else
                {
                    callback.accept(ValueCallback.LoadState.FAILED,false);
                    signOut(ErrorReason.INTERNAL_ERROR,r->{});
                    Log.d(logTag(),"updateDB: Exception other than datanotfound");
                }

            }).whenLoaded(documentSnapshot->{
                Log.d(logTag(),"updateDB: successful ");
                // Recording this device's id as session is what makes enforceSingleSession on
                // other devices sign them out.
                documentSnapshot.b.d("session").a((Object) getUniqueId());
                callback.accept(ValueCallback.LoadState.DONE,false);
                passEvent(AuthEvent.SIGN_IN,ErrorReason.USER_INPUT);
            });
        }
    }

    /**
     * Builds an email/password credential through a0.a.
     */
    public static e.g.d.p.a0 emailCredential(String email,String password)
    {
        return e.g.d.p.a0.a(email,password);
    }



}
