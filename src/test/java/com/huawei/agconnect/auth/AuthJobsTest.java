/*
 * Exercises the auth service through its public calls: anonymous and credential sign-in,
 * createUser, signOut, deleteUser, tokens, token listeners and the raw request helpers. Each test
 * reads task results straight after the call, so these tasks are complete when returned, and
 * failures are checked by their AGCAuthException code.
 */
package com.huawei.agconnect.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.auth.internal.credential.PasswordCredential;
import com.huawei.agconnect.auth.internal.credential.Provider1Credential;
import com.huawei.agconnect.auth.internal.credential.Provider5Credential;
import com.huawei.agconnect.auth.internal.request.AuthRequests;
import com.huawei.agconnect.auth.internal.request.body.SignInRequest;
import com.huawei.agconnect.auth.internal.request.body.SignUpRequest;
import com.huawei.agconnect.core.service.auth.OnTokenListener;
import com.huawei.agconnect.core.service.auth.Token;
import com.huawei.agconnect.core.service.auth.TokenSnapshot;
import com.huawei.agconnect.https.annotation.Url;
import com.huawei.hmf.tasks.Task;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AuthJobsTest {
    private AGConnectAuth auth;

    /**
     * Runs before each test; the tests expect to start with nobody signed in, as
     * currentUserUidAndTokens first asserts a null uid.
     */
    @Before
    public void initialize() {
        AGConnectInstance.initialize(RuntimeEnvironment.getApplication());
        auth = AGConnectAuth.getInstance();
    }

    /**
     * Asserting no exception first turns a failed task into a clear assertion failure instead of
     * an error from getResult.
     */
    private static AGConnectUser user(Task<SignInResult> task) {
        assertNull(task.getException());
        return task.getResult().getUser();
    }

    /**
     * Throws ClassCastException if the task failed with anything other than AGCAuthException, and
     * NullPointerException if it did not fail.
     */
    private static int failureCode(Task<?> task) {
        return ((AGCAuthException) task.getException()).getCode();
    }

    @Test
    public void anonymousSignInGivesTheSameUserUntilAnotherSignsIn() {
        AGConnectUser anonymous = user(auth.signInAnonymously());
        assertTrue(anonymous.isAnonymous());
        assertEquals(0, anonymous.getProvider());
        assertNotNull(anonymous.getUid());
        // A second anonymous sign-in returns the very same object, not a new user.
        assertSame(anonymous, user(auth.signInAnonymously()));
        auth.signOut();
        // After signOut the anonymous uid comes back unchanged.
        assertEquals(anonymous.getUid(), user(auth.signInAnonymously()).getUid());
        assertFalse(user(auth.signIn(new Provider1Credential("token-1"))).isAnonymous());
        // With a provider 1 user signed in, anonymous sign-in fails with code 5.
        assertEquals(5, failureCode(auth.signInAnonymously()));
    }

    @Test
    public void credentialSignInReplacesAnonymousAndRefusesASecondUser() {
        user(auth.signInAnonymously());
        // The password credential replaces the anonymous user and reports provider 12.
        AGConnectUser emailUser = user(auth.signIn(new PasswordCredential("a@example.com", "secret", null)));
        assertEquals(12, emailUser.getProvider());
        assertEquals("a@example.com", emailUser.getEmail());
        assertSame(emailUser, auth.getCurrentUser());
        // Any second sign-in while that user is current fails with code 5.
        assertEquals(5, failureCode(auth.signIn(new Provider5Credential("token-5", null, false))));
        auth.signOut();
        AGConnectUser provider5 = user(auth.signIn(new Provider5Credential("token-5", null, false)));
        assertEquals(5, provider5.getProvider());
        // A different credential kind yields a different uid.
        assertNotEquals(emailUser.getUid(), provider5.getUid());
    }

    @Test
    public void failedBackendAnswerBecomesAuthException() {
        Task<SignInResult> task = auth.signIn(new Provider1Credential(null));
        // The backend's 400 and message reach the caller as an AGCAuthException, and no user is
        // set.
        assertEquals(400, failureCode(task));
        assertEquals("token is missing", task.getException().getMessage());
        assertNull(auth.getCurrentUser());
    }

    @Test(expected = IllegalArgumentException.class)
    public void nullCredentialThrows() {
        // Thrown at the call, not delivered as a failed task.
        auth.signIn(null);
    }

    @Test
    public void createUserChecksEmailAndCodeThenSignsIn() {
        // An empty email fails with 203817223 and a missing verify code with 203818064, and
        // neither signs anybody in.
        assertEquals(203817223, failureCode(auth.createUser(new EmailUser("", "secret", "1234"))));
        assertEquals(203818064, failureCode(auth.createUser(new EmailUser("b@example.com", "secret", null))));
        assertNull(auth.getCurrentUser());
        AGConnectUser created = user(auth.createUser(new EmailUser("b@example.com", "secret", "1234")));
        assertEquals(12, created.getProvider());
        assertEquals("b@example.com", created.getEmail());
        auth.signOut();
        // the same email signs in as the same user
        assertEquals(created.getUid(), user(auth.signIn(new PasswordCredential("b@example.com", "secret", null))).getUid());
    }

    @Test
    public void signOutAndDeleteUserClearTheUser() {
        user(auth.signInAnonymously());
        auth.signOut();
        assertNull(auth.getCurrentUser());
        user(auth.signIn(new Provider1Credential("token-1")));
        // deleteUser clears the current user just as signOut did above.
        auth.deleteUser();
        assertNull(auth.getCurrentUser());
        assertNull(auth.getUid());
    }

    @Test
    public void currentUserUidAndTokens() {
        // With nobody signed in the token task yields a null result.
        assertNull(auth.getTokens().getResult());
        assertNull(auth.getUid());
        AGConnectUser signedIn = user(auth.signIn(new Provider1Credential("token-1")));
        assertEquals(signedIn.getUid(), auth.getUid());
        Token token = auth.getTokens().getResult();
        assertNotNull(token.getTokenString());
        // Expiration minus issuedAt is the 3600-second valid period, both in seconds.
        assertEquals(3600, token.getExpiration() - token.getIssuedAt());
        assertTrue(token.getIssuedAt() > 0);
    }

    @Test
    public void tokenListenersHearEachSignInAndSignOut() {
        List<TokenSnapshot> heard = new ArrayList<>();
        OnTokenListener listener = heard::add;
        auth.addTokenListener(listener);
        user(auth.signInAnonymously());
        auth.signOut();
        auth.removeTokenListener(listener);
        user(auth.signInAnonymously());
        // Two events: the sign-in with a token, the sign-out with none; the sign-in after removal
        // is not heard.
        assertEquals(2, heard.size());
        assertEquals(TokenSnapshot.State.SIGNED_IN, heard.get(0).getState());
        assertNotNull(heard.get(0).getToken());
        assertEquals(TokenSnapshot.State.SIGNED_OUT, heard.get(1).getState());
        assertNull(heard.get(1).getToken());
    }

    /** A request to a path that the backend does not serve. */
    static class UnservedRequest extends SignUpRequest {
        /**
         * Declared on the subclass to aim signUp at a path the backend does not serve; the test
         * expects an IOException, not a backend code.
         */
        @Url
        private static final String URL = "http://localhost/agc/apigw/oauth2/third/v1/unserved";
    }

    @Test
    public void requestsCarryAppIdsAndClientTokenAndFailWithTheBackendError() {
        SignInRequest body = new SignInRequest();
        body.setProvider(1);
        body.setToken("token-1");
        // signIn fills the body in place, so the app, client and product ids and the bearer
        // authorization built from the client id can be read back afterwards.
        assertTrue(AuthRequests.signIn(body).getResult().isSuccess());
        assertEquals("100000001", body.getAppId());
        assertEquals("200000001", body.getClientId());
        assertEquals("300000001", body.getProductId());
        assertTrue(body.getAuthorization().matches("Bearer 200000001\\..+"));
        assertTrue(AuthRequests.signUp(new UnservedRequest()).getException() instanceof IOException);
    }
}
