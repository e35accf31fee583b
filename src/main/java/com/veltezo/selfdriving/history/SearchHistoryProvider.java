/*
 * Keeps search history per category, stored through PreferenceUtils as JSON strings under a key
 * built from the category. load must run first: it sets the category that picks the key and
 * replaces the in-memory list with the stored one. add and clear then work on that list and write
 * to the same key. Before load, the category is 0 and the list starts empty.
 */
package com.veltezo.selfdriving.history;

import android.content.Context;

import com.veltezo.selfdriving.json.JsonUtils;
import com.veltezo.selfdriving.log.Logger;
import com.veltezo.selfdriving.model.entity.search.SearchHistoryInfo;
import com.veltezo.selfdriving.util.PreferenceUtils;
import com.veltezo.selfdriving.util.StringUtils;

import java.io.IOException;
import java.util.ArrayList;

public class SearchHistoryProvider {

	private final String logTag = SearchHistoryProvider.class.getSimpleName();

	Context context = null;
	ArrayList<SearchHistoryInfo> history = new ArrayList<SearchHistoryInfo>();
	private int category;

	public SearchHistoryProvider(Context context) {
		this.context = context;
	}

	private ArrayList<String> serialize(ArrayList<SearchHistoryInfo> history) {
		ArrayList<String> result = new ArrayList<String>();

		if(history != null) {
			for(SearchHistoryInfo elem : history) {
				try {
					result.add(JsonUtils.toJson(elem));
				} catch (IOException e) {
					result.remove(elem);
					Logger.warn(logTag, e.toString());
				}
			}
		}

		return result;
	}

	private ArrayList<SearchHistoryInfo> deserialize(ArrayList<String> history) {
		ArrayList<SearchHistoryInfo> result = new ArrayList<SearchHistoryInfo>();

		if(history != null) {
			for(String elem : history) {
				try {
					result.add(JsonUtils.fromJson(elem,
							SearchHistoryInfo.class));
				} catch (IOException e) {
					Logger.warn(logTag, e.toString());
				}
			}
		}

		return result;
	}
	
	/**
	 * For category 3 this gives SEARCH_HISTORY_INFO_3, so each category keeps its own stored list.
	 */
	private String historyKey() {
		return "SEARCH_HISTORY_INFO_" + category;
	}

	public final int getSize() {
		return history == null ? 0 : history.size();
	}

	public final void load(int category) {
		this.category = category;

		history = deserialize(PreferenceUtils.getStringList(historyKey(), context));
		
		if(history == null) {
			history = new ArrayList<SearchHistoryInfo>();
		}

	}

	/**
	 * Only search types 1, 2 and 3 are stored; any other type returns false and changes nothing.
	 * Duplicates are matched by keyword alone, whatever their search type, and an empty keyword
	 * never matches.
	 */
	public final boolean add(int searchType, String key, int classificationId, int productyType) {
		if(searchType == 1 || searchType == 2 || searchType == 3 ){
			SearchHistoryInfo item = new SearchHistoryInfo();
			item.setSearchType(searchType);
			item.setKeyword(key);
				if(searchType != 1){//类型1不设置classificationId
					item.setClassificationId(classificationId);
					item.setProductyType(productyType);
				}
			for (int i = 0; i < history.size(); i++) {//查找相同元素
				SearchHistoryInfo his = history.get(i);
				boolean same = !StringUtils.isEmpty(key)&&key.equals(his.getKeyword());
				if(same){
					history.remove(i);
				}
			}
				history.add(0, item);//不管有没有相同元素都会增加
			// Trims from the end down to 10 entries, newest first; an 11th entry at index 10 is
			// removed.
			for (int i = history.size(); i > 10; i--) {
				history.remove(i-1);
			}
			PreferenceUtils.saveStringList(historyKey(), serialize(history), context);			
					
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns null for an index outside the list instead of throwing.
	 */
	public final SearchHistoryInfo getItem(int i) {
		return (history != null && i >= 0 && i < getSize()) ? history.get(i) : null;
	}
	
	public final void clear() {
		history.clear();
		PreferenceUtils.saveString(historyKey(), "", context);
	}

}
