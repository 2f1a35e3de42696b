/*
 * Exception carrying a numeric error code that also forms its message, for example "Update error
 * -9".
 */
package exceptions;

public class UpdateException extends Exception {
	public final int errorCode;

	public UpdateException(int errorCode, int type) {
		super("Update error " + errorCode);
		this.errorCode = errorCode;
	}
}
