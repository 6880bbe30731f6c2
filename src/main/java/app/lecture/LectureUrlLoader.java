/*
 * Looks up a lecture's video URL in two independent ways. The constructor hashes the app's first
 * signing certificate with SHA, Base64-encodes it, and starts an asynchronous g_2 request with
 * "asia-east2" and the name "hctef" carrying that hash and the video id. The resulting map reaches
 * the public callback field, which is null-checked at each use, so a listener assigned after
 * construction still gets later results. getUrlFromDb instead reads the Firestore entry under
 * "newURI" and sub and reports a URL, paid flag and subLink, or an error label.
 */
package app.lecture;

import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Log;

import com.google.firebase.firestore.FirebaseFirestore;

import e.g.d.y.g_2;
import e.g.d.y.i_2;
import e.g.d.y.m_2;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import app.callbacks.PairCallback;
import app.callbacks.QuadCallback;

import org.belvetec.Neso;

public class LectureUrlLoader {



    public PairCallback<Boolean,String> callback;

    @SuppressWarnings("unchecked")
    public LectureUrlLoader(String vid) {

        String KEY1="";
        String KEY2="";
        try {
            Signature[] reqinfo = Neso.appContext.getPackageManager()
                    .getPackageInfo(Neso.appContext.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            MessageDigest digest = MessageDigest.getInstance("SHA");
            digest.update(reqinfo[0].toByteArray());

            KEY2 = new String(Base64.encode(digest.digest(), 0));

        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
        }
        // drop the trailing newline that Base64 flag 0 appends
        KEY1 = KEY2.substring(0, KEY2.length() - 1);

        g_2 mFunctions;
        mFunctions = g_2.a("asia-east2");

        Map<String, Object> data = new HashMap<>();
        // par1 carries the fixed value 125, par2 the video id and par3 the trimmed certificate
        // hash.
        data.put("par1", 125);
        data.put("par2", vid);
        data.put("par3", KEY1);
        m_2 httpsCallableOptions = new m_2();

        g_2.h.a.b(new e.g.d.y.e_2(mFunctions))
                .b(d -> g_2.a(mFunctions, "hctef", data, httpsCallableOptions, d)).a(new ResultMapper(this)).a(task -> {
            boolean success = false;
            if (!task.e()) {
                Exception e = task.a();
                if (e instanceof i_2) {
                    i_2.a code = ((i_2) e).a_5;

                }
            } else {

                Map<String, Object> result = (Map<String, Object>) task.b();
                // A URL is reported only when status is true and url is present; a missing status
                // makes the Boolean unboxing throw a NullPointerException.
                if ((Boolean) result.get("status") && result.get("url") != null) {
                    if(callback!=null)
                    callback.accept(true, result.get("url").toString());
                } else {

                    if(callback!=null)
                    callback.accept(success, null);
                }
            }
            if(callback!=null)
            callback.accept(success, null);

        });


    }

    /**
     * callback is used without a null check and receives either (true, url, paid, subLink) or
     * (false, label, null, null).
     */
    public static void getUrlFromDb(String sub, String quality, QuadCallback<Boolean, String, Boolean, String> callback) {
        Log.e("Lecture URl","getUrlFromDB");
        FirebaseFirestore.b()
                .a("newURI")
                .a(sub)
                .b()
                .a(task -> {
                    Boolean success = false;
                    if (task.e()) {


                        e.g.d.x.j_2 doc = task.b();
                        // When doc is null or doc.a() is false, the label is "doc_not_exist".
                        if(doc!=null&&doc.a()) {
                            Boolean paid = (Boolean) doc.a("paid");
                            String sublink = doc.b("subLink");
                            String url;
                            // With quality "720" and nothing under "720", the URL becomes the
                            // value under "240".
                            if (doc.b(quality) != null)
                                url = doc.b(quality);
                            else url = doc.b("240");
                            Log.e("Lecture URl","getUrlFromDB "+url);
                            callback.accept(true, url, paid, sublink);
                        }

                        else {
                            callback.accept(success, "doc_not_exist", null, null);
                        }
                    } else {
                        e.g.d.x.o ex = (e.g.d.x.o) task.a();
                        Log.e("REASPBSDB",ex.getMessage()+"  "+ex.a_5+" s");

                        // An UNAVAILABLE code is reported as "doc_not_exist" and every other code
                        // as "not_purchased".
                        if (ex.a_5 == e.g.d.x.o.a.UNAVAILABLE)
                            callback.accept(success, "doc_not_exist", null, null);
                        else
                            callback.accept(success, "not_purchased", null, null);
                    }
                });
    }
}
