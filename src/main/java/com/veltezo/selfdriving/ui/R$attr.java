/*
 * Maps attribute names, which layouts and styles can set on views, to integer handles. All 88
 * constants use the upper half 0x7f01, and together they fill 0x0000 through 0x0057 exactly once
 * each. Unlike the sibling handle classes, the declaration order here is alphabetical while the
 * numbers follow a different order. Names that share a prefix sit in unbroken numeric blocks
 * rather than in list order.
 */
package com.veltezo.selfdriving.ui;

public final class R$attr {
		/**
		 * background_switch is 0x38, background_act is 0x39 and background_inact is 0x3a. The
		 * three are adjacent in number but not in this list.
		 */
		public static final int background_act = 0x7f010039;
		public static final int background_inact = 0x7f01003a;
		public static final int background_switch = 0x7f010038;
		public static final int behindOffset = 0x7f01002d;
		public static final int behindScrollScale = 0x7f01002f;
		public static final int behindWidth = 0x7f01002e;
		public static final int border_color = 0x7f010027;
		public static final int border_width = 0x7f010026;
		/**
		 * centered has the lowest index, 0x00, although it is not first by name. Read a constant's
		 * number from its declaration; its place in this list does not give it.
		 */
		public static final int centered = 0x7f010000;
		public static final int clipPadding = 0x7f01003d;
		public static final int content_background = 0x7f01000e;
		public static final int corner_radius = 0x7f010025;
		public static final int dayBackground = 0x7f010005;
		public static final int dayTextColor = 0x7f010006;
		public static final int dividerColor = 0x7f010004;
		public static final int dividerWidth = 0x7f01000f;
		public static final int fadeDegree = 0x7f010035;
		public static final int fadeDelay = 0x7f010049;
		public static final int fadeEnabled = 0x7f010034;
		public static final int fadeLength = 0x7f01004a;
		public static final int fades = 0x7f010048;
		public static final int fillColor = 0x7f010009;
		public static final int footerColor = 0x7f01003e;
		public static final int footerIndicatorHeight = 0x7f010041;
		public static final int footerIndicatorStyle = 0x7f010040;
		public static final int footerIndicatorUnderlinePadding = 0x7f010042;
		public static final int footerLineHeight = 0x7f01003f;
		public static final int footerPadding = 0x7f010043;
		public static final int gapWidth = 0x7f010011;
		public static final int headerTextColor = 0x7f010008;
		public static final int linePosition = 0x7f010044;
		public static final int lineWidth = 0x7f010010;
		public static final int mode = 0x7f01002a;
		public static final int mutate_background = 0x7f010028;
		public static final int oval = 0x7f010029;
		public static final int pageColor = 0x7f01000a;
		/**
		 * Every name beginning with ptr falls in one unbroken run of 19 values, 0x12 through 0x24.
		 * For example, ptrRefreshableViewBackground opens the run at 0x12, and
		 * ptrAdapterViewBackground, listed first here, is 0x22.
		 */
		public static final int ptrAdapterViewBackground = 0x7f010022;
		public static final int ptrAnimationStyle = 0x7f01001e;
		public static final int ptrDrawable = 0x7f010018;
		public static final int ptrDrawableBottom = 0x7f010024;
		public static final int ptrDrawableEnd = 0x7f01001a;
		public static final int ptrDrawableStart = 0x7f010019;
		public static final int ptrDrawableTop = 0x7f010023;
		public static final int ptrHeaderBackground = 0x7f010013;
		public static final int ptrHeaderSubTextColor = 0x7f010015;
		public static final int ptrHeaderTextAppearance = 0x7f01001c;
		public static final int ptrHeaderTextColor = 0x7f010014;
		public static final int ptrListViewExtrasEnabled = 0x7f010020;
		public static final int ptrMode = 0x7f010016;
		public static final int ptrOverScroll = 0x7f01001b;
		public static final int ptrRefreshableViewBackground = 0x7f010012;
		public static final int ptrRotateDrawableWhilePulling = 0x7f010021;
		public static final int ptrScrollingWhileRefreshingEnabled = 0x7f01001f;
		public static final int ptrShowIndicator = 0x7f010017;
		public static final int ptrSubHeaderTextAppearance = 0x7f01001d;
		public static final int radius = 0x7f01000b;
		public static final int selectedBold = 0x7f010045;
		public static final int selectedColor = 0x7f010001;
		public static final int selectorDrawable = 0x7f010037;
		public static final int selectorEnabled = 0x7f010036;
		public static final int shadowDrawable = 0x7f010032;
		public static final int shadowWidth = 0x7f010033;
		public static final int snap = 0x7f01000c;
		/**
		 * The seven state_ names occupy the top of the range, 0x51 to 0x57. Within that block,
		 * range_first, range_middle and range_last are 0x54, 0x55 and 0x56 in that order, even
		 * though range_middle sorts last by name here.
		 */
		public static final int state_current_month = 0x7f010052;
		public static final int state_highlighted = 0x7f010057;
		public static final int state_range_first = 0x7f010054;
		public static final int state_range_last = 0x7f010056;
		public static final int state_range_middle = 0x7f010055;
		public static final int state_selectable = 0x7f010051;
		public static final int state_today = 0x7f010053;
		public static final int strokeColor = 0x7f01000d;
		public static final int strokeWidth = 0x7f010002;
		public static final int text_off = 0x7f01003c;
		public static final int text_on = 0x7f01003b;
		public static final int titlePadding = 0x7f010046;
		public static final int titleTextColor = 0x7f010007;
		public static final int topPadding = 0x7f010047;
		public static final int touchModeAbove = 0x7f010030;
		public static final int touchModeBehind = 0x7f010031;
		public static final int unselectedColor = 0x7f010003;
		public static final int viewAbove = 0x7f01002b;
		public static final int viewBehind = 0x7f01002c;
		/**
		 * The six vpi…Style names hold 0x4b to 0x50. vpiTabPageIndicatorStyle (0x4f) comes after
		 * vpiTitlePageIndicatorStyle (0x4e) in number, though it sorts before it in this list.
		 */
		public static final int vpiCirclePageIndicatorStyle = 0x7f01004b;
		public static final int vpiIconPageIndicatorStyle = 0x7f01004c;
		public static final int vpiLinePageIndicatorStyle = 0x7f01004d;
		public static final int vpiTabPageIndicatorStyle = 0x7f01004f;
		public static final int vpiTitlePageIndicatorStyle = 0x7f01004e;
		public static final int vpiUnderlinePageIndicatorStyle = 0x7f010050;
	}
