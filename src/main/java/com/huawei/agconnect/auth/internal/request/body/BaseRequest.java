/*
 * Shared base for every request body. It holds the app id, client id and Authorization headers and
 * the productId query value, which AuthRequests fills on each call. Subclasses add their own path
 * and fields.
 */
package com.huawei.agconnect.auth.internal.request.body;

import com.huawei.agconnect.https.annotation.Header;
import com.huawei.agconnect.https.annotation.Query;

/**
 * Base HTTP request.
 *
 */
public abstract class BaseRequest {
    /**
     * Package-private so subclasses in this package can build their URL constants from it.
     */
    static final String SERVER_URL = "http://localhost/agc/apigw/oauth2/third/v1";

    @Header("app_id")
    private String appId;

    /**
     * Left unset by the body classes; callAuth writes it only after a token arrives.
     */
    @Header("Authorization")
    private String authorization;

    @Header("client_id")
    private String clientId;

    /**
     * The only base value sent as a query value and not as a header.
     */
    @Query
    private String productId;

    public String getAppId() {
        return appId;
    }

    public String getAuthorization() {
        return authorization;
    }

    public String getClientId() {
        return clientId;
    }

    public String getProductId() {
        return productId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
