/*
 * Stand-in for the group-chat server (the chat paths under the app server's /iapi/appserver/view/):
 * not the real service, a local program that tests and the app under Robolectric talk to over
 * loopback. No Android classes: pushes go to the StandInServer.PushSink a device side installs.
 */
package com.veltezo.standin.server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

/**
 * The chat paths. Normal groups are the tour groups of the catalogue's products (joined by QR
 * code, closed when the first departure's trip is over), interest groups are the catalogue's
 * themes (followed or not). State lives here, fresh with each server start; all calls are
 * synchronized on the instance.
 */
public final class ChatApi {

    /** A send refused (not a member, group closed). */
    static final int SEND_REFUSED = 720012;

    private static final long DAY = 86400000L;
    private static final long ONLINE_WINDOW = 5 * 60000L;

    private static final Set<String> SERVED = new HashSet<String>(Arrays.asList("chatUserIdentity",
            "allGroupList", "groupMembers", "updateChatGroupStatus", "historyMessages", "sendTextMessage",
            "chatSendMessage", "sendMediaMessage", "checkQRCode", "joinChatGroup", "chatEditUserInfo",
            "updateChatUserInfo", "chatUserInfoByUserId", "attentionInterestGroup",
            "cancelAttentionInterestGroup", "interestGroupMembers", "updateInterestGroupTravelStatus",
            "groupOnlineHeartbeat"));

    /** A file part of a multipart request, and a stored media file. */
    static final class Upload {
        final String fileName;
        final String contentType;
        final byte[] bytes;

        Upload(String fileName, String contentType, byte[] bytes) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** The chat profile of an account. */
    static final class Profile {
        final ServerState.User user;
        final String identity;
        String nickName;
        String avatar;
        int sex = 9;
        int age;
        /** Index into the app's marriage options: 3 is 保密 (not told). */
        int marry = 3;
        String birthday = "";
        String sign = "";
        String signature = "";
        String places = "";
        String provinceAndCity = "";
        boolean openNotice = true;
        boolean receiveMessages = true;
        /** Group joined by QR code and not yet reported by /chatUserIdentity (isNewUser). */
        Group welcomeGroup;
        /** Device tokens (JPush aliases) of the sessions this profile's chat calls came from. */
        final Set<String> devices = new LinkedHashSet<String>();

        Profile(ServerState.User user) {
            this.user = user;
            this.identity = "u" + user.id;
        }
    }

    static final class Membership {
        final Profile profile;
        final long joinTime;
        final int joinType;
        String travelStatus = "3";
        boolean promptOn = true;
        long lastSeen;

        Membership(Profile profile, long joinTime, int joinType) {
            this.profile = profile;
            this.joinTime = joinTime;
            this.joinType = joinType;
        }
    }

    static final class Group {
        final long id;
        final boolean interest;
        final String name;
        final String description;
        final String qrCode;
        final long createTime;
        /** When the group closes (normal groups), 0 for never. */
        final long closeTime;
        final Map<String, Membership> members = new LinkedHashMap<String, Membership>();
        final List<Msg> messages = new ArrayList<Msg>();
        long memberUpdateTime;

        Group(long id, boolean interest, String name, String description, long createTime, long closeTime) {
            this.id = id;
            this.interest = interest;
            this.name = name;
            this.description = description;
            this.qrCode = interest ? "" : "vz-chat-group-" + id;
            this.createTime = createTime;
            this.closeTime = closeTime;
            this.memberUpdateTime = createTime;
        }

        String tag() {
            return "chat_group_" + id;
        }

        int closeDateLeft(long now) {
            return closeTime <= now ? 0 : (int) ((closeTime - now + DAY - 1) / DAY);
        }
    }

    static final class Msg {
        final long id;
        final int type;
        final String content;
        final String msgKey;
        final long sendTime;
        final Profile sender;
        final String travelStatus;
        final int audioLen;

        Msg(long id, long sendTime, int type, String content, String msgKey, Profile sender, String travelStatus, int audioLen) {
            this.id = id;
            this.type = type;
            this.content = content;
            this.msgKey = msgKey;
            this.sendTime = sendTime;
            this.sender = sender;
            this.travelStatus = travelStatus;
            this.audioLen = audioLen;
        }
    }

    private final ObjectMapper mapper = new ObjectMapper();
    private final Map<Long, Group> groups = new LinkedHashMap<Long, Group>();
    private final Map<Long, Profile> profiles = new HashMap<Long, Profile>();
    private final Map<String, Upload> media = new HashMap<String, Upload>();
    private final List<String[]> outgoing = new ArrayList<String[]>();
    private long nextMessageId = 1;

    ChatApi(Catalogue catalogue) {
        long now = System.currentTimeMillis();
        for (JsonNode product : catalogue.products()) {
            long days = product.path("schedule").path("firstDay").asInt() + Math.max(1, product.path("route").size());
            Group group = new Group(product.path("productId").asLong(), false, product.path("name").asText(),
                    product.path("subTitle").asText(), now, now + days * DAY);
            groups.put(group.id, group);
        }
        for (JsonNode tour : catalogue.pastTours()) {
            int days = Math.max(1, catalogue.product(tour.path("productId").asInt()).path("route").size());
            long closeTime = now - tour.path("endedDaysAgo").asInt() * DAY;
            Group group = new Group(tour.path("groupId").asLong(), false, tour.path("name").asText(), "",
                    closeTime - days * DAY, closeTime);
            groups.put(group.id, group);
            ServerState.User guide = new ServerState.User(-group.id);
            guide.realName = tour.path("guide").asText();
            Membership membership = new Membership(profile(guide), group.createTime, 2);
            group.members.put(membership.profile.identity, membership);
            for (JsonNode text : tour.path("messages")) {
                // ids of a past tour's own (the group's messages are told apart by group and id),
                // sent an hour apart from the tour's first day
                long id = group.messages.size() + 1;
                group.messages.add(new Msg(id, group.createTime / 1000 + id * 3600, 0, text.asText(), "m" + id,
                        membership.profile, "1", 0));
            }
        }
        for (JsonNode theme : catalogue.themes()) {
            Group group = new Group(theme.path("themeId").asLong(), true, theme.path("name").asText(),
                    theme.path("introduction").asText(), now, 0);
            groups.put(group.id, group);
        }
    }

    boolean serves(String name) {
        return SERVED.contains(name);
    }

    /**
     * Makes the account a member of the group as a tour's organiser adds a traveller (join type
     * 2, for tests); the pushes go out at once.
     */
    public void addMember(ServerState.User user, long groupId) throws ApiException {
        synchronized (this) {
            join(profile(user), group(groupId), 2);
        }
        flushPushes();
    }

    /** A stored media file by its name (the last part of its /media/ URL), null when unknown. */
    synchronized Upload media(String name) {
        return media.get(name);
    }

    synchronized Object handle(String name, AppApi.Call call) throws ApiException {
        if ("chatUserInfoByUserId".equals(name)) {
            Profile profile = profiles.get(call.body.path("userId").asLong());
            if (profile == null) {
                throw new ApiException(ApiException.FAILED, "No such user");
            }
            return member(call, profile, null);
        }
        Profile me = profile(call.user());
        if (call.session.token != null) {
            me.devices.add(call.session.token);
        }
        if ("chatUserIdentity".equals(name)) return identity(call, me);
        if ("allGroupList".equals(name)) return groupList(call, me);
        if ("chatEditUserInfo".equals(name)) return editUser(call, me);
        if ("updateChatUserInfo".equals(name)) return updateAvatar(call, me, call.files.get("icon"));
        if ("checkQRCode".equals(name) || "joinChatGroup".equals(name)) return qrCode(name, call, me);
        if ("updateChatGroupStatus".equals(name) && call.integer("statusType") != 2) {
            if (call.integer("statusType") == 0) {
                me.openNotice = call.integer("status") == 1;
            } else {
                me.receiveMessages = call.integer("status") == 1;
            }
            return null;
        }
        Group group = group(call.body.path("groupId").asLong());
        Membership membership = group.members.get(me.identity);
        if ("attentionInterestGroup".equals(name) && group.interest) {
            boolean known = membership != null;
            membership = join(me, group, 0);
            membership.travelStatus = String.valueOf(call.body.path("travelStatus").asInt(3));
            if (known) {
                membersChanged(group);
            }
            return null;
        }
        if (membership == null) {
            throw new ApiException(name.startsWith("send") || name.equals("chatSendMessage") ? SEND_REFUSED
                    : ApiException.FAILED, "Not a member of " + group.name);
        }
        if ("updateChatGroupStatus".equals(name)) {
            membership.promptOn = call.integer("status") == 1;
            return null;
        }
        if ("groupOnlineHeartbeat".equals(name)) {
            membership.lastSeen = System.currentTimeMillis();
            return null;
        }
        if ("historyMessages".equals(name)) return history(call, group);
        if ("groupMembers".equals(name) || "interestGroupMembers".equals(name)) return members(name, call, group);
        if ("sendTextMessage".equals(name)) return send(call, group, membership, 0, call.text("content"), call.text("msgKey"), 0);
        if ("chatSendMessage".equals(name)) return send(call, group, membership, 3, introduction(call, me), call.text("msgKey"), 0);
        if ("sendMediaMessage".equals(name)) return sendMedia(call, group, membership, call.files.get("content"));
        if ("cancelAttentionInterestGroup".equals(name)) {
            group.members.remove(me.identity);
        } else {
            membership.travelStatus = String.valueOf(call.body.path("travelStatus").asInt(3));
        }
        membersChanged(group);
        return null;
    }

    // ---- profiles and groups ----

    private Profile profile(ServerState.User user) {
        Profile profile = profiles.get(user.id);
        if (profile == null) {
            profile = new Profile(user);
            String phone = user.phoneNum;
            profile.nickName = user.realName != null ? user.realName
                    : phone != null && phone.length() > 7 ? phone.substring(0, 3) + "****" + phone.substring(7)
                    : "user" + user.id;
            profiles.put(user.id, profile);
        }
        return profile;
    }

    private Group group(long id) throws ApiException {
        Group group = groups.get(id);
        if (group == null) {
            throw new ApiException(ApiException.FAILED, "No such group: " + id);
        }
        return group;
    }

    private Membership join(Profile profile, Group group, int joinType) throws ApiException {
        Membership membership = group.members.get(profile.identity);
        if (membership == null) {
            membership = new Membership(profile, System.currentTimeMillis(), joinType);
            group.members.put(profile.identity, membership);
            membersChanged(group);
            groupsChanged(profile, joinType == 2 ? "您已被加入新群：" + group.name : null);
        }
        return membership;
    }

    /**
     * Tells the profile's devices that its group list changed (push type -2, to the alias), with
     * a text to show when someone else made the change.
     */
    private void groupsChanged(Profile profile, String text) {
        Map<String, Object> push = new LinkedHashMap<String, Object>();
        push.put("mt", -2);
        push.put("c", text);
        for (String device : profile.devices) {
            try {
                outgoing.add(new String[] {null, device, mapper.writeValueAsString(push)});
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Bumps the member list's update time and tells the group's devices (push type -1). */
    private void membersChanged(Group group) {
        group.memberUpdateTime = Math.max(System.currentTimeMillis(), group.memberUpdateTime + 1);
        Map<String, Object> push = new LinkedHashMap<String, Object>();
        push.put("mt", -1);
        push.put("gId", group.id);
        push(group, push);
    }

    /** Queues a push to the group's tag; it goes out after the reply (flushPushes). */
    private void push(Group group, Map<String, Object> body) {
        try {
            outgoing.add(new String[] {group.tag(), null, mapper.writeValueAsString(body)});
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Hands the queued pushes to the installed PushSink (dropped when none is installed). */
    void flushPushes() {
        List<String[]> pushes;
        synchronized (this) {
            pushes = new ArrayList<String[]>(outgoing);
            outgoing.clear();
        }
        StandInServer.PushSink sink = StandInServer.pushSink();
        for (String[] push : pushes) {
            if (sink != null && push[0] != null) {
                sink.push(push[0], push[2], "{\"t\":1}");
            } else if (sink != null) {
                sink.pushToAlias(push[1], push[2], "{\"t\":1}");
            }
        }
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    private String avatar(AppApi.Call call, Profile profile, int side) {
        return profile.avatar != null ? profile.avatar : call.image("avatar", profile.user.id, side, side);
    }

    // ---- paths ----

    private Object identity(AppApi.Call call, Profile me) {
        Map<String, Object> data = profileFields(call, me);
        data.put("open", 1);
        data.put("isNewUser", me.welcomeGroup != null);
        if (me.welcomeGroup != null) {
            data.put("groupName", me.welcomeGroup.name);
            data.put("groupImageUrl", call.image("group", me.welcomeGroup.id, 0, 0));
            me.welcomeGroup = null;
        }
        data.put("openNotice", me.openNotice);
        data.put("receiveGroupMessage", me.receiveMessages);
        List<Object> travel = new ArrayList<Object>();
        for (Group group : groups.values()) {
            Membership membership = group.members.get(me.identity);
            if (group.interest && membership != null) {
                Map<String, Object> item = new LinkedHashMap<String, Object>();
                item.put("groupId", String.valueOf(group.id));
                item.put("travelStatus", membership.travelStatus);
                travel.add(item);
            }
        }
        data.put("travelStatusArray", travel);
        return data;
    }

    private Map<String, Object> profileFields(AppApi.Call call, Profile profile) {
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("identity", profile.identity);
        data.put("userType", 0);
        data.put("nickName", profile.nickName);
        data.put("avatar", avatar(call, profile, 96));
        data.put("largeAvatar", avatar(call, profile, 480));
        data.put("sex", profile.sex);
        data.put("age", profile.age);
        data.put("birthday", profile.birthday);
        data.put("marry", profile.marry);
        data.put("sign", profile.sign);
        data.put("signature", profile.signature);
        data.put("places", profile.places);
        data.put("provinceAndCity", profile.provinceAndCity);
        return data;
    }

    /** M: a member as /groupMembers and the profile paths return it. */
    private Map<String, Object> member(AppApi.Call call, Profile profile, Membership membership) {
        Map<String, Object> data = profileFields(call, profile);
        data.put("travelStatus", membership == null ? "3" : membership.travelStatus);
        data.put("joinTime", membership == null ? "" : time(membership.joinTime));
        data.put("joinType", membership == null ? 0 : membership.joinType);
        return data;
    }

    private Object groupList(AppApi.Call call, Profile me) {
        Map<Long, Long> seen = new HashMap<Long, Long>();
        for (JsonNode info : call.body.path("groupMsgInfo")) {
            seen.put(info.path("groupId").asLong(), info.path("maxMsgId").asLong());
        }
        long now = System.currentTimeMillis();
        List<Object> normal = new ArrayList<Object>();
        List<Object> interest = new ArrayList<Object>();
        for (Group group : groups.values()) {
            Membership membership = group.members.get(me.identity);
            if (!group.interest && membership == null) {
                continue;
            }
            Long maxMsgId = seen.get(group.id);
            int unread = 0;
            for (Msg msg : group.messages) {
                if (maxMsgId == null || msg.id > maxMsgId) {
                    unread++;
                }
            }
            Map<String, Object> item = new LinkedHashMap<String, Object>();
            item.put("groupId", group.id);
            item.put("jpushTag", group.tag());
            item.put("groupName", group.name);
            item.put("imageUrl", call.image("group", group.id, 0, 0));
            item.put("lastMessageContent", group.messages.isEmpty() ? ""
                    : group.messages.get(group.messages.size() - 1).content);
            item.put("unreadCount", membership == null ? 0 : unread);
            item.put("openNotice", membership == null || membership.promptOn);
            if (group.interest) {
                int[] counts = new int[4];
                for (Membership other : group.members.values()) {
                    if (now - other.lastSeen < ONLINE_WINDOW) {
                        counts[0]++;
                    }
                    int status = "0".equals(other.travelStatus) ? 1 : "1".equals(other.travelStatus) ? 2
                            : "2".equals(other.travelStatus) ? 3 : -1;
                    if (status > 0) {
                        counts[status]++;
                    }
                }
                item.put("groupDescription", group.description);
                item.put("isCared", membership != null);
                item.put("onlineMemberCount", counts[0]);
                item.put("waitTourMemberCount", counts[1]);
                item.put("onTourMemberCount", counts[2]);
                item.put("beenTourMemberCount", counts[3]);
                interest.add(item);
            } else {
                item.put("joinTime", time(membership.joinTime));
                item.put("createTime", time(group.createTime));
                item.put("closeDateLeft", group.closeDateLeft(now));
                item.put("qrCodeString", group.qrCode);
                normal.add(item);
            }
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("normalGroupList", normal);
        data.put("interestGroupList", interest);
        return data;
    }

    private Object members(String name, AppApi.Call call, Group group) {
        List<Object> special = new ArrayList<Object>();
        List<Object> normal = new ArrayList<Object>();
        for (Membership membership : group.members.values()) {
            normal.add(member(call, membership.profile, membership));
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("groupId", group.id);
        if ("groupMembers".equals(name)) {
            data.put("updateTime", String.valueOf(group.memberUpdateTime));
            data.put("members", normal);
            return data;
        }
        int size = Math.max(1, call.integer("pageCount"));
        int page = Math.max(1, call.integer("pageNumber"));
        data.put("groupUpdateTime", String.valueOf(group.memberUpdateTime));
        data.put("pageCount", (normal.size() + size - 1) / size);
        data.put("normalMembersSize", normal.size());
        data.put("specialMembers", special);
        data.put("normalMembers", normal.subList(Math.min(normal.size(), (page - 1) * size),
                Math.min(normal.size(), page * size)));
        return data;
    }

    /** The pageCount newest messages with an id below minMsgId (-1: the newest), oldest first. */
    private Object history(AppApi.Call call, Group group) {
        long below = call.body.path("minMsgId").asLong();
        int count = Math.max(1, call.integer("pageCount"));
        List<Object> list = new ArrayList<Object>();
        for (int i = group.messages.size() - 1; i >= 0 && list.size() < count; i--) {
            Msg msg = group.messages.get(i);
            if (below != -1 && msg.id >= below) {
                continue;
            }
            Map<String, Object> item = new LinkedHashMap<String, Object>();
            item.put("messageId", msg.id);
            item.put("content", msg.content);
            item.put("userId", msg.sender.user.id);
            item.put("nickname", msg.sender.nickName);
            item.put("sendTime", msg.sendTime);
            item.put("messageType", msg.type);
            item.put("smallAvatarUrl", avatar(call, msg.sender, 96));
            item.put("travel_status", Integer.parseInt(msg.travelStatus));
            item.put("msgKey", msg.msgKey);
            item.put("audioLen", msg.audioLen);
            item.put("senderIdentity", msg.sender.identity);
            item.put("userType", 0);
            list.add(0, item);
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("groupId", group.id);
        data.put("msgCount", group.messages.size());
        data.put("pageCount", (group.messages.size() + count - 1) / count);
        data.put("messageList", list);
        return data;
    }

    /** Stores the message with the next id and pushes it to the group's tag; data = {messageId}. */
    private Object send(AppApi.Call call, Group group, Membership membership, int type, String content, String msgKey, int audioLen)
            throws ApiException {
        if (!group.interest && group.closeDateLeft(System.currentTimeMillis()) == 0) {
            throw new ApiException(SEND_REFUSED, "The group has ended");
        }
        if (content == null || content.length() == 0 || msgKey == null) {
            throw new ApiException(ApiException.FAILED, "Empty message");
        }
        Profile sender = membership.profile;
        Msg msg = new Msg(nextMessageId++, System.currentTimeMillis() / 1000, type, content, msgKey, sender,
                membership.travelStatus, audioLen);
        group.messages.add(msg);
        if (type != 3) {
            Map<String, Object> push = new LinkedHashMap<String, Object>();
            push.put("c", content);
            push.put("mk", msgKey);
            push.put("st", msg.sendTime);
            push.put("mt", type);
            push.put("uid", sender.user.id);
            push.put("nn", sender.nickName);
            push.put("gId", group.id);
            push.put("mId", msg.id);
            push.put("sId", sender.identity);
            push.put("sUrl", avatar(call, sender, 96));
            push.put("tS", msg.travelStatus);
            push.put("ut", 0);
            push.put("al", audioLen);
            push(group, push);
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("messageId", msg.id);
        return data;
    }

    private String introduction(AppApi.Call call, Profile me) throws ApiException {
        Map<String, Object> intro = new LinkedHashMap<String, Object>();
        intro.put("nickname", me.nickName);
        intro.put("sign", me.sign);
        intro.put("age", me.age);
        intro.put("avatar", avatar(call, me, 96));
        intro.put("sex", me.sex);
        intro.put("introduce", call.text("content"));
        intro.put("userType", 0);
        try {
            return call.text("content") == null ? null : mapper.writeValueAsString(intro);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private Object sendMedia(AppApi.Call call, Group group, Membership membership, Upload file) throws ApiException {
        int mediaType = call.integer("mediaType");
        if (file == null || file.bytes.length == 0 || (mediaType != 1 && mediaType != 2)) {
            throw new ApiException(ApiException.FAILED, "No media file");
        }
        String url = store(call, file, mediaType == 1 ? ".jpg" : ".m4a");
        return send(call, group, membership, mediaType, url, call.text("msgKey"), mediaType == 2 ? call.integer("extra") : 0);
    }

    private String store(AppApi.Call call, Upload file, String extension) {
        String name = "m" + (media.size() + 1) + extension;
        media.put(name, file);
        return call.url("/media/" + name);
    }

    private Object updateAvatar(AppApi.Call call, Profile me, Upload icon) {
        if (icon != null && icon.bytes.length > 0) {
            me.avatar = store(call, icon, ".jpg");
            for (Group group : groups.values()) {
                if (group.members.containsKey(me.identity)) {
                    membersChanged(group);
                }
            }
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("iconUrl", avatar(call, me, 96));
        data.put("largeAvatarUrl", avatar(call, me, 480));
        data.put("nickName", me.nickName);
        return data;
    }

    private Object editUser(AppApi.Call call, Profile me) {
        JsonNode body = call.body;
        if (call.text("nickName") != null) me.nickName = call.text("nickName");
        if (body.has("sex")) me.sex = call.integer("sex");
        if (body.has("age")) me.age = call.integer("age");
        if (body.has("marry")) me.marry = call.integer("marry");
        if (call.text("birthday") != null) me.birthday = call.text("birthday");
        if (call.text("sign") != null) me.sign = call.text("sign");
        if (call.text("signature") != null) me.signature = call.text("signature");
        if (call.text("places") != null) me.places = call.text("places");
        if (call.text("provinceId") != null) {
            me.provinceAndCity = call.text("provinceId") + (call.text("cityId") == null ? "" : " " + call.text("cityId"));
        }
        for (Group group : groups.values()) {
            if (group.members.containsKey(me.identity)) {
                membersChanged(group);
            }
        }
        return member(call, me, null);
    }

    /**
     * /checkQRCode: resultCode 1 ok, -1 unknown code, -2 already a member, -3 the group takes no one
     * (ended), as the app's messages tell them. /joinChatGroup joins.
     */
    private Object qrCode(String name, AppApi.Call call, Profile me) throws ApiException {
        String code = call.text("qrCodeString");
        Group found = null;
        for (Group group : groups.values()) {
            if (!group.interest && group.qrCode.equals(code)) {
                found = group;
            }
        }
        int result = found == null ? -1 : found.members.containsKey(me.identity) ? -2
                : found.closeDateLeft(System.currentTimeMillis()) == 0 ? -3 : 1;
        String error = result == -1 ? "Not a group QR code" : result == -2 ? "Already in the group"
                : result == -3 ? "The group has ended" : "";
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        if ("checkQRCode".equals(name)) {
            data.put("resultCode", result);
            data.put("groupName", found == null ? null : found.name);
            data.put("errorMsg", error);
            return data;
        }
        if (result != 1) {
            throw new ApiException(ApiException.FAILED, error);
        }
        boolean first = true;
        for (Group group : groups.values()) {
            first &= group.interest || !group.members.containsKey(me.identity);
        }
        join(me, found, 1);
        me.welcomeGroup = found;
        data.put("groupName", found.name);
        data.put("imageUrl", call.image("group", found.id, 0, 0));
        data.put("isNewUser", first);
        return data;
    }

    // ---- multipart ----

    /**
     * Splits a multipart/form-data body: text parts go into the returned JSON object, file parts
     * (those with a filename) into files.
     */
    ObjectNode parseMultipart(byte[] body, String contentType, Map<String, Upload> files) {
        ObjectNode fields = mapper.createObjectNode();
        int at = contentType.indexOf("boundary=");
        if (at < 0) {
            return fields;
        }
        String boundary = contentType.substring(at + 9).split(";")[0].trim().replace("\"", "");
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, partStart);
            if (next < 0 || partStart > body.length) {
                break;
            }
            byte[] crlf2 = {'\r', '\n', '\r', '\n'};
            int headerEnd = indexOf(body, crlf2, partStart);
            if (headerEnd > 0 && headerEnd < next) {
                String headers = new String(body, partStart, headerEnd - partStart, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, next - 2));
                String partName = headerValue(headers, "name=\"");
                String fileName = headerValue(headers, "filename=\"");
                if (fileName != null) {
                    String type = "application/octet-stream";
                    for (String line : headers.split("\r\n")) {
                        if (line.toLowerCase().startsWith("content-type:")) {
                            type = line.substring(13).trim();
                        }
                    }
                    files.put(partName, new Upload(fileName, type, content));
                } else if (partName != null) {
                    fields.put(partName, new String(content, StandardCharsets.UTF_8));
                }
            }
            start = next;
        }
        return fields;
    }

    private static String headerValue(String headers, String key) {
        int at = headers.indexOf(key);
        if (at < 0 || (key.startsWith("name") && at > 0 && headers.charAt(at - 1) != ' ' && headers.charAt(at - 1) != ';')) {
            return null;
        }
        int end = headers.indexOf('"', at + key.length());
        return end < 0 ? null : headers.substring(at + key.length(), end);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
