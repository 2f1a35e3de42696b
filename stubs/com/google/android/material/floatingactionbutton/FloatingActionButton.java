/*
 * Only the inflation constructor exists; Material's show(), hide() and sizing calls are absent.
 */
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

// Stand-in for Material's floating action button (its AAR can't be linked here): a plain ImageButton.
public class FloatingActionButton extends ImageButton {
	public FloatingActionButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
