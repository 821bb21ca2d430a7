/*
 * While enabled, installs itself as the default uncaught exception handler and remembers the one
 * it replaced. A crash is written to a report file headed by the recipients and the thread name,
 * and then the remembered handler still runs.
 */
package com.taldelor.api.crash;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Arrays;

/**
 * While enabled, an uncaught exception is written to a report file (CrashReporter.createReportFile)
 * addressed to the recipients, and then handed on to the handler that was there before.
 */
final class CrashSender implements Thread.UncaughtExceptionHandler {
    /**
     * Made on the first getInstance call under the class lock, so all callers share one handler.
     */
    private static CrashSender instance;
    private String[] recipients = new String[0];
    private Thread.UncaughtExceptionHandler previous;
    private boolean enabled;

    static synchronized CrashSender getInstance() {
        if (instance == null)
            instance = new CrashSender();
        return instance;
    }

    void setRecipients(String[] recipients) {
        this.recipients = recipients;
    }

    /**
     * A second enable does nothing, so previous is never set to this handler itself, which would
     * make uncaughtException call itself forever.
     */
    synchronized void enable(Context context) {
        if (!enabled) {
            previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
            enabled = true;
        }
    }

    synchronized void disable() {
        if (enabled) {
            Thread.setDefaultUncaughtExceptionHandler(previous);
            enabled = false;
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        // Any failure while writing, even a null report file, is swallowed so that the previous
        // handler is still reached.
        try {
            File file = CrashReporter.createReportFile();
            file.getParentFile().mkdirs();
            PrintWriter out = new PrintWriter(new FileWriter(file));
            out.println("To: " + Arrays.toString(recipients));
            out.println("Thread: " + thread.getName());
            e.printStackTrace(out);
            out.close();
        } catch (Exception ignored) {
        }
        if (previous != null)
            previous.uncaughtException(thread, e);
    }
}
