/*
 * Builds a log text by replacing each {} in a pattern with the next argument, and picks a trailing
 * Throwable argument out as the cause. format walks the pattern once, copying text and rendering
 * arguments through appendValue, which handles nulls, failing toString calls, primitive arrays and
 * nested object arrays. A backslash before {} keeps the braces literal. A doubled backslash keeps
 * one backslash and still fills the placeholder.
 */
package com.veltezo.selfdriving.log;

import java.util.HashMap;
import java.util.Map;

public final class MessageFormatter {

	/**
	 * Example: "failed: {}" with arguments (url, e) fills the placeholder with url. On the next
	 * turn no {} is left, so the rest of the pattern is appended and e is returned as the cause.
	 */
	public static LogMessage format(String messagePattern, Object... arguments) {
		Throwable throwable = null;
		if(arguments != null && arguments.length != 0) {
			Object lastEntry = arguments[arguments.length - 1];
			if(lastEntry instanceof Throwable) {
				throwable = (Throwable) lastEntry;
			}
		}

		if(messagePattern == null) {
			return new LogMessage(null, throwable);
		}

		if(arguments == null) {
			return new LogMessage(messagePattern);
		}

		int i = 0;
		int j = 0;
		StringBuffer sbuf = new StringBuffer(messagePattern.length() + 50);

		int L = 0;
		for(; L < arguments.length; L++) {
			j = messagePattern.indexOf("{}", i);
			// No placeholder remains for the current argument. With i still 0 the pattern is
			// returned unchanged; otherwise the copied text plus the rest of the pattern is
			// returned. Either way the leftover arguments are not rendered and a trailing
			// Throwable is kept as the cause.
			if(j == -1) {
				if(i == 0) {
					return new LogMessage(messagePattern, throwable);
				} else {
					sbuf.append(messagePattern.substring(i, messagePattern.length()));
					return new LogMessage(sbuf.toString(), throwable);
				}
			} else {
				if(isEscapedDelimeter(messagePattern, j)) {
					// For the text a\{}b, the output so far becomes a{ and i moves past the
					// opening brace, so the closing brace is copied later, giving a{}b. L is
					// decremented so the same argument waits for the next placeholder.
					if(!isDoubleEscaped(messagePattern, j)) {
						L--; // 转义的{}按字面输出
						sbuf.append(messagePattern.substring(i, j - 1));
						sbuf.append('{');
						i = j + 1;
					} else {
						sbuf.append(messagePattern.substring(i, j - 1));
						appendValue(sbuf, arguments[L], new HashMap());
						i = j + 2;
					}
				} else {
					sbuf.append(messagePattern.substring(i, j));
					appendValue(sbuf, arguments[L], new HashMap());
					i = j + 2;
				}
			}
		}

		sbuf.append(messagePattern.substring(i, messagePattern.length()));

		// Reached only when every argument filled a placeholder, so L equals arguments.length and
		// the cause is null; a trailing Throwable was then rendered through toString in the text.
		return L < arguments.length - 1 ? new LogMessage(sbuf.toString(), throwable)
				: new LogMessage(sbuf.toString(), null);
	}

	private static boolean isEscapedDelimeter(String messagePattern, int delimeterStartIndex) {
		return delimeterStartIndex != 0 && messagePattern.charAt(delimeterStartIndex - 1) == '\\';
	}

	private static boolean isDoubleEscaped(String messagePattern, int delimeterStartIndex) {
		return delimeterStartIndex >= 2 && messagePattern.charAt(delimeterStartIndex - 2) == '\\';
	}

	private static void appendValue(StringBuffer sbuf, Object o, Map seenMap) {
		if(o == null) {
			sbuf.append("null");
			return;
		}

		if(!o.getClass().isArray()) {
			try {
				sbuf.append(o.toString());
			} catch(Throwable t) {
				System.err.println("SLF4J: Failed toString() invocation on an object of type ["
						+ o.getClass().getName() + "]");
				t.printStackTrace();
				sbuf.append("[FAILED toString()]");
			}
		} else if(o instanceof boolean[]) {
			appendBooleans(sbuf, (boolean[]) o);
		} else if(o instanceof byte[]) {
			appendBytes(sbuf, (byte[]) o);
		} else if(o instanceof char[]) {
			appendChars(sbuf, (char[]) o);
		} else if(o instanceof short[]) {
			appendShorts(sbuf, (short[]) o);
		} else if(o instanceof int[]) {
			appendInts(sbuf, (int[]) o);
		} else if(o instanceof long[]) {
			appendLongs(sbuf, (long[]) o);
		} else if(o instanceof float[]) {
			appendFloats(sbuf, (float[]) o);
		} else if(o instanceof double[]) {
			appendDoubles(sbuf, (double[]) o);
		} else {
			appendObjects(sbuf, (Object[]) o, seenMap);
		}
	}

	private static void appendBytes(StringBuffer sbuf, byte[] a) {
		sbuf.append('[');
		int len = a.length;
		for(int i = 0; i < len; i++) {
			sbuf.append(a[i]);
			if(i != len - 1) {
				sbuf.append(", ");
			}
		}

		sbuf.append(']');
	}

	private static void appendChars(StringBuffer sbuf, char[] a) {
		sbuf.append('[');

		int len = a.length;
		for(int i = 0; i < len; i++) {
			sbuf.append(a[i]);
			if(i != len - 1) {
				sbuf.append(", ");
			}
		}

		sbuf.append(']');
	}

	private static void appendDoubles(StringBuffer sbuf, double[] a) {
		sbuf.append('[');
		int len = a.length;
		for(int i = 0; i < len; i++) {
			sbuf.append(a[i]);
			if(i != len - 1) {
				sbuf.append(", ");
			}
		}

		sbuf.append(']');
	}

	private static void appendFloats(StringBuffer sbuf, float[] a) {
		sbuf.append('[');
		int len = a.length;
		for(int i = 0; i < len; i++) {
			sbuf.append(a[i]);
			if(i != len - 1) {
				sbuf.append(", ");
			}
		}

		sbuf.append(']');
	}

	private static void appendInts(StringBuffer sbuf, int[] a) {
		sbuf.append('[');
		int len = a.length;
		for(int i = 0; i < len; i++) {
			sbuf.append(a[i]);
			if(i != len - 1) {
				sbuf.append(", ");
			}
		}
		sbuf.append(']');
	}

	private static void appendLongs(StringBuffer sbuf, long[] a) {
		sbuf.append('[');
		int len = a.length;
		for(int i = 0; i < len; i++) {
			sbuf.append(a[i]);
			if(i != len - 1) {
				sbuf.append(", ");
			}
		}

		sbuf.append(']');
	}

	/**
	 * seenMap holds the object arrays on the current nesting path, matched by identity, so an
	 * array that contains itself prints as [...] instead of recursing forever. For Object[] a =
	 * {1, a} the output is [1, [...]]. Each array is removed again after its turn, so one array
	 * appearing twice side by side prints in full both times.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private static void appendObjects(StringBuffer sbuf, Object[] a, Map seenMap) {
		sbuf.append('[');
		if(!seenMap.containsKey(a)) {
			seenMap.put(a, null);
			int len = a.length;
			for(int i = 0; i < len; i++) {
				appendValue(sbuf, a[i], seenMap);
				if(i != len - 1) {
					sbuf.append(", ");
				}
			}

			seenMap.remove(a);
		} else {
			sbuf.append("...");
		}

		sbuf.append(']');
	}

	private static void appendShorts(StringBuffer sbuf, short[] a) {
		sbuf.append('[');

		int len = a.length;
		for(int i = 0; i < len; i++) {
			sbuf.append(a[i]);
			if(i != len - 1) {
				sbuf.append(", ");
			}
		}

		sbuf.append(']');
	}

	private static void appendBooleans(StringBuffer sbuf, boolean[] a) {
		sbuf.append('[');
		int len = a.length;
		for(int i = 0; i < len; i++) {
			sbuf.append(a[i]);
			if(i != len - 1) {
				sbuf.append(", ");
			}
		}

		sbuf.append(']');
	}

}
