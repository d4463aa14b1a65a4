package com.drarovan.flt.document.core.master;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import com.drarovan.flt.document.core.iface.Summarizable;
import unnamed.AnalysisData;
import unnamed.Assertions6;
import unnamed.CollectionUtils;

/// Per-frame analysis columns (times, durations, strengths, confidences,
/// packed data, weights and the last column used for the quantile summary),
/// with onset detection over them.
public class SpectralSeries extends DataSeries implements Summarizable {

	/**
	 * Filled on the first call to getCache and never cleared.
	 */
	private Optional<Percentiles> cache = Optional.empty();

	public static SpectralSeries of(AnalysisData analysisData) {
		return
			create(
				analysisData.getTimes(),
				analysisData.getDurations(),
				analysisData.getStrengths(),
				analysisData.getConfidences(),
				analysisData.getPackedData(),
				analysisData.getWeights(),
				analysisData.getOffsets());
	}

	public static SpectralSeries create(
		double[] times,
		double[] durations,
		double[] strengths,
		double[] confidences,
		byte[] packedData,
		double[] weights,
		double[] analyzedBpm) {

		var result = new SpectralSeries();
		result.initialize(
			times, durations, strengths, confidences, packedData, weights, analyzedBpm);
		result.lockAll();

		assert Checks.of(result.getColumns());
		return result;
	}

	protected SpectralSeries() {
	}

	protected final void initialize(
		double[] times,
		double[] durations,
		double[] strengths,
		double[] confidences,
		byte[] packedData,
		double[] weights,
		double[] analyzedBpm) {

		// Every column must match durations in length. These checks only run with assertions
		// enabled.
		assert Assertions6.isAnalyzedBpmAvailable(times.length == durations.length);
		assert Assertions6.isAnalyzedBpmAvailable(strengths.length == durations.length);
		assert Assertions6.isAnalyzedBpmAvailable(confidences.length == durations.length);
		assert Assertions6.isAnalyzedBpmAvailable(weights.length == durations.length);
		assert Assertions6.isAnalyzedBpmAvailable(analyzedBpm.length == durations.length);
		// Packed data is either absent or four bytes per frame.
		assert Assertions6.isAnalyzedBpmAvailable(
			packedData == null ||
			(packedData != null && packedData.length == durations.length * 4));

		setColumns(
			DoubleArrays.of(times),
			DoubleArrays.of(durations),
			DoubleArrays.of(strengths),
			DoubleArrays.of(confidences),
			ByteArrays.of(packedData),
			DoubleArrays.of(weights),
			DoubleArrays.of(analyzedBpm));
	}

	/**
	 * Packed data and weights are not part of the comparison.
	 */
	public boolean sameAs(SpectralSeries series) {
		return
			times.checksum().matches(series.getTimes().checksum()) &&
			durations.checksum().matches(series.getDurations().checksum()) &&
			strengths.checksum().matches(series.getStrengths().checksum()) &&
			confidences.checksum().matches(series.getConfidences().checksum()) &&
			analyzedBpm.checksum().matches(series.getAnalyzedBpm().checksum());
	}

	/// Returns the strength at the index found for the given time,
	/// or -1 if no index is found.
	public double valueAt(double targetTime) {
		double[] localTimes = times.values();
		double[] localStrengths = strengths.values();
		assert Assertions6.isAnalyzedBpmAvailable(localTimes.length == localStrengths.length);
		int idx = CollectionUtils.nearestIndex(localTimes, targetTime);
		if (idx == -1) {
			return -1.0;
		}
		return localStrengths[idx];
	}

	/// Average the strengths between the indices found for startTime and endTime.
	/// Returns -1 if either index is not found.
	public double averageBetween(double startTime, double endTime) {
		double[] localTimes = times.values();
		double[] localStrengths = strengths.values();
		assert Assertions6.isAnalyzedBpmAvailable(localTimes.length == localStrengths.length);

		int startIdx = CollectionUtils.nearestIndex(localTimes, startTime);
		int endIdx = CollectionUtils.nearestIndex(localTimes, endTime);
		if (startIdx == -1 || endIdx == -1) {
			return -1.0;
		}

		double sum = 0;
		// Both end frames are included. For example, indices 3 to 5 average three strengths.
		for (int i = startIdx; i <= endIdx; i++) {
			sum += localStrengths[i];
		}
		return sum / (endIdx - startIdx + 1);
	}

	/// Detect spans of loud frames that overlap [minTime, maxTime] and pick onset
	/// times inside them from the frames with the largest curvature and level change.
	/// Higher sensitivity lowers the score gate and the minimum onset spacing.
	public DetectionResult detectEvents(
		double minTime,
		double maxTime,
		double sensitivity) {

		double[] localTimes = times.values();
		double[] localStrengths = strengths.values();
		double[] localConfidences = confidences.values();
		double[] localAnalyzedBpm = analyzedBpm.values();
		int total = localTimes.length;
		Percentiles summary = this.getCache(localAnalyzedBpm);

		if (total == 0) {
			return new DetectionResult(List.of(), new double[0], new double[0]);
		}

		// Tuning parameters
		int curvatureHalf = 4; // samples on each side for the median levels
		double peakMinConfidence = 0.35;    // minimum confidence to open a span
		double mutedStrength = 10.0;      // strength at or below this is considered muted
		double mutedConfidence = 0.01;    // minimum level change across a candidate
		double muteConfidenceFloor = 0.001; // minimum curvature of a candidate
		// Used both as the maximum number of frames walked back for an edge and as the spacing
		// multiplier.
		int tau = 6;
		double baseThreshold = 0.25;
		double thresholdBoostMax = 0.25;

		// The sensitivity picks the summary quantile used as the floor and
		// lowers the score quantile used as the quality gate.
		double s = sensitivity * sensitivity;
		// Example: sensitivity 0 uses quantile 0.5, and sensitivity 0.05 (s = 0.0025) uses 0.375.
		// From a sensitivity of about 0.1 upward, it stays at quantile 0.02.
		double confidenceFloor = summary.quantile(0.5 - Math.min(s * 50.0, 0.48));
		// Up to a sensitivity of about 0.316 (s = 0.1), this stays at 0.95. Sensitivity 0.5 gives
		// 0.815, and sensitivity 1 gives 0.14.
		double qualityQuantile = 0.95 - Math.max(s - 0.1, 0.0) * 0.8999999999999999;

		// Copy of the confidences, returned with the result
		double[] outputConfidences = new double[total];
		var spans = new ArrayList<Span>();
		boolean spanOpen = false;
		boolean inPeak = false;
		int peakStart = 0;

		// A frame opens a span only when confident and loud; the span stays
		// open until a frame is no longer loud.
		for (int i = 0; i < total; i++) {
			double c = localConfidences[i];
			outputConfidences[i] = localConfidences[i];
			boolean spiking = localStrengths[i] > mutedStrength;
			boolean continueLoud = c >= peakMinConfidence && spiking;
			boolean closeLoud = inPeak && !spiking;
			// A loud frame with low confidence does not close an open peak; only a muted frame
			// does.
			if (continueLoud) {
				inPeak = true;
			} else if (closeLoud) {
				inPeak = false;
			}

			if (inPeak && !spanOpen) {
				spanOpen = true;
				peakStart = i;
			} else if (!inPeak && spanOpen) {
				spanOpen = false;
				int peakEnd = i - 1;
				// A span is kept when it overlaps [minTime, maxTime], even if it starts before
				// minTime.
				if (localTimes[peakEnd] >= minTime && localTimes[peakStart] <= maxTime) {
					spans.add(new Span(peakStart, peakEnd, localTimes[peakStart], localTimes[peakEnd]));
				}
			}
		}
		// A span still open at the last frame ends at total - 1.
		if (spanOpen) {
			int peakEnd = total - 1;
			if (localTimes[peakEnd] >= minTime && localTimes[peakStart] <= maxTime) {
				spans.add(new Span(peakStart, peakEnd, localTimes[peakStart], localTimes[peakEnd]));
			}
		}

		// Smoothing writes into this copy, never into the array returned by strengths.values().
		double[] smoothedStrengths = localStrengths.clone();

		// A short 1-2-1 kernel over frames whose neighbours are all loud.
		for (Span span : spans) {
			for (int pass = 0; pass < 1; pass++) {
				// previous keeps the unsmoothed value of frame i-1, because that slot may already
				// hold its smoothed value; each frame is therefore smoothed from its original
				// neighbours. The span end frames never change.
				double previous = smoothedStrengths[span.start()];
				for (int i = span.start() + 1; i < span.end(); i++) {
					boolean neighborhoodReliable =
						!(smoothedStrengths[i-1] <= mutedStrength) &&
						!(smoothedStrengths[i] <= mutedStrength) &&
						!(smoothedStrengths[i+1] <= mutedStrength);
					if (!neighborhoodReliable) {
						previous = smoothedStrengths[i];
						continue;
					}
					double next = smoothedStrengths[i+1];
					double smoothed = (previous + 2 * smoothedStrengths[i] + next) / 4;
					previous = smoothedStrengths[i];
					smoothedStrengths[i] = smoothed;
				}
			}
		}

		// Collect candidates scored by curvature and by the change between the
		// median levels on either side. Muted frames are skipped.
		var rawScores = new ArrayList<Double>();
		var rawIndices = new ArrayList<Integer>();
		double[] medianBuffer = new double[curvatureHalf];

		for (Span span : spans) {
			// Keeps i - 1 and i + 1 inside both the array and the span. Span end frames are never
			// candidates.
			int localStart = Math.max(span.start() + 1, 1);
			int localEnd = Math.min(span.end(), total - 1);

			for (int i = localStart; i < localEnd; i++) {
				if (!(smoothedStrengths[i-1] <= mutedStrength) &&
					!(smoothedStrengths[i] <= mutedStrength) &&
					!(smoothedStrengths[i+1] <= mutedStrength)) {

					double curvature = Math.abs(
						(smoothedStrengths[i+1] - smoothedStrengths[i]) -
						(smoothedStrengths[i] - smoothedStrengths[i-1]));

					// The medians start two frames away from i and skip muted frames. They stop at
					// the span bounds, and they use at most curvatureHalf samples, which is the
					// size of medianBuffer.
					double leftMedian = SpectralSeries.medianOfValid(smoothedStrengths, i - 2, -1, curvatureHalf, span.start(), span.end(), medianBuffer);
					double rightMedian = SpectralSeries.medianOfValid(smoothedStrengths, i + 2, 1, curvatureHalf, span.start(), span.end(), medianBuffer);
					if (Double.isNaN(leftMedian) || Double.isNaN(rightMedian)) {
						continue;
					}
					double delta = Math.abs(rightMedian - leftMedian);

					if (delta < mutedConfidence || curvature < muteConfidenceFloor) {
						continue;
					}

					// Example: delta 2 and curvature 0.5 give a score of 2.0.
					double score = delta * delta * curvature;
					if (score <= 0) {
						continue;
					}

					rawScores.add(score);
					rawIndices.add(i);
				}
			}
		}

		// Convert the lists to arrays
		double[] scores = new double[rawScores.size()];
		int[] scoreIndices = new int[rawIndices.size()];
		for (int i = 0; i < rawScores.size(); i++) {
			scores[i] = rawScores.get(i);
			scoreIndices[i] = rawIndices.get(i);
		}

		// Greedy selection by score, behind a quantile gate and with a
		// minimum spacing between onsets.
		var onsets = new ArrayList<Double>();

		if (scores.length > 0) {
			// Global quality gate: rank candidates by score and drop the bottom
			double[] sorted = scores.clone();
			Arrays.sort(sorted);

			// Index = floor(count × quantile), clamped to the array. For example, 10 scores at
			// 0.95 give index 9. A negative quantile clamps to 0 and lets every candidate through.
			double qualityThreshold = sorted[Math.clamp((int)(sorted.length * qualityQuantile), 0, sorted.length - 1)];

			// Sort descending by score for greedy selection
			Integer[] selectionOrder = new Integer[scores.length];
			for (int i = 0; i < selectionOrder.length; i++) {
				selectionOrder[i] = i;
			}
			// Arrays.sort on objects is stable, so equal scores keep their candidate order.
			Arrays.sort(selectionOrder, (a, b) -> Double.compare(scores[b], scores[a]));

			// Mean frame spacing × tau. For example, 101 frames over 1 s give 0.01 × 6 = 0.06 s.
			double lowSpacingSeconds = total > 1
				? (localTimes[total-1] - localTimes[0]) / (total - 1) * tau
				: 0.05;
			double sensitivitySpacingSeconds = 0.05 * (1.0 - 0.25 * sensitivity);
			// The larger of the two spacings wins. Sensitivity 1 gives 0.0375 s, so with frames as
			// above, 0.06 s applies.
			double minOnsetSpacingSeconds = sensitivitySpacingSeconds < lowSpacingSeconds
				? lowSpacingSeconds
				: sensitivitySpacingSeconds;
			for (Integer k : selectionOrder) {
				if (scores[k] < qualityThreshold) {
					// Scores are visited in descending order, so every later score is also below
					// the gate.
					break; // below global quality gate — stop
				}
				int i = scoreIndices[k];
				if (localAnalyzedBpm[i] < confidenceFloor) {
					continue;
				}
				// outputConfidences is an exact copy of the confidences, so this product is the
				// squared confidence; with baseThreshold 0.25 only frames with confidence of at
				// least 0.5 pass.
				if (localConfidences[i] * outputConfidences[i] < baseThreshold) {
					continue;
				}

				// Report the start edge of the steep run leading to the candidate.
				int si = SpectralSeries.findSlopeEdge(smoothedStrengths, i, tau, thresholdBoostMax);
				// The edge can lie before the candidate frame, so the range check uses the edge
				// time.
				double timeOnset = localTimes[si];
				// Skip onsets outside the requested time range
				if (timeOnset < minTime || timeOnset > maxTime) {
					continue;
				}
				// Skip onsets too close to an already selected one
				boolean dominated = false;
				// Only onsets already accepted are compared, so higher-scoring candidates claim
				// their spacing first.
				for (double existing : onsets) {
					if (Math.abs(existing - timeOnset) < minOnsetSpacingSeconds) {
						dominated = true;
						break;
					}
				}
				if (dominated) {
					continue;
				}

				onsets.add(timeOnset);
			}
		}

		// Selection runs in score order, so the onsets are put back into time order here.
		Collections.sort(onsets);

		return new DetectionResult(
			Collections.unmodifiableList(spans),
			onsets.stream().mapToDouble(Double::doubleValue).toArray(),
			outputConfidences);
	}

	/// Walk back from peakIdx over at most maxAscent loud frames and return the
	/// start of the run whose slopes stay at least boostMax times the largest
	/// slope in that range. Returns peakIdx if there is no slope.
	private static int findSlopeEdge(
		double[] strengths,
		int peakIdx,
		int maxAscent,
		double boostMax) {

		// Starting at 1 keeps j - 1 inside the array.
		int ascentStart = Math.max(1, peakIdx - maxAscent);
		double maxSlope = 0;
		for (int j = peakIdx; j >= ascentStart; j--) {
			if (strengths[j] <= 10.0 || strengths[j-1] <= 10.0) {
				break;
			}
			double slope = Math.abs(strengths[j] - strengths[j-1]);
			if (slope > maxSlope) {
				maxSlope = slope;
			}
		}
		if (maxSlope <= 0) {
			return peakIdx;
		}

		double slopeCutoff = boostMax * maxSlope;
		int bestIdx = peakIdx;
		for (int j = peakIdx; j >= ascentStart; j--) {
			if (strengths[j] <= 10.0 || strengths[j-1] <= 10.0) {
				break;
			}
			double slope = Math.abs(strengths[j] - strengths[j-1]);
			// A NaN slope also ends the walk.
			if (!(slope >= slopeCutoff)) {
				break;
			}
			bestIdx = j - 1;
		}
		// The walk can set bestIdx to ascentStart - 1, so the result is clamped back. For example,
		// peakIdx 20 with maxAscent 6 gives an edge between 14 and 20.
		return Math.max(ascentStart, bestIdx);
	}

	/// Median of up to count samples above 10 from data, starting at startIdx and
	/// stepping by step within [minIdx, maxIdx]. Returns NaN if there are none.
	private static double medianOfValid(double[] data, int startIdx, int step, int count, int minIdx, int maxIdx, double[] buf) {
		int n = 0;
		// Muted samples are skipped without counting toward count.
		for (int i = startIdx; n < count && i >= minIdx && i <= maxIdx; i += step) {
			double sample = data[i];
			if (sample > 10.0) {
				buf[n++] = sample;
			}
		}
		if (n == 0) {
			return Double.NaN;
		}
		// Sort only the used portion of the buffer
		Arrays.sort(buf, 0, n);
		// Compute median of buf[0..n)
		return n % 2 == 1 ? buf[n/2] : 0.5 * (buf[n/2 - 1] + buf[n/2]);
	}

	private Percentiles getCache(double[] localAnalyzedBpm) {
		if (cache.isEmpty()) {
			cache = Optional.of(Percentiles.of(localAnalyzedBpm, 50));
		}
		return cache.get();
	}

	/**
	 * Shares the cached value with detectEvents.
	 */
	public Percentiles getSummary() {
		return this.getCache(analyzedBpm.values());
	}
}
