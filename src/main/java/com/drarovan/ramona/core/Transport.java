package com.drarovan.ramona.core;

/** The playback transport of a document, as edits in progress hear of its changes (position, play state). */
public interface Transport
{
}
