/*
 * Creates an audio track as soon as the element is constructed and, during configure, routes a
 * referenced audio source into it.
 */
package com.drarovan.extensions.importer.als.elements;

import com.drarovan.extension.api.project.routing.AudioSource;
import com.drarovan.extension.api.project.track.TrackGroup;

import unnamed.ImportContext;

public class AudioTrack extends AudioOrMidiTrack
{
    public AudioTrack(final ImportContext context, final TrackGroup group, final String id)
    {
        super(context, group, id);
        track = getFactory().createAudioTrack();
        // The id must parse as an int, or the constructor throws NumberFormatException; the
        // context indexes the track by that number.
        context.registerTrack(track, Integer.parseInt(id));
    }
    
    @Override
    protected void configure()
    {
        super.configure();
        
        if (audioSourceRef != null && audioSourceRef.hasSource())
        {
            final AudioSource source = audioSourceRef.resolveSource(getContext());
            // A reference that resolves to nothing leaves the source selector unchanged.
            if (source != null)
            {
                getTrack().sourceSelector().setSource(source);
            }
        }
    }
}
