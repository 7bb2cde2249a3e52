package ellara.com.englishdp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import server.StubServer;

/** Starts the stub server on data a test makes and points every address setting of the app at it. */
public final class TestServer {
    private static HttpServer server;

    public static String start(String dataJson, File folder) throws Exception {
        stop();
        File data = File.createTempFile("data", ".json");
        Files.write(data.toPath(), dataJson.getBytes(StandardCharsets.UTF_8));
        server = StubServer.start(0, data, folder);
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        pointAt(base);
        return base;
    }

    public static void pointAt(String base) {
        for (String key : new String[]{"feed.url", "feed.altUrl", "api.primaryUrl", "api.secondaryUrl",
                "video.url1", "video.url2", "video.url3"}) {
            System.setProperty("englishdp." + key, base);
        }
    }

    public static void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }
}
