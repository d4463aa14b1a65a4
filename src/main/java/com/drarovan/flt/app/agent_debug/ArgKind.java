/*
 * Declares three package-private constants, INTEGER, STRING and BOOLEAN, usable only within this
 * package.
 */
package com.drarovan.flt.app.agent_debug;

enum ArgKind {
    INTEGER, STRING, BOOLEAN
}
