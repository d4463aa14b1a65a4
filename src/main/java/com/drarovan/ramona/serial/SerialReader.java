package com.drarovan.ramona.serial;

/** The input that a device's saved state is read from when a document or preset is loaded. */
public interface SerialReader extends DocumentInput {
}
