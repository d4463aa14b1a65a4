package unnamed;

import java.io.File;
import java.net.URI;

import com.drarovan.flt.packaging.manager.AvailablePackage;

/**
 * Finds the icon of a package: the one its installed content holds, else the one beside its content at a local
 * source, else the generic package icon (a resource).
 */
public final class IconLocator {
   public static final String[] ICON_NAMES = {"icon.svg", "icon.png"};
   public static final URI DEFAULT_PACKAGE_ICON = URI.create("resource:/package.svg");

   private static final IconLocator INSTANCE = new IconLocator();

   private IconLocator() {
   }

   public static IconLocator getInstance() {
      return INSTANCE;
   }

   public URI getIconUri(final AvailablePackage availablePackage) {
      final File installed = findIcon(availablePackage.getInstallDirectory());
      if (installed != null)
         return installed.toURI();
      final URI source = availablePackage.getSource();
      if ("file".equals(source.getScheme())) {
         final File local = new File(source);
         final File beside = findIcon(local.isDirectory() ? local : local.getParentFile());
         if (beside != null)
            return beside.toURI();
      }
      return DEFAULT_PACKAGE_ICON;
   }

   private static File findIcon(final File directory) {
      if (directory == null || !directory.isDirectory())
         return null;
      for (final String name : ICON_NAMES) {
         final File icon = new File(directory, name);
         if (icon.isFile())
            return icon;
      }
      return null;
   }
}
