package com.veltezo.groupchat.bubble;

public final class TouchState {
    public int startX;
    public int startY;
    
    public int lastX;
    public int lastY;
    
    public boolean moved;
}
