package unnamed;

/** A preset for one VST2 plug-in, identified by the plug-in's unique id. */
public interface Vst2IdentifiedPreset extends IndexedPreset {
   /** The VST2 unique id of the plug-in that the presets are for. */
   int getCount();
}
