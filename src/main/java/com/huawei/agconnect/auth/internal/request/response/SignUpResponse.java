/*
 * Reuses SignInResponse unchanged, so a sign-up answer can carry tokens just like a sign-in.
 */
package com.huawei.agconnect.auth.internal.request.response;

public class SignUpResponse extends SignInResponse {
}
