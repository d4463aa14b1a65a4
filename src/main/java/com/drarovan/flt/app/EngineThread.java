/*
 * A named thread that, once started, runs the given engine loop's execute method.
 */
package com.drarovan.flt.app;

import java.util.Objects;

class EngineThread extends Thread {

    final EngineLoop task;

    EngineThread(EngineLoop task, String name) {
        super(name);
        // A null task is rejected at construction, not when the thread starts.
        this.task = Objects.requireNonNull(task);
    }

    @Override
    public void run() {
        this.task.execute();
    }
}
