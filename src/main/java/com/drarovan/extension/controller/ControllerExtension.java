package com.drarovan.extension.controller;

import com.drarovan.extension.controller.api.ControllerHost;

/**
 * A running controller extension: the program calls init() once, flush() after each batch of changes and exit()
 * at the end, all on the extension's control-surface thread.
 */
public abstract class ControllerExtension {
   private final ControllerExtensionDefinition definition;
   private final ControllerHost host;

   protected ControllerExtension(final ControllerExtensionDefinition definition, final ControllerHost host) {
      this.definition = definition;
      this.host = host;
   }

   public ControllerExtensionDefinition getExtensionDefinition() {
      return definition;
   }

   public ControllerHost getHost() {
      return host;
   }

   public abstract void init();

   public abstract void exit();

   public abstract void flush();
}
