package unnamed;

public final class LoopedDurationMath {
	public static double computeLoopedDelta(TempoMap map, LoopedRegion region, double length) {
		double start = region.getRange().getStart();
		double startValue = map.apply(start);

		if(!region.isLooped())
			return map.apply(start + length) - startValue;

		TimeRange loop = region.getLoopRange();
		double loopStart = loop.getStart();
		double loopEnd = loop.getEnd();
		double untilLoopEnd = loopEnd - start;

		// Still within the first pass up to the loop end.
		if(length <= untilLoopEnd)
			return map.apply(start + length) - startValue;

		double loopStartValue = map.apply(loopStart);
		double loopEndValue = map.apply(loopEnd);
		double loopValueSpan = loopEndValue - loopStartValue;
		double loopLength = loop.getLength();

		// An empty loop adds nothing beyond its end.
		if(loopLength <= 0.0)
			return loopEndValue - startValue;

		double remaining = length - untilLoopEnd;
		double passes = Math.floor(remaining / loopLength);

		// First pass, then the full loop passes, then the partial last pass.
		return loopEndValue - startValue + passes * loopValueSpan + map.apply(loopStart + (remaining - passes * loopLength)) - loopStartValue;
	}

	public static double computeLoopedDeltaInverse(TempoMap map,
			LoopedRegion region,
			double delta) {
		double start = region.getRange().getStart();
		double startValue = map.apply(start);

		if(!region.isLooped())
			return map.applyInverse(startValue + delta) - start;

		TimeRange loop = region.getLoopRange();
		double loopStart = loop.getStart();
		double loopEnd = loop.getEnd();

		double loopStartValue = map.apply(loopStart);
		double loopEndValue = map.apply(loopEnd);
		double untilLoopEnd = loopEndValue - startValue;

		// Still within the first pass up to the loop end.
		if(delta <= untilLoopEnd)
			return map.applyInverse(startValue + delta) - start;

		double loopValueSpan = loopEndValue - loopStartValue;

		// An empty loop adds nothing beyond its end.
		if(loopValueSpan <= 0.0)
			return loopEnd - start;

		double remaining = delta - untilLoopEnd;
		double passes = Math.floor(remaining / loopValueSpan);
		double partial = map.applyInverse(loopStartValue + (remaining - passes * loopValueSpan)) - loopStart;

		// First pass, then the full loop passes, then the partial last pass.
		return loopEnd - start + passes * loop.getLength() + partial;
	}
}
