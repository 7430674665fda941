/*
 * The obfuscated name of Guava's AbstractFuture (outside code), handed to the served class:
 * l(value) completes it, m(error) fails it, and i() runs when it is cancelled with interruption.
 */
package d.k.b.c.a;

import com.google.common.util.concurrent.AbstractFuture;

public abstract class a<V> extends AbstractFuture<V> implements e_2<V> {

    public boolean l(V value) {
        return set(value);
    }

    public boolean m(Throwable error) {
        return setException(error);
    }

    public void i() {
    }

    @Override
    protected void interruptTask() {
        i();
    }
}
