/*
 * Stand-in for the AGConnect core library (not the library itself): it holds the app's context and
 * hands out the auth service and the client credentials. See the README.
 */
package com.huawei.agconnect;

import android.content.Context;

import com.huawei.agconnect.annotation.Singleton;
import com.huawei.agconnect.auth.AGConnectAuth;
import com.huawei.agconnect.auth.internal.AuthImpl;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.agconnect.core.service.auth.AuthProvider;
import com.huawei.agconnect.core.service.auth.CredentialsProvider;
import com.huawei.agconnect.core.service.auth.Token;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;

import java.util.UUID;

public class AGConnectInstance {
    private static volatile AGConnectInstance instance;
    private final Context context;
    private final CredentialsProvider credentialsProvider = new ClientCredentials();
    private AuthImpl authService;

    private AGConnectInstance(Context context) {
        this.context = context;
    }

    /** Sets up the instance for the app; called again with the same app, it keeps the instance. */
    public static synchronized void initialize(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.context != appContext) {
            instance = new AGConnectInstance(appContext);
        }
    }

    public static AGConnectInstance getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    /** The service of the given type: the auth service, the client credentials, or null. */
    public synchronized Object getService(Class<?> type) {
        if (type == AGConnectAuth.class || type == AuthProvider.class) {
            if (authService == null || !AuthImpl.class.isAnnotationPresent(Singleton.class)) {
                authService = new AuthImpl(context, this);
            }
            return authService;
        }
        return type == CredentialsProvider.class ? credentialsProvider : null;
    }

    /** The app's client token, made for this instance from the client_id of the app's config. */
    private class ClientCredentials implements CredentialsProvider {
        private final long issuedAt = System.currentTimeMillis() / 1000;
        private String token;

        @Override
        public synchronized Task<Token> getTokens() {
            TaskCompletionSource<Token> source = new TaskCompletionSource<>();
            String clientId = AGConnectServicesConfig.fromContext(context).getString("/client/client_id");
            if (clientId == null) {
                source.setException(new IllegalStateException("client_id is missing from agconnect-services.json"));
                return source.getTask();
            }
            if (token == null) {
                token = clientId + "." + UUID.randomUUID();
            }
            final String tokenString = token;
            source.setResult(new Token() {
                @Override
                public long getExpiration() {
                    return issuedAt + 3600;
                }

                @Override
                public long getIssuedAt() {
                    return issuedAt;
                }

                @Override
                public long getNotBefore() {
                    return issuedAt;
                }

                @Override
                public String getTokenString() {
                    return tokenString;
                }
            });
            return source.getTask();
        }
    }
}
