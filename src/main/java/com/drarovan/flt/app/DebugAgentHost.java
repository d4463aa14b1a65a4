/*
 * Adapts the application controller to the debug agent's AppHost interface. Each method either
 * forwards to the controller, its engine, library or active document, or hands an object to a
 * static describer, editor or dumper and returns that text. The selection and status methods build
 * JSON by hand with JsonAppender, passing true only for the first field of each object. The active
 * document comes from the controller's active window and may be null, which the state, snapshot
 * and crash methods each handle in their own way.
 */
package com.drarovan.flt.app;

import com.drarovan.base.async.AsyncUtilities;
import com.drarovan.base.io.FileNames;
import com.drarovan.flt.document.core.master.EventSink;
import com.drarovan.flt.document.file.DocumentFiles;
import com.drarovan.flt.document.file.ProjectWriter;
import com.drarovan.flt.app.agent_debug.AppHost;
import com.drarovan.flt.app.agent_debug.ProjectStatus;
import com.drarovan.flt.library.metadata.reader.MetadataReaders;
import com.drarovan.flt.widget.core.timeline.TimelineDumper;
import com.drarovan.ramona.core.MetadataHolder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.ToIntFunction;

import unnamed.LibraryModel;
import unnamed.PanelContext;
import unnamed.DocumentWindow;
import unnamed.ClipTreeDumper;
import unnamed.SelectionKindsExporter;
import unnamed.SelectionDescriber;
import unnamed.SelectionEditor;
import unnamed.Checks;
import unnamed.Cursor;
import unnamed.ActionRegistry;
import unnamed.JsonAppender;
import unnamed.AbstractTopLevelWindow;
import unnamed.ProjectFileFormat;

/// Provides the capabilities required by the debug agent.
class DebugAgentHost implements AppHost {

    /**
     * Source of the open documents, engine, library, preferences and active window for every
     * method below.
     */
    final AppController controller;

    DebugAgentHost(AppController controller) {
        // Checked only when assertions are enabled, so a null controller otherwise shows up later
        // as a NullPointerException in the forwarding methods.
        assert Checks.verify(controller != null);
        this.controller = controller;
    }

    @Override
    public ActionRegistry getController() {
        return this.controller;
    }

    @Override
    public File getAppDirectory() {
        return DrarovanStudioMain.INSTANCE;
    }

    @Override
    public String getBuildVersion() {
        return "6.1 releases 94a90411037fa337883222813b7372a3ace9dbd7";
    }

    @Override
    public File getDataDirectory() {
        return this.controller.getUserDataDirectory();
    }

    @Override
    public String describe(Object target) {
        return SelectionDescriber.toJson(target);
    }

    @Override
    public String describeWithFields(Object target, List fields, String value) {
        return SelectionEditor.setSelection(target, fields, value);
    }

    /** A project window's cursor (its selection while no panel selects) moves to the first object set or added. */
    @Override
    public String selectItems(Object owner, List items, String mode) {
        // Owners other than a Cursor fall back to the interface's default selection handling.
        if (!(owner instanceof Cursor cursor)) {
            return AppHost.super.selectItems(owner, items, mode);
        }
        // Both set and add only move the cursor to the first item, so an empty list throws
        // IndexOutOfBoundsException here. Any other mode, such as remove, clears the cursor only
        // if it sits on one of the items; remove with [A] while on A leaves no position.
        if ("set".equals(mode) || "add".equals(mode)) {
            cursor.moveTo((MetadataHolder) items.get(0));
        } else if ("none".equals(mode) || items.contains(cursor.getPosition())) {
            cursor.moveTo(null);
        }
        StringBuilder json = new StringBuilder("[");
        for (Object item : items) {
            MetadataHolder holder = (MetadataHolder) item;
            // The buffer holds only the opening bracket before the first object, so a length above
            // 1 means a separator is needed.
            json.append(json.length() > 1 ? ", { " : "{ ");
            JsonAppender.appendField(json, true, "id", holder.getId());
            JsonAppender.appendString(json, false, "class", holder.getObjectClass().getName());
            // Compared by identity after the move above, so set with [A, B] reports true for A
            // alone.
            JsonAppender.appendBoolean(json, false, "isSelected", holder == cursor.getPosition());
            json.append(" }");
        }
        return json.append(']').toString();
    }

    @Override
    public String getPlatformInfo() {
        return SelectionKindsExporter.exportSelectionKinds();
    }

    @Override
    public String formatRows(AbstractTopLevelWindow window, ToIntFunction function) {
        return ClipTreeDumper.dump(window, function);
    }

    @Override
    public String formatColumns(AbstractTopLevelWindow window, ToIntFunction function) {
        return TimelineDumper.dumpToString(window, function);
    }

    @Override
    public Map getSessionState() {
        // Insertion order is kept, so the active document's entry comes first.
        Map state = new LinkedHashMap();
        PanelContext activeDocument = this.getActiveDocument();
        if (activeDocument != null) {
            state.put("document", activeDocument.getDocument().getDocumentState());
        }

        List documents = (List)this.controller.getOpenDocuments().getValue();

        for(int i = 0; i < documents.size(); ++i) {
            PanelContext panelContext = (PanelContext)documents.get(i);
            // The active document is skipped because it already sits under document. The others
            // keep their 1-based list position, so with three open and the second active the keys
            // are document, document1 and document3.
            if (panelContext != activeDocument) {
                state.put("document" + (i + 1), panelContext.getDocument().getDocumentState());
            }
        }

        state.put("engine", this.controller.getEngine().getEngineState());
        state.put("preferences", this.controller.getPreferences().getPreferencesState());
        LibraryModel library = this.controller.getLibrary();
        if (library != null) {
            state.put("library", library.getLibraryState());
            // Keyed by name and by extension, so entries sharing a name or extension overwrite one
            // another.
            library.getPresetLocations().forEach(location -> state.put("preset_location:" + location.getName(), location));
            library.getPresetFileTypes().forEach(type -> state.put("preset_file_type:" + type.getExtension(), type));
        }

        state.put("theme", this.controller.getThemeName());
        return state;
    }

    @Override
    public void openProject(File file, Consumer consumer) {
        // The absolute path is handed over, and the callback receives the caller's consumer for
        // the outcome.
        this.controller.openProject(file.getAbsolutePath(), this.controller, EnumSet.of(OpenProjectOption.SELECT, OpenProjectOption.ACTIVATE_ENGINE), new OpenProjectCallback(this, consumer));
    }

    @Override
    public File saveSnapshot(File directory) throws IOException {
        // Checked only when assertions are enabled.
        assert Checks.verify(this.controller.isEventDispatchThread());
        PanelContext activeDocument = this.getActiveDocument();
        if (activeDocument == null) {
            throw new IOException("no project is open to snapshot");
        } else {
            EventSink project = (EventSink) activeDocument.getDocument();
            // Saving is checked before recording, so a project doing both reports that it is being
            // saved.
            if (project.isSaving()) {
                throw new IOException("the project is being saved");
            } else if (project.isRecording()) {
                throw new IOException("the project is recording");
            } else {
                DocumentFiles.ensureDirectory(directory);
                String fileName = FileNames.toFileName(project.getName());
                // A name that maps to a blank file name becomes Snapshot plus the current format's
                // extension.
                File snapshotFile = new File(directory, (fileName.isBlank() ? "Snapshot" : fileName) + "." + ProjectFileFormat.getCurrent().getExtension());
                ProjectWriter.getInstance().withLabel((String)null).write(project, snapshotFile);
                return snapshotFile;
            }
        }
    }

    @Override
    public ProjectStatus getProjectStatus() {
        List documents = (List)this.controller.getOpenDocuments().getValue();
        PanelContext activeDocument = this.getActiveDocument();
        StringBuilder json = new StringBuilder(256);
        boolean anyUnsaved = false;
        boolean anyRecording = false;
        json.append("[ ");

        // One JSON object per open project
        for(int i = 0; i < documents.size(); ++i) {
            PanelContext panelContext = (PanelContext)documents.get(i);
            EventSink project = (EventSink) panelContext.getDocument();
            boolean unsaved = project.hasUnsavedChanges();
            boolean recording = project.isRecording();
            // Using |= keeps a flag true once any project sets it, and every project is still
            // listed.
            anyUnsaved |= unsaved;
            anyRecording |= recording;
            if (i > 0) {
                json.append(", ");
            }

            json.append("{ ");
            JsonAppender.appendString(json, true, "name", project.getName());
            JsonAppender.appendBoolean(json, false, "isCurrent", panelContext == activeDocument);
            JsonAppender.appendBoolean(json, false, "hasUnsavedChanges", unsaved);
            JsonAppender.appendBoolean(json, false, "isRecording", recording);
            json.append(" }");
        }

        // With no open projects the text is two brackets around two spaces, and both flags stay
        // false.
        json.append(" ]");
        return new ProjectStatus(json.toString(), anyUnsaved, anyRecording);
    }

    @Override
    public void crashEngine() {
        this.requireEngine();
        this.controller.getEngine().crash();
    }

    @Override
    public void crashAudioThread() {
        this.requireEngine();
        this.controller.getEngine().crashAudioThread();
    }

    @Override
    public void crashProject() {
        // The engine check runs first, so a missing engine is reported before a missing project.
        this.requireEngine();
        PanelContext panelContext = this.getActiveDocument();
        if (panelContext == null) {
            throw new IllegalStateException("no project is open, and it is the project's connection to the engine that carries this - crash_engine needs none");
        } else {
            panelContext.getDocument().simulateEngineCrash();
        }
    }

    private void requireEngine() {
        // Throws IllegalStateException, so each crash method stops before touching the engine or
        // project.
        if (!this.controller.getEngine().isConnected()) {
            throw new IllegalStateException("no audio engine is connected, so there is nothing to crash - an instance started without one has none, and `document root=engine values=all` reports is_engine_connected");
        }
    }

    @Override
    public void resetEngine() {
        this.controller.restartEngine();
    }

    @Override
    public void readLibraryMetadata() {
        // Refreshes run in this fixed order, and if one throws the later readers are not
        // refreshed.
        MetadataReaders.getPrimaryReader().refresh();
        MetadataReaders.getSecondaryReader().refresh();
        MetadataReaders.getTertiaryReader().refresh();
    }

    @Override
    public void closeAllDocuments(boolean closeEachDocument) {
        // Copies the open list so the per-document pass works on a fixed set.
        List panels = new ArrayList((Collection)this.controller.getOpenDocuments().getValue());
        // Documents are closed one by one only when requested and at least one is open; otherwise,
        // even with nothing open, the controller quits directly.
        if (closeEachDocument && !panels.isEmpty()) {
            AsyncUtilities.executeForEach(panels, new CloseDocumentsCallback(this));
        } else {
            this.controller.quit();
        }

    }

    private PanelContext getActiveDocument() {
        // Returns null when no window is active.
        DocumentWindow window = this.controller.getActiveWindow();
        return window != null ? window.getPanelContext() : null;
    }
}
