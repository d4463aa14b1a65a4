package com.drarovan.flt.app.agent_debug;

import java.util.List;

import unnamed.Checks;

/**
 * One command of the agent debug server: its name, on which thread it runs, what it does, the arguments it takes,
 * the handler that answers it, and what runs once its reply has been sent (null: nothing), e.g. quitting.
 */
final class Command {

    private final String name;
    private final ExecutionMode mode;
    private final String help;
    private final List<ArgSpec> arguments;
    private final ToolCommand handler;
    private final Callback afterReply;

    Command(final String name, final ExecutionMode mode, final String help, final List<ArgSpec> arguments,
            final ToolCommand handler) {
        this(name, mode, help, arguments, handler, null);
    }

    Command(final String name, final ExecutionMode mode, final String help, final List<ArgSpec> arguments,
            final ToolCommand handler, final Callback afterReply) {
        assert Checks.check(name != null && !name.isBlank());
        assert Checks.check(mode != null);
        assert Checks.check(arguments != null);
        assert Checks.check(handler != null);
        this.name = name;
        this.mode = mode;
        this.help = help;
        this.arguments = List.copyOf(arguments);
        this.handler = handler;
        this.afterReply = afterReply;
        for (int i = 0; i < this.arguments.size(); i++) {
            for (int j = i + 1; j < this.arguments.size(); j++) {
                assert Checks.check(!this.arguments.get(i).name().equals(this.arguments.get(j).name()),
                        name + " declares " + this.arguments.get(i).name() + " twice");
            }
        }
    }

    String name() {
        return name;
    }

    ExecutionMode mode() {
        return mode;
    }

    String help() {
        return help;
    }

    ToolCommand handler() {
        return handler;
    }

    /** What runs once the reply has been sent - the part of a command that changes the state so much that it could
     * not answer afterwards (quitting, a fatal fault) - or null. */
    Callback mutating() {
        return afterReply;
    }

    /** The argument declared under the name, or null. */
    ArgSpec argument(final String argumentName) {
        for (final ArgSpec spec : arguments) {
            if (spec.name().equals(argumentName)) {
                return spec;
            }
        }
        return null;
    }

    List<ArgSpec> arguments() {
        return arguments;
    }

    List<ArgSpec> argSpecs() {
        return arguments;
    }

    @Override
    public String toString() {
        return name;
    }
}
