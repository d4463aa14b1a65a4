package com.drarovan.flt.app.agent_debug;

import unnamed.Checks;

/**
 * One fault of the catalogue: its name, its area, what it does, what to read afterwards, and what injects it.
 */
final class Fault {

    private final String name;
    private final FaultArea area;
    private final String summary;
    private final String readAfterwards;
    private final Injector injector;

    Fault(final String name, final FaultArea area, final String summary, final String readAfterwards,
          final Injector injector) {
        assert Checks.check(name != null);
        assert Checks.check(area != null);
        assert Checks.check(injector != null);
        this.name = name;
        this.area = area;
        this.summary = summary;
        this.readAfterwards = readAfterwards;
        this.injector = injector;
    }

    String name() {
        return name;
    }

    FaultArea area() {
        return area;
    }

    /** Whether the fault ends the process, so it is answered before it is injected. */
    boolean isFatal() {
        return area == FaultArea.FATAL;
    }

    String summary() {
        return summary;
    }

    String readAfterwards() {
        return readAfterwards;
    }

    Injector injector() {
        return injector;
    }
}
