package com.drarovan.flt.app;

import unnamed.ChoiceOption;

/**
 * The services of the application that its screens reach without a document: the state of the user's licence (as
 * the licence server tells it; nothing here grants a licence) and the licence choice that the activation screen
 * shows.
 */
public final class AppServices
{
   /** The kinds of licence that {@link #licenseChoice()} tells, by value. */
   public static final int LICENCE_NONE = 0;
   public static final int LICENCE_TRIAL = 1;
   public static final int LICENCE_ACTIVATED = 2;
   public static final int LICENCE_NOT_ACTIVATED = 3;
   public static final int LICENCE_EXPIRED = 4;

   private static AppServices instance;

   private final LicenseState licenseState;

   public AppServices(final LicenseState licenseState)
   {
      this.licenseState = java.util.Objects.requireNonNull(licenseState);
   }

   /** The services of the running program, asking the licence server stand-in. */
   public static synchronized AppServices instance()
   {
      if (instance == null)
         instance = new AppServices(new LicenseState(LicenseServer.getInstance()));
      return instance;
   }

   /** The state of the user's licence as the licence server last told it. */
   public LicenseState licenseState()
   {
      return licenseState;
   }

   /** The look of the dialogs' controls (the style that the activation screens build their menus with). */
   public unnamed.DialogStyle getDefaultStyle()
   {
      return unnamed.DialogStyle.getDefault();
   }

   /** The kind of licence the state stands at now, with its name (the licence's own name when there is one). */
   public ChoiceOption licenseChoice()
   {
      final String name = licenseState.getLicenceName().getValue();
      if (licenseState.isExpired().getBoolValue())
         return ChoiceOption.of(LICENCE_EXPIRED, "expired");
      if (licenseState.isActivated().getBoolValue() && licenseState.isLicenced().getBoolValue())
         return ChoiceOption.of(LICENCE_ACTIVATED, name);
      if (licenseState.isNotActivated().getBoolValue())
         return ChoiceOption.of(LICENCE_NOT_ACTIVATED, name);
      if (licenseState.isTrial().getBoolValue())
         return ChoiceOption.of(LICENCE_TRIAL, "trial");
      return ChoiceOption.of(LICENCE_NONE, "none");
   }
}
