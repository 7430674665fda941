package downloader.engine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import downloader.exception.Error;
import downloader.ipc.ClassicTask;
import downloader.model.Context2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class DownloadFacadeTest {
    private final byte[] body = new byte[64 * 1024];
    /** A whole-file answer sends its first half, then waits here for the rest. */
    private final Semaphore gate = new Semaphore(0);
    private volatile boolean missing;
    private HttpServer server;
    private String url;
    private File dir;

    @Before
    public void setUp() throws Exception {
        for (int i = 0; i < body.length; i++) {
            body[i] = (byte) i;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/file.bin", exchange -> {
            if (missing) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            String range = exchange.getRequestHeaders().getFirst("Range");
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D+(\\d+)-.*", "$1"));
            exchange.sendResponseHeaders(range == null ? 200 : 206, body.length - from);
            try (OutputStream out = exchange.getResponseBody()) {
                if (range == null) {
                    out.write(body, 0, body.length / 2);
                    out.flush();
                    gate.acquireUninterruptibly();
                    out.write(body, body.length / 2, body.length / 2);
                } else {
                    out.write(body, from, body.length - from);
                }
            } catch (Exception ignored) {
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/file.bin";
        dir = Files.createTempDirectory("downloads").toFile();
    }

    @After
    public void tearDown() {
        gate.release(10);
        server.stop(0);
    }

    @Test
    public void aDownloadStartsPausesResumesAndIsCanceled() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DownloadFacade facade = DownloadFacade.getInstance(context);
        Recorder listener = new Recorder();
        DownloadFacade.getTaskHandler(context).setUrl(url).setName("file.bin").setDirectory(dir.getPath()).start(41, listener);
        await(() -> listener.has("progress"));
        facade.pauseTask(41);
        await(() -> listener.has("pause"));
        gate.release();
        File file = new File(dir, "file.bin");
        assertTrue(file.length() > 0 && file.length() < body.length);

        facade.resumeTask(41);
        await(() -> listener.has("success"));
        assertArrayEquals(body, Files.readAllBytes(file.toPath()));
        assertEquals(1, listener.count("firstStart"));

        Recorder second = new Recorder();
        DownloadFacade.getTaskHandler(context).setUrl(url).setName("second.bin").setDirectory(dir.getPath()).start(42, second);
        await(() -> second.has("progress"));
        facade.removeTask(42);
        await(() -> second.has("canceled"));
        gate.release();
        assertFalse(new File(dir, "second.bin").exists());
        assertFalse(second.has("success"));
    }

    @Test
    public void aFailedDownloadIsReportedAndARetryFetchesTheWholeFile() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        missing = true;
        Recorder listener = new Recorder();
        DownloadFacade.getTaskHandler(context).setUrl(url).setName("retry.bin").setDirectory(dir.getPath()).start(43, listener);
        await(() -> listener.has("failed"));
        assertEquals(-1, DownloadFacade.getInstance(context).getTaskStatus(43));

        missing = false;
        gate.release();
        DownloadFacade.getInstance(context).retryTask(43);
        await(() -> listener.has("success"));
        assertArrayEquals(body, Files.readAllBytes(new File(dir, "retry.bin").toPath()));
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static class Recorder extends ClassicTask {
        private final List<String> events = new ArrayList<>();

        synchronized boolean has(String event) {
            return events.contains(event);
        }

        synchronized int count(String event) {
            int count = 0;
            for (String e : events) {
                count += e.equals(event) ? 1 : 0;
            }
            return count;
        }

        private synchronized void add(String event) {
            events.add(event);
        }

        @Override public void onFirstStart(Context2 context) { add("firstStart"); }

        @Override public void onProgress(Context2 context) { add("progress"); }

        @Override public void onPause(Context2 context) { add("pause"); }

        @Override public void onCanceled(Context2 context) { add("canceled"); }

        @Override public void onSuccess(Context2 context) { add("success"); }

        @Override public void onFailed(Context2 context, Error error) { add("failed"); }
    }
}
