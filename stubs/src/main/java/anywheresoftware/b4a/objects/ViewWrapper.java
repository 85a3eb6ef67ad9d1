/*
 * Stand-in for the B4A runtime's ViewWrapper: the base of the view wrappers. Position and size are
 * those of the view's layout params in pixels; a click raises <event>_click when the module has it.
 */
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public static int lastId;
	protected BA ba;
	protected String eventName;

	@SuppressWarnings("unchecked")
	protected T createView(Context context) {
		return (T) new View(context);
	}

	public void Initialize(final BA ba, String eventName) {
		if (!IsInitialized())
			setObject(createView(ba.context));
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
		if (this.eventName.length() > 0 && ba.subExists(this.eventName + "_click")) {
			getObject().setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					ba.raiseEvent(ViewWrapper.this, ViewWrapper.this.eventName + "_click");
				}
			});
		}
	}

	private ViewGroup.LayoutParams params() {
		ViewGroup.LayoutParams p = getObject().getLayoutParams();
		if (p == null) {
			p = new BALayout.LayoutParams(0, 0, 0, 0);
			getObject().setLayoutParams(p);
		}
		return p;
	}

	public int getLeft() {
		ViewGroup.LayoutParams p = params();
		return p instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) p).left : getObject().getLeft();
	}

	public void setLeft(int left) {
		if (params() instanceof BALayout.LayoutParams)
			((BALayout.LayoutParams) params()).left = left;
		getObject().requestLayout();
	}

	public int getTop() {
		ViewGroup.LayoutParams p = params();
		return p instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) p).top : getObject().getTop();
	}

	public void setTop(int top) {
		if (params() instanceof BALayout.LayoutParams)
			((BALayout.LayoutParams) params()).top = top;
		getObject().requestLayout();
	}

	/** The set width, or the parent's width for a view that fills its parent. */
	public int getWidth() {
		int w = params().width;
		if (w >= 0)
			return w;
		return getObject().getParent() instanceof View ? sizeOf((View) getObject().getParent(), true) : getObject().getWidth();
	}

	public void setWidth(int width) {
		params().width = width;
		getObject().requestLayout();
	}

	public int getHeight() {
		int h = params().height;
		if (h >= 0)
			return h;
		return getObject().getParent() instanceof View ? sizeOf((View) getObject().getParent(), false) : getObject().getHeight();
	}

	public void setHeight(int height) {
		params().height = height;
		getObject().requestLayout();
	}

	static int sizeOf(View v, boolean width) {
		ViewGroup.LayoutParams p = v.getLayoutParams();
		int s = p == null ? -1 : (width ? p.width : p.height);
		if (s >= 0)
			return s;
		return width ? v.getWidth() : v.getHeight();
	}

	public boolean getVisible() {
		return getObject().getVisibility() == View.VISIBLE;
	}

	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setBackground(Drawable drawable) {
		getObject().setBackground(drawable);
	}

	public void BringToFront() {
		getObject().bringToFront();
	}
}
