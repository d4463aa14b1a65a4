package unnamed;

/**
 * A setting of a dialog holding one value (a choice of a dropdown, a number of a field): it can be read, set, and
 * observed (listeners hear each change), and controls bind to it.
 */
public class ObjectSetting extends EditorSetting<Object> implements ParamSource
{
   public ObjectSetting(final Object initialValue)
   {
      super(initialValue);
   }
}
