package ellara.com.englishdp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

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

    /** Starts a server that answers every request with that status and body; returns its address. */
    public static String reply(int status, String body) throws Exception {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        http.start();
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Writes a PNG picture of that size into the folder. */
    public static void picture(File folder, String name, int size) throws Exception {
        ImageIO.write(new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB), "png", new File(folder, name));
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

    public static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The fragment of that class among the activity's tabs. */
    public static <T> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type);
    }

    /** Binds the row at the position into a new holder, as the list does when the row scrolls into view. */
    public static RecyclerView.ViewHolder bind(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    /** Clicks the row at the position once the list has scrolled it into view. */
    public static void clickRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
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
