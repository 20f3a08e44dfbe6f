/*
 * Stand-in for the AGConnect core library (not the library itself): the app's install id, made on
 * first use and kept in the app's preferences. See the README.
 */
package com.huawei.agconnect.common.api;

import android.content.SharedPreferences;

import com.huawei.agconnect.AGConnectInstance;

import java.util.UUID;

public enum AAID {
    INSTANCE;

    public synchronized String getId() {
        SharedPreferences preferences = AGConnectInstance.getInstance().getContext()
            .getSharedPreferences("agconnect_aaid", 0);
        String id = preferences.getString("aaid", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("aaid", id).apply();
        }
        return id;
    }
}
