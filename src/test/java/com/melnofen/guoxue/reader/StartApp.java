/*
 * Runs the app from its splash screen against the local content server and prints the visible
 * texts of each screen it reaches. After granting whatever the splash asks for and letting its
 * timers run, it repeatedly takes the next intent the app started, builds that activity, gives it
 * about a second to load, and prints it. New screens can start more screens, so the loop goes on
 * until the queue of started intents is empty.
 */
package com.melnofen.guoxue.reader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.melnofen.guoxue.reader.activity.StartingMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Arrays;

/**
 * Starts the app as Android would, against the content server stand-in, and prints each screen:
 * mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppHost.startServer();
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(StartingMainActivity.class).setup().get();
        print(activity);
        // the user grants what the splash asks for
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Null when the splash asked for no permissions.
        if (request != null) {
            shadowOf(app).grantPermissions(request.requestedPermissions);
            int[] granted = new int[request.requestedPermissions.length];
            // PERMISSION_GRANTED for every entry, since a new int array would hold the same zeros
            // but this states the intent.
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        }
        // Five seconds of looper time lets the splash's timed move to home fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            // Intents with no component or for another package, such as a permission request or a
            // browser page, have no activity here to build.
            if (next.getComponent() == null || !next.getComponent().getPackageName().equals(app.getPackageName())) {
                continue;
            }
            // The started intent's class name picks the activity, and the same intent is passed so
            // its extras reach it.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, next).setup().get();
            // A one-element array lets the lambda count calls; it returns true on the 51st check,
            // after about 1020 ms of looper time and 1000 ms of real sleep, enough for server
            // answers to arrive.
            int[] frames = {0};
            AppHost.waitFor(() -> ++frames[0] > 50);
            print(activity);
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        for (String text : AppHost.texts(activity)) {
            System.out.println(text);
        }
    }
}
