package unnamed;

import com.drarovan.base.sound.TempoMath;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Drum Templates and their colors
 */
public class DrumTemplates
{

	public static final DrumType[] drumTypes = new DrumType[]{DrumType.KICK, DrumType.CLAP, DrumType.SNARE,
			DrumType.OPENHH, DrumType.CLOSEDHH, DrumType.CYMBAL, DrumType.TOM, DrumType.RIM, DrumType.BELL,
			DrumType.CONGA
	};

	public static final DrumSpec[] drumSpecs = new DrumSpec[]{new DrumSpec(DrumType.CYMBAL, PaintColor.of(0x57, 0xb4, 0xb9), "cymbal"),
			new DrumSpec(DrumType.SNARE, PaintColor.of(0x99, 0x3d, 0x90), "snare"),
			new DrumSpec(DrumType.OPENHH, PaintColor.of(0x57, 0xb4, 0xb9), "openHH"), new DrumSpec(DrumType.CLOSEDHH, PaintColor.of(0x57, 0xb4, 0xb9), "closedHh"), new DrumSpec(DrumType.CONGA, PaintColor.of(0x4d, 0x00, 0x88), "conga"),
			new DrumSpec(DrumType.KICK, PaintColor.of(0xde, 0x35, 0x54), "kick"), new DrumSpec(DrumType.TOM, PaintColor.of(0x71, 0x10, 0x6a), "tom"),
			new DrumSpec(DrumType.CLAP, PaintColor.of(0xf3, 0xc7, 0x68), "clap"), new DrumSpec(DrumType.RIM, PaintColor.of(0x57, 0xb4, 0x55),"rim"),
			new DrumSpec(DrumType.BELL, PaintColor.of(0x7b, 0x7a, 0x94), "bell")};

	/**
	 * Estimate tempo candidates for a spectrum.
	 *
	 * @param spectrum Collection of sample points.
	 * @param threshold Selects the sweep search from 40 upwards, the grid search below.
	 * @return Up to three tempo candidates, strongest first.
	 */
	public static double[] analyzeTempo(final SampleSpectrum spectrum, final double threshold)
	{
		return analyzeTempoRange(spectrum, threshold, 50, 180);
	}

	/**
	 * Estimate tempo candidates for a spectrum within a tempo range.
	 *
	 * @param spectrum Collection of sample points.
	 * @param threshold Selects the sweep search from 40 upwards, the grid search below.
	 * @param minT Minimum tempo to consider.
	 * @param maxT Maximum tempo to consider.
	 * @return Up to three tempo candidates, strongest first.
	 */
	public static double[] analyzeTempoRange(final SampleSpectrum spectrum, final double threshold, final double minT,
			final double maxT)
	{
		if (threshold >= 40)
		{
			return sweepTempo(spectrum, threshold, minT, maxT);
		}
		else
		{
			return gridTempo(spectrum, threshold, minT, maxT);
		}
	}

	/**
	 * Estimate tempo candidates for a collection of discrete sample analysis values.
	 *
	 * @param input Collection of discrete sample points.
	 * @param threshold Selects the sweep search from 40 upwards, the grid search below.
	 * @return Up to three tempo candidates, or null with fewer than two input values.
	 */
	public static double[] analyzeSamples(final InterpolatedSeries input, final double threshold)
	{
		if (input.size() > 1)
		{
			final List samples = new ArrayList<>();
			for (int i = 0; i < input.size(); i++)
			{
				samples.add(new SpectrumSample(input.valueAt(i), 1, null));
			}
			return analyzeTempo(new SampleSpectrum(samples), threshold);
		}
		return null;
	}

	public static double[] gridTempo(final SampleSpectrum spectrum, final double threshold, final double minT,
			final double maxT)
	{
		assert AnalysisModule.checkState(spectrum.getCount() > 0);
		final PeakCollector out = new PeakCollector();
		for (int i = 0; i < 128; i++)
		{
			final double t = ((double) i / threshold) * 60f;
			if (t >= minT && t <= maxT)
			{
				double mul = 1;
				if (i != 4 && i != 8 && i != 16 && i != 32 && i != 64)
				{
					mul = 0.5;
				}
				final double mt = maxPhaseStrength(spectrum, threshold, t);
				final double v1 = mul * beatScore(t, spectrum, threshold, false) * mt;
				final double v2 = 0.8 * mul * beatScore(t, spectrum, threshold, true) * mt;
				out.addPeak(t, v1);
				out.addPeak(t, v2);
			}
		}
		return out.getTopValues();
	}

	public static double[] sweepTempo(final SampleSpectrum spectrum, final double threshold, final double minT,
			final double maxT)
	{
		assert AnalysisModule.checkState(spectrum.getCount() > 0);
		final PeakCollector out = new PeakCollector();
		for (double t = minT; t <= maxT; t += 0.1)
		{
			final double rs = peakRhythmStrength(spectrum, threshold, t) * cosineWeight(t);
			out.addPeak(t, rs);
		}
		return out.getTopValues();
	}

	public static double cosineWeight(final double t)
	{
		final double bw = 0.0100;
		final double tw = t;
		final double te = 124;
		return Math.cos((tw - te) * bw);
	}

	public static double peakRhythmStrength(final SampleSpectrum spectrum, final double threshold, final double t)
	{
		final double res = 500;
		final double[] times = spectrum.getTimes();
		final double beatLen = res * (60 / t);
		final int arrLen = (int) beatLen + 10;
		final double[] h = new double[arrLen];
		final double[] w = new double[] { 0.25, 1, 0.25f };

		for (int i = 0; i < spectrum.getCount(); i++)
		{
			final double st = times[i];
			final int lp = (int) (Math.round(Math.round(res * st) % beatLen));
			for (int j = -w.length / 2; j <= w.length / 2; j++)
			{
				if (lp + j >= 0 && lp + j < arrLen)
				{
					h[lp + j] += w[j + w.length / 2];
				}
			}
		}

		return Arrays.stream(h).max().orElse(0);
	}

	public static double maxPhaseStrength(final SampleSpectrum spectrum, final double threshold, final double beatLen)
	{
		final int phs = 24;
		final int size = 4 * phs;
		final double lensPerPhase = 1.0 / phs;
		final double[] h = new double[size];

		final int n = spectrum.getCount();
		for (int i = 0; i < n; i++)
		{
			final double st = spectrum.getTimeAt(i);
			final double p = TempoMath.secondsToBeats(st, beatLen);
			final double w = spectrum.getWeightAt(i);
			final int ind = ((int) Math.floor(p * phs)) % size;
			h[ind] += w;
		}
		normalize(h);

		return Arrays.stream(h).max().orElse(0);
	}

	private static void normalize(final double[] h)
	{
		final double m = 1 / euclideanNorm(h);
		for (int i = 0; i < h.length; i++)
		{
			h[i] *= m;
		}
	}

	private static double euclideanNorm(final double[] h)
	{
		double sum = 0;
		for (final double v : h)
		{
			sum += v * v;
		}
		return Math.sqrt(sum);
	}

	private static double beatScore(final double t, final SampleSpectrum spectrum, final double threshold,
			final boolean swing)
	{
		final double time = 60;
		final double ts = t / time;
		double score = 0;
		final int n = spectrum.getCount();

		for (int i = 1; i < n; i++)
		{
			final double st = spectrum.getTimeAt(i);
			if (st > 120)
			{
				break;
			}
			final double sm = spectrum.getWeightAt(i);
			final double c = sm * pulseShape(st, ts, swing);
			score += c;
		}

		final double bpm = TempoMath.secondsToBeats(threshold, t);
		final double closestBpm = Math.round(bpm);
		if (Math.abs(bpm - closestBpm) < 0.15)
		{
			score += 2;
		}
		return score;
	}

	private static double pulseShape(final double t, final double ts, final boolean swing)
	{
		if (t == 0)
		{
			return 0.0;
		}
		double time = t * ts;
		if (!swing)
		{
			time += 0.02 * Math.cos(2 * Math.PI * 2 * time);
		}
		final double a = swing ? 6 : 8;
		final double m = Math.cos(Math.PI * a * time);
		final double aw = 0.25;
		final double cw = 1 - aw;
		return m * m * m * (cw + aw * Math.cos(2 * Math.PI * time));
	}

}
