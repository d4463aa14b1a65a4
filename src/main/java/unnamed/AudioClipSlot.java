/*
 * Builds sampler slots that play one audio clip. A slot can come from a clip reference, an
 * analyzed sample file, a saved slice resource, a slot document, a clip trimmed to a time range,
 * or a file written by exportSample. It can also write a slot back out as a single-sample file.
 * Every factory ends in fromAudioClip or fromSampleFile, which bind the sample with initSample
 * before initDefaults runs, so all later settings land on defaults already synced to that sample.
 * Times are held in clip units inside the slot; they are multiplied by the sample reference's
 * scale factor on export and divided by it on import.
 */
package unnamed;

import com.drarovan.base.io.DataStream;
import com.drarovan.base.io.FileNames;
import com.drarovan.flt.document.core.master.Checks;
import com.drarovan.flt.document.core.master.MaxSegmentTree;
import com.drarovan.flt.document.core.master.SampleAnalyzer;
import com.drarovan.flt.document.core.master.SampleReference2;
import com.drarovan.samplefile.NativeAudioDecoderMethod;
import com.drarovan.samplefile.SampleFileInfo;

import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.annotation.Nullable;

public class AudioClipSlot extends SamplerSlot implements ExportableSlot {

	/**
	 * Analyzes the clip reference into a sample, binds it, then applies defaults; the consistency
	 * check runs only when assertions are enabled.
	 */
	public static AudioClipSlot fromAudioClip(final SampleReference2 clip)
	{
		AudioClipSlot slot = new AudioClipSlot();
		slot.initSample(SampleAnalyzer.create(clip));
		slot.initDefaults();
		assert Checks.check(slot.isConsistent());
		return slot;
	}

	/**
	 * Expects an analyzer with no parent, then follows the same bind-then-defaults order as
	 * fromAudioClip.
	 */
	public static AudioClipSlot fromSampleFile(final SampleAnalyzer file)
	{
		assert Assertions6.expect(file.getParent() == null);
		AudioClipSlot slot = new AudioClipSlot();
		slot.initSample(file);
		slot.initDefaults();
		assert Checks.check(slot.isConsistent());
		return slot;
	}

	/**
	 * Builds the slot from the resource's analyzer, then copies each saved setting onto it so they
	 * override the defaults.
	 */
	public static AudioClipSlot fromSnapshot(final SlicedSampleResource2 sampleResource)
	{
		AudioClipSlot slot = AudioClipSlot.fromSampleFile(sampleResource.getSampleHolder().getAnalyzer());

		slot.setKeyTrack(sampleResource.getKeyTrack());
		slot.set(sampleResource.getRootKey());
		slot.setTuning(sampleResource.getTuning());
		slot.setMix(sampleResource.getGain());
		slot.setMix(sampleResource.getPan());
		slot.setPlayMode(sampleResource.getPlayMode());
		slot.setFade(sampleResource.getFade());
		// Layers take priority over the resource's own range: with layers 1–40 and 41–127, low
		// becomes 1 from the first layer and high 127 from the last; a null or empty list falls
		// back to the resource's low and high.
		List<VelocityLayer> vel = sampleResource.getVelocityLayers();
		if (vel != null && !vel.isEmpty()) {
			slot.set(vel.getFirst().getVelocityLow());
			slot.setVelocityHigh(vel.getLast().getVelocityHigh());
		} else {
			slot.set(sampleResource.getVelocityLow());
			slot.setVelocityHigh(sampleResource.getVelocityHigh());
		}
		slot.set(sampleResource.getKeyRange());
		slot.set(sampleResource.getTimeStretch());
		slot.setEnvelope(sampleResource.getEnvelope());
		slot.setGroup(sampleResource.getGroup());
		slot.setRouting(sampleResource.getRouting());

		return slot;
	}

	protected AudioClipSlot()
	{
	}

	/**
	 * The analyzer is stored in the superclass first so that syncWithSample sees the new sample;
	 * being final, this order cannot be changed by subclasses.
	 */
	protected final void initSample(final SampleAnalyzer file)
	{
		super.setSample(file);
		syncWithSample();
	}

	/**
	 * Copies a document's playback settings onto a slot that fromSampleFile has already given
	 * defaults, so every value here overrides a default.
	 */
	private static void applyDocument(final SlotDocument doc, final AudioClipSlot trg)
	{
		trg.set(doc.getRootKey());
		trg.setTuning(doc.getTuning());
		trg.setKeyTrack(doc.getKeyTrack());
		trg.setMix(doc.getGain());
		trg.setMix(doc.getPan());
		trg.setPlayMode(doc.getPlayMode());
		trg.setFade(doc.getFade());
		trg.setZone(doc.getZone());
		trg.set(doc.getVelocityLow());
		trg.setVelocityHigh(doc.getVelocityHigh());
		trg.set(doc.getKeyRange());
		trg.setEnvelope(doc.getEnvelope());
		trg.setGroup(doc.getGroup());
		trg.setRouting(doc.getRouting());
		trg.set(doc.getTimeStretch());
		trg.setZone(doc.getZoneExtra());
		trg.setDisplay(doc.getDisplay());
	}

	/**
	 * Recreates the sample from the document's sample reference and then overlays the document's
	 * settings.
	 */
	public static AudioClipSlot fromDocument(final SlotDocument doc, final ReferenceResolver refs)
	{
		AudioClipSlot slot = AudioClipSlot.fromSampleFile(SampleAnalyzer.create(doc.getSampleReference()));
		applyDocument(doc, slot);
		return slot;
	}

	/**
	 * in and out are clip times. If out comes before in, they are swapped and the slot is
	 * reversed: in 4.0, out 1.5 gives start 1.5, end 4.0, reversed true.
	 */
	public static AudioClipSlot fromAudioClipBounds(final SampleReference2 audio, final double in, final double out,
		final PitchSettings2 playbackInfo)
	{
		assert Assertions6.verify(in >= 0.0);
		assert Assertions6.verify(out >= 0.0);

		final AudioClipSlot slot = AudioClipSlot.fromAudioClip(audio);

		if (in <= out) {
			slot.sampleStart = in;
			slot.sampleEnd = out;
		} else {
			slot.sampleStart = out;
			slot.sampleEnd = in;
			slot.reversed = true;
		}

		// The loop end starts at the clip length, so it is set even when the clip's own loop is
		// missing or rejected below.
		slot.loopEnd = audio.getLength();

		if (audio.hasLoop()) {
			final double loopIn = audio.getLoopStart();
			final double loopOut = audio.getLoopEnd();
			// The clip's loop is used only if it is non-empty and lies inside the clip: with
			// length 10, a loop 2–8 is taken, but 8–2 or 2–12 is ignored and loop mode and start
			// keep their defaults.
			if (loopIn >= 0.0d && loopOut > loopIn && loopIn <= audio.getLength() && loopOut <= audio.getLength()) {
				slot.loopStart = loopIn;
				slot.loopEnd = loopOut;
				slot.loopMode = LoopMode.LOOP;
				slot.loopExitMode = LoopExitMode.OFF;
			}
		}

		final int key = audio.getRootKey();
		assert Assertions6.verify(key == -1 || key >= 0 && key <= 127);
		// When playbackInfo reports gain, the slot takes the clip's root key and tuning and full
		// key tracking; otherwise key tracking is 0 and root key and tuning stay at their
		// defaults.
		if (playbackInfo.hasGain()) {
			// falls back to key 60 when the sample has no root key
			slot.set(key > 0 ? key : 60);
			slot.setTuning(audio.getTuning());
			slot.setKeyTrack(1.0d);
		} else {
			slot.setKeyTrack(0.0d);
		}

		return slot;
	}

	/**
	 * Both times are clamped into the clip and then ordered, so passing them backwards does not
	 * reverse playback here: with a clip of length 10, times 12 and 3 become 3 to 10. Returns null
	 * when the clamped range is empty, for example when both times lie past the clip end.
	 */
	@Nullable
	public static AudioClipSlot fromSelection(final SampleSelection selection, final double itaTime,
		final double itbTime)
	{
		final double clipLength = selection.getClip().getLength();
		final double t0 = ClampUtil.clamp(itaTime, 0.0, clipLength);
		final double t1 = ClampUtil.clamp(itbTime, 0.0, clipLength);
		final double trimIn = Math.min(t0, t1);
		final double trimOut = Math.max(t0, t1);

		assert Assertions6.expect(trimOut > trimIn);
		if (trimOut <= trimIn) {
			return null;
		}

		// These settings decide, inside fromAudioClipBounds, whether the clip's root key and
		// tuning are applied.
		final PitchSettings2 playbackInfo = PitchSettings2.createSilent();
		final AudioClipSlot audioClip = AudioClipSlot.fromAudioClipBounds(selection.getClip(), trimIn,
			trimOut, playbackInfo);

		// When the selection's envelope has block points, a max segment tree built from them
		// becomes the sample source's peak data; with no points the source's peak data is left
		// unchanged.
		final EnvelopePoints envBlockPoints = selection.getEnvelope().getBlockPoints();
		if (envBlockPoints.getCount() > 0) {
			final MaxSegmentTree maxSegmentTree = MaxSegmentTree.fromPoints(envBlockPoints);
			audioClip.getSampleSource().setPeakData(maxSegmentTree);
		}

		return audioClip;
	}

	@Override
	protected void exportSample(final String filename)
	{
		try {
			SampleMetadata metadata;
			metadata = new SampleMetadata(getDisplayName(), getCreator(), getCategory(), getDescription(), AppContext
				.getApplicationName(), getKeywords());
			MultisampleEntry multisample = new MultisampleEntry(metadata);
			final SampleReference2 sample = this.getSampleSource().getSampleReference();
			final SampleFileInfo sampleFileInfo = sample.getFileInfo();
			// A sample with no file info has no bytes to copy, so export stops here and the
			// message reaches the error dialog.
			if (sampleFileInfo == null) {
				throw new IOException("Sample " + sample.getName()
					+ " is not ready to be played back by the engine");
			}
			final String sampleFileFormat = sampleFileInfo.getDecoderMethod().getExtension();
			// A byte length of 0 means the whole file is read; any other value limits reading to
			// the sample's byte range within that file.
			final DataStream psReader = sampleFileInfo.getByteLength() == 0l
				? new DataStream(sampleFileInfo.getFile())
				: new DataStream(sampleFileInfo.getFile(), sample.getByteRange());
			assert Assertions6.verify(psReader.getSource() instanceof FileBackedSource);
			// The extension comes from the decoder method, and the assertion checks that this file
			// name maps back to the same decoder.
			String sampleFileName = FileNames.toSafeName(sample.getName()) + "." + sampleFileFormat;
			assert Assertions6.verify(NativeAudioDecoderMethod.fromFileName(sampleFileName) == sampleFileInfo.getDecoderMethod());

			multisample.setSampleFile(new SampleFileRef(sampleFileName, CursorData.of(psReader)));
			multisample.setPlayback(toSnapshotData());
			MultisampleSaver.save(multisample, new File(filename));
		} catch (IOException e) {
			Assertions6.errorLog.log(e);
			AppContext.showError("error_saving_singlesample", new Object[]{ filename, ErrorMessages.describe(e) });

		}
	}


	/** The slot of a file that {@link #exportSample} wrote: its sample, played with the settings saved with it. */
	public static AudioClipSlot fromSingleSampleFile(final DataStream file) throws IOException
	{
		// Parses the single-sample XML, finds its sample element, and opens the sample from the
		// given stream's file together with the element's file attribute.
		final org.w3c.dom.Element sampleEl = MultisampleXml.findElement(MultisampleXml.readDocument(CursorData.of(file),
			"singlesample").getDocumentElement(), "sample");
		final PlaybackSettings playback = MultisampleXml.readPlayback(sampleEl);
		final AudioClipSlot slot = fromAudioClip(SampleReference2.read(new DataStream(file.getFile(),
			sampleEl.getAttribute("file"))));
		// Stored times are in scaled units, so each one below is divided by this factor: with
		// factor 2, a stored start of 100 becomes 50.
		final double scaleFactor = slot.getSampleSource().getSampleReference().getScaleFactor();
		slot.setGain(playback.getReleaseTime());
		slot.setManualBpmInternal(playback.getVolume());
		slot.setUseAnalyzedBpmInternal(playback.isLooped());
		slot.setPitchInfo(playback.getPitchSettings());
		slot.reversed = playback.isReversed();
		slot.sampleStart = playback.getStartTime() / scaleFactor;
		// A negative stored end keeps the end that the defaults set.
		slot.sampleEnd = playback.getEndTime() < 0.0 ? slot.sampleEnd : playback.getEndTime() / scaleFactor;
		if (playback.hasLoop()) {
			slot.loopMode = MultisampleConversions.fromFileLoopMode(playback.getLoop().getLoopMode());
			slot.loopStart = playback.getLoop().getStart() / scaleFactor;
			slot.loopEnd = playback.getLoop().getEnd() / scaleFactor;
		}
		return slot;
	}

	/**
	 * Loop points are multiplied by the scale factor here, the inverse of the division in
	 * fromSingleSampleFile.
	 */
	public LoopSettings toAudioClipData()
	{
		LoopSettings audioData = new LoopSettings();
		double scaleFactor = this.getSampleSource().getSampleReference().getScaleFactor();
		audioData.setLoopMode(LoopModeConverter.toFileMode(this.getLoopMode()));
		audioData.setCrossfade(this.getCrossfade());
		audioData.setStart(this.getLoopInPoint() * scaleFactor);
		audioData.setEnd(this.getLoopOutPoint() * scaleFactor);
		return audioData;
	}

	/**
	 * Gathers the slot's playback state for export; start and end are scaled the same way as the
	 * loop points, which come from toAudioClipData.
	 */
	public PlaybackSettings toSnapshotData()
	{
		SampleReference2 sample = this.getSampleSource().getSampleReference();
		PlaybackSettings playbackData = new PlaybackSettings();
		final double scaleFactor = sample.getScaleFactor();
		playbackData.setPitchSettings(this.getPitchSettings());
		playbackData.setReleaseTime(this.getReleaseTime());
		playbackData.setReversed(this.isReversed());
		playbackData.setVolume(this.getVolume());
		playbackData.setStartTime(this.getStartTime() * scaleFactor);
		playbackData.setEndTime(this.getEndTime() * scaleFactor);
		playbackData.setLoop(toAudioClipData());
		return playbackData;
	}

	/**
	 * Spans the whole clip, 0 to its length, so in never exceeds out and the slot is never
	 * reversed.
	 */
	public static AudioClipSlot fromAudioClipRange(final SampleReference2 clip,
		final PitchSettings2 pitch)
	{
		return fromAudioClipBounds(clip, 0.0, clip.getLength(), pitch);
	}

}
