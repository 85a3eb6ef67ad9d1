/*
 * Places a full-screen image and a fixed-size button centered near the bottom. Unlike the other
 * layouts, this one sets the scale rate but never calls scaleAll.
 */
package tornefen.optimusfree.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.util.HashMap;

public class LS_widget_preview {

   
public static void LS_general(HashMap<String, ViewWrapper<?>> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.30);
views.get("imageview1").setLeft((int) (0.0 * width));
views.get("imageview1").setWidth((int) (1.0 * width - (0.0 * width)));
views.get("imageview1").setTop((int) (0.0 * height));
views.get("imageview1").setHeight((int) (1.0 * height - (0.0 * height)));
views.get("button1").setHeight((int) (40.0 * scale));
views.get("button1").setWidth((int) (80.0 * scale));
views.get("button1").setTop((int) (0.85 * height));
// This centers the button horizontally. With width 1000 and scale 2, the button is 160 wide and
// its left is 500 - 80 = 420.
views.get("button1").setLeft((int) ((1.0 * width / 2.0) - (views.get("button1").getWidth() / 2.0)));

	}
}
