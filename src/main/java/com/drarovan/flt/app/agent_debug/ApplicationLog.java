package com.drarovan.flt.app.agent_debug;

import java.io.File;
import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.time.Instant;
import java.util.logging.FileHandler;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import unnamed.Checks;
import unnamed.Crashes;

/**
 * The application's log file: {@code log/drarovan-studio.log} in the data folder, which everything written to the
 * application log ({@code Checks.log}) is appended to once {@link #install} has run - the start installs it, and so
 * does the first read of it. The agent debug server reads it back ({@code log}, {@code mark}) and keeps its session
 * record beside it.
 */
public final class ApplicationLog {

    public static final String FILE_NAME = "drarovan-studio.log";

    private static File installed;
    private static Handler handler;

    private ApplicationLog() {
    }

    /** The log file of a data folder. */
    public static File logFile(final File dataDirectory) {
        return new File(new File(dataDirectory, "log"), FILE_NAME);
    }

    /**
     * Appends the application log to the log file of the data folder from now on, and returns that file. Once
     * installed, a later call returns the installed file.
     */
    public static synchronized File install(final File dataDirectory) {
        assert Checks.check(dataDirectory != null);
        if (installed != null) {
            return installed;
        }
        final File file = logFile(dataDirectory);
        final File folder = file.getParentFile();
        if (!folder.isDirectory() && !folder.mkdirs()) {
            System.err.println("Could not create the log folder " + folder);
            return file;
        }
        try {
            final FileHandler fileHandler = new FileHandler(file.getAbsolutePath(), true);
            fileHandler.setEncoding("UTF-8");
            fileHandler.setFormatter(new LineFormatter());
            Logger.getLogger("drarovan").addHandler(fileHandler);
            handler = fileHandler;
            installed = file;
            Crashes.setReportDirectory(new File(folder, "crash-report"));
        } catch (final IOException e) {
            System.err.println("Could not open the log file " + file + ": " + e.getMessage());
        }
        return file;
    }

    /** Stops writing the log file (tests that start several applications in one process). */
    public static synchronized void uninstall() {
        if (handler != null) {
            Logger.getLogger("drarovan").removeHandler(handler);
            handler.close();
        }
        handler = null;
        installed = null;
    }

    /** The file the JVM writes a native crash report to, when -XX:ErrorFile names one, else null. */
    public static File jvmErrorFile() {
        for (final String argument : ManagementFactory.getRuntimeMXBean().getInputArguments()) {
            if (argument.startsWith("-XX:ErrorFile=")) {
                final String path = argument.substring("-XX:ErrorFile=".length())
                        .replace("%p", Long.toString(ProcessHandle.current().pid()));
                return new File(path).getAbsoluteFile();
            }
        }
        return null;
    }

    /** One line a record: time, level, logger, message, and the stack trace when there is one. */
    private static final class LineFormatter extends Formatter {
        @Override
        public String format(final LogRecord record) {
            final StringBuilder line = new StringBuilder(128);
            line.append(Instant.ofEpochMilli(record.getMillis())).append(' ')
                    .append(record.getLevel().getName()).append(' ')
                    .append('[').append(Thread.currentThread().getName()).append("] ")
                    .append(formatMessage(record)).append(System.lineSeparator());
            if (record.getThrown() != null) {
                final java.io.StringWriter trace = new java.io.StringWriter();
                record.getThrown().printStackTrace(new java.io.PrintWriter(trace));
                line.append(trace);
            }
            return line.toString();
        }
    }
}
