package com.galvimex.andevian.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Does what Android does with the services that the app starts: creates each one and hands it
 * its intent, then lets the main thread take their answers.
 */
public final class ServiceHost {

    /**
     * settle() returns once this long passes with no step that did any work.
     */
    private static final long QUIET_MILLIS = 1500;
    private static final long FRAME_MILLIS = 20;
    private static int sStartId;

    public interface Condition {
        boolean holds();
    }

    /**
     * Runs the app until the condition holds.
     */
    public static void runUntil(Condition condition) {
        // This gives up after 30 s with an error.
        long deadline = System.currentTimeMillis() + 30000;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("the app's requests did not finish in time");
            }
            step();
        }
    }

    /**
     * Runs the app until it has been quiet for a while: no service started, nothing to do on the
     * main thread.
     */
    public static void settle() {
        long quietSince = System.currentTimeMillis();
        // Unlike runUntil, settle returns quietly when its 60 s deadline passes.
        long deadline = quietSince + 60000;
        while (System.currentTimeMillis() - quietSince < QUIET_MILLIS && System.currentTimeMillis() < deadline) {
            if (step()) {
                quietSince = System.currentTimeMillis();
            }
        }
    }

    /**
     * Runs the app until it settles with its servers out of reach, as without a network.
     */
    public static void settleOffline() {
        offline(ServiceHost::settle);
    }

    /**
     * Runs the step with the servers out of reach, as without a network.
     */
    public static void offline(Runnable step) {
        String port = System.getProperty("http.proxyPort");
        // Proxied connections go to port 1 and fail as they would without a network. The finally
        // block puts the port back even when the step throws.
        System.setProperty("http.proxyPort", "1");
        System.setProperty("https.proxyPort", "1");
        try {
            step.run();
        } finally {
            System.setProperty("http.proxyPort", port);
            System.setProperty("https.proxyPort", port);
        }
    }

    /**
     * How many services the app has started so far.
     */
    public static int startedServices() {
        return sStartId;
    }

    /**
     * Starts the services asked for and runs the main thread's due work; true when there was some.
     */
    @SuppressWarnings("unchecked")
    private static boolean step() {
        boolean busy = !shadowOf(Looper.getMainLooper()).isIdle();
        Intent intent;
        // Every started service is handled in one step. The start id is static and keeps counting
        // across tests.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            busy = true;
            try {
                Class<? extends Service> service = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
                Robolectric.buildService(service, intent).create().startCommand(0, ++sStartId);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
        // Lets the frames come, so that what changed is laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MILLIS));
        try {
            // Each step waits at least 20 ms of real time, which lets the services' background
            // threads make progress; 1500 ms of quiet is at most about 75 idle steps.
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return busy;
    }
}
