/*
 * Only a result code and message, as declared by AuthResponse.
 */
package com.huawei.agconnect.auth.internal.request.response;

public class SignOutResponse extends AuthResponse {
}
