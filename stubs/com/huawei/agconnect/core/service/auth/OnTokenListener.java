/*
 * Stand-in for the AGConnect core library (not the library itself). See the README.
 */
package com.huawei.agconnect.core.service.auth;

public interface OnTokenListener {
    void onChanged(TokenSnapshot snapshot);
}
