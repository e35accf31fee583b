/*
 * Maps boolean resource names to integer handles. Each handle names a flag whose true or false
 * value is read from resources at run time, so the number says nothing about the setting. The
 * handles run from 0x7f080000 to 0x7f080007 in declaration order.
 */
package com.veltezo.selfdriving.ui;

public final class R$bool {
		public static final int debuggable = 0x7f080000;
		public static final int default_circle_indicator_centered = 0x7f080001;
		public static final int default_circle_indicator_snap = 0x7f080002;
		public static final int default_line_indicator_centered = 0x7f080003;
		public static final int default_title_indicator_selected_bold = 0x7f080004;
		public static final int default_underline_indicator_fades = 0x7f080005;
		public static final int ga_reportUncaughtExceptions = 0x7f080006;
		public static final int use_https = 0x7f080007;
	}
