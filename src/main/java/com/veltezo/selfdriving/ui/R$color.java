/*
 * Maps color resource names to integer handles for code and layouts. Each int is a lookup key, not
 * a color value, so it must be resolved through the resources before any API that takes a color
 * gets it. The 291 constants share the upper half 0x7f09. Each lower half equals the constant's
 * position in the list, from 0x000 to 0x122, with nothing skipped or repeated. Names follow
 * character-code order for most of the list, and a short group at the end breaks that order.
 */
package com.veltezo.selfdriving.ui;

/**
 * The fields are constant variables, so Java places their numbers directly into any class compiled
 * against them and allows them as switch case labels. No two of them can clash in such a switch,
 * because they all share the upper half 0x7f09 and no lower half repeats.
 */
public final class R$color {
		/**
		 * Names that start with a capital letter come first, because ordering is by character code
		 * and capitals sort below lower-case letters. For example, Calendar_DayBgColor is index 0,
		 * while calendar_active_month_bg, which differs only in that letter's case, lands at 0x22.
		 */
		public static final int Calendar_DayBgColor = 0x7f090000;
		public static final int Calendar_WeekBgColor = 0x7f090001;
		public static final int Calendar_WeekFontColor = 0x7f090002;
		public static final int TextColorBlack = 0x7f090003;
		public static final int TextColorGray = 0x7f090004;
		public static final int TextColorWhite = 0x7f090005;
		public static final int ToastBgColor = 0x7f090006;
		/**
		 * Position check: seven constants come before alpha_100, and its lower half is 0x007.
		 */
		public static final int alpha_100 = 0x7f090007;
		public static final int alpha_black_10 = 0x7f090008;
		public static final int alpha_black_20 = 0x7f090009;
		public static final int alpha_black_40 = 0x7f09000a;
		public static final int alpha_black_50 = 0x7f09000b;
		public static final int alpha_black_75 = 0x7f09000c;
		public static final int alpha_black_80 = 0x7f09000d;
		public static final int alpha_pink_75 = 0x7f09000e;
		public static final int alpha_white_25 = 0x7f09000f;
		public static final int alpha_white_75 = 0x7f090010;
		public static final int alpha_white_90 = 0x7f090011;
		/**
		 * bgColor (0x12) falls between alpha_white_90 (0x11) and bg_header_search (0x13). Its
		 * capital C sorts below the underscore in bg_, so it comes ahead of every bg_ name.
		 */
		public static final int bgColor = 0x7f090012;
		public static final int bg_header_search = 0x7f090013;
		public static final int bg_pink = 0x7f090014;
		public static final int bg_slide_destination_item = 0x7f090015;
		/**
		 * The bare name black sorts before its numbered variants and takes 0x16; black_1 through
		 * black_5 follow as 0x17 to 0x1b.
		 */
		public static final int black = 0x7f090016;
		public static final int black_1 = 0x7f090017;
		public static final int black_2 = 0x7f090018;
		public static final int black_3 = 0x7f090019;
		public static final int black_4 = 0x7f09001a;
		public static final int black_5 = 0x7f09001b;
		public static final int blue = 0x7f09001c;
		public static final int blue_2 = 0x7f09001d;
		public static final int blue_3 = 0x7f09001e;
		public static final int blue_white = 0x7f09001f;
		public static final int bonus_bg_color = 0x7f090020;
		public static final int btnColor = 0x7f090021;
		public static final int calendar_active_month_bg = 0x7f090022;
		public static final int calendar_bg = 0x7f090023;
		public static final int calendar_divider = 0x7f090024;
		public static final int calendar_header_color = 0x7f090025;
		public static final int calendar_highlighted_day_bg = 0x7f090026;
		public static final int calendar_inactive_month_bg = 0x7f090027;
		public static final int calendar_selected_day_bg = 0x7f090028;
		public static final int calendar_selected_range_bg = 0x7f090029;
		public static final int calendar_special_color = 0x7f09002a;
		public static final int calendar_text_active = 0x7f09002b;
		public static final int calendar_text_inactive = 0x7f09002c;
		public static final int calendar_text_pressed = 0x7f09002d;
		public static final int calendar_text_selected = 0x7f09002e;
		public static final int calendar_text_unselectable = 0x7f09002f;
		public static final int calendar_title_color = 0x7f090030;
		public static final int common_bg_color = 0x7f090031;
		public static final int common_button_color_noraml = 0x7f090032;
		public static final int common_button_color_pressed = 0x7f090033;
		public static final int common_divider_color = 0x7f090034;
		public static final int dark_black = 0x7f090035;
		public static final int dark_gray = 0x7f090036;
		public static final int dark_orange = 0x7f090037;
		public static final int dark_white = 0x7f090038;
		public static final int dash_line_color = 0x7f090039;
		public static final int default_background = 0x7f09003a;
		public static final int default_circle_indicator_fill_color = 0x7f09003b;
		public static final int default_circle_indicator_page_color = 0x7f09003c;
		public static final int default_circle_indicator_stroke_color = 0x7f09003d;
		public static final int default_line_indicator_selected_color = 0x7f09003e;
		public static final int default_line_indicator_unselected_color = 0x7f09003f;
		public static final int default_title_indicator_footer_color = 0x7f090040;
		public static final int default_title_indicator_selected_color = 0x7f090041;
		public static final int default_title_indicator_text_color = 0x7f090042;
		public static final int default_underline_indicator_selected_color = 0x7f090043;
		public static final int departure_title_second = 0x7f090044;
		public static final int destination_background_active = 0x7f090045;
		public static final int destination_background_item = 0x7f090046;
		public static final int destination_background_second = 0x7f090047;
		public static final int destination_background_top = 0x7f090048;
		public static final int destination_divider = 0x7f090049;
		public static final int destination_text = 0x7f09004a;
		public static final int destination_text_selected = 0x7f09004b;
		public static final int destination_text_top = 0x7f09004c;
		public static final int dialog_tiltle_blue = 0x7f09004d;
		public static final int divider = 0x7f09004e;
		public static final int divider_dark = 0x7f09004f;
		public static final int divider_slide_right = 0x7f090050;
		public static final int divider_two = 0x7f090051;
		/**
		 * Mixed case inside a name matters only from the first differing character. The downLoad…
		 * entries (0x52 to 0x56) follow divider_two (0x51) because their second letter, o, sorts
		 * above i.
		 */
		public static final int downLoadBackFocus = 0x7f090052;
		public static final int downLoadBackNomal = 0x7f090053;
		public static final int downLoadBackPressed = 0x7f090054;
		public static final int downLoadTextNomal = 0x7f090055;
		public static final int downLoadTextPressed = 0x7f090056;
		public static final int female_red = 0x7f090057;
		public static final int filter_background = 0x7f090058;
		public static final int filter_divider = 0x7f090059;
		public static final int global_menu_bg = 0x7f09005a;
		public static final int global_menu_divider = 0x7f09005b;
		public static final int golden = 0x7f09005c;
		/**
		 * Digits sort as text, not as numbers. gray is 0x5d, gray_10 through gray_19 come next
		 * from 0x5e, then gray_2 is 0x68, and gray_9 ends the run at 0x71.
		 */
		public static final int gray = 0x7f09005d;
		public static final int gray_10 = 0x7f09005e;
		public static final int gray_11 = 0x7f09005f;
		public static final int gray_12 = 0x7f090060;
		public static final int gray_13 = 0x7f090061;
		public static final int gray_14 = 0x7f090062;
		public static final int gray_15 = 0x7f090063;
		public static final int gray_16 = 0x7f090064;
		public static final int gray_17 = 0x7f090065;
		public static final int gray_18 = 0x7f090066;
		public static final int gray_19 = 0x7f090067;
		public static final int gray_2 = 0x7f090068;
		public static final int gray_20 = 0x7f090069;
		public static final int gray_21 = 0x7f09006a;
		public static final int gray_3 = 0x7f09006b;
		public static final int gray_4 = 0x7f09006c;
		public static final int gray_5 = 0x7f09006d;
		public static final int gray_6 = 0x7f09006e;
		public static final int gray_7 = 0x7f09006f;
		public static final int gray_8 = 0x7f090070;
		public static final int gray_9 = 0x7f090071;
		public static final int gray_home_page = 0x7f090072;
		public static final int gray_white = 0x7f090073;
		public static final int green = 0x7f090074;
		public static final int green_2 = 0x7f090075;
		public static final int green_3 = 0x7f090076;
		public static final int green_4 = 0x7f090077;
		public static final int green_5 = 0x7f090078;
		public static final int green_6 = 0x7f090079;
		public static final int green_7 = 0x7f09007a;
		public static final int green_dark = 0x7f09007b;
		public static final int green_dark_text = 0x7f09007c;
		public static final int green_light = 0x7f09007d;
		public static final int green_light_2 = 0x7f09007e;
		public static final int green_light_3 = 0x7f09007f;
		public static final int green_white = 0x7f090080;
		public static final int grid_divider = 0x7f090081;
		/**
		 * The group_chat_ names (0x82 to 0x86) come before the groupchat_ names (0x87 and 0x88)
		 * because the underscore's character code is below that of the letter c.
		 */
		public static final int group_chat_admin_bg = 0x7f090082;
		public static final int group_chat_channel_divider = 0x7f090083;
		public static final int group_chat_msg_date_divider = 0x7f090084;
		public static final int group_chat_prompt_test = 0x7f090085;
		public static final int group_chat_recoder_prompt_bg = 0x7f090086;
		public static final int groupchat_header_bg = 0x7f090087;
		public static final int groupchat_message_bg = 0x7f090088;
		public static final int half_white = 0x7f090089;
		/**
		 * The header_text_button_normal and _pressed variants (0x91 to 0x94) sit in the main
		 * sorted run. The shorter header_text_button and header_text_button_home appear only in
		 * the trailing group, at 0x11f and 0x120.
		 */
		public static final int header_background = 0x7f09008a;
		public static final int header_divider = 0x7f09008b;
		public static final int header_search_frame = 0x7f09008c;
		public static final int header_search_hint = 0x7f09008d;
		public static final int header_search_text = 0x7f09008e;
		public static final int header_search_title = 0x7f09008f;
		public static final int header_sub_title = 0x7f090090;
		public static final int header_text_button_normal = 0x7f090091;
		public static final int header_text_button_normal_home = 0x7f090092;
		public static final int header_text_button_pressed = 0x7f090093;
		public static final int header_text_button_pressed_home = 0x7f090094;
		public static final int header_title = 0x7f090095;
		public static final int home_black = 0x7f090096;
		public static final int home_blue = 0x7f090097;
		public static final int home_blue_touch = 0x7f090098;
		public static final int home_blue_transparent = 0x7f090099;
		public static final int home_count_down = 0x7f09009a;
		public static final int home_gray = 0x7f09009b;
		public static final int home_header_search_gray = 0x7f09009c;
		public static final int home_header_search_location = 0x7f09009d;
		public static final int home_recommended_gray = 0x7f09009e;
		public static final int home_recommended_gray1 = 0x7f09009f;
		public static final int home_recommended_gray2 = 0x7f0900a0;
		public static final int home_recommended_gray3 = 0x7f0900a1;
		public static final int home_red = 0x7f0900a2;
		public static final int home_title_bg = 0x7f0900a3;
		public static final int home_title_bg_weekend = 0x7f0900a4;
		public static final int home_weekend_gray = 0x7f0900a5;
		public static final int home_yellow = 0x7f0900a6;
		/**
		 * The is… names start at 0xa7, right after home_yellow (0xa6), and stay ahead of
		 * light_black (0xab). Only their first letter decides their place here, and their inner
		 * capitals do not move them.
		 */
		public static final int isHoliday_BgColor = 0x7f0900a7;
		public static final int isPresentMonth_FontColor = 0x7f0900a8;
		public static final int isSelected_FontColor = 0x7f0900a9;
		public static final int isToday_BgColor = 0x7f0900aa;
		public static final int light_black = 0x7f0900ab;
		public static final int light_gray = 0x7f0900ac;
		public static final int light_gray_1 = 0x7f0900ad;
		public static final int light_gray_little = 0x7f0900ae;
		public static final int light_orange = 0x7f0900af;
		public static final int light_red = 0x7f0900b0;
		public static final int light_yellow = 0x7f0900b1;
		public static final int lighter_yellow = 0x7f0900b2;
		/**
		 * mainpage_bottom_pressed_color is 0xb3 in the sorted run, while mainpage_bottom_color is
		 * numbered far later, at 0x121, in the trailing group.
		 */
		public static final int mainpage_bottom_pressed_color = 0x7f0900b3;
		public static final int mainpage_theme_default_background = 0x7f0900b4;
		public static final int male_blue = 0x7f0900b5;
		public static final int notification_app_text_bg = 0x7f0900b6;
		public static final int notification_app_text_gray = 0x7f0900b7;
		public static final int notification_app_text_white = 0x7f0900b8;
		public static final int orange = 0x7f0900b9;
		public static final int orange_1 = 0x7f0900ba;
		public static final int orange_2 = 0x7f0900bb;
		public static final int orange_3 = 0x7f0900bc;
		public static final int orange_4 = 0x7f0900bd;
		public static final int orange_5 = 0x7f0900be;
		public static final int orange_6 = 0x7f0900bf;
		public static final int orange_7 = 0x7f0900c0;
		public static final int orange_8 = 0x7f0900c1;
		public static final int orange_9 = 0x7f0900c2;
		public static final int orange_light = 0x7f0900c3;
		public static final int orange_pressed = 0x7f0900c4;
		public static final int pay_view_black = 0x7f0900c5;
		public static final int pay_view_gray = 0x7f0900c6;
		public static final int pay_view_gray1 = 0x7f0900c7;
		public static final int phonenumber_blue = 0x7f0900c8;
		public static final int popup_title = 0x7f0900c9;
		public static final int product_detail_background = 0x7f0900ca;
		public static final int product_title_main = 0x7f0900cb;
		public static final int product_title_tag = 0x7f0900cc;
		public static final int qrcode_corner = 0x7f0900cd;
		public static final int qrcode_corner_middle = 0x7f0900ce;
		public static final int qrcode_middle_line = 0x7f0900cf;
		public static final int qrcode_shadow = 0x7f0900d0;
		public static final int red = 0x7f0900d1;
		public static final int red_blood = 0x7f0900d2;
		public static final int red_light = 0x7f0900d3;
		public static final int red_light_2 = 0x7f0900d4;
		public static final int red_light_3 = 0x7f0900d5;
		public static final int red_light_4 = 0x7f0900d6;
		public static final int red_light_5 = 0x7f0900d7;
		public static final int red_light_alpha_20 = 0x7f0900d8;
		public static final int red_special = 0x7f0900d9;
		/**
		 * scenic_type_title_0 through _8 are nine consecutive values from 0xda to 0xe2. Suffix n
		 * maps to 0xda + n, so _5 is 0xdf.
		 */
		public static final int scenic_type_title_0 = 0x7f0900da;
		public static final int scenic_type_title_1 = 0x7f0900db;
		public static final int scenic_type_title_2 = 0x7f0900dc;
		public static final int scenic_type_title_3 = 0x7f0900dd;
		public static final int scenic_type_title_4 = 0x7f0900de;
		public static final int scenic_type_title_5 = 0x7f0900df;
		public static final int scenic_type_title_6 = 0x7f0900e0;
		public static final int scenic_type_title_7 = 0x7f0900e1;
		public static final int scenic_type_title_8 = 0x7f0900e2;
		/**
		 * The sec_kill_ suffixes do not follow numeric order, because text order puts 10, 11 and
		 * 12 between 1 and 2. This gives sec_kill_1 = 0xe3, sec_kill_10 = 0xe4, sec_kill_12 = 0xe6
		 * and sec_kill_2 = 0xe7. Unlike the scenic entries, the suffix here cannot be turned into
		 * an offset.
		 */
		public static final int sec_kill_1 = 0x7f0900e3;
		public static final int sec_kill_10 = 0x7f0900e4;
		public static final int sec_kill_11 = 0x7f0900e5;
		public static final int sec_kill_12 = 0x7f0900e6;
		public static final int sec_kill_2 = 0x7f0900e7;
		public static final int sec_kill_3 = 0x7f0900e8;
		public static final int sec_kill_4 = 0x7f0900e9;
		public static final int sec_kill_5 = 0x7f0900ea;
		public static final int sec_kill_6 = 0x7f0900eb;
		public static final int sec_kill_7 = 0x7f0900ec;
		public static final int sec_kill_8 = 0x7f0900ed;
		public static final int sec_kill_9 = 0x7f0900ee;
		public static final int secondbtntextColor = 0x7f0900ef;
		public static final int slide_bottom_color = 0x7f0900f0;
		public static final int slide_divider = 0x7f0900f1;
		public static final int slide_left_background = 0x7f0900f2;
		public static final int slide_top_category_background = 0x7f0900f3;
		public static final int special_gray = 0x7f0900f4;
		public static final int start_area_color = 0x7f0900f5;
		public static final int stone_yellow = 0x7f0900f6;
		public static final int stone_yellow_pressed = 0x7f0900f7;
		public static final int subscribe_city_text = 0x7f0900f8;
		public static final int subscribe_hint_background = 0x7f0900f9;
		public static final int subscribe_notice_area = 0x7f0900fa;
		public static final int subscribe_notice_city = 0x7f0900fb;
		public static final int subscribe_notice_function_background = 0x7f0900fc;
		public static final int subscribe_notice_function_text = 0x7f0900fd;
		public static final int subscribe_notice_text = 0x7f0900fe;
		public static final int subscribe_subscribe = 0x7f0900ff;
		/**
		 * textColorforCheckBox and textColorforItemTitle (0x100 and 0x101) precede text_home_black
		 * (0x102), because a capital C sorts below the underscore at the same position.
		 */
		public static final int textColorforCheckBox = 0x7f090100;
		public static final int textColorforItemTitle = 0x7f090101;
		public static final int text_home_black = 0x7f090102;
		public static final int theme_background_gray = 0x7f090103;
		public static final int ticket_home_divider = 0x7f090104;
		/**
		 * ticket_hot_topic_background_1 through _7 are 0x105 to 0x10b, so suffix n maps to 0x104 +
		 * n. ticket_home_divider, just before them, holds 0x104 itself.
		 */
		public static final int ticket_hot_topic_background_1 = 0x7f090105;
		public static final int ticket_hot_topic_background_2 = 0x7f090106;
		public static final int ticket_hot_topic_background_3 = 0x7f090107;
		public static final int ticket_hot_topic_background_4 = 0x7f090108;
		public static final int ticket_hot_topic_background_5 = 0x7f090109;
		public static final int ticket_hot_topic_background_6 = 0x7f09010a;
		public static final int ticket_hot_topic_background_7 = 0x7f09010b;
		public static final int ticket_other_topic_background = 0x7f09010c;
		public static final int ticket_purchase_bottom_black = 0x7f09010d;
		public static final int transparent = 0x7f09010e;
		public static final int unPresentMonth_FontColor = 0x7f09010f;
		/**
		 * The vpi__ names come after unPresentMonth_FontColor (0x10f) on their first letter and
		 * take 0x110 to 0x117. white follows them at 0x118.
		 */
		public static final int vpi__background_holo_dark = 0x7f090110;
		public static final int vpi__background_holo_light = 0x7f090111;
		public static final int vpi__bright_foreground_disabled_holo_dark = 0x7f090112;
		public static final int vpi__bright_foreground_disabled_holo_light = 0x7f090113;
		public static final int vpi__bright_foreground_holo_dark = 0x7f090114;
		public static final int vpi__bright_foreground_holo_light = 0x7f090115;
		public static final int vpi__bright_foreground_inverse_holo_dark = 0x7f090116;
		public static final int vpi__bright_foreground_inverse_holo_light = 0x7f090117;
		/**
		 * Position check: white is the 281st constant, so its lower half is 280, which is hex
		 * 0x118.
		 */
		public static final int white = 0x7f090118;
		public static final int white_1 = 0x7f090119;
		public static final int white_2 = 0x7f09011a;
		public static final int white_blue = 0x7f09011b;
		public static final int white_gray = 0x7f09011c;
		public static final int white_gray_dark = 0x7f09011d;
		/**
		 * The last five constants, 0x11e through 0x122, restart name order after white_gray_dark
		 * (0x11d). By name, calendar_text_selector would fall between calendar_text_selected
		 * (0x2e) and calendar_text_unselectable (0x2f), yet it is numbered after every other
		 * color. Their numbers still continue without a gap, so the position rule holds, but name
		 * order does not.
		 */
		public static final int calendar_text_selector = 0x7f09011e;
		public static final int header_text_button = 0x7f09011f;
		public static final int header_text_button_home = 0x7f090120;
		public static final int mainpage_bottom_color = 0x7f090121;
		/**
		 * At 0x122, this is the highest index in the class. Any handle above 0x7f090122 that has
		 * this upper half names no color declared here.
		 */
		public static final int mainpage_des_item_selector = 0x7f090122;
	}
