/*
 * Keeps a table of injectable faults keyed by name, each with an area, a summary, a readAfterwards
 * hint and an injector that takes a window id, and answers in JSON. The constructor fills the
 * table; catalogue() lists it. inject() must run on the event dispatch thread: it runs a non-fatal
 * fault and replies with what changed, while a fatal fault is only described there and is run
 * later through injectAfterReply(). Every display fault reaches its display through displayFor,
 * which hands the screen list of that moment to the host, and restore_displays reads a recording
 * back from the host.
 */
package com.drarovan.flt.app.agent_debug;

import com.drarovan.base.platform.Platform;
import com.drarovan.windowing_system.Display;
import com.drarovan.windowing_system.Monitor;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActionRegistry;
import unnamed.Checks;
import unnamed.Crashes;
import unnamed.JsonText;

/**
 * The faults an agent can inject: crashes of the application and the engine,
 * changes to the screen configuration and purges of caches. A fatal fault is
 * answered before it is injected.
 */
final class FaultCatalogue
{
    /**
     * Registration order is the order catalogue() and the error messages list faults in, since
     * faults is a LinkedHashMap.
     */
    FaultCatalogue(final AgentServer host, final AgentDebugReads reads)
    {
        assert Checks.check(host != null);
        assert Checks.check(reads != null);
        this.host = host;
        this.reads = reads;
        registerApplicationFaults();
        registerDisplayFaults();
        registerCacheFaults();
    }

    /**
     * Builds one object: a faults array with name, isFatal, summary and readAfterwards for each
     * registered fault, followed by a fixed array of notes; first keeps the comma off the front of
     * the first entry.
     */
    String catalogue()
    {
        final StringBuilder json = new StringBuilder(4096);
        json.append("{ \"faults\": [ ");

        boolean first = true;
        for (final Fault fault : faults.values())
        {
            if (!first)
            {
                json.append(", ");
            }
            first = false;
            json.append("{ ");
            JsonText.appendString(json, true, "name", fault.name());
            JsonText.appendValue(json, false, "isFatal", fault.isFatal());
            JsonText.appendString(json, false, "summary", fault.summary());
            JsonText.appendString(json, false, "readAfterwards", fault.readAfterwards());
            json.append(" }");
        }

        json.append(" ], \"notes\": [ ");
        json.append(JsonText.quote(
                "a fatal fault is answered before it is injected, since the process taking itself down takes "
                + "this connection with it - so the reply is what was true a moment before the crash rather "
                + "than proof of it, and the connection closing is the proof"));
        json.append(", ").append(JsonText.quote(
                "the debug menu's Crash, Displays and Caches submenus are the other front end onto the same "
                + "facilities, and this table is not built from that menu - a fault added in one place does not "
                + "appear in the other"));
        json.append(", ").append(JsonText.quote(
                "a display fault records the screen configuration the first time it is asked for one, and "
                + "restore_displays puts that recording back. A screen change made from the debug menu is "
                + "invisible to it, and so is one the operating system made"));
        json.append(", ").append(JsonText.quote(
                "no screens at all is not among these: the windowing system asserts rather than taking an "
                + "empty screen set, so the debug menu's Simulate Disconnect All Displays changes nothing and "
                + "is not offered here"));
        json.append(", ").append(JsonText.quote(
                "nothing here reaches the audio device, the sample rate or a file reference: those would be "
                + "writes to the model rather than debug facilities that already exist, and they are not "
                + "planned. Drive the model for them"));
        json.append(" ] }");
        return json.toString();
    }

    /**
     * An unknown or missing name throws from faultNamed before anything runs, and a fatal fault
     * returns its description without being run. Any other fault is logged, then its injector is
     * called with window, which only the display faults use, and the reply carries its name and
     * texts plus a part read after the change: the engine hierarchy, the screens and windows, or
     * nothingToRead for caches. If the injector throws, no reply is built and the exception
     * propagates to the caller.
     */
    String inject(final String what, final int window, final boolean discard)
    {
        assertEventThread();
        final Fault fault = faultNamed(what);

        if (fault.isFatal())
        {
            return fatalReply(fault, discard);
        }
        host.writeLog("fault " + fault.name());
        fault.injector().inject(window);

        final StringBuilder json = new StringBuilder(4096);
        json.append("{ ");
        JsonText.appendString(json, true, "injected", fault.name());
        JsonText.appendString(json, false, "summary", fault.summary());
        JsonText.appendString(json, false, "readAfterwards", fault.readAfterwards());

        switch (fault.area())
        {
            // Fatal faults have already returned through fatalReply above, so this case throws
            // rather than building a reply.
            case FATAL:
                throw new IllegalStateException(
                        "a fatal fault is answered before it is injected");
            case ENGINE:
                writeEngine(json);
                break;
            case DISPLAY:
                writeScreens(json, window);
                break;
            case CACHE:
                JsonText.appendValue(json, false, "nothingToRead", true);
                break;
        }
        json.append(" }");
        return json.toString();
    }

    /**
     * The reply for a fatal fault, sent before the fault is injected. Refused
     * while a project has unsaved changes, unless they are to be discarded.
     */
    private String fatalReply(final Fault fault, final boolean discard)
    {
        // With unsaved changes and discard false this throws, so the fault is neither answered as
        // injecting nor run.
        final ProjectStatus status = faultService().projectStatus();
        if (status.hasUnsavedChanges() && !discard)
        {
            throw new IllegalStateException(
                    "a project has unsaved changes and " + fault.name() + " ends the process, "
                            + "so they would be lost - save it, or pass discard=true. "
                            + "The next start would then offer to recover them, in a dialog "
                            + "somebody has to answer");
        }
        // The evidence list always holds the crash-report path under the log directory; when a JVM
        // error file is known it also holds the crash log beside it and the error file itself, so
        // it has one entry or three.
        final File logDirectory = faultService().logDirectory();
        final File jvmErrorFile = faultService().jvmErrorFile();

        final StringBuilder json = new StringBuilder(4096);
        json.append("{ ");
        JsonText.appendString(json, true, "injecting", fault.name());
        JsonText.appendValue(json, false, "isFatal", true);
        JsonText.appendString(json, false, "summary", fault.summary());
        // True only when there were unsaved changes to discard, not merely because discard was
        // passed.
        JsonText.appendValue(json, false, "discardingUnsavedChanges",
                discard && status.hasUnsavedChanges());
        JsonText.appendValue(json, false, "projects", status.openProjects());
        json.append(", \"evidence\": [ ");
        json.append(JsonText.quote(new File(logDirectory, "crash-report").getAbsolutePath()));
        if (jvmErrorFile != null)
        {
            // the crash log sits beside the JVM error file
            json.append(", ")
                    .append(JsonText.quote(new File(jvmErrorFile.getParentFile(),
                                                    "drarovan-studio-jvm-crash.log")
                                                            .getAbsolutePath()));
            json.append(", ").append(JsonText.quote(jvmErrorFile.getAbsolutePath()));
        }
        json.append(" ]");
        JsonText.appendString(json, false, "readAfterwards", fault.readAfterwards());
        JsonText.appendValue(json, false, "connectionWillClose", true);
        json.append(" }");
        return json.toString();
    }

    /**
     * Injects a fault that ends the process, once its reply has been sent. Any
     * other fault, or an unknown name, is ignored.
     */
    void injectAfterReply(final String what)
    {
        assertEventThread();
        final Fault fault = faults.get(what);
        // Unlike faultNamed, an unknown or non-fatal name does not throw here; it is simply not
        // run.
        if (fault == null || !fault.isFatal())
        {
            return;
        }
        host.writeLog("fault " + fault.name() + " - injecting now, after the reply");
        // Each fatal injector ignores its window argument, so 0 is passed.
        fault.injector().inject(0);
    }

    /**
     * Registers three FATAL faults, which end the process, and two ENGINE faults, whose reply
     * carries the engine hierarchy; all five injectors ignore the window argument.
     */
    private void registerApplicationFaults()
    {
        register(new Fault("crash_application", FaultArea.FATAL,
                "throws from the event dispatch thread, the way the debug menu's Crash Application does, so "
                + "the application dies with a Java stack trace in the report",
                "the crash report directory, then `log` on the next start - and `find class=Dialog` first, "
                        + "since the next start opens the send-crash-report dialog",
                c -> Crashes.crash("Simulated application crash, injected by agent-debug")));

        register(new Fault("crash_native", FaultArea.FATAL,
                "crashes inside native code, which the JVM records in its own error file rather than as a Java "
                + "stack trace - the shape a graphics or plug-in crash arrives in",
                "the JVM error file in the log directory, which the next start turns into a crash report - it "
                        + "is what last-run-info.txt exists for, since a JVM crash records no version itself",
                c -> Platform.simulateNativeCrash()));

        register(new Fault("out_of_memory", FaultArea.FATAL,
                "fills the heap until the JVM gives up. Slower than the other two and less certain: the "
                + "process spends a while unresponsive first and may stay up after, so treat a connection "
                + "that does not close as this fault having gone differently rather than as not having run",
                "`log` for the OutOfMemoryError, and the heap dump only when a dump-heap-on-out-of-memory file "
                + "exists in the settings directory - it is opt in",
                c -> Platform.simulateOutOfMemory()));

        register(new Fault("crash_engine", FaultArea.ENGINE,
                "kills the engine process. The application notices and does not die with it: the model is left "
                + "untouched and re-synced when the engine is restarted, so playback, metering, plug-in "
                + "windows and all MIDI stop until then",
                "`fault what=crash_engine` answers with the engine hierarchy as it was a moment after the "
                + "call; read `document root=engine values=all` again once the app has noticed, and `log`",
                c -> faultService().crashEngine()));

        register(new Fault("crash_audio_thread", FaultArea.ENGINE,
                "crashes the engine's audio thread rather than the process, which is the case a plug-in or a "
                + "device takes down and the one whose report carries the audio callback in it",
                "`document root=engine values=all` for what the app made of it, and `log` for what the engine "
                        + "said on the way out",
                c -> faultService().crashAudioThread()));
    }

    /**
     * The three DISPLAY faults use method references, so each receives the window whose display it
     * changes, and its reply lists that display's screens.
     */
    private void registerDisplayFaults()
    {
        register(new Fault("add_display", FaultArea.DISPLAY,
                "splits the last screen into two, the second at a quarter more scaling and a lower refresh "
                + "rate - a second monitor at a different scaling factor, which is what most of these bugs "
                + "are",
                "the screens and window geometry in this reply, then `tree` or `screenshot` for a layout that "
                        + "did not survive the change",
                this::beginScreenEditing));

        register(new Fault("remove_display", FaultArea.DISPLAY,
                "drops the last screen, taking whatever was on it with it - a monitor unplugged while its "
                + "window is on it. Refused when there is only one, since no screens at all is a state the "
                + "windowing system will not take: add_display first and this then removes what that added",
                "the screens in this reply, and `focus` for a window that went with the screen it was on",
                this::removeLastScreen));

        register(new Fault("restore_displays", FaultArea.DISPLAY,
                "puts back the screen configuration recorded before the first display fault of this session. "
                + "Not the operating system's current configuration - a recording, which is why a screen "
                + "change made from the debug menu or by the OS is not undone by it",
                "the screens in this reply, against the ones the first display fault reported",
                this::restoreDisplays));
    }

    /**
     * CACHE faults ignore the window and reply with nothingToRead, since nothing in the reply
     * reflects the purge.
     */
    private void registerCacheFaults()
    {
        register(new Fault("purge_resources", FaultArea.CACHE,
                "drops the widget library's cached resources - icons, images and fonts - so the next frame "
                + "reloads every one of them. The fault for something that is drawn from a resource that was "
                + "cached before the state it depends on changed",
                "`screenshot` for what the next frame drew, and `log` for a resource that could not be "
                        + "reloaded",
                c -> faultInjector().purgeCachedResources()));

        register(new Fault("purge_file_caches", FaultArea.CACHE,
                "drops the caches of files already loaded, so the next read of a sample, preset or device "
                + "goes back to disk. The fault for a bug that only reproduces on a cold cache, which is "
                + "every bug reported as happening the first time after a restart",
                "the read that goes to disk next - `log` names the file, and a missing or moved one shows as "
                + "a file reference that cannot resolve",
                c -> faultService().clearFileCaches()));

        register(new Fault("purge_plugin_metadata", FaultArea.CACHE,
                "clears the VST2, VST3 and CLAP metadata caches, so the next browse re-reads each plug-in "
                + "file. The fault for a plug-in that was scanned by an older build or whose file changed "
                + "underneath us",
                "the browser, which rescans on the next look - and `log`, since a plug-in that will not scan "
                + "says so there",
                c -> faultService().clearPluginMetadata()));
    }

    private void writeEngine(final StringBuilder json)
    {
        JsonText.appendValue(json, false, "engine", readEngine());
    }

    /** Reads the engine hierarchy, answering with the error instead of throwing. */
    private String readEngine()
    {
        // Catching here keeps a failed read from turning a fault that has already been injected
        // into an error reply; the hierarchy is replaced by { "couldNotRead": message }, with
        // toString as the message when the exception has none.
        try
        {
            return reads.readModel("engine", 0, 1, "changed");
        }
        catch (final RuntimeException e)
        {
            return "{ " + JsonText.quote("couldNotRead") + ": "
                    + JsonText.quote(e.getMessage() != null ? e.getMessage() : e.toString()) + " }";
        }
    }

    /**
     * Lists each screen of the window's display with its index in the list, primary flag,
     * position, size, scale factor and refresh rate, then the windows as reads.describeWindows()
     * reports them.
     */
    private void writeScreens(final StringBuilder json, final int window)
    {
        // Going through displayFor here hands the host the screens after the change as well, not
        // only the ones the injector saw before it.
        final Display display = displayFor(window);
        json.append(", \"screens\": [ ");
        final List<Monitor> screens = display.getScreens();
        for (int i = 0; i < screens.size(); i++)
        {
            final Monitor screen = screens.get(i);
            if (i > 0)
            {
                json.append(", ");
            }
            json.append("{ ");
            JsonText.appendValue(json, true, "screen", i);
            JsonText.appendValue(json, false, "isPrimary", screen.isPrimary());
            JsonText.appendValue(json, false, "x", screen.x());
            JsonText.appendValue(json, false, "y", screen.y());
            JsonText.appendValue(json, false, "width", screen.width());
            JsonText.appendValue(json, false, "height", screen.height());
            JsonText.appendValue(json, false, "scaleFactor", screen.scaleFactor());
            JsonText.appendValue(json, false, "refreshRate", screen.refreshRate());
            json.append(" }");
        }
        json.append(" ]");
        JsonText.appendValue(json, false, "windows", reads.describeWindows());
    }

    /**
     * The {@link Display} the given window sits on. Its screens are handed to
     * the host, which records them.
     */
    private Display displayFor(final int window)
    {
        // Every display fault and every display reply passes through here, so host.setEntries is
        // called with the screens as they are at that moment: before the change from the injectors
        // and after it from writeScreens.
        final Display display = reads.resolveWidget(window, 0).getRoot().getHost().getDisplay();
        host.setEntries(display.getScreens());
        return display;
    }

    private void beginScreenEditing(final int window)
    {
        displayFor(window).splitLastScreen();
    }

    private void removeLastScreen(final int window)
    {
        final Display display = displayFor(window);
        // Refused before the display is touched when fewer than two screens remain; after
        // add_display has made two, this brings the display back to one.
        if (display.getScreens().size() < 2)
        {
            throw new IllegalStateException(
                    "this display has one screen, and removing it would leave none - "
                    + "which asserts in Display.endScreenEditing and changes nothing. "
                    + "Inject add_display first, and this removes the screen that added");
        }
        display.removeLastScreen();
    }

    private void restoreDisplays(final int window)
    {
        // Read before displayFor runs below, so the recording is taken before displayFor hands the
        // current screens to the host.
        final List<Monitor> recorded = host.getEntries();
        // A missing recording is refused with an error rather than applying no screens.
        if (recorded == null)
        {
            throw new IllegalStateException(
                    "no display fault has been injected through this service, so there is no "
                    + "recorded screen configuration to put back - the debug menu keeps its "
                    + "own copy and this cannot reach it");
        }
        displayFor(window).setScreens(recorded);
    }

    private Fault faultNamed(final String what)
    {
        // Both errors list every registered name in registration order; for example what=crash_app
        // replies "no fault called crash_app - there is crash_application, crash_native, ..."
        // through to purge_plugin_metadata.
        if (what == null)
        {
            throw new IllegalArgumentException(
                    "give what=<fault>, or leave it out for the catalogue - "
                    + String.join(", ", faults.keySet()));
        }
        final Fault fault = faults.get(what);
        if (fault == null)
        {
            throw new IllegalArgumentException(
                    "no fault called " + what + " - there is " + String.join(", ", faults.keySet()));
        }
        return fault;
    }

    private void register(final Fault fault)
    {
        // The duplicate check is an assertion only; with assertions off, a second fault of the
        // same name replaces the first and keeps the first one's place in the order.
        assert Checks.check(!faults.containsKey(fault.name()), "two faults called " + fault.name());
        faults.put(fault.name(), fault);
    }

    private ActionRegistry faultInjector()
    {
        // Used only by purge_resources, to reach the widget library's cached resources.
        return faultService().actionRegistry();
    }

    private AppHost faultService()
    {
        // Looked up on each call rather than stored, so each injector reaches whatever
        // host.getHost() returns at the moment it runs.
        return host.getHost();
    }

    private static void assertEventThread()
    {
        // Checked only when assertions are enabled; with them off, nothing here stops a call from
        // another thread.
        assert Checks.check(ActionRegistry.dispatcher().isEventDispatchThread());
    }

    private final AgentServer host;
    private final AgentDebugReads reads;
    private final Map<String, Fault> faults = new LinkedHashMap<>();
}
