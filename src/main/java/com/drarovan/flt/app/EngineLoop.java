package com.drarovan.flt.app;

/** The body of the audio engine's thread: runs until the engine is stopped. */
public interface EngineLoop
{
   void execute();
}
