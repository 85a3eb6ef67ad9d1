/*
 * Lays out a screen with a full-width header band over a scrolling area. Every view is first
 * scaled by the shared rate, then the header is sized from the screen height and each header child
 * is placed relative to it. The header takes the top 17% of the height and the scroll area fills
 * the rest, so with height 1000 the header is 170 tall and the scroll area starts at 170 with
 * height 830. Every key used must be in the map, because HashMap.get returns null for an absent
 * key and the call on it throws.
 */
package tornefen.optimusfree.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.util.HashMap;

public class LS_superahorro {

   
public static void LS_general(HashMap<String, ViewWrapper<?>> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.30);
LayoutBuilder.scaleAll(views);
	    views.get("pnl_info").setTop((int) (0 + height * (0.0)));
views.get("pnl_info").setHeight((int) (0.17 * height - height * (0.0)));
views.get("pnl_info").setLeft((int) (0 + width * (0.0)));
views.get("pnl_info").setWidth((int) (1.0 * width - width * (0.0)));
views.get("logo").setTop(views.get("pnl_info").getTop());
// The expression reduces to the header's own height, so the logo, the title label and both buttons
// span the full band.
views.get("logo").setHeight((views.get("pnl_info").getTop() + views.get("pnl_info").getHeight() - views.get("pnl_info").getTop()));
views.get("logo").setLeft((int) (0 + width * (0.07)));
views.get("lbl_superahorro").setTop(views.get("pnl_info").getTop());
views.get("lbl_superahorro").setHeight((views.get("pnl_info").getTop() + views.get("pnl_info").getHeight() - views.get("pnl_info").getTop()));
views.get("lbl_superahorro").setLeft((views.get("logo").getLeft() + (views.get("logo").getWidth())));
views.get("btn_atras").setTop(views.get("pnl_info").getTop());
views.get("btn_atras").setHeight((views.get("pnl_info").getTop() + views.get("pnl_info").getHeight() - views.get("pnl_info").getTop()));
views.get("btn_atras").setLeft((int) (0 + width * (0.01)));
views.get("btn_onoff").setTop(views.get("pnl_info").getTop());
views.get("btn_onoff").setHeight((views.get("pnl_info").getTop() + views.get("pnl_info").getHeight() - views.get("pnl_info").getTop()));
// The right edge of btn_onoff sits at 97% of the width, using its scaled width. With width 1000
// and a 60-wide button, its left is 910.
views.get("btn_onoff").setLeft((int) (0.97 * width - (views.get("btn_onoff").getWidth())));
// This must run after btn_onoff is placed, because the label stretches from the logo's right edge
// to that button's left edge.
views.get("lbl_superahorro").setWidth((views.get("btn_onoff").getLeft() - (views.get("logo").getLeft() + views.get("logo").getWidth())));
views.get("scroll_settings").setTop(views.get("pnl_info").getTop() + views.get("pnl_info").getHeight());
views.get("scroll_settings").setHeight((int) (1.0 * height - (views.get("pnl_info").getTop() + views.get("pnl_info").getHeight())));
views.get("scroll_settings").setLeft((int) (0 + width * (0.0)));
views.get("scroll_settings").setWidth((int) (1.0 * width - width * (0.0)));

	}
}
