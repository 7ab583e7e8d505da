package com.galvimex.andevian.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Does what Android does with the services that the app starts: creates each one and hands it
 * its intent, then lets the main thread take their answers, until the condition holds.
 */
public final class ServiceHost {

    private static int sStartId;

    public interface Condition {
        boolean holds();
    }

    @SuppressWarnings("unchecked")
    public static void runUntil(Condition condition) {
        long deadline = System.currentTimeMillis() + 30000;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("the app's requests did not finish in time");
            }
            Intent intent;
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                try {
                    Class<? extends Service> service = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
                    Robolectric.buildService(service, intent).create().startCommand(0, ++sStartId);
                } catch (ClassNotFoundException e) {
                    throw new AssertionError(e);
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
