/*
 * Stores and reads the group chat's local data in one SQLite database through static methods:
 * users, groups, each user's membership in groups, messages, group members, update markers and
 * key-value settings. Each data method builds its own helper, opens a connection, runs SQL that
 * mixes bound strings with numbers concatenated into the text, and closes what it opened in a
 * finally block. Most failures are logged and turned into a null, empty, zero or false result
 * rather than thrown. Server data enters through the save and update methods, and the load methods
 * return lists, counts and single records from the same tables. The settings methods also fill
 * static state in GroupChatSettings and, when a stored value and the server's differ, start
 * GroupChatService with the stored value; methods marked synchronized share the class lock.
 */
package com.veltezo.groupchat.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.veltezo.groupchat.entity.ChatViewState;
import com.veltezo.groupchat.entity.GroupMemberList;
import com.veltezo.groupchat.entity.GroupSessionInfo;
import com.veltezo.groupchat.entity.MessageState;
import com.veltezo.groupchat.model.ChatMessage;
import com.veltezo.groupchat.model.ChatPictureInfo;
import com.veltezo.groupchat.model.GroupMemberInfo;
import com.veltezo.groupchat.model.GroupMemberResponse;
import com.veltezo.groupchat.model.GroupRequestInfo;
import com.veltezo.groupchat.model.GroupSimpleInfo;
import com.veltezo.groupchat.model.GroupTravelStatus;
import com.veltezo.groupchat.model.InterestGroupInfo;
import com.veltezo.groupchat.model.NormalGroupInfo;
import com.veltezo.groupchat.model.UpdateUserResponse;
import com.veltezo.groupchat.model.UserGroupInfoResponse;
import com.veltezo.groupchat.model.UserIdentityResponse;
import com.veltezo.groupchat.service.GroupChatService;
import com.veltezo.groupchat.session.GroupChatSettings;
import com.veltezo.selfdriving.log.Logger;
import com.veltezo.selfdriving.util.StringUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Callers never hold an instance: each static method creates a throwaway helper, and the database
 * is only opened when getReadableDatabase or getWritableDatabase is called, which is also when
 * onCreate or onUpgrade runs.
 */
public class ChatDatabaseHelper extends SQLiteOpenHelper {

    private static final String TAG = ChatDatabaseHelper.class.getSimpleName();

    /**
     * 数据库框架版本
     */
    private static final int DB_FRAME_VERSION = 7;

    /**
     * 数据库文件名
     */
    private static final String DB_NAME = "groupchat.db";

    /**
     * Every static method goes through this constructor, so all of them work on the single
     * database named by DB_NAME.
     */
    public ChatDatabaseHelper(Context context) {
        this(context, DB_NAME);
    }

    private ChatDatabaseHelper(Context context, String dbName) {
        // Passing DB_FRAME_VERSION makes the framework call onUpgrade when the stored version is
        // lower; the null factory selects the default cursor type.
        super(context, dbName, null, DB_FRAME_VERSION);
    }

    /**
     * 根据消息类型生成消息的显示状态
     */
    private static int getMessageStatus(ChatMessage message, String userIdentity) {
        // Derives the value written to t_message's msg_view_type column by saveMessages and
        // saveMemberMessages from the message type: type 0 gives 3, type 1 gives 5, and any other
        // type keeps the starting 1, so a message of type 7 is stored with 1.
        int status = 1;
        userIdentity.equals(message.getSenderIdentity());
        switch (message.getMessageType()) {
            case 0:
                status = 3;
                break;
            case 1:
                status = 5;
                break;
            default:
                break;
        }
        return status;
    }

    /**
     * 加载群的名称、成员数量及剩余天数
     * @param groupId 群ID
     */
    public static MessageState loadUserGroupInfo(Context context, long groupId) {
        // Builds a MessageState for one group from t_group joined with its t_group_contact rows:
        // text holds the group name, kind the member count, state life_left, and timestamp the
        // group id itself. Returns null when the database cannot be opened, when no row comes back
        // or on any exception.
        ChatDatabaseHelper chatDatabaseHelper = new ChatDatabaseHelper(context);
        MessageState messageState = new MessageState();

        // Both start null so the finally block closes only what was actually opened.
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = chatDatabaseHelper.getReadableDatabase();
            if (db == null) {
                return null;
            }
            // count(*) with no group by yields exactly one row, so when the group has no stored
            // contacts the row carries ct 0 and a null group_name instead of no row; with three
            // contacts ct is 3 and the name comes from one of the joined rows.
            String sql = "select count(*) as ct, group_name, g.life_left as life_left from t_group g, t_group_contact c "
                + "where g.group_id = c.group_id and c.group_id=?";
            // The id is bound as a string; the integer affinity of the group_id column makes
            // SQLite compare it as a number.
            cursor = db.rawQuery(sql, new String[] { String.valueOf(groupId) });
            if (cursor != null) {
                if (cursor.getCount() == 0) {
                    return null;
                }
                // Only the first row is read, which is the only row the aggregate produces.
                if (cursor.moveToFirst()) {
                    int nameIndex = cursor.getColumnIndex("group_name");
                    int ctIndex = cursor.getColumnIndex("ct");
                    int stateIndex = cursor.getColumnIndex("life_left");
                    messageState.setText(cursor.getString(nameIndex));
                    messageState.setKind(cursor.getInt(ctIndex));
                    messageState.setState(cursor.getInt(stateIndex));
                    // The group id is carried in the timestamp field, so callers read it back from
                    // there.
                    messageState.setTimestamp(groupId);
                    return messageState;
                }
            }
        } catch (Exception e) {
            // The failure is only logged; control falls through to the final return null.
            Logger.error(TAG, "loadUserGroupInfo exception:" + e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return null;
    }

    /**
     * 保存并返回要发送的消息对象，供代码保存和发送到服务器
     * @return ChatMessage 聊天消息对象
     */
    public static synchronized ChatMessage saveSendMessage(Context context, String userIdentity, long groupId,
                                                 String msgKey, String content, int messageType) {
        // All four string arguments are required; a null in any of them returns null before the
        // database is touched, and then no update record is written either.
        if (context == null || userIdentity == null || msgKey == null || content == null) {
            return null;
        }

        // The next local msg_id for this user and group is the stored maximum plus one, so a
        // stored maximum of 41 gives 42. The method holds the class lock, as saveSendMediaMessage
        // does, so two sends in this process cannot both read the same maximum before one of them
        // inserts.
        ChatDatabaseHelper chatDatabaseHelper = new ChatDatabaseHelper(context);
        String sql = "select (max(msg_id)+1) as maxid from t_message where user_identity=? and group_id ="
            + groupId;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        // Kept only if the cursor yields no row; the aggregate query normally returns one.
        long messageId = 1;
        // Taken once in milliseconds: the message stores it divided by 1000, while
        // saveUpdateRecord at the end receives the raw value, so 12,345,678 ms becomes 12,345 s on
        // the message.
        long sendTime = System.currentTimeMillis();
        ChatMessage message = null;
        try {
            db = chatDatabaseHelper.getReadableDatabase();
            if (db == null) {
                return null;
            }
            // Only the identity is bound; the group id is concatenated into the SQL above.
            cursor = db.rawQuery(sql, new String[] { userIdentity });
            // The loop keeps the value of the last row read; the single aggregate row means it
            // assigns once.
            while (cursor.moveToNext()) {
                int messageIdIndex = cursor.getColumnIndex("maxid");
                messageId = cursor.getLong(messageIdIndex);
            }
            // Closed before saveMessages opens its own second connection to the same database.
            if (cursor != null) {
                cursor.close();
            }
            message = new ChatMessage();
            message.setSendTime(sendTime / 1000);
            message.setGroupId(groupId);
            message.setContent(content);
            message.setMsgKey(msgKey);
            message.setMessageType(messageType);
            message.setMessageId(messageId);

            // The sender type comes from GroupChatSettings, not from an argument.
            int userType = GroupChatSettings.getCurrentUserType();
            message.setUserType(userType);
            message.setSenderIdentity(userIdentity);
            List<ChatMessage> messages = new ArrayList<ChatMessage>();
            messages.add(message);
            // Saved with read 0 and status 5 through the insert-or-ignore path used for received
            // messages, so an existing row with the same group, msg_id, msg_key and sender is kept
            // as it was. updateMessageToFailed later turns status 5 rows into 3.
            saveMessages(context, messages, userIdentity, 0, 5);
        } catch (Exception e) {
            // Only logged: the message object is still returned if it was built before the
            // failure, and null is returned only when the failure comes earlier.
            Logger.error(TAG, "saveSendMessage exception:" + e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        // Runs outside the try after the connection is closed; it stores the millisecond send time
        // as this group's type-1 update marker, and any exception it raises reaches the caller
        // instead of being logged here.
        saveUpdateRecord(context, groupId, sendTime, userIdentity);
        return message;
    }

    /**
     * 保存并返回要发送的图片/语音消息对象，供代码保存和发送到服务器
     * @return ChatMessage 聊天消息对象
     */
    public static synchronized ChatMessage saveSendMediaMessage(Context context, String userIdentity,
            long groupId, String msgKey, String filePath, int messageType, int duration) {
        // Media variant of saveSendMessage: the msg_id is derived the same way, but the row is
        // written here directly with empty content and the file path in local_path.
        if (context == null || userIdentity == null || msgKey == null || filePath == null) {
            return null;
        }

        ChatDatabaseHelper chatDatabaseHelper = new ChatDatabaseHelper(context);
        // Same max-plus-one query as in saveSendMessage, serialized by the same class lock.
        String sql = "select (max(msg_id)+1) as maxid from t_message where user_identity=? and group_id ="
                + groupId;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        long messageId = 1;
        long sendTime = System.currentTimeMillis();
        ChatMessage message = null;
        SQLiteStatement statement = null;
        try {
            // The insert below goes through this readable handle, which is normally the same
            // writable connection getWritableDatabase returns.
            db = chatDatabaseHelper.getReadableDatabase();
            if (db == null) {
                return null;
            }
            cursor = db.rawQuery(sql, new String[] { userIdentity });
            while (cursor.moveToNext()) {
                int messageIdIndex = cursor.getColumnIndex("maxid");
                messageId = cursor.getLong(messageIdIndex);
            }
            // The object mirrors the row bound below and is what the caller receives.
            message = new ChatMessage();
            message.setSendTime(sendTime / 1000);
            message.setGroupId(groupId);
            // Content starts empty; updateMessageSenderInfo is the method that later sets content
            // on a stored message, matched on its msg_id, msg_key and sender.
            message.setContent("");
            message.setMsgKey(msgKey);
            message.setMessageType(messageType);
            message.setMessageId(messageId);

            int userType = GroupChatSettings.getCurrentUserType();
            message.setUserType(userType);
            message.setSenderIdentity(userIdentity);
            message.setLocalPath(filePath);
            message.setDuration(duration);

            // The single insert runs in a transaction; if it throws, the catch ends the
            // transaction without marking it successful, which discards it.
            db.beginTransaction();
            // Insert or replace: unlike saveMessages, an existing row with the same group, msg_id,
            // msg_key and sender is overwritten instead of kept.
            String sql1 = "insert or replace into t_message values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

            statement = db.compileStatement(sql1);
            // Binds the 19 t_message columns in table order: owner and sender are both the current
            // user, read is 0, status 5, msg_view_type 3, deleted 0, then the file path and
            // duration, empty sender image and nickname, sender_tour_status "3" and sender_user_id
            // 0.
            int i = 1;
            statement.bindString(i++, userIdentity);
            statement.bindString(i++, userIdentity);
            statement.bindString(i++, msgKey);
            statement.bindLong(i++, groupId);
            statement.bindLong(i++, messageId);
            statement.bindLong(i++, message.getSendTime());
            statement.bindLong(i++, GroupChatSettings.getCurrentUserType());
            statement.bindLong(i++, messageType);
            statement.bindLong(i++, 0);
            statement.bindString(i++, "");
            statement.bindLong(i++, 5);
            statement.bindLong(i++, 3);
            statement.bindLong(i++, 0);
            statement.bindString(i++, filePath);
            statement.bindLong(i++, duration);
            statement.bindString(i++, "");
            statement.bindString(i++, "");
            statement.bindString(i++, "3");
            statement.bindLong(i++, 0);
            // The returned row id is not used.
            statement.executeInsert();
            db.setTransactionSuccessful();
            db.endTransaction();
        } catch (Exception e) {
            Logger.error(TAG, "saveSendMediaMessage exception:" + e.toString());
            // Ending without setTransactionSuccessful rolls back the insert.
            if (db != null && db.inTransaction()) {
                db.endTransaction();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // The compiled statement is released before its connection is closed.
            if (statement != null) {
                statement.close();
            }
            if (db != null) {
                db.close();
            }
        }
        // Unlike saveSendMessage, no update record is written for media messages, and the message
        // is returned even if the insert failed.
        return message;
    }

    /**
     * 加载群成员信息
     * @param userIdentity 成员标识
     * @return GroupMemberInfo 群成员信息
     */
    public static GroupMemberInfo loadGroupMemberInfo(Context context, String userIdentity) {
        // Looks the contact up among the member rows of all groups, not one group, and builds the
        // result from the first matching row; returns null when there is no match, the database
        // cannot be opened or an exception occurs.
        if (context == null || userIdentity == null) {
            return null;
        }
        ChatDatabaseHelper chatDatabaseHelper = new ChatDatabaseHelper(context);
        // No group filter: a contact stored in several groups matches several rows.
        String sql = "select * from t_group_contact where  contact_identity=?";
        SQLiteDatabase db = null;
        Cursor cursor = null;
        GroupMemberInfo groupMemberInfo = null;
        try {
            db = chatDatabaseHelper.getReadableDatabase();
            if (db == null) {
                return null;
            }
            cursor = db.rawQuery(sql, new String[] { userIdentity });
            if (cursor != null) {
                // Column indexes are resolved once before moving; they are the names written by
                // updateGroupMember and updateGroupMemberInfo.
                int userNickNameIndex = cursor
                        .getColumnIndex("contact_nick_name");
                int avatarIndex = cursor
                        .getColumnIndex("contact_image");
                int identityIndex = cursor
                        .getColumnIndex("contact_identity");
                int userTypeIndex = cursor
                        .getColumnIndex("contact_type");
                int birthdayIndex = cursor
                        .getColumnIndex("birthday");
                int sexIndex = cursor
                        .getColumnIndex("sex");
                int signatureIndex = cursor.getColumnIndex("signature");
                int marryIndex = cursor
                        .getColumnIndex("marry");

                int placesIndex  = cursor.getColumnIndex("places");

                int ageIndex = cursor.getColumnIndex("age");
                int signIndex = cursor.getColumnIndex("sign");
                int largeAvatarIndex = cursor.getColumnIndex("contact_big_image");
                int cityIndex = cursor.getColumnIndex("contact_city");
                // moveToNext on a fresh cursor lands on the first row; rows for the same contact
                // in other groups are ignored.
                if (cursor.moveToNext()) {
                    groupMemberInfo = new GroupMemberInfo();
                    groupMemberInfo.setNickName(cursor
                            .getString(userNickNameIndex));
                    groupMemberInfo.setAvatar(cursor
                            .getString(avatarIndex));
                    groupMemberInfo.setIdentity(cursor
                            .getString(identityIndex));
                    groupMemberInfo.setUserType(cursor
                            .getInt(userTypeIndex));
                    groupMemberInfo.setSex(cursor.getInt(sexIndex));
                    groupMemberInfo.setBirthday(cursor.getString(birthdayIndex));
                    groupMemberInfo.setMarry(cursor.getInt(marryIndex));
                    groupMemberInfo.setSignature(cursor.getString(signatureIndex));
                    groupMemberInfo.setPlaces(cursor.getString(placesIndex));
                    groupMemberInfo.setAge(cursor.getInt(ageIndex));
                    groupMemberInfo.setSign(cursor.getString(signIndex));
                    groupMemberInfo.setLargeAvatar(cursor.getString(largeAvatarIndex));
                    groupMemberInfo.setProvinceAndCity(cursor.getString(cityIndex));
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, "loadGroupMemberInfo exception:" + e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return groupMemberInfo;
    }

    /**
     * 根据群ID和消息ID，查找指定的已下载媒体消息的本地保存路径
     * @param groupId 群ID
     * @param messageId 消息ID
     * @return String localPath 本地保存路径
     */
    public static String getMediaFileLocalPath(Context context,
            long groupId, long messageId) {
        // Starts as an empty string, so a null context, an unopened database or a missing row all
        // return "" instead of null.
        String localPath = "";
        if (context == null) {
            return localPath;
        }
        ChatDatabaseHelper chatDatabaseHelper = new ChatDatabaseHelper(context);
        // Matches on group and msg_id only, not on owner or sender, and reads the first matching
        // row; updateMediaLocalPath writes the path under the same two keys.
        String sql = "select local_path from t_message where group_id="
                + groupId
                + " and msg_id=" + messageId;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = chatDatabaseHelper.getWritableDatabase();
            if (db == null) {
                return localPath;
            }
            // No bind arguments are needed because both keys are numbers concatenated into the
            // SQL.
            cursor = db.rawQuery(sql, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int localPathIndex = cursor
                            .getColumnIndex("local_path");
                    localPath = cursor.getString(localPathIndex);
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, "getMediaFileLocalPath exception:" + e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return localPath;
    }

    /**
     * 根据群ID及用户标识，读取群成员上次更新的时间
     * @param groupId 群ID
     * @param tourIdentity 用户标识
     * @return String updateTime 群成员上次更新记录时间
     */
    public static synchronized String loadGroupMemberUpdateTime(Context context,
            long groupId, String tourIdentity) {
        // Reads the type-0 update marker that updateGroupMember stores after refreshing a group's
        // member list. Returns null when no marker exists, which callers can use to tell a group
        // never refreshed from one stored with "0".
        ChatDatabaseHelper chatDatabaseHelper = new ChatDatabaseHelper(context);
        // t_update's primary key is group_id, user_identity and update_type, so at most one row
        // matches and the loop below assigns at most once.
        String sql = "select update_time from t_update where group_id="
                + groupId + " and user_identity=? and update_type=0";
        SQLiteDatabase db = null;
        Cursor cursor = null;
        String updateTime = null;
        try {
            db = chatDatabaseHelper.getReadableDatabase();
            if (db == null) {
                return null;
            }
            cursor = db.rawQuery(sql, new String[] { tourIdentity });
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    int updateTimeIndex = cursor
                            .getColumnIndex("update_time");
                    updateTime = cursor.getString(updateTimeIndex);
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, "loadGroupMemberUpdateTime exception:" + e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }

        return updateTime;
    }

    /**
     * 读取用户在群的二维码标识
     * @param userIdentity 用户标识
     * @param groupId 群ID
     * @return String 二维码标识
     */
    public static String loadGroupQRCode(String userIdentity, long groupId, Context context) {
        String qrCode = null;
        Cursor cursor = null;
        // Negative group ids and empty identities return null without opening the database.
        if (groupId < 0 || StringUtils.isEmpty(userIdentity)) {
            return qrCode;
        }
        ChatDatabaseHelper chatDatabaseHelper = new ChatDatabaseHelper(context);
        SQLiteDatabase db = null;
        try {
            db = chatDatabaseHelper.getReadableDatabase();
            if (db == null) {
                return null;
            }
            // Reads the qrcode column of the relation row; saveGroupList fills it for normal
            // groups and stores an empty string for interest groups. Only the first matching row
            // is used.
            cursor = db.query("t_relation", new String[]{"qrcode"},
                "group_id=" + groupId + " AND user_identity=?", new String[] { userIdentity },
                null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int qrCodeIndex = cursor.getColumnIndex("qrcode");
                    qrCode = cursor.getString(qrCodeIndex);
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, "loadGroupQRCode exception:" + e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return qrCode;
    }

    /**
     * 在打开群聊窗口时，加载最近指定的消息数量的聊天消息
     * @param userIdentity 用户标识
     * @param groupId 群ID
     * @param count 消息数量
     */
    public static List<ChatViewState> loadLatestMessage(Context context, String userIdentity,
            long groupId, int count) {
        // Created first so every early exit and every failure returns an empty or partly filled
        // list, never null.
        List<ChatViewState> messages = new ArrayList<ChatViewState>();
        if (context == null || userIdentity == null) {
            return messages;
        }
        ChatDatabaseHelper chatDatabaseHelper = new ChatDatabaseHelper(context);
        SQLiteDatabase db = null;
        Cursor cursor = null;
        // The inner query takes the newest count rows by msg_id and the outer one restores
        // ascending order: with msg_ids 1 to 50 and count 20 the result is 31 to 50, oldest first.
        // Rows soft-deleted by deleteLocalMessage are excluded, and since SQLite treats a negative
        // limit as no limit, count -1 loads everything.
        String sql = "select * from (select * from t_message where user_identity=? and group_id=" + groupId
            + " and deleted=0 order by msg_id desc limit 0," + count + ") order by msg_id asc";
        try {
            db = chatDatabaseHelper.getReadableDatabase();
            if (db == null) {
                return messages;
            }
            cursor = db.rawQuery(sql, new String[] { userIdentity });
            // Indexes are resolved once for the whole cursor rather than per row.
            int msgIdIndex = cursor
                    .getColumnIndex("msg_id");
            int msgTypeIndex = cursor
                    .getColumnIndex("msg_type");
            int msgKeyIndex = cursor
                    .getColumnIndex("msg_key");
            int msgContentIndex = cursor
                    .getColumnIndex("content");
            int msgSendTimeIndex = cursor
                    .getColumnIndex("msg_send_time");
            int userIdentityIndex = cursor
                    .getColumnIndex("sender");
            int userTypeIndex = cursor
                    .getColumnIndex("sender_type");
            int msgViewIndex = cursor
                    .getColumnIndex("status");
            int durationIndex = cursor
                    .getColumnIndex("duration");
            int localPathIndex = cursor
                    .getColumnIndex("local_path");
            int readIndex = cursor
                    .getColumnIndex("read");
            int senderImageIndex = cursor
                    .getColumnIndex("sender_image");
            int senderNickNameIndex = cursor
                    .getColumnIndex("sender_nick_name");
            int senderTourStatusIndex = cursor
                    .getColumnIndex("sender_tour_status");

            int userIdIndex = cursor.getColumnIndex("sender_user_id");

            // Starts at 0, so the first message shows its time whenever its send time is above
            // 300.
            long lastPostTime = 0;
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    ChatViewState chatViewState = new ChatViewState();
                    ChatMessage message = new ChatMessage();
                    message.setUserType(cursor.getInt(userTypeIndex));
                    message.setContent(cursor.getString(msgContentIndex));
                    message.setSenderIdentity(cursor.getString(userIdentityIndex));
                    message.setMessageType(cursor.getInt(msgTypeIndex));
                    // The group id comes from the argument rather than from the row.
                    message.setGroupId(groupId);
                    message.setMessageId(cursor.getLong(msgIdIndex));
                    message.setMsgKey(cursor.getString(msgKeyIndex));
                    message.setDuration(cursor.getInt(durationIndex));
                    message.setLocalPath(cursor.getString(localPathIndex));
                    message.setSendTime(cursor.getLong(msgSendTimeIndex));
                    // Send time as stored by the save methods, in seconds; used for the 300-second
                    // spacing below.
                    long current = cursor.getLong(msgSendTimeIndex);
                    // In t_message a read value of 0 means read: updateMessageToRead and
                    // updateAudioMessageReadStatus write 0, and countUnreadMessages counts rows
                    // with 1.
                    message.setRead(cursor.getInt(readIndex) == 0 ? true : false);
                    message.setSenderImage(cursor.getString(senderImageIndex));
                    message.setSenderNickName(cursor.getString(senderNickNameIndex));
                    message.setSenderTourStatus(cursor.getString(senderTourStatusIndex));
                    message.setUserId(cursor.getLong(userIdIndex));
                    chatViewState.setMessage(message);
                    // Selected marks messages the current user sent, by comparing the stored
                    // sender with userIdentity.
                    chatViewState.setSelected(userIdentity.equals(message.getSenderIdentity()));
                    // The status column, which updateMessageSendStatus and updateMessageToFailed
                    // change, is handed to the view state through setPosition.
                    int viewState = cursor.getInt(msgViewIndex);
                    chatViewState.setPosition(viewState);
                    chatViewState.clearCache();
                    // 与上一条显示时间的消息相隔超过300秒才显示时间
                    if (current - lastPostTime > 300) {
                        chatViewState.setExpanded(true);
                        // lastPostTime only advances when a time is shown: with send times 1000,
                        // 1200 and 1400 the first shows (1000 - 0), the second does not (200), and
                        // the third shows because 1400 - 1000 is 400.
                        lastPostTime = current;
                    } else {
                        chatViewState.setExpanded(false);
                    }
                    messages.add(chatViewState);
                }
            }
        } catch (Exception e) {
            // A failure in the middle of the cursor keeps the messages already added.
            Logger.error(TAG, "loadLatestMessage exception:" + e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return messages;
    }

    /**
     * 加载兴趣群列表
     * @param userIdentity 用户标识
     */
    public static List<GroupSessionInfo> loadInterestGroupList(String userIdentity, Context context) {
        // Returns null, not an empty list, for missing arguments, an unopened database or any
        // exception, so callers must treat null apart from having no groups.
        if (context == null || userIdentity == null) {
            return null;
        }
        ChatDatabaseHelper chatDatabaseHelper = new ChatDatabaseHelper(context);
        SQLiteDatabase db = null;
        // 按是否关注、是否提醒、最新消息时间排序
        final String sql = "select t.group_id as group_id, t.group_name as group_name, t.group_image as group_image,"
            + " t.last_message_content as last_message_content, t.member_type_counts as member_type_counts,"
            + " t.group_description as group_description, t.offline_unread as offline_unread,"
            + " t.is_cared as is_cared, m.ct as ct, m.latest_message_send_time as latest_message_send_time,"
            + " s.value as is_message_on from (select r.*, g.group_name, g.group_image, g.member_type_counts,"
            + " g.group_description, g.last_message_content from t_relation r left join t_group g"
            + " on r.group_id=g.group_id where r.user_identity=? and g.is_interest_group=0) t left join"
            + " (select count(*) as ct, max(msg_send_time) as latest_message_send_time, group_id from t_message"
            + " where user_identity=? and read=1 group by group_id) m on t.group_id=m.group_id left join"
            + " (select group_id, value from t_settings where user_identity=? and key='message_prompt_on') s"
            + " on t.group_id=s.group_id order by is_cared desc, is_message_on desc, latest_message_send_time desc;";
        List<GroupSessionInfo> groups = new ArrayList<GroupSessionInfo>();
        try {
            db = chatDatabaseHelper.getReadableDatabase();
            if (db == null) {
                return null;
            }
            // The inner try closes each cursor even when a query throws, while the outer catch
            // turns the failure into null.
            Cursor c = null;
            try {
                // Joins the user's relations with their groups, keeping groups stored with
                // is_interest_group 0 (the value saveGroupList gives interest groups); adds the
                // count and newest send time of this user's unread messages (read=1) per group;
                // and adds the group's message_prompt_on setting. Rows sort cared groups first,
                // then prompt "1" before "0", then newest unread time; SQLite sorts NULL lowest,
                // so groups lacking a setting or unread messages come last. All three placeholders
                // take the same identity.
                c = db.rawQuery(sql, new String[] { userIdentity, userIdentity, userIdentity });
                int groupIdIndex = c.getColumnIndex("group_id");
                int groupMemberTypeCountsIndex = c.getColumnIndex("member_type_counts");
                int groupDescriptionIndex = c.getColumnIndex("group_description");
                int unreadMessageCountIndex = c.getColumnIndex("offline_unread");
                int lastMessageContentIndex = c.getColumnIndex("last_message_content");
                int groupNameIndex = c.getColumnIndex("group_name");
                int groupImageIndex = c.getColumnIndex("group_image");
                int ctIndex = c.getColumnIndex("ct");
                int isCaredIndex = c.getColumnIndex("is_cared");
                if (c != null) {
                    while (c.moveToNext()) {
                        // GroupSessionInfo fields are reused for group data: sessionId holds the
                        // image, userIdentity the name, nickName the member_type_counts string,
                        // avatar the last message content, age the unread total, joinTime the
                        // group id, signature the description and selected the cared flag; sex is
                        // fixed at -1.
                        GroupSessionInfo groupSessionInfo = new GroupSessionInfo();
                        groupSessionInfo.setSessionId(c
                                .getString(groupImageIndex));
                        groupSessionInfo.setUserIdentity(c
                                .getString(groupNameIndex));
                        groupSessionInfo.setNickName(c
                                .getString(groupMemberTypeCountsIndex));
                        groupSessionInfo.setAvatar(c
                                .getString(lastMessageContentIndex));
                        // The unread total adds local unread rows to the server's offline counter:
                        // 3 unread stored messages and offline_unread 5 give 8.
                        groupSessionInfo.setAge(c.getInt(ctIndex) + c.getInt(unreadMessageCountIndex));
                        // The group id travels in joinTime; the loop below reads it back from
                        // there to query messages.
                        groupSessionInfo.setJoinTime((long) c.getInt(groupIdIndex));
                        groupSessionInfo.resetUpdateTime();
                        groupSessionInfo.setSex(-1);
                        groupSessionInfo.setSignature(c.getString(groupDescriptionIndex));
                        // Any nonzero is_cared counts as cared.
                        groupSessionInfo.setSelected(c.getLong(isCaredIndex) != 0);
                        groups.add(groupSessionInfo);
                    }
                }
            } finally {
                if (c != null) {
                    c.close();
                }
            }

            // 用每个群最新一条消息的内容作为最后消息内容
            for (GroupSessionInfo session : groups) {
                try {
                    // For each group, the content of this user's newest stored message by send
                    // time replaces the last content taken from t_group, unless that content is
                    // empty; groups with no stored messages keep the t_group value. Each lookup is
                    // a separate query on the same open connection.
                    c = db.rawQuery(
                            "select content from t_message where user_identity=? and group_id=?"
                                    + " order by msg_send_time desc",
                            new String[] { userIdentity,
                                    String.valueOf(session.getJoinTime()) });
                    if (c != null && c.moveToNext()) {
                        int contentIndex = c
                                .getColumnIndex("content");
                        String content = c.getString(contentIndex);
                        if (!StringUtils.isEmpty(content)) {
                            session.setAvatar(content);
                        }
                    }
                } finally {
                    if (c != null) {
                        c.close();
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, "loadInterestGroupList exception:" + e.toString());
            // A failure anywhere, including in the per-group lookups, discards the list built so
            // far.
            return null;
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return groups;
    }

    /**
     * 加载主题群列表
     * @param userId 用户标识
     * @param isBack 查询类型，当isBack为true时，查询剩余天数为0的群列表
     * @return List<GroupSessionInfo> 主题群列表
     */
    public static List<GroupSessionInfo> loadNormalGroupList(String userId, Context context,
            boolean isBack) {
        // Counterpart of loadInterestGroupList for groups stored with is_interest_group 1; isBack
        // true selects those whose life_left is 0 and false selects all others, so the two calls
        // together cover each such group exactly once.
        if (context == null || userId == null) {
            return null;
        }
        ChatDatabaseHelper chatDatabaseHelper = new ChatDatabaseHelper(context);
        SQLiteDatabase db = null;
        // 按是否提醒、最新消息时间排序
        final String sql = "select t.group_id as group_id, t.group_name as group_name, t.group_image as group_image,"
            + " t.last_message_content as last_message_content, t.join_time as join_time,"
            + " t.offline_unread as offline_unread, t.life_left as life_left, m.ct as ct,"
            + " m.latest_message_send_time as latest_message_send_time, s.value as is_message_on from"
            + " (select r.*, g.group_name, g.group_image, g.life_left, g.last_message_content from t_relation r"
            + " left join t_group g on r.group_id=g.group_id where r.user_identity=? and g.is_interest_group=1"
            + " and g.life_left" + (isBack ? "=" : "<>") + "0) t left join (select count(*) as ct,"
            + " max(msg_send_time) as latest_message_send_time, group_id from t_message where user_identity=?"
            + " and read=1 group by group_id) m on t.group_id=m.group_id left join (select group_id, value"
            + " from t_settings where user_identity=? and key='message_prompt_on') s on t.group_id=s.group_id"
            + " order by is_message_on desc, latest_message_send_time desc;";
        List<GroupSessionInfo> groups = new ArrayList<GroupSessionInfo>();
        try {
            db = chatDatabaseHelper.getReadableDatabase();
            if (db == null) {
                return null;
            }

            Cursor c = null;
            try {
                // The ordering here is prompt setting first, then newest unread time; the cared
                // flag plays no part in this list.
                c = db.rawQuery(sql, new String[] { userId, userId, userId });
                int groupIdIndex = c.getColumnIndex("group_id");
                int joinTimeIndex = c.getColumnIndex("join_time");
                int unreadMessageCountIndex = c.getColumnIndex("offline_unread");
                int lastMessageContentIndex = c.getColumnIndex("last_message_content");
                int lifeLeftIndex = c.getColumnIndex("life_left");
                int groupNameIndex = c.getColumnIndex("group_name");
                int groupImageIndex = c.getColumnIndex("group_image");
                int ctIndex = c.getColumnIndex("ct");
                if (c != null) {
                    while (c.moveToNext()) {
                        // Field reuse differs from the interest list: userIdentity holds the name,
                        // sessionId the image, nickName the join time, avatar the last content,
                        // sex the life_left value, age the unread total and joinTime the group id;
                        // signature is empty and selected false.
                        GroupSessionInfo groupSessionInfo = new GroupSessionInfo();
                        groupSessionInfo.setUserIdentity(c.getString(groupNameIndex));
                        groupSessionInfo.setSessionId(c.getString(groupImageIndex));
                        groupSessionInfo.setNickName(c.getString(joinTimeIndex));
                        groupSessionInfo.setAvatar(c.getString(lastMessageContentIndex));
                        // life_left is 0 for every row when isBack is true and never 0 otherwise.
                        groupSessionInfo.setSex(c.getInt(lifeLeftIndex));
                        groupSessionInfo.setAge(c.getInt(ctIndex) + c.getInt(unreadMessageCountIndex));
                        groupSessionInfo.setJoinTime((long) c.getInt(groupIdIndex));
                        groupSessionInfo.resetUpdateTime();
                        groupSessionInfo.setSignature("");
                        groupSessionInfo.setSelected(false);
                        groups.add(groupSessionInfo);
                    }
                }
            } finally {
                if (c != null) {
                    c.close();
                }
            }

            // 用每个群最新一条消息的内容作为最后消息内容
            for (GroupSessionInfo session : groups) {
                try {
                    // Same last-content refresh as in loadInterestGroupList, keyed by the group id
                    // held in joinTime.
                    c = db.rawQuery(
                            "select content from t_message where user_identity=? and group_id=?"
                                    + " order by msg_send_time desc",
                            new String[] { userId,
                                    String.valueOf(session.getJoinTime()) });
                    if (c != null && c.moveToNext()) {
                        int contentIndex = c
                                .getColumnIndex("content");
                        String content = c.getString(contentIndex);
                        if (!StringUtils.isEmpty(content)) {
                            session.setAvatar(content);
                        }
                    }
                } finally {
                    if (c != null) {
                        c.close();
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, "loadNormalGroupList exception:" + e.toString());
            // As in the interest list, any failure returns null instead of a partial list.
            return null;
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return groups;
    }

    /**
     * 更新指定消息的本地文件地址
     * @param groupId 群ID
     * @param messageId 消息ID
     * @param localPath 本地路径
     */
    public static void updateMediaLocalPath(Context context, long groupId,
            long messageId, String localPath) {
        // Writes the local file path on every row with this group and msg_id, whichever user owns
        // or sent it; a missing row simply updates nothing.
        if (context == null) {
            return;
        }
        ChatDatabaseHelper chatDatabaseHelper = new ChatDatabaseHelper(context);
        // Only the path is bound; both numeric keys are concatenated into the SQL.
        String sql = "update t_message set local_path=? where group_id="
                + groupId + " and msg_id="
                + messageId;
        SQLiteDatabase db = null;
        try {
            db = chatDatabaseHelper.getWritableDatabase();
            if (db == null) {
                return;
            }
            // These are the same two keys getMediaFileLocalPath reads by, so a path written here
            // is what it returns.
            db.execSQL(sql, new Object[] { localPath });
        } catch (Exception e) {
            Logger.error(TAG, "updateMediaLocalPath exception:" + e.toString());
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * 更新消息的内容及发送者信息
     * @param message 聊天消息对象
     */
    public static void updateMessageSenderInfo(Context context, ChatMessage message) {
        // Requires the message, its sender and the current identity from GroupChatSettings; any
        // null returns without touching the database.
        if (context == null || message == null || message.getSenderIdentity() == null
                || GroupChatSettings.getCurrentIdentity() == null) {
            return;
        }
        ChatDatabaseHelper chatDatabaseHelper = new ChatDatabaseHelper(context);
        // Fills content and the sender profile columns on one stored message, matched by the
        // current user as owner plus group, msg_id, msg_key and sender, the full primary key of
        // t_message. This is how a media row saved with empty content gets its content.
        // sender_user_id and the numeric keys are concatenated; the rest are bound.
        String sql = "update t_message set content=?, sender_image=?, sender_nick_name=?, sender_tour_status=?,"
                + " sender_user_id=" + message.getUserId() + "  where user_identity=? and group_id="
                + message.getGroupId() + " and msg_id=" + message.getMessageId()
                + " and msg_key=? and sender=?";
        SQLiteDatabase db = null;
        try {
            db = chatDatabaseHelper.getWritableDatabase();
            if (db == null) {
                return;
            }
            // Bind order follows the placeholders: the four set values first, then owner, msg_key
            // and sender from the where clause.
            db.execSQL(sql, new Object[] { message.getContent(), message.getSenderImage(),
                    message.getSenderNickName(), message.getSenderTourStatus(),
                    GroupChatSettings.getCurrentIdentity(), message.getMsgKey(), message.getSenderIdentity() });
        } catch (Exception e) {
            Logger.error(TAG, "updateAudioMessageReadStatus exception:" + e.toString());
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * 更新自己发送消息的msgId为服务器返回值，并更新发送者信息
     * @param message 聊天消息对象
     * @param userIdentity 当前用户标识
     */
    public static void updateSelfSendMessage(Context context, ChatMessage message,
            String userIdentity) {
        // Replaces the local msg_id of the user's own message with the one in message and fills
        // the sender profile columns; since both owner and sender must equal userIdentity,
        // messages from other senders are never changed.
        if (context == null || message == null || userIdentity == null) {
            return;
        }
        ChatDatabaseHelper chatDatabaseHelper = new ChatDatabaseHelper(context);
        // msg_id is part of t_message's primary key, so if another row with the same group,
        // msg_key and sender already holds the new id, the update raises a constraint error that
        // is caught and logged and the row keeps its old id.
        String sql = "update t_message set msg_id =" + message.getMessageId()
               + ", sender_image=?, sender_nick_name=?, sender_tour_status=?, sender_user_id="
               + message.getUserId() + " where group_id = " + message.getGroupId()
               + " and msg_key = ? and user_identity=? and sender=?";
        SQLiteDatabase db = null;
        try {
            db = chatDatabaseHelper.getWritableDatabase();
            if (db == null) {
                return;
            }
            // A null msg_key is matched as the empty string, which is how the save methods store a
            // missing key.
            db.execSQL(sql, new Object[] { message.getSenderImage(), message.getSenderNickName(),
                    message.getSenderTourStatus(), (message.getMsgKey() == null) ? "" : message.getMsgKey(),
                    userIdentity, userIdentity });
        } catch (Exception e) {
            Logger.error(TAG, "updateSelfSendMessage exception:" + e.toString());
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * 更新用户及群成员信息
     * @param userInfo 用户对象
     */
    public static void updateGroupMemberInfo(Context context, GroupMemberInfo userInfo) {
        // Does nothing unless GroupChatSettings has a current identity and userInfo carries a
        // non-empty identity.
        if (StringUtils.isEmpty(GroupChatSettings.getCurrentIdentity())
                || userInfo == null
                || StringUtils.isEmpty(userInfo.getIdentity())) {
            return;
        }
        ChatDatabaseHelper chatDatabaseHelper = new ChatDatabaseHelper(context);
        SQLiteDatabase db = null;
        try {
            db = chatDatabaseHelper.getWritableDatabase();
            if (db == null) {
                return;
            }
            // The same profile fields are written twice: to the user's t_user row and then to
            // every t_group_contact row for that identity across all groups. Null strings are
            // stored as empty strings; avatars and user type are left unchanged.
            ContentValues values = new ContentValues();
            // update t_user
            values.put("nickname", userInfo.getNickName() == null ? "" : userInfo.getNickName());
            values.put("sex", userInfo.getSex());
            values.put("birthday", userInfo.getBirthday() == null ? "" : userInfo.getBirthday());
            values.put("signature", userInfo.getSignature() == null ? "" : userInfo.getSignature());
            values.put("marry", userInfo.getMarry());
            values.put("places", userInfo.getPlaces() == null ? "" : userInfo.getPlaces());
            values.put("age", userInfo.getAge());
            values.put("sign", userInfo.getSign() == null ? "" : userInfo.getSign());
            values.put("contact_city", userInfo.getProvinceAndCity() == null ? "" : userInfo.getProvinceAndCity());
            // An identity with no t_user row updates nothing here; no row is inserted.
            db.update("t_user", values, "identity=?",
                    new String[] { userInfo.getIdentity() });
            // update group_contact
            values.clear();
            values.put("contact_nick_name", userInfo.getNickName() == null ? "" : userInfo.getNickName());
            values.put("sex", userInfo.getSex());
            values.put("birthday", userInfo.getBirthday() == null ? "" : userInfo.getBirthday());
            values.put("signature", userInfo.getSignature() == null ? "" : userInfo.getSignature());
            values.put("marry", userInfo.getMarry());
            values.put("places", userInfo.getPlaces() == null ? "" : userInfo.getPlaces());
            values.put("age", userInfo.getAge());
            values.put("sign", userInfo.getSign() == null ? "" : userInfo.getSign());
            values.put("contact_city", userInfo.getProvinceAndCity() == null ? "" : userInfo.getProvinceAndCity());
            // Contact rows use their own column names for the nickname, so the values are rebuilt
            // after clear rather than reused.
            db.update("t_group_contact", values, "contact_identity=?",
                    new String[] { userInfo.getIdentity() });
        } catch (Exception e) {
            Logger.error(TAG, "updateUserInfo exception:" + e.toString());
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * 更新群成员列表
     * @param response 包含更新群成员的相关信息的对象
     */
    public static void updateGroupMember(Context context, GroupMemberResponse response) {
        // Replaces a group's stored member list with the response's members, then records the
        // response's update time as the current user's type-0 marker for that group. A null
        // response or member list throws inside the try and is only logged.
        if (StringUtils.isEmpty(GroupChatSettings.getCurrentIdentity())) {
            return;
        }
        ChatDatabaseHelper chatDatabaseHelper = new ChatDatabaseHelper(context);
        SQLiteDatabase db = null;
        SQLiteStatement statement = null;
        Cursor cursor = null;
        try {
            db = chatDatabaseHelper.getWritableDatabase();
            if (db == null) {
                return;
            }

            // 清空老的成员
            String sql = "delete from t_group_contact where group_id="
                    + response.getGroupId();
            // All existing contacts of the group are deleted first, outside the transaction that
            // follows.
            db.execSQL(sql);

            long groupId = response.getGroupId();
            List<GroupMemberInfo> memberList = response.getMembers();
            // 17 placeholders in t_group_contact column order; contact_name is always empty and
            // null strings become empty, so contact_identity, declared NOT NULL, never receives a
            // null.
            sql = "insert into t_group_contact values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            statement = db.compileStatement(sql);
            // The statement is compiled once and reused for every member; bind positions restart
            // at 1 on each pass.
            db.beginTransaction();
            int i = 0;
            for (GroupMemberInfo member : memberList) {
                i = 1;
                statement.bindLong(i++, groupId);
                statement.bindString(i++, "");
                statement.bindString(i++, (member.getNickName() == null) ? "" : member.getNickName());
                statement.bindString(i++, (member.getAvatar() == null) ? "" : member.getAvatar());
                statement.bindString(i++, (member.getIdentity() == null) ? "" : member.getIdentity());
                statement.bindLong(i++, member.getUserType());
                statement.bindString(i++, (member.getJoinTime() == null) ? "" : member.getJoinTime());
                statement.bindLong(i++, member.getJoinType());
                statement.bindLong(i++, member.getSex());
                statement.bindString(i++, (member.getBirthday() == null) ? "" : member.getBirthday());
                statement.bindLong(i++, member.getMarry());
                statement.bindString(i++, (member.getSignature() == null) ? "" : member.getSignature());
                statement.bindString(i++, (member.getPlaces() == null) ? "" : member.getPlaces());
                statement.bindLong(i++, member.getAge());
                statement.bindString(i++, (member.getSign() == null) ? "" : member.getSign());
                statement.bindString(i++, (member.getLargeAvatar() == null) ? "" : member.getLargeAvatar());
                statement.bindString(i++, (member.getProvinceAndCity() == null ? "" : member.getProvinceAndCity()));

                statement.executeInsert();
            }
            // Committing here keeps the new members even if the marker write below fails.
            db.setTransactionSuccessful();
            db.endTransaction();
            //保存更新信息
            try {
                // Select-then-update-or-insert keeps one type-0 row per user and group; a null
                // update time is stored as "0". loadGroupMemberUpdateTime reads this value back.
                sql = "select * from t_update where user_identity=? and group_id=? and update_type=0";
                cursor =
                        db.rawQuery(sql, new String[] { GroupChatSettings.getCurrentIdentity(),
                                String.valueOf(response.getGroupId()) });
                ContentValues values = new ContentValues();
                if (cursor.moveToNext()) {
                    values.put("update_time",
                            (response.getUpdateTime() == null) ? "0" : response.getUpdateTime());
                    db.update("t_update", values, "user_identity=? and group_id=? and update_type=0",
                            new String[] {
                            GroupChatSettings.getCurrentIdentity(),
                            String.valueOf(response.getGroupId())});
                } else {
                    values.put("group_id", response.getGroupId());
                    values.put("user_identity", GroupChatSettings.getCurrentIdentity());
                    values.put("update_type", 0);
                    values.put("update_time", (response.getUpdateTime() == null) ? "0" : response.getUpdateTime());
                    db.insert("t_update", null, values);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, "updateGroupMember exception:" + e.toString());
            // Ends a transaction left open by a failed insert without committing it, which
            // discards the inserts made so far.
            if (db != null && db.inTransaction()) {
                db.endTransaction();
            }
        } finally {
            if (statement != null) {
                statement.close();
            }
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * 更新用户配置信息
     * @param userInfo 用户对象
     */
    public static void updateUserProfile(Context context, UpdateUserResponse userInfo) {
        // Copies the avatar, nickname and large avatar from userInfo to the current user's t_user
        // row and all of their t_group_contact rows; the identity comes from GroupChatSettings,
        // not userInfo. A null userInfo throws inside the try and is only logged.
        if (StringUtils.isEmpty(GroupChatSettings.getCurrentIdentity())) {
            return;
        }
        ChatDatabaseHelper chatDatabaseHelper = new ChatDatabaseHelper(context);
        SQLiteDatabase db = null;
        try {
            db = chatDatabaseHelper.getWritableDatabase();
            if (db == null) {
                return;
            }
            ContentValues values = new ContentValues();
            // update t_user
            values.put("avatar", userInfo.getIconUrl() == null ? "" : userInfo.getIconUrl());
            values.put("nickname", userInfo.getNickName() == null ? "" : userInfo.getNickName());
            values.put("big_avatar", userInfo.getLargeAvatarUrl() == null ? "" : userInfo.getLargeAvatarUrl());
            // Keyed by the current identity; a user without a t_user row is not inserted.
            db.update("t_user", values, "identity=?",
                    new String[] {GroupChatSettings.getCurrentIdentity()});

            //update t_group_contact
            values.clear();
            values.put("contact_image", userInfo.getIconUrl() == null ? "" : userInfo.getIconUrl());
            values.put("contact_nick_name", userInfo.getNickName() == null ? "" : userInfo.getNickName());
            values.put("contact_big_image",
                    userInfo.getLargeAvatarUrl() == null ? "" : userInfo.getLargeAvatarUrl());
            // Updates the user's contact rows in every group they belong to.
            db.update("t_group_contact", values, "contact_identity=?",
                    new String[]{GroupChatSettings.getCurrentIdentity()});
        } catch (Exception e) {
            Logger.error(TAG, "updateUserInfo exception:" + e.toString());
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * 保存群列表
     * @param response 包含群列表及相关信息的对象
     * @param userIdentity 用户标识
     */
    public static void saveGroupList(Context context, UserGroupInfoResponse response,
            String userIdentity) {
        Logger.info(TAG, "saveGroupList");

        // An empty identity returns before any change, so the stored groups and relations stay as
        // they are.
        if (StringUtils.isEmpty(userIdentity)) {
            Logger.info(TAG, "saveGroupList, user identity is null");
            return;
        }

        // A null response is replaced with a new empty one, so execution continues to the deletes
        // below.
        if (null == response) {
            response = new UserGroupInfoResponse();
        }

        ChatDatabaseHelper chatDatabaseHelper = new ChatDatabaseHelper(context);
        SQLiteDatabase sqLiteDatabase = null;
        SQLiteStatement statement = null;
        try {
            sqLiteDatabase = chatDatabaseHelper.getWritableDatabase();
            if (sqLiteDatabase == null) {
                return;
            }
            // Both tables are emptied for every user, not only userIdentity, and these deletes run
            // before and outside the transactions that follow.
            sqLiteDatabase.execSQL("delete from t_group;");
            sqLiteDatabase.execSQL("delete from t_relation;");

            // First transaction: one t_relation row per group in table column order user_identity,
            // group_id, join_time, offline_unread, extra, qrcode, is_cared.
            sqLiteDatabase.beginTransaction();
            statement = sqLiteDatabase.compileStatement("insert into t_relation values(?,?,?,?,?,?,?)");
            for (NormalGroupInfo item : response.getNormalGroupList()) {
                statement.bindString(1, userIdentity);
                statement.bindLong(2, item.getGroupId());
                statement.bindString(3, item.getJoinTime() == null ? "" : item.getJoinTime());
                statement.bindLong(4, item.getUnreadCount());
                // The last message content is stored in the extra column.
                statement.bindString(5, item.getLastMessageContent() == null ? "" : item.getLastMessageContent());
                statement.bindString(6, item.getQrCodeString() == null ? "" : item.getQrCodeString());
                // Normal groups are always stored as cared, which makes them count in
                // hasGroupList, loadChattingTags and countUnreadMessages.
                statement.bindLong(7, 1);
                statement.executeInsert();
            }

            for (InterestGroupInfo item : response.getInterestGroupList()) {
                statement.bindString(1, userIdentity);
                statement.bindLong(2, item.getGroupId());
                // Interest groups get no join time or QR code here and take their cared flag from
                // the response.
                statement.bindString(3, "");
                statement.bindLong(4, item.getUnreadCount());
                statement.bindString(5, item.getLastMessageContent() == null ? "" : item.getLastMessageContent());
                statement.bindString(6, "");
                statement.bindLong(7, item.getIsCared() ? 1 : 0);
                statement.executeInsert();
            }
            // The relation rows are committed before any group row is written.
            sqLiteDatabase.setTransactionSuccessful();
            sqLiteDatabase.endTransaction();
            // Closed before the variable is reused for the t_group statement, so the finally block
            // only has the second one to close.
            if (statement != null) {
                statement.close();
            }
            // save group
            sqLiteDatabase.beginTransaction();
            // Second transaction, in t_group column order jpush_tag, group_id, group_name,
            // group_image, create_time, life_left, last_message_content, group_description,
            // member_type_counts, is_interest_group. jpush_tag is the primary key and null tags
            // become empty, so two groups sharing a tag, or two without one, make an insert throw;
            // the catch then ends this transaction uncommitted while the committed relations stay.
            String sql = "insert into t_group values(?,?,?,?,?,?,?,?,?,?)";
            statement = sqLiteDatabase.compileStatement(sql);
            for (NormalGroupInfo item : response.getNormalGroupList()) {
                statement.bindString(1, item.getJpushTag() == null ? "" : item.getJpushTag());
                statement.bindLong(2, item.getGroupId());
                statement.bindString(3, item.getGroupName() == null ? "" : item.getGroupName());
                statement.bindString(4, item.getImageUrl() == null ? "" : item.getImageUrl());
                statement.bindString(5, item.getCreateTime() == null ? "" : item.getCreateTime());
                // Normal groups store the server's remaining days as life_left;
                // loadNormalGroupList and loadGroupCounts split them on whether it is 0.
                statement.bindLong(6, item.getCloseDateLeft());
                statement.bindString(7, item.getLastMessageContent() == null ? ""
                    : item.getLastMessageContent());
                statement.bindString(8, "");
                statement.bindString(9, "");
                // is_interest_group 1 marks normal groups here; interest groups get 0 below, the
                // value the interest queries and isGroupInterest test for.
                statement.bindLong(10, 1);
                statement.executeInsert();
            }

            for (InterestGroupInfo item : response.getInterestGroupList()) {
                statement.bindString(1, item.getJpushTag() == null ? "" : item.getJpushTag());
                statement.bindLong(2, item.getGroupId());
                statement.bindString(3, item.getGroupName() == null ? "" : item.getGroupName());
                statement.bindString(4, item.getImageUrl() == null ? "" : item.getImageUrl());
                statement.bindString(5, "");
                // Interest groups get life_left -1, which is never 0, so the life_left<>0 test in
                // loadChattingTags keeps them.
                statement.bindLong(6, -1);
                statement.bindString(7, item.getLastMessageContent() == null ? ""
                    : item.getLastMessageContent());
                statement.bindString(8, item.getGroupDescription() == null ? ""
                    : item.getGroupDescription());
                // The four member counts are packed as comma-separated numbers in the order of the
                // getters, such as "12,3,4,5"; loadGroupSimpleInfo splits them back in the same
                // order.
                statement.bindString(9, item.getOnlineMemberCount() + "," + item.getWaitTourMemberCount()
                    + "," + item.getOnTourMemberCount() + "," + item.getBeenTourMemberCount());
                statement.bindLong(10, 0);
                statement.executeInsert();
            }
            sqLiteDatabase.setTransactionSuccessful();
            sqLiteDatabase.endTransaction();
        } catch (Exception ex) {
            Logger.error(TAG, "saveGroupList exception:" + ex.toString());
            // A failure in either loop leaves a transaction open; ending it here without success
            // rolls back that transaction only.
            if (sqLiteDatabase != null && sqLiteDatabase.inTransaction()) {
                sqLiteDatabase.endTransaction();
            }
        } finally {
            if (statement != null) {
                statement.close();
            }
            if (sqLiteDatabase != null) {
                sqLiteDatabase.close();
            }
        }
        Logger.info(TAG, "saveGroupList exit");
    }

    /**
     * 登录到聊天服务器成功后，保存返回的当前用户标识及信息
     * @param userIdentity 用户标识及信息对象
     */
    public static void saveUserIdentity(Context context, UserIdentityResponse userIdentity) {
        Logger.info(TAG, "saveUserIdentity called.");
        // A null response or an empty identity returns without writes.
        if (userIdentity == null || StringUtils.isEmpty(userIdentity.getIdentity())) {
            return;
        }
        ChatDatabaseHelper chatDatabaseHelper = new ChatDatabaseHelper(context);
        SQLiteDatabase sqLiteDatabase = null;
        Cursor cursor = null;
        try {
            sqLiteDatabase = chatDatabaseHelper.getWritableDatabase();
            if (sqLiteDatabase == null) {
                return;
            }
            // Insert or update keyed on identity, t_user's primary key. Every stored column is
            // written and online is set to 1; other users' online flags are left unchanged, and
            // loadOnlineUserInfo later selects on that flag.
            String sql = "select * from t_user where identity=?";
            cursor = sqLiteDatabase.rawQuery(sql, new String[] {userIdentity.getIdentity()});
            ContentValues values = new ContentValues();
            // insert or update t_user
            values.put("sex", userIdentity.getSex());
            values.put("birthday", userIdentity.getBirthday() == null ? "" : userIdentity.getBirthday());
            values.put("signature", userIdentity.getSignature() == null ? "" : userIdentity.getSignature());
            values.put("marry", userIdentity.getMarry());
            values.put("places", userIdentity.getPlaces() == null ? "" : userIdentity.getPlaces());
            values.put("age", userIdentity.getAge());
            values.put("sign", userIdentity.getSign() == null ? "" : userIdentity.getSign());
            values.put("avatar", userIdentity.getAvatar() == null ? "" : userIdentity.getAvatar());
            values.put("nickname", userIdentity.getNickName() == null ? "" : userIdentity.getNickName());
            values.put("user_type", userIdentity.getUserType());
            values.put("online", 1);
            values.put("big_avatar", userIdentity.getLargeAvatar() == null ? "" : userIdentity.getLargeAvatar());
            values.put("contact_city", userIdentity.getProvinceAndCity() == null ? "" : userIdentity.getProvinceAndCity());
            // The identity column is only added on the insert path; the update path uses it as the
            // where argument instead.
            if (cursor.moveToNext()) {
                sqLiteDatabase.update("t_user", values, "identity=?",
                        new String[] {userIdentity.getIdentity()});
            } else {
                // Insert Statement
                values.put("identity", userIdentity.getIdentity() == null ? "" : userIdentity.getIdentity());
                sqLiteDatabase.insert("t_user", null, values);
            }
        } catch (Exception e) {
            Logger.error(TAG, "saveUserIdentity exception:" + e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (sqLiteDatabase != null) {
                sqLiteDatabase.close();
            }
        }
        Logger.info(TAG, "saveUserIdentity exit.");
    }

    /**
     * 标识消息为已读
     * @param userIdentity 用户标识
     * @param groupId 群ID
     */
    public static void updateMessageToRead(Context context, String userIdentity, long groupId) {

        // Marks all of this user's stored messages in the group as read (read=0) and clears the
        // relation's offline_unread counter inside one transaction, so both change or neither.
        if (context == null || userIdentity == null) {
            return;
        }

        ChatDatabaseHelper chatDatabaseHelper = new ChatDatabaseHelper(context);
        SQLiteDatabase db = null;
        try {
            db = chatDatabaseHelper.getWritableDatabase();
            if (db == null) {
                return;
            }
            db.beginTransaction();
            String sql = "update t_message set read=0 where user_identity=? and group_id=" + groupId;
            db.execSQL(sql, new Object[] { userIdentity });

            // The relation counter is cleared for the same owner and group, which removes the
            // group's share from countUnreadMessages.
            db.execSQL("update t_relation set offline_unread=0 where user_identity=? and group_id=" + groupId,
                    new Object[] { userIdentity });
            db.setTransactionSuccessful();
            db.endTransaction();
        } catch (Exception e) {
            Logger.error(TAG, "updateMessageToRead exception:" + e.toString());
            if (db != null && db.inTransaction()) {
                db.endTransaction();
            }
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * 修改语音消息的阅读状态为已读
     * @param userIdentity 用户标识
     * @param groupId 群ID
     * @param messageId 消息ID
     * @param msgKey 自生成用于匹配服务器返回结果的唯一键
     * @param sender 发送者标识
     */
    public static void updateAudioMessageReadStatus(Context context, String userIdentity,
            long groupId, long messageId, String msgKey, String sender) {
        // Sets read=0 on one message identified by owner, group, msg_id, msg_key and sender.
        if (context == null || userIdentity == null) {
            return;
        }

        ChatDatabaseHelper chatDatabaseHelper = new ChatDatabaseHelper(context);
        SQLiteDatabase db = null;
        try {
            db = chatDatabaseHelper.getWritableDatabase();
            if (db == null) {
                return;
            }
            String sql = "update t_message set read=0 where user_identity=? and group_id=" + groupId
               + " and msg_id=" + messageId + " and msg_key=? and sender=?";
            // execSQL binds a null msgKey or sender as SQL NULL, and = NULL is never true, so such
            // a call changes no row.
            db.execSQL(sql, new Object[] { userIdentity, msgKey, sender });
        } catch (Exception e) {
            Logger.error(TAG, "updateAudioMessageReadStatus exception:" + e.toString());
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * 根据msgKey和用户标识更新消息的发送状态
     * @param userIdentity 用户标识
     * @param groupId 群ID
     * @param msgKey 自生成用于匹配服务器返回结果的唯一键
     * @param msgId 消息ID，为-1时不更新
     * @param sendStatus 消息状态
     */
    public static synchronized void updateMessageSendStatus(Context context,
            String userIdentity, long groupId, String msgKey, long msgId, int sendStatus) {
        // Requires msgKey and userIdentity; rows are matched by group, msg_key and owner only, not
        // by sender or current msg_id.
        if (context == null || msgKey == null || userIdentity == null) {
            return;
        }
        ChatDatabaseHelper chatDatabaseHelper = new ChatDatabaseHelper(context);
        SQLiteDatabase db = null;
        String sql;
        // With msgId -1 only the status changes; any other id also replaces msg_id, so msgId 88
        // with sendStatus 3 yields set status =3, msg_id=88.
        if (msgId != -1) {
            sql = "update t_message set status =" + sendStatus + ", msg_id=" + msgId
            + " where group_id = " + groupId + " and msg_key = ? and user_identity=?";
        } else {
            sql = "update t_message set status =" + sendStatus
            + " where group_id = " + groupId + " and msg_key = ? and user_identity=?";
        }

        try {
            db = chatDatabaseHelper.getWritableDatabase();
            if (db == null) {
                return;
            }
            db.execSQL(sql, new Object[] { msgKey, userIdentity });
        } catch (Exception e) {
            Logger.error(TAG, "updateMessageSendStatus exception:" + e.toString());
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * 保存设置信息
     * @param userIdentity 用户标识
     * @param groupId 群ID
     * @param key 设置项
     * @param value 设置值
     */
    public static void updateSetting(Context context, String userIdentity,
            long groupId, String key, String value) {
        // Upserts one setting row. t_settings has no primary key, so this select on user, group
        // and key is what keeps a single row per triple; a null identity or value returns early.
        if (userIdentity == null || value == null) {
            return;
        }

        ChatDatabaseHelper chatDatabaseHelper = new ChatDatabaseHelper(context);
        SQLiteDatabase sqLiteDatabase = null;
        Cursor cursor = null;
        try {
            sqLiteDatabase = chatDatabaseHelper.getWritableDatabase();
            if (sqLiteDatabase == null) {
                return;
            }
            // The group id is bound as a string and compared numerically through the column's
            // integer affinity.
            String sql = "select * from t_settings where user_identity=? and group_id=? and key=?";
            cursor = sqLiteDatabase.rawQuery(sql, new String[] {userIdentity,  String.valueOf(groupId), key });
            ContentValues values = new ContentValues();
            // An existing row only has its value replaced, as the other three columns already
            // match.
            if (cursor.moveToNext()) {
                values.put("value", value);
                sqLiteDatabase.update("t_settings", values, "user_identity=? and group_id=? and key=?",
                    new String[] {userIdentity, String.valueOf(groupId), key});
            } else {
                // First write for this triple inserts all four columns.
                values.put("user_identity", userIdentity);
                values.put("group_id", groupId);
                values.put("key", key);
                values.put("value", value);
                sqLiteDatabase.insert("t_settings", "", values);
            }
        } catch (Exception e) {
            Logger.error(TAG, "updateSettings exception:" + e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (sqLiteDatabase != null) {
                sqLiteDatabase.close();
            }
        }
    }

    /**
     * 删除本地消息，将消息标记为已删除
     * @param userIdentity 用户标识
     * @param groupId 群ID
     * @param msgKey 自生成用于匹配服务器返回结果的唯一键
     * @param sender 发送者标识
     * @param msgId 消息ID，为-1时按msgKey和发送者匹配
     */
    public static void deleteLocalMessage(Context context, String userIdentity,
            long groupId, String msgKey, String sender, long msgId) {
        // Soft delete: sets deleted=1 so loadLatestMessage no longer returns the row while it
        // stays in the table; deleteGroupMessage is the method that removes rows.
        if (context == null || msgKey == null || userIdentity == null) {
            return;
        }

        ChatDatabaseHelper chatDatabaseHelper = new ChatDatabaseHelper(context);
        SQLiteDatabase db = null;
        String sql;
        Object[] args;

        // msgId -1 matches by msg_key, owner and sender; any other id matches by group, msg_id and
        // owner, and then msgKey and sender are not used, though msgKey must still be non-null to
        // pass the check above.
        if (msgId == -1) {
            sql = "update t_message set deleted =1 where group_id = " + groupId
                + " and msg_key = ? and user_identity=? and sender=?";
            args = new Object[] { msgKey, userIdentity, sender };
        } else {
            sql = "update t_message set deleted =1 where group_id = " + groupId
                + " and msg_id=" + msgId + " and user_identity=?";
            args = new Object[] { userIdentity };
        }

        try {
            db = chatDatabaseHelper.getWritableDatabase();
            if (db == null) {
                return;
            }
            db.execSQL(sql, args);
        } catch (Exception e) {
            Logger.error(TAG, "deleteLocalMessage exception:" + e.toString());
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * 更新群的关注状态
     * @param userIdentity 用户标识
     * @param groupId 群ID
     * @param cared 是否关注
     */
    public static void updateCaredStatus(Context context, String userIdentity,
            long groupId, boolean cared) {
        // Changes is_cared only on an existing relation row for this user and group; when none
        // exists nothing is written, as this method never inserts.
        if (userIdentity == null) {
            return;
        }

        ChatDatabaseHelper chatDatabaseHelper = new ChatDatabaseHelper(context);
        SQLiteDatabase sqLiteDatabase = null;
        Cursor cursor = null;
        try {
            sqLiteDatabase = chatDatabaseHelper.getWritableDatabase();
            if (sqLiteDatabase == null) {
                return;
            }
            String sql = "select * from t_relation where user_identity=? and group_id=? ";
            cursor = sqLiteDatabase.rawQuery(sql, new String[] {userIdentity,  String.valueOf(groupId)});
            ContentValues values = new ContentValues();
            // Only the existence of a row is checked; its current value is not compared.
            if (cursor.moveToNext()) {
                values.put("is_cared", cared ? 1 : 0);
                sqLiteDatabase.update("t_relation", values, "user_identity=? and group_id=?",
                        new String[]{userIdentity, String.valueOf(groupId)});
            }
        } catch (Exception e) {
            Logger.error(TAG, "update_t_relation exception:" + e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (sqLiteDatabase != null) {
                sqLiteDatabase.close();
            }
        }
    }

    /**
     * 把从服务器返回的群消息是否要提醒状态保存或比较更新
     * @param userId 用户标识
     * @param userGroupInfoResponse 包含is_open_notice相关信息的对象
     */
    public static void saveGroupMessagePromptOnStatus(Context context, String userId,
            UserGroupInfoResponse userGroupInfoResponse) {
        Cursor cursor = null;
        // Reconciles each group's message_prompt_on setting with the server's open-notice flag.
        // With no stored row the server value is saved as "1" or "0"; with a stored row that
        // differs, nothing is written locally and GroupChatService is started with the stored
        // value to push it to the server.
        if (userId == null || userGroupInfoResponse == null) {
            return;
        }
        ChatDatabaseHelper chatDatabaseHelper = new ChatDatabaseHelper(context);
        SQLiteDatabase db = null;
        try {
            db = chatDatabaseHelper.getWritableDatabase();
            if (db == null) {
                return;
            }

            // Normal and interest groups are handled by two loops with the same body, one per
            // response list.
            for (NormalGroupInfo normalGroupInfo : userGroupInfoResponse.getNormalGroupList()) {
                try {
                    cursor =
                            db.rawQuery("select * from t_settings where user_identity=? and group_id=? and key=?",
                                    new String[] { userId,
                                            String.valueOf(normalGroupInfo
                                                    .getGroupId()),
                                            "message_prompt_on" });
                    if (cursor.moveToNext()) {
                        int valueIndex = cursor
                                .getColumnIndex("value");
                        String value = cursor.getString(valueIndex);
                        boolean serverPromptOn = normalGroupInfo.getOpenNotice();
                        String stringServerPromptOn = serverPromptOn ? "1" : "0";
                        // The stored value wins: with "0" stored and the server open, "1" differs
                        // from "0", so the service is started with "0" and the table keeps "0".
                        if (!stringServerPromptOn.equals(value)) {
                            Intent intent = new Intent(context,
                                    GroupChatService.class);
                            intent.setAction(GroupChatService.ACTION_UPDATE_SETTING_TO_SERVER);
                            intent.putExtra(
                                    GroupChatService.INTENT_SETTING_GROUP_ID, normalGroupInfo.getGroupId());
                            intent.putExtra(
                                    GroupChatService.INTENT_SETTING_KEY,
                                    "message_prompt_on");
                            intent.putExtra(
                                    GroupChatService.INTENT_SETTING_VALUE,
                                    value);
                            context.startService(intent);
                        }
                    } else {
                        // First sighting of the group: the server value is stored.
                        ContentValues values = new ContentValues();
                        values.put("user_identity",
                                userId);
                        values.put("group_id",
                                normalGroupInfo.getGroupId());
                        values.put("key",
                                "message_prompt_on");
                        values.put("value", normalGroupInfo.getOpenNotice() ? "1"
                                : "0");
                        db.insert("t_settings", "", values);
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }

            // Same reconciliation for interest groups.
            for (InterestGroupInfo interestGroupInfo : userGroupInfoResponse.getInterestGroupList()) {
                try {
                    cursor =
                            db.rawQuery("select * from t_settings where user_identity=? and group_id=? and key=?",
                                    new String[] { userId,
                                            String.valueOf(interestGroupInfo
                                                    .getGroupId()),
                                            "message_prompt_on" });
                    if (cursor.moveToNext()) {
                        int valueIndex = cursor
                                .getColumnIndex("value");
                        String value = cursor.getString(valueIndex);
                        boolean serverPromptOn = interestGroupInfo.getOpenNotice();
                        String stringServerPromptOn = serverPromptOn ? "1" : "0";
                        if (!stringServerPromptOn.equals(value)) {
                            Intent intent = new Intent(context,
                                    GroupChatService.class);
                            intent.setAction(GroupChatService.ACTION_UPDATE_SETTING_TO_SERVER);
                            intent.putExtra(
                                    GroupChatService.INTENT_SETTING_GROUP_ID, interestGroupInfo.getGroupId());
                            intent.putExtra(
                                    GroupChatService.INTENT_SETTING_KEY,
                                    "message_prompt_on");
                            intent.putExtra(
                                    GroupChatService.INTENT_SETTING_VALUE,
                                    value);
                            context.startService(intent);
                        }
                    } else {
                        ContentValues values = new ContentValues();
                        values.put("user_identity",
                                userId);
                        values.put("group_id",
                                interestGroupInfo.getGroupId());
                        values.put("key",
                                "message_prompt_on");
                        values.put("value", interestGroupInfo.getOpenNotice() ? "1"
                                : "0");
                        db.insert("t_settings", "", values);
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, "saveGroupMessagePromptOnStatus exception:" + e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * 更新全局设置信息，当服务器设置与本地设置不一致，则启动Service将设置同步到服务器
     * @param userId 用户标识
     * @param key 设置项
     * @param value 服务器设置值
     */
    public static void updateGlobalSetting(Context context, String userId, String key, String value) {
        Cursor cursor = null;
        // Global settings are the rows with group_id -1. An existing stored value that differs
        // from the server's is kept and sent to the server through GroupChatService; a missing row
        // is created from the server value. value must be non-null when a row exists, since equals
        // is called on it.
        if (userId == null) {
            return;
        }

        ChatDatabaseHelper chatDatabaseHelper = new ChatDatabaseHelper(context);
        SQLiteDatabase db = null;
        try {
            db = chatDatabaseHelper.getWritableDatabase();
            if (db == null) {
                return;
            }

            cursor =
                    db.rawQuery("select * from t_settings where user_identity=? and group_id=? and key=?",
                            new String[] { userId, "-1", key });
            // The -1 group id is passed as a string and matched numerically against the integer
            // column.
            if (cursor.moveToNext()) {
                int valueIndex = cursor
                        .getColumnIndex("value");
                String currentValue = cursor.getString(valueIndex);
                if (!value.equals(currentValue)) {
                    Intent intent = new Intent(context, GroupChatService.class);
                    intent.setAction(GroupChatService.ACTION_UPDATE_SETTING_TO_SERVER);
                    // -1L tells the service the setting is global, the same id the row uses in
                    // t_settings.
                    intent.putExtra(
                            GroupChatService.INTENT_SETTING_GROUP_ID, -1L);
                    intent.putExtra(
                            GroupChatService.INTENT_SETTING_KEY, key);
                    intent.putExtra(
                            GroupChatService.INTENT_SETTING_VALUE, currentValue);
                    context.startService(intent);
                }
            } else {
                // Unlike updateSetting, an existing row is never overwritten with the server value
                // here.
                ContentValues values = new ContentValues();
                values.put("user_identity", userId);
                values.put("group_id", -1L);
                values.put("key", key);
                values.put("value", value);
                db.insert("t_settings", "", values);
            }
        } catch (Exception e) {
            Logger.error(TAG, "updateSettings exception:" + e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * 批量保存从服务器得到的出行状态
     * @param userId 用户标识
     * @param groupTravelStatus 包含群出行状态的对象
     */
    public static void saveTourStatus(Context context, String userId, List<GroupTravelStatus> groupTravelStatus) {
        Cursor cursor = null;
        // Null or empty lists return early. Each group's tour_status setting is upserted with the
        // server value, which always replaces the stored one, unlike the prompt reconciliation.
        if (userId == null || groupTravelStatus == null || groupTravelStatus.size() == 0) {
            return;
        }
        ChatDatabaseHelper chatDatabaseHelper = new ChatDatabaseHelper(context);
        SQLiteDatabase db = null;
        try {
            db = chatDatabaseHelper.getWritableDatabase();
            if (db == null) {
                return;
            }

            for (GroupTravelStatus travelStatus : groupTravelStatus) {
                try {
                    cursor =
                            db.rawQuery("select * from t_settings where user_identity=? and group_id=? and key=?",
                                    new String[] { userId,
                                            String.valueOf(travelStatus.getGroupId()),
                                            "tour_status" });
                    ContentValues values = new ContentValues();
                    // One select per group keeps a single tour_status row per user and group in a
                    // table without a primary key.
                    if (cursor.moveToNext()) {
                        values.put("value", travelStatus.getTravelStatus());
                        db.update("t_settings", values, "user_identity=? and group_id=? and key=?",
                            new String[] {userId, String.valueOf(travelStatus.getGroupId()), "tour_status"});
                    } else {
                        values.put("user_identity", userId);
                        values.put("group_id", travelStatus.getGroupId());
                        values.put("key", "tour_status");
                        values.put("value", travelStatus.getTravelStatus());
                        db.insert("t_settings", "", values);
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, "updateSettings exception:" + e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * 加载全局配置信息：消息是否开启、是否提醒、是否弹出气泡，再加载各群的提醒状态和聊天背景
     * @param gidList 群组ID列表
     */
    public static void loadGlobalSettings(Context context, List<Long> gidList) {
        // Loads three global flags in turn, message_on, message_prompt_on and bubble, each through
        // its own helper and connection, into GroupChatSettings; a missing row is created with "1"
        // and the flag set true. Only the exact string "1" enables a flag. The per-group loads at
        // the end run even if these blocks failed.
        Cursor cursor = null;
        // load global message notify status
        ChatDatabaseHelper chatDatabaseHelper = new ChatDatabaseHelper(context);
        SQLiteDatabase descendDb = null;

        try {

            // Rows are inserted through this readable handle, which is normally the writable
            // connection; if the database could only be opened read-only the insert throws and is
            // logged.
            descendDb = chatDatabaseHelper.getReadableDatabase();
            if (descendDb != null) {
                String sql = "select * from t_settings where user_identity=? and group_id=-1 and key=?";
                cursor = descendDb.rawQuery(sql,  new String[] { GroupChatSettings.getCurrentIdentity(),
                                               "message_on" });
                if (cursor.moveToNext()) {
                    int valueIndex = cursor
                            .getColumnIndex("value");
                    String value = cursor.getString(valueIndex);
                    // Any stored value other than "1", such as "0", disables notifications.
                    GroupChatSettings.setNotifyEnabled(value.equals("1"));
                } else {
                    // First run for this user: the default "1" is stored so later calls find a
                    // row.
                    ContentValues values = new ContentValues();
                    values.put("user_identity",
                            GroupChatSettings.getCurrentIdentity());
                    values.put("group_id", -1);
                    values.put("key",
                            "message_on");
                    values.put("value", "1");
                    descendDb.insert("t_settings", null, values);
                    GroupChatSettings.setNotifyEnabled(true);
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, "loadSettings exception:" + e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (descendDb != null) {
                descendDb.close();
            }
        }
        // load global alert status
        ChatDatabaseHelper alertDatabaseHelper  = new ChatDatabaseHelper(context);
        SQLiteDatabase alertDb = null;
        try {
            // Second flag, with its own connection; the shared cursor variable is reassigned and
            // closed again in this block's finally.
            alertDb = alertDatabaseHelper.getReadableDatabase();
            if (alertDb != null) {
                String sql = "select * from t_settings where user_identity=? and group_id=-1 and key=?";
                cursor = alertDb.rawQuery(sql, new String[] { GroupChatSettings.getCurrentIdentity(),
                                          "message_prompt_on" });
                if (cursor.moveToNext()) {
                    int valueIndex = cursor
                            .getColumnIndex("value");
                    String value = cursor.getString(valueIndex);
                    GroupChatSettings.setAlertEnabled(value.equals("1"));
                } else {
                    ContentValues values = new ContentValues();
                    values.put("user_identity", GroupChatSettings.getCurrentIdentity());
                    values.put("group_id", -1);
                    values.put("key", "message_prompt_on");
                    values.put("value", "1");
                    alertDb.insert("t_settings", null, values);
                    GroupChatSettings.setAlertEnabled(true);
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, "loadSettings exception:" + e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (alertDb != null) {
                alertDb.close();
            }
        }
        // load global bubble status
        ChatDatabaseHelper bubbleDatabaseHelper  = new ChatDatabaseHelper(context);
        SQLiteDatabase bubbleDb = null;
        try {
            // Third flag, following the same read-or-create pattern.
            bubbleDb = bubbleDatabaseHelper.getReadableDatabase();
            if (bubbleDb != null) {
                String sql = "select * from t_settings where user_identity=? and group_id=-1 and key=?";
                cursor = bubbleDb.rawQuery(sql, new String[] { GroupChatSettings.getCurrentIdentity(),
                                           "bubble" });
                if (cursor.moveToNext()) {
                    int valueIndex = cursor
                            .getColumnIndex("value");
                    String value = cursor.getString(valueIndex);
                    GroupChatSettings.setBubbleEnabled(value.equals("1"));
                } else {
                    ContentValues values = new ContentValues();
                    values.put("user_identity", GroupChatSettings.getCurrentIdentity());
                    values.put("group_id", -1);
                    values.put("key", "bubble");
                    values.put("value", "1");
                    bubbleDb.insert("t_settings", null, values);
                    GroupChatSettings.setBubbleEnabled(true);
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, "loadSettings exception:" + e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (bubbleDb != null) {
                bubbleDb.close();
            }
        }

        // Both helpers return early on a null list, so only the global flags load without one.
        loadGroupPromptStatus(context, gidList);
        loadChattingBackgrounds(context, gidList);
    }

    /**
     * 从本地SQLite中读取已存储的当前用户ID及群组ID的消息提醒状态
     * @param gidList 群组ID列表
     */
    private static void loadGroupPromptStatus(Context context, List<Long> gidList) {
        Cursor cursor = null;
        SQLiteDatabase descendDb = null;
        // For each listed group, stores true in GroupChatSettings' group mute map when the stored
        // message_prompt_on value is "1" and false for any other value; a missing row is created
        // with "1" and maps to true. It is the per-group counterpart of the global row with group
        // id -1.
        if (gidList == null) {
            return;
        }

        ChatDatabaseHelper chatDatabaseHelper = new ChatDatabaseHelper(context);
        try {
            descendDb = chatDatabaseHelper.getReadableDatabase();
            if (descendDb == null) {
                return;
            }

            for (Long groupId: gidList) {
                try {
                    cursor =
                            descendDb.rawQuery("select * from t_settings where user_identity=? and group_id=? and key=?",
                                    new String[] { GroupChatSettings
                                            .getCurrentIdentity(), String.valueOf(groupId),
                                            "message_prompt_on" });
                    if (cursor.moveToNext()) {
                        int valueIndex = cursor
                                .getColumnIndex("value");
                        String value = cursor.getString(valueIndex);
                        // A null stored value would throw on equals and end the loop through the
                        // outer catch.
                        GroupChatSettings.getGroupMuteMap().put(groupId, value.equals("1"));
                    } else {
                        // The inserted default matches what saveGroupMessagePromptOnStatus would
                        // read back later.
                        ContentValues values = new ContentValues();
                        values.put("user_identity",
                                GroupChatSettings.getCurrentIdentity());
                        values.put("group_id",
                                groupId);
                        values.put("key",
                                "message_prompt_on");
                        values.put("value", "1");
                        descendDb.insert("t_settings", null, values);
                        GroupChatSettings.getGroupMuteMap().put(groupId, true);
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, "loadSettings exception:" + e.toString());
        } finally {
            if (descendDb != null) {
                descendDb.close();
            }
        }
    }

    /**
     * 保存消息到本地
     * @param messages 消息对象
     * @param userIdentity 当前用户标识
     * @param read 阅读状态
     * @param status 消息发送状态
     */
    public static void saveMessages(Context context, List<ChatMessage> messages,
            String userIdentity, int read, int status) {
        SQLiteStatement statement = null;
        // Null or empty input returns without opening the database.
        if (context == null || messages == null || userIdentity == null || messages.isEmpty()) {
            return;
        }
        ChatDatabaseHelper chatDatabaseHelper = new ChatDatabaseHelper(context);
        SQLiteDatabase db = null;
        try {
            db = chatDatabaseHelper.getWritableDatabase();
            if (db == null) {
                return;
            }

            // The whole batch runs in one transaction, so an exception on any message discards
            // every insert of the call.
            db.beginTransaction();
            // Insert or ignore: t_message's primary key is group_id, msg_id, msg_key and sender,
            // so a message already stored under that key keeps its existing row, including its
            // read, status and deleted values.
            String sql = "insert or ignore into t_message values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

            statement = db.compileStatement(sql);
            int i = 1;

            for (ChatMessage message : messages) {
                // Bind positions restart at 1 per message and follow the 19 t_message columns in
                // table order, with read at 9, status at 11 and msg_view_type at 12.
                i = 1;
                statement.bindString(i++, userIdentity);
                statement.bindString(i++, (message.getSenderIdentity() == null ? ""
                        : message.getSenderIdentity()));
                statement.bindString(i++, (message.getMsgKey() == null ? ""
                        : message.getMsgKey()));
                statement.bindLong(i++, message.getGroupId());
                statement.bindLong(i++, message.getMessageId());
                statement.bindLong(i++, message.getSendTime());
                statement.bindLong(i++, message.getUserType());
                statement.bindLong(i++, message.getMessageType());
                // For messages of type 2 the read column ignores the read argument: 0 when the
                // sender is the current identity from GroupChatSettings, 1 otherwise. These
                // messages need a non-null sender, since equals is called on it; other types take
                // read as given.
                switch (message.getMessageType()) {
                case 2:
                    if (message.getSenderIdentity().equals(GroupChatSettings.getCurrentIdentity())) {
                        statement.bindLong(i++, 0);
                    } else {
                        statement.bindLong(i++, 1);
                    }

                    break;
                default:
                    statement.bindLong(i++,
                            read);
                    break;
                }

                statement.bindString(i++, (message.getContent() == null ? ""
                        : message.getContent()));
                // The same status goes to every message in the batch.
                statement.bindLong(i++, status);
                // msg_view_type is derived from the message type by getMessageStatus.
                statement.bindLong(i++, getMessageStatus(message, userIdentity));
                // deleted starts at 0 and local_path empty; media paths are added later by
                // updateMediaLocalPath.
                statement.bindLong(i++, 0);
                statement.bindString(i++, "");
                statement.bindLong(i++, message.getDuration());
                statement.bindString(i++, message.getSenderImage() == null ? ""
                        : message.getSenderImage());
                statement.bindString(i++, message.getSenderNickName() == null ? ""
                        : message.getSenderNickName());
                statement.bindString(i++, message.getSenderTourStatus() == null ? ""
                        : message.getSenderTourStatus());
                statement.bindLong(i++, message.getUserId());
                statement.executeInsert();
            }
            // Committed only after every message was bound and inserted.
            db.setTransactionSuccessful();
            db.endTransaction();
        } catch (Exception e) {
            Logger.error(TAG, "saveMessage exception:" + e.toString());
            if (db != null && db.inTransaction()) {
                db.endTransaction();
            }
        } finally {
            if (statement != null) {
                statement.close();
            }
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * 保存群聊消息，只保存群成员发送的消息
     * @param messages 消息队列
     * @param userIdentity 当前用户标识
     * @param groupId 群ID
     * @param status 消息状态：已读、未读
     */
    public static void saveMemberMessages(Context context, List<ChatMessage> messages,
            String userIdentity, long groupId, int status) {
        SQLiteStatement statement = null;
        // Like saveMessages, but first loads the group's stored members and skips any message
        // whose sender is not among them; null or empty input and a failed member load return
        // without writes.
        if (context == null || messages == null || userIdentity == null || messages.isEmpty()) {
            return;
        }

        // loadGroupMembers opens and closes its own connection before this method opens one.
        GroupMemberList groupMembers = loadGroupMembers(context, groupId);
        if (groupMembers == null) {
            return;
        }

        // Both lists are searched, so a sender of any contact type counts as a member.
        List<GroupMemberInfo> memberList = new ArrayList<GroupMemberInfo>();
        memberList.addAll(groupMembers.getSpecialMembers());
        memberList.addAll(groupMembers.getNormalMembers());

        ChatDatabaseHelper chatDatabaseHelper = new ChatDatabaseHelper(context);
        SQLiteDatabase db = null;
        try {
            db = chatDatabaseHelper.getWritableDatabase();
            if (db == null) {
                return;
            }

            db.beginTransaction();
            String sql = "insert or ignore into t_message values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

            statement = db.compileStatement(sql);
            int j = 1;

            for (ChatMessage message : messages) {
                boolean isMember = false;
                // A linear scan per message: n messages and m members cost up to n times m
                // comparisons. Member identities come from t_group_contact, where they are stored
                // non-null, so equals always has a real receiver.
                for (GroupMemberInfo member : memberList) {
                    if (member.getIdentity().equals(message.getSenderIdentity())) {
                        isMember = true;
                        break;
                    }
                }

                // When the group has no stored members every message is skipped and an empty
                // transaction is committed.
                if (!isMember) {
                    continue;
                }

                j = 1;
                statement.bindString(j++, userIdentity);
                statement.bindString(j++, (message.getSenderIdentity() == null ? ""
                        : message.getSenderIdentity()));
                statement.bindString(j++, (message.getMsgKey() == null ? ""
                        : message.getMsgKey()));
                statement.bindLong(j++, message.getGroupId());
                statement.bindLong(j++, message.getMessageId());
                statement.bindLong(j++, message.getSendTime());
                statement.bindLong(j++, message.getUserType());
                statement.bindLong(j++, message.getMessageType());
                switch (message.getMessageType()) {
                case 2:
                    if (message.getSenderIdentity().equals(GroupChatSettings
                            .getCurrentIdentity())) {
                        statement.bindLong(j++, 0);
                    } else {
                        statement.bindLong(j++, 1);
                    }

                    break;
                default:
                    // Here the status argument fills the read column for messages other than type
                    // 2.
                    statement.bindLong(j++, status);
                    break;
                }

                statement.bindString(j++, (message.getContent() == null ? ""
                        : message.getContent()));
                // The status column is fixed at 4 for every member message, unlike saveMessages,
                // which takes it from its argument.
                statement.bindLong(j++, 4);
                statement.bindLong(j++, getMessageStatus(message, userIdentity));
                statement.bindLong(j++, 0);
                statement.bindString(j++, "");
                statement.bindLong(j++, message.getDuration());
                statement.bindString(j++, message.getSenderImage() == null ? ""
                        : message.getSenderImage());
                statement.bindString(j++, message.getSenderNickName() == null ? ""
                        : message.getSenderNickName());
                statement.bindString(j++, message.getSenderTourStatus() == null ? ""
                        : message.getSenderTourStatus());
                statement.bindLong(j++, message.getUserId());
                statement.executeInsert();
            }
            db.setTransactionSuccessful();
            db.endTransaction();
        } catch (Exception e) {
            Logger.error(TAG, "saveMessage exception:" + e.toString());
            if (db != null && db.inTransaction()) {
                db.endTransaction();
            }
        } finally {
            if (statement != null) {
                statement.close();
            }
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * 加载不同类型的群数量
     * @return 返回数组依次为：未结束的主题群、兴趣群、已结束的主题群的数量
     */
    public static int[] loadGroupCounts(Context context) {
        int[] ret = null;
        // Returns null when there is no current identity, the database cannot be opened or a query
        // fails; otherwise three counts: index 0 normal groups with life_left not 0, index 1
        // interest groups, index 2 normal groups with life_left 0. Two running normal groups, one
        // interest group and one ended group give [2, 1, 1].
        if (GroupChatSettings.getCurrentIdentity() == null) {
            return ret;
        }
        ChatDatabaseHelper chatDatabaseHelper = new ChatDatabaseHelper(context);

        int[] count = new int[3];
        SQLiteDatabase db = null;
        try {
            db = chatDatabaseHelper.getReadableDatabase();
            if (db == null) {
                return ret;
            }
            String sql;
            Cursor c = null;
            try {
                // The where clause tests t_group columns, so relations without a matching group
                // row drop out and the left join behaves as an inner join.
                sql = "select count(*) ct from t_relation r left join t_group g on r.group_id=g.group_id"
                    + " where g.is_interest_group=1 and g.life_left<>0 and r.user_identity=?";
                c = db.rawQuery(sql, new String[]{ GroupChatSettings.getCurrentIdentity() });
                if (c.moveToNext()) {
                    int ctIndex = c.getColumnIndex("ct");
                    count[0] = c.getInt(ctIndex);
                }
            } finally {
                if (c != null) {
                    c.close();
                }
            }

            try {
                // Interest groups, stored with is_interest_group 0, are counted regardless of
                // life_left.
                sql = "select count(*) ct from t_relation r left join t_group g on r.group_id=g.group_id"
                    + " where g.is_interest_group=0 and r.user_identity=?";
                c = db.rawQuery(sql, new String[]{ GroupChatSettings.getCurrentIdentity() });
                if (c.moveToNext()) {
                    int ctIndex = c.getColumnIndex("ct");
                    count[1] = c.getInt(ctIndex);
                }
            } finally {
                if (c != null) {
                    c.close();
                }
            }

            try {
                // Normal groups whose life_left is 0, the set loadNormalGroupList returns with
                // isBack true.
                sql = "select count(*) ct from t_relation r left join t_group g on r.group_id=g.group_id"
                    + " where g.is_interest_group=1 and g.life_left=0 and r.user_identity=?";
                c = db.rawQuery(sql, new String[]{ GroupChatSettings.getCurrentIdentity() });
                if (c.moveToNext()) {
                    int ctIndex = c.getColumnIndex("ct");
                    count[2] = c.getInt(ctIndex);
                }
            } finally {
                if (c != null) {
                    c.close();
                }
            }

            // Returned from inside the try; the finally still closes the connection.
            return count;
        } catch (Exception e) {
            Logger.error(TAG, "loadTotalMessageCount exception:" + e.toString());
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return null;
    }

    /**
     * 获取成员列表，分两个列表：成员类型大于0的成员，以及成员类型为0的成员
     * @param groupId 群ID
     */
    public static GroupMemberList loadGroupMembers(Context context, long groupId) {
        // Splits the group's stored contacts by contact_type: above 0 into the special list and
        // exactly 0 into the normal list, so a contact with a negative type appears in neither.
        // Returns null when the database cannot be opened or a read fails, and two empty lists
        // when the group has no contacts.
        ChatDatabaseHelper chatDatabaseHelper = new ChatDatabaseHelper(context);

        GroupMemberList groupMemberList = new GroupMemberList();
        ArrayList<GroupMemberInfo> memberSpecial = new ArrayList<GroupMemberInfo>();
        ArrayList<GroupMemberInfo> memberOthers = new ArrayList<GroupMemberInfo>();

        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = chatDatabaseHelper.getReadableDatabase();
            if (db == null) {
                return null;
            }

            try {
                // The id is bound as a string and compared numerically through the column's
                // integer affinity.
                cursor = db.rawQuery("select * from t_group_contact where group_id=? and contact_type>0",
                        new String[] {String.valueOf(groupId)});

                int userNickNameIndex = cursor
                        .getColumnIndex("contact_nick_name");
                int avatarIndex = cursor
                        .getColumnIndex("contact_image");
                int identityIndex = cursor
                        .getColumnIndex("contact_identity");
                int userTypeIndex = cursor
                        .getColumnIndex("contact_type");

                int joinTimeIndex = cursor
                        .getColumnIndex("join_time");

                int joinTypeIndex = cursor
                        .getColumnIndex("join_type");

                int birthdayIndex = cursor.getColumnIndex("birthday");
                int sexIndex = cursor.getColumnIndex("sex");
                int signatureIndex = cursor.getColumnIndex("signature");
                int marryIndex = cursor.getColumnIndex("marry");

                int placesIndex = cursor.getColumnIndex("places");
                int ageIndex = cursor.getColumnIndex("age");
                int signIndex = cursor.getColumnIndex("sign");
                int largeAvatarIndex = cursor.getColumnIndex("contact_big_image");
                int cityIndex = cursor.getColumnIndex("contact_city");
                // Rows are taken in the order the query returns them; no sort is applied.
                while (cursor.moveToNext()) {
                    GroupMemberInfo memberInfo = new GroupMemberInfo();
                    memberInfo.setNickName(cursor
                            .getString(userNickNameIndex));
                    memberInfo.setAvatar(cursor
                            .getString(avatarIndex));
                    memberInfo.setIdentity(cursor
                            .getString(identityIndex));
                    memberInfo.setUserType(cursor
                            .getInt(userTypeIndex));
                    memberInfo.setJoinTime(cursor
                            .getString(joinTimeIndex));
                    memberInfo.setJoinType(cursor
                            .getInt(joinTypeIndex));
                    memberInfo.setSex(cursor.getInt(sexIndex));
                    memberInfo.setBirthday(cursor
                            .getString(birthdayIndex));
                    memberInfo.setMarry(cursor.getInt(marryIndex));
                    memberInfo.setSignature(cursor.getString(signatureIndex));
                    memberInfo.setPlaces(cursor.getString(placesIndex));
                    memberInfo.setAge(cursor.getInt(ageIndex));
                    memberInfo.setSign(cursor.getString(signIndex));
                    memberInfo.setLargeAvatar(cursor.getString(largeAvatarIndex));
                    memberInfo.setProvinceAndCity(cursor.getString(cityIndex));

                    memberSpecial.add(memberInfo);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            try {
                // Second query for contact_type 0, mapped the same way plus a fixed travel status.
                cursor = db.rawQuery("select * from t_group_contact where group_id=? and contact_type=0",
                        new String[] {String.valueOf(groupId)});

                int userNickNameIndex = cursor
                        .getColumnIndex("contact_nick_name");
                int avatarIndex = cursor
                        .getColumnIndex("contact_image");
                int identityIndex = cursor
                        .getColumnIndex("contact_identity");
                int userTypeIndex = cursor
                        .getColumnIndex("contact_type");

                int joinTimeIndex = cursor
                        .getColumnIndex("join_time");

                int joinTypeIndex = cursor
                        .getColumnIndex("join_type");

                int birthdayIndex = cursor.getColumnIndex("birthday");
                int sexIndex = cursor.getColumnIndex("sex");
                int signatureIndex = cursor.getColumnIndex("signature");
                int marryIndex = cursor.getColumnIndex("marry");

                int placesIndex = cursor.getColumnIndex("places");
                int ageIndex = cursor.getColumnIndex("age");
                int signIndex = cursor.getColumnIndex("sign");
                int largeAvatarIndex = cursor.getColumnIndex("contact_big_image");
                int cityIndex = cursor.getColumnIndex("contact_city");
                while (cursor.moveToNext()) {
                    GroupMemberInfo memberInfo = new GroupMemberInfo();
                    memberInfo.setNickName(cursor
                            .getString(userNickNameIndex));
                    memberInfo.setAvatar(cursor
                            .getString(avatarIndex));
                    memberInfo.setIdentity(cursor
                            .getString(identityIndex));
                    memberInfo.setUserType(cursor
                            .getInt(userTypeIndex));
                    memberInfo.setJoinTime(cursor
                            .getString(joinTimeIndex));
                    memberInfo.setJoinType(cursor
                            .getInt(joinTypeIndex));
                    memberInfo.setSex(cursor.getInt(sexIndex));
                    memberInfo.setBirthday(cursor
                            .getString(birthdayIndex));
                    memberInfo.setMarry(cursor.getInt(marryIndex));
                    memberInfo.setSignature(cursor.getString(signatureIndex));
                    memberInfo.setPlaces(cursor.getString(placesIndex));
                    memberInfo.setAge(cursor.getInt(ageIndex));
                    memberInfo.setSign(cursor.getString(signIndex));
                    memberInfo.setLargeAvatar(cursor.getString(largeAvatarIndex));
                    memberInfo.setProvinceAndCity(cursor.getString(cityIndex));
                    // t_group_contact keeps no tour status: "3" (not set), as t_message's default
                    memberInfo.setTravelStatus("3");
                    memberOthers.add(memberInfo);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            // The lists are attached only after both queries succeed; any earlier failure returns
            // null instead.
            groupMemberList.setSpecialMembers(memberSpecial);
            groupMemberList.setNormalMembers(memberOthers);
        } catch (Exception e) {
            Logger.error(TAG, "loadGroupMembers exception:" + e.toString());
            return null;
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return groupMemberList;
    }

    /**
     * 加载当前在线用户的信息
     */
    public static GroupMemberInfo loadOnlineUserInfo(Context context) {
        // Reads the first t_user row with online=1, as saveUserIdentity marks it; returns null
        // when none exists, when the database cannot be opened or on any exception. With several
        // users online, which row comes first is not fixed by the query.
        if (context == null) {
            return null;
        }
        ChatDatabaseHelper chatDatabaseHelper = new ChatDatabaseHelper(context);

        GroupMemberInfo memberInfo = new GroupMemberInfo();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = chatDatabaseHelper.getReadableDatabase();
            if (db == null) {
                return null;
            }

            // No bind arguments; the filter is a constant.
            cursor = db.rawQuery("select * from t_user where online=1", null);
            if (cursor.moveToNext()) {
                int avatarIndex = cursor.getColumnIndex("avatar");
                int nickNameIndex = cursor.getColumnIndex("nickname");
                int identityIndex = cursor.getColumnIndex("identity");
                int userTypeIndex = cursor.getColumnIndex("user_type");

                int birthdayIndex = cursor.getColumnIndex("birthday");
                int sexIndex = cursor.getColumnIndex("sex");
                int signatureIndex = cursor.getColumnIndex("signature");
                int marryIndex = cursor.getColumnIndex("marry");

                int placesIndex = cursor.getColumnIndex("places");
                int ageIndex = cursor.getColumnIndex("age");
                int signIndex = cursor.getColumnIndex("sign");
                int largeAvatarIndex = cursor.getColumnIndex("big_avatar");
                int cityIndex = cursor.getColumnIndex("contact_city");

                // Unlike loadUserInfo, identity and user type are filled in as well.
                memberInfo.setAvatar(cursor.getString(avatarIndex));
                memberInfo.setNickName(cursor.getString(nickNameIndex));
                memberInfo.setIdentity(cursor.getString(identityIndex));
                memberInfo.setUserType(cursor.getInt(userTypeIndex));
                memberInfo.setBirthday(cursor.getString(birthdayIndex));
                memberInfo.setSex(cursor.getInt(sexIndex));
                memberInfo.setMarry(cursor.getInt(marryIndex));
                memberInfo.setPlaces(cursor.getString(placesIndex));
                memberInfo.setSignature(cursor.getString(signatureIndex));
                memberInfo.setAge(cursor.getInt(ageIndex));
                memberInfo.setSign(cursor.getString(signIndex));
                memberInfo.setLargeAvatar(cursor.getString(largeAvatarIndex));
                memberInfo.setProvinceAndCity(cursor.getString(cityIndex));
            } else {
                return null;
            }
        } catch (Exception e) {
            Logger.error(TAG, "loadOnlineUserInfo exception:" + e.toString());
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return memberInfo;
    }


    /**
     * 获取相册图片信息
     * @param groupId 群ID
     * @param userIdentity 当前用户标识
     * @return List<ChatPictureInfo>  相册图片信息列表
     */
    public static List<ChatPictureInfo> loadChatPictureInfo(Context context,
            long groupId, String userIdentity) {
        // Collects every stored message of type 1 for this user and group as picture entries,
        // ordered by msg_id; null arguments or an unopened database give null, and a query failure
        // gives the entries collected so far.
        if (context == null || userIdentity == null) {
            return null;
        }
        ChatDatabaseHelper chatDatabaseHelper = new ChatDatabaseHelper(context);

        SQLiteDatabase db = null;
        Cursor cursor = null;
        List<ChatPictureInfo> chatPictureInfoList = new ArrayList<ChatPictureInfo>();

        // The content column becomes the remote path and local_path the local one; rows sent
        // through saveSendMediaMessage keep empty content until updateMessageSenderInfo fills it.
        String sql = "select sender, msg_send_time, msg_id, content, local_path "
                + "from t_message where user_identity=? and group_id="
                + groupId + " and msg_type=1 order by msg_id";
        try {
            db = chatDatabaseHelper.getReadableDatabase();
            if (db == null) {
                return null;
            }
            cursor = db.rawQuery(sql, new String[] { userIdentity });
            if (cursor != null) {
                int senderIndex = cursor.getColumnIndex("sender");
                int sendTimeIndex = cursor.getColumnIndex("msg_send_time");
                int messageIdIndex = cursor.getColumnIndex("msg_id");
                int remotePathIndex = cursor.getColumnIndex("content");
                int localPathIndex = cursor.getColumnIndex("local_path");
                // position is the 0-based index in msg_id order, so the third row gets 2.
                int position = 0;
                while (cursor.moveToNext()) {
                    ChatPictureInfo chatPictureInfo = new ChatPictureInfo();
                    chatPictureInfo.setPosition(position++);
                    chatPictureInfo.setSender(cursor.getString(senderIndex));
                    chatPictureInfo.setSendTime(cursor.getLong(sendTimeIndex));
                    chatPictureInfo.setMessageId(cursor.getLong(messageIdIndex));
                    chatPictureInfo.setRemotePath(cursor.getString(remotePathIndex));
                    chatPictureInfo.setLocalPath(cursor.getString(localPathIndex));
                    chatPictureInfoList.add(chatPictureInfo);
                }

            }
        } catch (Exception e) {
            Logger.error(TAG, "loadChatPictureInfo exception:" + e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return chatPictureInfoList;
    }


    /**
     * 保存群的更新记录
     * @param groupId 群ID
     * @param latestMessageId 更新时间
     * @param userIdentity 用户标识
     */
    private static synchronized void saveUpdateRecord(Context context, long groupId,
            long latestMessageId, String userIdentity) {
        // Writes the update_type 1 row of t_update for this group and user; insert or replace over
        // the primary key group_id, user_identity, update_type means each call overwrites the last
        // value. saveSendMessage passes its send time in milliseconds as latestMessageId.
        if (context == null || userIdentity == null) {
            return;
        }

        ChatDatabaseHelper chatDatabaseHelper = new ChatDatabaseHelper(context);
        SQLiteDatabase db = null;
        try {
            db = chatDatabaseHelper.getWritableDatabase();
            if (db == null) {
                return;
            }
            // There is no catch here: a failure propagates to the caller after the finally closes
            // the connection.
            String sql = "insert or replace into t_update values("
               + groupId + ",?,1," + latestMessageId + ")";
            db.execSQL(sql, new Object[] { userIdentity });
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * 删除用户在当前群中的所有聊天消息
     * @param userIdentity 用户标识
     * @param groupId 群ID
     */
    public static void deleteGroupMessage(Context context, String userIdentity, long groupId) {
        // Removes all of this user's messages in the group from the table, soft-deleted ones
        // included; other users' rows for the group stay.
        if (context == null || userIdentity == null) {
            return;
        }

        ChatDatabaseHelper chatDatabaseHelper = new ChatDatabaseHelper(context);
        SQLiteDatabase db = null;
        String sql = "delete from t_message where group_id=" + groupId
        + " and user_identity=?";
        try {
            db = chatDatabaseHelper.getWritableDatabase();
            if (db == null) {
                return;
            }
            db.execSQL(sql, new Object[] { userIdentity });
        } catch (Exception e) {
            Logger.error(TAG, "deleteGroupMessage exception:" + e.toString());
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * 获取聊天背景图
     * @param gidList 群组ID列表
     */
    private static void loadChattingBackgrounds(Context context, List<Long> gidList) {
        Cursor cursor = null;
        SQLiteDatabase descendDb = null;
        // Per listed group, parses the chatting_bg setting as an integer into GroupChatSettings'
        // group count map, creating the row with "0" when absent.
        if (gidList == null) {
            return;
        }
        ChatDatabaseHelper chatDatabaseHelper = new ChatDatabaseHelper(context);
        try {
            descendDb = chatDatabaseHelper.getReadableDatabase();
            if (descendDb == null) {
                return;
            }
            for (Long groupId: gidList) {
                try {
                    cursor = descendDb.rawQuery("select * from t_settings where user_identity=? and group_id=? and key=?",
                            new String[] {
                            GroupChatSettings.getCurrentIdentity(), String.valueOf(groupId),
                            "chatting_bg" });
                    if (cursor.moveToNext()) {
                        int valueIndex = cursor.getColumnIndex("value");
                        String value = cursor.getString(valueIndex);
                        // A value that is not a number makes parseInt throw; the inner block has
                        // only a finally, so the exception ends the whole loop and later groups
                        // are not loaded.
                        GroupChatSettings.getGroupCountMap().put(groupId, Integer.parseInt(value));
                    } else {
                        ContentValues values = new ContentValues();
                        values.put("user_identity",
                                GroupChatSettings.getCurrentIdentity());
                        values.put("group_id", groupId);
                        values.put("key", "chatting_bg");
                        // The default is stored as "0", which parses back to 0 on later loads.
                        values.put("value", "0");
                        descendDb.insert("t_settings", null, values);
                        GroupChatSettings.getGroupCountMap().put(groupId, 0);
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, "loadSettings exception:" + e.toString());
        } finally {
            if (descendDb != null) {
                descendDb.close();
            }
        }
    }

    /**
     * 检测当前用户是否有已关注的群
     * @param userId 用户标识
     * @return 有已关注的群时返回true
     */
    public static boolean hasGroupList(Context context, String userId) {
        // True when the user has at least one relation with is_cared=1; saveGroupList stores every
        // normal group as cared, so any stored normal group makes it true.
        if (context == null || userId == null) {
            return false;
        }
        ChatDatabaseHelper chatDatabaseHelper = new ChatDatabaseHelper(context);
        // count(1) always returns one row, so the cursor has a value whenever the query runs.
        String sql = "select count(1) as ct from t_relation where is_cared=1 and user_identity=?";
        SQLiteDatabase db = null;
        Cursor cursor = null;

        int count = 0;
        try {
            db = chatDatabaseHelper.getReadableDatabase();
            if (db == null) {
                return false;
            }
            cursor = db.rawQuery(sql, new String[] { userId });
            if (cursor != null && cursor.moveToFirst()) {
                int ctIndex = cursor.getColumnIndex("ct");
                count = cursor.getInt(ctIndex);
            }
        } catch (Exception e) {
            Logger.error(TAG, "hasGroupList exception:" + e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        Logger.info(TAG, "hasGroupList count:" + count);
        return count > 0 ? true : false;
    }

    /**
     * 根据用户标识加载用户信息
     * @param identity 用户标识
     * @return GroupMemberInfo 用户信息对象
     */
    public static GroupMemberInfo loadUserInfo(Context context, String identity) {
        // Fills profile fields only: unlike loadOnlineUserInfo, identity and user type are not set
        // on the result. Returns null for an empty identity, an unknown user, an unopened database
        // or any failure.
        if (StringUtils.isEmpty(identity) || context == null) {
            return null;
        }
        ChatDatabaseHelper chatDatabaseHelper = new ChatDatabaseHelper(context);

        GroupMemberInfo memberInfo = new GroupMemberInfo();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = chatDatabaseHelper.getReadableDatabase();
            if (db == null) {
                return null;
            }

            cursor = db.rawQuery("select * from t_user where identity=?", new String[] {identity});
            if (cursor.moveToNext()) {
                int avatarIndex = cursor.getColumnIndex("avatar");
                int nickNameIndex = cursor.getColumnIndex("nickname");

                int birthdayIndex = cursor.getColumnIndex("birthday");
                int sexIndex = cursor.getColumnIndex("sex");
                int signatureIndex = cursor.getColumnIndex("signature");
                int marryIndex = cursor.getColumnIndex("marry");

                int placesIndex = cursor.getColumnIndex("places");
                int ageIndex = cursor.getColumnIndex("age");
                int signIndex = cursor.getColumnIndex("sign");
                int largeAvatarIndex = cursor.getColumnIndex("big_avatar");
                int cityIndex = cursor.getColumnIndex("contact_city");

                // Only reached when the row exists; the else branch returns null.
                memberInfo.setAvatar(cursor.getString(avatarIndex));
                memberInfo.setNickName(cursor.getString(nickNameIndex));
                memberInfo.setBirthday(cursor.getString(birthdayIndex));
                memberInfo.setSex(cursor.getInt(sexIndex));
                memberInfo.setMarry(cursor.getInt(marryIndex));
                memberInfo.setPlaces(cursor.getString(placesIndex));
                memberInfo.setSignature(cursor.getString(signatureIndex));
                memberInfo.setAge(cursor.getInt(ageIndex));
                memberInfo.setSign(cursor.getString(signIndex));
                memberInfo.setLargeAvatar(cursor.getString(largeAvatarIndex));
                memberInfo.setProvinceAndCity(cursor.getString(cityIndex));
            } else {
                return null;
            }
        } catch (Exception e) {
            Logger.error(TAG, "loadUserInfo exception:" + e.toString());
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return memberInfo;
    }

    /**
     * 清空用户登录状态，即将在线用户设置为不在线
     */
    public static void clearOnlineStatus(Context context) {
        // Sets online to 0 on every t_user row, after which loadOnlineUserInfo returns null until
        // saveUserIdentity marks a user online again.
        if (context == null) {
            return;
        }
        ChatDatabaseHelper chatDatabaseHelper = new ChatDatabaseHelper(context);
        SQLiteDatabase db = null;
        try {
            db = chatDatabaseHelper.getWritableDatabase();
            if (db == null) {
                return;
            }
            String sql = "update t_user set online=0";
            db.execSQL(sql);

        } catch (Exception e) {
            Logger.error(TAG, "updateUserLoginStatus exception:" + e.toString());
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * 将群中发送中的消息标记为发送失败
     * @param userIdentity 用户标识
     * @param groupId 群ID
     */
    public static void updateMessageToFailed(Context context, String userIdentity, long groupId) {
        // Moves every status-5 message of this user in the group to status 3; 5 is the status
        // saveSendMessage and saveSendMediaMessage give new outgoing rows.
        if (context == null || userIdentity == null) {
            return;
        }

        ChatDatabaseHelper chatDatabaseHelper = new ChatDatabaseHelper(context);
        SQLiteDatabase db = null;
        String sql = "update t_message set status =3 where group_id = " + groupId
            + " and user_identity=? and status=5";
        try {
            db = chatDatabaseHelper.getWritableDatabase();
            if (db == null) {
                return;
            }
            db.execSQL(sql, new Object[] { userIdentity });
        } catch (Exception e) {
            Logger.error(TAG, "updateMessageToFailed exception:" + e.toString());
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * 检查当前用户是否关注了指定的群
     * @param groupId 群ID
     */
    public static boolean checkGroupCared(Context context, long groupId) {
        // True only when the first relation row for the current user and group has is_cared
        // exactly 1; a missing row, a missing identity or any failure gives false.
        if (GroupChatSettings.getCurrentIdentity() == null) {
            return false;
        }
        ChatDatabaseHelper chatDatabaseHelper = new ChatDatabaseHelper(context);
        SQLiteDatabase descendDb = null;
        Cursor cursor = null;
        try {
            descendDb = chatDatabaseHelper.getReadableDatabase();
            if (descendDb == null) {
                return false;
            }
            // The group id is concatenated into the SQL and only the identity is bound.
            cursor = descendDb.rawQuery("select is_cared from t_relation where user_identity=? and group_id="
                + groupId,
                new String[] { GroupChatSettings.getCurrentIdentity() });
            if (cursor.moveToNext()) {
                int valueIndex = cursor.getColumnIndex("is_cared");
                int value = cursor.getInt(valueIndex);
                if (value == 1) {
                    return true;
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, "checkGroupCared exception:" + e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (descendDb != null) {
                descendDb.close();
            }
        }
        return false;
    }

    /**
     * 加载所有聊天tag
     */
    public static Set<String> loadChattingTags(Context context) {
        // Returns null without a current identity or an open database, and the tags read so far on
        // a failure.
        if (context == null || GroupChatSettings.getCurrentIdentity() == null) {
            return null;
        }
        ChatDatabaseHelper chatDatabaseHelper = new ChatDatabaseHelper(context);
        // Collects the jpush_tag of each cared group whose life_left is not 0; interest groups,
        // stored with life_left -1, pass that test when cared, and the set drops duplicate tags.
        String sql = "select t_group.jpush_tag as jpush_tag from t_relation left join t_group"
            + " on t_relation.group_id=t_group.group_id where t_group.life_left<>0"
            + " and t_relation.is_cared=1 and t_relation.user_identity=?";
        Set<String> set = new HashSet<String>();
        SQLiteDatabase db = null;
        Cursor cursor = null;

        try {
            db = chatDatabaseHelper.getReadableDatabase();
            if (db == null) {
                return null;
            }

            cursor = db.rawQuery(sql, new String[] { GroupChatSettings.getCurrentIdentity() });
            int jpushTagIndex = cursor.getColumnIndex("jpush_tag");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    set.add(cursor.getString(jpushTagIndex));
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, "loadChattingTags exception:" + e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return set;
    }

    /**
     * 清空用户登录状态，即将在线用户设置为不在线
     */
    public static void clearOnlineStatusForUser(Context context, String identity) {
        if (StringUtils.isEmpty(identity)) {
            return;
        }
        ChatDatabaseHelper chatDatabaseHelper = new ChatDatabaseHelper(context);
        SQLiteDatabase db = null;
        try {
            db = chatDatabaseHelper.getWritableDatabase();
            if (db == null) {
                return;
            }
            String sql = "update t_user set online=0";

            db.execSQL(sql);
        } catch (Exception e) {
            Logger.error(TAG, "updateUserLoginStatus exception:" + e.toString());
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * 是否兴趣群
     * @param groupId 群ID
     */
    public static boolean isGroupInterest(Context context, long groupId) {
        // True when t_group stores is_interest_group 0 for the group, the value saveGroupList
        // gives interest groups; an unknown group, a missing identity or any failure gives false.
        if (GroupChatSettings.getCurrentIdentity() == null) {
            return false;
        }
        ChatDatabaseHelper chatDatabaseHelper = new ChatDatabaseHelper(context);
        SQLiteDatabase descendDb = null;
        Cursor cursor = null;
        try {
            descendDb = chatDatabaseHelper.getReadableDatabase();
            if (descendDb == null) {
                return false;
            }
            // The query depends only on the group, although a current identity is required to
            // reach it.
            cursor = descendDb.rawQuery("select is_interest_group from t_group where group_id=" + groupId, null);
            if (cursor.moveToNext()) {
                int valueIndex = cursor.getColumnIndex("is_interest_group");
                int value = cursor.getInt(valueIndex);
                if (value == 0) {
                    return true;
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, "isGroupInterest exception:" + e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (descendDb != null) {
                descendDb.close();
            }
        }
        return false;
    }

    /**
     * 统计所有未读消息
     */
    public static int countUnreadMessages(Context context) {
        // Adds two sources: the summed offline_unread of the user's cared relations, and the
        // number of the user's stored messages with read=1 in any group. Cared offline counts 4
        // and 2 plus 3 unread stored messages give 9. Any failure returns 0, dropping a partial
        // sum.
        if (GroupChatSettings.getCurrentIdentity() == null) {
            return 0;
        }
        ChatDatabaseHelper chatDatabaseHelper = new ChatDatabaseHelper(context);
        SQLiteDatabase descendDb = null;
        Cursor cursor = null;
        int ret = 0;
        try {
            descendDb = chatDatabaseHelper.getReadableDatabase();
            if (descendDb == null) {
                return 0;
            }

            // With no cared relation the group by produces no row at all, so this part adds
            // nothing.
            cursor = descendDb.rawQuery("select sum(offline_unread) as sum from t_relation where is_cared=1"
                    + " and user_identity=? group by user_identity",
                    new String[] {GroupChatSettings.getCurrentIdentity() });
            if (cursor.moveToNext()) {
                int valueIndex = cursor.getColumnIndex("sum");
                int value = cursor.getInt(valueIndex);
                ret += value;
            }

            if (cursor != null) {
                cursor.close();
            }

            try {
                // The "1" is bound as a string and compared numerically through the read column's
                // integer affinity.
                cursor = descendDb.rawQuery("select count(*) as count from t_message where user_identity=? and read=?",
                        new String[] { GroupChatSettings.getCurrentIdentity(), "1" });
                if (cursor.moveToNext()) {
                    int countIndex = cursor.getColumnIndex("count");
                    ret += cursor.getInt(countIndex);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, "loadTotalMessageCount exception:" + e.toString());
            return 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (descendDb != null) {
                descendDb.close();
            }
        }
        return ret;
    }

    /**
     * 加载群信息
     * @param groupId 群ID
     * @return GroupSimpleInfo 群对象
     */
    public static GroupSimpleInfo loadGroupSimpleInfo(Context context, long groupId) {
        Cursor cursor = null;
        GroupSimpleInfo groupSimpleInfo = null;
        // Negative ids and a null context return null; an unknown group returns null as well.
        if (groupId < 0 || context == null) {
            return groupSimpleInfo;
        }
        ChatDatabaseHelper chatDatabaseHelper = new ChatDatabaseHelper(context);

        SQLiteDatabase db = null;
        try {
            db = chatDatabaseHelper.getReadableDatabase();
            if (db == null) {
                return null;
            }
            cursor = db.rawQuery("select * from t_group where group_id=" + groupId, null);
            if (cursor.moveToNext()) {
                groupSimpleInfo = new GroupSimpleInfo();
                groupSimpleInfo.setGroupId(groupId);
                int groupDescIndex = cursor.getColumnIndex("group_description");
                groupSimpleInfo.setGroupDesc(cursor.getString(groupDescIndex));

                int groupNameIndex = cursor.getColumnIndex("group_name");
                groupSimpleInfo.setGroupName(cursor.getString(groupNameIndex));

                int idIndex = cursor.getColumnIndex("is_interest_group");
                // isInterest is true for the stored value 0, the flag saveGroupList writes for
                // interest groups.
                groupSimpleInfo.setIsInterest(cursor.getInt(idIndex) == 0);

                int memberTypeCountsIndex = cursor.getColumnIndex("member_type_counts");
                String counts = cursor.getString(memberTypeCountsIndex);
                // The counts string from saveGroupList splits into four numbers: "12,3,4,5" gives
                // online 12, planning 3, playing 4 and back 5. Normal groups store an empty string
                // and skip this.
                if (!StringUtils.isEmpty(counts)) {
                    try {
                        String[] countArray = counts.split(",");
                        groupSimpleInfo.setOnlineCount(Integer.parseInt(countArray[0]));
                        groupSimpleInfo.setPlanningCount(Integer.parseInt(countArray[1]));
                        groupSimpleInfo.setPlayingCount(Integer.parseInt(countArray[2]));
                        groupSimpleInfo.setBackCount(Integer.parseInt(countArray[3]));
                    } catch (Exception ex) {
                        // With fewer than four parts the index error stops here after the earlier
                        // counts were set, and the rest of the info is still returned.
                        Logger.error(TAG, "spit member counts string:{}", ex);
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, "loadGroupQRCode exception:" + e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return groupSimpleInfo;
    }

    /**
     * 获取需要更新成员列表的请求信息
     * @param userIdentity 用户标识
     * @return List<GroupRequestInfo>  需要更新群成员列表的请求信息
     */
    public static List<GroupRequestInfo> loadGroupRequestInfo(Context context, String userIdentity) {
        // For each of the user's relations returns the group id and the highest msg_id stored for
        // that group. Returns null for an empty identity or an unopened database, and the entries
        // read so far on a failure.
        if (StringUtils.isEmpty(userIdentity)) {
            return null;
        }
        ChatDatabaseHelper chatDatabaseHelper = new ChatDatabaseHelper(context);
        List<GroupRequestInfo> groupRequestInfos = new ArrayList<GroupRequestInfo>();
        // The subquery groups t_message by group only, so the maximum covers the messages of every
        // local user of that group.
        String sql = "select g.group_id,t.msg_id from t_relation g left join (select max(msg_id) as msg_id,group_id from "
            + "t_message group by group_id) t on g.group_id = t.group_id where g.user_identity=?";
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = chatDatabaseHelper.getReadableDatabase();
            if (db == null) {
                return null;
            }
            cursor = db.rawQuery(sql, new String[] { userIdentity });
            int groupIdIndex = cursor.getColumnIndex("group_id");
            int messageIdIndex = cursor.getColumnIndex("msg_id");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    GroupRequestInfo groupRequestInfo = new GroupRequestInfo();
                    groupRequestInfo.setGroupId(cursor.getLong(groupIdIndex));
                    groupRequestInfo.setMaxMsgId(cursor.getLong(messageIdIndex));
                    groupRequestInfos.add(groupRequestInfo);
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, "loadGroupRequestInfo exception:" + e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return groupRequestInfos;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Creates all seven tables when missing. Keys: t_user by identity, t_group by jpush_tag,
        // t_message by group_id, msg_id, msg_key and sender, t_update by group_id, user_identity
        // and update_type; t_relation, t_group_contact and t_settings have none, so the upsert
        // methods check for an existing row before inserting.
        String sqlUser = "CREATE  TABLE IF NOT EXISTS t_user (identity VARCHAR PRIMARY KEY  NOT NULL , "
                        + "avatar VARCHAR, nickname VARCHAR, user_type INTEGER, online INTEGER, birthday VARCHAR,"
                        + "sex INTEGER default 9,signature VARCHAR, marry INTEGER default 2, places VARCHAR,"
                        + "age INTEGER, sign VARCHAR, big_avatar VARCHAR, contact_city VARCHAR);";
        // is_interest_group defaults to 0, the value the interest queries select, though
        // saveGroupList always writes it explicitly.
        String sqlGroup = "CREATE  TABLE IF NOT EXISTS t_group (jpush_tag VARCHAR PRIMARY KEY NOT NULL, "
                        + "group_id INTEGER, group_name VARCHAR, group_image VARCHAR, create_time VARCHAR, "
                        + "life_left INTEGER, last_message_content VARCHAR, group_description VARCHAR, "
                        + "member_type_counts VARCHAR, is_interest_group INTEGER default 0);";
        // The extra column holds the last message content written by saveGroupList.
        String sqlRelation = "CREATE  TABLE IF NOT EXISTS t_relation (user_identity VARCHAR, group_id INTEGER, "
            + "join_time VARCHAR, offline_unread INTEGER, extra VARCHAR, qrcode VARCHAR, is_cared INTEGER default 0);";
        // 19 columns, matching the 19 placeholders of the message inserts; read 0 means read and 1
        // unread, and deleted marks soft-deleted rows.
        String sqlMessage = "CREATE  TABLE IF NOT EXISTS t_message (user_identity VARCHAR, sender VARCHAR,"
                          + "msg_key VARCHAR,group_id INTEGER, msg_id INTEGER default 0, msg_send_time INTEGER, "
                          + "sender_type INTEGER, msg_type INTEGER,read INTEGER, content VARCHAR, status INTEGER, "
                          + "msg_view_type INTEGER, deleted INTEGER default 0, local_path VARCHAR default '',"
                          + "duration INTEGER, sender_image VARCHAR default '', sender_nick_name VARCHAR default '', "
                          + "sender_tour_status VARCHAR default '3', sender_user_id INTEGER, "
                          + "PRIMARY KEY(group_id, msg_id,msg_key,sender));";
        // 17 columns, matching the 17 placeholders in updateGroupMember.
        String sqlGroupContact = "CREATE  TABLE IF NOT EXISTS t_group_contact (group_id INTEGER, "
                        + "contact_name VARCHAR, contact_nick_name VARCHAR, contact_image VARCHAR, "
                        + "contact_identity VARCHAR NOT NULL , contact_type INTEGER, join_time VARCHAR, "
                        + "join_type INTEGER,  sex INTEGER default 9, birthday VARCHAR,marry INTEGER default 2,"
                        + "signature VARCHAR, places VARCHAR, age INTEGER, sign VARCHAR,contact_big_image VARCHAR,"
                        + "contact_city VARCHAR);";
        // update_type 0 rows hold member-list refresh times and update_type 1 rows hold the send
        // time recorded by saveUpdateRecord.
        String sqlUpdate = "CREATE  TABLE IF NOT EXISTS t_update (group_id INTEGER, user_identity VARCHAR, "
            + "update_type INTEGER, update_time VARCHAR DEFAULT '0',PRIMARY KEY(group_id, user_identity,update_type));";
        // group_id -1 is both the default and the id used for global settings.
        String sqlSettings = "CREATE  TABLE IF NOT EXISTS t_settings (user_identity VARCHAR, "
            + "group_id INTEGER DEFAULT -1, key VARCHAR, value VARCHAR);";

        db.execSQL(sqlUser);
        db.execSQL(sqlGroup);
        db.execSQL(sqlRelation);
        db.execSQL(sqlMessage);
        db.execSQL(sqlGroupContact);
        db.execSQL(sqlUpdate);
        db.execSQL(sqlSettings);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any increase of DB_FRAME_VERSION drops every table and recreates them empty, losing all
        // stored users, groups, messages and settings; nothing is migrated.
        if (newVersion > oldVersion) {
            db.execSQL("drop table if exists t_user");
            db.execSQL("drop table if exists t_group");
            db.execSQL("drop table if exists t_relation");
            db.execSQL("drop table if exists t_message");
            db.execSQL("drop table if exists t_group_contact");
            db.execSQL("drop table if exists t_update");
            db.execSQL("drop table if exists t_settings");
            onCreate(db);
        }
    }
}
