/*
 * Positions the main screen's views for the current screen size by stacking horizontal bands down
 * the full width: a header band, five equal option rows and a bottom band. Each row is placed
 * below the previous one by reading that panel's top and height, and the views inside a row copy
 * the row's top and height, so the statements must run in this order. Horizontal placement mixes
 * fractions of width with sizes that scaling left in place. A name missing from the map makes
 * views.get return null, and the call on it throws a NullPointerException.
 */
package tornefen.optimusfree.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.util.HashMap;

public class LS_main{

/**
 * Fractions such as 0.17 are taken of width and height, while scale turns fixed offsets such as
 * 16.0d into pixels; every (int) cast truncates toward zero.
 */
public static void LS_general(HashMap<String, ViewWrapper<?>> views, int width, int height, float scale) {
// The scale rate is set before scaleAll so that the resize of every view in the map uses it; the
// explicit values below then replace only the properties they set, and sizes they leave alone,
// such as logo's width, stay as scaled.
LayoutBuilder.setScaleRate(0.300);
LayoutBuilder.scaleAll(views);
// The header's top is never set here, so every band stacked below depends on whatever top it has
// after scaling.
views.get("pnl_optimus").setLeft((int)((0)));
views.get("pnl_optimus").setWidth((int)((1.00*width) - (0)));
// At a height of 1920, 0.17 × 1920 = 326.4 truncates to 326. With the header at top 0, the header,
// five rows of 0.132 and the bottom band of 0.17 add up to the full height.
views.get("pnl_optimus").setHeight((int)((0.17*height)));
views.get("logo").setTop((int)(views.get("pnl_optimus").getTop()));
views.get("logo").setHeight((int)((views.get("pnl_optimus").getTop() + views.get("pnl_optimus").getHeight()) - (views.get("pnl_optimus").getTop())));
views.get("logo").setLeft((int)((0.03*width)));
views.get("lbl_optimus").setTop((int)(views.get("pnl_optimus").getTop()));
// This height reaches an absolute 0.09 × height rather than a point measured from the header's
// top; at 1920 with top 0 that is 172 pixels.
views.get("lbl_optimus").setHeight((int)((0.09*height) - (views.get("pnl_optimus").getTop())));
// Reads logo's left, which is set just above, plus its scaled width, so both header labels start
// where the logo ends.
views.get("lbl_optimus").setLeft((int)((views.get("logo").getLeft()) + (views.get("logo").getWidth())));
views.get("lbl_batterysaver").setTop((int)((0.08*height)));
// Runs from 0.08 × height down to the header's bottom: at 1920 with top 0, from 153.6 to 326,
// which truncates to 172.
views.get("lbl_batterysaver").setHeight((int)((views.get("pnl_optimus").getTop() + views.get("pnl_optimus").getHeight()) - (0.08*height)));
views.get("lbl_batterysaver").setLeft((int)((views.get("logo").getLeft()) + (views.get("logo").getWidth())));
views.get("init_optimus").setTop((int)(views.get("pnl_optimus").getTop()));
views.get("init_optimus").setHeight((int)((views.get("pnl_optimus").getTop() + views.get("pnl_optimus").getHeight()) - (views.get("pnl_optimus").getTop())));
// Right edge at 95% of the width; this must run before settings_optimus, whose left is read from
// it so the two buttons touch.
views.get("init_optimus").setLeft((int)((0.95*width) - (views.get("init_optimus").getWidth())));
views.get("settings_optimus").setTop((int)(views.get("pnl_optimus").getTop()));
views.get("settings_optimus").setHeight((int)((views.get("pnl_optimus").getTop() + views.get("pnl_optimus").getHeight()) - (views.get("pnl_optimus").getTop())));
views.get("settings_optimus").setLeft((int)((views.get("init_optimus").getLeft()) - (views.get("settings_optimus").getWidth())));
views.get("pnl_general").setLeft((int)((0)));
views.get("pnl_general").setWidth((int)((1.00*width) - (0)));
// Each band's top is the previous panel's bottom, which is why the panels are positioned strictly
// top to bottom.
views.get("pnl_general").setTop((int)((views.get("pnl_optimus").getTop()) + (views.get("pnl_optimus").getHeight())));
// 0.132 × 1920 = 253.44, so each option row is 253 pixels high.
views.get("pnl_general").setHeight((int)((0.132*height)));
views.get("generalconfig").setTop((int)(views.get("pnl_general").getTop()));
views.get("generalconfig").setHeight((int)((views.get("pnl_general").getTop() + views.get("pnl_general").getHeight()) - (views.get("pnl_general").getTop())));
// Every option row repeats this pattern: the config button is right-aligned at 0.95 × width, then
// the label fills from 0.05 × width up to that button's left, so the button must be placed first.
views.get("generalconfig").setLeft((int)((0.95*width) - (views.get("generalconfig").getWidth())));
views.get("lbl_general").setTop((int)(views.get("pnl_general").getTop()));
views.get("lbl_general").setHeight((int)((views.get("pnl_general").getTop() + views.get("pnl_general").getHeight()) - (views.get("pnl_general").getTop())));
views.get("lbl_general").setLeft((int)((0.05*width)));
// At width 1080 with a 100-pixel button, the button's left is 1026 − 100 = 926 and the label is
// 926 − 54 = 872 wide.
views.get("lbl_general").setWidth((int)((views.get("generalconfig").getLeft()) - (0.05*width)));
views.get("pnl_nocturno").setLeft((int)((0)));
views.get("pnl_nocturno").setWidth((int)((1.00*width) - (0)));
views.get("pnl_nocturno").setTop((int)((views.get("pnl_general").getTop()) + (views.get("pnl_general").getHeight())));
views.get("pnl_nocturno").setHeight((int)((0.132*height)));
views.get("nocturnoconfig").setTop((int)(views.get("pnl_nocturno").getTop()));
views.get("nocturnoconfig").setHeight((int)((views.get("pnl_nocturno").getTop() + views.get("pnl_nocturno").getHeight()) - (views.get("pnl_nocturno").getTop())));
views.get("nocturnoconfig").setLeft((int)((0.95*width) - (views.get("nocturnoconfig").getWidth())));
views.get("lbl_nocturno").setTop((int)(views.get("pnl_nocturno").getTop()));
views.get("lbl_nocturno").setHeight((int)((views.get("pnl_nocturno").getTop() + views.get("pnl_nocturno").getHeight()) - (views.get("pnl_nocturno").getTop())));
views.get("lbl_nocturno").setLeft((int)((0.05*width)));
views.get("lbl_nocturno").setWidth((int)((views.get("nocturnoconfig").getLeft()) - (0.05*width)));
views.get("pnl_superahorro").setLeft((int)((0)));
views.get("pnl_superahorro").setWidth((int)((1.00*width) - (0)));
views.get("pnl_superahorro").setTop((int)((views.get("pnl_nocturno").getTop()) + (views.get("pnl_nocturno").getHeight())));
views.get("pnl_superahorro").setHeight((int)((0.132*height)));
views.get("superahorroconfig").setTop((int)(views.get("pnl_superahorro").getTop()));
views.get("superahorroconfig").setHeight((int)((views.get("pnl_superahorro").getTop() + views.get("pnl_superahorro").getHeight()) - (views.get("pnl_superahorro").getTop())));
views.get("superahorroconfig").setLeft((int)((0.95*width) - (views.get("superahorroconfig").getWidth())));
views.get("lbl_superahorro").setTop((int)(views.get("pnl_superahorro").getTop()));
views.get("lbl_superahorro").setHeight((int)((views.get("pnl_superahorro").getTop() + views.get("pnl_superahorro").getHeight()) - (views.get("pnl_superahorro").getTop())));
views.get("lbl_superahorro").setLeft((int)((0.05*width)));
views.get("lbl_superahorro").setWidth((int)((views.get("superahorroconfig").getLeft()) - (0.05*width)));
views.get("pnl_especial").setLeft((int)((0)));
views.get("pnl_especial").setWidth((int)((1.00*width) - (0)));
views.get("pnl_especial").setTop((int)((views.get("pnl_superahorro").getTop()) + (views.get("pnl_superahorro").getHeight())));
views.get("pnl_especial").setHeight((int)((0.132*height)));
views.get("findeconfig").setTop((int)(views.get("pnl_especial").getTop()));
views.get("findeconfig").setHeight((int)((views.get("pnl_especial").getTop() + views.get("pnl_especial").getHeight()) - (views.get("pnl_especial").getTop())));
views.get("findeconfig").setLeft((int)((0.95*width) - (views.get("findeconfig").getWidth())));
views.get("lbl_finde").setTop((int)(views.get("pnl_especial").getTop()));
views.get("lbl_finde").setHeight((int)((views.get("pnl_especial").getTop() + views.get("pnl_especial").getHeight()) - (views.get("pnl_especial").getTop())));
views.get("lbl_finde").setLeft((int)((0.05*width)));
views.get("lbl_finde").setWidth((int)((views.get("findeconfig").getLeft()) - (0.05*width)));
views.get("pnl_horapico").setLeft((int)((0)));
views.get("pnl_horapico").setWidth((int)((1.00*width) - (0)));
views.get("pnl_horapico").setTop((int)((views.get("pnl_especial").getTop()) + (views.get("pnl_especial").getHeight())));
views.get("pnl_horapico").setHeight((int)((0.132*height)));
views.get("horapicoconfig").setTop((int)(views.get("pnl_horapico").getTop()));
views.get("horapicoconfig").setHeight((int)((views.get("pnl_horapico").getTop() + views.get("pnl_horapico").getHeight()) - (views.get("pnl_horapico").getTop())));
views.get("horapicoconfig").setLeft((int)((0.95*width) - (views.get("horapicoconfig").getWidth())));
views.get("lbl_horapico").setTop((int)(views.get("pnl_horapico").getTop()));
views.get("lbl_horapico").setHeight((int)((views.get("pnl_horapico").getTop() + views.get("pnl_horapico").getHeight()) - (views.get("pnl_horapico").getTop())));
views.get("lbl_horapico").setLeft((int)((0.05*width)));
views.get("lbl_horapico").setWidth((int)((views.get("horapicoconfig").getLeft()) - (0.05*width)));
views.get("pnl_bateria").setLeft((int)((0)));
views.get("pnl_bateria").setWidth((int)((1.00*width) - (0)));
views.get("pnl_bateria").setTop((int)((views.get("pnl_horapico").getTop()) + (views.get("pnl_horapico").getHeight())));
views.get("pnl_bateria").setHeight((int)((0.17*height)));
// battery_logo and lbl_porcentaje get only their vertical extent here; their left and width come
// from scaling, and stats later reads lbl_porcentaje's.
views.get("battery_logo").setTop((int)(views.get("pnl_bateria").getTop()));
views.get("battery_logo").setHeight((int)((views.get("pnl_bateria").getTop() + views.get("pnl_bateria").getHeight()) - (views.get("pnl_bateria").getTop())));
views.get("lbl_porcentaje").setTop((int)(views.get("pnl_bateria").getTop()));
views.get("lbl_porcentaje").setHeight((int)((views.get("pnl_bateria").getTop() + views.get("pnl_bateria").getHeight()) - (views.get("pnl_bateria").getTop())));
views.get("compartir").setTop((int)(views.get("pnl_bateria").getTop()));
views.get("compartir").setHeight((int)((views.get("pnl_bateria").getTop() + views.get("pnl_bateria").getHeight()) - (views.get("pnl_bateria").getTop())));
// Keeps a 16 dip margin from the right edge: at scale 2 that is 32 pixels, so at width 1080 a
// 100-pixel view starts at 948.
views.get("compartir").setLeft((int)((1.00*width) - (16.0d*scale) - (views.get("compartir").getWidth())));
views.get("stats").setTop((int)(views.get("pnl_bateria").getTop()));
views.get("stats").setHeight((int)((views.get("pnl_bateria").getTop() + views.get("pnl_bateria").getHeight()) - (views.get("pnl_bateria").getTop())));
views.get("stats").setLeft((int)((views.get("lbl_porcentaje").getLeft()) + (views.get("lbl_porcentaje").getWidth())));
// Stretches stats across the gap between lbl_porcentaje's right edge and compartir's left, so
// compartir has to be positioned before this line.
views.get("stats").setWidth((int)((views.get("compartir").getLeft()) - ((views.get("lbl_porcentaje").getLeft()) + (views.get("lbl_porcentaje").getWidth()))));

}
}
