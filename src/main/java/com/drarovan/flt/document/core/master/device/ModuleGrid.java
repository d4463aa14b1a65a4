package com.drarovan.flt.document.core.master.device;

import com.drarovan.base.async.CompletionListener;

/** A grid of the modules of a modular device, which modules are inserted into. */
public interface ModuleGrid {
   /** Inserts the module before the reference module ({@code null}: at the end of the grid), at once. */
   void insertModule(GridModule reference, GridModule module);

   /**
    * Inserts the module before the reference module ({@code null}: at the end), asynchronously; {@code fromPreset}
    * when the module was read from a module preset file (its settings are kept as the preset has them). The listener
    * hears when the module is in place.
    */
   void insertModuleAsync(GridModule reference, GridModule module, boolean fromPreset, CompletionListener listener);
}
