/*
 * Looks up a drawable by resource id through the context's theme-aware getDrawable.
 */
package compat;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class DrawableLoader {
	public static Drawable getDrawable(Context context, int id) {
		return context.getDrawable(id);
	}
}
