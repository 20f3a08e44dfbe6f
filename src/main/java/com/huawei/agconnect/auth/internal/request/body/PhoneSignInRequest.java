package com.huawei.agconnect.auth.internal.request.body;

import com.huawei.agconnect.https.annotation.Url;

/**
 * For signing in with a phone.
 *
 */
public class PhoneSignInRequest extends BaseRequest {
    /**
     * Only the path is declared; no fields or headers go with it.
     */
    @Url
    private static final String URL = SERVER_URL + "/user-signin-phone";
}
