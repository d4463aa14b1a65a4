/*
 * Event lookup whose key at a position is the curved event sampled there.
 */
package unnamed;

import java.util.List;

public interface CurveSampler extends EventLookup {
    @Override
    List getEvents();

    CurvedEvent sampleAt(double position);

    @Override
    default EventKey keyAt(double position) {
        return this.sampleAt(position);
    }
}
