/*
 * Keeps a newest-first list of browsed products in memory and saves it through PreferenceUtils
 * under one key as a list of JSON strings. The constructor loads and decodes the stored list once.
 * addHistory edits the in-memory list, caps it at 20 and writes the whole list back, while
 * clearHistory empties both the stored value and the list. getHistory hands out the live list, so
 * later adds and clears show through it.
 */
package com.veltezo.selfdriving.history;

import android.content.Context;

import com.veltezo.selfdriving.json.JsonUtils;
import com.veltezo.selfdriving.log.Logger;
import com.veltezo.selfdriving.model.entity.browse.BrowseHistoryInfo;
import com.veltezo.selfdriving.util.PreferenceUtils;

import java.io.IOException;
import java.util.ArrayList;

public class BrowseHistoryProvider {
	private Context context;
	private ArrayList<BrowseHistoryInfo> history = null;
	private static final String BROWSE_HISTORY = "BROWSE_HISTORY_INFO";
	private final String logTag = BrowseHistoryProvider.class.getSimpleName();
	
	public BrowseHistoryProvider(Context c) {
		context = c;
		history = deserialize(PreferenceUtils.getStringList(BROWSE_HISTORY, context));
	}
	
	private ArrayList<String> serialize(ArrayList<BrowseHistoryInfo> it) {
		ArrayList<String> result = new ArrayList<String>();
		
		if(it != null) {
			for(BrowseHistoryInfo item : it) {
				try {
					String jsonStr = JsonUtils.toJson(item);
					result.add(jsonStr);
				} catch(IOException e) {
					result.remove(item);
					Logger.warn(logTag, "BrowseHistoryDataProvider error ：", e);
				}
			}
		}
		return result;
	}
	
	/**
	 * Entries that fail to parse are logged and dropped, so the result can be shorter than the
	 * stored list, but the returned list itself is never null.
	 */
	private ArrayList<BrowseHistoryInfo> deserialize(ArrayList<String> it) {
		ArrayList<BrowseHistoryInfo> result = new ArrayList<BrowseHistoryInfo>();
		
		if(it != null) {
			for(String item : it) {
				try {
					BrowseHistoryInfo historyInfo = JsonUtils.fromJson(item, BrowseHistoryInfo.class);
					result.add(historyInfo);
				} catch(IOException e) {
					Logger.warn(logTag, "BrowseHistoryDataProvider error ：", e);
				}
			}
		}
		return result;
	}

	public final ArrayList<BrowseHistoryInfo> getHistory() {
		return history;
	}
	
	/**
	 * Returns false without saving when productId is 0 or it is null. If the object cannot be
	 * turned into JSON, the failure is only logged and the record is still added without its
	 * object.
	 */
	public final boolean addHistory(int productId, int productType, Object it) {
		if(productId == 0 || it == null)
			return false;
		
		BrowseHistoryInfo historyInfo = new BrowseHistoryInfo();
		
		historyInfo.setProductId(productId);
		historyInfo.setProductType(productType);
		
		try {
			String object = JsonUtils.toJson(it);
			historyInfo.setObject(object);
		} catch(Exception ex) {
			Logger.warn(logTag, "BrowseHistoryDataProvider error ：", ex);
		}
		
		int size = Math.min(history.size(), 20);
		
		if (size != 0) {
			//商品id和类型相同时，移除历史数据中对应的旧记录
			for (int i = 0; i < history.size(); i++) {
				if (history.get(i) == null){
					history.remove(i);
				}
				if(productId == history.get(i).getProductId() && productType == history.get(i).getProductType()) {
					history.remove(i);
				}
			}
		}
		history.add(0 , historyInfo);//添加到集合最前
		
		// Caps the list at 20. For example, 20 stored entries plus the new one give 21, and the
		// loop removes index 20, the oldest.
		if (history.size() > 20) {
			for (int i = history.size(); i > 20; i--) {
				history.remove(i-1);
			}
		}
		
		// Every successful add rewrites the stored key with the full list.
		PreferenceUtils.saveStringList(BROWSE_HISTORY,serialize(history), context);

		return true;
	}
	
	public final void clearHistory() {
		PreferenceUtils.saveString(BROWSE_HISTORY, "", context);
		history.removeAll(history);//清空历史数据
	}
}
