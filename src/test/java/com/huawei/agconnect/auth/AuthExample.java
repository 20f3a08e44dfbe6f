/*
 * Signs in anonymously, prints the uid or the failure, then signs out and prints whether the
 * current user is gone.
 */
package com.huawei.agconnect.auth;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.hmf.tasks.TaskExecutors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's example of a caller: mvn -q test -Dtest=AuthExample
 */
@RunWith(RobolectricTestRunner.class)
public class AuthExample {

    @Test
    public void run() {
        AGConnectInstance.initialize(RuntimeEnvironment.getApplication());
        // The immediate executor runs each listener on the thread that completes the task, with no
        // handoff.
        AGConnectAuth.getInstance().signInAnonymously()
            .addOnSuccessListener(TaskExecutors.immediate(), result -> System.out.println("signed in: " + result.getUser().getUid()))
            .addOnFailureListener(TaskExecutors.immediate(), e -> System.out.println("sign-in failed: " + e.getMessage()));
        // Expected to print true, since signOut clears the current user.
        AGConnectAuth.getInstance().signOut();
        System.out.println("signed out: " + (AGConnectAuth.getInstance().getCurrentUser() == null));
    }
}
