package com.drarovan.flt.app.agent_debug;

import unnamed.Checks;

/**
 * What a command answered - its JSON text - and what remains to run once that answer has been sent.
 */
final class CommandResult {

    private final String result;
    private final Callback afterReply;
    private final ToolArguments arguments;
    private boolean completed;

    /**
     * @param result     the command's JSON text
     * @param afterReply what runs after the reply was sent, with the command's arguments, or null
     * @param arguments  the arguments the command was given
     */
    CommandResult(final String result, final Callback afterReply, final ToolArguments arguments) {
        assert Checks.check(result != null);
        assert Checks.check(arguments != null);
        this.result = result;
        this.afterReply = afterReply;
        this.arguments = arguments;
    }

    String result() {
        return result;
    }

    /** Runs what the command leaves for after its reply; once. */
    void complete() {
        if (completed) {
            return;
        }
        completed = true;
        if (afterReply != null) {
            afterReply.run(arguments);
        }
    }
}
