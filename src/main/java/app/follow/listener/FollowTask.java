/*
 * A task with a single entry point, execute, that takes and returns nothing.
 */
package app.follow.listener;

public interface FollowTask {
  void execute();
}
