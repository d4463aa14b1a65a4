/*
 * Collects the settings of one audio clip from an als file as SAX element callbacks arrive, then
 * turns them into an audio note in finish. handleElement stores scalar values and warp markers. It
 * pushes SampleRef and Modulation handlers onto the import context so that their nested elements
 * are routed to them. finish must run after all elements have arrived: it derives a
 * beat-to-seconds warp mapping (one tempo when unwarped, interpolated markers when warped), builds
 * the note with pitch, gain and warp settings, and schedules the note insertion and fade-in for
 * later import phases. The MainSequencer is shared between clips and carries the previous clip's
 * fade-out length into a crossfaded fade-in.
 */
package com.drarovan.extensions.importer.als.elements;

import com.drarovan.extension.api.project.file.SampleReference;
import com.drarovan.extension.api.project.parameter.Unit;
import com.drarovan.extension.api.project.timeline.AudioClipContent;
import com.drarovan.extension.api.project.timeline.AudioNote;
import com.drarovan.extension.api.project.timeline.AudioNoteTimeline;
import com.drarovan.extension.api.project.timeline.TransientRate;
import com.drarovan.extension.api.project.timeline.WarpMarkers;
import com.drarovan.extension.api.project.timeline.WarpMode;
import com.drarovan.extension.api.project.timeline.WarpTailMode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.xml.sax.Attributes;

import unnamed.ImportContext;
import unnamed.ImportPhase;

/**
 * The fields are written by handleElement during parsing and read in finish and its helpers, so
 * finish sees the whole element.
 */
public class AudioClip extends Clip
{
    /**
     * The sequencer is kept for creating modulations and for passing fade-out lengths from one
     * clip to the next; clip is the API clip that finish fills.
     */
    public AudioClip(ImportContext parent, com.drarovan.extension.api.project.timeline.AudioClip clip,
        MainSequencer sequencer)
    {
        super(parent, clip);
        this.sequencer = sequencer;
    }
    
    @Override
    public void handleElement(String qualifiedName, Attributes attributes) throws IOException
    {
        // The base class handles the shared clip elements first; names below are matched
        // case-insensitively, with nested ones given as slash-joined paths.
        super.handleElement(qualifiedName, attributes);
        
        if (qualifiedName.equalsIgnoreCase("WarpMarkers/WarpMarker"))
        {
            final double sTime = getDoubleAttribute(attributes, "SecTime");
            final double beatTime = getDoubleAttribute(attributes, "BeatTime");
            // A NaN or infinite time would spoil every interpolation in beatsToSeconds and
            // secondsToBeats, so such a marker is dropped and parsing continues.
            if (!Double.isFinite(sTime) || !Double.isFinite(beatTime))
            {
                System.err.println("Skipping non-finite warp marker found in als file"
                    + " with beat time " + beatTime + " and sample time " + sTime);
                return;
            }
            warpMarkers.add(new WarpMarker(this, sTime, beatTime));
        }
        else if (qualifiedName.equalsIgnoreCase("SampleRef"))
        {
            sampleRef = new SampleRef(getContext());
            // Once pushed, the context routes the SampleRef's nested elements to this handler;
            // finish later reads its reference, onsets and duration.
            getContext().pushElement(sampleRef);
        }
        else if (qualifiedName.equalsIgnoreCase("ModulationList/Modulations/Modulation"))
        {
            final Modulation modulation = new Modulation(getContext(), sequencer, this);
            modulations.add(modulation);
            // Each Modulation gets its own handler, which is kept in the list and pushed so that
            // its children are parsed by it.
            getContext().pushElement(modulation);
        }
        else if (qualifiedName.equalsIgnoreCase("PitchCoarse"))
        {
            pitchCoarse = getIntAttribute(attributes, "Value");
        }
        else if (qualifiedName.equalsIgnoreCase("PitchFine"))
        {
            pitchFine = getDoubleAttribute(attributes, "Value");
        }
        else if (qualifiedName.equalsIgnoreCase("SampleVolume"))
        {
            sampleVolume = getDoubleAttribute(attributes, "Value");
        }
        else if (qualifiedName.equalsIgnoreCase("Fade"))
        {
            fadeEnabled = getBooleanAttribute(attributes, "Value");
        }
        else if (qualifiedName.equalsIgnoreCase("Fades/FadeInLength"))
        {
            fadeInLength = getTimeAttribute(attributes, "Value");
        }
        else if (qualifiedName.equalsIgnoreCase("Fades/FadeOutLength"))
        {
            fadeOutLength = getTimeAttribute(attributes, "Value");
        }
        else if (qualifiedName.equalsIgnoreCase("Fades/CrossfadeInState"))
        {
            // Only the value 1 is acted on in finish, where it turns the fade-in into the negated
            // fade-out of the previous clip.
            crossfadeInState = getIntAttribute(attributes, "Value");
        }
        else if (qualifiedName.equalsIgnoreCase("IsWarped"))
        {
            this.isWarped = getBooleanAttribute(attributes, "Value");
        }
        else if (qualifiedName.equalsIgnoreCase("WarpMode"))
        {
            this.warpMode = getIntAttribute(attributes, "Value");
        }
        else if (qualifiedName.equalsIgnoreCase("TransientResolution"))
        {
            this.transientResolution = getIntAttribute(attributes, "Value");
        }
        else if (qualifiedName.equalsIgnoreCase("TransientLoopMode"))
        {
            this.transientLoopMode = getIntAttribute(attributes, "Value");
        }
        else if (qualifiedName.equalsIgnoreCase("TransientEnvelope"))
        {
            this.transientEnvelope = getDoubleAttribute(attributes, "Value");
        }
        else if (qualifiedName.equalsIgnoreCase("ComplexProFormants"))
        {
            this.complexProFormants = getDoubleAttribute(attributes, "Value");
        }
        else if (qualifiedName.equalsIgnoreCase("ComplexProEnvelope"))
        {
            this.complexProEnvelope = getDoubleAttribute(attributes, "Value");
        }
    }
    
    @Override
    public void endElement(String qualifiedName)
    {
        super.endElement(qualifiedName);
    }
    
    @Override
    public void finish() throws IOException
    {
        super.finish();
        
        // With no resolvable sample reference, no note is built and no fades are set, so the
        // sequencer keeps the fade-out length left by the previous clip.
        final SampleReference value = sampleRef.getSampleReference();
        if (value == null)
        {
            return;
        }
        
        createAudioNote2(value);
        
        // Example: crossfadeInState 1 and a previous fade-out of 0.25 give a fade-in of -0.25; any
        // other state uses this clip's FadeInLength. The old value must be read here, before this
        // clip overwrites it below.
        final double actualFadeIn =
            crossfadeInState == 1 ? -sequencer.getLastFadeOutLength() : fadeInLength;
        
        // The fade-in is deferred to the SET_CLIP_FADES phase, while the fade-out is applied at
        // once.
        schedule(
            () -> ((com.drarovan.extension.api.project.timeline.AudioClip)getClip()).setFadeInTime(
                actualFadeIn),
            ImportPhase.SET_CLIP_FADES);
        ((com.drarovan.extension.api.project.timeline.AudioClip)getClip()).setFadeOutTime(fadeOutLength);
        // Records this clip's fade-out, which the next AudioClip to finish pairs with its own
        // crossfade state.
        sequencer.setLastFadeOutLength(fadeOutLength);
    }
    
    /**
     * Builds the note only when a warp mapping can be derived and its markers pass validation;
     * otherwise it logs and leaves audioNote null.
     */
    private void createAudioNote2(final SampleReference value)
    {
        final WarpMapping warp = isWarped ? deriveWarpedWarp() : deriveUnwarpedWarp();
        if (warp == null)
        {
            return;
        }
        if (!warp.getWarpMarkers().areWarpMarkersValid())
        {
            System.err.println("Skipping audio note: warp markers rejected as invalid");
            return;
        }
        // The note covers the mapping's beat range from its start beat and plays the referenced
        // sample.
        audioNote = getFactory().createAudioNote(
            warp.getStartBeat(), warp.getBeatLength(), value);
        audioNote.setWarpEvents(warp.getWarpMarkers());
        if (sampleRef.getOnsets() != null)
        {
            audioNote.analyzeOnsets(sampleRef.getOnsets());
        }
        
        // A pitch of 0 and a volume of 1 are skipped, so the note keeps its own transpose and gain
        // in those cases.
        final double pitch = getPitch();
        if (pitch != 0)
        {
            audioNote.getTranspose().setValue(pitch, Unit.SEMITONES);
        }
        if (sampleVolume != 1)
        {
            audioNote.getGain().setValue(sampleVolume, Unit.NONE);
        }
        applyWarpSettings(audioNote);
        // The clip content is cast down to reach its audio note timeline; adding the note is
        // deferred to the ADD_NOTES phase.
        final AudioNoteTimeline eventTimeline =
            (AudioNoteTimeline)((AudioClipContent)((com.drarovan.extension.api.project.timeline.AudioClip)getClip())
                .getContent()).getEventTimeline();
        schedule(
            () -> eventTimeline.addEvent(audioNote), ImportPhase.ADD_NOTES);
    }
    
    /**
     * An unwarped clip needs only the overall tempo, taken from the first and last markers after
     * sorting by beat; the sample is then mapped linearly from beat 0.
     */
    private WarpMapping deriveUnwarpedWarp()
    {
        warpMarkers.sort(Comparator.comparingDouble(m -> m.beatTime));
        
        if (warpMarkers.size() < 2)
        {
            System.err.println("Skipping audio note: unwarped als clip has " +
                warpMarkers.size() + " warp marker(s), at least 2 are required to recover the tempo");
            return null;
        }
        
        final WarpMarker first = warpMarkers.getFirst();
        final WarpMarker last = warpMarkers.getLast();
        final double deltaSecond = last.secTime - first.secTime;
        final double deltaBeat = last.beatTime - first.beatTime;
        // Example: markers at 0 s / 0 beats and 2 s / 4 beats give 2 beats per second. A zero or
        // negative second span, or a tempo that is not positive, cannot map seconds to beats, so
        // the note is skipped.
        final double beatsPerSecond = deltaBeat / deltaSecond;
        if (deltaSecond <= 0 ||
            !Double.isFinite(beatsPerSecond) ||
            beatsPerSecond <= 0)
        {
            System.err.println("Skipping audio note: unwarped clip's warp markers give " +
                "no usable tempo, " + deltaBeat + " beats over " + deltaSecond + " s");
            return null;
        }
        
        final double secondsLength;
        if (sampleRef.hasDuration())
        {
            secondsLength = sampleRef.getDuration();
        }
        else
        {
            // Without a known sample duration, the length is the later of the loop end (when
            // looping) and the clip's end offset, divided by the tempo to get seconds.
            final double start = isLoopEnabled() ? getLoopEnd() : 0;
            final double clipE = getStartOffset() + ((com.drarovan.extension.api.project.timeline.AudioClip)getClip()).getDuration();
            secondsLength = Math.max(start, clipE) / beatsPerSecond;
        }
        
        // Example: a 3 s sample at 2 beats per second is 6 beats long, so the markers become beat
        // 0 at 0 s and beat 6 at 3 s.
        final double beatLength = secondsLength * beatsPerSecond;
        if (!Double.isFinite(beatLength) || beatLength <= 0)
        {
            System.err.println("Skipping audio note: unwarped clip has no usable length (" +
                secondsLength + " s)");
            return null;
        }

        final WarpMarkers markers = getFactory().createWarpEvents();
        markers.addWarpEvent(0, 0);
        markers.addWarpEvent(beatLength, secondsLength);
        return new WarpMapping(0, beatLength, markers
        );
    }
    
    /**
     * Maps the clip's beats onto the sample's seconds by interpolating between the warp markers.
     */
    private WarpMapping deriveWarpedWarp()
    {
        // Both interpolation helpers read neighbouring entries, so the list must be sorted and
        // hold at least two markers before they are called.
        warpMarkers.sort(Comparator.comparingDouble(m -> m.beatTime));
        
        if (warpMarkers.size() < 2)
        {
            System.err.println("Skipping audio note: warped als clip has " +
                warpMarkers.size() + " warp marker(s), at least 2 are required to map beats to seconds");
            return null;
        }
        
        // Example: markers at 0 s / 1 beat and 2 s / 5 beats extrapolate beat 0 to -0.5 s, so the
        // else branch starts at second 0, which is beat 1.
        final double rawStart = beatsToSeconds(0.0);
        final double startBeat;
        final double startSecond;
        if (rawStart >= 0.0)
        {
            // beat 0 maps to a non-negative second: start at beat zero
            startBeat = 0.0;
            startSecond = rawStart;
        }
        else
        {
            // beat 0 lies before the sample start: start at second zero
            startBeat = secondsToBeats(0.0);
            startSecond = 0.0;
        }
        
        final double endSecond;
        if (sampleRef.hasDuration())
        {
            endSecond = sampleRef.getDuration();
        }
        else
        {
            endSecond = warpMarkers.getLast().secTime;
        }
        // Continuing the example, a 2 s sample ends at beat 5, so the note is 4 beats long.
        final double endBeat = secondsToBeats(endSecond);
        final double beatLength = endBeat - startBeat;
        // A length that is not positive, or an end second not after the start, would give markers
        // that run backwards.
        if (!Double.isFinite(beatLength) || beatLength <= 0 || endSecond <= startSecond)
        {
            // something went odd, do not risk it
            System.err.println("Skipping audio note: degenerate warp mapping, beats " + startBeat +
                ".." + endBeat + " over seconds " + startSecond + ".." + endSecond);
            return null;
        }
        
        // The note's beat axis starts at 0, so markers are shifted by startBeat; the first and
        // last events pin the exact start and end seconds.
        final WarpMarkers markers = getFactory().createWarpEvents();
        markers.addWarpEvent(0.0, startSecond);
        for (final WarpMarker wm : warpMarkers)
        {
            // exclude marks outside the sample range
            if (wm.secTime > startSecond && wm.secTime < endSecond)
            {
                // A marker that sits exactly on the start or end second is left out, because the
                // end events already cover those seconds.
                markers.addWarpEvent(wm.beatTime - startBeat, wm.secTime);
            }
        }
        markers.addWarpEvent(beatLength, endSecond);
        return new WarpMapping(startBeat, beatLength, markers);
    }
    
    /**
     * Interpolates linearly in the segment whose left marker is the last one at or before beat.
     * The scan stops at the second-to-last marker, so a beat before the first or after the last
     * marker is extrapolated from the outer segment. Needs at least two markers sorted by beat.
     */
    private double beatsToSeconds(final double beat)
    {
        final int n = warpMarkers.size();
        // find the warp segment containing this position
        int i = 0;
        while (i < n - 2 && warpMarkers.get(i + 1).beatTime <= beat)
        {
            i++;
        }
        final WarpMarker a = warpMarkers.get(i);
        final WarpMarker b = warpMarkers.get(i + 1);
        final double beatDelta = b.beatTime - a.beatTime;
        // Two markers on the same beat would divide by zero, so the left marker's second is
        // returned.
        if (beatDelta == 0.0)
        {
            return a.secTime;
        }
        // Example: markers 0 s/0 b, 1 s/2 b and 3 s/4 b with beat 3 pick the 2..4 beat segment,
        // giving 1 + 1 * 2 / 2 = 2 s.
        return a.secTime + (beat - a.beatTime) * (b.secTime - a.secTime) / beatDelta;
    }
    
    /**
     * Inverse of beatsToSeconds, scanning by seconds over the same beat-sorted list, so it relies
     * on the seconds also rising in that order; both ends are extrapolated in the same way.
     */
    private double secondsToBeats(final double second)
    {
        final int n = warpMarkers.size();
        int i = 0;
        while (i < n - 2 && warpMarkers.get(i + 1).secTime <= second)
        {
            i++;
        }
        final WarpMarker a = warpMarkers.get(i);
        final WarpMarker b = warpMarkers.get(i + 1);
        final double secDelta = b.secTime - a.secTime;
        // Two markers at the same second would divide by zero, so the left marker's beat is
        // returned.
        if (secDelta == 0.0)
        {
            return a.beatTime;
        }
        return a.beatTime + (second - a.secTime) * (b.beatTime - a.beatTime) / secDelta;
    }
    
    /**
     * Translates the stored integer codes into warp mode, formant, transient and tail settings; a
     * code with no branch leaves that setting as the note already had it.
     */
    private void applyWarpSettings(final AudioNote audioNote)
    {
        // Unwarped clips play raw, whatever WarpMode holds.
        if (!isWarped)
        {
            audioNote.setWarpMode(WarpMode.RAW);
        }
        else
        {
            // Codes 0 to 4 and 6 are mapped; 5 or any other value sets no mode.
            if (warpMode == 0)
            {
                audioNote.setWarpMode(WarpMode.SLICE);
            }
            else if (warpMode == 1)
            {
                audioNote.setWarpMode(WarpMode.STRETCH);
            }
            else if (warpMode == 2)
            {
                audioNote.setWarpMode(WarpMode.CYCLIC);
            }
            else if (warpMode == 3)
            {
                audioNote.setWarpMode(WarpMode.REPITCH);
            }
            else if (warpMode == 4)
            {
                audioNote.setWarpMode(WarpMode.ELASTIQUE);
            }
            else if (warpMode == 6)
            {
                audioNote.setWarpMode(WarpMode.ELASTIQUE_PRO);
            }
        }
        // Formants are preserved from a value of 50 upward, and the envelope value is truncated to
        // an int.
        audioNote.setPreserveFormants(complexProFormants >= 50.0);
        audioNote.setFormantEnvelopeResolution((int)complexProEnvelope);
        
        // Resolution codes 0 to 3 all give eighths, 4 gives sixteenths, 5 thirty-seconds and 6
        // onsets; other values change nothing.
        if (transientResolution == 6)
        {
            audioNote.setTransientRate(TransientRate.ONSETS);
        }
        else if (transientResolution == 0)
        {
            audioNote.setTransientRate(TransientRate.EIGHT);
        }
        else if (transientResolution == 1 || transientResolution == 2)
        {
            audioNote.setTransientRate(TransientRate.EIGHT);
        }
        else if (transientResolution == 3)
        {
            audioNote.setTransientRate(TransientRate.EIGHT);
        }
        else if (transientResolution == 4)
        {
            audioNote.setTransientRate(TransientRate.SIXTEENTH);
        }
        else if (transientResolution == 5)
        {
            audioNote.setTransientRate(TransientRate.THIRTYSECOND);
        }
        
        // Loop mode codes 0, 1 and 2 select no tail, grain and ping-pong; other values set
        // nothing.
        if (transientLoopMode == 2)
        {
            audioNote.setWarpTailMode(WarpTailMode.PINGPONG);
        }
        else if (transientLoopMode == 1)
        {
            audioNote.setWarpTailMode(WarpTailMode.GRAIN);
        }
        else if (transientLoopMode == 0)
        {
            audioNote.setWarpTailMode(WarpTailMode.NONE);
        }
    }
    
    public double getPitch()
    {
        // Coarse steps are whole semitones and fine steps are hundredths, so coarse 2 and fine 50
        // give 2.5 semitones.
        return pitchCoarse + pitchFine * 0.01;
    }
    
    public double getVolume()
    {
        return sampleVolume;
    }
    
    public AudioNote getAudioNote()
    {
        // Null until finish has built a note, and it stays null when the note was skipped.
        return audioNote;
    }
    
    /**
     * Filled in document order and sorted by beat time by whichever derive method runs.
     */
    private List<WarpMarker> warpMarkers = new ArrayList<>();
    private double pitchCoarse;
    private double pitchFine;
    private double sampleVolume;
    private double fadeInLength;
    private double fadeOutLength;
    private boolean isWarped;
    /**
     * Raw integer codes from the file, translated only in applyWarpSettings.
     */
    private int warpMode;
    private int transientResolution;
    private int transientLoopMode;
    private double transientEnvelope;
    private double complexProFormants;
    private double complexProEnvelope;
    private List modulations = new ArrayList();
    /**
     * Handler created for the SampleRef element; finish takes the sample reference, duration and
     * onsets from it.
     */
    private SampleRef sampleRef;
    private final MainSequencer sequencer;
    private AudioNote audioNote;
    private boolean fadeEnabled;
    private int crossfadeInState;
}
