package com.drarovan.extension.api.project.track;

/** A track that plays and records audio. */
public interface AudioTrack extends Track
{
}
