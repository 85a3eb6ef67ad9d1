/*
 * Builds a vertical chain: a full-width panel whose height depends on screen size, then a 3 dip
 * separator, a label, another label, a second 3 dip separator and a last label. Each view's top is
 * read from the bottom of the view above it, so the statements must keep this order.
 */
package tornefen.optimusfree.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.util.HashMap;

public class LS_noche_settings{

public static void LS_general(HashMap<String, ViewWrapper<?>> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.300);
LayoutBuilder.scaleAll(views);
// Screens that LayoutBuilder reports as larger than 6 get a 750 dip panel, and all others get 450
// dip; at scale 2 that is 1500 or 900 pixels.
if (LayoutBuilder.getScreenSize()>6) {
views.get("panel1").setHeight((int)((750.0d*scale)));
}
else {
views.get("panel1").setHeight((int)((450.0d*scale)));
}
views.get("panel1").setLeft((int)((0)*width));
views.get("panel1").setWidth((int)((1.0*width) - ((0)*width)));
views.get("inicio_info").setLeft((int)((0.97*width) - (views.get("inicio_info").getWidth())));
views.get("barra_separadora").setLeft((int)((0)*width));
views.get("barra_separadora").setWidth((int)((1.0*width) - ((0)*width)));
// A 3 dip line, which is 6 pixels at scale 2.
views.get("barra_separadora").setHeight((int)((3.0d*scale)));
views.get("lbl_hora_inicio").setTop((int)((views.get("barra_separadora").getTop()) + (views.get("barra_separadora").getHeight())));
views.get("lbl_hora_inicio").setLeft((int)((0)*width));
views.get("lbl_hora_inicio").setWidth((int)((1.0*width) - ((0)*width)));
// Adds an 8 dip gap below the start-time label; the label's own height comes from scaling.
views.get("lbl_fin").setTop((int)((views.get("lbl_hora_inicio").getTop()) + (views.get("lbl_hora_inicio").getHeight()) + 8.0d*scale));
views.get("panel2").setLeft((int)((0)*width));
views.get("panel2").setWidth((int)((1.0*width) - ((0)*width)));
views.get("panel2").setTop((int)((views.get("lbl_fin").getTop()) + (views.get("lbl_fin").getHeight())));
views.get("panel2").setHeight((int)((3.0d*scale)));
views.get("lbl_hora_fin").setTop((int)((views.get("panel2").getTop()) + (views.get("panel2").getHeight())));
views.get("lbl_hora_fin").setLeft((int)((0)*width));
views.get("lbl_hora_fin").setWidth((int)((1.0*width) - ((0)*width)));

}
}
