package tasks;

import androidx.emoji2.text.s;

public class TaskSource {
	public final s task = new s();

	public final void setResult(Object result) {
		task.f(result);
	}

	public final void setException(Exception e) {
		task.g(e);
	}
}
