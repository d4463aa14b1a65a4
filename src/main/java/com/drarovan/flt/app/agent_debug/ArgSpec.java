package com.drarovan.flt.app.agent_debug;

import unnamed.Checks;

/**
 * One argument a command declares: its name, its kind, the value it takes when the caller leaves it out (null:
 * none), and what it is for.
 */
record ArgSpec(String name, ArgKind kind, String defaultValue, String help) {

    ArgSpec {
        assert Checks.check(name != null && !name.isBlank());
        assert Checks.check(kind != null);
        assert Checks.check(help != null);
    }

    /** The argument as the error for a wrong one names it: {@code name=<kind> (default)}. */
    String describe() {
        final String value = switch (kind) {
            case INTEGER -> "<n>";
            case BOOLEAN -> "true|false";
            case STRING -> "<text>";
        };
        return name + "=" + value + (defaultValue != null ? " (default " + defaultValue + ")" : "");
    }
}
