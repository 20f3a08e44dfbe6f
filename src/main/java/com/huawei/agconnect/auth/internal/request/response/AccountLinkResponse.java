/*
 * Adds nothing to AuthResponse, so only its code and message arrive.
 */
package com.huawei.agconnect.auth.internal.request.response;

public class AccountLinkResponse extends AuthResponse {
}
