/*
 * Turns crash reporting on or off from the default SharedPreferences key "acra.enable" and hands
 * recipients to CrashSender when it is on. getInstance keeps one instance but overwrites the
 * static appContext on every call. getDefaultInstance keeps a separate instance built without a
 * context, which still reads that same static context. Registering the preference listener checks
 * the key once, defaulting to enabled, and afterwards each change to that key enables or disables
 * CrashSender. createReportFile builds timestamped report file names.
 */
package com.taldelor.api.crash;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;

import com.taldelor.api.utils.Log;

import java.io.File;

public final class CrashReporter implements SharedPreferences.OnSharedPreferenceChangeListener {
    private static String tag = "ACRA";

    private static String cancelButtonText = "RES_BUTTON_CANCEL";

    private static String reportButtonText = "RES_BUTTON_REPORT";

    private static String restartButtonText = "RES_BUTTON_RESTART";

    private static String dialogIcon = "RES_DIALOG_ICON";

    private static String dialogTitle = "RES_DIALOG_TITLE";

    private static String dialogText = "RES_DIALOG_TEXT";

    private static String emailSubject = "RES_EMAIL_SUBJECT";

    private static String emailText = "RES_EMAIL_TEXT";

    private static String enableKey = "acra.enable";

    private static CrashReporter instance = null;

    private static CrashReporter noContextInstance = null;

    /**
     * Static and shared by both instances; every method that reads preferences needs it set
     * through getInstance first.
     */
    private static Context appContext;

    private static final String crashFolder = "crash";

    private static String[] getReportRecipients() {
        return new String[] { "crash1@mail.example", "crash2@mail.example" };
    }

    public static CrashReporter getInstance(Context context) {
        // The context argument is stored even when the instance already exists, so the latest
        // caller's context wins.
        if (instance == null) instance = new CrashReporter(context);
        appContext = context;
        return instance;
    }

    public static CrashReporter getDefaultInstance() {
        if (noContextInstance == null) noContextInstance = new CrashReporter();
        return noContextInstance;
    }

    private CrashReporter() {
    }

    private CrashReporter(Context context) {
        appContext = context;
    }

    public static Bundle createBundle() {
        return new Bundle();
    }

    private void registerPreferenceListener() {
        boolean enabled = true;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
        // The listener is registered before the value is read, so later changes to the key are
        // seen.
        preferences.registerOnSharedPreferenceChangeListener(this);
        try {
            // A stored value that is not a boolean makes getBoolean throw; the catch keeps the
            // default of true.
            enabled = preferences.getBoolean(enableKey, true);
        } catch (Exception e) {
        }
        if (enabled)
            startReporting();
        else
            Log.d(tag, "ACRA is disabled for " + appContext.getPackageName() + ".");
    }

    private static boolean isReportingAllowed() {
        return true;
    }

    private void startReporting() {
        Log.d(tag, "ACRA is enabled for " + appContext.getPackageName() + ",intializing...");
        CrashSender sender = CrashSender.getInstance();
        sender.setRecipients(getReportRecipients());
        sender.enable(appContext);
    }

    public static File createReportFile() {
        // Reports go to /sdcard/taldelor/crash. The file name is "crash", then a yyyy-MM-dd hh-mm-ss
        // timestamp, then ".txt".
        return new File("/sdcard/taldelor/" + crashFolder, new StringBuilder().append("crash").append(
                DateFormat.format("yyyy-MM-dd hh-mm-ss", System.currentTimeMillis())).append(".txt")
                .toString());

    }

    public static void teardown() {
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sp, String key) {
        // Other keys are ignored; only the enable key toggles the sender.
        if (enableKey.equals(key)) {
            Boolean enabled = true;
            try {
                enabled = sp.getBoolean(key, true);
            } catch (Exception e) {
            }
            if (enabled)
                startReporting();
            else
                CrashSender.getInstance().disable();
        }
    }

    private void saveEnabled(boolean enabled) {
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(appContext);
        SharedPreferences.Editor editor = p.edit();
        editor.putBoolean(enableKey, enabled);
        // commit writes synchronously; if the value changed and the listener is registered,
        // onSharedPreferenceChanged runs and toggles the sender.
        editor.commit();
    }

    private static SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(appContext);
    }

    public static void setup() {
    }
}
