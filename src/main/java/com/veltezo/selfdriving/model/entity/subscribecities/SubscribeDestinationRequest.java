/*
 * Carries the caller identity for a destination subscription query: token, device type and session
 * id. Unlike SubmitSubscribeRequest, it has no item or action fields.
 */
package com.veltezo.selfdriving.model.entity.subscribecities;

public class SubscribeDestinationRequest {
	
	// token
	private String token;

	// 设备类型
	private int deviceType;
	
	// 用户sessionid
	private String sessionID;
	
	public int getDeviceType() {
		return deviceType;
	}

	public String getSessionID() {
		return sessionID;
	}

	public String getToken() {
		return token;
	}

	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}

	public void setSessionID(String sessionID) {
		this.sessionID = sessionID;
	}

	public void setToken(String token) {
		this.token = token;
	}
 
}
