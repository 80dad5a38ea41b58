// Stand-in for B4A's runtime keywords: DateTime, with B4A's default formats.
package anywheresoftware.b4a.keywords;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateTime {
	public static final long TicksPerMinute = 60000;

	public static long getNow() {
		return System.currentTimeMillis();
	}

	public static String Date(long ticks) {
		// The pattern is fixed here, while B4A reads DateTime.DateFormat, which starts as this
		// same pattern.
		return new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(ticks);
	}

	public static String Time(long ticks) {
		return new SimpleDateFormat("HH:mm:ss", Locale.US).format(ticks);
	}

	public static long DateTimeParse(String date, String time) throws ParseException {
		return new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US).parse(date + " " + time).getTime();
	}
}
