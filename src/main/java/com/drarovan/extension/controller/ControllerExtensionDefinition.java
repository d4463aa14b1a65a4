/*
 * Subclasses supply an extension's fixed facts through the abstract getters, and build running
 * instances for a host through createInstance.
 */
package com.drarovan.extension.controller;

import com.drarovan.extension.api.PlatformType;
import com.drarovan.extension.controller.api.ControllerHost;

import java.util.UUID;

/**
 * Describes a controller extension (name, hardware, ports, API version) and creates its instances.
 */
public abstract class ControllerExtensionDefinition {

   public abstract String getName();

   public abstract String getHardwareVendor();

   public abstract String getHardwareModel();

   public abstract String getVersion();

   public abstract String getAuthor();

   public abstract UUID getId();

   public abstract int getRequiredAPIVersion();

   public abstract int getNumMidiInPorts();

   public abstract int getNumMidiOutPorts();

   /**
    * Adds to the list the port names that identify the hardware on the given platform.
    */
   public abstract void listAutoDetectionMidiPortNames(AutoDetectionMidiPortNamesList list, PlatformType platformType);

   public abstract ControllerExtension createInstance(ControllerHost host);

   @Override
   public String toString() {
      // Vendor V, model M, name N and version 1.0 give "V M (N 1.0)".
      return getHardwareVendor() + " " + getHardwareModel() + " (" + getName() + " " + getVersion() + ")";
   }
}
