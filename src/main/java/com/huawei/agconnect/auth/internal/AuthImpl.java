/*
 * Implements sign-in, user creation, sign-out and deletion on top of a shared current-user store.
 * Each sign-in path builds a request body and sends it through AuthRequests. On a successful
 * response it builds an AGConnectDefaultUser and stores it as SIGNED_IN. If the response reports
 * failure, the returned task fails with an AGCAuthException built from that response, and
 * transport failures pass through unchanged. Every other method reads the store to decide whether
 * a user is signed in. Sign-out and deletion send their request before clearing the store, since
 * the request takes its tokens from the stored user.
 */
package com.huawei.agconnect.auth.internal;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.annotation.Singleton;
import com.huawei.agconnect.auth.AGCAuthException;
import com.huawei.agconnect.auth.AGConnectAuth;
import com.huawei.agconnect.auth.AGConnectAuthCredential;
import com.huawei.agconnect.auth.AGConnectUser;
import com.huawei.agconnect.auth.EmailUser;
import com.huawei.agconnect.auth.SignInResult;
import com.huawei.agconnect.auth.internal.credential.AbstractCredential;
import com.huawei.agconnect.auth.internal.credential.AbstractTokenCredential;
import com.huawei.agconnect.auth.internal.credential.PasswordCredential;
import com.huawei.agconnect.auth.internal.request.AuthRequests;
import com.huawei.agconnect.auth.internal.request.body.AnonymousSignInRequest;
import com.huawei.agconnect.auth.internal.request.body.DeleteUserRequest;
import com.huawei.agconnect.auth.internal.request.body.EmailSignInRequest;
import com.huawei.agconnect.auth.internal.request.body.SignInRequest;
import com.huawei.agconnect.auth.internal.request.body.SignOutRequest;
import com.huawei.agconnect.auth.internal.request.response.AnonymousSignInResponse;
import com.huawei.agconnect.auth.internal.request.response.EmailSignInResponse;
import com.huawei.agconnect.auth.internal.request.response.SignInResponse;
import com.huawei.agconnect.auth.internal.session.CurrentUserStore;
import com.huawei.agconnect.auth.internal.session.TokenListenerRegistry;
import com.huawei.agconnect.auth.internal.user.AGConnectDefaultUser;
import com.huawei.agconnect.common.api.AAID;
import com.huawei.agconnect.core.service.auth.AuthProvider;
import com.huawei.agconnect.core.service.auth.OnTokenListener;
import com.huawei.agconnect.core.service.auth.Token;
import com.huawei.agconnect.core.service.auth.TokenSnapshot;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hmf.tasks.TaskExecutors;

@Singleton
public class AuthImpl extends AGConnectAuth implements AuthProvider {
    /**
     * Initialises the shared user store before any method reads or writes the current user.
     */
    public AuthImpl(Context context, AGConnectInstance instance) {
        CurrentUserStore.init();
    }

    @Override
    public void addTokenListener(OnTokenListener listener) {
        // Delegates to the shared registry; removeTokenListener undoes it when given the same
        // listener object.
        TokenListenerRegistry.register(listener);
    }

    @Override
    public Task<SignInResult> createUser(final EmailUser emailUser) {
        final TaskCompletionSource<SignInResult> source = new TaskCompletionSource<>();
        // A null emailUser throws at once instead of failing the task, while a missing email or
        // verify code gives back a task that has already failed.
        if (emailUser == null) {
            throw new IllegalArgumentException("emailUser null");
        }
        if (TextUtils.isEmpty(emailUser.getEmail())) {
            source.setException(new AGCAuthException("email can not be null or empty", 203817223));
        } else if (TextUtils.isEmpty(emailUser.getVerifyCode())) {
            source.setException(new AGCAuthException("verify code can not be null or empty", 203818064));
        } else {
            // Only email and verify code are checked here; the password is sent as given, even if
            // empty.
            EmailSignInRequest body =
                new EmailSignInRequest(emailUser.getEmail(), null, emailUser.getPassword(), emailUser.getVerifyCode());
            AuthRequests.signInWithEmail(body).addOnSuccessListener(TaskExecutors.immediate(),
                new OnSuccessListener<EmailSignInResponse>() {
                    @Override
                    public void onSuccess(EmailSignInResponse response) {
                        // A response can arrive and still report failure; that case becomes an
                        // AGCAuthException built from the response.
                        if (response.isSuccess()) {
                            // Provider 12 matches what PasswordCredential reports, so a user
                            // created here is stored the same way as one signed in with email and
                            // password.
                            AGConnectDefaultUser user =
                                new AGConnectDefaultUser.Builder()
                                    .userInfo(response.getUserInfo())
                                    .email(emailUser.getEmail())
                                    .accessToken(response.getAccessToken())
                                    .refreshToken(response.getRefreshToken())
                                    .provider(12)
                                    .providers(response.getProviders())
                                    .build();
                            CurrentUserStore.setCurrentUser(user, TokenSnapshot.State.SIGNED_IN);

                            // The result reads the user back from the store rather than using the
                            // local object, so it holds whatever the store has after
                            // setCurrentUser.
                            source.setResult(new SignInResultImpl(getCurrentUser()));
                        } else {
                            source.setException(new AGCAuthException(response));
                        }
                    }
                }).addOnFailureListener(TaskExecutors.immediate(), new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    // Transport errors reach the caller as the original exception, not wrapped.
                    source.setException(e);
                }
            });
        }
        // Returned before the request finishes; callers see the outcome only through this task.
        return source.getTask();
    }

    @Override
    public void deleteUser() {
        // Does nothing when no user is signed in.
        if (getCurrentUser() != null) {
            // Must run before the store is cleared, because requestUserDeletion takes the access
            // token from the stored user; the request is not awaited, so the local user is cleared
            // whatever the server answers.
            requestUserDeletion();
            CurrentUserStore.setCurrentUser(null, TokenSnapshot.State.SIGNED_OUT);
        }
    }

    @Override
    public AGConnectUser getCurrentUser() {
        return CurrentUserStore.getCurrentUser();
    }

    @Override
    public Task<Token> getTokens() {
        TaskCompletionSource<Token> source = new TaskCompletionSource<>();
        AGConnectDefaultUser user = CurrentUserStore.getCurrentUser();
        // With no user the task succeeds with a null token rather than failing.
        if (user == null) {
            source.setResult(null);
        } else {
            // The user object completes this same source, so the returned task resolves when its
            // fetch does.
            user.fetchToken(false, source);
        }
        return source.getTask();
    }

    @Override
    public String getUid() {
        AGConnectUser user = getCurrentUser();
        // Null while signed out.
        return user != null ? user.getUid() : null;
    }

    @Override
    public void removeTokenListener(OnTokenListener listener) {
        TokenListenerRegistry.unregister(listener);
    }

    @Override
    public Task<SignInResult> signIn(AGConnectAuthCredential credential) {
        // A null credential throws at once; other rejections come back through the task.
        if (credential == null) {
            throw new IllegalArgumentException("credential null");
        }

        TaskCompletionSource<SignInResult> source = new TaskCompletionSource<>();
        AGConnectUser user = getCurrentUser();
        // An anonymous user may be replaced by a credential sign-in, but any other signed-in user
        // blocks it with code 5 and no request is sent.
        if (user == null || user.isAnonymous()) {
            // An unsupported credential type throws from inside this call, before any task is
            // returned.
            signInWithCredential(credential, source);
        } else {
            source.setException(new AGCAuthException("already sign in a user", 5));
        }
        return source.getTask();
    }

    private void signInWithCredential(final AGConnectAuthCredential credential,
        final TaskCompletionSource<SignInResult> source) {
        SignInRequest body = new SignInRequest();
        // The two credential base classes share no supertype beyond AGConnectAuthCredential, so
        // each needs its own instanceof test.
        if (credential instanceof AbstractTokenCredential) {
            AbstractTokenCredential tokenCredential = (AbstractTokenCredential) credential;
            tokenCredential.fillSignInRequest(body);
            // The flag goes out as 1 or 0; AbstractCredential subclasses take the next branch and
            // never set it.
            body.setAutoCreateUser(tokenCredential.isAutoCreateUser() ? 1 : 0);
        } else if (credential instanceof AbstractCredential) {
            ((AbstractCredential) credential).fillSignInRequest(body);
        } else {
            throw new IllegalArgumentException("credential type error");
        }

        AuthRequests.signIn(body).addOnSuccessListener(TaskExecutors.immediate(),
            new OnSuccessListener<SignInResponse>() {
                @Override
                public void onSuccess(SignInResponse response) {
                    if (response.isSuccess()) {
                        AGConnectDefaultUser.Builder builder =
                            new AGConnectDefaultUser.Builder()
                                .userInfo(response.getUserInfo())
                                .accessToken(response.getAccessToken())
                                .refreshToken(response.getRefreshToken())
                                .provider(credential.getProvider())
                                .providers(response.getProviders());
                        // provider 12 is the email provider; keep the email on the user
                        if (credential.getProvider() == 12) {
                            // Only PasswordCredential keeps the email, in its token field, so any
                            // other credential reporting provider 12 leaves the user without an
                            // email.
                            if (credential instanceof PasswordCredential) {
                                builder.email(((PasswordCredential) credential).getToken());
                            }
                        }
                        CurrentUserStore.setCurrentUser(builder.build(), TokenSnapshot.State.SIGNED_IN);

                        source.setResult(new SignInResultImpl(getCurrentUser()));
                    } else {
                        source.setException(new AGCAuthException(response));
                    }
                }
            }).addOnFailureListener(TaskExecutors.immediate(), new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                source.setException(e);
            }
        });
    }

    @Override
    public Task<SignInResult> signInAnonymously() {
        TaskCompletionSource<SignInResult> source = new TaskCompletionSource<>();
        AGConnectUser user = getCurrentUser();
        if (user == null) {
            signInWithAaid(source);
        } else {
            // Repeating anonymous sign-in returns the existing user with no request, while a
            // non-anonymous user yields code 5.
            if (user.isAnonymous()) {
                source.setResult(new SignInResultImpl(user));
            } else {
                source.setException(new AGCAuthException("already sign in a user", 5));
            }
        }
        return source.getTask();
    }

    @Override
    public void signOut() {
        if (getCurrentUser() != null) {
            revokeTokens();
            CurrentUserStore.setCurrentUser(null, TokenSnapshot.State.SIGNED_OUT);
        }
    }

    private void signInWithAaid(final TaskCompletionSource<SignInResult> source) {
        final AnonymousSignInRequest body = new AnonymousSignInRequest();
        // Provider 0 is also stored on the resulting user; the device AAID is sent as the token.
        body.setProvider(0);
        body.setToken(AAID.INSTANCE.getId());
        AuthRequests.signInAnonymously(body).addOnSuccessListener(TaskExecutors.immediate(),
            new OnSuccessListener<AnonymousSignInResponse>() {
                @Override
                public void onSuccess(AnonymousSignInResponse response) {
                    if (response.isSuccess()) {
                        // Unlike credential sign-in, the uid comes straight from the response and
                        // no user info or provider list is set.
                        AGConnectDefaultUser user =
                            new AGConnectDefaultUser.Builder()
                                .anonymous(true)
                                .uid(response.getUid())
                                .accessToken(response.getAccessToken())
                                .refreshToken(response.getRefreshToken())
                                .provider(0)
                                .build();
                        CurrentUserStore.setCurrentUser(user, TokenSnapshot.State.SIGNED_IN);

                        source.setResult(new SignInResultImpl(getCurrentUser()));
                    } else {
                        source.setException(new AGCAuthException(response));
                    }
                }
            }).addOnFailureListener(TaskExecutors.immediate(), new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                source.setException(e);
            }
        });
    }

    /**
     * Reads the tokens before signOut clears the store; the sign-out request is sent without
     * waiting for its result.
     */
    private void revokeTokens() {
        AGConnectDefaultUser user = CurrentUserStore.getCurrentUser();
        if (user != null) {
            SignOutRequest body = new SignOutRequest();
            body.setAccessToken(user.getAccessToken());
            body.setRefreshToken(user.getRefreshToken());
            AuthRequests.signOut(body);
        }
    }

    /**
     * Reads the access token before deleteUser clears the store; the deletion request is not
     * awaited.
     */
    private void requestUserDeletion() {
        AGConnectDefaultUser user = CurrentUserStore.getCurrentUser();
        if (user != null) {
            DeleteUserRequest request = new DeleteUserRequest();
            request.setAccessToken(user.getAccessToken());
            AuthRequests.deleteUser(request);
        }
    }
}
