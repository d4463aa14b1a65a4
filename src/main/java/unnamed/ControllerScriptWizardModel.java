package unnamed;

/**
 * What the controller script wizard asks for: the description of the new controller extension.
 */
public interface ControllerScriptWizardModel {

   String getName();

   String getVendor();

   String getAuthor();

   String getVersion();

   int getMidiInputCount();

   int getMidiOutputCount();

   String getClassName();

   String getPackageName();

   String getMavenGroupId();

   String getMavenArtifactId();
}
