package com.drarovan.ramona.core;

/**
 * A model object that holds values which its class descriptor reads and writes by member id.
 */
public interface ValueHolder {
}
