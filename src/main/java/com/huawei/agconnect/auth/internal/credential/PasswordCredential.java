/*
 * Credential for email and password. The email is stored as the token and sent as such. Password
 * and verify code are packed into a JSON extra-data string for both sign-in and link requests.
 * Reporting provider 12 is what makes AuthImpl copy the email onto the signed-in user.
 */
package com.huawei.agconnect.auth.internal.credential;

import android.util.Log;

import com.huawei.agconnect.auth.internal.request.body.AccountLinkRequest;
import com.huawei.agconnect.auth.internal.request.body.SignInRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class PasswordCredential extends AbstractCredential {
    private static final String logTag = PasswordCredential.class.getSimpleName();
    private String token;

    public PasswordCredential(String email, String password, String verifyCode) {
        this.token = email;
        this.password = password;
        this.verifyCode = verifyCode;
    }

    /**
     * org.json drops a key whose value is null, so with password "p" and no verify code the result
     * is {"password":"p"}; on a JSONException the error is logged and the partial object is still
     * returned.
     */
    private String buildExtraData() {
        JSONObject json = new JSONObject();
        try {
            json.put("password", password);
            json.put("verifyCode", verifyCode);
        } catch (JSONException e) {
            Log.e(logTag, "JSONException when generateExtraData.");
        }
        return json.toString();
    }

    public String getToken() {
        return token;
    }

    @Override
    public void fillSignInRequest(SignInRequest body) {
        body.setProvider(12);
        body.setToken(token);
        body.setExtraData(buildExtraData());
    }

    @Override
    public void fillLinkRequest(AccountLinkRequest body) {
        body.setProvider(12);
        body.setToken(token);
        body.setExtraData(buildExtraData());
    }

    @Override
    public int getProvider() {
        return 12;
    }
}
