/*
 * A mutable box for one object, letting a listener read a value that is assigned after the
 * listener is built.
 */
package holders;

public class Holder {
	public Object value;
}
