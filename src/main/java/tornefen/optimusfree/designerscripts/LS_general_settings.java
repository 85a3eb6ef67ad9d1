/*
 * Lays out a settings screen for the B4A layout builder. It scales every view, sizes the container
 * by physical screen size, and then stacks six sections downward. Each section has a header row
 * with an info view at the right edge, a full-width separator strip 3*_scale tall, and a content
 * row of a label with a checkbox or buttons. Every top is computed from the top and height of a
 * view already placed, so the statements form a chain that must run in this order, and moving one
 * row shifts every row that reads from it.
 */
package tornefen.optimusfree.designerscripts;

import anywheresoftware.b4a.objects.ViewWrapper;

import java.util.HashMap;

public class LS_general_settings
{

/**
 * A name absent from the map makes views.get return null, and the call chained on it throws
 * NullPointerException.
 */
public static void LS_general(HashMap<String, ViewWrapper<?>> views,int _width, int _height, float _scale) {
// Scaling runs first so that every getWidth and getHeight read below sees the scaled sizes.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
//taller panel on screens larger than 6 inches
if (anywheresoftware.b4a.keywords.LayoutBuilder.getScreenSize()>6) { 
// With _scale 2, 750 becomes 1500 pixels; the int cast drops any fraction.
views.get("panel1").setHeight((int) (750*_scale));
} 
else {
views.get("panel1").setHeight((int) (650*_scale));
};
views.get("panel1").setLeft((int) (0*_width));
views.get("panel1").setWidth((int) (((1.0)*_width)-(0*_width)));
// Right-aligns the info view with a 3% margin: at width 1000 and an info width of 100, its left is
// 970 - 100 = 870.
views.get("wifi_info").setLeft((int) ((0.97*_width)-views.get("wifi_info").getWidth()));
views.get("barra_separadora").setLeft((int) (0*_width));
views.get("barra_separadora").setWidth((int) (((1.0)*_width)-(0*_width)));
views.get("barra_separadora").setHeight((int) (3*_scale));
// The row starts right under the separator with no gap, since the separator's bottom is its top
// plus its 3*_scale height.
views.get("lbl_activarwifi").setTop((int) (views.get("barra_separadora").getTop()+views.get("barra_separadora").getHeight()));
views.get("lbl_activarwifi").setLeft((int) ((0.03*_width)));
views.get("cb_activarwifi").setTop((int) (views.get("barra_separadora").getTop()+views.get("barra_separadora").getHeight()));
views.get("cb_activarwifi").setLeft((int) ((0.97*_width)-views.get("cb_activarwifi").getWidth()));
// Must come after the checkbox is moved, because it reads the checkbox's new left: at width 1000
// with a 60-pixel checkbox, the checkbox left is 910, so the label spans 30 to 910, a width of
// 880.
views.get("lbl_activarwifi").setWidth((int) (views.get("cb_activarwifi").getLeft()-(0.03*_width)));
views.get("datos_info").setLeft((int) ((0.97*_width)-views.get("datos_info").getWidth()));
// Each header row sits 15*_scale below the previous row to space the sections, and its info view
// gets the same top so both share a line.
views.get("lbl_datos").setTop((int) (views.get("lbl_activarwifi").getTop()+views.get("lbl_activarwifi").getHeight()+15*_scale));
views.get("datos_info").setTop((int) (views.get("lbl_activarwifi").getTop()+views.get("lbl_activarwifi").getHeight()+15*_scale));
views.get("panel2").setLeft((int) (0*_width));
views.get("panel2").setWidth((int) (((1.0)*_width)-(0*_width)));
// The separator hangs from the header's bottom, and the next content row hangs from the separator,
// repeating the first section's pattern.
views.get("panel2").setTop((int) (views.get("lbl_datos").getTop()+views.get("lbl_datos").getHeight()));
views.get("panel2").setHeight((int) (3*_scale));
views.get("lbl_activardatos").setTop((int) (views.get("panel2").getTop()+views.get("panel2").getHeight()));
views.get("lbl_activardatos").setLeft((int) ((0.03*_width)));
views.get("cb_activardatos").setTop((int) (views.get("panel2").getTop()+views.get("panel2").getHeight()));
views.get("cb_activardatos").setLeft((int) ((0.97*_width)-views.get("cb_activardatos").getWidth()));
views.get("lbl_activardatos").setWidth((int) (views.get("cb_activardatos").getLeft()-(0.03*_width)));
views.get("prioridad_info").setLeft((int) ((0.97*_width)-views.get("prioridad_info").getWidth()));
views.get("lbl_prioridad").setTop((int) (views.get("lbl_activardatos").getTop()+views.get("lbl_activardatos").getHeight()+15*_scale));
views.get("prioridad_info").setTop((int) (views.get("lbl_activardatos").getTop()+views.get("lbl_activardatos").getHeight()+15*_scale));
views.get("panel3").setLeft((int) (0*_width));
views.get("panel3").setWidth((int) (((1.0)*_width)-(0*_width)));
views.get("panel3").setTop((int) (views.get("lbl_prioridad").getTop()+views.get("lbl_prioridad").getHeight()));
views.get("panel3").setHeight((int) (3*_scale));
// The four priority views share one top but keep their designer left positions and widths, so only
// their vertical placement follows the chain.
views.get("lbl_prioridadwifi").setTop((int) (views.get("panel3").getTop()+views.get("panel3").getHeight()));
views.get("rb_prioridad_wifi").setTop((int) (views.get("panel3").getTop()+views.get("panel3").getHeight()));
views.get("lbl_prioridaddatos").setTop((int) (views.get("panel3").getTop()+views.get("panel3").getHeight()));
views.get("rb_prioridad_datos").setTop((int) (views.get("panel3").getTop()+views.get("panel3").getHeight()));
views.get("pantalla_info").setLeft((int) ((0.97*_width)-views.get("pantalla_info").getWidth()));
// This header measures from lbl_prioridadwifi alone, so that label's height, not the radio
// buttons', sets the gap.
views.get("lbl_pantalla").setTop((int) (views.get("lbl_prioridadwifi").getTop()+views.get("lbl_prioridadwifi").getHeight()+15*_scale));
views.get("pantalla_info").setTop((int) (views.get("lbl_prioridadwifi").getTop()+views.get("lbl_prioridadwifi").getHeight()+15*_scale));
views.get("panel4").setLeft((int) (0*_width));
views.get("panel4").setWidth((int) (((1.0)*_width)-(0*_width)));
views.get("panel4").setTop((int) (views.get("lbl_pantalla").getTop()+views.get("lbl_pantalla").getHeight()));
views.get("panel4").setHeight((int) (3*_scale));
views.get("lbl_pantalla_desbloquear").setTop((int) (views.get("panel4").getTop()+views.get("panel4").getHeight()));
views.get("lbl_pantalla_desbloquear").setLeft((int) ((0.03*_width)));
views.get("cb_pantalla_desbloquear").setTop((int) (views.get("panel4").getTop()+views.get("panel4").getHeight()));
views.get("cb_pantalla_desbloquear").setLeft((int) ((0.97*_width)-views.get("cb_pantalla_desbloquear").getWidth()));
views.get("lbl_pantalla_desbloquear").setWidth((int) (views.get("cb_pantalla_desbloquear").getLeft()-(0.03*_width)));
views.get("lbl_pantalla_retraso").setTop((int) (views.get("lbl_pantalla_desbloquear").getTop()+views.get("lbl_pantalla_desbloquear").getHeight()));
views.get("lbl_pantalla_retraso").setLeft((int) ((0.03*_width)));
// The checkbox stacks under the previous checkbox while its label stacks under the previous label,
// so the two stay level only while both earlier views share top and height.
views.get("cb_pantalla_retraso").setTop((int) (views.get("cb_pantalla_desbloquear").getTop()+views.get("cb_pantalla_desbloquear").getHeight()));
views.get("cb_pantalla_retraso").setLeft((int) ((0.97*_width)-views.get("cb_pantalla_retraso").getWidth()));
views.get("lbl_pantalla_retraso").setWidth((int) (views.get("cb_pantalla_retraso").getLeft()-(0.03*_width)));
views.get("frecuencia_info").setLeft((int) ((0.97*_width)-views.get("frecuencia_info").getWidth()));
views.get("lbl_frecuencia").setTop((int) (views.get("lbl_pantalla_retraso").getTop()+views.get("lbl_pantalla_retraso").getHeight()+15*_scale));
views.get("frecuencia_info").setTop((int) (views.get("lbl_pantalla_retraso").getTop()+views.get("lbl_pantalla_retraso").getHeight()+15*_scale));
views.get("panel5").setLeft((int) (0*_width));
views.get("panel5").setWidth((int) (((1.0)*_width)-(0*_width)));
views.get("panel5").setTop((int) (views.get("lbl_frecuencia").getTop()+views.get("lbl_frecuencia").getHeight()));
views.get("panel5").setHeight((int) (3*_scale));
views.get("menos_freq").setTop((int) (views.get("panel5").getTop()+views.get("panel5").getHeight()));
views.get("menos_freq").setLeft((int) ((0.25*_width)));
views.get("mas_freq").setTop((int) (views.get("panel5").getTop()+views.get("panel5").getHeight()));
views.get("mas_freq").setLeft((int) ((0.75*_width)-views.get("mas_freq").getWidth()));
views.get("freq").setTop((int) (views.get("panel5").getTop()+views.get("panel5").getHeight()));
// Fills the gap between the two buttons: at width 1000 with 80-pixel buttons, menos_freq covers
// 250 to 330 and mas_freq 670 to 750, so freq gets left 330 and width 340; the width reaches zero
// or less once the buttons meet.
views.get("freq").setLeft((int) (views.get("menos_freq").getLeft()+views.get("menos_freq").getWidth()));
views.get("freq").setWidth((int) (views.get("mas_freq").getLeft()-(views.get("menos_freq").getLeft()+views.get("menos_freq").getWidth())));
// The last section measures from freq rather than either button, so freq's height sets the gap.
views.get("lbl_boot_init").setTop((int) (views.get("freq").getTop()+views.get("freq").getHeight()+15*_scale));
views.get("boot_init_info").setTop((int) (views.get("freq").getTop()+views.get("freq").getHeight()+15*_scale));
views.get("boot_init_info").setLeft((int) ((0.97*_width)-views.get("boot_init_info").getWidth()));
views.get("panel6").setLeft((int) (0*_width));
views.get("panel6").setWidth((int) (((1.0)*_width)-(0*_width)));
views.get("panel6").setTop((int) (views.get("lbl_boot_init").getTop()+views.get("lbl_boot_init").getHeight()));
views.get("panel6").setHeight((int) (3*_scale));
views.get("lbl_arrancar_inicio").setTop((int) (views.get("panel6").getTop()+views.get("panel6").getHeight()));
views.get("cb_arrancar_inicio").setTop((int) (views.get("panel6").getTop()+views.get("panel6").getHeight()));
views.get("cb_arrancar_inicio").setLeft((int) ((0.97*_width)-views.get("cb_arrancar_inicio").getWidth()));
views.get("lbl_arrancar_inicio").setLeft((int) ((0.03*_width)));
// The checkbox must already be at its final left, as in the other label rows.
views.get("lbl_arrancar_inicio").setWidth((int) (views.get("cb_arrancar_inicio").getLeft()-(_width*0.03)));
return;
}
}
