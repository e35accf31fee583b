package com.veltezo.groupchat.camera;

/**
 * States of the scan camera kept in CameraPreview.state.
 */
final class CameraState {

    /** no camera opened yet, or opening failed */
    static final int CLOSED = 0;
    /** opened by surfaceCreated */
    static final int OPENED = 1;
    /** the preview runs */
    static final int PREVIEWING = 2;
    /** the preview is stopped */
    static final int IDLE = 3;
    /** the camera is released */
    static final int RELEASED = 4;

    private CameraState() {
    }
}
