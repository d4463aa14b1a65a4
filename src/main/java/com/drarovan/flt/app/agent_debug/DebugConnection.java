/*
 * Serves one already-connected client over a line-based protocol: a reader thread, started by the
 * constructor, reads one command per line, parses it into a name and key=value arguments, runs it
 * through a CommandRouter and writes back one JSON object per line. Calls other than session, and
 * note when it succeeds, are also recorded in the host's session. close() stops the loop by
 * closing the socket; the reader thread then calls host.connectionClosed, and awaitExit() waits
 * for that thread to end.
 */
package com.drarovan.flt.app.agent_debug;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import unnamed.Checks;
import unnamed.JsonText;
import unnamed.Shutdownable;

/**
 * One connection to the server: a client that has connected already when this is
 * constructed.
 */
public class DebugConnection implements Shutdownable
{
    public DebugConnection(final AgentServer host, final Socket socket) throws IOException
    {
        assert Checks.check(host != null);
        assert Checks.check(socket != null);
        this.host = host;
        this.socket = socket;
        commands = new CommandRouter(host);
        reader = new BufferedReader(
                new InputStreamReader(new BufferedInputStream(socket.getInputStream()),
                                      StandardCharsets.UTF_8));
        writer = new PrintWriter(
                new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8));
        // Created and started last, so every final field is assigned before readLoop can read it.
        readerThread = new Thread(this::readLoop, "Agent debug reader");
        readerThread.start();
    }

    /**
     * The loop ends on end of stream, on a failed read, or once closed is set; close() also shuts
     * the socket, which makes a blocked readLine throw. host.connectionClosed runs once, after the
     * loop, however it ended.
     */
    private void readLoop()
    {
        while (!closed)
        {
            final String line;
            try
            {
                line = reader.readLine();
            }
            catch (final IOException e)
            {
                break;
            }
            if (line == null)
            {
                break; // the client is gone
            }
            if (line.isBlank())
            {
                continue;
            }
            handleLine(line.trim());
        }
        host.connectionClosed(this);
    }

    /**
     * Splits on runs of whitespace: the first word is the command, and each later word must be
     * key=value with a non-empty key and a percent-decoded value, so `cmd a=1 b=x%20y` runs cmd
     * with a=1 and b="x y". A repeated key keeps its last value. One bad argument answers with an
     * error and runs nothing.
     */
    private void handleLine(final String line)
    {
        final String[] words = line.split("\\s+");
        final String command = words[0];
        final Map<String, String> arguments = new HashMap<>();
        for (int i = 1; i < words.length; ++i)
        {
            final int separator = words[i].indexOf('=');
            // indexOf gives -1 when there is no '=' and 0 for an empty key such as "=5"; both are
            // refused.
            if (separator <= 0)
            {
                replyError(command, "argument " + words[i] + " is not key=value");
                return;
            }
            arguments.put(words[i].substring(0, separator),
                          decodePercent(words[i].substring(separator + 1)));
        }
        try
        {
            // The reply is sent before the call is recorded and before response.complete(), so
            // whatever complete does happens after the client already has its answer.
            final CommandResult response = commands.run(command, arguments);
            replyOk(command, response.result());
            relay(command, arguments, true, response.result(), null);
            response.complete();
        }
        catch (final NumberFormatException e)
        {
            reportFailure(command, arguments, "not a number: " + e.getMessage());
        }
        catch (final IOException e)
        {
            reportFailure(command, arguments, "could not read: " + e.getMessage());
        }
        catch (final InterruptedException e)
        {
            // Re-sets the interrupt status, which is cleared when InterruptedException is thrown.
            Thread.currentThread().interrupt();
            reportFailure(command, arguments, "interrupted");
        }
        catch (final RuntimeException e)
        {
            reportFailure(command, arguments, e.getMessage() != null ? e.getMessage() : e.toString());
        }
    }

    private void reportFailure(final String command, final Map<String, String> arguments,
                               final String message)
    {
        relay(command, arguments, false, null, message);
        replyError(command, message);
    }

    private void relay(final String command, final Map<String, String> arguments,
                       final boolean succeeded, final String result, final String error)
    {
        // && binds tighter than ||, so session is never recorded, and note is skipped only when it
        // succeeded; a failed note is recorded like any other call.
        if ("session".equals(command) || "note".equals(command) && succeeded)
        {
            return;
        }
        host.getSession().recordCall(command, arguments, succeeded, result, error);
    }

    private void replyOk(final String command, final String resultJson)
    {
        // The result is appended below as already-formed JSON rather than quoted, so it must not
        // be null.
        assert Checks.check(resultJson != null,
                            "a read reports why it could not answer by throwing, never by null");
        final StringBuilder builder = new StringBuilder(resultJson.length() + 64);
        builder.append("{ ");
        JsonText.appendValue(builder, true, "ok", true);
        JsonText.appendString(builder, false, "command", command);
        JsonText.appendValue(builder, false, "result", resultJson);
        builder.append(" }");
        send(builder.toString());
    }

    private void replyError(final String command, final String message)
    {
        final StringBuilder builder = new StringBuilder(128);
        builder.append("{ ");
        JsonText.appendValue(builder, true, "ok", false);
        JsonText.appendString(builder, false, "command", command);
        JsonText.appendString(builder, false, "error", message);
        builder.append(" }");
        send(builder.toString());
    }

    /** Never newline in a payload: readers split responses on lines */
    private void send(final String line)
    {
        // Locked so lines written from different threads cannot interleave, and flushed so each
        // reply leaves at once rather than waiting in the buffer.
        synchronized (writer)
        {
            writer.println(line.replace("\n", ""));
            writer.flush();
        }
    }

    /**
     * Each %XX with two hex digits becomes the one char of that code, e.g. "a%20b" becomes "a b";
     * a % without two following characters, or followed by non-hex ones, is kept as sent, so "50%"
     * stays "50%".
     */
    private static String decodePercent(final String text)
    {
        if (text.indexOf('%') < 0)
        {
            return text;
        }
        final StringBuilder builder = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); ++i)
        {
            final char c = text.charAt(i);
            if (c == '%' && i + 2 < text.length())
            {
                try
                {
                    builder.append((char)Integer.parseInt(text.substring(i + 1, i + 3), 16));
                    i += 2;
                    continue;
                }
                catch (final NumberFormatException e)
                {
                    // not an escape: keep the characters as they were sent
                }
            }
            builder.append(c);
        }
        return builder.toString();
    }

    @Override
    public void close()
    {
        // Set before the socket closes so readLoop also stops at its next check when it had
        // already read a line.
        closed = true;
        try
        {
            socket.close();
        }
        catch (final IOException e)
        {
            // the client may have gone already
        }
    }

    @Override
    public void awaitExit()
    {
        try
        {
            // Returns once readLoop has ended, which takes close() or the client going away.
            readerThread.join();
        }
        catch (final InterruptedException e)
        {
            Thread.currentThread().interrupt();
        }
    }

    private final AgentServer host;
    private final CommandRouter commands;
    private final Socket socket;
    private final BufferedReader reader;
    private final PrintWriter writer;
    private final Thread readerThread;
    /**
     * Volatile because close() writes it from a different thread than the reader thread that polls
     * it.
     */
    private volatile boolean closed;
}
