package com.drarovan.extension.api.project.routing;

/** The choice of a track's input. */
public interface AudioSourceSelector
{
   /** The source chosen; null for none. */
   AudioSource getSource();

   void setSource(AudioSource source);
}
