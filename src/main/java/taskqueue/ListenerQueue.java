package taskqueue;

import androidx.emoji2.text.s;

import java.util.ArrayList;

public class ListenerQueue {
	public interface Entry {
		void run(s task);
	}

	public final ArrayList<Entry> entries = new ArrayList<>();

	public final synchronized void add(Entry entry) {
		entries.add(entry);
	}

	// Each entry runs once: it is taken off the queue before it runs.
	public final void flush(s task) {
		ArrayList<Entry> taken;
		synchronized (this) {
			taken = new ArrayList<>(entries);
			entries.clear();
		}
		for (Entry entry : taken) {
			entry.run(task);
		}
	}
}
