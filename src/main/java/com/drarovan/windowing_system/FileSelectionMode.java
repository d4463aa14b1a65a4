/*
 * Chooses whether a file chooser accepts files, directories or both.
 */
package com.drarovan.windowing_system;

public enum FileSelectionMode {
    FILE_OR_DIRECTORY, FILE_ONLY, DIRECTORY_ONLY;
}
