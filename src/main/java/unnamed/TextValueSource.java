package unnamed;

/** A value that can be shown as text: the current value and the default value. */
public interface TextValueSource
{
   String getDisplayText();

   DisplayText getValueText();

   DisplayText getDefaultText();
}
