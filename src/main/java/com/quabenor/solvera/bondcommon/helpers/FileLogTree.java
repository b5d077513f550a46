/*
 * A Timber tree that writes every log call to rotating files under the app's files directory via
 * java.util.logging. The logger and its file handler are set up on the first log call, not in the
 * constructor. A failed setup marks the tree invalid, and later calls return at once. The static
 * helpers find the rotated files, bond.log.0 and bond.log.1, and copy them to the public Downloads
 * folder.
 */
package com.quabenor.solvera.bondcommon.helpers;

import timber.log.Timber;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

/**
 * {@link Timber.Tree} implementation which logs to a file
 */
public class FileLogTree extends Timber.Tree{
    private static final String TAG = "i";

    private static final String FILE_PREFIX = "bond.log";
    private static final String FILE_DIR = "/logs";
    private static final int FILE_COUNT = 2;
    /**
     * Size limit per file, 512000 bytes; once a file is full the handler rotates to the next of
     * the two.
     */
    private static final int FILE_MAX_SIZE = 500*1024;

    private final Context mContext;
    private Logger mLogger;
    /**
     * mIsInitialized and mInvalid are exclusive outcomes of init(); while both are false, the next
     * log call runs setup.
     */
    private boolean mIsInitialized = false;
    private boolean mInvalid = false;

    public FileLogTree(Context context){
        mContext = context;
    }

    /**
     * ERROR, ASSERT and any unknown priority all map to SEVERE.
     */
    private static Level getLogLevel(int priority){
        switch (priority){
            case Log.VERBOSE:
                return Level.FINEST;
            case Log.DEBUG:
                return Level.FINE;
            case Log.INFO:
                return Level.INFO;
            case Log.WARN:
                return Level.WARNING;
            case Log.ERROR:
                return Level.SEVERE;
            case Log.ASSERT:
                return Level.SEVERE;
            default:
                return Level.SEVERE;
        }
    }

    /**
     * Only files that exist are returned, in generation order, so the array is empty before
     * anything has been logged. The directory path must match the one built in init().
     */
    public static File[] getLogfileUris(Context context){

        ArrayList<File> logFiles = new ArrayList<>(FILE_COUNT);
        File logDir = new File(context.getFilesDir()+FILE_DIR);

        for(int i=0;i<FILE_COUNT;i++){
            /* bond.log.0, bond.log.1 etc.*/
            File logFile = new File(logDir, FILE_PREFIX + "." + i);
            if(logFile.exists()) {
                logFiles.add(logFile);
            }
        }
        return logFiles.toArray(new File[logFiles.size()]);
    }

    /**
     * The download service takes only web addresses, so each log file is copied into the public
     * Downloads folder as BOND/bond.log.0, BOND/bond.log.1.
     */
    public static void downloadLogs(Context appCompatActivity) throws IOException {
        for(File logfile : getLogfileUris(appCompatActivity)){

            // Each file keeps its name under a BOND subfolder and overwrites an earlier copy. An
            // IOException stops the loop, and copies already made stay in place.
            File target = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "BOND/" + logfile.getName());
            target.getParentFile().mkdirs();
            Files.copy(logfile.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    private void init(){
        mLogger = Logger.getLogger(mContext.getPackageName());

        File logDir = new File(mContext.getFilesDir()+FILE_DIR);

        if(!logDir.exists()) {
            boolean mkdirs = logDir.mkdir();
            Log.d(TAG, "Log folder created:" + mkdirs);
        }

        File logFile = new File(logDir, FILE_PREFIX);

        try {
            // With a count above 1 and no %g in the pattern, FileHandler adds the generation
            // number to the name, which gives the bond.log.0 and bond.log.1 files that
            // getLogfileUris looks for. Append mode keeps lines from earlier runs.
            FileHandler fh = new FileHandler(logFile.getAbsolutePath(), FILE_MAX_SIZE, FILE_COUNT, true);
            fh.setFormatter(new SimpleFormatter() {
                // Gives lines like "[date time] [INFO   ] tag: message". The level is padded to 7
                // characters, and a stack trace, if any, follows the message.
                private static final String format = "[%1$tF %1$tT] [%2$-7s] %3$s%4$s %n";

                private final Date date = new Date();

                // The method is synchronized because the single Date is reused for each record.
                @Override
                public synchronized String format(LogRecord record) {
                    date.setTime(record.getMillis());
                    String trace = "";
                    if (record.getThrown() != null) {
                        //~ if new line did not occur in the string format
                        Throwable throwable = record.getThrown();
                        StringWriter stringWriter = new StringWriter();
                        PrintWriter printWriter = new PrintWriter(stringWriter);
                        // The leading newline puts the stack trace on its own lines below the
                        // message.
                        printWriter.println();
                        throwable.printStackTrace(printWriter);
                        printWriter.close();
                        trace = stringWriter.toString();
                    }
                    return String.format(Locale.US, format,
                            date,
                            record.getLevel().getName(),
                            record.getMessage(),
                            trace
                    );
                }
            });
            mLogger.addHandler(fh);
            mLogger.setLevel(Level.ALL);
            mIsInitialized = true;
        } catch (IOException e) {
            // The flag is set before Timber.e because, if this tree is planted, that call comes
            // back into log() on the same thread. The synchronized lock there is reentrant, and
            // the early return stops setup from running again.
            mInvalid = true;
            Timber.e(e, "Error initializing...");
        }

    }

    @Override
    public void log(int priority, String tag, String message, Throwable t) {

        if(mInvalid){
            return;
        }
        // Setup is guarded so concurrent first calls create and add only one file handler.
        synchronized (this) {
            if(!mIsInitialized && !mInvalid){
                init();
            }
        }
        mLogger.log(getLogLevel(priority), tag + ": " + message, t);
    }
}
