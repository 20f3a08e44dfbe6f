/*
 * Like AuthResponse with nothing added: just the result code and message.
 */
package com.huawei.agconnect.auth.internal.request.response;

public class AccountUnlinkResponse extends AuthResponse {
}
