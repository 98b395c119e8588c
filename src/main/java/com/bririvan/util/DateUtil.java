/*
 * Parses a compact date string and returns dates shifted by whole days, in the same format.
 */
package com.bririvan.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * yyyyMMdd 또는 yyyyMMddHHmmss 형식의 날짜
 */
public class DateUtil {
	private final SimpleDateFormat format;
	private final Calendar date = Calendar.getInstance();

	public DateUtil(String value) {
		// Length alone picks the pattern: eight characters or fewer parse as yyyyMMdd, anything
		// longer as yyyyMMddHHmmss.
		format = new SimpleDateFormat(value.length() > 8 ? "yyyyMMddHHmmss" : "yyyyMMdd", Locale.US);
		try {
			date.setTime(format.parse(value));
		} catch (ParseException e) {
			// Unparseable text is reported as IllegalArgumentException carrying the text.
			throw new IllegalArgumentException(value, e);
		}
	}

	/**
	 * @return n일 뒤(음수면 앞)의 날짜, 같은 형식
	 */
	public String setAfterDay(int n) {
		// Cloned so that every call shifts from the parsed date; the last day of a month plus 1
		// rolls into the next month.
		Calendar after = (Calendar) date.clone();
		after.add(Calendar.DATE, n);
		return format.format(after.getTime());
	}
}
