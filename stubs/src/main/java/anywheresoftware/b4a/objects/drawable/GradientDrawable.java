/* Stand-in for the B4A runtime's GradientDrawable wrapper. */
package anywheresoftware.b4a.objects.drawable;

import anywheresoftware.b4a.AbsObjectWrapper;

public class GradientDrawable extends AbsObjectWrapper<android.graphics.drawable.GradientDrawable> {
	/**
	 * Takes Android's Orientation enum, while B4A's Initialize takes the orientation's name as a
	 * string.
	 */
	public void Initialize(android.graphics.drawable.GradientDrawable.Orientation orientation, int[] colors) {
		setObject(new android.graphics.drawable.GradientDrawable(orientation, colors));
	}
}
