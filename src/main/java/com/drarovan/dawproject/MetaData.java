package com.drarovan.dawproject;

/** The metadata of a DAWproject file (metadata.xml): texts, each null when not given. */
public class MetaData
{
   public String title;
   public String artist;
   public String album;
   public String originalArtist;
   public String songwriter;
   public String producer;
   public String year;
   public String genre;
   public String copyright;
   public String comment;
}
