/*
 * Resolves the group chat folders under the external storage root and manages single files in
 * them. Each getter rebuilds its absolute path on every call from ROOT and one folder name,
 * initDirs creates the four folders, and createFileIfAbsent and deleteFile make or remove one
 * file.
 */
package com.veltezo.groupchat.util;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * Group chat folders on external storage: taken and received images, voice recordings, saved
 * pictures and avatars.
 */
public final class StorageDirs {

    private static final String ROOT = "veltezo/groupchat";

    private StorageDirs() {
    }

    private static String dir(String name) {
        // Joins the storage root, ROOT and the name, so "image" gives <external
        // root>/veltezo/groupchat/image; mkdirs later also creates the folders in between.
        return new File(Environment.getExternalStorageDirectory(), ROOT + "/" + name).getAbsolutePath();
    }

    public static String getImageDir() {
        return dir("image");
    }

    public static String getRecorderDir() {
        return dir("recorder");
    }

    public static String getPictureDir() {
        return dir("picture");
    }

    public static String getAvatarDir() {
        return dir("avatar");
    }

    /**
     * Creates the folders that do not exist yet.
     */
    public static void initDirs() {
        String[] dirs = {getImageDir(), getRecorderDir(), getPictureDir(), getAvatarDir()};
        for (String path : dirs) {
            File folder = new File(path);
            if (!folder.exists()) {
                folder.mkdirs();
            }
        }
    }

    /**
     * @return true when dir/name exists afterwards (created now or before)
     */
    public static boolean createFileIfAbsent(String dir, String name) {
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File file = new File(folder, name);
        // An existing file counts as success and is left untouched, so repeated calls with the
        // same name keep returning true.
        if (file.exists()) {
            return true;
        }
        try {
            // createNewFile gives false if the file appeared meanwhile or could not be made, and
            // an IOException also yields false.
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * A null path or a path that does not exist is ignored, and the result of delete is not passed
     * on.
     */
    public static void deleteFile(String path) {
        if (path != null) {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        }
    }
}
