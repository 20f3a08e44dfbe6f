/*
 * Adds no fields; reads the same user, token and provider data as SignInResponse.
 */
package com.huawei.agconnect.auth.internal.request.response;

public class EmailSignInResponse extends SignInResponse {
}
