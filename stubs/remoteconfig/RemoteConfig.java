// Stand-in for the remote-config server (it can't be had here). It holds no values until a test's
// own call sets them; a key without a value fails its task.
package remoteconfig;

import androidx.emoji2.text.s;

import java.util.HashMap;

public class RemoteConfig {
	public static final RemoteConfig instance = new RemoteConfig();
	public final HashMap<String, String> values = new HashMap<>();

	public static RemoteConfig getInstance() {
		return instance;
	}

	public final s request(String key) {
		s task = new s();
		String value = values.get(key);
		if (value == null) {
			task.g(new IllegalStateException("No remote value for " + key));
		} else {
			task.f(value);
		}
		return task;
	}
}
