/*
 * Stacks the rows of a settings form inside panel1: section labels, 3-scale-unit separator bars,
 * and rows where a decrement and an increment button flank a value label, ending with night start
 * and end hour labels. Almost every top is the top plus height of a view placed just before it, so
 * the statements form a chain that must keep this order. Moving one ahead of the view it reads
 * makes it use the position scaleAll left. panel1's height is chosen from whether pnl_noche is
 * visible when the method runs.
 */
package tornefen.optimusfree.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.util.HashMap;

public class LS_finde_settings {

    public static void LS_general(HashMap<String, ViewWrapper<?>> views, int width, int height, float scale)
    {


        LayoutBuilder.setScaleRate(0.3d);
        LayoutBuilder.scaleAll(views);

        //AJUSTAR LA SCROLL DE ACUERDO SI EL MODO NOCHE ES VISIBLE O NO/////////////////////////////////////////////////////////////
        if (BA.ObjectToBoolean(String.valueOf(views.get("pnl_noche").getVisible()))) {
            views.get("panel1").setHeight((int)(900.0d*scale));

        }
        else
        {
            views.get("panel1").setHeight((int)(650.0d*scale));

        }
        views.get("panel1").setLeft((int)(0.0d*width));
        views.get("panel1").setWidth((int)(1.0d*width-0.0d*width));
        // Info icons are right-aligned so their right edge sits at 97% of the width. Their own
        // scaled width is subtracted.
        views.get("inicio_info").setLeft((int)(0.97d*width-views.get("inicio_info").getWidth()));
        views.get("barra_separadora").setLeft((int)(0.0d*width));
        views.get("barra_separadora").setWidth((int)(1.0d*width-0.0d*width));
        // Separator thickness follows the scale and is truncated by the int cast: scale 2 gives 6
        // px, scale 1.5 gives 4 px.
        views.get("barra_separadora").setHeight((int)(3.0d*scale));
        views.get("dia_inicio_down").setTop((int)(views.get("barra_separadora").getTop()+views.get("barra_separadora").getHeight()));
        views.get("dia_inicio_down").setLeft((int)(0.2d*width));
        views.get("dia_inicio_up").setTop((int)(views.get("barra_separadora").getTop()+views.get("barra_separadora").getHeight()));
        views.get("dia_inicio_up").setLeft((int)(0.8d*width-views.get("dia_inicio_up").getWidth()));
        views.get("lbl_dia_inicio").setTop((int)(views.get("barra_separadora").getTop()+views.get("barra_separadora").getHeight()));
        views.get("lbl_dia_inicio").setLeft((int)(views.get("dia_inicio_down").getLeft()+views.get("dia_inicio_down").getWidth()));
        // The label fills the gap between the two buttons. With width 1000 and 100 px buttons,
        // down spans 200 to 300 and up starts at 700, so the label sits at 300 with width 400. If
        // the buttons overlap, the width comes out negative.
        views.get("lbl_dia_inicio").setWidth((int)(views.get("dia_inicio_up").getLeft()-(views.get("dia_inicio_down").getLeft()+views.get("dia_inicio_down").getWidth())));
        views.get("lbl_fecha_inicio").setLeft((int)(0.0d*width));
        views.get("lbl_fecha_inicio").setWidth((int)(1.0d*width-0.0d*width));
        views.get("lbl_fecha_inicio").setTop((int)(views.get("lbl_dia_inicio").getTop()+views.get("lbl_dia_inicio").getHeight()));
        // A 16*scale gap separates this section from the start-date block. The frequency and
        // night-end sections use an 8*scale gap instead.
        views.get("lbl_fin").setTop((int)(views.get("lbl_fecha_inicio").getTop()+views.get("lbl_fecha_inicio").getHeight()+(16d*scale)));
        views.get("panel2").setLeft((int)(0.0d*width));
        views.get("panel2").setWidth((int)(1.0d*width-0.0d*width));
        views.get("panel2").setTop((int)(views.get("lbl_fin").getTop()+views.get("lbl_fin").getHeight()));
        views.get("panel2").setHeight((int)(3.0d*scale));
        views.get("dia_fin_down").setTop((int)(views.get("panel2").getTop()+views.get("panel2").getHeight()));
        views.get("dia_fin_down").setLeft((int)(0.2d*width));
        views.get("dia_fin_up").setTop((int)(views.get("panel2").getTop()+views.get("panel2").getHeight()));
        views.get("dia_fin_up").setLeft((int)(0.8d*width-views.get("dia_fin_up").getWidth()));
        views.get("lbl_dia_fin").setTop((int)(views.get("panel2").getTop()+views.get("panel2").getHeight()));
        views.get("lbl_dia_fin").setLeft((int)(views.get("dia_fin_down").getLeft()+views.get("dia_fin_down").getWidth()));
        views.get("lbl_dia_fin").setWidth((int)(views.get("dia_fin_up").getLeft()-(views.get("dia_fin_down").getLeft()+views.get("dia_fin_down").getWidth())));
        views.get("lbl_fecha_fin").setLeft((int)(0.0d*width));
        views.get("lbl_fecha_fin").setWidth((int)(1.0d*width-0.0d*width));
        views.get("lbl_fecha_fin").setTop((int)(views.get("lbl_dia_fin").getTop()+views.get("lbl_dia_fin").getHeight()));
        views.get("lbl_finde_freq").setTop((int)(views.get("lbl_fecha_fin").getTop()+views.get("lbl_fecha_fin").getHeight()+(8d*scale)));
        views.get("freq_info").setTop((int)(views.get("lbl_finde_freq").getTop()));
        views.get("freq_info").setLeft((int)(0.97d*width-views.get("freq_info").getWidth()));
        views.get("panel3").setLeft((int)(0.0d*width));
        views.get("panel3").setWidth((int)(1.0d*width-0.0d*width));
        views.get("panel3").setTop((int)(views.get("lbl_finde_freq").getTop()+views.get("lbl_finde_freq").getHeight()));
        views.get("panel3").setHeight((int)(3.0d*scale));
        views.get("freq_up").setTop((int)(views.get("panel3").getTop()+views.get("panel3").getHeight()));
        // Frequency buttons sit at 25% and 75% instead of 20% and 80%, so the value label is
        // narrower. For width 1000 and 100 px buttons, down spans 250 to 350 and up starts at 650,
        // giving a 300 px label.
        views.get("freq_up").setLeft((int)(0.75d*width-views.get("freq_up").getWidth()));
        views.get("freq_down").setTop((int)(views.get("panel3").getTop()+views.get("panel3").getHeight()));
        views.get("freq_down").setLeft((int)(0.25d*width));
        views.get("lbl_freq").setTop((int)(views.get("panel3").getTop()+views.get("panel3").getHeight()));
        views.get("lbl_freq").setLeft((int)(views.get("freq_down").getLeft()+views.get("freq_down").getWidth()));
        views.get("lbl_freq").setWidth((int)(views.get("freq_up").getLeft()-(views.get("freq_down").getLeft()+views.get("freq_down").getWidth())));
        views.get("lbl_finde_noche").setTop((int)(views.get("lbl_freq").getTop()+views.get("lbl_freq").getHeight()+(16d*scale)));
        // Uses the same expression as lbl_finde_noche so the icon shares that label's top.
        views.get("findenoche_info").setTop((int)(views.get("lbl_freq").getTop()+views.get("lbl_freq").getHeight()+(16d*scale)));
        views.get("findenoche_info").setLeft((int)(0.97d*width-views.get("findenoche_info").getWidth()));
        views.get("panel4").setLeft((int)(0.0d*width));
        views.get("panel4").setWidth((int)(1.0d*width-0.0d*width));
        views.get("panel4").setTop((int)(views.get("lbl_finde_noche").getTop()+views.get("lbl_finde_noche").getHeight()));
        views.get("panel4").setHeight((int)(3.0d*scale));
        views.get("panel4").setTop((int)(views.get("lbl_finde_noche").getTop()+views.get("lbl_finde_noche").getHeight()));
        views.get("findenoche_info").setLeft((int)(0.97d*width-views.get("findenoche_info").getWidth()));
        views.get("lbl_activar_noche").setTop((int)(views.get("panel4").getTop()+views.get("panel4").getHeight()));
        views.get("cb_activar_noche").setTop((int)(views.get("panel4").getTop()+views.get("panel4").getHeight()));
        views.get("cb_activar_noche").setLeft((int)(0.97d*width-views.get("cb_activar_noche").getWidth()));
        views.get("pnl_noche").setLeft((int)(0.0d*width));
        views.get("pnl_noche").setWidth((int)(1.0d*width-0.0d*width));
        // The night panel goes below the activation row after a 16*scale gap. Its height is not
        // set here.
        views.get("pnl_noche").setTop((int)(views.get("lbl_activar_noche").getTop()+views.get("lbl_activar_noche").getHeight()+(16d*scale)));
        views.get("panel5").setLeft((int)(0.0d*width));
        views.get("panel5").setWidth((int)(1.0d*width-0.0d*width));
        // lbl_inicio_noche is not positioned in this method, so panel5 goes under wherever that
        // label sits after scaleAll.
        views.get("panel5").setTop((int)(views.get("lbl_inicio_noche").getTop()+views.get("lbl_inicio_noche").getHeight()));
        views.get("panel5").setHeight((int)(3.0d*scale));
        views.get("lbl_hora_inicio").setLeft((int)(0.0d*width));
        views.get("lbl_hora_inicio").setWidth((int)(1.0d*width-0.0d*width));
        views.get("lbl_hora_inicio").setTop((int)(views.get("panel5").getTop()+views.get("panel5").getHeight()));
        //REVISAR LAS DIRECTIVAS
        views.get("lbl_fin_noche").setTop((int)(views.get("lbl_hora_inicio").getTop()+views.get("lbl_hora_inicio").getHeight()+(8d*scale)));
        views.get("panel6").setLeft((int)(0.0d*width));
        views.get("panel6").setWidth((int)(1.0d*width-0.0d*width));
        views.get("panel6").setTop((int)(views.get("lbl_fin_noche").getTop()+views.get("lbl_fin_noche").getHeight()));
        views.get("panel6").setHeight((int)(3.0d*scale));
        views.get("lbl_hora_fin").setLeft((int)(0.0d*width));
        views.get("lbl_hora_fin").setWidth((int)(1.0d*width-0.0d*width));
        // Last link of the chain. The full-width hour label sits directly under the panel6
        // separator.
        views.get("lbl_hora_fin").setTop((int)(views.get("panel6").getTop()+views.get("panel6").getHeight()));
    }
}
