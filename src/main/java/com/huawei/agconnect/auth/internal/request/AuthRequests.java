/*
 * Sends each authentication request body to the backend and hands back a Task for its typed
 * response. Every public method passes its body, a numeric call type and a response class to
 * callAuth. callAuth first copies the app, product and client ids from the app's service
 * configuration into the body. It then waits for a token from the CredentialsProvider service,
 * sets the Authorization value and calls Backend.call. The backend's result or failure, or a token
 * failure, completes the one returned task.
 */
package com.huawei.agconnect.auth.internal.request;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.auth.internal.request.body.AccountLinkRequest;
import com.huawei.agconnect.auth.internal.request.body.AccountUnlinkRequest;
import com.huawei.agconnect.auth.internal.request.body.AnonymousSignInRequest;
import com.huawei.agconnect.auth.internal.request.body.BaseRequest;
import com.huawei.agconnect.auth.internal.request.body.DeleteUserRequest;
import com.huawei.agconnect.auth.internal.request.body.EmailSignInRequest;
import com.huawei.agconnect.auth.internal.request.body.PasswordChangeRequest;
import com.huawei.agconnect.auth.internal.request.body.PasswordResetRequest;
import com.huawei.agconnect.auth.internal.request.body.PhoneEmailUpdateRequest;
import com.huawei.agconnect.auth.internal.request.body.PhoneSignInRequest;
import com.huawei.agconnect.auth.internal.request.body.SignInRequest;
import com.huawei.agconnect.auth.internal.request.body.SignOutRequest;
import com.huawei.agconnect.auth.internal.request.body.SignUpRequest;
import com.huawei.agconnect.auth.internal.request.body.ThirdPartySignInRequest;
import com.huawei.agconnect.auth.internal.request.body.VerifyCodeRequest;
import com.huawei.agconnect.auth.internal.request.response.AccountLinkResponse;
import com.huawei.agconnect.auth.internal.request.response.AccountUnlinkResponse;
import com.huawei.agconnect.auth.internal.request.response.AnonymousSignInResponse;
import com.huawei.agconnect.auth.internal.request.response.AuthResponse;
import com.huawei.agconnect.auth.internal.request.response.EmailSignInResponse;
import com.huawei.agconnect.auth.internal.request.response.PhoneSignInResponse;
import com.huawei.agconnect.auth.internal.request.response.SignInResponse;
import com.huawei.agconnect.auth.internal.request.response.SignOutResponse;
import com.huawei.agconnect.auth.internal.request.response.SignUpResponse;
import com.huawei.agconnect.auth.internal.request.response.ThirdPartySignInResponse;
import com.huawei.agconnect.auth.internal.request.response.VerifyCodeResponse;
import com.huawei.agconnect.common.api.Backend;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.agconnect.core.service.auth.CredentialsProvider;
import com.huawei.agconnect.core.service.auth.Token;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hmf.tasks.TaskExecutors;

/**
 * Prepare and execute the HTTP requests to the backend server.
 * Every request require the access token.
 *
 */
public class AuthRequests {

    /**
     * Chains two asynchronous steps, getting a token and then making the backend call, behind a
     * single returned task. The Response type parameter ties responseType to the task's result
     * type, so each wrapper gets a typed task without casting.
     */
    private static <Response> Task<Response> callAuth(
        final BaseRequest request, final int callType, final Class<Response> responseType) {
        // Runs synchronously before any waiting, so the body already has its ids when the token
        // arrives and only Authorization is added later. It changes the caller's request object in
        // place.
        applyServiceConfig(request);

        // The cast is needed because getService is used here as returning a general service
        // object. The token task may already be complete; the listeners below are still called
        // either way.
        Task<Token> tokenSource = ((CredentialsProvider)AGConnectInstance.getInstance().getService(
            CredentialsProvider.class)).getTokens();

        // Its task is returned at once, before the token or the backend answer exists, and is
        // completed exactly once by one of the three listeners below.
        final TaskCompletionSource<Response> taskSource = new TaskCompletionSource<>();
        // TaskExecutors.immediate() runs each callback on the thread that completes the earlier
        // task, so nothing is posted to another executor between the two steps.
        tokenSource.addOnSuccessListener(
            TaskExecutors.immediate(),
            new OnSuccessListener<Token>() {
                public void handleToken(Token token) {
                    // A token string "abc" becomes the value "Bearer abc". It is set only after
                    // the token task succeeds, so the backend call below always carries it.
                    request.setAuthorization("Bearer " + token.getTokenString());
                    // callType and responseType are passed on unchanged; this class does not read
                    // callType.
                    Backend.call(request, callType, responseType)
                        .addOnSuccessListener(TaskExecutors.immediate(), new OnSuccessListener<Response>() {
                            @Override
                            public void onSuccess(Response resp) {
                                taskSource.setResult(resp);
                            }
                        })
                        .addOnFailureListener(TaskExecutors.immediate(), new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                taskSource.setException(e);
                            }
                        });
                }

                @Override
                public void onSuccess(Token result) {
                    handleToken(result);
                }
            })
            .addOnFailureListener(TaskExecutors.immediate(), new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    // If no token is obtained, the backend is never called and the caller's task
                    // fails with the token error.
                    taskSource.setException(e);
                }
            });

        // Returns while the work may still be pending; callers attach their own listeners to this
        // task.
        return taskSource.getTask();
    }

    /**
     * Each wrapper only chooses the call type and the response class. The body must already hold
     * its own fields, because callAuth adds only the ids and Authorization.
     */
    public static Task<SignUpResponse> signUp(SignUpRequest request) {
        return callAuth(request, 1, SignUpResponse.class);
    }

    public static Task<PhoneSignInResponse> signInWithPhone(PhoneSignInRequest request) {
        return callAuth(request, 1, PhoneSignInResponse.class);
    }

    public static Task<EmailSignInResponse> signInWithEmail(EmailSignInRequest request) {
        return callAuth(request, 1, EmailSignInResponse.class);
    }

    public static Task<AnonymousSignInResponse> signInAnonymously(AnonymousSignInRequest request) {
        return callAuth(request, 1, AnonymousSignInResponse.class);
    }

    public static Task<SignInResponse> signIn(SignInRequest request) {
        return callAuth(request, 1, SignInResponse.class);
    }

    public static Task<ThirdPartySignInResponse> signInWithThirdParty(ThirdPartySignInRequest request) {
        return callAuth(request, 1, ThirdPartySignInResponse.class);
    }

    /**
     * Password reset, phone or email update, password change and user deletion pass 2 and share
     * the plain AuthResponse type.
     */
    public static Task<AuthResponse> resetPassword(PasswordResetRequest request) {
        return callAuth(request, 2, AuthResponse.class);
    }

    public static Task<AuthResponse> updatePhoneOrEmail(PhoneEmailUpdateRequest request) {
        return callAuth(request, 2, AuthResponse.class);
    }

    public static Task<AuthResponse> changePassword(PasswordChangeRequest request) {
        return callAuth(request, 2, AuthResponse.class);
    }

    /**
     * The only wrapper that passes 0 as the call type.
     */
    public static Task<SignOutResponse> signOut(SignOutRequest request) {
        return callAuth(request, 0, SignOutResponse.class);
    }

    public static Task<AuthResponse> deleteUser(DeleteUserRequest request) {
        return callAuth(request, 2, AuthResponse.class);
    }

    public static Task<AccountLinkResponse> linkAccount(AccountLinkRequest request) {
        return callAuth(request, 1, AccountLinkResponse.class);
    }

    public static Task<AccountUnlinkResponse> unlinkAccount(AccountUnlinkRequest request) {
        return callAuth(request, 1, AccountUnlinkResponse.class);
    }

    public static Task<VerifyCodeResponse> requestVerifyCode(VerifyCodeRequest request) {
        return callAuth(request, 1, VerifyCodeResponse.class);
    }

    /**
     * Reads the configuration again from the application context on each request instead of
     * caching it.
     */
    private static void applyServiceConfig(BaseRequest request) {
        AGConnectServicesConfig config = AGConnectServicesConfig.fromContext(AGConnectInstance.getInstance()
                .getContext());
        // appId and clientId are declared as headers in BaseRequest, and productId as a query
        // value.
        request.setAppId(config.getString("/client/app_id"));
        request.setProductId(config.getString("/client/product_id"));
        request.setClientId(config.getString("/client/client_id"));
    }
}
