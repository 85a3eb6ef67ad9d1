/* Stand-in for the B4A runtime's IntentWrapper. */
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;

import anywheresoftware.b4a.AbsObjectWrapper;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
	public static final String ACTION_VIEW = Intent.ACTION_VIEW;
	public static final String ACTION_SEND = Intent.ACTION_SEND;

	public void Initialize(String action, String uri) {
		setObject(new Intent(action, uri == null || uri.length() == 0 ? null : Uri.parse(uri)));
	}

	public void SetType(String type) {
		getObject().setType(type);
	}

	public String getAction() {
		return getObject().getAction();
	}

	public void PutExtra(String name, Object value) {
		if (value instanceof Integer)
			getObject().putExtra(name, (Integer) value);
		else if (value instanceof Boolean)
			getObject().putExtra(name, (Boolean) value);
		else if (value instanceof Long)
			getObject().putExtra(name, (Long) value);
		else if (value instanceof Parcelable)
			getObject().putExtra(name, (Parcelable) value);
		else
			getObject().putExtra(name, String.valueOf(value));
	}

	public boolean HasExtra(String name) {
		return getObject().hasExtra(name);
	}

	public Object GetExtra(String name) {
		return getObject().getExtras() == null ? null : getObject().getExtras().get(name);
	}

	public void WrapAsIntentChooser(String title) {
		setObject(Intent.createChooser(getObject(), title));
	}
}
