/*
 * Pairs a position in sample seconds with a position in clip beats for warp mapping.
 */
package com.drarovan.extensions.importer.als.elements;

class WarpMarker
{
    public WarpMarker(final AudioClip audioClip, final double sec, final double beat)
    {
        this.secTime = sec;
        this.beatTime = beat;
    }
    
    final double secTime;
    final double beatTime;
}
