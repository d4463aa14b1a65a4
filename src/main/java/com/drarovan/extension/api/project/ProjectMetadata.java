package com.drarovan.extension.api.project;

/** The items of a project's metadata. */
public enum ProjectMetadata
{
   TITLE,
   ARTIST,
   ALBUM,
   ORIGINAL_ARTIST,
   WRITER,
   PRODUCER,
   GENRE,
   YEAR,
   COPYRIGHT,
   COMMENT
}
