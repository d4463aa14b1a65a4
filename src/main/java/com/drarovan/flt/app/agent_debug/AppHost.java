package com.drarovan.flt.app.agent_debug;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.ToIntFunction;

import unnamed.AbstractTopLevelWindow;
import unnamed.ActionRegistry;

/** What the debug core needs from the running application. */
public interface AppHost {
    ActionRegistry actionRegistry();

    File tempDirectory();

    String applicationName();

    File logFile();

    String describeValue(Object value);

    String describeValueAt(Object value, List path, String type);

    String version();

    String describeWindow(AbstractTopLevelWindow window, ToIntFunction handles);

    String describeWindowDetails(AbstractTopLevelWindow window, ToIntFunction handles);

    Map settings();

    void saveCapture(File output, Consumer onDone);

    File copyToTemp(File source) throws IOException;

    ProjectStatus currentStatus();

    void pauseTimers();

    void resumeTimers();

    void flushPending();

    void refreshLayouts();

    void setRecording(boolean on);
}
