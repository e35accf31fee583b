/*
 * Wraps SharedPreferences in static typed getters and putters. Methods without a file name use the
 * default preference file, and the others open a named private file. A null context falls back to
 * the application context kept by init, so such calls rely on init having run first. Lists are
 * stored as a JSON array string under one key. The login-state methods write nothing to
 * preferences here: they set AppSettings and post a FlaggedMessage on the default EventBus.
 */
package com.veltezo.selfdriving.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.state.FlaggedMessage;

import de.greenrobot.event.EventBus;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * Typed get/put on SharedPreferences. Methods without a file name use the app's default
 * preference file; the others use the named file.
 */
public final class PreferenceUtils {

    /**
     * Application context captured by init and used whenever a caller passes a null context, so it
     * never pins an activity.
     */
    private static Context sContext;

    private PreferenceUtils() {
    }

    /**
     * Keeps the application context and loads the default preference file.
     */
    public static void init(Context context) {
        sContext = context.getApplicationContext();
        // The returned preferences are not kept; every later call fetches them again through
        // prefs.
        PreferenceManager.getDefaultSharedPreferences(sContext);
    }

    private static SharedPreferences prefs(Context context) {
        // Uses the caller's context when given, otherwise sContext; every method that takes no
        // file name reads and writes this one default file.
        return PreferenceManager.getDefaultSharedPreferences(context != null ? context : sContext);
    }

    private static SharedPreferences prefs(String fileName, Context context) {
        // Named files are opened in MODE_PRIVATE, with the same null-context fallback as the
        // default file.
        return (context != null ? context : sContext).getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    // ---- strings

    public static String getString(String key, Context context) {
        // A missing key reads as "" rather than null, which is why the list readers below test
        // with isEmpty.
        return prefs(context).getString(key, "");
    }

    public static String getString(String fileName, String key, Context context) {
        return prefs(fileName, context).getString(key, "");
    }

    public static void putString(String key, String value, Context context) {
        // commit writes synchronously on the calling thread; its boolean result is not passed back
        // to the caller.
        prefs(context).edit().putString(key, value).commit();
    }

    public static void putString(String fileName, String key, String value, Context context) {
        prefs(fileName, context).edit().putString(key, value).commit();
    }

    public static void saveString(String key, String value, Context context) {
        putString(key, value, context);
    }

    /** Reads a string from the named file. */
    public static String readPreference(String fileName, String key, Context context) {
        return getString(fileName, key, context);
    }

    /** Writes a string to the named file. */
    public static void savePreference(String fileName, String key, String value, Context context) {
        putString(fileName, key, value, context);
    }

    public static String getSharedPreference(String fileName, String key, Context context) {
        return getString(fileName, key, context);
    }

    public static void setSharedPreference(String fileName, String key, String value, Context context) {
        putString(fileName, key, value, context);
    }

    // ---- booleans

    public static boolean getBoolean(String key, Context context, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value, Context context) {
        prefs(context).edit().putBoolean(key, value).commit();
    }

    public static void saveBoolean(String key, boolean value, Context context) {
        putBoolean(key, value, context);
    }

    /** True once setFlag was called for this key in the named file. */
    public static boolean getFlag(String fileName, String key, Context context) {
        // Defaults to false, so a key that setFlag never touched reads as unset.
        return prefs(fileName, context).getBoolean(key, false);
    }

    public static boolean hasFlag(String fileName, String key, Context context) {
        return getFlag(fileName, key, context);
    }

    public static void setFlag(String fileName, String key, Context context) {
        // Only ever stores true; nothing in this class clears a flag once set.
        prefs(fileName, context).edit().putBoolean(key, true).commit();
    }

    // ---- ints

    public static int getIntPreference(String key, Context context, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }

    public static void setIntPreference(String key, int value, Context context) {
        prefs(context).edit().putInt(key, value).commit();
    }

    /** Int from the named file, 0 when not stored. */
    public static int getInt(String fileName, String key, Context context) {
        // The default of 0 means a stored 0 and a missing key look the same to callers.
        return prefs(fileName, context).getInt(key, 0);
    }

    public static void putInt(String fileName, String key, int value, Context context) {
        prefs(fileName, context).edit().putInt(key, value).commit();
    }

    // ---- lists, stored as a JSON array string

    /** The stored list, empty (never null) when nothing is stored. */
    public static ArrayList<String> getStringList(String key, Context context) {
        ArrayList<String> list = new ArrayList<String>();
        // Lists live in the default file; a missing key yields "" and so an empty list.
        String json = getString(key, context);
        if (StringUtils.isEmpty(json)) {
            return list;
        }
        try {
            // For example, the stored text ["a","b"] gives the list [a, b], in the same order.
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (JSONException e) {
            // Text that is not a JSON array gives an empty list instead of an exception.
            list.clear();
        }
        return list;
    }

    public static void saveStringList(String key, java.util.List<String> list, Context context) {
        JSONArray array = new JSONArray();
        // A null list is stored as "[]", which reads back as an empty list.
        if (list != null) {
            for (String item : list) {
                array.put(item);
            }
        }
        putString(key, array.toString(), context);
    }

    /** The stored list, empty (never null) when nothing is stored. */
    public static ArrayList<Integer> getIntegerList(String key, Context context) {
        ArrayList<Integer> list = new ArrayList<Integer>();
        String json = getString(key, context);
        if (StringUtils.isEmpty(json)) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getInt(i));
            }
        } catch (JSONException e) {
            // The result is all or nothing: for [1,"x"], 1 is added before "x" fails as an int,
            // and clear then returns an empty list rather than [1].
            list.clear();
        }
        return list;
    }

    public static void putIntegerList(String key, java.util.List<Integer> list, Context context) {
        JSONArray array = new JSONArray();
        if (list != null) {
            for (Integer item : list) {
                array.put(item);
            }
        }
        putString(key, array.toString(), context);
    }

    // ---- login state

    /**
     * Saves the login state: the login flag (AppSettings.isVerboseLogging), the phone number and
     * the real name. A logout passes false with null or empty values, which clears them. The
     * screens that show the account hear of it through a FlaggedMessage.
     */
    public static void saveLoginInfo(boolean loggedIn, String phoneNumber, String realName) {
        // AppSettings is updated before the post, so subscribers that read AppSettings when the
        // message arrives already see the new values.
        AppSettings.setVerboseLogging(loggedIn);
        AppSettings.setPhoneNumber(phoneNumber);
        AppSettings.setRealName(realName);
        // The message carries the same three values, so listeners can update without reading
        // AppSettings.
        EventBus.getDefault().post(new FlaggedMessage(loggedIn, phoneNumber, realName));
    }

    public static void saveLoginState(boolean loggedIn, String phoneNumber, String realName) {
        // This and the following five methods are aliases that pass their arguments to
        // saveLoginInfo unchanged.
        saveLoginInfo(loggedIn, phoneNumber, realName);
    }

    public static void saveSessionState(boolean loggedIn, String phoneNumber, String realName) {
        saveLoginInfo(loggedIn, phoneNumber, realName);
    }

    public static void saveLoginResult(boolean loggedIn, String phoneNumber, String realName) {
        saveLoginInfo(loggedIn, phoneNumber, realName);
    }

    public static void setLoggedIn(boolean loggedIn, String phoneNumber, String realName) {
        saveLoginInfo(loggedIn, phoneNumber, realName);
    }

    public static void saveAccount(boolean loggedIn, String phoneNumber, String realName) {
        saveLoginInfo(loggedIn, phoneNumber, realName);
    }

    public static void saveContact(boolean loggedIn, String phoneNumber, String realName) {
        saveLoginInfo(loggedIn, phoneNumber, realName);
    }
}
