/*
 * Turns bracketed emotion names in chat text into inline images, and keeps a list of favourite
 * emotion file paths as JSON in shared preferences. buildEmotionSpannable maps each name string
 * resource to the drawable at the same index, then scans the text for bracket pairs. The favourite
 * calls share one flow: getFavoriteEmotions loads the list and prunes paths whose files are gone,
 * the add and remove methods change that list, and saveFavoriteEmotions writes it back under the
 * same preference file and key. getAllEmotions returns the shared static group list as it is.
 */
package com.veltezo.groupchat.model;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.text.style.SuperscriptSpan;

import com.veltezo.selfdriving.json.JsonUtils;
import com.veltezo.selfdriving.log.Logger;
import com.veltezo.selfdriving.util.PreferenceUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.map.type.TypeFactory;

/**
 * The model of emotion.<br/>
 */
public class Emotions {

	/**
	 * The TAG of log
	 * */
	private static final String TAG = Emotions.class.getSimpleName();

	/**
	 * Static and shared by all callers; getAllEmotions returns this reference, which is null while
	 * it has not been assigned.
	 */
	private static List<EmotionGroupInfo> allEmotionGroups;// 所有表情

	// 表情名称的字符串资源 id
	public static int[] emotionNameResIds = { 2131100086, 2131100087,
			2131100088, 2131100089, 2131100090, 2131100091, 2131100092,
			2131100093, 2131100094, 2131100095, 2131100096, 2131100097,
			2131100098, 2131100099, 2131100100, 2131100101, 2131100102,
			2131100103, 2131100104, 2131100105, 2131100106, 2131100107,
			2131100108, 2131100109, 2131100110, 2131100111, 2131100112 };

	// 与名称一一对应的表情图片资源 id
	public static int[] emotionDrawableResIds = { 2130837857, 2130837858,
			2130837859, 2130837860, 2130837861, 2130837862, 2130837863,
			2130837864, 2130837865, 2130837866, 2130837867, 2130837868,
			2130837869, 2130837870, 2130837871, 2130837872, 2130837873,
			2130837874, 2130837875, 2130837876, 2130837877, 2130837878,
			2130837879, 2130837880, 2130837881, 2130837882, 2130837883 };

	/**
	 * 将文本中的表情名称替换成表情图片
	 */
	public static SpannableString buildEmotionSpannable(String text,
			Context context) {
		// Stays null for null or empty text, so callers get null rather than an empty spannable.
		SpannableString spannable = null;

		if (text != null && text.length() != 0) {
			int startEmotion = 0;
			int endEmotion = 0;
			spannable = new SpannableString(text);
			// Rebuilt from the current resources on every call; the loop reads
			// emotionDrawableResIds at each index of emotionNameResIds, so the two arrays must
			// keep the same length and order.
			Map<String, Integer> emotionMap = new HashMap<String, Integer>();

			for (int i = 0, len = emotionNameResIds.length; i < len; i++) {
				emotionMap.put(
						context.getResources().getString(emotionNameResIds[i]),
						emotionDrawableResIds[i]);
			}

			char[] ct = text.toCharArray();
			// A value of 0 means no bracket pair has closed yet, since a pair's closing bracket
			// can never sit at index 0.
			int lastEmotionEnd = 0;
			// Declared outside the loop so the check after the loop can use its final value, the
			// text length.
			int i = 0;
			// startEmotion and endEmotion track the latest opening and closing brackets, and the
			// pair test runs at every character. Example with text hi[smile]ok: the opening
			// bracket sets the start to 2, the closing one sets the end to 8, and the test then
			// looks up the substring [smile].
			for (; i < text.length(); i++) {

				// 发现表情符
				if ('[' == ct[i]) {
					startEmotion = i;
				} else if (']' == ct[i]) {
					endEmotion = i;
				}

				// 组成一个完整的表情,则查看是否是表情名称
				if (ct[startEmotion] == '['
						&& ct[endEmotion] == ']'
						&& endEmotion > startEmotion) {

					// The name keeps both brackets, so a lookup only succeeds if the string
					// resources include the brackets too.
					StringBuffer faceName = new StringBuffer();
					for (int m = startEmotion; m <= endEmotion; m++) {
						faceName.append(ct[m]);
					}

					if (faceName.length() > 0) {
						String faceNameTmp = faceName.toString();

						Integer imgResId = emotionMap.get(faceNameTmp);

						if (imgResId != null) {
							Drawable emotionDrawable = context.getResources()
									.getDrawable(imgResId);

							if (emotionDrawable != null) {
								// Bounds are set to the intrinsic size because ImageSpan draws the
								// drawable within its bounds, which are empty by default.
								emotionDrawable.setBounds(0, 0,
										emotionDrawable.getIntrinsicWidth(),
										emotionDrawable.getIntrinsicHeight());
								// 匹配到合法表情名称
								spannable.setSpan(new ImageSpan(
										emotionDrawable, ImageSpan.ALIGN_BOTTOM),
										startEmotion, endEmotion + 1,
										Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
								// Applies superscript to the plain text since the previous pair,
								// from 0 when there is none. In the example that is indices 0 to
								// 2.
								spannable
										.setSpan(
												new SuperscriptSpan(),
												lastEmotionEnd == 0 ? 0
														: lastEmotionEnd + 1,
												startEmotion,
												Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
							}
						}
					}
					// Runs whether or not the name matched, so an unknown bracketed run is skipped
					// and scanning restarts after it. In the example both markers become 9.
					lastEmotionEnd = endEmotion;
					startEmotion = i + 1;
					endEmotion = i + 1;

				}

			}

			// Styles the tail after the last processed bracket up to the end of the text. In the
			// example that is indices 9 to 11. It also runs when endEmotion was set by a closing
			// bracket that had no opening one.
			if (i > endEmotion && endEmotion > 0) {
				spannable.setSpan(new SuperscriptSpan(), endEmotion, i,
						Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			}

		}

		return spannable;
	}

	/**
	 * 获取收藏表情
	 */
	public static List<String> getFavoriteEmotions(Context context) {
		List<String> emotionList;
		// Reads the list from the same preference file and key that saveFavoriteEmotions writes.
		String json = PreferenceUtils
				.getSharedPreference("groupchat_sharedpref_emotions_favorite",
						"favorite", context);
		try {
			if (json == null || "".equals(json)) {
				emotionList = new ArrayList<String>();
			} else {
				// The JSON is read as an ArrayList of strings, so the returned list supports the
				// remove and add calls made below and by callers.
				emotionList = (List<String>) JsonUtils.fromJsonType(json,
						TypeFactory.collectionType(ArrayList.class, String.class));
			}
		} catch (IOException e) {
			// On a parse failure the list is empty and nothing is removed, so needUpdate stays
			// false and the stored JSON is left as it was.
			emotionList = new ArrayList<String>();
			Logger.error(TAG, e.toString());
		}

		// 去除无效文件路径
		boolean needUpdate = false;
		for (int i = 0; i < emotionList.size(); i++) {
			File f = new File(emotionList.get(i));

			if (!f.exists()) {
				// After removing index i the next entry shifts into i, so i is stepped back to
				// check it too. Example: with entries a and b where the file for a is missing, a
				// is removed, i becomes -1, and the next pass checks b at index 0.
				emotionList.remove(i);
				i--;
				needUpdate = true;
			}
		}

		// Writes back only when at least one path was pruned.
		if (needUpdate) {
			saveFavoriteEmotions(context, emotionList);
		}

		return emotionList;
	}

	/**
	 * 移除收藏表情
	 * 
	 * @param context
	 * @param emotionInfo
	 */
	public static void removeFavoriteEmotion(Context context,
			EmotionInfo emotionInfo) {
		if (context != null && emotionInfo != null) {
			List<String> emotionList = getFavoriteEmotions(context);

			if (emotionList != null) {
				for (int i = 0; i < emotionList.size(); i++) {
					String emotionItem = emotionList.get(i);

					if (emotionItem != null
							&& emotionItem.equals(emotionInfo
									.getEmotionFileName())) {
						// Removes only the first match, so one call drops one copy of a path that
						// was added twice.
						emotionList.remove(i);
						break;
					}

				}
			}

			// Saves even when nothing matched, which also persists any pruning that
			// getFavoriteEmotions did.
			saveFavoriteEmotions(context, emotionList);
		}

	}

	/**
	 * Appends without checking for duplicates, so the same file can be stored more than once.
	 */
	public static void addFavoriteEmotion(Context context, String emotionFileName) {
		List<String> emotionList = getFavoriteEmotions(context);
		emotionList.add(emotionFileName);
		saveFavoriteEmotions(context, emotionList);
	}

	/**
	 * 保存收藏表情
	 * 
	 * @param context
	 * @param emotionList
	 */
	private static void saveFavoriteEmotions(Context context,
			List<String> emotionList) {
		String json;
		try {
			json = JsonUtils.toJson(emotionList);
			Logger.debug(TAG, "json is:" + json);
		} catch (IOException e) {
			// On a serialization failure the stored value becomes an empty list, which replaces
			// every saved favourite.
			json = "[]";
			Logger.error(TAG, e.toString());
		}
		PreferenceUtils.setSharedPreference("groupchat_sharedpref_emotions_favorite",
				"favorite", json, context);
	}

	public static List<EmotionGroupInfo> getAllEmotions() {
		return allEmotionGroups;
	}
}
