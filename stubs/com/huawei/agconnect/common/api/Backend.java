/*
 * Stand-in for the AGConnect auth backend (not the backend itself): a sign-in service is not
 * rebuilt, so this answers each request in-process from what it was sent. A sign-in gives a uid
 * made from the provider and the token, email or phone, with new tokens; a request without the
 * app's ids or the "Bearer " client token, or a sign-in without a token, gets a failure code; the
 * other known requests succeed. See the README.
 */
package com.huawei.agconnect.common.api;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.huawei.agconnect.https.annotation.Field;
import com.huawei.agconnect.https.annotation.Header;
import com.huawei.agconnect.https.annotation.Query;
import com.huawei.agconnect.https.annotation.Url;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;

import java.io.IOException;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class Backend {
    private static final List<String> OTHER_PATHS = Arrays.asList("user-signout", "user-delete", "user-password",
        "user-password-change", "user-phone-email", "user-link", "user-unlink", "verify-code");

    private Backend() {
    }

    /** Sends the request and completes the task with its answer, or fails it when none can be had. */
    public static <Response> Task<Response> call(Object request, int callType, Class<Response> responseType) {
        TaskCompletionSource<Response> source = new TaskCompletionSource<>();
        try {
            Map<String, String> headers = new HashMap<>();
            Map<String, String> params = new HashMap<>();
            String url = read(request, headers, params);
            source.setResult(new Gson().fromJson(answer(url, headers, params), responseType));
        } catch (IOException | IllegalAccessException e) {
            source.setException(e);
        }
        return source.getTask();
    }

    /** Collects the request's headers, query and form parameters; returns its URL, the subclass's first. */
    private static String read(Object request, Map<String, String> headers, Map<String, String> params)
        throws IllegalAccessException {
        String url = null;
        for (Class<?> type = request.getClass(); type != Object.class; type = type.getSuperclass()) {
            for (java.lang.reflect.Field field : type.getDeclaredFields()) {
                field.setAccessible(true);
                Object value = field.get(Modifier.isStatic(field.getModifiers()) ? null : request);
                String text = value == null ? null : String.valueOf(value);
                if (field.isAnnotationPresent(Url.class)) {
                    url = url == null ? text : url;
                } else if (field.isAnnotationPresent(Header.class)) {
                    headers.put(field.getAnnotation(Header.class).value(), text);
                } else if (field.isAnnotationPresent(Query.class)) {
                    params.put(name(field.getAnnotation(Query.class).value(), field), text);
                } else if (field.isAnnotationPresent(Field.class)) {
                    params.put(name(field.getAnnotation(Field.class).value(), field), text);
                }
            }
        }
        return url;
    }

    private static String name(String given, java.lang.reflect.Field field) {
        return given.isEmpty() ? field.getName() : given;
    }

    private static JsonObject answer(String url, Map<String, String> headers, Map<String, String> params)
        throws IOException {
        String path = url == null ? "" : url.substring(url.lastIndexOf('/') + 1);
        boolean signIn = path.startsWith("user-signin") || path.equals("user-signup");
        if (!signIn && !OTHER_PATHS.contains(path)) {
            throw new IOException("404 Not Found: " + url);
        }
        String authorization = headers.get("Authorization");
        if (isEmpty(headers.get("app_id")) || isEmpty(headers.get("client_id")) || isEmpty(params.get("productId"))) {
            return result(400, "app_id, client_id and productId are required");
        }
        if (authorization == null || !authorization.startsWith("Bearer ") || authorization.length() == 7) {
            return result(401, "a Bearer client token is required");
        }
        if (!signIn) {
            return result(0, "success");
        }
        String identity = firstNonEmpty(params.get("email"), params.get("phone"), params.get("token"));
        if (identity == null) {
            return result(400, "token is missing");
        }
        String provider = params.containsKey("provider") ? params.get("provider")
            : !isEmpty(params.get("email")) ? "12" : "11";
        String uid = UUID.nameUUIDFromBytes((provider + ":" + identity).getBytes(StandardCharsets.UTF_8))
            .toString().replace("-", "");
        JsonObject answer = result(0, "success");
        answer.addProperty("uid", uid);
        JsonObject userInfo = new JsonObject();
        userInfo.addProperty("uid", uid);
        userInfo.addProperty("email", params.get("email"));
        userInfo.addProperty("phone", params.get("phone"));
        answer.add("userInfo", userInfo);
        answer.add("accessToken", newToken(3600));
        answer.add("refreshToken", newToken(30 * 24 * 3600));
        JsonArray providers = new JsonArray();
        providers.add(Integer.parseInt(provider));
        answer.add("providers", providers);
        return answer;
    }

    private static JsonObject result(int code, String message) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("message", message);
        return result;
    }

    private static JsonObject newToken(long validPeriod) {
        JsonObject token = new JsonObject();
        token.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        token.addProperty("validPeriod", validPeriod);
        return token;
    }

    private static String firstNonEmpty(String... values) {
        for (String value : values) {
            if (!isEmpty(value)) {
                return value;
            }
        }
        return null;
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
