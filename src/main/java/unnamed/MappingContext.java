/*
 * Groups a SampleMetadata owner, fixed at construction, with a SampleFileRef, a SlicingSettings, a
 * PlaybackSettings and a raw List. The last four are plain mutable fields that stay null until
 * their setters run. Getters return the stored references unchanged, and the list is kept as
 * passed, not copied.
 */
package unnamed;

import java.util.List;

public class MappingContext {

    public SlicingSettings getType() {
        return type;
    }

    public void setType(final SlicingSettings type) {
        this.type = type;
    }

    public PlaybackSettings getKind() {
        return kind;
    }

    public void setKind(final PlaybackSettings kind) {
        this.kind = kind;
    }

    public MappingContext(final SampleMetadata owner) {
        this.owner = owner;
    }

    public SampleMetadata getOwner() {
        return owner;
    }

    public void setHandler(final SampleFileRef handler) {
        this.handler = handler;
    }

    public SampleFileRef getHandler() {
        return handler;
    }

    public void setItems(final List list) {
        this.items = list;
    }

    public List getItems() {
        return items;
    }

    private final SampleMetadata owner;

    private SampleFileRef handler;

    private SlicingSettings type;

    private PlaybackSettings kind;

    private List items;
}
