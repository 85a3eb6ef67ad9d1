package tornefen.optimusfree.designerscripts;

import anywheresoftware.b4a.objects.ViewWrapper;

import java.util.HashMap;

public class LS_general_settings
{

public static void LS_general(HashMap<String, ViewWrapper<?>> _t1,int _width, int _height, float _scale) {
// The scale rate applies to the scaleAll call on the next line, so it must be set first.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
// Every view is scaled before any explicit placement, so the values set below override the scaled
// ones. Every name read below must be a key in the map, or get returns null and the call throws a
// NullPointerException.
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(_t1);
//taller panel on screens larger than 6 inches
if (anywheresoftware.b4a.keywords.LayoutBuilder.getScreenSize()>6) { 
// The height is in scaled units; with a scale of 2, 750 gives 1500 pixels.
_t1.get("panel1").setHeight((int) (750*_scale));
} 
else {
_t1.get("panel1").setHeight((int) (650*_scale));
};
_t1.get("panel1").setLeft((int) (0*_width));
_t1.get("panel1").setWidth((int) (((1.0)*_width)-(0*_width)));
// Right-aligns the icon with a 3% margin, using its width after scaling. With a width of 1000 and
// an icon 80 wide, left becomes 890.
_t1.get("wifi_info").setLeft((int) ((0.97*_width)-_t1.get("wifi_info").getWidth()));
_t1.get("barra_separadora").setLeft((int) (0*_width));
_t1.get("barra_separadora").setWidth((int) (((1.0)*_width)-(0*_width)));
_t1.get("barra_separadora").setHeight((int) (3*_scale));
// The row starts right under the separator bar, so the bar's top and height must already be final.
_t1.get("lbl_activarwifi").setTop((int) (_t1.get("barra_separadora").getTop()+_t1.get("barra_separadora").getHeight()));
_t1.get("lbl_activarwifi").setLeft((int) ((0.03*_width)));
_t1.get("cb_activarwifi").setTop((int) (_t1.get("barra_separadora").getTop()+_t1.get("barra_separadora").getHeight()));
_t1.get("cb_activarwifi").setLeft((int) ((0.97*_width)-_t1.get("cb_activarwifi").getWidth()));
_t1.get("lbl_activarwifi").setWidth((int) (_t1.get("cb_activarwifi").getLeft()-(0.03*_width)));
_t1.get("datos_info").setLeft((int) ((0.97*_width)-_t1.get("datos_info").getWidth()));
// The label and its info icon share the same top, 15 scaled units below the row above.
_t1.get("lbl_datos").setTop((int) (_t1.get("lbl_activarwifi").getTop()+_t1.get("lbl_activarwifi").getHeight()+15*_scale));
_t1.get("datos_info").setTop((int) (_t1.get("lbl_activarwifi").getTop()+_t1.get("lbl_activarwifi").getHeight()+15*_scale));
_t1.get("panel2").setLeft((int) (0*_width));
_t1.get("panel2").setWidth((int) (((1.0)*_width)-(0*_width)));
_t1.get("panel2").setTop((int) (_t1.get("lbl_datos").getTop()+_t1.get("lbl_datos").getHeight()));
_t1.get("panel2").setHeight((int) (3*_scale));
_t1.get("lbl_activardatos").setTop((int) (_t1.get("panel2").getTop()+_t1.get("panel2").getHeight()));
_t1.get("lbl_activardatos").setLeft((int) ((0.03*_width)));
_t1.get("cb_activardatos").setTop((int) (_t1.get("panel2").getTop()+_t1.get("panel2").getHeight()));
_t1.get("cb_activardatos").setLeft((int) ((0.97*_width)-_t1.get("cb_activardatos").getWidth()));
_t1.get("lbl_activardatos").setWidth((int) (_t1.get("cb_activardatos").getLeft()-(0.03*_width)));
_t1.get("prioridad_info").setLeft((int) ((0.97*_width)-_t1.get("prioridad_info").getWidth()));
_t1.get("lbl_prioridad").setTop((int) (_t1.get("lbl_activardatos").getTop()+_t1.get("lbl_activardatos").getHeight()+15*_scale));
_t1.get("prioridad_info").setTop((int) (_t1.get("lbl_activardatos").getTop()+_t1.get("lbl_activardatos").getHeight()+15*_scale));
_t1.get("panel3").setLeft((int) (0*_width));
_t1.get("panel3").setWidth((int) (((1.0)*_width)-(0*_width)));
_t1.get("panel3").setTop((int) (_t1.get("lbl_prioridad").getTop()+_t1.get("lbl_prioridad").getHeight()));
_t1.get("panel3").setHeight((int) (3*_scale));
_t1.get("lbl_prioridadwifi").setTop((int) (_t1.get("panel3").getTop()+_t1.get("panel3").getHeight()));
_t1.get("rb_prioridad_wifi").setTop((int) (_t1.get("panel3").getTop()+_t1.get("panel3").getHeight()));
_t1.get("lbl_prioridaddatos").setTop((int) (_t1.get("panel3").getTop()+_t1.get("panel3").getHeight()));
_t1.get("rb_prioridad_datos").setTop((int) (_t1.get("panel3").getTop()+_t1.get("panel3").getHeight()));
_t1.get("pantalla_info").setLeft((int) ((0.97*_width)-_t1.get("pantalla_info").getWidth()));
_t1.get("lbl_pantalla").setTop((int) (_t1.get("lbl_prioridadwifi").getTop()+_t1.get("lbl_prioridadwifi").getHeight()+15*_scale));
_t1.get("pantalla_info").setTop((int) (_t1.get("lbl_prioridadwifi").getTop()+_t1.get("lbl_prioridadwifi").getHeight()+15*_scale));
_t1.get("panel4").setLeft((int) (0*_width));
_t1.get("panel4").setWidth((int) (((1.0)*_width)-(0*_width)));
_t1.get("panel4").setTop((int) (_t1.get("lbl_pantalla").getTop()+_t1.get("lbl_pantalla").getHeight()));
_t1.get("panel4").setHeight((int) (3*_scale));
_t1.get("lbl_pantalla_desbloquear").setTop((int) (_t1.get("panel4").getTop()+_t1.get("panel4").getHeight()));
_t1.get("lbl_pantalla_desbloquear").setLeft((int) ((0.03*_width)));
_t1.get("cb_pantalla_desbloquear").setTop((int) (_t1.get("panel4").getTop()+_t1.get("panel4").getHeight()));
_t1.get("cb_pantalla_desbloquear").setLeft((int) ((0.97*_width)-_t1.get("cb_pantalla_desbloquear").getWidth()));
_t1.get("lbl_pantalla_desbloquear").setWidth((int) (_t1.get("cb_pantalla_desbloquear").getLeft()-(0.03*_width)));
_t1.get("lbl_pantalla_retraso").setTop((int) (_t1.get("lbl_pantalla_desbloquear").getTop()+_t1.get("lbl_pantalla_desbloquear").getHeight()));
_t1.get("lbl_pantalla_retraso").setLeft((int) ((0.03*_width)));
_t1.get("cb_pantalla_retraso").setTop((int) (_t1.get("cb_pantalla_desbloquear").getTop()+_t1.get("cb_pantalla_desbloquear").getHeight()));
_t1.get("cb_pantalla_retraso").setLeft((int) ((0.97*_width)-_t1.get("cb_pantalla_retraso").getWidth()));
_t1.get("lbl_pantalla_retraso").setWidth((int) (_t1.get("cb_pantalla_retraso").getLeft()-(0.03*_width)));
_t1.get("frecuencia_info").setLeft((int) ((0.97*_width)-_t1.get("frecuencia_info").getWidth()));
_t1.get("lbl_frecuencia").setTop((int) (_t1.get("lbl_pantalla_retraso").getTop()+_t1.get("lbl_pantalla_retraso").getHeight()+15*_scale));
_t1.get("frecuencia_info").setTop((int) (_t1.get("lbl_pantalla_retraso").getTop()+_t1.get("lbl_pantalla_retraso").getHeight()+15*_scale));
_t1.get("panel5").setLeft((int) (0*_width));
_t1.get("panel5").setWidth((int) (((1.0)*_width)-(0*_width)));
_t1.get("panel5").setTop((int) (_t1.get("lbl_frecuencia").getTop()+_t1.get("lbl_frecuencia").getHeight()));
_t1.get("panel5").setHeight((int) (3*_scale));
_t1.get("menos_freq").setTop((int) (_t1.get("panel5").getTop()+_t1.get("panel5").getHeight()));
// The minus and plus buttons sit at 25% and 75% of the width. The plus button's right edge is at
// 75%.
_t1.get("menos_freq").setLeft((int) ((0.25*_width)));
_t1.get("mas_freq").setTop((int) (_t1.get("panel5").getTop()+_t1.get("panel5").getHeight()));
_t1.get("mas_freq").setLeft((int) ((0.75*_width)-_t1.get("mas_freq").getWidth()));
_t1.get("freq").setTop((int) (_t1.get("panel5").getTop()+_t1.get("panel5").getHeight()));
_t1.get("freq").setLeft((int) (_t1.get("menos_freq").getLeft()+_t1.get("menos_freq").getWidth()));
// The value view fills the gap between the two buttons. Both lefts must be set before this line.
// With a width of 1000 and buttons 100 wide, minus sits at 250, freq starts at 350, plus starts at
// 650, and freq is 300 wide.
_t1.get("freq").setWidth((int) (_t1.get("mas_freq").getLeft()-(_t1.get("menos_freq").getLeft()+_t1.get("menos_freq").getWidth())));
_t1.get("lbl_boot_init").setTop((int) (_t1.get("freq").getTop()+_t1.get("freq").getHeight()+15*_scale));
_t1.get("boot_init_info").setTop((int) (_t1.get("freq").getTop()+_t1.get("freq").getHeight()+15*_scale));
_t1.get("boot_init_info").setLeft((int) ((0.97*_width)-_t1.get("boot_init_info").getWidth()));
_t1.get("panel6").setLeft((int) (0*_width));
_t1.get("panel6").setWidth((int) (((1.0)*_width)-(0*_width)));
_t1.get("panel6").setTop((int) (_t1.get("lbl_boot_init").getTop()+_t1.get("lbl_boot_init").getHeight()));
_t1.get("panel6").setHeight((int) (3*_scale));
_t1.get("lbl_arrancar_inicio").setTop((int) (_t1.get("panel6").getTop()+_t1.get("panel6").getHeight()));
_t1.get("cb_arrancar_inicio").setTop((int) (_t1.get("panel6").getTop()+_t1.get("panel6").getHeight()));
_t1.get("cb_arrancar_inicio").setLeft((int) ((0.97*_width)-_t1.get("cb_arrancar_inicio").getWidth()));
_t1.get("lbl_arrancar_inicio").setLeft((int) ((0.03*_width)));
_t1.get("lbl_arrancar_inicio").setWidth((int) (_t1.get("cb_arrancar_inicio").getLeft()-(_width*0.03)));
return;
}
}
