package unnamed;

/** A value that a control shows and edits (a text, an icon path, a parameter's value). */
public interface ParamSource
{
    Object getValue();

    void setValue(Object value);
}
