/*
 * Carries one subscribe action. The token, device type and session id identify the caller, while
 * itemId, itemType and action name the target and what to do with it.
 */
package com.veltezo.selfdriving.model.entity.subscribecities;

public class SubmitSubscribeRequest {
	
	// token
	private String token;

	// 设备类型
	private int deviceType;
	
	// 用户sessionid
	private String sessionID;
	
	// 目的地或城市ID
	private int itemId;
	
	//类型
	private int itemType;
	
	//动作
	private int action;

	public int getAction() {
		return action;
	}

	public int getDeviceType() {
		return deviceType;
	}

	public int getItemId() {
		return itemId;
	}

	public int getItemType() {
		return itemType;
	}

	public String getSessionID() {
		return sessionID;
	}

	public String getToken() {
		return token;
	}

	/**
	 * The action is a bare int with no range check here, and it stays 0 if never set.
	 */
	public void setAction(int action) {
		this.action = action;
	}

	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}

	public void setItemType(int itemType) {
		this.itemType = itemType;
	}

	public void setSessionID(String sessionID) {
		this.sessionID = sessionID;
	}

	public void setToken(String token) {
		this.token = token;
	}

	
}
