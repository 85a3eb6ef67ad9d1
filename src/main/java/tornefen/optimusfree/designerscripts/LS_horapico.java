package tornefen.optimusfree.designerscripts;

import anywheresoftware.b4a.objects.ViewWrapper;

import java.util.HashMap;

public class LS_horapico
{

public static void LS_general(HashMap<String, ViewWrapper<?>> _t1,int _width, int _height, float _scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
// Every name read below must be a key in the map, or get returns null and the call throws.
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(_t1);
//ajustar pantalla
_t1.get("pnl_info").setTop((int) ((0*_height)));
// The header takes the top 17% of the screen. With a height of 1000, that is 170.
_t1.get("pnl_info").setHeight((int) (((0.17)*_height)-(0*_height)));
_t1.get("pnl_info").setLeft((int) ((0*_width)));
_t1.get("pnl_info").setWidth((int) (((1.0)*_width)-(0*_width)));
_t1.get("logo").setTop(_t1.get("pnl_info").getTop());
// The header views match the header's height, which is its bottom minus its top.
_t1.get("logo").setHeight((int) ((_t1.get("pnl_info").getTop()+_t1.get("pnl_info").getHeight())-_t1.get("pnl_info").getTop()));
_t1.get("logo").setLeft((int) ((0.07*_width)));
_t1.get("lbl_horapico").setTop(_t1.get("pnl_info").getTop());
_t1.get("lbl_horapico").setHeight((int) ((_t1.get("pnl_info").getTop()+_t1.get("pnl_info").getHeight())-_t1.get("pnl_info").getTop()));
_t1.get("lbl_horapico").setLeft((int) ((0.28*_width)));
_t1.get("btn_atras").setTop(_t1.get("pnl_info").getTop());
_t1.get("btn_atras").setHeight((int) ((_t1.get("pnl_info").getTop()+_t1.get("pnl_info").getHeight())-_t1.get("pnl_info").getTop()));
_t1.get("btn_atras").setLeft((int) ((0.01*_width)));
_t1.get("btn_onoff").setTop(_t1.get("pnl_info").getTop());
_t1.get("btn_onoff").setHeight((int) ((_t1.get("pnl_info").getTop()+_t1.get("pnl_info").getHeight())-_t1.get("pnl_info").getTop()));
// Right-aligned with a 3% margin, using the button's width after scaling.
_t1.get("btn_onoff").setLeft((int) ((0.97*_width)-_t1.get("btn_onoff").getWidth()));
_t1.get("scroll_settings").setTop((int) (_t1.get("pnl_info").getTop()+_t1.get("pnl_info").getHeight()));
// The scroll view fills the rest of the height below the header. With a height of 1000, that is
// 830.
_t1.get("scroll_settings").setHeight((int) (((1.0)*_height)-(_t1.get("pnl_info").getHeight()+_t1.get("pnl_info").getTop())));
_t1.get("scroll_settings").setLeft((int) ((0*_width)));
_t1.get("scroll_settings").setWidth((int) (((1.0)*_width)-(0*_width)));
return;
}
}
