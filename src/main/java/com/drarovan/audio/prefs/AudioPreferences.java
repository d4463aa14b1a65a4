/*
 * Describes the singleton preferences object whose instances are Msg, and routes get, set, list
 * and listener calls to Msg by numeric parameter id. Six parameters are declared: two host API
 * lists, the selected host API, a missing flag, and input and output bus references. Each is built
 * lazily by its accessor, cached in a static field and added in collectParameters, and the id
 * given to its constructor is the case value the matching switch below tests. Calls typed with
 * MetadataTarget arrive through the overrides at the end, which cast and forward; any id not
 * handled here falls through to ContextAccess. New objects come from createObject, while
 * getSingletonInstance returns Msg.getInstance().
 */
package com.drarovan.audio.prefs;

import java.util.List;

import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;

import unnamed.ModelObject;
import unnamed.ContextAccess;
import unnamed.BooleanOption;
import unnamed.ObjectListParameter;
import unnamed.FileItemParameter;
import unnamed.ChildListener;
import unnamed.ValueListener3;
import unnamed.ReferenceStrength;

public class AudioPreferences extends ContextAccess {

   /**
    * Sole instance, built by the private constructor and passed to every parameter constructor
    * below.
    */
   public static final AudioPreferences INSTANCE = new AudioPreferences();

   /**
    * These parameter objects stay null until their accessor first runs; being static, they are
    * shared by every caller of the accessors.
    */
   private static ObjectListParameter audioHostApis = null;

   private static ObjectListParameter configuredAudioHostApis = null;

   private static FileItemParameter selectedAudioHostApi = null;

   private static BooleanOption isSelectedAudioHostApiMissing = null;

   private static FileItemParameter namedAudioInputBuses = null;

   private static FileItemParameter namedAudioOutputBuses = null;

   private AudioPreferences() {
      super("audio_preferences", 734);
   }

   @Override
   public void initSuperClass() {
      // Both getModel() and its class set are dereferenced here, so they must be available when
      // this runs.
      setSuperClass(getModel().getClasses().getPreferencesClass());
   }


   @Override
   protected void collectParameters(List list) {
      // Parent parameters go into the list first, then these six in this order; reordering the
      // calls reorders the list the caller receives.
      super.collectParameters(list);
      this.addParameter(this.audioHostApis(), list);
      this.addParameter(this.configuredAudioHostApis(), list);
      this.addParameter(this.selectedAudioHostApi(), list);
      this.addParameter(this.isSelectedAudioHostApiMissing(), list);
      this.addParameter(this.namedAudioInputBuses(), list);
      this.addParameter(this.namedAudioOutputBuses(), list);
   }

   @Override
   public void finishSetup() {
      super.finishSetup();
   }

   @Override
   public Class getObjectClass() {
      // Instances handled here are Msg, which is why every untyped method below casts its target
      // to Msg.
      return Msg.class;
   }

   /**
    * Builds a fresh Msg on each call; createObject uses this, whereas getSingletonInstance goes
    * through createDefaultMsg instead.
    */
   protected Msg createMsg() {
      return new Msg();
   }

   @Override
   public boolean isSingleton() {
      return true;
   }

   /**
    * Returns Msg.getInstance() rather than a new Msg, so the default instance is whatever that
    * static method yields, not a createMsg result.
    */
   public Msg createDefaultMsg() {
      return Msg.getInstance();
   }

   @Override
   public boolean isAbstract() {
      return false;
   }

   /**
    * Builds the list parameter with id 4625, the case value the list methods below use for
    * audioHostApis; it holds AudioHostApiDescriptor items with SHARED strength.
    */
   public ObjectListParameter audioHostApis() {
      if (audioHostApis == null) {
         audioHostApis = new ObjectListParameter(
               "audio_host_apis", 4625, INSTANCE, AudioHostApiDescriptor.INSTANCE, ReferenceStrength.SHARED,
               "audio_host_api", 0, null, 385);
      }

      // Checked only when Java assertions are enabled; after the branch above the field is always
      // non-null.
      assert DebugAssert.check(audioHostApis != null);

      return audioHostApis;
   }

   /**
    * Same pattern with id 3486, but with STRONG strength, unlike the SHARED list above.
    */
   public ObjectListParameter configuredAudioHostApis() {
      if (configuredAudioHostApis == null) {
         configuredAudioHostApis = new ObjectListParameter(
               "configured_audio_host_apis", 3486, INSTANCE, AudioHostApiDescriptor.INSTANCE, ReferenceStrength.STRONG,
               "configured_audio_host_api", 0, null, 392);
      }

      assert DebugAssert.check(configuredAudioHostApis != null);

      return configuredAudioHostApis;
   }

   /**
    * Single AudioHostApi reference with id 3487, the value the reference methods below switch on.
    */
   public FileItemParameter selectedAudioHostApi() {
      if (selectedAudioHostApi == null) {
         selectedAudioHostApi = new FileItemParameter(
               "selected_audio_host_api", 3487, INSTANCE, AudioHostApiDescriptor.INSTANCE, ReferenceStrength.SHARED,
               "selected_audio_host_api", true, 394);
      }

      assert DebugAssert.check(selectedAudioHostApi != null);

      return selectedAudioHostApi;
   }

   public BooleanOption isSelectedAudioHostApiMissing() {
      if (isSelectedAudioHostApiMissing == null) {
         // Id 4640 matches the boolean switch cases below, and the default value is false.
         isSelectedAudioHostApiMissing = new BooleanOption(
               "is_selected_audio_host_api_missing", 4640, INSTANCE, false, 385);
         // Marked not_engine, as are the two bus parameters; the three host API parameters above
         // get no such attribute.
         isSelectedAudioHostApiMissing.setAttribute("not_engine", Boolean.TRUE);
      }

      assert DebugAssert.check(isSelectedAudioHostApiMissing != null);

      return isSelectedAudioHostApiMissing;
   }

   public FileItemParameter namedAudioInputBuses() {
      if (namedAudioInputBuses == null) {
         // The input and output bus parameters share NamedAudioBusesDescriptor and the same
         // settings, and differ only in name and id (16268 and 16269).
         namedAudioInputBuses =
               new FileItemParameter(
                     "named_audio_input_buses", 16268, INSTANCE, NamedAudioBusesDescriptor.INSTANCE,
                     ReferenceStrength.STRONG, "named_audio_input_buses", true, 264);
         namedAudioInputBuses.setAttribute("not_engine", Boolean.TRUE);
      }

      assert DebugAssert.check(namedAudioInputBuses != null);

      return namedAudioInputBuses;
   }

   public FileItemParameter namedAudioOutputBuses() {
      if (namedAudioOutputBuses == null) {
         namedAudioOutputBuses =
               new FileItemParameter(
                     "named_audio_output_buses", 16269, INSTANCE, NamedAudioBusesDescriptor.INSTANCE,
                     ReferenceStrength.STRONG, "named_audio_output_buses", true, 264);
         namedAudioOutputBuses.setAttribute("not_engine", Boolean.TRUE);
      }

      assert DebugAssert.check(namedAudioOutputBuses != null);

      return namedAudioOutputBuses;
   }

   // Typed accessors keyed by parameter id; ids not handled here go to the superclass.
   protected void assignBoolean(Msg msg, int parameterId, boolean value) {
      assert DebugAssert.check(msg != null);
      // Id 0 is rejected as a precondition in every dispatcher here, but only when assertions are
      // enabled.
      assert DebugAssert.check(parameterId != 0);

      switch (parameterId) {
         case 4640: {
            // Writes the Msg field directly, unlike setBoolean, which goes through
            // setSelectedAudioHostApiMissing.
            msg.selectedAudioHostApiMissing = value;

            break;
         }
         default: {
            // Handing other ids to the superclass keeps inherited boolean parameters working: 4640
            // stops here, and any other id is resolved by ContextAccess.
            super.assignBoolean(msg, parameterId, value);
         }
      }
   }

   /**
    * Example: getBoolean(msg, 4640) returns msg.isSelectedAudioHostApiMissing(), while
    * getBoolean(msg, 3487) is no boolean case here and goes to super.
    */
   public boolean getBoolean(Msg msg, int parameterId) {
      assert DebugAssert.check(msg != null);
      assert DebugAssert.check(parameterId != 0);

      switch (parameterId) {
         case 4640: {
            return msg.isSelectedAudioHostApiMissing();
         }
         default: {
            return super.getBoolean(msg, parameterId);
         }
      }
   }

   public void setBoolean(Msg msg, int parameterId, boolean value) {
      assert DebugAssert.check(msg != null);
      assert DebugAssert.check(parameterId != 0);

      switch (parameterId) {
         case 4640: {
            msg.setSelectedAudioHostApiMissing(value);

            break;
         }
         default: {
            super.setBoolean(msg, parameterId, value);
         }
      }
   }

   /**
    * A listener for 4640 is registered on the Msg itself; removeBooleanListener must be called
    * with the same id and listener to detach it.
    */
   public void addBooleanListener(Msg msg, int parameterId, ValueListener3 listener) {
      assert DebugAssert.check(msg != null);
      assert DebugAssert.check(parameterId != 0);

      switch (parameterId) {
         case 4640: {
            msg.addSelectedAudioHostApiMissingListener(listener);

            break;
         }
         default: {
            super.addBooleanListener(msg, parameterId, listener);
         }
      }
   }

   public void removeBooleanListener(Msg msg, int parameterId, ValueListener3 listener) {
      assert DebugAssert.check(msg != null);
      assert DebugAssert.check(parameterId != 0);

      switch (parameterId) {
         case 4640: {
            msg.removeSelectedAudioHostApiMissingListener(listener);

            break;
         }
         default: {
            super.removeBooleanListener(msg, parameterId, listener);
         }
      }
   }

   /**
    * Three reference ids are stored straight into Msg fields; the value is cast to AudioHostApi or
    * NamedAudioBuses, so a value of the wrong type throws ClassCastException.
    */
   protected void assignReference(Msg msg, int parameterId, MetadataHolder value) {
      assert DebugAssert.check(msg != null);
      assert DebugAssert.check(parameterId != 0);

      switch (parameterId) {
         case 3487: {
            msg.selectedAudioHostApi = (AudioHostApi)value;

            break;
         }
         case 16268: {
            msg.namedAudioInputBuses = (NamedAudioBuses)value;

            break;
         }
         case 16269: {
            msg.namedAudioOutputBuses = (NamedAudioBuses)value;

            break;
         }
         default: {
            super.assignReference(msg, parameterId, value);
         }
      }
   }

   /**
    * Example: getReference(msg, 16268) returns msg.getNamedAudioInputBuses(), and 16269 returns
    * the output buses.
    */
   public MetadataHolder getReference(Msg msg, int parameterId) {
      assert DebugAssert.check(msg != null);
      assert DebugAssert.check(parameterId != 0);

      switch (parameterId) {
         case 3487: {
            return msg.getSelectedAudioHostApi();
         }
         case 16268: {
            return msg.getNamedAudioInputBuses();
         }
         case 16269: {
            return msg.getNamedAudioOutputBuses();
         }
         default: {
            return super.getReference(msg, parameterId);
         }
      }
   }

   /**
    * Only 3487 is handled here; ids 16268 and 16269 go to the superclass, although assignReference
    * and getReference handle them.
    */
   public void setReference(Msg msg, int parameterId, MetadataHolder value) {
      assert DebugAssert.check(msg != null);
      assert DebugAssert.check(parameterId != 0);

      switch (parameterId) {
         case 3487: {
            // The inner cast checks that the value is an AudioHostApi; the outer one hands it over
            // typed as ModelObject.
            msg.setSelectedAudioHostApi((ModelObject)(AudioHostApi)value);

            break;
         }
         default: {
            super.setReference(msg, parameterId, value);
         }
      }
   }

   public void updateReference(Msg msg, int parameterId, MetadataHolder value) {
      assert DebugAssert.check(msg != null);
      assert DebugAssert.check(parameterId != 0);

      switch (parameterId) {
         case 3487: {
            // Same id as setReference, but this calls updateSelectedAudioHostApi with the value
            // typed as AudioHostApi.
            msg.updateSelectedAudioHostApi((AudioHostApi)value);

            break;
         }
         default: {
            super.updateReference(msg, parameterId, value);
         }
      }
   }

   protected void addReferenceListener(Msg msg, int parameterId, ValueListener3 listener) {
      assert DebugAssert.check(msg != null);
      assert DebugAssert.check(parameterId != 0);

      switch (parameterId) {
         case 3487: {
            // Of the three references, only the selected host API takes listeners here.
            msg.addSelectedAudioHostApiListener(listener);

            break;
         }
         default: {
            super.addReferenceListener(msg, parameterId, listener);
         }
      }
   }

   protected void removeReferenceListener(Msg msg, int parameterId, ValueListener3 listener) {
      assert DebugAssert.check(msg != null);
      assert DebugAssert.check(parameterId != 0);

      switch (parameterId) {
         case 3487: {
            msg.removeSelectedAudioHostApiListener(listener);

            break;
         }
         default: {
            super.removeReferenceListener(msg, parameterId, listener);
         }
      }
   }

   protected void assignList(Msg msg, int parameterId, List list) {
      assert DebugAssert.check(msg != null);
      assert DebugAssert.check(parameterId != 0);

      switch (parameterId) {
         case 3486: {
            // The given list is stored on the Msg field as is, with no copy made here; 3486 is the
            // configured list and 4625 the full list.
            msg.configuredAudioHostApis = list;

            break;
         }
         case 4625: {
            msg.audioHostApis = list;

            break;
         }
         default: {
            super.assignList(msg, parameterId, list);
         }
      }
   }

   public List getList(Msg msg, int parameterId) {
      assert DebugAssert.check(msg != null);
      assert DebugAssert.check(parameterId != 0);

      switch (parameterId) {
         case 3486: {
            return msg.getConfiguredAudioHostApis();
         }
         case 4625: {
            return msg.getAudioHostApis();
         }
         default: {
            return super.getList(msg, parameterId);
         }
      }
   }

   /**
    * Example: getListSize(msg, 3486) returns msg.getConfiguredAudioHostApiCount(), while 16268 is
    * no list here and goes to super.
    */
   public int getListSize(Msg msg, int parameterId) {
      assert DebugAssert.check(msg != null);
      assert DebugAssert.check(parameterId != 0);

      switch (parameterId) {
         case 3486: {
            return msg.getConfiguredAudioHostApiCount();
         }
         case 4625: {
            return msg.getAudioHostApiCount();
         }
         default: {
            return super.getListSize(msg, parameterId);
         }
      }
   }

   public MetadataHolder getListElement(Msg msg, int parameterId, int index) {
      assert DebugAssert.check(msg != null);
      assert DebugAssert.check(parameterId != 0);
      // Only a negative index is rejected, and only under assertions; upper bounds are left to the
      // Msg getters.
      assert DebugAssert.check(index >= 0);

      switch (parameterId) {
         case 3486: {
            return msg.getConfiguredAudioHostApi(index);
         }
         case 4625: {
            return msg.getAudioHostApi(index);
         }
         default: {
            return super.getListElement(msg, parameterId, index);
         }
      }
   }

   public int indexOfListElement(Msg msg, int parameterId, MetadataHolder element) {
      assert DebugAssert.check(msg != null);
      assert DebugAssert.check(parameterId != 0);
      // The element must be non-null and is cast to AudioHostApi before the lookup, so any other
      // element type throws ClassCastException.
      assert DebugAssert.check(element != null);

      switch (parameterId) {
         case 3486: {
            return msg.indexOfConfiguredAudioHostApi((ModelObject)(AudioHostApi)element);
         }
         case 4625: {
            return msg.indexOfAudioHostApi((ModelObject)(AudioHostApi)element);
         }
         default: {
            return super.indexOfListElement(msg, parameterId, element);
         }
      }
   }

   protected void insertListElement(Msg msg, int parameterId, MetadataHolder element, int index) {
      assert DebugAssert.check(msg != null);
      assert DebugAssert.check(parameterId != 0);
      assert DebugAssert.check(element != null);
      assert DebugAssert.check(index >= 0);

      switch (parameterId) {
         case 3486: {
            // Inserts at the given index in the chosen Msg list; ids other than 3486 and 4625 go
            // to super.
            msg.insertConfiguredAudioHostApi((AudioHostApi)element, index);

            break;
         }
         case 4625: {
            msg.insertAudioHostApi((AudioHostApi)element, index);

            break;
         }
         default: {
            super.insertListElement(msg, parameterId, element, index);
         }
      }
   }

   protected void replaceListElement(Msg msg, int parameterId, MetadataHolder element, int index, boolean flag) {
      assert DebugAssert.check(msg != null);
      assert DebugAssert.check(parameterId != 0);
      assert DebugAssert.check(element != null);
      assert DebugAssert.check(index >= 0);

      switch (parameterId) {
         case 3486: {
            // The flag reaches Msg only for the configured list; replaceAudioHostApi takes no such
            // argument, so the flag has no effect for 4625.
            msg.replaceConfiguredAudioHostApi((AudioHostApi)element, index, flag);

            break;
         }
         case 4625: {
            msg.replaceAudioHostApi((AudioHostApi)element, index);

            break;
         }
         default: {
            super.replaceListElement(msg, parameterId, element, index, flag);
         }
      }
   }

   protected void clearList(Msg msg, int parameterId) {
      assert DebugAssert.check(msg != null);
      assert DebugAssert.check(parameterId != 0);

      switch (parameterId) {
         case 3486: {
            // Each id clears only its own list on the Msg.
            msg.clearConfiguredAudioHostApis();

            break;
         }
         case 4625: {
            msg.clearAudioHostApis();

            break;
         }
         default: {
            super.clearList(msg, parameterId);
         }
      }
   }

   protected void addListListener(Msg msg, int parameterId, ChildListener listener) {
      assert DebugAssert.check(msg != null);
      assert DebugAssert.check(parameterId != 0);
      // Unlike the boolean and reference listener methods, the list listener methods also assert
      // that the listener is non-null.
      assert DebugAssert.check(listener != null);

      switch (parameterId) {
         case 3486: {
            msg.addConfiguredAudioHostApisListener(listener);

            break;
         }
         case 4625: {
            msg.addAudioHostApisListener(listener);

            break;
         }
         default: {
            super.addListListener(msg, parameterId, listener);
         }
      }
   }

   protected void removeListListener(Msg msg, int parameterId, ChildListener listener) {
      assert DebugAssert.check(msg != null);
      assert DebugAssert.check(parameterId != 0);
      assert DebugAssert.check(listener != null);

      switch (parameterId) {
         case 3486: {
            msg.removeConfiguredAudioHostApisListener(listener);

            break;
         }
         case 4625: {
            msg.removeAudioHostApisListener(listener);

            break;
         }
         default: {
            super.removeListListener(msg, parameterId, listener);
         }
      }
   }

   @Override
   public MetadataHolder getSingletonInstance() {
      // Returns the shared Msg from Msg.getInstance(), which fits isSingleton returning true.
      return this.createDefaultMsg();
   }

   // Untyped entry points from the superclass forward to the Msg-typed versions above.
   @Override
   protected void removeListListener(MetadataTarget target, int parameterId, ChildListener listener) {
      // A target that is not a Msg makes this cast throw ClassCastException before any id is
      // examined.
      this.removeListListener((Msg)target, parameterId, listener);
   }

   @Override
   protected void addListListener(MetadataTarget target, int parameterId, ChildListener listener) {
      this.addListListener((Msg)target, parameterId, listener);
   }

   @Override
   protected void clearList(MetadataTarget target, int parameterId) {
      this.clearList((Msg)target, parameterId);
   }

   @Override
   protected void replaceListElement(MetadataTarget target, int parameterId, MetadataHolder element, int index,
                      boolean flag) {
      this.replaceListElement((Msg)target, parameterId, element, index, flag);
   }

   @Override
   protected void insertListElement(MetadataTarget target, int parameterId, MetadataHolder element, int index) {
      this.insertListElement((Msg)target, parameterId, element, index);
   }

   @Override
   public int indexOfListElement(MetadataTarget target, int parameterId, MetadataHolder element) {
      return this.indexOfListElement((Msg)target, parameterId, element);
   }

   @Override
   public MetadataHolder getListElement(MetadataTarget target, int parameterId, int index) {
      return this.getListElement((Msg)target, parameterId, index);
   }

   @Override
   public int getListSize(MetadataTarget target, int parameterId) {
      return this.getListSize((Msg)target, parameterId);
   }

   @Override
   public List getList(MetadataTarget target, int parameterId) {
      // Example: getList(target, 4625) becomes getList((Msg)target, 4625) and then
      // msg.getAudioHostApis().
      return this.getList((Msg)target, parameterId);
   }

   @Override
   protected void assignList(MetadataTarget target, int parameterId, List list) {
      this.assignList((Msg)target, parameterId, list);
   }

   @Override
   protected void removeReferenceListener(MetadataTarget target, int parameterId, ValueListener3 listener) {
      this.removeReferenceListener((Msg)target, parameterId, listener);
   }

   @Override
   protected void addReferenceListener(MetadataTarget target, int parameterId, ValueListener3 listener) {
      this.addReferenceListener((Msg)target, parameterId, listener);
   }

   @Override
   public void updateReference(MetadataTarget target, int parameterId, MetadataHolder value) {
      this.updateReference((Msg)target, parameterId, value);
   }

   @Override
   public void setReference(MetadataTarget target, int parameterId, MetadataHolder value) {
      this.setReference((Msg)target, parameterId, value);
   }

   @Override
   protected void assignReference(MetadataTarget target, int parameterId, MetadataHolder value) {
      // On this path a reference reaches the Msg field directly, without the setter used by
      // setReference.
      this.assignReference((Msg)target, parameterId, value);
   }

   @Override
   public MetadataHolder getReference(MetadataTarget target, int parameterId) {
      return this.getReference((Msg)target, parameterId);
   }

   @Override
   public void removeBooleanListener(MetadataTarget target, int parameterId, ValueListener3 listener) {
      this.removeBooleanListener((Msg)target, parameterId, listener);
   }

   @Override
   public void addBooleanListener(MetadataTarget target, int parameterId, ValueListener3 listener) {
      this.addBooleanListener((Msg)target, parameterId, listener);
   }

   @Override
   public void setBoolean(MetadataTarget target, int parameterId, boolean value) {
      this.setBoolean((Msg)target, parameterId, value);
   }

   @Override
   protected void assignBoolean(MetadataTarget target, int parameterId, boolean value) {
      this.assignBoolean((Msg)target, parameterId, value);
   }

   @Override
   public boolean getBoolean(MetadataTarget target, int parameterId) {
      return this.getBoolean((Msg)target, parameterId);
   }

   @Override
   protected MetadataHolder createObject() {
      // The generic factory path yields a fresh Msg each time, not the singleton returned by
      // getSingletonInstance.
      return this.createMsg();
   }
}
