package com.veltezo.selfdriving.constant;

/**
 * Declaration order fixes each ordinal(). Reordering or inserting values shifts the ordinals of
 * everything after.
 */
public enum  HomeTabType
{
	HOME,
	LAST_MINUTE,
	GROUP,
	DIY,
	CRUISE, 
	TICKET, // 景点门票
	SUBSCRIBE,
	DRIVE, // 自驾游
	DESTINATION, // 目的地
	VISA, // 签证
	WIFI, 
	HOTEL, // 酒店
	CENTER; 
}
