/*
 * Maps a small set of numeric field and function ids onto the fields and methods of XML rendering
 * nodes for the "rendering" category, and exposes one shared instance through INSTANCE. Each field
 * or function has a descriptor object, built the first time its getter is called and kept in a
 * static field. The descriptors are added to the registration list after the inherited ones. The
 * int, string and function dispatchers switch on the same ids the descriptors carry. Unknown ids
 * fall through to the superclass, and the generic node, holder and target overrides cast their
 * argument to XML and route into these dispatchers.
 */
package unnamed;

import com.drarovan.flt.document.core.master.Checks;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;
import com.drarovan.ramona.type.StringType;
import com.drarovan.ramona.type.VoidType;
import java.util.List;

public class AudioRenderingSubTask
      extends AbstractRenderingTask {
   /**
    * The constructor is private, so this is the only instance, and every descriptor below passes
    * it as its owner.
    */
   public static final AudioRenderingSubTask INSTANCE = new AudioRenderingSubTask();

   /**
    * These static fields start null and are filled lazily by their getters, so every caller shares
    * one descriptor per field.
    */
   private static StringDescriptor outputFile = null;
   private static IntParameter streamedDataReceiverId = null;
   private static IntParameter outputLatency = null;
   private static IntParameter errorSimulationMode = null;
   private static ErrorWritingParameter errorWritingAudioFile = null;

   private AudioRenderingSubTask() {
      super("audio_rendering_sub_task", 843);
   }

   @Override
   public void registerFields() {
      // Passes the FIELDS list to the overload below, so a single path fills it.
      registerFields(FIELDS);
   }

   @Override
   protected void registerFields(List fields) {
      // The superclass registers its fields first, then the five descriptors here are appended in
      // this order; each getter call creates its descriptor if needed.
      super.registerFields(fields);
      addField(getOutputFile(), fields);
      addField(getStreamedDataReceiverId(), fields);
      addField(getOutputLatency(), fields);
      addField(getErrorSimulationMode(), fields);
      addField(getErrorWritingAudioFile(), fields);
   }

   @Override
   public void initialize() {
      super.initialize();
   }

   @Override
   public Class getNodeClass() {
      return XML.class;
   }

   /**
    * Both createNode and createHolder call this, so each returns a new XML.
    */
   protected XML createXml() {
      return new XML();
   }

   @Override
   public String getCategory() {
      return "rendering";
   }

   public StringDescriptor getOutputFile() {
      if (outputFile == null) {
         // The id 4080 passed here is the key that setStringField and getStringField switch on, so
         // the two must stay equal.
         outputFile = new StringDescriptor(
               "output_file",
               4080,
               INSTANCE,
               null,
               null,
               0,
               Integer.MAX_VALUE,
               264);
      }
      // Checks.check runs only when Java assertions are enabled.
      assert Checks.check(outputFile != null);
      return outputFile;
   }

   public IntParameter getStreamedDataReceiverId() {
      if (streamedDataReceiverId == null) {
         // The id 7317 here matches the case in setIntField and getIntField.
         streamedDataReceiverId = new IntParameter(
               "streamed_data_receiver_id",
               7317,
               INSTANCE,
               null,
               264,
               Integer.MIN_VALUE,
               Integer.MAX_VALUE);
      }
      assert Checks.check(streamedDataReceiverId != null);
      return streamedDataReceiverId;
   }

   public IntParameter getOutputLatency() {
      if (outputLatency == null) {
         outputLatency = new IntParameter(
               "output_latency",
               4949,
               INSTANCE,
               null,
               264,
               Integer.MIN_VALUE,
               Integer.MAX_VALUE);
      }
      assert Checks.check(outputLatency != null);
      return outputLatency;
   }

   public IntParameter getErrorSimulationMode() {
      if (errorSimulationMode == null) {
         errorSimulationMode = new IntParameter(
               "error_simulation_mode",
               9699,
               INSTANCE,
               null,
               264,
               Integer.MIN_VALUE,
               Integer.MAX_VALUE);
      }
      assert Checks.check(errorSimulationMode != null);
      return errorSimulationMode;
   }

   public ErrorWritingParameter getErrorWritingAudioFile() {
      if (errorWritingAudioFile == null) {
         // The id 9700 is the function id that invokeFunction switches on; the function takes one
         // string parameter, error_message, and returns void.
         errorWritingAudioFile = new ErrorWritingParameter(
               "error_writing_audio_file",
               9700,
               INSTANCE,
               VoidType.getInstance(),
               new ErrorMessageParam[]{
                     new ErrorMessageParam(
                           "error_message",
                           StringType.getInstance())},
               false);
      }
      assert Checks.check(errorWritingAudioFile != null);
      return errorWritingAudioFile;
   }

   protected void setIntField(
         XML xml,
         int fieldId,
         int v) {
      assert Checks.check(xml != null);
      assert Checks.check(fieldId != 0);
      // For example, setIntField(xml, 4949, 20) stores 20 in xml.outputLatency, and
      // getIntField(xml, 4949) then returns 20 through getOutputLatency; an id such as 5 goes to
      // the superclass.
      switch (fieldId) {
         case 7317: {
            xml.streamedDataReceiverId = v;
            break;
         }
         // Id 4084 is stored and read here, although no descriptor in this class declares it.
         case 4084: {
            xml.auxiliaryValue = v;
            break;
         }
         case 4949: {
            xml.outputLatency = v;
            break;
         }
         case 9699: {
            xml.errorSimulationMode = v;
            break;
         }
         default: {
            // The call must be qualified with super, because this class overrides setNodeIntField
            // to cast and call back into setIntField, and an unqualified call would recurse
            // without end.
            super.setNodeIntField(xml, fieldId, v);
         }
      }
   }

   public int getIntField(
         XML xml,
         int fieldId) {
      assert Checks.check(xml != null);
      assert Checks.check(fieldId != 0);
      switch (fieldId) {
         case 4084: {
            return xml.getAuxiliaryValue();
         }
         case 7317: {
            return xml.getStreamedDataReceiverId();
         }
         // Id 14 can be read here, but setIntField has no case for it, so a write with id 14 goes
         // to the superclass.
         case 14: {
            return xml.getBaseValue();
         }
         case 4949: {
            return xml.getOutputLatency();
         }
         case 9699: {
            return xml.getErrorSimulationMode();
         }
         default: {
            return super.getNodeIntField(xml, fieldId);
         }
      }
   }

   protected void setStringField(
         XML xml,
         int fieldId,
         String v) {
      assert Checks.check(xml != null);
      assert Checks.check(fieldId != 0);
      switch (fieldId) {
         case 4080: {
            xml.outputFile = v;
            break;
         }
         default: {
            // Qualified with super for the same reason as in setIntField, since
            // setTargetStringField is overridden below to call back here.
            super.setTargetStringField(xml, fieldId, v);
         }
      }
   }

   public String getStringField(
         XML xml,
         int fieldId) {
      assert Checks.check(xml != null);
      assert Checks.check(fieldId != 0);
      switch (fieldId) {
         case 4080: {
            return xml.getOutputFile();
         }
         default: {
            return super.getTargetStringField(xml, fieldId);
         }
      }
   }

   public Object invokeFunction(
         XML xml,
         int functionId,
         List args) {
      assert Checks.check(xml != null);
      assert Checks.check(functionId != 0);
      switch (functionId) {
         case 9700: {
            // The list must hold at least one non-null element; an empty list throws
            // IndexOutOfBoundsException and a null first element throws NullPointerException. Null
            // is returned to match the void return type.
            xml.errorWritingAudioFile(args.get(0).toString());
            return null;
         }
         default: {
            // Qualified with super because invokeTargetFunction is overridden below to call
            // invokeFunction.
            return super.invokeTargetFunction(xml, functionId, args);
         }
      }
   }

   // Overrides for the generic node types, all delegating to the XML-typed accessors above.
   @Override
   public int getNodeIntField(RenderingNode node,
         int fieldId) {
      // A node that is not an XML throws ClassCastException here; the same holds for each cast in
      // the overrides below.
      return getIntField((XML) node, fieldId);
   }

   @Override
   protected void setNodeIntField(
         RenderingNode node,
         int fieldId,
         int v) {
      setIntField((XML) node, fieldId, v);
   }

   @Override
   protected RenderingNode createNode() {
      return createXml();
   }

   @Override
   protected void setHolderIntField(
         MetadataHolder holder,
         int fieldId,
         int v) {
      setIntField((XML) holder, fieldId, v);
   }

   @Override
   public int getHolderIntField(MetadataHolder holder,
         int fieldId) {
      return getIntField((XML) holder, fieldId);
   }

   @Override
   public Object invokeTargetFunction(MetadataTarget target,
         int functionId,
         List args) {
      return invokeFunction((XML) target, functionId, args);
   }

   @Override
   protected void setTargetStringField(MetadataTarget target,
         int fieldId,
         String v) {
      setStringField((XML) target, fieldId, v);
   }

   @Override
   public String getTargetStringField(MetadataTarget target,
         int fieldId) {
      return getStringField((XML) target, fieldId);
   }

   @Override
   protected void setTargetIntField(MetadataTarget target,
         int fieldId,
         int v) {
      setIntField((XML) target, fieldId, v);
   }

   @Override
   public int getTargetIntField(MetadataTarget target,
         int fieldId) {
      return getIntField((XML) target, fieldId);
   }

   @Override
   protected MetadataHolder createHolder() {
      return createXml();
   }
}
