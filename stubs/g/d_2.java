/*
 * The obfuscated name of bolts' Continuation (outside code): a runs after a task, given it.
 */
package g;

public interface d_2<TResult, TContinuationResult> {
    TContinuationResult a(f_2<TResult> task) throws Exception;
}
