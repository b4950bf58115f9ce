/*
 * Static date helpers built on SimpleDateFormat and Calendar. They format and parse with a
 * caller-given pattern, compare a date against the current moment, build dates from numeric
 * fields, merge one date's day with another's time of day, shift dates by days, hours or minutes,
 * and pick a short day label. The nested DateModel splits the gap between now and a date into
 * years down to seconds when it is constructed, using fixed-length units. Its Remaining and
 * Elapsed subclasses choose which way the gap is measured, and getSingleValue turns the largest
 * non-zero unit into localized text.
 */
package com.zalletor.zalletor.utils;

import android.content.Context;
import android.util.Log;

import com.zalletor.zalletor.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

	private DateUtils() {
	}


	/**
	 * Uses the device's default locale. It returns null when either argument is null, or when the
	 * formatter throws, for example on an invalid pattern, because the exception is swallowed.
	 */
	public static String getFormatted(Date date, String dateFormat) {
		String value = null;

		if (date != null && dateFormat != null) {
			try {
				SimpleDateFormat formatter = new SimpleDateFormat(dateFormat, Locale.getDefault());
				value = formatter.format(date);
			} catch (Exception e) {

			}
		}

		return value;
	}

	/**
	 * Parses the string with the pattern in the default locale. It returns null on null input or
	 * on any parse failure, since the exception is caught silently.
	 */
	public static Date getFormatted(String date, String dateFormat) {
		Date value = null;

		if (date != null && dateFormat != null) {
			try {
				SimpleDateFormat formatter = new SimpleDateFormat(dateFormat, Locale.getDefault());
				value = formatter.parse(date);
			} catch (Exception e) {

			}
		}

		return value;
	}

	public static String getFormattedInUTC(Date startDate, String format) {
		return null;
	}

	/**
	 * The comparison is strict, so a current time exactly equal to min or max gives false. A null
	 * bound also gives false. Every call logs all three values at error level.
	 */
	public static boolean isNowBetween(Date min, Date max) {
		boolean value = false;

		if (min != null && max != null) {
			Date now = new Date();

			Log.e(DateUtils.class.getSimpleName(), "isNowBetween()");
			Log.e(DateUtils.class.getSimpleName(), "isNowBetween() now: " + now);
			Log.e(DateUtils.class.getSimpleName(), "isNowBetween() min: " + min);
			Log.e(DateUtils.class.getSimpleName(), "isNowBetween() max: " + max);

			long mNow = now.getTime();
			long mMax = max.getTime();
			long mMin = min.getTime();

			Log.e(DateUtils.class.getSimpleName(), "isNowBetween() now: " + mNow);
			Log.e(DateUtils.class.getSimpleName(), "isNowBetween() min: " + mMin);
			Log.e(DateUtils.class.getSimpleName(), "isNowBetween() max: " + mMax);

			if ((mMin < mNow) && (mNow < mMax)) {
				value = true;
			}
		}

		return value;
	}


	/**
	 * Both dates are formatted as yyyyMMddHHmm and compared as longs. The fields are fixed width
	 * and run from most to least significant, so numeric order matches time order at minute
	 * precision. Any date inside the current minute therefore counts as not before. A null date
	 * returns true.
	 */
	public static boolean isNowBefore(Date date) {
		boolean value = true;

		if (date != null) {
			Date now = new Date();

			SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmm", Locale.ROOT);
			String strNow = formatter.format(now);
			String strDate = formatter.format(date);

			long lNow = Long.parseLong(strNow);
			long lDate = Long.parseLong(strDate);

			if (lNow >= lDate) {
				value = false;
			}
		}

		return value;
	}


	/**
	 * Mirrors isNowBefore: it is true only when the date's minute is strictly earlier than the
	 * current minute, and a null date also returns true.
	 */
	public static boolean isNowAfter(Date date) {
		boolean value = true;

		if (date != null) {
			Date now = new Date();

			SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmm", Locale.ROOT);
			String strNow = formatter.format(now);
			String strDate = formatter.format(date);

			long lNow = Long.parseLong(strNow);
			long lDate = Long.parseLong(strDate);

			if (lDate >= lNow) {
				value = false;
			}
		}

		return value;
	}

	/**
	 * The month is 1-based because it passes through the MM pattern. The formatter is lenient by
	 * default, so out-of-range values roll over: day 32 of month 1 parses as day 1 of month 2.
	 * Returns null if parsing fails.
	 */
	public static Date getDateFromDateValues(int year, int month, int day) {
		Date date = null;

		try {
			String sdate = day + "/" + month + "/" + year;
			SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT);
			date = formatter.parse(sdate);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return date;
	}

	/**
	 * Only hour and minute carry meaning. The day part is whatever base day the formatter assigns
	 * to a time-only pattern.
	 */
	public static Date getTimeFromDateValues(int hour, int minute) {
		Date date = null;

		try {
			String sdate = hour + ":" + minute;
			SimpleDateFormat formatter = new SimpleDateFormat("HH:mm", Locale.ROOT);
			date = formatter.parse(sdate);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return date;
	}

	/**
	 * Takes day, month and year from date and hour and minute from time by formatting each and
	 * re-parsing the joined string, so seconds and milliseconds become zero. A null argument is
	 * replaced by the current moment. Returns null if parsing fails.
	 */
	public static Date sumDateAndTime(Date date, Date time) {
		Date value = null;

		if (time == null) {
			time = new Date();
		}

		if (date == null) {
			date = new Date();
		}

		try {
			SimpleDateFormat formatterDate = new SimpleDateFormat( "dd/MM/yyyy", Locale.getDefault() );
			String strDate = formatterDate.format(date);

			SimpleDateFormat formatterTime = new SimpleDateFormat( "HH:mm", Locale.getDefault() );
			String strTime = formatterTime.format(time);

			SimpleDateFormat formatterDateTime = new SimpleDateFormat( "dd/MM/yyyy HH:mm", Locale.getDefault() );
			value = formatterDateTime.parse(strDate + " " + strTime);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return value;
	}


	public static Date addDays(Date date, int days) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.add(Calendar.DATE, days);

		return cal.getTime();
	}


	/**
	 * Fractional hours become minutes, truncated toward zero: 1.5 gives 90 minutes and 0.01 gives
	 * 0.6, which truncates to 0.
	 */
	public static Date addHours(Date date, float hours) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.add(Calendar.MINUTE, (int) (hours * 60));

		return cal.getTime();
	}

	/**
	 * The Integer is unboxed, so a null minutes value throws NullPointerException.
	 */
	public static Date addMinutes(Date date, Integer minutes) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.add(Calendar.MINUTE, minutes);

		return cal.getTime();
	}

	/**
	 * A null date yields today's dd MMM text. Otherwise the ddMMyyyy strings are compared, which
	 * ignores time of day. The current day maps to monitor_pc_schedule_today, the next day to
	 * monitor_pc_schedule_morning, and any other day to dd MMM.
	 */
	public static String getSingleDateValue(Date date, Context context) {
		SimpleDateFormat sdfBase = new SimpleDateFormat("dd MMM", Locale.getDefault());

		if (date == null) {
			return sdfBase.format(new Date());
		}

		SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy", Locale.getDefault());

		String now = sdf.format(new Date());
		String tomorrow = sdf.format(addDays(new Date(), 1));

		String v = sdf.format(date);

		if (v.equalsIgnoreCase(now)) {
			return context.getString(R.string.monitor_pc_schedule_today);
		} else if (v.equalsIgnoreCase(tomorrow)) {
			return context.getString(R.string.monitor_pc_schedule_morning);
		} else {
			return sdfBase.format(date);
		}
	}


	private static class DateModel {
		enum DateType {
			REMAINING,
			ELAPSED
		}

		/**
		 * All units are in seconds, and month and year have fixed approximate lengths. For
		 * example, 365 days (31536000 s) is under YEAR, so it breaks into 11 months, 29 days and
		 * 12 hours, and getSingleValue shows 11 months.
		 */
		private static final int SECOND = 1;                            // 1
		private static final int MINUTE = 60 * SECOND;                  // 60
		private static final int HOUR   = 60 * MINUTE;                  // 3600
		private static final int DAY    = 24 * HOUR;                    // 86400
		private static final int MONTH  = (int) (DAY * 30.5);           // 2635200 - 30.5d
		private static final int YEAR   = DAY * 366;                    // 31622400 - 366d

		protected DateType mDateType;
        protected Context mContext;
		protected Date mDate;

		/**
		 * -1 marks a unit the breakdown never reached. A reached unit is reset to 0 and then
		 * incremented in the same step, so it ends at 1 or more.
		 */
		private int years = -1;
		private int months = -1;
		private int days = -1;
		private int hours = -1;
		private int minutes = -1;
		private int seconds = -1;


        /**
         * Counters are computed only when every argument is non-null and the date is not epoch
         * zero. Otherwise mDate stays null and getSingleValue returns an empty string.
         */
        public DateModel(Context context, Date date, DateType dateType) {
            if (date != null && date.getTime() != 0 && context != null && dateType != null) {
                mDateType = dateType;
                mContext = context;
                mDate = date;

                if (dateType == DateType.ELAPSED) {
                    calculateTimeElapsed();
                } else if (dateType == DateType.REMAINING) {
                    calculateTimeRemaining();
                }
            }
        }

        public Date getDate() {
			return mDate;
		}

		public int getDays() {
			return days;
		}

		public int getHours() {
			return hours;
		}

		public int getMinutes() {
			return minutes;
		}

		public int getMonths() {
			return months;
		}

		public int getSeconds() {
			return seconds;
		}

		public int getYears() {
			return years;
		}

		/**
		 * Returns only the largest unit present, using the singular resource when the count is 1.
		 * Counts of 5 seconds or fewer, or no unit at all, give the just_now text with a leading
		 * space.
		 */
		public String getSingleValue() {
			if (mDate == null || mContext == null) return "";

			if (years != -1 && years != 0) {
				if (years == 1) {
					return years + " " + mContext.getString(R.string.datesince_year);
				} else {
					return years + " " + mContext.getString(R.string.datesince_years);
				}
			}

			if (months != -1 && months != 0) {
				if (months == 1) {
					return months + " " + mContext.getString(R.string.datesince_month);
				} else {
					return months + " " + mContext.getString(R.string.datesince_months);
				}
			}

			if (days != -1 && days != 0) {
				if (days == 1) {
					return days + " " + mContext.getString(R.string.datesince_day);
				} else {
					return days + " " + mContext.getString(R.string.datesince_days);
				}
			}

			if (hours != -1 && hours != 0) {
				if (hours == 1) {
					return hours + " " + mContext.getString(R.string.datesince_hour);
				} else {
					return hours + " " + mContext.getString(R.string.datesince_hours);
				}
			}

			if (minutes != -1 && minutes != 0) {
				if (minutes == 1) {
					return minutes + " " + mContext.getString(R.string.datesince_minute);
				} else {
					return minutes + " " + mContext.getString(R.string.datesince_minutes);
				}
			}

			if (seconds != -1 && seconds != 0) {
				if (seconds > 5) {
					return seconds + " " + mContext.getString(R.string.datesince_seconds);
				} else {
					return " " + mContext.getString(R.string.datesince_just_now);
				}
			}

			return " " + mContext.getString(R.string.datesince_just_now);
		}

		/**
		 * Greedy loop that subtracts one largest-fitting unit per pass. Example: 3725 s gives 1
		 * hour (3600), then 2 minutes (120), then 5 seconds. The body runs at least once. A zero
		 * or negative interval, as with a future date, leaves every counter at -1.
		 */
		private void calculateTimeElapsed() {
			Date now = new Date();
			// Both times are cut to whole seconds before subtracting, which drops sub-second
			// differences.
			long timeCurrent = now.getTime() / 1000;
			long timePost = mDate.getTime() / 1000;

			// compute the interval since the time post
			long interval = timeCurrent - timePost;

			do {
				if (interval >= YEAR) {
					if (years == -1) {
						years = 0;
					}
					interval -= YEAR;
					years++;
				} else if (interval >= MONTH) {
					if (months == -1) {
						months = 0;
					}
					interval -= MONTH;
					months++;
				} else if (interval >= DAY) {
					if (days == -1) {
						days = 0;
					}
					interval -= DAY;
					days++;
				} else if (interval >= HOUR) {
					if (hours == -1) {
						hours = 0;
					}
					interval -= HOUR;
					hours++;
				} else if (interval >= MINUTE) {
					if (minutes == -1) {
						minutes = 0;
					}
					interval -= MINUTE;
					minutes++;
				} else if (interval >= SECOND) {
					if (seconds == -1) {
						seconds = 0;
					}
					interval -= SECOND;
					seconds++;
				}
			} while (interval >= 1);
		}

		/**
		 * Same greedy breakdown with the interval reversed. A date already in the past leaves all
		 * counters at -1, so getSingleValue shows just_now.
		 */
		private void calculateTimeRemaining() {
			Date now = new Date();
			long timeCurrent = now.getTime() / 1000;
			long timePost = mDate.getTime() / 1000;

			// compute the interval until the date
			long interval = timePost - timeCurrent;

			do {
				if (interval >= YEAR) {
					if (years == -1) {
						years = 0;
					}
					interval -= YEAR;
					years++;
				} else if (interval >= MONTH) {
					if (months == -1) {
						months = 0;
					}
					interval -= MONTH;
					months++;
				} else if (interval >= DAY) {
					if (days == -1) {
						days = 0;
					}
					interval -= DAY;
					days++;
				} else if (interval >= HOUR) {
					if (hours == -1) {
						hours = 0;
					}
					interval -= HOUR;
					hours++;
				} else if (interval >= MINUTE) {
					if (minutes == -1) {
						minutes = 0;
					}
					interval -= MINUTE;
					minutes++;
				} else if (interval >= SECOND) {
					if (seconds == -1) {
						seconds = 0;
					}
					interval -= SECOND;
					seconds++;
				}
			} while (interval >= 1);
		}
	}


	/**
	 * Measures time from now until the date.
	 */
	@SuppressWarnings("unused")
	public static class Remaining extends DateModel {
        public Remaining(Context context, Date date) {
            super(context, date, DateType.REMAINING);
        }
    }

	/**
	 * Measures time from the date until now.
	 */
	@SuppressWarnings("unused")
	public static class Elapsed extends DateModel {
        public Elapsed(Context context, Date date) {
            super(context, date, DateType.ELAPSED);
        }
    }

}
