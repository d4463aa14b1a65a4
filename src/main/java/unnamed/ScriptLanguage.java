/*
 * Maps each wizard language to the extension kind it builds, filling a ControllerExtensionInfo
 * from the wizard model; toString returns the readable label.
 */
package unnamed;

import com.drarovan.base.extension.generator.ControllerExtensionInfo;
import com.drarovan.base.extension.generator.InvalidDriverInfoException;

/**
 * The languages in which the controller script wizard creates an extension project.
 */
public enum ScriptLanguage {
   JAVA("Java"),
   JAVASCRIPT("JavaScript");

   private final String label;

   ScriptLanguage(final String label) {
      this.label = label;
   }

   /** The description of the extension to create, from what the wizard was given. */
   public ControllerExtensionInfo createExtensionInfo(final ControllerScriptWizardModel model) throws InvalidDriverInfoException {
      final ControllerExtensionInfo info = new ControllerExtensionInfo(this == JAVA ? ControllerExtensionInfo.Kind.JAVA
                                                                                  : ControllerExtensionInfo.Kind.JAVASCRIPT);
      info.setName(model.getName());
      info.setVendor(model.getVendor());
      info.setAuthor(model.getAuthor());
      info.setVersion(model.getVersion());
      info.setMidiPorts(model.getMidiInputCount(), model.getMidiOutputCount());
      // Only Java projects take class, package and Maven group and artifact names; JavaScript
      // skips them.
      if (this == JAVA) {
         info.setJavaNames(model.getClassName(), model.getPackageName(), model.getMavenGroupId(), model.getMavenArtifactId());
      }
      // Runs after every field is set; an InvalidDriverInfoException it throws propagates to the
      // caller, with no info returned.
      info.validate();
      return info;
   }

   @Override
   public String toString() {
      // Returns the label, for example "JavaScript" rather than the constant name JAVASCRIPT.
      return label;
   }
}
