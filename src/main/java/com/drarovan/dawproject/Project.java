package com.drarovan.dawproject;

import java.util.ArrayList;
import java.util.List;

/**
 * A project in the DAWproject exchange format (project.xml): the application that wrote it, the transport (tempo,
 * time signature), the tracks (structure) and their clips (arrangement).
 */
public class Project
{
   public static final String CURRENT_VERSION = "1.0";

   /** An audio file played by a clip, stretched to the clip's beats by warp points (beat, seconds in the file). */
   public static class Audio
   {
      /** The path of the file in the archive (or outside it, when not embedded). */
      public String path;
      public double duration;
      public String algorithm;
      public final List<double[]> warps = new ArrayList<>();
   }

   /** A clip of a track's lane: times in beats. */
   public static class Clip
   {
      public String name;
      public double time;
      public double duration;
      public double playStart;
      public Double loopStart;
      public Double loopEnd;
      public double fadeInTime;
      public double fadeOutTime;
      /** Where the audio starts within the clip, in beats. */
      public double audioTime;
      public Audio audio;
   }

   /** A track and its channel. */
   public static class Track
   {
      public String id;
      public String name;
      public String contentType = "audio";
      public double volume = 1.0;
      /** From 0 (left) to 1 (right). */
      public double pan = 0.5;
      public boolean mute;
      public boolean solo;
      public final List<String> devices = new ArrayList<>();
      public final List<Clip> clips = new ArrayList<>();
   }

   public String version = CURRENT_VERSION;
   public String applicationName;
   public String applicationVersion;
   public double tempo = 120.0;
   public int numerator = 4;
   public int denominator = 4;
   public final List<Track> structure = new ArrayList<>();
}
