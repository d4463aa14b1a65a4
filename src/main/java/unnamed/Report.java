/*
 * Captures a snapshot of the host machine and application settings, together with accumulated
 * telemetry events, actions and packaged-content counters, and round-trips it through JSON. One
 * constructor probes the live system through OSHI, with fallbacks to /etc/os-release, uname and
 * JVM system properties. The other rebuilds the same fields from a JsonObject in the shape
 * writeJson produces, and load wraps that path for files. Events are sorted into three containers
 * (mergeable by key, keyed by key value, the rest in a list), and getEvents flattens them in that
 * order. setEarlyAccessEnabled, setLicense, addEvent and clear increment changeCount, so callers
 * can tell whether the report changed since they last looked.
 */
package unnamed;

import com.drarovan.base.json.parser.JSONParserException;
import com.drarovan.base.json.parser.JSONSemanticException;
import com.drarovan.base.json.parser.JsonFileReader;
import com.drarovan.base.json.parser.JsonObject;
import com.drarovan.base.json.parser.JsonSerializable;
import com.drarovan.base.json.parser.JsonValue;
import com.drarovan.base.json.parser.NotABooleanValueException;
import com.drarovan.base.json.parser.NotAByteValueException;
import com.drarovan.base.json.parser.NotANumericValueException;
import com.drarovan.base.json.parser.NotAStringValueException;
import com.drarovan.base.json.parser.NotAnArrayException;
import com.drarovan.base.json.parser.NotAnInt16ValueException;
import com.drarovan.base.json.parser.NotAnInt32ValueException;
import com.drarovan.base.json.parser.NotAnInt64ValueException;
import com.drarovan.base.json.parser.NotAnObjectException;
import com.drarovan.base.json.parser.ValueNotFoundException;
import com.drarovan.base.json.scanner.JSONScannerException;
import com.drarovan.base.platform.WindowsPlatform;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Pattern;

import oshi.SystemInfo;
import oshi.hardware.CentralProcessor;
import oshi.hardware.GlobalMemory;
import oshi.hardware.HardwareAbstractionLayer;
import oshi.software.os.OperatingSystem;

public class Report extends JsonSerializable {
    /**
     * Day precision only: every report created on the same day gets the same date string.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
    private final String date;
    private final String user;
    private final String drarovanVersion;
    private final String os;
    private final String osVersion;
    private final String flatpakVersion;
    /**
     * Not final, unlike the other system fields, because setEarlyAccessEnabled can change it after
     * construction.
     */
    private boolean earlyAccessEnabled;

    /**
     * Scanner, parser and semantic errors from reading or building the report are rethrown as
     * IOException, with the original as the cause.
     */
    public static Report load(File file) throws IOException {
        try {
            final JsonObject obj = JsonFileReader.read(file);
            return new Report(obj);
        } catch (JSONParserException | JSONScannerException | JSONSemanticException e) {
            throw new IOException(e);
        }
    }

    /**
     * Probe results go into local a* variables first, so each final field is assigned exactly once
     * after the try/catch; Java's definite-assignment rules would reject assigning the finals in
     * both the try and the catch branch.
     */
    Report(String drarovanVersion, String user, boolean earlyAccessEnabled, String graphicsSystem) {
        String aOs;
        String aOsVersion;
        String aCpuName;
        int aPhysicalCores;
        int aLogicalCores;
        long aMemory;
        long aSwapMemory;
        try {
            final SystemInfo systemInfo = new SystemInfo();
            final OperatingSystem os = systemInfo.getOperatingSystem();
            final HardwareAbstractionLayer hardware = systemInfo.getHardware();
            final GlobalMemory memory = hardware.getMemory();
            final CentralProcessor cpu = hardware.getProcessor();
            final CentralProcessor.ProcessorIdentifier identifier = cpu.getProcessorIdentifier();

            // On Linux the OS name and version come from /etc/os-release rather than OSHI's family
            // and version info.
            aOs = Platform.isLinux() ? readOsName() : os.getFamily();
            aOsVersion = Platform.isLinux() ? readOsVersion() : os.getVersionInfo().toString();
            aCpuName = identifier.getName();
            aPhysicalCores = cpu.getPhysicalProcessorCount();
            aLogicalCores = cpu.getLogicalProcessorCount();
            aMemory = memory.getTotal();
            aSwapMemory = memory.getVirtualMemory().getSwapTotal();
        } catch (Throwable e) {
            Debug.logger.error(e);
            aOs = readOsName();
            aOsVersion = readOsVersion();
            aCpuName = "Error";
            aPhysicalCores = 0;
            aLogicalCores = 0;
            aMemory = 0;
            aSwapMemory = 0;
        }
        cpuName = aCpuName;
        physicalCores = aPhysicalCores;
        logicalCores = aLogicalCores;
        memory = aMemory;
        swapMemory = aSwapMemory;
        os = aOs;
        osVersion = aOsVersion;

        // Without a registry instance the application locale defaults to "en" and the OS locale to
        // the JVM default locale.
        final ActionRegistry actionRegistry = ActionRegistry.getInstance();
        if (actionRegistry != null) {
            drarovanLocale = actionRegistry.getLocale().toLanguageTag();
            osLocale = actionRegistry.getOsLocale().toLanguageTag();
        } else {
            drarovanLocale = "en";
            osLocale = Locale.getDefault().toLanguageTag();
        }
        this.drarovanVersion = drarovanVersion;
        this.user = user;
        date = currentDate();
        flatpakVersion = readFlatpakVersion();
        kernel = kernelName();
        kernelVersion = kernelVersion();
        arch = readArch();
        this.earlyAccessEnabled = earlyAccessEnabled;
        this.graphicsSystem = graphicsSystem;
        // isMsix is only probed on Windows; elsewhere it keeps its false initializer.
        if (OsType.getType() == OsType.WINDOWS) {
            isMsix = WindowsPlatform.isMsixPackage();
        }
    }

    /**
     * Returns null outside Flatpak, when no line carries the prefix, or on a read error. For
     * example, the line "flatpak-version=X" yields "X".
     */
    private static String readFlatpakVersion() {
        if (!Platform.isFlatpak()) {
            return null;
        }
        final String prefix = "flatpak-version=";
        final File f = Platform.flatpakInfoFile;
        // try-with-resources closes the reader on every return path, including the early return
        // from inside the loop.
        try (var reader = new BufferedReader(new FileReader(f))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith(prefix)) {
                    return line.substring(prefix.length());
                }
            }
        } catch (IOException e) {
            Debug.logger.error(e);
            return null;
        }
        return null;
    }

    /**
     * Most keys are required and throw if absent or mistyped. flatpak_version, graphics_system,
     * actions and packaged_content_counters are optional, and is_msix defaults to false. is_msix
     * is only read when the current machine is Windows, not when the stored report's OS was.
     */
    Report(JsonObject obj) throws NotABooleanValueException, NotAByteValueException, NotANumericValueException,
            NotAStringValueException, NotAnArrayException, NotAnInt16ValueException, NotAnInt32ValueException,
            NotAnInt64ValueException, NotAnObjectException, ValueNotFoundException {
        drarovanVersion = obj.getString("drarovan_version");
        drarovanLocale = obj.getString("drarovan_locale");
        osLocale = obj.getString("os_locale");
        user = obj.getString("user");
        date = obj.getString("date");
        os = obj.getString("os");
        osVersion = obj.getString("os_version");
        //noinspection DataFlowIssue
        flatpakVersion = obj.getOptionalString("flatpak_version");
        if (OsType.getType() == OsType.WINDOWS) {
            isMsix = obj.getBooleanOrDefault("is_msix", false);
        }
        kernel = obj.getString("kernel");
        kernelVersion = obj.getString("kernel_version");
        arch = obj.getString("arch");
        cpuName = obj.getString("cpu");
        physicalCores = obj.getInt("cpu_physical_cores");
        logicalCores = obj.getInt("cpu_logical_cores");
        memory = obj.getLong("memory");
        swapMemory = obj.getLong("swap_memory");
        earlyAccessEnabled = obj.getBoolean("early_access_enabled");
        licenseName = obj.getString("drarovan_license_name");
        licenseTrial = obj.getBoolean("drarovan_license_is_trial");
        licensed = obj.getBoolean("drarovan_is_licensed");
        graphicsSystem = obj.getOptionalString("graphics_system");
        // Events are distributed like addEvent does, but without merging: if two mergeable events
        // share a key, or two keyed events share a key value, the later one in the array replaces
        // the earlier.
        final var eventArray = obj.getArray("events");
        final TelemetryEvent[] events = eventArray.toArray(TelemetryEvent::fromJson, TelemetryEvent.class);
        for (var event : events) {
            var key = event.getKey();
            if (event.isMergeable()) {
                this.events.put(key, event);
            } else if (event.isKeyed()) {
                keyedEvents.put(event.getKeyValue(), event);
            } else {
                eventList.add(event);
            }
        }
        final var optActionsArray = obj.getOptionalArray("actions");
        if (optActionsArray != null) {
            // toArray may return null, hence the second guard after the optional-array check.
            final var actionsArray = optActionsArray.toArray(ReportAction::new);
            if (actionsArray != null) {
                for (var action : actionsArray) {
                    actions.put(action.getName(), action);
                }
            }
        }
        final var countersArray = obj.getOptionalArray("packaged_content_counters");
        if (countersArray != null) {
            final var optCounters = countersArray.toArray(PackagedCounter::new);
            if (optCounters != null) {
                for (final var counter : optCounters) {
                    packagedContentCounters.put(counter.getName(), counter);
                }
            }
        }
    }

    @Override
    protected void writeJson(JsonObject json) {
        // Required keys are always written, matching the reading constructor. flatpak_version and
        // graphics_system go through putOptional, which the reader's getOptionalString pairs with.
        super.writeJson(json);
        json.put("drarovan_version", drarovanVersion);
        json.put("drarovan_locale", drarovanLocale);
        json.put("drarovan_is_licensed", licensed);
        json.put("drarovan_license_is_trial", licenseTrial);
        json.put("drarovan_license_name", licenseName);
        json.put("os_locale", osLocale);
        json.put("user", user);
        json.put("date", date);
        json.put("os", os);
        json.put("os_version", osVersion);
        json.putOptional("flatpak_version", flatpakVersion);
        // Mirrors the reading constructor, which only reads is_msix on Windows.
        if (OsType.getType() == OsType.WINDOWS) {
            json.put("is_msix", isMsix);
        }
        json.put("kernel", kernel);
        json.put("kernel_version", kernelVersion);
        json.put("early_access_enabled", earlyAccessEnabled);
        json.put("cpu", cpuName);
        json.put("cpu_physical_cores", physicalCores);
        json.put("cpu_logical_cores", logicalCores);
        json.put("memory", memory);
        json.put("swap_memory", swapMemory);
        json.put("arch", arch);
        // Written even when there are no events, because the reading constructor requires the
        // "events" key.
        final var eventsVal = new JsonValue(getEvents());
        json.put("events", eventsVal);
        // Actions and counters are omitted when empty; the reading constructor reads both with
        // getOptionalArray, so their absence loads as empty maps.
        if (!actions.isEmpty()) {
            final var actionsVal = new JsonValue(actions.values());
            json.put("actions", actionsVal);
        }
        if (!packagedContentCounters.isEmpty()) {
            final var counters = new JsonValue(packagedContentCounters.values());
            json.put("packaged_content_counters", counters);
        }
        json.putOptional("graphics_system", graphicsSystem);
    }

    /**
     * changeCount only moves on an actual change, so setting the same value repeatedly does not
     * mark the report as modified.
     */
    public void setEarlyAccessEnabled(boolean value) {
        if (earlyAccessEnabled == value) {
            return;
        }
        earlyAccessEnabled = value;
        changeCount++;
    }

    /**
     * Returns early only when all three values match and the stored name is non-null. Passing a
     * null name therefore always counts as a change, since equals(null) is false and a null stored
     * name fails the null check.
     */
    public void setLicense(String name, boolean trial, boolean isLicensed) {
        if (licenseTrial == trial
                && licensed == isLicensed
                && licenseName != null
                && licenseName.equals(name)) {
            return;
        }
        licenseName = name;
        licenseTrial = trial;
        licensed = isLicensed;
        changeCount++;
    }

    /**
     * Returns the first non-null result of mapper over the file's lines in order. Returns null if
     * no line maps to a value or if any exception occurs, such as a missing file.
     */
    static String findLine(File file, Function<String, String> mapper) {
        try {
            final var reader = new BufferedReader(new FileReader(file));
            String line;
            while ((line = reader.readLine()) != null) {
                final String value = mapper.apply(line);
                if (value != null) {
                    reader.close();
                    return value;
                }
            }
            reader.close();
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Runs {@code uname} with the given option on Linux.
     *
     * @param opt option passed to uname
     * @return the trimmed output, or null if the command failed
     */
    private static String runUname(String opt) {
        // The Unix precondition is only checked when assertions are enabled. On non-Linux Unix
        // systems this returns null without running anything.
        assert Debug.assertPrecondition(Platform.isUnix());
        if (Platform.isLinux()) {
            try {
                // Runtime.exec(String) splits the command on whitespace, so opt reaches uname as
                // its own argument; "-rv" yields the kernel release and version on one line.
                final Process uname = Runtime.getRuntime().exec("uname " + opt);
                // Any nonzero exit status yields null instead of partial output.
                if (uname.waitFor() != 0) {
                    return null;
                }
                // strip removes the trailing newline that uname prints; bytes are decoded with the
                // platform default charset.
                return new String(uname.getInputStream().readAllBytes()).strip();
            } catch (IOException | InterruptedException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * On Linux this can return null if uname fails; on other systems it returns an empty string.
     */
    private static String kernelName() {
        if (Platform.isLinux()) {
            return runUname("-s");
        }
        return "";
    }

    private static String kernelVersion() {
        if (Platform.isLinux()) {
            return runUname("-rv");
        }
        return "";
    }

    private static String readArch() {
        return System.getProperty("os.arch");
    }

    /**
     * The anchored ^NAME= pattern matches only the NAME key, not keys like PRETTY_NAME. For
     * example, NAME="Example Linux" gives Example Linux once one leading and one trailing quote
     * are stripped. Falls back to os.name, then to an empty string.
     */
    private static String readOsName() {
        if (Platform.isLinux()) {
            final Pattern namePattern = Pattern.compile("^NAME=(.*)$");
            final String name = findLine(new File("/etc/os-release"), l -> {
                final var nameLineMatcher = namePattern.matcher(l);
                if (nameLineMatcher.matches()) {
                    return nameLineMatcher.group(1);
                }
                return null;
            });
            if (name != null) {
                return name.replaceAll("^\"|\"$", "");
            }
        }
        final String osName = System.getProperty("os.name");
        return osName != null ? osName : "";
    }

    private static String readOsVersion() {
        if (Platform.isLinux()) {
            try {
                // The first BUILD, VERSION or VERSION_ID line in file order wins, not a fixed
                // priority among the keys. If VERSION="22 (Name)" precedes VERSION_ID="22", the
                // result is 22 (Name).
                final Pattern namePattern = Pattern.compile("^(BUILD|VERSION|VERSION_ID)=(.*)$");
                final String name = findLine(new File("/etc/os-release"), l -> {
                    final var nameLineMatcher = namePattern.matcher(l);
                    if (nameLineMatcher.matches()) {
                        return nameLineMatcher.group(2);
                    }
                    return null;
                });
                if (name != null) {
                    return name.replaceAll("^\"|\"$", "");
                }
            } catch (Exception e) {
            }
        }
        final String osVersion = System.getProperty("os.version");
        return osVersion != null ? osVersion : "";
    }

    /**
     * Formatted in the JVM's default time zone as yyyy-MM-dd.
     */
    public static String currentDate() {
        return DATE_FORMAT.format(new Date());
    }

    public String getDrarovanVersion() {
        return drarovanVersion;
    }

    public String getDate() {
        return date;
    }

    /**
     * A mergeable event is merged into an existing one with the same key when both have the same
     * class. On a class mismatch, a warning is logged and the new event is dropped. Keyed events
     * replace any event with the same key value, and all others are appended. changeCount
     * increases in every branch, including the dropped one.
     */
    public void addEvent(TelemetryEvent event) {
        final var key = event.getKey();
        if (event.isMergeable()) {
            var existingEvent = events.get(key);
            if (existingEvent == null) {
                events.put(key, event);
            } else {
                assert Debug.assertInvariant(existingEvent.getClass() == event.getClass());
                if (existingEvent.getClass() == event.getClass()) {
                    existingEvent.mergeFrom(event);
                } else {
                    Debug.logger.warn("Error merging telemetry event for " + event.getName()
                            + ": The events are not the same kind");
                }
            }
        } else {
            if (event.isKeyed()) {
                final var eventKey = event.getKeyValue();
                keyedEvents.put(eventKey, event);
            } else {
                eventList.add(event);
            }
        }
        changeCount++;
    }

    /**
     * Creates the ReportAction for id on first use; does not touch changeCount.
     */
    public void addAction(String id, ActionValue otherEvent) {
        ReportAction event = actions.get(id);
        if (event == null) {
            event = new ReportAction(id);
            actions.put(id, event);
        }
        event.add(otherEvent);
    }

    /**
     * Like addAction: creates the counter for id lazily and leaves changeCount unchanged.
     */
    public void addCounter(String id, CounterValue counter) {
        PackagedCounter e = packagedContentCounters.get(id);
        if (e == null) {
            e = new PackagedCounter(id);
            packagedContentCounters.put(id, e);
        }
        e.add(counter);
    }

    public void setGraphicsSystem(String graphicsSystem) {
        this.graphicsSystem = graphicsSystem;
    }

    /**
     * Builds a fresh list: mergeable events in HashMap order, then keyed events, then unkeyed
     * events in insertion order. Changing it does not affect the report.
     */
    public Collection getEvents() {
        final List events = new ArrayList<>(this.events.values());
        events.addAll(keyedEvents.values());
        events.addAll(eventList);
        return events;
    }

    /**
     * Empties only the mergeable events and the unkeyed list; keyedEvents, actions and counters
     * are left as they are.
     */
    public void clear() {
        events.clear();
        eventList.clear();
        changeCount++;
    }

    public int getChangeCount() {
        return changeCount;
    }

    private final Map<EventKey2, TelemetryEvent> events = new HashMap<>();
    /**
     * Keyed by whatever getKeyValue returns, so equals and hashCode of that object decide
     * replacement.
     */
    private final Map<Object, TelemetryEvent> keyedEvents = new HashMap<>();
    private final List<TelemetryEvent> eventList = new ArrayList<>();
    private final Map<String, ReportAction> actions = new HashMap<>();
    private final Map<String, PackagedCounter> packagedContentCounters = new HashMap<>();
    /**
     * Not written to JSON, so a report rebuilt from a file starts at zero.
     */
    private int changeCount = 0;
    private final String cpuName;
    private final int physicalCores;
    private final int logicalCores;
    private final String kernel;
    private final String kernelVersion;
    private final String arch;
    private final long memory;
    private final long swapMemory;
    private final String drarovanLocale;
    private final String osLocale;
    /**
     * Stays "(unset)" until setLicense is called or a value is loaded from JSON.
     */
    private String licenseName = "(unset)";
    private boolean licenseTrial = false;
    private boolean licensed = false;
    private String graphicsSystem;
    private boolean isMsix = false;
}
