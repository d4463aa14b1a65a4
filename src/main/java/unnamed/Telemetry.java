/*
 * Collects events, actions and counters into a per-day Report while running, and persists it
 * through a UsageTracker. start() must come first: it opens a report, reloads the previous one
 * from the tracker's file when present, and gives the other tracked files to one background thread
 * that deletes stale ones. Recording methods add to the report under the object's lock and replace
 * it when the date changes; queued events schedule a save five seconds later on a Timer. Ending
 * the session or recording a crash saves once and blocks every later recording.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Map;
import java.util.Timer;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Telemetry {
    /**
     * Reads or creates the telemetry id right away, so construction already touches the data
     * directory.
     */
    public Telemetry(String user, ChoiceOption choiceOption) {
        this.user = user;
        this.telemetryId = loadTelemetryId();
        this.telemetryFiles = new DefaultFileFilter(choiceOption);
    }

    /**
     * The previous file is taken out of the collection before the stale sweep, so the background
     * delete cannot remove the report just reloaded. If loading fails, the error is logged and the
     * fresh report built above is kept.
     */
    public synchronized void start() {
        assert Debug.assertTrue(!running);
        Debug.logger.info("Starting Telemetry");
        running = true;
        report = new Report(user, telemetryId, earlyAccessEnabled, graphicsSystem);
        final var previousFile = usageTracker.start(user, report.getDate());
        final var files = usageTracker.getFiles();
        files.remove(previousFile);
        if (previousFile.isFile()) {
            try {
                report = Report.load(previousFile);
            } catch (IOException exc) {
                Debug.logger.info("Error loading telemetry data from " + previousFile, exc);
            }
        }
        executor.submit(() -> deleteStaleFiles(files));
    }

    /**
     * Saves already scheduled become no-ops after this, because saveReport checks running.
     */
    public synchronized void stop() {
        assert Debug.assertTrue(running);
        Debug.logger.info("Stopping Telemetry");
        running = false;
        if (report != null) {
            report.clear();
        }
        usageTracker.stop();
    }

    public void sendApplicationStart(String licenceTypeId) {
        queueEvent(new CountEvent("application_start",
                Map.of("licence", licenceTypeId, "installation_type", InstallationInfo.get().getType())));
    }

    /**
     * Durations of 0.5 or less are dropped, but the session still counts as ended. The event skips
     * its delayed save because markShutDown writes the report directly right after.
     */
    public synchronized void sendSessionDuration(double sessionDuration) {
        if (sessionDuration > 0.5) {
            recordEvent(new DoubleEvent("session_duration", sessionDuration), false);
        }
        markShutDown();
    }

    public void sendEvent(DocumentStatisticsEvent statistics) {
        queueEvent(statistics);
    }

    public void sendMemoryUsage() {
        // Both values are converted from bytes to MiB, e.g. 268435456 bytes gives 256.0. heap_size
        // is taken from totalMemory, the heap currently reserved.
        final double maxMemory = Runtime.getRuntime().totalMemory() / 1024.0 / 1024.0;
        final double freeMemory = Runtime.getRuntime().freeMemory() / 1024.0 / 1024.0;
        final double usedMemory = maxMemory - freeMemory;
        queueEvent(new DoubleEvent("heap_size", maxMemory));
        queueEvent(new DoubleEvent("used_heap", usedMemory));
    }

    /**
     * If the instance is already shut down, recordEvent drops the crash event and markShutDown
     * returns early.
     */
    public void sendApplicationCrash(String crashDump) {
        recordEvent(new CountEvent("application_crash"), false);
        markShutDown();
    }

    public void sendEngineCrash() {
        queueEvent(new CountEvent("engine_crash"));
    }

    public void sendUnknownMidiInPort(String portName) {
        queueEvent(new TelemetryEvent("unknown_midi_in_port", Map.of("name", portName)));
    }

    public void sendUnknownMidiOutPort(String portName) {
        queueEvent(new TelemetryEvent("unknown_midi_out_port", Map.of("name", portName)));
    }

    public void sendAutoDetectedController(String vendor, String model) {
        queueEvent(new TelemetryEvent("auto_detected_controller", Map.of("vendor", vendor, "model", model)));
    }

    public void sendAudioInterface(String api, String inputDeviceName,
                                   String outputDeviceName) {
        queueEvent(new TelemetryEvent("audio_interface",
                Map.of("api", api,
                        "input", inputDeviceName,
                        "output", outputDeviceName)));
    }

    public void sendAudioSettings(int sampleRate, int bufferSize) {
        queueEvent(new DoubleEvent("sample_rate", sampleRate));
        queueEvent(new DoubleEvent("block_size", bufferSize));
    }

    /**
     * Screens are ranked by area, e.g. 1920x1080 and 2560x1440 give smallest 1920x1080 and largest
     * 2560x1440. A single screen is both. Because the comparisons are strict, ties keep the first
     * screen seen.
     */
    public void sendConnectedScreens(PlacementList placementList) {
        final var screens = placementList.getScreens();
        final int count = placementList.getCount();
        if (count == 0) {
            return;
        }
        // Starting at MAX_VALUE makes the first screen with a smaller area become the smallest.
        int smallestArea = Integer.MAX_VALUE;
        int largestArea = 0;
        int smallestWidth = 0;
        int smallestHeight = 0;
        int largestWidth = 0;
        int largestHeight = 0;
        for (final ViewportState screen : screens) {
            final int width = screen.getWidth();
            final int height = screen.getHeight();
            final int area = width * height;
            if (area < smallestArea) {
                smallestArea = area;
                smallestWidth = width;
                smallestHeight = height;
            }
            if (area > largestArea) {
                largestArea = area;
                largestWidth = width;
                largestHeight = height;
            }
        }
        queueEvent(new ConnectedScreensEvent(smallestWidth, smallestHeight, largestWidth, largestHeight, count));
    }

    /**
     * Unlike the license and early-access setters, this updates the report without scheduling a
     * save.
     */
    public void setGraphicsSystem(String graphicsSystem) {
        this.graphicsSystem = graphicsSystem;
        if (report != null) {
            report.setGraphicsSystem(graphicsSystem);
        }
    }

    public synchronized void setEarlyAccessEnabled(boolean value) {
        // Also kept in the field so reports built later by start or ensureReport carry the flag.
        earlyAccessEnabled = value;
        if (report != null) {
            report.setEarlyAccessEnabled(value);
            scheduleSave(report);
        }
    }

    /**
     * The license fields are applied only to the current report; reports built later in start or
     * ensureReport are not given them.
     */
    public synchronized void setLicense(String name, boolean trial, boolean licensed) {
        licenseName = name;
        licenseTrial = trial;
        this.licensed = licensed;
        if (report != null) {
            report.setLicense(licenseName, licenseTrial, this.licensed);
            scheduleSave(report);
        }
    }

    private void queueEvent(TelemetryEvent event) {
        recordEvent(event, true);
    }

    /**
     * With immediately true a delayed save is scheduled; with false the caller is left to save.
     */
    private synchronized void recordEvent(TelemetryEvent event, boolean immediately) {
        if (!running || shutDown) {
            return;
        }
        ensureReport();
        report.addEvent(event);
        if (immediately) {
            scheduleSave(report);
        }
    }

    private void ensureReport() {
        // Any recording after the date changes starts a fresh report. Actions and counters trigger
        // this too, but they schedule no save.
        if (report == null || !Report.currentDate().equals((report.getDate()))) {
            // The next day has arrived. We have to create a new report.
            report = new Report(user, telemetryId, earlyAccessEnabled, graphicsSystem);
        }
    }

    public synchronized void recordAction(String actionId, ActionValue value) {
        if (!running || shutDown) {
            return;
        }
        ensureReport();
        report.addAction(actionId, value);
    }

    public synchronized void recordCounter(String id, CounterValue counter) {
        if (!running || shutDown) {
            return;
        }
        ensureReport();
        report.addCounter(id, counter);
    }

    private synchronized void scheduleSave(Report report) {
        // Each call schedules its own task 5000 ms ahead with this report object. A burst of five
        // events therefore queues five saves.
        final var timerTask = new ScheduledSaveTask(this, report);
        timer.schedule(timerTask, 5000);
    }

    /**
     * Package-private so the scheduled task can call it. It returns without writing once stop has
     * run, and markShutDown's save goes through the same check.
     */
    synchronized void saveReport(Report report) {
        if (!running) {
            return;
        }
        usageTracker.save(report);
    }

    private void deleteStaleFiles(Collection<File> files) {
        // Runs on the executor thread, outside the lock. Staleness is decided by the filter built
        // from the constructor's choice option.
        for (final var file : files) {
            if (telemetryFiles.isStale(file)) {
                file.delete();
            }
        }
    }

    private String loadTelemetryId() {
        // Any IOException, including a missing file, leads to a new random id, so the id survives
        // restarts only when the file reads back.
        try {
            return com.drarovan.base.io.TextFiles.read(telemetryIdFile(),
                    StandardCharsets.UTF_8,
                    com.drarovan.base.io.TextFileMode.DEFAULT);
        } catch (IOException e) {
            return createTelemetryId();
        }
    }

    private String createTelemetryId() {
        final UUID uuid = UUID.randomUUID();
        try {
            com.drarovan.base.io.FileNames.write(uuid.toString(), telemetryIdFile(),
                    StandardCharsets.UTF_8,
                    com.drarovan.base.io.TextFileMode.DEFAULT);
        } catch (IOException e) {
            // The id is still returned and used for this run, but the next construction will
            // generate a different one.
            Debug.logger.info("Could not store telemetry ID", e);
        }
        return uuid.toString();
    }

    private static File telemetryIdFile() {
        return new File(ActionRegistry.getInstance().getDataDir(), "telemetry-id");
    }

    private synchronized void markShutDown() {
        assert Debug.assertTrue(!shutDown);
        // Makes a repeated call harmless when assertions are disabled.
        if (shutDown) {
            return;
        }
        shutDown = true;
        if (report != null) {
            saveReport(report);
        }
    }

    private boolean running = false;
    /**
     * Never reset, so after a session end recordings stay ignored even across stop and start.
     */
    private boolean shutDown = false;
    private final String user;
    private final String telemetryId;
    private Report report;
    private final UsageTracker usageTracker = new UsageTracker();
    /**
     * Runs the delayed save tasks on its own thread.
     */
    private final Timer timer = new Timer();
    private final FileFilter telemetryFiles;
    /**
     * A single thread keeps stale-file deletion off the caller and the lock.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private boolean earlyAccessEnabled = false;
    private boolean licenseTrial = false;
    private String licenseName = "(unset)";
    private boolean licensed = false;
    private String graphicsSystem;
}
