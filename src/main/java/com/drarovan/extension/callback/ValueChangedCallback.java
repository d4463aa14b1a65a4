package com.drarovan.extension.callback;

/** A callback told of the changes of one value. */
public interface ValueChangedCallback extends Callback {
}
