/*
 * Reads and writes app-wide settings and counters directly through the static Prefs store, with
 * one fixed key per value and no state of its own. Every getter reads storage on each call, so the
 * next get sees what any put or set wrote, and it returns its stated default while the key has
 * never been written.
 */
package com.belderen.client.toolbox.prefs;

import com.belderen.client.app.BelderenApp;
import com.belderen.client.toolbox.utils.CommonUtils;
import com.pixplicity.easyprefs.library.Prefs;

public class ConfigPrefs {
    private static ConfigPrefs mInstance;

    /**
     * Created on first call. There is no private constructor, so other instances can exist, but
     * they all read and write the same storage.
     */
    public static ConfigPrefs getInstance() {
        if (mInstance == null) {
            mInstance = new ConfigPrefs();
        }
        return mInstance;
    }

    public int getVersion() {
        return Prefs.getInt("version", 0);
    }

    /**
     * The fallback argument is computed on every call, even when a value is already stored under
     * systemVersionName.
     */
    public String getSystemVersion() {
        return Prefs.getString("systemVersionName", CommonUtils.getVerionName(BelderenApp.getInstance().getApplicationContext()));
    }

    public void putVersion(int version) {
        Prefs.putInt("version", version);
    }

    public void putSystemVersionName(String versionName) {
        Prefs.putString("systemVersionName", versionName);
    }

    /**
     * Writes the key that getPushMsgClientId reads.
     */
    public void setPutMsgClientId(String clientId) {
        Prefs.putString("pushMsgClientId", clientId);
    }

    public String getPushMsgClientId() {
        return Prefs.getString("pushMsgClientId", "");
    }

    public void setTutorUnreadCount(int tutorUnreadCount) {
        Prefs.putInt("tutorUnreadCount", tutorUnreadCount);
    }

    public int getTutorUnreadCount() {
        return Prefs.getInt("tutorUnreadCount", 0);
    }

    public void setHomeworkStatus(String homeworkStatus) {
        Prefs.putString("homeworkStatus", homeworkStatus);
    }

    public String getHomeworkStatus() {
        return Prefs.getString("homeworkStatus", "");
    }

    public void setFinishedPracticeCount(int count) {
        Prefs.putInt("finishedPracticeCount", count);
    }

    public int getFinishedPracticeCount() {
        return Prefs.getInt("finishedPracticeCount", 0);
    }

    public void setSubjectNewMsgCount(int subjectCode, int count) {
        // Each subject gets its own key: subjectCode 3 is stored under newMsgCount_3, so counts of
        // different subjects never overwrite each other.
        Prefs.putInt("newMsgCount_" + subjectCode, count);
    }

    public int getSubjectNewMsgCount(int subjectCode) {
        return Prefs.getInt("newMsgCount_" + subjectCode, 0);
    }

    public long getDownloadId() {
        return Prefs.getLong("downloadId", 0);
    }

    public void putDownloadId(long downloadId) {
        Prefs.putLong("downloadId", downloadId);
    }

    public void setDevMode(int devMode) {
        Prefs.putInt("dev_mode", devMode);
    }

    public int getDevMode() {
        // Returns 2 when dev_mode has never been set.
        return Prefs.getInt("dev_mode", 2);
    }
}
