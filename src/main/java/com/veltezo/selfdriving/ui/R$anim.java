/*
 * Maps each animation resource name to a fixed integer handle that other code passes to the
 * platform to load that animation. Every value shares the upper half 0x7f04. The lower half counts
 * up from zero in declaration order, so the 44 constants take exactly 0x0000 through 0x002b with
 * no gaps or repeats. The class holds no state and has no methods, so no call order applies.
 */
package com.veltezo.selfdriving.ui;

/**
 * Every field is a static final int with a constant initializer, so Java copies the number into
 * each class that reads it when that class is compiled. A changed value here therefore does not
 * reach callers that were already compiled; they keep the old number until they are rebuilt.
 */
public final class R$anim {
		public static final int activity_appear_bottom_open = 0x7f040000;
		public static final int activity_appear_do_nothing = 0x7f040001;
		public static final int activity_appear_top_close = 0x7f040002;
		public static final int activity_translate_bottom_in = 0x7f040003;
		public static final int activity_translate_bottom_out = 0x7f040004;
		public static final int activity_translate_right_close_in = 0x7f040005;
		public static final int activity_translate_right_close_out = 0x7f040006;
		public static final int activity_translate_right_in = 0x7f040007;
		public static final int activity_translate_right_out = 0x7f040008;
		public static final int cycle_interpolator = 0x7f040009;
		public static final int destination_alpha_to_hide = 0x7f04000a;
		public static final int destination_alpha_to_show = 0x7f04000b;
		public static final int detail_bottom_panel_enter = 0x7f04000c;
		public static final int detail_bottom_panel_exit = 0x7f04000d;
		public static final int detail_top_panel_enter = 0x7f04000e;
		public static final int detail_top_panel_exit = 0x7f04000f;
		public static final int guide_car_slide_in_from_left = 0x7f040010;
		public static final int guide_first_page_slide_in_from_top = 0x7f040011;
		public static final int guide_first_page_translate_after = 0x7f040012;
		public static final int guide_first_page_translate_front = 0x7f040013;
		public static final int guide_fourth_page_alpha_open = 0x7f040014;
		public static final int guide_fourth_page_slide_in_from_top = 0x7f040015;
		public static final int guide_second_page_alpha_person = 0x7f040016;
		public static final int guide_second_page_building = 0x7f040017;
		public static final int guide_second_page_slide_in_from_top = 0x7f040018;
		public static final int guide_third_page_alpha_couple = 0x7f040019;
		public static final int guide_third_page_slide_in_from_top = 0x7f04001a;
		public static final int guide_wheel_rotate = 0x7f04001b;
		public static final int hotel_loading_rotate = 0x7f04001c;
		public static final int listitem_cancel_edit = 0x7f04001d;
		public static final int listitem_start_edit = 0x7f04001e;
		public static final int loading_rotate = 0x7f04001f;
		public static final int remarkloading = 0x7f040020;
		public static final int shake = 0x7f040021;
		public static final int slide_in_from_bottom = 0x7f040022;
		public static final int slide_in_from_top = 0x7f040023;
		public static final int slide_in_from_top_with_duaration = 0x7f040024;
		public static final int slide_out_to_bottom = 0x7f040025;
		public static final int slide_out_to_top = 0x7f040026;
		public static final int slide_out_to_top_with_duaration = 0x7f040027;
		public static final int textview_rotate = 0x7f040028;
		public static final int zoom_in_one_yuan = 0x7f040029;
		public static final int zoom_out_brand = 0x7f04002a;
		/**
		 * Position check: 43 constants come before this one, so its lower half is 43, which is hex
		 * 0x2b, the highest index in this class.
		 */
		public static final int zoom_out_tree = 0x7f04002b;
	}
