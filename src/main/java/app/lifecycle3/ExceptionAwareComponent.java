/*
 * Starting marks the component STARTED, registers it as an uncaught-exception consumer with the
 * shared ExceptionRegistry, and logs the call under its name at ERROR level.
 */
package app.lifecycle3;

import app.crash.ExceptionRegistry;
import app.crash.core.Logger;
import app.crash.core.UncaughtExceptionConsumer;

public abstract class ExceptionAwareComponent extends LifecycleComponent implements UncaughtExceptionConsumer {

    @Override
    public void start() {
        this.state = State.STARTED;
        ExceptionRegistry.INSTANCE.addUncaughtExceptionConsumer(this);
        Logger.log(name(), "start called.", Logger.Level.ERROR);
    }
}
