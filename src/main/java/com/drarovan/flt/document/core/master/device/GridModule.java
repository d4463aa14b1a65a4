package com.drarovan.flt.document.core.master.device;

/** A module that can be placed in a {@link ModuleGrid} (a module of a modular device). */
public interface GridModule {
}
