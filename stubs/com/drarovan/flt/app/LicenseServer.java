/*
 * Stand-in for the licence server and sign-in service (online services in the product) that the activation screen
 * asks: it always refuses. No licence is found for the user, no trial is granted, no offline activation is accepted;
 * the licence checks stay in force.
 */
package com.drarovan.flt.app;

/** The licence server as the licence state asks it. */
public final class LicenseServer
{
   /** What the server answers about the user's licence. */
   public record Answer(boolean reached, boolean activated, boolean licenced, boolean trial, boolean expired,
                        String licenceName)
   {
   }

   private static final LicenseServer INSTANCE = new LicenseServer();

   private LicenseServer()
   {
   }

   public static LicenseServer getInstance()
   {
      return INSTANCE;
   }

   /** Asks for the user's licence: the stand-in answers that there is none (and no trial). */
   public Answer query(final String user)
   {
      return new Answer(true, false, false, false, false, "");
   }

   /** Asks to start a trial: refused. */
   public boolean requestTrial(final String user)
   {
      return false;
   }

   /** Offers a licence key or an offline activation file: refused. */
   public boolean activate(final String user, final String keyOrFile)
   {
      return false;
   }
}
