/*
 * Lays out a peak-hour settings panel in the same way as the general settings layout. It scales
 * all views, sizes the container by screen size, then chains three sections downward, each a
 * header, a 3*_scale separator and a content row. The start-time and end-time labels sit in the
 * middle half of the width, and the frequency row puts a value between down and up buttons.
 */
package tornefen.optimusfree.designerscripts;

import anywheresoftware.b4a.objects.ViewWrapper;

import java.util.HashMap;

public class LS_horapico_settings
{

public static void LS_general(HashMap<String, ViewWrapper<?>> views,int _width, int _height, float _scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
//taller panel on screens larger than 6 inches
if (anywheresoftware.b4a.keywords.LayoutBuilder.getScreenSize()>6) { 
views.get("panel1").setHeight((int) (750*_scale));
} 
else {
views.get("panel1").setHeight((int) (500*_scale));
};
views.get("panel1").setLeft((int) (0*_width));
views.get("panel1").setWidth((int) (((1.0)*_width)-(0*_width)));
views.get("inicio_info").setLeft((int) ((0.97*_width)-views.get("inicio_info").getWidth()));
views.get("barra_separadora").setLeft((int) (0*_width));
views.get("barra_separadora").setWidth((int) (((1.0)*_width)-(0*_width)));
views.get("barra_separadora").setHeight((int) (3*_scale));
// Each top here is read from a view placed just above, so these statements must keep their order.
views.get("lbl_hora_inicio").setTop((int) (views.get("barra_separadora").getTop()+views.get("barra_separadora").getHeight()));
views.get("lbl_hora_inicio").setLeft((int) ((0.25*_width)));
// Occupies the middle half: at width 1000 it spans 250 to 750, a width of 500.
views.get("lbl_hora_inicio").setWidth((int) (((0.75)*_width)-(0.25*_width)));
// Headers here sit 8*_scale below the previous row, a smaller gap than the 15*_scale in the
// general settings layout.
views.get("lbl_fin").setTop((int) (views.get("lbl_hora_inicio").getTop()+views.get("lbl_hora_inicio").getHeight()+8*_scale));
views.get("panel2").setLeft((int) (0*_width));
views.get("panel2").setWidth((int) (((1.0)*_width)-(0*_width)));
views.get("panel2").setTop((int) (views.get("lbl_fin").getTop()+views.get("lbl_fin").getHeight()));
views.get("panel2").setHeight((int) (3*_scale));
views.get("lbl_hora_fin").setTop((int) (views.get("panel2").getTop()+views.get("panel2").getHeight()));
views.get("lbl_hora_fin").setLeft((int) ((0.25*_width)));
views.get("lbl_hora_fin").setWidth((int) (((0.75)*_width)-(0.25*_width)));
views.get("lbl_frecuencia").setTop((int) (views.get("lbl_hora_fin").getTop()+views.get("lbl_hora_fin").getHeight()+8*_scale));
// freq_info copies the header's top rather than recomputing it, so it must follow the line above.
views.get("freq_info").setTop(views.get("lbl_frecuencia").getTop());
views.get("freq_info").setLeft((int) ((0.97*_width)-views.get("freq_info").getWidth()));
views.get("panel3").setLeft((int) (0*_width));
views.get("panel3").setWidth((int) (((1.0)*_width)-(0*_width)));
views.get("panel3").setTop((int) (views.get("lbl_frecuencia").getTop()+views.get("lbl_frecuencia").getHeight()));
views.get("panel3").setHeight((int) (3*_scale));
views.get("frecuencia_down").setTop((int) (views.get("panel3").getTop()+views.get("panel3").getHeight()));
views.get("frecuencia_down").setLeft((int) ((0.25*_width)));
views.get("frecuencia_up").setTop((int) (views.get("panel3").getTop()+views.get("panel3").getHeight()));
views.get("frecuencia_up").setLeft((int) ((0.75*_width)-views.get("frecuencia_up").getWidth()));
views.get("freq").setTop((int) (views.get("panel3").getTop()+views.get("panel3").getHeight()));
views.get("freq").setLeft((int) (views.get("frecuencia_down").getLeft()+views.get("frecuencia_down").getWidth()));
// The two buttons must be placed first: with 80-pixel buttons at width 1000, freq spans 330 to
// 670, a width of 340.
views.get("freq").setWidth((int) (views.get("frecuencia_up").getLeft()-(views.get("frecuencia_down").getLeft()+views.get("frecuencia_down").getWidth())));
return;
}
}
