package standin;

import org.junit.rules.ExternalResource;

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
}
