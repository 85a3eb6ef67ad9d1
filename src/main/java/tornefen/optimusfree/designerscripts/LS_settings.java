/*
 * Lays out a screen with a header band over the top 17% of the height and a panel filling the
 * rest. Inside, three 48 dip full-width rows are stacked with 16 dip gaps, and each row has a
 * label of the same height and top. Each row's top is read from the row above, so the statements
 * must keep this order. An image is pinned near the bottom.
 */
package tornefen.optimusfree.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.util.HashMap;

public class LS_settings{

public static void LS_general(HashMap<String, ViewWrapper<?>> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.300);
LayoutBuilder.scaleAll(views);
views.get("pnl_info").setTop((int)((0)*height));
views.get("pnl_info").setHeight((int)((0.17*height) - ((0)*height)));
views.get("pnl_info").setLeft((int)((0)*width));
views.get("pnl_info").setWidth((int)((1.0*width) - ((0)*width)));
views.get("logo").setTop((int)(views.get("pnl_info").getTop()));
views.get("logo").setHeight((int)((views.get("pnl_info").getTop() + views.get("pnl_info").getHeight()) - (views.get("pnl_info").getTop())));
views.get("logo").setLeft((int)((0.07*width)));
views.get("lbl_settings").setTop((int)(views.get("pnl_info").getTop()));
views.get("lbl_settings").setHeight((int)((views.get("pnl_info").getTop() + views.get("pnl_info").getHeight()) - (views.get("pnl_info").getTop())));
views.get("lbl_settings").setLeft((int)((0.28*width)));
// The width is width − 0.28 × width = 0.72 × width, so the title reaches the right edge.
views.get("lbl_settings").setWidth((int)((1.0*width) - ((0.28*width))));
views.get("btn_atras").setTop((int)(views.get("pnl_info").getTop()));
views.get("btn_atras").setHeight((int)((views.get("pnl_info").getTop() + views.get("pnl_info").getHeight()) - (views.get("pnl_info").getTop())));
views.get("btn_atras").setLeft((int)((0.01*width)));
views.get("panel1").setTop((int)((views.get("pnl_info").getTop()) + (views.get("pnl_info").getHeight())));
// Fills from the header's bottom to the screen bottom: at 1920, from 326 down, giving 1594 pixels.
views.get("panel1").setHeight((int)((1.0*height) - ((views.get("pnl_info").getTop()) + (views.get("pnl_info").getHeight()))));
views.get("panel1").setLeft((int)((0)*width));
views.get("panel1").setWidth((int)((1.0*width) - ((0)*width)));
views.get("spn_idioma").setLeft((int)((0)*width));
views.get("spn_idioma").setWidth((int)((1.0*width) - ((0)*width)));
views.get("spn_idioma").setHeight((int)((48.0d*scale)));
views.get("spn_idioma").setTop((int)((16.0d*scale)));
views.get("lbl_idioma").setHeight((int)((48.0d*scale)));
views.get("lbl_idioma").setTop((int)((16.0d*scale)));
// Spans from 50 dip left of the centre to 100 dip right of it, a width of 150 dip, which is 300
// pixels at scale 2; the rate and contact labels below use the same span.
views.get("lbl_idioma").setLeft((int)((0.5*width) - (50.0d*scale)));
views.get("lbl_idioma").setWidth((int)((0.5*width) + (100.0d*scale) - ((0.5*width) - (50.0d*scale))));
views.get("lista_idiomas").setTop((int)((views.get("spn_idioma").getTop()) + (views.get("spn_idioma").getHeight())));
// Spans 100 dip on each side of the centre, 200 dip in all, and starts right below the language
// row.
views.get("lista_idiomas").setLeft((int)((0.5*width) - (100.0d*scale)));
views.get("lista_idiomas").setWidth((int)((0.5*width) + (100.0d*scale) - ((0.5*width) - (100.0d*scale))));
views.get("rate").setLeft((int)((0)*width));
views.get("rate").setWidth((int)((1.0*width) - ((0)*width)));
views.get("rate").setHeight((int)((48.0d*scale)));
// Sits 16 dip below the language row: at scale 2 that is 32 + 96 + 32 = 160 pixels, and the
// contact row then lands at 160 + 96 + 32 = 288.
views.get("rate").setTop((int)((views.get("spn_idioma").getTop()) + (views.get("spn_idioma").getHeight()) + 16.0d*scale));
views.get("lbl_rate").setHeight((int)((48.0d*scale)));
views.get("lbl_rate").setTop((int)((views.get("spn_idioma").getTop()) + (views.get("spn_idioma").getHeight()) + 16.0d*scale));
views.get("lbl_rate").setLeft((int)((0.5*width) - (50.0d*scale)));
views.get("lbl_rate").setWidth((int)((0.5*width) + (100.0d*scale) - ((0.5*width) - (50.0d*scale))));
views.get("contacto").setLeft((int)((0)*width));
views.get("contacto").setWidth((int)((1.0*width) - ((0)*width)));
views.get("contacto").setHeight((int)((48.0d*scale)));
views.get("contacto").setTop((int)((views.get("rate").getTop()) + (views.get("rate").getHeight()) + 16.0d*scale));
views.get("lbl_contacto").setLeft((int)((0.5*width) - (50.0d*scale)));
views.get("lbl_contacto").setWidth((int)((0.5*width) + (100.0d*scale) - ((0.5*width) - (50.0d*scale))));
views.get("lbl_contacto").setHeight((int)((48.0d*scale)));
views.get("lbl_contacto").setTop((int)((views.get("rate").getTop()) + (views.get("rate").getHeight()) + 16.0d*scale));
views.get("imageview1").setLeft((int)((0)*width));
views.get("imageview1").setWidth((int)((1.0*width) - ((0)*width)));
views.get("imageview1").setHeight((int)((60.0d*scale)));
// The height is set above, so getHeight returns the new 60 dip; at height 1920 and scale 2 the
// image's top is 1920 − 30 − 120 = 1770, which leaves a 15 dip margin below it.
views.get("imageview1").setTop((int)((1.0d*height) - ((15.0d*scale)) - (views.get("imageview1").getHeight())));

}
}
