/*
 * Formats millisecond times as text: photo dates use the device time zone, and minute:second
 * durations use UTC.
 */
package com.ixvitro.utils.selector_image.utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {
	public static String timeFormat(long time,String pattern) {
		SimpleDateFormat dateFormat = new SimpleDateFormat(pattern,Locale.CHINA);
		Date date = new Date(time);
		return dateFormat.format(date);
	}
	public static String formatPhotoDate(long time) {
		return timeFormat(time,"yyyy-MM-dd");
	}
	public static String formatPhotoDate(String path) {
		File file = new File(path);
		if (file.exists()) {
			return formatPhotoDate(file.lastModified());
		}
		// A missing file yields this fixed epoch date rather than null.
		return "1970-01-01";
	}
	public static final String getStringTime_mmss(Long time) {
        SimpleDateFormat mmssFormat = new SimpleDateFormat("mm:ss");
        // UTC keeps the zone offset out of a duration, so 125000 ms gives 02:05; only minutes
        // within the hour show.
        mmssFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return mmssFormat.format(new Date(time));
    }
}
