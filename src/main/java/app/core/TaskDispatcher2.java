/*
 * Dispatcher singleton that ignores the context and hands each runnable to the default scheduler
 * with the background task context.
 */
package app.core;

public final class TaskDispatcher2 extends DispatcherBase {

  public static final TaskDispatcher2 INSTANCE = new TaskDispatcher2();

  @Override
  public final void dispatch(ContextRef context, Runnable runnable) {

    SchedulerHolder mediaDispatcher = DispatcherHub.DEFAULT;

    TaskContext backgroundDispatcher = TaskContexts.BACKGROUND;
    mediaDispatcher.scheduler.dispatch(runnable, backgroundDispatcher, false);

  }
}
