/*
 * Document node whose constructor only passes its track context to the superclass.
 */
package unnamed;

public class DocumentWrapper extends com.drarovan.ramona.core.DocumentNode {
    public DocumentWrapper(com.drarovan.flt.document.core.iface.TrackContext trackContext) {
        super(trackContext);
    }
}
