/*
 * Lays out a header band over the top 17% of the screen, with a logo, a title label and a back
 * button sized to its height, and a scroll view filling everything below. The children read the
 * header's top and height, so the header must be placed before them.
 */
package tornefen.optimusfree.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.util.HashMap;

public class LS_general {

public static void LS_general(HashMap<String, ViewWrapper<?>> views,int width,int height, float scale) 
{
// scaleAll uses this rate, so it must run first. The explicit placements below then overwrite the
// scaled top, height, left and width they set.
LayoutBuilder.setScaleRate(0.3d);
LayoutBuilder.scaleAll(views);

 views.get("pnl_info").setTop((int)(height*0.0));
 views.get("pnl_info").setHeight((int)(height*0.17-height*0.0));
 views.get("pnl_info").setLeft((int)(width*0.0));
 views.get("pnl_info").setWidth((int)(width*1.0-width*0.0));
 views.get("logo").setTop((int)(views.get("pnl_info").getTop()));
 // top plus height minus top reduces to the header height: 170 px for a 1000 px screen.
 views.get("logo").setHeight((int)(views.get("pnl_info").getTop()+views.get("pnl_info").getHeight()-views.get("pnl_info").getTop()));
 views.get("logo").setLeft((int)(width*0.07));
 views.get("lbl_general").setTop((int)(views.get("pnl_info").getTop()));
 views.get("lbl_general").setHeight((int)(views.get("pnl_info").getTop()+views.get("pnl_info").getHeight()-views.get("pnl_info").getTop()));
 views.get("lbl_general").setLeft((int)(width*0.28));
 views.get("btn_atras").setTop((int)(views.get("pnl_info").getTop()));
 views.get("btn_atras").setHeight((int)(views.get("pnl_info").getTop()+views.get("pnl_info").getHeight()-views.get("pnl_info").getTop()));
 // Only left is set, so the back button keeps its scaled width and stays near the left edge at 1%.
 views.get("btn_atras").setLeft((int)(width*0.01));

 views.get("scroll_settings").setTop((int)(views.get("pnl_info").getTop()+views.get("pnl_info").getHeight()));
 // Starts at the header's bottom and takes what remains: for height 1000, top 170 and height 830.
 // The int cast truncates fractions.
 views.get("scroll_settings").setHeight((int)(1.0d*height-(views.get("pnl_info").getTop()+views.get("pnl_info").getHeight())));
 views.get("scroll_settings").setLeft((int)(width*0.0));
 views.get("scroll_settings").setWidth((int)(width*1.0-width*0.0));

}
}
