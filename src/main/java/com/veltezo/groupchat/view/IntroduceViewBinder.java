/*
 * Parses an introduce JSON string and fills an existing introduce layout: avatar through Picasso
 * with the default head icon, nickname, a sex and age line, user type and introduce text. A parse
 * IOException is only logged, and the views stay as they were.
 */
package com.veltezo.groupchat.view;

import android.content.Context;
import android.content.res.Resources;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.PicassoUtilDelegate;
import com.veltezo.groupchat.model.IntroduceMessage;
import com.veltezo.groupchat.service.GroupChatService;
import com.veltezo.groupchat.util.CommonUtil;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.json.JsonUtils;
import com.veltezo.selfdriving.log.Logger;

import java.io.IOException;

public final class IntroduceViewBinder {

	public static void bindIntroduceView(Context context, LinearLayout view, String jsonString) {
		try {
			IntroduceMessage introduceInfo = JsonUtils.fromJson(jsonString, IntroduceMessage.class);
			CircleImageView avatarView = (CircleImageView)view.findViewById(R.id.introduce_line_icon);
			PicassoUtilDelegate.loadImageWithNoFade(context,
					introduceInfo.getAvatar(), null, GroupChatService.HEAD_ICON_DEFAULT, avatarView);
			TextView nickName = (TextView)view.findViewById(R.id.introduce_line_nickname);
			nickName.setText(introduceInfo.getNickname());
			TextView sexAge = (TextView)view.findViewById(R.id.tv_sex_age);
			int sex = introduceInfo.getSex();
			// Sex 9 shows the neutral string; any other value indexes sex_array directly, so a
			// value outside the array throws, and only IOException is caught.
			if (sex == 9)
				sexAge.setText(context.getString(R.string.sex_neutral_string));
			else {
				StringBuffer info = new StringBuffer();
				Resources res = context.getResources();
				info.append(res.getStringArray(R.array.sex_array)[sex]);
				// Age and sign are added only for a positive age, e.g. age 25 gives the sex entry,
				// two spaces, 25, two spaces, the sign.
				if (introduceInfo.getAge() > 0)
					info.append("  " + introduceInfo.getAge() + "  " + introduceInfo.getSign());
				sexAge.setText(info.toString());
			}
			TextView endUser = (TextView)view.findViewById(R.id.tv_end_user);
			endUser.setText(CommonUtil.getStringArrayItem(context, introduceInfo.getUserType()));
			TextView introduce = (TextView)view.findViewById(R.id.introduce_text);
			introduce.setText(introduceInfo.getIntroduce());
		} catch (IOException e) {
			Logger.error("error", ""+e.getLocalizedMessage());
		}
	}
}
