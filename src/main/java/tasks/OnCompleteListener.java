package tasks;

import androidx.emoji2.text.s;

public interface OnCompleteListener {
	void onComplete(s task);
}
