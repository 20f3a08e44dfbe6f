/*
 * Shares SignInResponse's fields unchanged: uid, user info, both tokens and providers.
 */
package com.huawei.agconnect.auth.internal.request.response;

public class AnonymousSignInResponse extends SignInResponse {
}
