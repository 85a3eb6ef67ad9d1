/*
 * Lays out a screen with a header band across the top 17% of the height and a scroll area filling
 * the rest. The back button, logo, title and on/off button in the header all take the header's
 * full height. Their horizontal positions are fractions of the width applied after library
 * scaling.
 */
package tornefen.optimusfree.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.util.HashMap;

public class LS_noche{

public static void LS_general(HashMap<String, ViewWrapper<?>> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.300);
LayoutBuilder.scaleAll(views);
// Terms such as height*0 + 0 evaluate to 0, which pins the header to the top-left corner.
views.get("pnl_info").setTop((int)((height*0) + (0)));
views.get("pnl_info").setHeight((int)((0.17*height) - (height*0)));
views.get("pnl_info").setLeft((int)((width*0) + (0)));
views.get("pnl_info").setWidth((int)((width*1.00) - (width*0)));
views.get("logo").setTop((int)(views.get("pnl_info").getTop()));
views.get("logo").setHeight((int)((views.get("pnl_info").getTop() + views.get("pnl_info").getHeight()) - (views.get("pnl_info").getTop())));
views.get("logo").setLeft((int)((0.07*width)));
views.get("lbl_noche").setTop((int)(views.get("pnl_info").getTop()));
views.get("lbl_noche").setHeight((int)((views.get("pnl_info").getTop() + views.get("pnl_info").getHeight()) - (views.get("pnl_info").getTop())));
views.get("lbl_noche").setLeft((int)((0.28*width)));
views.get("btn_atras").setTop((int)(views.get("pnl_info").getTop()));
views.get("btn_atras").setHeight((int)((views.get("pnl_info").getTop() + views.get("pnl_info").getHeight()) - (views.get("pnl_info").getTop())));
views.get("btn_atras").setLeft((int)((0.01*width)));
views.get("btn_onoff").setTop((int)(views.get("pnl_info").getTop()));
views.get("btn_onoff").setHeight((int)((views.get("pnl_info").getTop() + views.get("pnl_info").getHeight()) - (views.get("pnl_info").getTop())));
// Right edge at 97% of the width, using the width that scaling left.
views.get("btn_onoff").setLeft((int)((0.97*width) - (views.get("btn_onoff").getWidth())));
views.get("scroll_settings").setTop((int)((views.get("pnl_info").getTop()) + (views.get("pnl_info").getHeight())));
// The height is the screen height minus the header's bottom, so at 1920 the header ends at 326 and
// the scroll area gets 1594 pixels.
views.get("scroll_settings").setHeight((int)((1.00*height) - ((views.get("pnl_info").getTop()) + (views.get("pnl_info").getHeight()))));
views.get("scroll_settings").setLeft((int)((width*0) + (0)));
views.get("scroll_settings").setWidth((int)((width*1.00) - (width*0)));

}
}
