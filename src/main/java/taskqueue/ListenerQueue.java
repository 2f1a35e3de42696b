/*
 * Thread-safe list of pending listener entries: add appends under the lock and flush drains it.
 */
package taskqueue;

import java.util.ArrayList;

import tasks.Task;

public class ListenerQueue {
	public interface Entry {
		void run(Task task);
	}

	public final ArrayList<Entry> entries = new ArrayList<>();

	public final synchronized void add(Entry entry) {
		entries.add(entry);
	}

	// Each entry runs once: it is taken off the queue before it runs.
	public final void flush(Task task) {
		ArrayList<Entry> taken;
		synchronized (this) {
			// Entries run outside the lock, so a slow entry does not block add, and anything added
			// meanwhile waits for the next flush.
			taken = new ArrayList<>(entries);
			entries.clear();
		}
		for (Entry entry : taken) {
			entry.run(task);
		}
	}
}
