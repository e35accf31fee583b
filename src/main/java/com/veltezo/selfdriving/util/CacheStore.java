package com.veltezo.selfdriving.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * File cache of key/secret pairs. Each entry is the file {@code <cache dir>/<dir>/<file>}: the
 * first line holds the key (callers store the save time in milliseconds), the rest the secret
 * (the cached JSON). Entries are read back as AppCredentials.
 */
public final class CacheStore {

    private static final String CHARSET = "UTF-8";

    private CacheStore() {
    }

    /** A null file name (e.g. the daily pick's "today", which has no date) is the entry "null". */
    private static File entryFile(Context context, String dir, String file) {
        return new File(new File(context.getCacheDir(), dir), String.valueOf(file));
    }

    /**
     * Reads an entry; null when it does not exist or cannot be read.
     */
    public static AppCredentials getCache(String dir, String file, Context context) {
        File f = entryFile(context, dir, file);
        if (!f.isFile()) {
            return null;
        }
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(f), CHARSET));
            String key = reader.readLine();
            if (key == null) {
                return null;
            }
            StringBuilder secret = new StringBuilder();
            char[] buffer = new char[4096];
            int n;
            while ((n = reader.read(buffer)) != -1) {
                secret.append(buffer, 0, n);
            }
            AppCredentials credentials = new AppCredentials();
            credentials.setKey(key);
            credentials.setSecret(secret.toString());
            return credentials;
        } catch (IOException e) {
            return null;
        } finally {
            closeQuietly(reader);
        }
    }

    public static AppCredentials readCache(String dir, String file, Context context) {
        return getCache(dir, file, context);
    }

    public static AppCredentials load(String dir, String file, Context context) {
        return getCache(dir, file, context);
    }

    /**
     * Writes an entry with the given key (a time in milliseconds) and secret, replacing any
     * earlier one.
     */
    public static void saveCache(Context context, String dir, String file, long key, String secret)
            throws IOException {
        File f = entryFile(context, dir, file);
        File parent = f.getParentFile();
        if (!parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("Cannot create cache directory " + parent);
        }
        Writer writer = new OutputStreamWriter(new FileOutputStream(f), CHARSET);
        try {
            writer.write(String.valueOf(key));
            writer.write('\n');
            if (secret != null) {
                writer.write(secret);
            }
        } finally {
            writer.close();
        }
    }

    public static void save(Context context, String dir, String file, long key, String secret)
            throws IOException {
        saveCache(context, dir, file, key, secret);
    }

    public static void writeCache(Context context, String dir, String file, long key, String secret)
            throws IOException {
        saveCache(context, dir, file, key, secret);
    }

    /**
     * Deletes one entry.
     */
    public static boolean removeCache(Context context, String dir, String file) {
        return entryFile(context, dir, file).delete();
    }

    public static boolean clear(Context context, String dir, String file) {
        return removeCache(context, dir, file);
    }

    /**
     * Deletes every cached entry.
     */
    public static void clearCache(Context context) {
        File root = context.getCacheDir();
        File[] children = root.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
    }

    /**
     * Deletes a file, or a directory with everything in it.
     */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        return file.delete();
    }

    /**
     * Free space on the data partition, in megabytes.
     */
    public static float getFreeSpace() {
        File data = Environment.getDataDirectory();
        StatFs stat = new StatFs(data.getPath());
        return stat.getAvailableBytes() / (1024f * 1024f);
    }

    /**
     * Makes sure the directory exists; true when it does afterwards.
     */
    public static boolean ensureDir(String path) {
        if (path == null) {
            return false;
        }
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    public static boolean ensureDirectory(String path) {
        return ensureDir(path);
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // ignored
            }
        }
    }
}
