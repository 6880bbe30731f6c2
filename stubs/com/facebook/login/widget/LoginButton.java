// Stand-in for com.facebook.login.widget.LoginButton (Facebook SDK): a Button whose click runs the login manager.
package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import java.util.Arrays;
import java.util.List;

import e.d.o0.LoginManager;

public class LoginButton extends Button {
    private List<String> permissions;
    private androidx.fragment.app.Fragment fragment;
    private e.d.n0.d_2 callbackManager;

    public LoginButton(Context context) {
        this(context, null);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoginButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setOnClickListener(v -> {
            if (callbackManager != null) {
                // The stored permissions and fragment are not passed on, unlike the SDK button,
                // which hands both to the login manager.
                LoginManager.getInstance().logIn(callbackManager);
            }
        });
    }

    public void setPermissions(String... permissions) {
        this.permissions = Arrays.asList(permissions);
    }

    public void setPermissions(List<String> permissions) {
        this.permissions = permissions;
    }

    public void setFragment(androidx.fragment.app.Fragment fragment) {
        this.fragment = fragment;
    }

    /** registerCallback */
    public void a(e.d.g_2 callbackManager, e.d.FacebookCallback<e.d.o0.LoginResult> callback) {
        this.callbackManager = (e.d.n0.d_2) callbackManager;
        LoginManager.getInstance().registerCallback(this.callbackManager, callback);
    }
}
