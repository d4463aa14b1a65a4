/*
 * Single-method callback that is handed the parsed tool arguments.
 */
package com.drarovan.flt.app.agent_debug;

interface Callback
{
    void run(ToolArguments arguments);
}
