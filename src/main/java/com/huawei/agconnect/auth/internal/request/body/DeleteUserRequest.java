/*
 * Request body for the user-delete endpoint: the path joined to SERVER_URL, plus the user's access
 * token, set through setAccessToken and marked as a header.
 */
package com.huawei.agconnect.auth.internal.request.body;

import com.huawei.agconnect.https.annotation.Header;
import com.huawei.agconnect.https.annotation.Url;

/**
 * For deleting the current user.
 *
 */
public class DeleteUserRequest extends BaseRequest {
    @Url
    private static final String URL = SERVER_URL + "/user-delete";

    @Header("access_token")
    private String accessToken;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
