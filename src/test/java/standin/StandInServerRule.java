package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** Starts the stand-in server before a test class (as a @ClassRule) or each test (as a @Rule), and stops it after. */
public final class StandInServerRule extends ExternalResource {
    public StandInServer server;

    @Override
    protected void before() throws Throwable {
        server = StandInServer.start();
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** The stand-in's own seed, for a test to change and serve. */
    public static JsonObject seed() throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(StandInServer.SEED), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /** Serves seed instead of the stand-in's own, and points the program's hosts at it. */
    public void serve(JsonObject seed) throws IOException {
        server.stop();
        server = new StandInServer(new StringReader(seed.toString()));
        server.listen();
        System.setProperty("app.server", server.url());
    }
}
