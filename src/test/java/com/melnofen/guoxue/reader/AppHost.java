package com.melnofen.guoxue.reader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnofen.guoxue.reader.RetrofitUtils.RetrofitServerUtils;

import contentserver.ContentServer;

import java.io.IOException;
import java.net.URI;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The host's part under Robolectric: the content server, the main looper and what a screen shows. */
public final class AppHost {
    private static ContentServer server;
    /**
     * Kept after stopServer, so a restart listens on the same port and the base URL already handed
     * to Retrofit still reaches it.
     */
    private static int port;

    private AppHost() {
    }

    /** Starts the content server stand-in, again on its first port, and hands its URL to the app before any request. */
    public static synchronized void startServer() throws IOException {
        if (server == null) {
            server = ContentServer.start(Paths.get("stubs/content.json"), port);
            port = URI.create(server.getBaseUrl()).getPort();
            // Retrofit keeps the first base URL it is given, so this must run before any request;
            // later starts reuse it only because port stays the same.
            RetrofitServerUtils.getInstance(server.getBaseUrl());
        }
    }

    /** Takes the content server down, as a lost connection would, until startServer runs again. */
    public static synchronized void stopServer() {
        server.stop();
        server = null;
    }

    /** Runs the main looper, in real and looper time, until the condition holds or 10 s have passed. */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds of 20 ms looper time and 20 ms sleep: 10 s of looper time and at least 10 s
        // of real time.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            // Real time lets answers from the server's threads arrive; looper time alone does not
            // move them.
            Thread.sleep(20);
        }
        return false;
    }

    /** The texts of the screen's visible text views, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden view hides its whole subtree, so its children are not visited.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
