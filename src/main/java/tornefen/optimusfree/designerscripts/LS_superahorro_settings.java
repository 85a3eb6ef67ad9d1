/*
 * Lays out a settings panel as a vertical stack. Each row's top is computed from the top plus
 * height of the view above it, so the statements must run in this order. After scaling, the code
 * adds a percentage counter row under a thin divider, a heading, a divider, two label-and-radio
 * rows, and a frequency panel with its own counter row. Counter rows pin their two buttons at 25%
 * and 75% of the width and stretch the value label across the gap. Right-side controls end at 97%
 * of the width.
 */
package tornefen.optimusfree.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.util.HashMap;

public class LS_superahorro_settings {

   
public static void LS_general(HashMap<String, ViewWrapper<?>> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.30);
LayoutBuilder.scaleAll(views);
// On screens that LayoutBuilder reports as larger than 6, the panel gets a fixed 750 scaled units.
// Otherwise it matches the full height passed in.
if (anywheresoftware.b4a.keywords.LayoutBuilder.getScreenSize() > 6) {views.get("panel1").setHeight((int) (750.0 * scale));
} else {
views.get("panel1").setHeight((int) (1.0 * height));

}
views.get("panel1").setLeft((int) (width * 0.0));
views.get("panel1").setWidth((int) (1.0 * width - (width * 0.0)));
views.get("porcentaje_info").setLeft((int) (0.97 * width - (views.get("porcentaje_info").getWidth())));
views.get("barra_separadora").setLeft((int) (width * 0.0));
views.get("barra_separadora").setWidth((int) (1.0 * width - (width * 0.0)));
views.get("barra_separadora").setHeight((int) (3.0 * scale));
// The three counter controls share the row directly below the 3-unit divider.
views.get("porcentaje_down").setTop(views.get("barra_separadora").getTop() + views.get("barra_separadora").getHeight());
views.get("porcentaje_down").setLeft((int) (0.25 * width));
views.get("porcentaje_up").setTop(views.get("barra_separadora").getTop() + views.get("barra_separadora").getHeight());
views.get("porcentaje_up").setLeft((int) (0.75 * width - (views.get("porcentaje_up").getWidth())));
views.get("lbl_porcentaje_numero").setTop(views.get("barra_separadora").getTop() + views.get("barra_separadora").getHeight());
views.get("lbl_porcentaje_numero").setLeft((views.get("porcentaje_down").getLeft() + (views.get("porcentaje_down").getWidth())));
// The value label fills the gap between the buttons. With width 1000 and two 100-wide buttons, the
// down button is at 250 and the up button at 650, so the label spans 350 to 650 with width 300.
views.get("lbl_porcentaje_numero").setWidth((views.get("porcentaje_up").getLeft() - (views.get("porcentaje_down").getLeft() + views.get("porcentaje_down").getWidth())));
// A gap of 32 scaled units separates the counter row from the heading.
views.get("lbl_que_hacer").setTop((int) (views.get("lbl_porcentaje_numero").getTop() + views.get("lbl_porcentaje_numero").getHeight() + (32.0 * scale)));
views.get("panel2").setLeft((int) (width * 0.0));
views.get("panel2").setWidth((int) (1.0 * width - (width * 0.0)));
views.get("panel2").setTop(views.get("lbl_que_hacer").getTop() + views.get("lbl_que_hacer").getHeight());
views.get("panel2").setHeight((int) (3.0 * scale));
// Both radio buttons are right-aligned before their labels are sized, since each label ends
// exactly at its radio button's left edge.
views.get("rb_desactivar_conexiones").setLeft((int) (0.97 * width - (views.get("rb_desactivar_conexiones").getWidth())));
views.get("rb_frecuencia").setLeft((int) (0.97 * width - (views.get("rb_frecuencia").getWidth())));
views.get("lbl_desactivar_conexiones").setTop(views.get("panel2").getTop() + views.get("panel2").getHeight());
views.get("lbl_desactivar_conexiones").setLeft((int) (0.03 * width));
// With width 1000 and a radio button at 900, the label starts at 30 and is 870 wide.
views.get("lbl_desactivar_conexiones").setWidth((int) ((views.get("rb_desactivar_conexiones").getLeft()) - 0.03 * width));
views.get("rb_desactivar_conexiones").setTop(views.get("panel2").getTop() + views.get("panel2").getHeight());
views.get("lbl_frecuencia").setLeft((int) (0.03 * width));
views.get("lbl_frecuencia").setWidth((int) ((views.get("rb_frecuencia").getLeft()) - 0.03 * width));
views.get("lbl_frecuencia").setTop(views.get("lbl_desactivar_conexiones").getTop() + views.get("lbl_desactivar_conexiones").getHeight());
views.get("rb_frecuencia").setTop(views.get("lbl_desactivar_conexiones").getTop() + views.get("lbl_desactivar_conexiones").getHeight());
views.get("pnl_freq").setHeight((int) (100.0 * scale));
views.get("pnl_freq").setLeft((int) (width * 0.0));
views.get("pnl_freq").setWidth((int) (1.0 * width - (width * 0.0)));
// The frequency panel sits 32 scaled units below the second option row, with a fixed height of 100
// scaled units.
views.get("pnl_freq").setTop((int) (views.get("lbl_frecuencia").getTop() + views.get("lbl_frecuencia").getHeight() + (32.0 * scale)));
// panel4 hangs below lbl_freq and uses that view's top and height as they stand after scaling.
views.get("panel4").setTop(views.get("lbl_freq").getTop() + views.get("lbl_freq").getHeight());
views.get("panel4").setLeft((int) (width * 0.0));
views.get("panel4").setWidth((int) (1.0 * width - (width * 0.0)));
views.get("panel4").setHeight((int) (3.0 * scale));
views.get("freq_down").setTop(views.get("panel4").getTop() + views.get("panel4").getHeight());
views.get("freq_down").setLeft((int) (0.25 * width));
views.get("freq_up").setTop(views.get("panel4").getTop() + views.get("panel4").getHeight());
views.get("freq_up").setLeft((int) (0.75 * width - (views.get("freq_up").getWidth())));
views.get("freq").setTop(views.get("panel4").getTop() + views.get("panel4").getHeight());
views.get("freq").setLeft((views.get("freq_down").getLeft() + (views.get("freq_down").getWidth())));
// The same gap-filling rule as the percentage row applies: freq spans from freq_down's right edge
// to freq_up's left edge.
views.get("freq").setWidth((views.get("freq_up").getLeft() - (views.get("freq_down").getLeft() + views.get("freq_down").getWidth())));
views.get("freq_info").setLeft((int) (0.97 * width - (views.get("freq_info").getWidth())));

	}
}
