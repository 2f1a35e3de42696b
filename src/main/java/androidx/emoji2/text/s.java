package androidx.emoji2.text;

import taskqueue.ListenerQueue;

import tasks.OnCompleteListener;
import tasks.TaskExecutors;

// A task: an asynchronous result or failure with the listeners queued on it.
public class s {
	public final ListenerQueue z = new ListenerQueue();
	public boolean complete;
	public Object result;
	public Exception exception;

	// Completes the task with a result.
	public final void f(Object value) {
		synchronized (this) {
			result = value;
			complete = true;
		}
		h();
	}

	// Fails the task.
	public final void g(Exception e) {
		synchronized (this) {
			exception = e;
			complete = true;
		}
		h();
	}

	// Runs the queued listeners once the task is complete.
	public final void h() {
		synchronized (this) {
			if (!complete) {
				return;
			}
		}
		z.flush(this);
	}

	public final boolean isSuccessful() {
		return complete && exception == null;
	}

	public final s addOnCompleteListener(OnCompleteListener listener) {
		z.add(task -> TaskExecutors.mainThread.execute(() -> listener.onComplete(task)));
		h();
		return this;
	}
}
