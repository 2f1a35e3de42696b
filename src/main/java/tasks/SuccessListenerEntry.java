/*
 * Queue entry that adapts an OnSuccessListener: on flush it checks the task and hands its result
 * to the listener through the executor.
 */
package tasks;

import java.util.concurrent.Executor;

import taskqueue.ListenerQueue;

// Runs the listener with the result on the executor, only when the task succeeded.
public class SuccessListenerEntry implements ListenerQueue.Entry {
	public final Executor executor;
	public final OnSuccessListener listener;

	public SuccessListenerEntry(Executor executor, OnSuccessListener listener) {
		this.executor = executor;
		this.listener = listener;
	}

	@Override
	public final void run(Task task) {
		if (task.isSuccessful()) {
			// A failed task skips the listener entirely; nothing passes the exception on to it.
			executor.execute(() -> listener.onSuccess(task.result));
		}
	}
}
