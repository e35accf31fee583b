/*
 * Maps each array resource name to an integer handle that code hands to the platform to fetch the
 * whole list of values; the handle is not the list itself. The 35 constants share the upper half
 * 0x7f07. Their lower half runs from 0x0000 to 0x0022 in declaration order, which here is also
 * plain name order.
 */
package com.veltezo.selfdriving.ui;

/**
 * The upper half 0x7f07 differs from the upper half used by each sibling handle class. An array
 * handle therefore never equals an animation, attribute, boolean or color handle.
 */
public final class R$array {
		public static final int activation_need_record_partners = 0x7f070000;
		public static final int book_notice_can_expand = 0x7f070001;
		public static final int chat_marry = 0x7f070002;
		public static final int chat_select_icon_location = 0x7f070003;
		public static final int chat_sex = 0x7f070004;
		public static final int chat_user_type = 0x7f070005;
		public static final int chatting_background_names = 0x7f070006;
		public static final int chinese_number = 0x7f070007;
		public static final int fee_titles = 0x7f070008;
		public static final int hotel_nearby_order_value = 0x7f070009;
		public static final int hotel_nearby_sort_order_content = 0x7f07000a;
		public static final int hotel_nearby_sort_order_title = 0x7f07000b;
		public static final int hotel_order_value = 0x7f07000c;
		public static final int hotel_sort_order_content = 0x7f07000d;
		public static final int hotel_sort_order_title = 0x7f07000e;
		public static final int month = 0x7f07000f;
		public static final int name_check = 0x7f070010;
		public static final int samsung_wallet_available_model = 0x7f070011;
		public static final int self_driver_sort_order_content = 0x7f070012;
		public static final int self_driver_sort_order_title = 0x7f070013;
		public static final int self_driver_sort_order_value = 0x7f070014;
		public static final int sex = 0x7f070015;
		public static final int sort_order_content = 0x7f070016;
		public static final int sort_order_content_recommend = 0x7f070017;
		public static final int sort_order_title = 0x7f070018;
		public static final int sort_order_value = 0x7f070019;
		public static final int sort_order_value_recommend = 0x7f07001a;
		public static final int tickets_sort_order_content = 0x7f07001b;
		public static final int travel_days = 0x7f07001c;
		public static final int user_level_grade = 0x7f07001d;
		public static final int visa_order_value = 0x7f07001e;
		public static final int visa_sort_order_content = 0x7f07001f;
		public static final int visa_sort_order_title = 0x7f070020;
		public static final int week_days = 0x7f070021;
		/**
		 * Index 0x22 is 34, one less than the 35 entries, so this block has no gap and no reused
		 * value. Any number outside 0x7f070000 to 0x7f070022 names none of these arrays.
		 */
		public static final int weekday_array = 0x7f070022;
	}
