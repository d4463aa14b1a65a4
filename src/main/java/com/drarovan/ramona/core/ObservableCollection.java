package com.drarovan.ramona.core;

/** An observable list of the model's objects: {@link unnamed.ObservableList} under the name some callers use. */
public class ObservableCollection extends unnamed.ObservableList {
}
