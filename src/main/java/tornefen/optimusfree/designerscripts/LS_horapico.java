/*
 * Lays out a screen with a full-width header strip across the top 17% of the height and a scroll
 * view filling everything below. The logo, title label and two buttons copy the strip's top and
 * height, so the strip must be placed before them.
 */
package tornefen.optimusfree.designerscripts;

import anywheresoftware.b4a.objects.ViewWrapper;

import java.util.HashMap;

public class LS_horapico
{

public static void LS_general(HashMap<String, ViewWrapper<?>> views,int _width, int _height, float _scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
//ajustar pantalla
views.get("pnl_info").setTop((int) ((0*_height)));
views.get("pnl_info").setHeight((int) (((0.17)*_height)-(0*_height)));
views.get("pnl_info").setLeft((int) ((0*_width)));
views.get("pnl_info").setWidth((int) (((1.0)*_width)-(0*_width)));
views.get("logo").setTop(views.get("pnl_info").getTop());
// The expression reduces to the strip's height; the title and both buttons use the same value.
views.get("logo").setHeight((int) ((views.get("pnl_info").getTop()+views.get("pnl_info").getHeight())-views.get("pnl_info").getTop()));
views.get("logo").setLeft((int) ((0.07*_width)));
views.get("lbl_horapico").setTop(views.get("pnl_info").getTop());
views.get("lbl_horapico").setHeight((int) ((views.get("pnl_info").getTop()+views.get("pnl_info").getHeight())-views.get("pnl_info").getTop()));
views.get("lbl_horapico").setLeft((int) ((0.28*_width)));
views.get("btn_atras").setTop(views.get("pnl_info").getTop());
views.get("btn_atras").setHeight((int) ((views.get("pnl_info").getTop()+views.get("pnl_info").getHeight())-views.get("pnl_info").getTop()));
views.get("btn_atras").setLeft((int) ((0.01*_width)));
views.get("btn_onoff").setTop(views.get("pnl_info").getTop());
views.get("btn_onoff").setHeight((int) ((views.get("pnl_info").getTop()+views.get("pnl_info").getHeight())-views.get("pnl_info").getTop()));
views.get("btn_onoff").setLeft((int) ((0.97*_width)-views.get("btn_onoff").getWidth()));
views.get("scroll_settings").setTop((int) (views.get("pnl_info").getTop()+views.get("pnl_info").getHeight()));
// At height 1000 the strip is 170 pixels tall, so the scroll view starts at 170 and gets 1000 -
// 170 = 830.
views.get("scroll_settings").setHeight((int) (((1.0)*_height)-(views.get("pnl_info").getHeight()+views.get("pnl_info").getTop())));
views.get("scroll_settings").setLeft((int) ((0*_width)));
views.get("scroll_settings").setWidth((int) (((1.0)*_width)-(0*_width)));
return;
}
}
