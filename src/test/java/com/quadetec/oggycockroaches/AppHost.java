package com.quadetec.oggycockroaches;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.os.Looper;

import com.quadetec.oggycockroaches.retrofitapi.ApiClient;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import stubserver.ApiStubServer;

/**
 * Does the device's part for the tests and the start: the API stand-in server (stubs/) on a free
 * localhost port with ApiClient's "api.url" pointed at it, the manifest's providers, and a main
 * looper that runs until the server's answers are shown.
 */
public final class AppHost {

    private static ApiStubServer server;

    private AppHost() {
    }

    /** Starts the server once per class loader, then the providers, as a device does at app start. */
    public static ApiStubServer start() throws IOException {
        if (server == null) {
            server = new ApiStubServer(0, "stubs/apidata.tsv");
        }
        api("");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        resolver.acquireContentProviderClient("com.quadetec.oggycockroaches.lifecycle-process").close();
        resolver.acquireContentProviderClient("com.quadetec.oggycockroaches.firebaseinitprovider").close();
        return server;
    }

    /** Points ApiClient at the stub server's address followed by path, or at url when it has a scheme. */
    public static void api(String url) {
        System.setProperty("api.url", url.startsWith("http") ? url : "http://localhost:" + server.getPort() + "/" + url);
        ReflectionHelpers.setStaticField(ApiClient.class, "retrofit", null);
    }

    /** An address on this machine where nothing listens, so each request to it fails. */
    public static String closed() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://localhost:" + socket.getLocalPort() + "/";
        }
    }

    /** Runs the main looper until done holds, for at most ten seconds. */
    public static boolean idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return false;
    }
}
