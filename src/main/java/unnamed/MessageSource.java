package unnamed;

/** A source of localized texts, looked up by key and formatted with arguments. */
public interface MessageSource
{
   /**
    * Returns the text for the key, formatted with the arguments; when there is none, null or (when required) a
    * stand-in made from the key.
    */
   String localize(String key, boolean required, Object... args);
}
