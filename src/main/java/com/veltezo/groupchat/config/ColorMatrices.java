package com.veltezo.groupchat.config;

/**
 * Group chat constants: where the chat host is kept, and the colour matrices of a sent picture
 * (brightened while it is sending, back to its own colours once sent or failed).
 */
public final class ColorMatrices {

    /** Preference file and key of the chat host (GroupChatSettings' cached key) */
    public static final String PREFERENCE_NAME = "groupchat_sharedpref_server";
    public static final String PREFERENCE_KEY = "chat_server_host";

    /** Sent or failed: the picture in its own colours */
    public static final float[] dimMatrix = {
            1, 0, 0, 0, 0,
            0, 1, 0, 0, 0,
            0, 0, 1, 0, 0,
            0, 0, 0, 1, 0};

    /** Sending: the picture washed out, so the spinner over it shows */
    public static final float[] brightMatrix = {
            1, 0, 0, 0, 80,
            0, 1, 0, 0, 80,
            0, 0, 1, 0, 80,
            0, 0, 0, 1, 0};

    private ColorMatrices() {
    }
}
