package com.drarovan.extension.api.project;

import java.util.Map;

import com.drarovan.extension.api.project.track.TrackGroup;

/**
 * The project as extensions see it: its metadata, tempo and tracks. Importers fill it (through a {@link Factory}),
 * exporters read it.
 */
public interface Project
{
   String getName();

   /** The text of the metadata item; empty when it has none. */
   String getMetadataText(ProjectMetadata item);

   void setMetadataText(ProjectMetadata item, String text);

   /** The tempo, in beats per minute. */
   double getTempo();

   void setTempo(double bpm);

   /** The group that holds the project's tracks. */
   TrackGroup getRootTrackGroup();

   /**
    * The project in the DAWproject model; the files it refers to (samples) are put into the map, each with the path
    * it has in the archive.
    */
   com.drarovan.dawproject.Project exportDawProject(Map embeddedFiles);
}
