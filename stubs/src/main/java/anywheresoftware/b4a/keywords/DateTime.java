/* Stand-in for the B4A runtime's DateTime keywords: ticks (milliseconds) in the default time zone. */
package anywheresoftware.b4a.keywords;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateTime {
	private static Calendar at(long ticks) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(ticks);
		return c;
	}

	public static long getNow() {
		return System.currentTimeMillis();
	}

	/** "HH:mm:ss" on today's date. */
	public static long TimeParse(String time) throws ParseException {
		Calendar parsed = at(new SimpleDateFormat("HH:mm:ss").parse(time).getTime());
		Calendar c = at(getNow());
		c.set(Calendar.HOUR_OF_DAY, parsed.get(Calendar.HOUR_OF_DAY));
		c.set(Calendar.MINUTE, parsed.get(Calendar.MINUTE));
		c.set(Calendar.SECOND, parsed.get(Calendar.SECOND));
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis();
	}

	public static long Add(long ticks, int years, int months, int days) {
		Calendar c = at(ticks);
		c.add(Calendar.YEAR, years);
		c.add(Calendar.MONTH, months);
		c.add(Calendar.DAY_OF_MONTH, days);
		return c.getTimeInMillis();
	}

	/**
	 * The pattern is fixed at HH:mm:ss here, and Date's at MM/dd/yyyy, while in B4A they follow
	 * the settable DateTime.TimeFormat and DateFormat.
	 */
	public static String Time(long ticks) {
		return new SimpleDateFormat("HH:mm:ss").format(ticks);
	}

	public static String Date(long ticks) {
		return new SimpleDateFormat("MM/dd/yyyy").format(ticks);
	}

	/** 1 is Sunday, 7 is Saturday. */
	public static int GetDayOfWeek(long ticks) {
		return at(ticks).get(Calendar.DAY_OF_WEEK);
	}

	public static int GetHour(long ticks) {
		return at(ticks).get(Calendar.HOUR_OF_DAY);
	}

	public static int GetMinute(long ticks) {
		return at(ticks).get(Calendar.MINUTE);
	}
}
