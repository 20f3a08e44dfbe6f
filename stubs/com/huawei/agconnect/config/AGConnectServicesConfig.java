/*
 * Stand-in for the AGConnect core library (not the library itself): reads the app's
 * assets/agconnect-services.json. See the README.
 */
package com.huawei.agconnect.config;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class AGConnectServicesConfig {
    private final JSONObject json;

    private AGConnectServicesConfig(JSONObject json) {
        this.json = json;
    }

    /** The app's config; an app without the file, or with a malformed one, gets an empty config. */
    public static AGConnectServicesConfig fromContext(Context context) {
        try (InputStream in = context.getAssets().open("agconnect-services.json")) {
            return new AGConnectServicesConfig(new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        } catch (IOException | JSONException e) {
            return new AGConnectServicesConfig(new JSONObject());
        }
    }

    /** The value at a path such as "/client/app_id", or null when there is none. */
    public String getString(String path) {
        JSONObject node = json;
        String[] names = path.substring(path.startsWith("/") ? 1 : 0).split("/");
        for (int i = 0; i < names.length - 1 && node != null; i++) {
            node = node.optJSONObject(names[i]);
        }
        return node == null || !node.has(names[names.length - 1]) ? null : node.optString(names[names.length - 1]);
    }
}
