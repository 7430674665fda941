package app.lifecycle3;

/**
 * A component that can also be stopped.
 */
public abstract class StoppableComponent extends LifecycleComponent {

    public abstract  void stop();

    /**
     * Called once, after every component has started; does nothing unless overridden.
     */
    public void afterStart() {
    }

}
