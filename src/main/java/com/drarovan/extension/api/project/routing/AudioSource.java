package com.drarovan.extension.api.project.routing;

/** A source of audio that a track may take its input from (an audio input, another track). */
public interface AudioSource
{
   String getName();
}
