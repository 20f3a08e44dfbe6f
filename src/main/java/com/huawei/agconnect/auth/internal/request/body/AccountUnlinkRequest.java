/*
 * Request body for unlinking a provider from the current account, sent to the user-unlink path
 * with the provider as a query value.
 */
package com.huawei.agconnect.auth.internal.request.body;

import com.huawei.agconnect.https.annotation.Header;
import com.huawei.agconnect.https.annotation.Query;
import com.huawei.agconnect.https.annotation.Url;

/**
 * To unlink an account.
 *
 */
public class AccountUnlinkRequest extends BaseRequest {
    @Url
    private static final String URL = SERVER_URL + "/user-unlink";

    @Header("access_token")
    private String accessToken;

    /**
     * Stored as text because it is sent as a query value; the int accessors below convert it.
     */
    @Query
    private String provider;

    public String getAccessToken() {
        return accessToken;
    }

    public int getProvider() {
        try {
            // When no provider was set the field is null, and parseInt(null) throws
            // NumberFormatException, so the method returns 0. Text that is not a number also gives
            // 0.
            return Integer.parseInt(provider);
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setProvider(int provider) {
        this.provider = String.valueOf(provider);
    }
}
