package com.drarovan.ramona.core;

/**
 * A model object that holds data fields which its class descriptor reads and writes by id (a parameter, a slice of a
 * sliced sample), and that can be copied with them.
 */
public interface DataObject extends CoreObject {
}
