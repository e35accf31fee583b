/*
 * Describes one emotion entry: its resource id, file name, display name, resource type, the page
 * it sits on and the group type it belongs to.
 */
package com.veltezo.groupchat.model;

/**
 * 表情资源
 * 
 */
public class EmotionInfo {

	private int emotionResId;
	
	/**
	 * Emotions.removeFavoriteEmotion matches stored favourite strings against this value with
	 * equals, so it must hold the same path string that was saved.
	 */
	private String emotionFileName;
	
	private String emotionName;
	
	private int emotionResType;

	private int page;
	
	private int groupType;
	
	public String getEmotionFileName() {
		return emotionFileName;
	}

	public String getEmotionName() {
		return emotionName;
	}

	/**
	 * Returns 0 until setEmotionResId is called.
	 */
	public int getEmotionResId() {
		return emotionResId;
	}

	public int getEmotionResType() {
		return emotionResType;
	}

	public int getGroupType() {
		return groupType;
	}

	/**
	 * Page and group type are plain ints with no range checks here.
	 */
	public int getPage() {
		return page;
	}

	public void setEmotionFileName(String emotionFileName) {
		this.emotionFileName = emotionFileName;
	}

	public void setEmotionName(String emotionName) {
		this.emotionName = emotionName;
	}

	public void setEmotionResId(int emotionResId) {
		this.emotionResId = emotionResId;
	}

	public void setEmotionResType(int emotionResType) {
		this.emotionResType = emotionResType;
	}

	public void setGroupType(int groupType) {
		this.groupType = groupType;
	}

	public void setPage(int page) {
		this.page = page;
	}
}
