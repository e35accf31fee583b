package com.veltezo.selfdriving.utils;

import java.io.File;

/**
 * Checks on the directories the app caches files in.
 */
public final class AppCache {

    private AppCache() {
    }

    /**
     * True when the directory exists (it is created if missing) and can be written to.
     */
    public static boolean isPathAvailable(String path) {
        if (path == null || path.length() == 0) {
            return false;
        }
        File dir = new File(path);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        return dir.canWrite();
    }
}
