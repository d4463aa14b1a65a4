package unnamed;

/**
 * The kinds of device content that a copy puts on the clipboard: devices, device chains (layers, pads' chains) and
 * modulators. Each is a selection kind of the document, in the inventory of kinds from the start (AppController.start).
 */
public enum ClipboardContentKind implements DocumentSelectionKind
{
   DEVICE("device", "device", "devices"),
   CHAIN("device_chain", "chain", "chains"),
   MODULATOR("modulator", "modulator", "modulators");

   ClipboardContentKind(final String id, final String singleKey, final String pluralKey)
   {
      this.id = id;
      this.singleKey = singleKey;
      this.pluralKey = pluralKey;
   }

   /** The selection kind of the content (the kind itself). */
   public DocumentSelectionKind getSelectionKind()
   {
      return this;
   }

   @Override
   public String getId()
   {
      return id;
   }

   @Override
   public Object getSingleItemName()
   {
      return Localizer.get(singleKey);
   }

   @Override
   public Object getPluralItemName()
   {
      return Localizer.get(pluralKey);
   }

   private final String id;
   private final String singleKey;
   private final String pluralKey;
}
