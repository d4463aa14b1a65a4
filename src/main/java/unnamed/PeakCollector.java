/*
 * Keeps the largest value seen at each time and returns the times of the three strongest peaks.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * A collection of peaks
 */
class PeakCollector
{

	void addPeak(double time, double value)
	{
		if (peaks.contains(time) && peaks.get(time) >= value)
		{
			return;
		}
		peaks.put(time, value);
	}

	double[] getTopValues()
	{
		List<PeakEntry> values = new ArrayList<>();
		Iterator iterator = peaks.entries().iterator();
		while (iterator.hasNext())
		{
			PeakMapEntry entry = (PeakMapEntry) iterator.next();
			values.add(new PeakEntry(this, entry.getTime(), entry.getValue()));
		}
		// Times are ordered by value, highest first: values 0.5, 0.9 and 0.7 at times 1, 2 and 3
		// give [2, 3, 1], and fewer peaks give a shorter array.
		return values.stream()
				.sorted(Comparator.comparingDouble(v -> -v.getValue()))
				.limit(3)
				.mapToDouble(PeakEntry::getTime)
				.toArray();
	}

	PeakMap peaks = new PeakTreeMap();
}
