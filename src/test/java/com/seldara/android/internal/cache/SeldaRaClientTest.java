/*
 * Tests ApiClient and FileCache over real HTTP. The constructor starts a local JDK HttpServer on a
 * free port, which records each request and answers with a five-byte "hello"; each test stops it
 * afterwards. fetch sends a download through the client's service and then takes the recorded
 * request from the queue, so the assertions see exactly what reached the server.
 */
package com.seldara.android.internal.cache;

import static org.junit.Assert.*;

import android.content.Context;
import android.net.Uri;
import android.provider.Settings;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import com.seldara.android.internal.SessionIdProvider;
import com.seldara.android.internal.network.ApiClient;
import com.sun.net.httpserver.HttpServer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The SeldaRa API client and URL cache against a server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class SeldaRaClientTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /** Each request's URL and User-Agent; a path ending in "missing" gets a 404. */
    private final LinkedBlockingQueue<String[]> requests = new LinkedBlockingQueue<>();
    /**
     * Port 0 lets the system pick a free port, and base reads that port back.
     */
    private final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    private final String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    private final ApiClient client = new ApiClient(context, new SessionIdProvider(), base);

    public SeldaRaClientTest() throws Exception {
        server.createContext("/", exchange -> {
            requests.add(new String[]{exchange.getRequestURI().toString(), exchange.getRequestHeaders().getFirst("User-Agent")});
            // The fixed length of 5 must match the five bytes written below.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().endsWith("missing") ? 404 : 200, 5);
            exchange.getResponseBody().write("hello".getBytes());
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private String[] fetch(String url) throws Exception {
        client.getService().download(url).execute();
        // Waits up to five seconds and gives null if no request arrived.
        return requests.poll(5, TimeUnit.SECONDS);
    }

    private String fetchWithTracking(int limited, String... names) throws Exception {
        Settings.Secure.putString(context.getContentResolver(), "advertising_id", "ad-1");
        Settings.Secure.putInt(context.getContentResolver(), "limit_ad_tracking", limited);
        Uri url = Uri.parse(fetch(base + "offers")[0]);
        StringBuilder values = new StringBuilder();
        // A parameter the URL lacks is appended as the word null.
        for (String name : names) values.append(url.getQueryParameter(name)).append(' ');
        return values.toString().trim();
    }

    @Test
    public void requestsUnderTheBaseUrlCarryTheSharedParametersUserAgentAndExtraFieldsLastAndFireAndForgetIgnoresAFailure() throws Exception {
        // The map is a mutable copy, so the put below can show whether the client sees later
        // changes.
        Map<String, String> extra = new HashMap<>(Map.of("player_id", "p1"));
        client.setExtraFields(extra);
        extra.put("late", "x");
        // "late" reads null, so the put after setExtraFields never reaches requests. The session
        // id also equals the one from a fresh SessionIdProvider.
        assertEquals("ad-1 true 1234 com.peldavo.firepass " + new SessionIdProvider().getSessionId() + " null", fetchWithTracking(0, "gaid",
                "ad_tracking_enabled", "appid", "pkg_id", "app_session_id", "late"));
        // With tracking limited, the advertising id is left out and ad_tracking_enabled is false.
        assertEquals("null false", fetchWithTracking(1, "gaid", "ad_tracking_enabled"));
        String[] request = fetch(base + "offers");
        assertTrue(request[0].endsWith("&player_id=p1"));
        assertFalse(request[1].startsWith("okhttp"));
        // A URL outside base goes out unchanged, with no added parameters and OkHttp's default
        // User-Agent.
        assertArrayEquals(new String[]{"/other?x=1", "okhttp/4.12.0"}, fetch(base.replace("/api/", "/other?x=1")));

        client.fireAndForget(base + "missing");
        // The 404 raises nothing, and the request still had a query appended.
        assertTrue(requests.poll(5, TimeUnit.SECONDS)[0].startsWith("/api/missing?"));
    }

    @Test
    public void cacheWritesTheBodyOnceAndNothingOnAFailureAndReadsPreferencesOffTheMainThread() throws Exception {
        FileCache cache = new FileCache(context, client, "test_cache") {};
        File folder = Files.createTempDirectory("cache").toFile();
        String url = base + "files/pic.png";
        File file = new File(folder, FileCache.fileName(url));
        // The second call for the same file returns true without another request, as the count of
        // one shows.
        assertTrue(cache.download(url, file) && cache.download(url, file));
        assertEquals("hello", Files.readString(file.toPath()));
        assertEquals(1, requests.size());

        assertFalse(cache.download(base + "missing", new File(folder, "missing")));
        server.stop(0);
        assertFalse(cache.download(url, new File(folder, "unreachable")));
        // Neither the 404 nor the unreachable server left a file behind.
        assertEquals(1, folder.list().length);
        assertTrue(file.getName().endsWith("_pic.png"));
        // The same last segment under another path gives another name, so the prefix depends on
        // the whole URL.
        assertNotEquals(file.getName(), FileCache.fileName(base + "other/pic.png"));

        // On the test thread, which Robolectric treats as the main thread, preferences throws
        // IllegalStateException. From a worker thread it returns the cache's named
        // SharedPreferences.
        assertThrows(IllegalStateException.class, cache::preferences);
        Object[] prefs = new Object[1];
        Thread worker = new Thread(() -> prefs[0] = cache.preferences());
        worker.start();
        worker.join();
        assertSame(context.getSharedPreferences("test_cache", Context.MODE_PRIVATE), prefs[0]);
    }
}
