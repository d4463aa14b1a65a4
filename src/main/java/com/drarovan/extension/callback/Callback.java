package com.drarovan.extension.callback;

/** The base of the callbacks through which the program reports to a controller extension. */
public interface Callback {
}
