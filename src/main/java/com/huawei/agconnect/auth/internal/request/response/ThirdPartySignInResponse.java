/*
 * Reuses the SignInResponse fields as they stand, adding none of its own.
 */
package com.huawei.agconnect.auth.internal.request.response;

public class ThirdPartySignInResponse extends SignInResponse {
}
