/*
 * Starts a group: it marks itself STARTED, then starts each child in list order; a null children
 * list throws NullPointerException.
 */
package app.lifecycle3;

import java.util.List;

public abstract class CompositeComponent extends LifecycleComponent {

    public StoppableComponent lastStoppable;
    public List<LifecycleComponent> children;

    @Override
    public final void start(){
        this.state = State.STARTED;
        for(LifecycleComponent child: children){
            child.start();
        }
    }
}
