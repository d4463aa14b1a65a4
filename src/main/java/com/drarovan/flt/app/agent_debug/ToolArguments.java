package com.drarovan.flt.app.agent_debug;

import java.util.Map;
import java.util.Set;

import unnamed.Diagnostics;

/**
 * The arguments of one tool call, checked against what the command declares when they are
 * received.
 * <p>
 * A name the command does not declare is a mistake, and is said loudly here instead of being
 * quietly ignored, so the caller hears about it.
 */
final class ToolArguments {

    private final Command command;

    private final Map arguments;

    /**
     * @throws IllegalArgumentException if an argument is not one the command declares.
     */
    ToolArguments(Command command, Map arguments) {
        for (String given : (Set<String>) arguments.keySet()) {
            if (command.argument(given) == null) {
                throw new IllegalArgumentException(command.name() + " takes no argument "
                        + given + (command.arguments().isEmpty()
                        ? " - it takes none"
                        : " - it takes " + CommandRouter.describeArgs(command)));
            }
        }
        this.command = command;
        this.arguments = arguments;
    }

    /**
     * @param name an argument the command declares.
     * @return what the caller gave for it, or the command's default when it did not.
     */
    String argument(String name) {
        ArgSpec arg = command.argument(name);
        assert Diagnostics.check(arg != null,
                "reading an argument " + command.name() + " does not declare");
        String given = (String) arguments.get(name);
        return given != null ? given : arg.defaultValue();
    }

    /**
     * @return the argument parsed as an integer, or 0 when there is none.
     */
    int intArgument(String name) {
        String given = argument(name);
        if (given == null) {
            return 0;
        }
        try {
            return Integer.parseInt(given.trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(name + "=" + given + " is not a number");
        }
    }

    /**
     * @return the argument read as a boolean - anything but "true" is false, case ignored.
     */
    boolean booleanArgument(String name) {
        return Boolean.parseBoolean(argument(name));
    }
}
