/*
 * Singleton f_2 callback whose a method discards every argument; the private constructor keeps
 * INSTANCE the only instance.
 */
package app.startup.tasks;

import d.h.g.c;
import d.h.g.f_2;

/**
 * ANR callback that ignores every event.
 */
public final class NoopAnrHandler implements f_2 {
  public static final NoopAnrHandler INSTANCE = new NoopAnrHandler();

  @Override
  public final void a(c crashType, String message, Thread thread) {
  }

  private NoopAnrHandler() {
  }
}
