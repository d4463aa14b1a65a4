package com.drarovan.flt.app.agent_debug;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import unnamed.Diagnostics;
import unnamed.Json;

/**
 * The record of a session - the calls the agent made and the notes it wrote - kept in a
 * {@code .jsonl} file next to the app's log.
 * <p>
 * One JSON object per line, so the file can be read while it is still being appended to.
 * <p>
 * Opened on the first record rather than at construction, and appended to, so the record
 * outlives the plugin - {@link #discard} is the way to start one over.
 * <p>
 * A failure to open the file is logged once and recording stops.
 */
public final class SessionLog {

    private final AgentServer context;

    /** null until the first record - and stays null when the file cannot be opened. */
    private PrintWriter writer;

    /** The number of the last record written - continues across a restart of the plugin. */
    private long sequence;

    private boolean recordingFailed;

    SessionLog(AgentServer context) {
        assert Diagnostics.check(context != null);
        this.context = context;
    }

    /**
     * The file a session is recorded to - next to the app's log.
     *
     * @return null when {@code log} or its folder is unknown.
     */
    public static File sessionFile(File log) {
        if (log == null) {
            return null;
        }
        File folder = log.getParentFile();
        return folder != null ? new File(folder, "agent-debug-session.jsonl") : null;
    }

    /**
     * Writes one record for a call, whether it succeeded or not.
     *
     * @param result the tool's text, when it succeeded.
     * @param error  what it was told, when it did not.
     */
    synchronized void recordCall(String command, Map arguments,
                                 boolean ok, String result, String error) {
        StringBuilder json = new StringBuilder(256);
        json.append("{ ");
        writeHeader(json, "call");
        Json.appendString(json, false, "command", command);
        Json.appendField(json, false, "arguments", formatArguments(arguments));
        Json.appendField(json, false, "ok", ok);
        if (ok) {
            writeResult(json, result);
        } else {
            Json.appendString(json, false, "error", error);
        }
        json.append(" }");
        append(json.toString());
    }

    /**
     * Writes one note of the agent's between the calls around it. The note is written to the
     * plugin's log as well.
     */
    synchronized String recordNote(String text) {
        StringBuilder json = new StringBuilder(128);
        json.append("{ ");
        writeHeader(json, "note");
        Json.appendString(json, false, "text", text);
        json.append(" }");
        append(json.toString());
        Diagnostics.log.info("agent-debug note: " + text);
        return "{ " + Json.quote("noted") + ": " + Json.quote(text) + " }";
    }

    /**
     * The recent part of the session - or everything since the last {@code mark}, together with
     * the start record it belongs to, when {@code sinceMark} is asked for.
     *
     * @param maxEntries how many of the newest records to keep.
     * @return the entries, newest last, inside one JSON object with the file they came from.
     * @throws IllegalStateException when {@code sinceMark} is asked for but the session was never
     *         marked.
     */
    synchronized String readRecent(int maxEntries, boolean sinceMark) throws IOException {
        File file = currentSessionFile();
        List entries = new ArrayList<>();
        int cap = Math.max(0, maxEntries);
        boolean marked = false;
        if (file != null && file.isFile()) {
            Deque kept = new ArrayDeque<>();
            String currentStart = null;
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
                for (String line; (line = reader.readLine()) != null; ) {
                    if (line.isBlank()) {
                        continue;
                    }
                    if (isStartLine(line)) {
                        currentStart = line;
                    }
                    if (sinceMark && isMarkLine(line)) {
                        marked = true;
                        kept.clear();
                        if (currentStart != null) {
                            kept.addLast(currentStart);
                        }
                    } else {
                        kept.addLast(line);
                    }
                    while (kept.size() > cap) {
                        kept.removeFirst();
                    }
                }
            }
            entries.addAll(kept);
        }
        if (sinceMark && !marked) {
            throw new IllegalStateException(
                    "no mark is recorded in this session - send mark first, then ask again");
        }
        StringBuilder json = new StringBuilder(4096);
        json.append("{ ");
        Json.appendString(json, true, "file", file != null ? file.getAbsolutePath() : null);
        Json.appendField(json, false, "entries", entries.size());
        Json.appendField(json, false, "sinceMark", sinceMark);
        if (recordingFailed) {
            Json.appendField(json, false, "recordingFailed", true);
        }
        Json.appendField(json, false, "session", "[" + String.join(", ", entries) + "]");
        json.append(" }");
        return json.toString();
    }

    /**
     * Deletes the record so the session starts clean; the next record opens a new file.
     * <p>
     * The line count is read before anything is removed, and reported.
     */
    synchronized String discard() throws IOException {
        File file = currentSessionFile();
        long entries = file != null ? countLines(file) : 0;
        close();
        if (file != null && file.isFile() && !file.delete()) {
            throw new IOException("could not delete " + file);
        }
        sequence = 0;
        recordingFailed = false;

        StringBuilder json = new StringBuilder(128);
        json.append("{ ");
        Json.appendString(json, true, "file", file != null ? file.getAbsolutePath() : null);
        Json.appendField(json, false, "discarded", entries);
        json.append(" }");
        return json.toString();
    }

    /**
     * Opens a record with its number, time and kind.
     */
    private void writeHeader(StringBuilder json, String kind) {
        Json.appendField(json, true, "seq", ++sequence);
        Json.appendString(json, false, "at", Instant.now().toString());
        Json.appendString(json, false, "kind", kind);
    }

    /**
     * Keeps a result as it is; a large one is replaced by its length and its head.
     */
    private void writeResult(StringBuilder json, String result) {
        if (result == null) {
            Json.appendField(json, false, "result", "null");
            return;
        }
        if (result.length() <= 4096) {
            Json.appendField(json, false, "result", result);
            return;
        }
        Json.appendField(json, false, "result", "null");
        Json.appendField(json, false, "resultTruncated", true);
        Json.appendField(json, false, "resultCharacters", result.length());
        Json.appendString(json, false, "resultHead",
                result.substring(0, Math.min(400, result.length())));
    }

    /**
     * The arguments as a JSON object, sorted by name.
     */
    private static String formatArguments(Map arguments) {
        if (arguments == null || arguments.isEmpty()) {
            return "{}";
        }
        StringBuilder json = new StringBuilder(64);
        json.append("{ ");
        boolean first = true;
        for (Map.Entry argument : new TreeMap<String, String>(arguments).entrySet()) {
            Json.appendString(json, first, (String) argument.getKey(), (String) argument.getValue());
            first = false;
        }
        json.append(" }");
        return json.toString();
    }

    // Built the same way the writer builds its lines, so the lookup finds what the writer wrote.
    private static final String markPrefix = Json.quote("kind") + ": "
            + Json.quote("call") + ", " + Json.quote("command") + ": " + Json.quote("mark");

    private static final String startPrefix = Json.quote("kind") + ": "
            + Json.quote("start");

    private static boolean isMarkLine(String line) {
        return line.contains(markPrefix);
    }

    private static boolean isStartLine(String line) {
        return line.contains(startPrefix);
    }

    private File currentSessionFile() {
        return sessionFile(context.getHost().logFile());
    }

    /**
     * Appends one line, opening the file the first time - with a start record - and never
     * throws: when the file could not be opened, nothing more is written.
     */
    private void append(String line) {
        if (recordingFailed) {
            return;
        }
        if (writer == null && !open()) {
            return;
        }
        writer.println(line.replace("\n", ""));
        writer.flush();
    }

    private boolean open() {
        File file = currentSessionFile();
        if (file == null) {
            recordingFailed = true;
            return false;
        }
        try {
            sequence = countLines(file);
            writer = new PrintWriter(new OutputStreamWriter(
                    new FileOutputStream(file, true), StandardCharsets.UTF_8));
        } catch (IOException e) {
            Diagnostics.log.warn(
                    "agent-debug: could not open the session file " + file + ": " + e.getMessage());
            writer = null;
            recordingFailed = true;
            return false;
        }
        writeStartLine();
        return true;
    }

    /**
     * Marks a run boundary in a file that is appended to, with the build, the settings
     * directory, the log and the process.
     */
    private void writeStartLine() {
        StringBuilder json = new StringBuilder(256);
        json.append("{ ");
        writeHeader(json, "start");
        Json.appendString(json, false, "build", context.getHost().build());
        Json.appendString(json, false, "settingsDirectory", context.getHost().settingsDirectory().getAbsolutePath());
        Json.appendString(json, false, "log", context.getHost().logFile().getAbsolutePath());
        Json.appendField(json, false, "pid", ProcessHandle.current().pid());
        json.append(" }");
        writer.println(json.toString().replace("\n", ""));
    }

    /**
     * Counts what is already there, so a restart of the plugin continues the numbering.
     *
     * @return 0 for a file that does not exist yet.
     */
    private static long countLines(File file) throws IOException {
        if (!file.isFile()) {
            return 0;
        }
        long entries = 0;
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                entries++;
            }
        }
        return entries;
    }

    private void close() {
        if (writer != null) {
            writer.close();
            writer = null;
        }
    }

}
