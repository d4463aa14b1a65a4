package com.drarovan.audio.prefs;

/** How waveforms draw amplitude: in proportion to it, or as the ear hears it (in decibels). */
public enum AmplitudeScale
{
   LINEAR,
   PERCEPTUAL
}
