package net.jalvovia;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.File;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/** A download whose body breaks off partway answers as a failure, not with status 200. */
public class HttpClientTest {
    @Test
    public void aBodyThatBreaksOffIsAFailedDownload() throws Exception {
        try (ServerSocket server = new ServerSocket(0)) {
            new Thread(() -> {
                try (Socket socket = server.accept(); OutputStream out = socket.getOutputStream()) {
                    socket.getInputStream().read(new byte[4096]);
                    out.write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n5\r\nhello\r\n".getBytes(StandardCharsets.US_ASCII));
                } catch (Exception ignored) {
                }
            }).start();
            File file = File.createTempFile("download", ".bin");
            file.deleteOnExit();
            Object[] result = new HttpClient().download("http://127.0.0.1:" + server.getLocalPort() + "/file", file.getPath());
            assertEquals("-1", result[0]);
        }
    }
}
