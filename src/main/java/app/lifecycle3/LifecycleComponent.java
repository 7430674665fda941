/*
 * Base component holding a mutable state; start only sets STARTED, and subclasses supply the name.
 */
package app.lifecycle3;

public abstract class LifecycleComponent {

    public State state;
    public abstract String name();
    public void start(){this.state = State.STARTED;}

}
