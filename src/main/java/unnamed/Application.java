package unnamed;

import java.io.File;

/**
 * The application singleton under the name the flat package uses: the same thing as
 * {@link com.drarovan.flt.app.Application} (whose {@code getInstance()} and static members are reached through this name).
 */
public abstract class Application extends com.drarovan.flt.app.Application
{
   protected Application(final File userDataDirectory)
   {
      super(userDataDirectory);
   }
}
