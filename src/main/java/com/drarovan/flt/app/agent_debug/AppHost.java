package com.drarovan.flt.app.agent_debug;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.ToIntFunction;

import com.drarovan.ramona.core.MetadataHolder;

import unnamed.AbstractTopLevelWindow;
import unnamed.ActionRegistry;
import unnamed.ChildWindow;

/** What the debug core needs from the running application. */
public interface AppHost {
    ActionRegistry getController();

    File getAppDirectory();

    String getBuildVersion();

    File getDataDirectory();

    String describe(Object value);

    String describeWithFields(Object value, List path, String type);

    String getPlatformInfo();

    String formatRows(AbstractTopLevelWindow window, ToIntFunction handles);

    String formatColumns(AbstractTopLevelWindow window, ToIntFunction handles);

    Map getSessionState();

    void openProject(File output, Consumer onDone);

    File saveSnapshot(File source) throws IOException;

    ProjectStatus getProjectStatus();

    void crashEngine();

    void crashProject();

    void crashAudioThread();

    void resetEngine();

    void readLibraryMetadata();

    void closeAllDocuments(boolean on);

    // The same capabilities under the names the debug core calls them by.

    /** The application: its event thread, its windows, its actions. */
    default ActionRegistry actionRegistry() {
        return getController();
    }

    default ActionRegistry registry() {
        return getController();
    }

    default ActionRegistry getApplication() {
        return getController();
    }

    default ActionRegistry getWindowManager() {
        return getController();
    }

    /** The build: product version and revision. */
    default String getBuild() {
        return getBuildVersion();
    }

    default String build() {
        return getBuildVersion();
    }

    /** The folder of the user's settings and data. */
    default File getSettingsDirectory() {
        return getDataDirectory();
    }

    default File settingsDirectory() {
        return getDataDirectory();
    }

    /** The application's log file, which the application log is appended to. */
    default File getLogFile() {
        return ApplicationLog.install(getDataDirectory());
    }

    default File logFile() {
        return getLogFile();
    }

    /** The folder of the log file, where crash reports are written too. */
    default File logDirectory() {
        return getLogFile().getParentFile();
    }

    /** The file the JVM writes a native crash to, or null when none is configured. */
    default File jvmErrorFile() {
        return ApplicationLog.jvmErrorFile();
    }

    /** The selection described as JSON, or null when it is not one of the document's. */
    default String describeSelection(final Object selection) {
        return describe(selection);
    }

    /** Changes the selection of the owner by a mode (set, add, remove, none) and describes the items. */
    default String selectItems(final Object owner, final List items, final String mode) {
        return describeWithFields(owner, items, mode);
    }

    /** The selection kinds of this build, as JSON. */
    default String getSelectionKindsJson() {
        return getPlatformInfo();
    }

    /** What the inspectors in the window show, as JSON, or null when it has none. */
    default String describeInspectors(final AbstractTopLevelWindow window, final ToIntFunction<ChildWindow> handles) {
        return formatRows(window, handles);
    }

    /** The timelines in the window, as JSON, or null when it has none. */
    default String describeTimelines(final AbstractTopLevelWindow window, final ToIntFunction<ChildWindow> handles) {
        return formatColumns(window, handles);
    }

    /** The model object hierarchies that are open, by name ({@code document}, {@code engine}, ...). */
    default Map<String, MetadataHolder> getModelHierarchies() {
        final Map<String, MetadataHolder> roots = new LinkedHashMap<>();
        for (final Object entry : getSessionState().entrySet()) {
            final Map.Entry named = (Map.Entry) entry;
            if (named.getValue() instanceof MetadataHolder root) {
                roots.put((String) named.getKey(), root);
            }
        }
        return roots;
    }

    default Map<String, MetadataHolder> modelRoots() {
        return getModelHierarchies();
    }

    /**
     * Opens the project; {@code onDone} is told null once it is open, or why it could not be opened - also when it
     * opened but what {@code onDone} does with it then failed, so that whoever waits for it is told either way.
     */
    default void open(final File project, final Consumer<String> onDone) {
        openProject(project, (Consumer<String>) error -> {
            try {
                onDone.accept(error);
            } catch (final RuntimeException e) {
                if (error != null) {
                    throw e;
                }
                onDone.accept("it opened, but reading it back failed: "
                        + (e.getMessage() != null ? e.getMessage() : e.toString()));
            }
        });
    }

    /** Writes the current project into the folder and returns the file written. */
    default File snapshot(final File directory) throws IOException {
        return saveSnapshot(directory);
    }

    default ProjectStatus projectStatus() {
        return getProjectStatus();
    }

    /** Drops what the engine holds of files already loaded: the engine is restarted and the projects re-sent. */
    default void clearFileCaches() {
        resetEngine();
    }

    /** Drops the plug-in metadata caches, so the next browse reads each plug-in file again. */
    default void clearPluginMetadata() {
        readLibraryMetadata();
    }

    /** Closes the projects - without asking, losing unsaved changes, when {@code discard} - and quits. */
    default void setEngineEnabled(final boolean discard) {
        closeAllDocuments(discard);
    }
}
