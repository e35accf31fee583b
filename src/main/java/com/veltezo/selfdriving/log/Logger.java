/*
 * Wraps android.util.Log in static methods whose output starts disabled and is switched on or off
 * for every level at once by setEnabled. Each level has a plain overload that passes the text
 * through unchanged. Each also has a varargs overload that fills {} placeholders through
 * MessageFormatter.
 */
package com.veltezo.selfdriving.log;

import android.util.Log;

public final class Logger {

	private static boolean enabled = false;

	/**
	 * When the formatter picks up a trailing Throwable as the cause, its stack trace is appended
	 * after a newline. For example, warn(tag, "error", e) logs the text followed by the trace of
	 * e.
	 */
	private static String formatMessage(String s, Object... args) {
		LogMessage message = MessageFormatter.format(s, args);
		String formattedMessage = message.getMessage();
		Throwable tr = message.getCause();

		if(tr != null) {
			formattedMessage += "\n" + Log.getStackTraceString(tr);
		}

		return formattedMessage;
	}

	public static void verbose(String tag, String msg) {
		if(enabled) {
			Log.v(tag, msg);
		}
	}

	public static void verbose(String tag, String msg, Object... args) {
		if(enabled) {
			Log.v(tag, formatMessage(msg, args));
		}
	}

	public static void setEnabled(boolean enabled) {
		Logger.enabled = enabled;
	}

	public static void debug(String tag, String msg) {
		if(enabled) {
			Log.d(tag, msg);
		}
	}

	public static void debug(String tag, String msg, Object... args) {
		if(enabled) {
			Log.d(tag, formatMessage(msg, args));
		}
	}

	public static void info(String tag, String msg) {
		if(enabled) {
			Log.i(tag, msg);
		}
	}

	public static void info(String tag, String msg, Object... args) {
		if(enabled) {
			Log.i(tag, formatMessage(msg, args));
		}
	}

	public static void warn(String tag, String msg) {
		if(enabled) {
			Log.w(tag, msg);
		}
	}
	
	public static void warn(String tag, String msg, Object... args) {
		if(enabled) {
			Log.w(tag, formatMessage(msg, args));
		}
	}
	
	public static void error(String tag, String msg) {
		if(enabled) {
			Log.e(tag, msg);
		}
	}
	
	public static void error(String tag, String msg, Object... args) {
		if(enabled) {
			Log.e(tag, formatMessage(msg, args));
		}
	}

}
