/*
 * Stand-in for the B4A runtime's LayoutBuilder. A layout "x" is the asset x.bal in this stand-in's
 * own plain text format, one view a line: Type|name|parent|event|left|top|width|height|props, sizes
 * in dip, props as key=value pairs split by ';' (text, textColor, textSize, color, image, visible,
 * gravity, checked); a ScrollView's panel starts as tall as the ScrollView. Loading binds each
 * view to the module's field _name, then runs the designer script designerscripts.LS_x with all the
 * views.
 */
package anywheresoftware.b4a.keywords;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.HashMap;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

public class LayoutBuilder {
	private static double scaleRate;

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	private static DisplayMetrics metrics() {
		return BA.applicationContext.getResources().getDisplayMetrics();
	}

	/** Diagonal of the screen in inches. */
	public static double getScreenSize() {
		DisplayMetrics dm = metrics();
		return Math.hypot(dm.widthPixels / dm.xdpi, dm.heightPixels / dm.ydpi);
	}

	/** Grows (or shrinks) every view by the scale rate times how much larger than 320x480 dip the screen is. */
	public static void scaleAll(HashMap<String, ViewWrapper<?>> views) {
		DisplayMetrics dm = metrics();
		// Only position and size are scaled here, while B4A's AutoScaleAll also scales the text
		// size of views that show text.
		double factor = 1 + scaleRate * ((dm.widthPixels + dm.heightPixels) / dm.density / (320 + 480) - 1);
		for (ViewWrapper<?> v : views.values()) {
			v.setLeft((int) (v.getLeft() * factor));
			v.setTop((int) (v.getTop() * factor));
			v.setWidth((int) (v.getWidth() * factor));
			v.setHeight((int) (v.getHeight() * factor));
		}
	}

	private static ViewWrapper<?> create(String type) {
		if (type.equals("Panel"))
			return new anywheresoftware.b4a.objects.PanelWrapper();
		if (type.equals("Label"))
			return new anywheresoftware.b4a.objects.LabelWrapper();
		if (type.equals("Button"))
			return new anywheresoftware.b4a.objects.ButtonWrapper();
		if (type.equals("ImageView"))
			return new anywheresoftware.b4a.objects.ImageViewWrapper();
		if (type.equals("CheckBox"))
			return new CompoundButtonWrapper.CheckBoxWrapper();
		if (type.equals("RadioButton"))
			return new CompoundButtonWrapper.RadioButtonWrapper();
		if (type.equals("ScrollView"))
			return new anywheresoftware.b4a.objects.ScrollViewWrapper();
		if (type.equals("ListView"))
			return new anywheresoftware.b4a.objects.ListViewWrapper();
		throw new RuntimeException("Unknown view type: " + type);
	}

	private static void apply(ViewWrapper<?> w, String key, String value) throws java.io.IOException {
		View v = w.getObject();
		if (key.equals("text"))
			((anywheresoftware.b4a.objects.TextViewWrapper<?>) w).setText(value);
		else if (key.equals("textColor"))
			((android.widget.TextView) v).setTextColor((int) Long.parseLong(value.substring(1), 16));
		else if (key.equals("textSize"))
			((android.widget.TextView) v).setTextSize(Float.parseFloat(value));
		else if (key.equals("color"))
			v.setBackgroundColor((int) Long.parseLong(value.substring(1), 16));
		else if (key.equals("image")) {
			java.io.InputStream in = anywheresoftware.b4a.objects.streams.File.OpenInput(anywheresoftware.b4a.objects.streams.File.getDirAssets(), value);
			android.graphics.Bitmap bmp = BitmapFactory.decodeStream(in);
			in.close();
			if (v instanceof ImageView) {
				((ImageView) v).setScaleType(ImageView.ScaleType.FIT_XY);
				((ImageView) v).setImageBitmap(bmp);
			} else
				v.setBackground(new BitmapDrawable(v.getResources(), bmp));
		} else if (key.equals("visible"))
			w.setVisible(Boolean.parseBoolean(value));
		else if (key.equals("gravity"))
			((android.widget.TextView) v).setGravity(value.equals("center") ? Gravity.CENTER
					: (value.equals("right") ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
		else if (key.equals("checked"))
			((CompoundButtonWrapper<?>) w).setChecked(Boolean.parseBoolean(value));
		else
			throw new RuntimeException("Unknown layout property: " + key);
	}

	/** Loads the layout into parent, whose size (in pixels) the designer script receives. */
	public static HashMap<String, ViewWrapper<?>> loadLayout(String name, BA ba, ViewGroup parent, int width, int height) throws Exception {
		float scale = BALayout.getDeviceScale();
		HashMap<String, ViewWrapper<?>> views = new HashMap<String, ViewWrapper<?>>();
		BufferedReader reader = new BufferedReader(new InputStreamReader(
				anywheresoftware.b4a.objects.streams.File.OpenInput(anywheresoftware.b4a.objects.streams.File.getDirAssets(), name + ".bal"), "UTF-8"));
		Object module = ba.activity;
		String line;
		while ((line = reader.readLine()) != null) {
			line = line.trim();
			if (line.length() == 0 || line.startsWith("#"))
				continue;
			String[] f = line.split("\\|", -1);
			ViewWrapper<?> w = create(f[0]);
			String viewName = f[1].toLowerCase(BA.cul);
			w.Initialize(ba, f[3]);
			w.getObject().setId(++ViewWrapper.lastId);
			ViewGroup into = parent;
			if (f[2].length() > 0) {
				View p = views.get(f[2].toLowerCase(BA.cul)).getObject();
				into = (ViewGroup) (p instanceof ScrollView ? ((ScrollView) p).getChildAt(0) : p);
			}
			into.addView(w.getObject(), new BALayout.LayoutParams(Math.round(Integer.parseInt(f[4]) * scale),
					Math.round(Integer.parseInt(f[5]) * scale), Math.round(Integer.parseInt(f[6]) * scale), Math.round(Integer.parseInt(f[7]) * scale)));
			if (f.length > 8 && f[8].length() > 0) {
				for (String prop : f[8].split(";")) {
					int eq = prop.indexOf('=');
					apply(w, prop.substring(0, eq).trim(), prop.substring(eq + 1));
				}
			}
			if (w instanceof anywheresoftware.b4a.objects.ScrollViewWrapper)
				((anywheresoftware.b4a.objects.ScrollViewWrapper) w).getPanel().setHeight(w.getHeight());
			views.put(viewName, w);
			if (module != null) {
				try {
					Field field = module.getClass().getField("_" + viewName);
					if (field.getType().isInstance(w))
						field.set(module, w);
				} catch (NoSuchFieldException e) {
					// views that the module neither binds nor handles are only placed by the script
				}
			}
		}
		reader.close();
		Class.forName(BA.applicationContext.getPackageName() + ".designerscripts.LS_" + name)
				.getMethod("LS_general", HashMap.class, int.class, int.class, float.class).invoke(null, views, width, height, scale);
		return views;
	}
}
