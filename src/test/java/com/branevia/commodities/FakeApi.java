/*
 * Runs a local HTTP server on the port of the app's base_url string, so the app's network calls
 * reach canned JSON bodies during a test. The constructor points SplashScreen.baseURL at that URL,
 * seeds the sign-in body and starts the server, so the server is live once construction returns.
 * answer adds or replaces a body by path, and close stops the server. The single handler reads the
 * shared answers map and the hold latch on the server's side, while tests change both from their
 * own thread.
 */
package com.branevia.commodities;

import com.branevia.commodities.view.SplashScreen;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.robolectric.RuntimeEnvironment;

/**
 * The app's API inside a test, on the port of the base_url setting: each path answers its body,
 * 401 without the token it issues at signIn, and 404 when it has no body. While hold is set, each
 * answer waits for it.
 */
public class FakeApi implements AutoCloseable {
    public static final String TOKEN = "access-1";
    final Map<String, String> answers = new HashMap<>();
    final HttpServer server;
    /**
     * Volatile so a latch set by the test thread is seen by the handler; null means no waiting,
     * and a latch of count 1 holds each answer until the test counts it down.
     */
    volatile CountDownLatch hold;

    public FakeApi() throws IOException {
        URL base = new URL(RuntimeEnvironment.getApplication().getString(R.string.base_url));
        SplashScreen.baseURL = base.toString();
        // Seeded so sign-in succeeds with no setup; a test that answers "signIn" with null turns
        // it into a 404.
        answers.put("signIn", "{\"access_token\":\"" + TOKEN + "\",\"refresh_token\":\"refresh-1\"}");
        server = HttpServer.create(new InetSocketAddress("localhost", base.getPort()), 0);
        server.createContext("/", exchange -> {
            try {
                if (hold != null) {
                    hold.await();
                }
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            // Strips the base path so keys are bare names: with a base path of "/api/", a request
            // for "/api/signIn" gives "signIn".
            String path = exchange.getRequestURI().getPath().substring(base.getPath().length());
            String body = answers.get(path);
            boolean signedIn = path.equals("signIn") || ("Bearer " + TOKEN).equals(exchange.getRequestHeaders().getFirst("Authorization"));
            // A missing body is checked first, so an unknown path gets 404 even without the token,
            // never 401.
            int status = body == null ? 404 : signedIn ? 200 : 401;
            byte[] bytes = status == 200 ? body.getBytes(StandardCharsets.UTF_8) : new byte[0];
            // A length of -1 declares no body; otherwise the declared length must match the bytes
            // written next.
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
    }

    public FakeApi answer(String path, String body) {
        answers.put(path, body);
        return this;
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
