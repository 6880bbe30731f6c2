// Stand-in for com.facebook.FacebookCallback (Facebook SDK, obfuscated package e.d).
package e.d;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
