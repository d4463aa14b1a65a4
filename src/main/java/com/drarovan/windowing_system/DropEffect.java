/*
 * Lists the possible outcomes of a drop, including refusing it outright.
 */
package com.drarovan.windowing_system;

public enum DropEffect {
    NOT_ALLOWED, DEFAULT, COPY, MOVE, LINK;
}
