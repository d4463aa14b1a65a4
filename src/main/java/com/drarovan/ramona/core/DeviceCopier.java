package com.drarovan.ramona.core;

/**
 * Another name for the deep-copy singleton {@link ObjectCopier}, used to copy devices.
 */
public class DeviceCopier extends ObjectCopier {
   private DeviceCopier() {
   }
}
