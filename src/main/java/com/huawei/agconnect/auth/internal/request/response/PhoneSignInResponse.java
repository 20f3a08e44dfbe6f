/*
 * Identical in shape to SignInResponse: uid, user info, tokens and provider list.
 */
package com.huawei.agconnect.auth.internal.request.response;

public class PhoneSignInResponse extends SignInResponse {
}
