package app.trace.output;

import android.content.Context;

import com.ss.android.common.applog.GlobalContext;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * Appends the trace's lines to the trace file in the app's files folder; with no context given it
 * uses the application's.
 */
public final class TraceOutput {
    public static final TraceOutput INSTANCE = new TraceOutput();
    private static final String FILE_NAME = "rhea_trace.csv";

    private TraceOutput() {
    }

    public synchronized void write(String text, Context context) {
        Context target = context != null ? context : GlobalContext.getContext();
        if (target == null || text == null) {
            return;
        }
        try (Writer writer = new FileWriter(new File(target.getFilesDir(), FILE_NAME), true)) {
            writer.write(text);
        } catch (IOException ignored) {
            // A trace that can't be written is dropped.
        }
    }
}
