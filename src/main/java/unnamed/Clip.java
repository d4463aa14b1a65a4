package unnamed;

import com.drarovan.ramona.core.ModelObject;

/**
 * A clip of the document (in a launcher slot or on an arranger lane): whether it is active and being recorded, its
 * order among the clips of its lane, and, for a clip holding automation, the parameter its curve automates and that
 * parameter's default value.
 */
public abstract class Clip extends ModelObject
{
   protected Clip()
   {
   }

   public boolean isActive()
   {
      return true;
   }

   /** Whether the clip is being recorded into now. */
   public boolean isRecording()
   {
      return false;
   }

   public int getOrderIndex()
   {
      return 0;
   }

   /** The parameter that the clip's automation automates, or null for a clip without automation. */
   public AbstractAutomatableParameter getParameter()
   {
      return null;
   }

   /** The parameter's normalized value where the clip's curve has no points. */
   public double getDefaultValue()
   {
      return 0.0;
   }

   /** What the values of the clip's curve stand for: its parameter. */
   public TimelineTag getTag()
   {
      return null;
   }
}
