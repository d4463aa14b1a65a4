package com.drarovan.flt.app.agent_debug;

import java.io.IOException;

/**
 * One tool, from the inside of the plugin.
 */
interface ToolCommand {

    /**
     * Carries out one call with its checked arguments.
     */
    Object run(ToolArguments arguments) throws IOException;
}
