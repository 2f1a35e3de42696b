/*
 * Producer side of a task: it owns one Task and forwards a result or failure to it.
 */
package tasks;

public class TaskSource {
	public final Task task = new Task();

	public final void setResult(Object result) {
		task.setResult(result);
	}

	public final void setException(Exception e) {
		task.setException(e);
	}
}
