package com.drarovan.flt.app.agent_debug;

import unnamed.Checks;

/**
 * The open projects as quitting or a fatal fault weighs them: each one as JSON, and whether any has unsaved changes
 * or is recording.
 */
public final class ProjectStatus {

    private final String projectsJson;
    private final boolean unsavedChanges;
    private final boolean recording;

    /**
     * @param projectsJson   a JSON array with one object per open project
     * @param unsavedChanges whether any project has unsaved changes
     * @param recording      whether any project is recording
     */
    public ProjectStatus(final String projectsJson, final boolean unsavedChanges, final boolean recording) {
        assert Checks.check(projectsJson != null);
        this.projectsJson = projectsJson;
        this.unsavedChanges = unsavedChanges;
        this.recording = recording;
    }

    public boolean hasUnsavedChanges() {
        return unsavedChanges;
    }

    public boolean isRecording() {
        return recording;
    }

    /** The open projects, as a JSON array. */
    public String projects() {
        return projectsJson;
    }

    /** The open projects, as a JSON array. */
    public String openProjects() {
        return projectsJson;
    }

    @Override
    public String toString() {
        return projectsJson;
    }
}
