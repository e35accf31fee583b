package com.veltezo.selfdriving.util;

import android.content.Context;

import com.veltezo.selfdriving.json.JsonUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * File helpers: directories and objects cached as JSON in the app's cache directory.
 */
public final class FileUtil {

    private static final String CHARSET = "UTF-8";

    private FileUtil() {
    }

    /**
     * Creates the directory and its parents; true when it exists afterwards.
     */
    public static boolean createDirectorys(String path) {
        if (StringUtils.isEmpty(path)) {
            return false;
        }
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * Writes the object to the cache file: its class name on the first line, its JSON after it.
     * Returns false when it cannot be written.
     */
    public static boolean saveToCacheFile(Object object, Context context, String fileName) {
        if (object == null) {
            return false;
        }
        Writer writer = null;
        try {
            String json = JsonUtils.toJson(object);
            writer = new OutputStreamWriter(new FileOutputStream(new File(context.getCacheDir(), fileName)),
                    CHARSET);
            writer.write(object.getClass().getName());
            writer.write('\n');
            writer.write(json);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    // ignored
                }
            }
        }
    }

    /**
     * Reads back an object written by saveToCacheFile; null when the file is missing or unreadable.
     */
    public static Object readFromCacheFile(Context context, String fileName) {
        File file = new File(context.getCacheDir(), fileName);
        if (!file.isFile()) {
            return null;
        }
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), CHARSET));
            String className = reader.readLine();
            if (className == null) {
                return null;
            }
            StringBuilder json = new StringBuilder();
            char[] buffer = new char[4096];
            int n;
            while ((n = reader.read(buffer)) != -1) {
                json.append(buffer, 0, n);
            }
            return JsonUtils.fromJson(json.toString(), Class.forName(className));
        } catch (IOException e) {
            return null;
        } catch (ClassNotFoundException e) {
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    // ignored
                }
            }
        }
    }
}
