package com.drarovan.ramona.core;

/** An object whose state is kept in step with the audio engine: its parameter values are sent to the engine. */
public interface SyncedObject
{
   /** The name the object is known by (shown to the user and in logs). */
   String getName();
}
