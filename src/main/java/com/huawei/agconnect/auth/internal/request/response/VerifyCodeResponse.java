/*
 * Carries only AuthResponse's code and message; isSuccess checks for code 0.
 */
package com.huawei.agconnect.auth.internal.request.response;

public class VerifyCodeResponse extends AuthResponse {
}
