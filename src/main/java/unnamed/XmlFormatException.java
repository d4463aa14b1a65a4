package unnamed;

/** An XML document does not have the structure its reader expects (a missing element or attribute, a bad value). */
public class XmlFormatException extends Exception {
   public XmlFormatException(final String message) {
      super(message);
   }

   public XmlFormatException(final String message, final Throwable cause) {
      super(message, cause);
   }
}
