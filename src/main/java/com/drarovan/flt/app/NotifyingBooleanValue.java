/*
 * A boolean value that notifies the owner's value listener, if one is set, only when a set changes
 * the value; setting the current value again does nothing.
 */
package com.drarovan.flt.app;

import java.util.Objects;

import unnamed.BooleanValueBase;

class NotifyingBooleanValue extends BooleanValueBase
  {
    NotifyingBooleanValue(final AppHost owner, final boolean initialState) {
      super(initialState);
      Objects.requireNonNull(owner);
      this.owner = owner;
    }

    @Override
    public void setBoolValue(final boolean value) {
      if (value == getBoolValue()) {
        return;
      }
      super.setBoolValue(value);
      if (owner.valueListener != null) {
        owner.valueListener.onValueChanged(value);
      }
    }

    final AppHost owner;
  }
