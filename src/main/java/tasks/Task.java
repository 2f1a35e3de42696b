/*
 * Completion state guarded by the task's own lock: setting a result or an exception marks it
 * complete and drains the listener queue, and adding a listener drains it too, so a listener added
 * after completion still runs.
 */
package tasks;

import taskqueue.ListenerQueue;

// A task: an asynchronous result or failure with the listeners queued on it.
public class Task {
	public final ListenerQueue listeners = new ListenerQueue();
	public boolean complete;
	public Object result;
	public Exception exception;

	// Completes the task with a result.
	public final void setResult(Object value) {
		synchronized (this) {
			result = value;
			complete = true;
		}
		flushListeners();
	}

	// Fails the task.
	public final void setException(Exception e) {
		synchronized (this) {
			exception = e;
			complete = true;
		}
		flushListeners();
	}

	// Runs the queued listeners once the task is complete.
	public final void flushListeners() {
		synchronized (this) {
			// Before completion nothing runs and the entries stay queued for the completing call
			// to flush.
			if (!complete) {
				return;
			}
		}
		listeners.flush(this);
	}

	public final boolean isSuccessful() {
		// A completed task with a null result still counts as successful.
		return complete && exception == null;
	}

	public final Task addOnCompleteListener(OnCompleteListener listener) {
		// Each listener is moved onto the main thread, so onComplete runs later even when added to
		// a finished task.
		listeners.add(task -> TaskExecutors.mainThread.execute(() -> listener.onComplete(task)));
		flushListeners();
		return this;
	}
}
