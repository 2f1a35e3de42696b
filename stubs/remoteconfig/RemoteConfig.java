// Stand-in for the remote-config server (it can't be had here). It holds no values until a test's
// own call sets them; a key without a value fails its task.
package remoteconfig;

import java.util.HashMap;

import tasks.Task;

public class RemoteConfig {
	public static final RemoteConfig instance = new RemoteConfig();
	public final HashMap<String, String> values = new HashMap<>();

	public static RemoteConfig getInstance() {
		return instance;
	}

	public final Task request(String key) {
		Task task = new Task();
		String value = values.get(key);
		if (value == null) {
			task.setException(new IllegalStateException("No remote value for " + key));
		} else {
			task.setResult(value);
		}
		return task;
	}
}
