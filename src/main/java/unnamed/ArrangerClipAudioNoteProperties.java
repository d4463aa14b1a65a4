/*
 * A singleton document class for elements named "properties". It is parented to the root class and
 * builds PropertiesItem instances through createProperties, which createInstance calls. The class
 * and its lazily built items list parameter both carry the not_engine attribute. That list names
 * its elements "item" and is built with ReferenceStrength.WEAK.
 */
package unnamed;

import com.drarovan.flt.document.core.master.Checks;
import com.drarovan.ramona.core.MetadataHolder;

import java.util.List;

public class ArrangerClipAudioNoteProperties extends DocumentClass {
  public static final ArrangerClipAudioNoteProperties INSTANCE;

  private static ObjectListParameter items;

  private ArrangerClipAudioNoteProperties() {
    super("arranger_clip_audio_note_properties", 881);
  }

  @Override
  public void register() {
    setParent(DocumentClass.ROOT);
  }

  @Override
  protected void collectAttributes(final List list) {
    super.collectAttributes(list);
    setAttribute("not_engine", Boolean.TRUE);
  }

  @Override
  public void initialize() {
    super.initialize();
  }

  @Override
  public Class getInstanceClass() {
    return PropertiesItem.class;
  }

  protected PropertiesItem createProperties() {
    return new PropertiesItem();
  }

  @Override
  public boolean isAbstract() {
    return false;
  }

  @Override
  public String getElementName() {
    return "properties";
  }

  @Override
  public ObjectListParameter getItemsField() {
    // The list is built on the first call and cached in the static field, so later calls return
    // the same object. It names INSTANCE as its owner, so it only gets a non-null owner once the
    // static initializer has assigned INSTANCE.
    if (ArrangerClipAudioNoteProperties.items == null) {
      ArrangerClipAudioNoteProperties.items = new ObjectListParameter(
        "items",
        4135,
        ArrangerClipAudioNoteProperties.INSTANCE,
        ListKind.DEFAULT,
        ReferenceStrength.WEAK,
        "item",
        0,
        null,
        392);
      ArrangerClipAudioNoteProperties.items.setAttribute("not_engine", Boolean.TRUE);
    }

    assert Checks.check(ArrangerClipAudioNoteProperties.items != null);
    return ArrangerClipAudioNoteProperties.items;
  }

  @Override
  protected MetadataHolder createInstance() {
    return createProperties();
  }

  static {
    INSTANCE = new ArrangerClipAudioNoteProperties();
    // This runs after INSTANCE is constructed. Any list built during construction would be dropped
    // here and rebuilt on the next getItemsField call.
    items = null;
  }
}
