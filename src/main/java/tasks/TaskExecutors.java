/*
 * Shared main-thread executor that Task uses to deliver completion callbacks.
 */
package tasks;

import taskqueue.MainThreadExecutor;

public class TaskExecutors {
	public static final MainThreadExecutor mainThread = new MainThreadExecutor();
}
