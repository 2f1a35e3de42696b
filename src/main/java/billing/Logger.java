/*
 * Wraps android.util.Log with a fixed tag and String.format-style messages at the error and info
 * levels.
 */
package billing;

import android.util.Log;

public class Logger {
	public final String tag;

	public Logger(String tag) {
		this.tag = tag;
	}

	public final void error(String format, Object... args) {
		Log.e(tag, String.format(format, args));
	}

	public final void info(String format, Object... args) {
		Log.i(tag, String.format(format, args));
	}
}
