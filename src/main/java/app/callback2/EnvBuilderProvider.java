/*
 * Contract for any object that can hand out a BaseHolder builder on request.
 */
package app.callback2;

import app.base.BaseHolder;

public interface EnvBuilderProvider {
  BaseHolder getBuilder();
}
