/*
 * Describes one picture from a chat: the message id it came from, its local and remote paths, the
 * sender's nickname, the send time and a position.
 */
package com.veltezo.groupchat.model;

public class ChatPictureInfo
{

    /**
     * 消息id
     */
    private long messageId;

    /**
     * 本地文件地址
     */
    private String localPath;

    /**
     * 远端地址
     */
    private String remotePath;

    /**
     * 发送者昵称
     */
    private String sender;

    /**
     * 发送时间
     */
    private long sendTime;

    /**
     * 位置
     */
    private int position;

    /**
     * Returns null until setLocalPath is called; the remote path behaves the same way, so either
     * may be missing.
     */
    public String getLocalPath()
    {
	return localPath;
    }

    public long getMessageId()
    {
	return messageId;
    }

    /**
     * Returns the int stored by setPosition, or 0 if it was never set, which looks the same as a
     * real position of 0.
     */
    public int getPosition()
    {
	return position;
    }

    public String getRemotePath()
    {
	return remotePath;
    }

    public long getSendTime()
    {
	return sendTime;
    }

    public String getSender()
    {
	return sender;
    }

    public void setLocalPath(String localPath)
    {
	this.localPath = localPath;
    }

    public void setMessageId(long messageId)
    {
	this.messageId = messageId;
    }

    public void setPosition(int position)
    {
	this.position = position;
    }

    public void setRemotePath(String remotePath)
    {
	this.remotePath = remotePath;
    }

    public void setSendTime(long sendTime)
    {
	this.sendTime = sendTime;
    }

    public void setSender(String sender)
    {
	this.sender = sender;
    }

}
