/*
 * Lays out a card whose height depends on screen size. The card spans the middle 80% of the width
 * and starts a quarter of the way down. An inner panel is inset by 3 scaled units on every side.
 * Below a divider, a status row runs left to right with two buttons pinned to the right. Under
 * that row sits a two-by-two grid of labels, each half of the inner panel's width. Many positions
 * read values set a few lines earlier, so reordering the statements changes the result.
 */
package tornefen.optimusfree.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.util.HashMap;

public class LS_widget {

   
public static void LS_general(HashMap<String, ViewWrapper<?>> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.30);
LayoutBuilder.scaleAll(views);
// Screens larger than 6 get a 280-unit card; others get 205 units, both multiplied by scale.
if (anywheresoftware.b4a.keywords.LayoutBuilder.getScreenSize() > 6) {views.get("pnl_widget").setHeight((int) (280.0 * scale));
} else {
views.get("pnl_widget").setHeight((int) (205.0 * scale));

}
views.get("pnl_widget").setLeft((int) (0.1 * width));
// With width 1000, the card starts at 100 and is 900 - 100 = 800 wide.
views.get("pnl_widget").setWidth((int) (0.9 * width - (0.1 * width)));
views.get("pnl_widget").setTop((int) (0.25 * height));
// Subtracting 6 and offsetting by 3 leaves a 3-unit border around the inner panel.
views.get("panel1").setHeight((int) (views.get("pnl_widget").getHeight() - (6.0 * scale)));
views.get("panel1").setWidth((int) (views.get("pnl_widget").getWidth() - (6.0 * scale)));
views.get("panel1").setTop((int) (3.0 * scale));
views.get("panel1").setLeft((int) (3.0 * scale));
views.get("lbl_optimus").setTop((int) (0 + height * (0.0)));
// This reads barra_separadora's top before that view is touched below, so the title's height
// equals the divider's scaled top.
views.get("lbl_optimus").setHeight((int) (views.get("barra_separadora").getTop() - height * (0.0)));
views.get("lbl_optimus").setLeft((int) (0.05 * width));
views.get("barra_separadora").setLeft((int) (0 + width * (0.0)));
// With width 1000, this is 100 + 800 = 900, the x-coordinate of the card's right edge.
views.get("barra_separadora").setWidth((int) (views.get("pnl_widget").getLeft() + views.get("pnl_widget").getWidth() - width * (0.0)));
views.get("barra_separadora").setHeight((int) (3.0 * scale));
views.get("imagen_battery").setTop(views.get("barra_separadora").getTop() + views.get("barra_separadora").getHeight());
views.get("imagen_battery").setLeft((int) (0.02 * width));
views.get("lbl_porcentaje").setTop(views.get("barra_separadora").getTop() + views.get("barra_separadora").getHeight());
// The percentage label overlaps the battery image by 10 scaled units.
views.get("lbl_porcentaje").setLeft((int) (views.get("imagen_battery").getLeft() + views.get("imagen_battery").getWidth() - (10.0 * scale)));
views.get("btn_open_optimus").setTop(views.get("barra_separadora").getTop() + views.get("barra_separadora").getHeight());
// The button's right edge sits 16 scaled units inside the inner panel's right edge, and
// btn_optimus_off then sits 6 units to its left.
views.get("btn_open_optimus").setLeft((int) (views.get("panel1").getLeft() + views.get("panel1").getWidth() - (16.0 * scale) - (views.get("btn_open_optimus").getWidth())));
views.get("btn_optimus_off").setTop(views.get("barra_separadora").getTop() + views.get("barra_separadora").getHeight());
views.get("btn_optimus_off").setLeft((int) (views.get("btn_open_optimus").getLeft() - (6.0 * scale) - (views.get("btn_optimus_off").getWidth())));
views.get("estadisticas").setTop(views.get("barra_separadora").getTop() + views.get("barra_separadora").getHeight());
views.get("estadisticas").setLeft((views.get("lbl_porcentaje").getLeft() + (views.get("lbl_porcentaje").getWidth())));
// This depends on the two previous placements. The statistics view fills the space between the
// percentage label and the off button.
views.get("estadisticas").setWidth((views.get("btn_optimus_off").getLeft() - (views.get("lbl_porcentaje").getLeft() + views.get("lbl_porcentaje").getWidth())));
views.get("lbl_nocturno").setTop((int) (views.get("lbl_porcentaje").getTop() + views.get("lbl_porcentaje").getHeight() + (16.0 * scale)));
// Each grid label is half the inner panel's width minus 6. With an inner width of 794 at scale 1,
// that is 391, and the right column starts at 4 + 391 + 4 = 399.
views.get("lbl_nocturno").setWidth((int) ((views.get("panel1").getWidth() / 2.0) - (6.0 * scale)));
views.get("lbl_nocturno").setLeft((int) (4.0 * scale));
views.get("lbl_super_ahorro").setTop((int) (views.get("lbl_porcentaje").getTop() + views.get("lbl_porcentaje").getHeight() + (16.0 * scale)));
views.get("lbl_super_ahorro").setWidth((int) ((views.get("panel1").getWidth() / 2.0) - (6.0 * scale)));
views.get("lbl_super_ahorro").setLeft((int) (views.get("lbl_nocturno").getLeft() + (views.get("lbl_nocturno").getWidth()) + (4.0 * scale)));
views.get("lbl_finde").setTop((int) (views.get("lbl_nocturno").getTop() + views.get("lbl_nocturno").getHeight() + (8.0 * scale)));
views.get("lbl_finde").setWidth((int) ((views.get("panel1").getWidth() / 2.0) - (6.0 * scale)));
views.get("lbl_finde").setLeft((int) (4.0 * scale));
views.get("lbl_horapico").setTop((int) (views.get("lbl_super_ahorro").getTop() + views.get("lbl_super_ahorro").getHeight() + (8.0 * scale)));
views.get("lbl_horapico").setWidth((int) ((views.get("panel1").getWidth() / 2.0) - (6.0 * scale)));
views.get("lbl_horapico").setLeft((int) (4.0 * scale + ((views.get("lbl_finde").getLeft()) + (views.get("lbl_finde").getWidth()))));

	}
}
