/*
 * Stand-in for the B4A runtime's CompoundButtonWrapper with its CheckBoxWrapper and
 * RadioButtonWrapper: a state change raises <event>_checkedchange(checked); checking a radio button
 * unchecks the other radio buttons of its parent.
 */
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import anywheresoftware.b4a.BA;

public class CompoundButtonWrapper<T extends CompoundButton> extends TextViewWrapper<T> {
	@Override
	public void Initialize(final BA ba, String eventName) {
		super.Initialize(ba, eventName);
		getObject().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton button, boolean checked) {
				if (checked && button instanceof RadioButton && button.getParent() instanceof ViewGroup) {
					ViewGroup parent = (ViewGroup) button.getParent();
					for (int i = 0; i < parent.getChildCount(); i++) {
						if (parent.getChildAt(i) != button && parent.getChildAt(i) instanceof RadioButton)
							((RadioButton) parent.getChildAt(i)).setChecked(false);
					}
				}
				if (CompoundButtonWrapper.this.eventName.length() > 0)
					ba.raiseEvent(CompoundButtonWrapper.this, CompoundButtonWrapper.this.eventName + "_checkedchange", checked);
			}
		});
	}

	public boolean getChecked() {
		return getObject().isChecked();
	}

	public void setChecked(boolean checked) {
		getObject().setChecked(checked);
	}

	public static class CheckBoxWrapper extends CompoundButtonWrapper<CheckBox> {
		@Override
		protected CheckBox createView(Context context) {
			return new CheckBox(context);
		}
	}

	public static class RadioButtonWrapper extends CompoundButtonWrapper<RadioButton> {
		@Override
		protected RadioButton createView(Context context) {
			return new RadioButton(context);
		}
	}
}
