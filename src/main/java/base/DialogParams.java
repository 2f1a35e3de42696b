package base;

public class DialogParams {
	public boolean cancelable = false;
}
