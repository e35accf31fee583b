/*
 * Groups a list of EmotionInfo entries under one int group type.
 */
package com.veltezo.groupchat.model;

import java.util.List;

/**
 * 
 * 表情组
 * 
 */
public class EmotionGroupInfo {

	private List<EmotionInfo> emotionList;
	
	private int emotionGroupType;

	public int getEmotionGroupType() {
		return emotionGroupType;
	}

	/**
	 * Returns the stored list itself, not a copy; null until setEmotionList is called.
	 */
	public List<EmotionInfo> getEmotionList() {
		return emotionList;
	}

	public void setEmotionGroupType(int emotionGroupType) {
		this.emotionGroupType = emotionGroupType;
	}

	public void setEmotionList(List<EmotionInfo> emotionList) {
		this.emotionList = emotionList;
	}
	

}
