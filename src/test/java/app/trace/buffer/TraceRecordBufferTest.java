package app.trace.buffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ss.android.common.applog.GlobalContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class TraceRecordBufferTest {

    @Test
    public void flushWritesTheBufferedEntriesToTheTraceFileAndStartsAnewBuffer() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        GlobalContext.setContext(application);
        TraceRecordBuffer.buffer.add(new TraceEntry());
        TraceRecordBuffer.buffer.add(new TraceEntry());

        TraceRecordBuffer.flush();
        assertEquals(0, TraceRecordBuffer.buffer.size());

        File file = new File(application.getFilesDir(), "rhea_trace.csv");
        String text = "";
        for (int i = 0; i < 50 && !text.contains("\nnull,0,0,null,0\nnull,0,0,null,0"); i++) {
            Thread.sleep(100);
            text = file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
        }
        assertEquals("\nnull,0,0,null,0\nnull,0,0,null,0", text);

        // An empty buffer writes nothing more.
        TraceRecordBuffer.flush();
        Thread.sleep(200);
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).equals(text));
    }
}
