/*
 * Drives the application's dialogs on its UI thread. Each test opens a dialog inside app.syncExec,
 * either by invoking a named action or through a factory, then finds widgets by type or by shown
 * text and clicks or types into them. The newest dialog is always taken as the last entry of
 * PanelBase.getOpenDialogs. Outcomes that land in the preferences, in Setting objects or in
 * written files are checked after syncExec returns.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;

import com.drarovan.extension.settings.DoubleSetting;
import com.drarovan.extension.settings.IntegerSetting;
import com.drarovan.extension.settings.Setting;
import com.drarovan.flt.app.AppServices;
import com.drarovan.flt.app.AppTestBase;
import com.drarovan.graphics.render_commands.RenderCommandGraphicsOutput;
import com.drarovan.windowing_system.PlainTextInputSession;

/** The dialogs: the activation screen, the settings, a new project from a template, the controller script wizard. */
class DialogsTest extends AppTestBase
{
   /**
    * True when any TextLabel under root shows exactly the given text; equals is used, so a partial
    * match does not count.
    */
   private static boolean shows(final ChildWindow root, final String text)
   {
      return findWidgets(root, TextLabel.class).stream().anyMatch(label -> text.equals(label.getValue()));
   }

   @Test
   void theActivationScreenShowsTheServersRefusalAndOffersItAKeyTypedInWhichItRefuses()
   {
      app.syncExec(() -> {
         // invokeAction returns whether the action ran; the dialog it opens is then the last one
         // in the list of open dialogs.
         assertTrue(app.invokeAction("activation"));
         final ActivationOverviewPanel overview = (ActivationOverviewPanel) PanelBase.getOpenDialogs().getLast();
         assertTrue(shows(overview, Texts.getText("activation.trial.none")));
         // The refusal text is built from the licence-none code that AppServices reports, so it
         // matches what the screen formats.
         final String refusal = Texts.getTextWith("activation.licence.none", AppServices.LICENCE_NONE);
         assertTrue(shows(overview, refusal));
         // The first Button found is taken as the launch button.
         final TextButton launch = findWidgets(overview, Button.class).getFirst();
         // the answer, come after the screen was laid out, is not hidden under the launch button beside it
         final TextLabel status = findWidgets(overview, TextLabel.class).stream()
            .filter(label -> refusal.equals(label.getValue())).findFirst().orElseThrow();
         // The label's right edge, its x plus its preferred width, must not pass the button's x.
         // Preferred width is used so that text that would be clipped still counts.
         assertTrue(status.getX() + status.preferredSize().getWidth() <= launch.getX());
         // each button is as wide as its text drawn in it
         for (final TextButton button : findWidgets(overview, TextButton.class))
            assertTrue(!button.isVisible() || button.getWidth()
               >= 6 + RenderCommandGraphicsOutput.startTextExtents(button.getText()).getAdvance(), button.getText());
         // Without a licence the launch click returns false, and calling the handler directly must
         // also leave the screen open.
         assertFalse(launch.click());
         overview.onLaunchClick();
         assertTrue(overview.isOpen());

         // Switching to offline login opens the offline ActivationDialog on top of the overview.
         assertTrue(button(overview, Texts.getText("activation.login.offline")).click());
         final ActivationDialog offline = (ActivationDialog) PanelBase.getOpenDialogs().getLast();
         final ValueField key = findWidgets(offline, ValueField.class).getFirst();
         // The click focuses the field, so text typed through the window's input session goes into
         // it.
         click(key);
         ((PlainTextInputSession) key.getTopLevel().getNativeWindow().getInputContext().getTextInputSession())
            .type("ABCD-1234-EFGH-5678");
         assertEquals("ABCD-1234-EFGH-5678", key.getText());
         // the field shows the whole key, as wide as a label of it
         assertTrue(key.getWidth() >= new TextLabel(key.getText()).preferredSize().getWidth());
         // Continue is handled, yet the dialog stays open and shows the refusal while the licence
         // state stays invalid.
         assertTrue(button(offline, Texts.getText("activation.offline.continue")).click());
         assertTrue(offline.isOpen());
         assertTrue(shows(offline, Texts.getText("activation.offline.key_refused")));
         assertFalse(AppServices.instance().licenseState().isValid());
         assertTrue(button(offline, Texts.getText("activation.offline.cancel")).click());
         // Cancel closes only the offline dialog, so the overview is again the topmost one.
         assertTrue(PanelBase.getOpenDialogs().getLast() instanceof ActivationOverviewPanel);
      });
   }

   @Test
   void theSettingsActionsDialogKeepsItsSettingsInThePreferencesOnOkOnly()
   {
      app.syncExec(() -> {
         assertTrue(app.invokeAction("settings"));
         final GenericSettingsDialog dialog = (GenericSettingsDialog) PanelBase.getOpenDialogs().getLast();
         // a thin line separates each setting's name from its control
         for (final SettingLabel name : findWidgets(dialog, SettingLabel.class))
            assertEquals(1, name.getParent().getChild(1).getWidth());
         // The first slider is the sample rate; typeInto puts 44100 into it.
         final NumberSliderWidget sampleRate = findWidgets(dialog, NumberSliderWidget.class).getFirst();
         typeInto(sampleRate, "44100");
         // Clicking the first toggle flips the multisample feature, which is expected to end up
         // false.
         click(findWidgets(dialog, BooleanToggleWidget.class).getFirst());
         click(dialog.getOkButton());

         assertTrue(app.invokeAction("settings"));
         final GenericSettingsDialog cancelled = (GenericSettingsDialog) PanelBase.getOpenDialogs().getLast();
         // The second dialog moves the rate to 96000 and is cancelled, so that value must not
         // reach the preferences.
         findWidgets(cancelled, NumberSliderWidget.class).getFirst().setValue(96000.0);
         assertTrue(cancelled.getCancelButton().click());
      });
      // The defaults passed here, 0 and true, differ from the expected values, so a key that was
      // never written fails the check.
      assertEquals(44100, app.getPreferences().getInt("sample_rate", 0));
      assertFalse(app.getPreferences().getBoolean("feature_multisample", true));
   }

   @Test
   void aNumberFieldClearedAndGivenLettersKeepsTheValueItHadBeforeTheEditing()
   {
      app.syncExec(() -> {
         assertTrue(app.invokeAction("settings"));
         final GenericSettingsDialog dialog = (GenericSettingsDialog) PanelBase.getOpenDialogs().getLast();
         final AbstractTopLevelWindow window = dialog.getTopLevel();
         // Focus goes to the sample rate slider, so the key events and typed letters reach it.
         findWidgets(dialog, NumberSliderWidget.class).getFirst().requestFocus();
         // One backspace per character of 48000, the value the preferences are expected to keep,
         // empties the field before letters are typed.
         for (int i = 0; i < "48000".length(); i++)
            send(window, new KeyPressedEvent(window.getNativeWindow(), 0, MenuRole.NONE, false, ButtonSet.NONE,
               KeyCode.BACKSPACE.getCode(), KeyCode.BACKSPACE, KeyCode.BACKSPACE, false));
         ((PlainTextInputSession) window.getNativeWindow().getInputContext().getTextInputSession()).type("abc");
         // OK with text that is not a number must leave the earlier value in place.
         click(dialog.getOkButton());
      });
      assertEquals(48000, app.getPreferences().getInt("sample_rate", 0));
   }

   @Test
   void theSettingsDialogShowsEachSettingWithinItsRangeAndOneOfAnotherKindAsText()
   {
      // Each number setting has a default, a minimum and a maximum, and the sliders are expected
      // to take these ranges.
      final DoubleSetting gain = new DoubleSetting("gain", 2.5, 0.0, 10.0);
      final IntegerSetting bits = new IntegerSetting("bits", 16, 8, 32);
      // The empty braces make an anonymous subclass: a string setting, which gets no slider and is
      // shown as its text.
      final Setting<String> theme = new Setting<>("theme", "dark")
      {
      };
      app.syncExec(() -> {
         // Sliders appear in the order the settings are listed, so index 0 is gain and index 1 is
         // bits.
         final GenericSettingsDialog dialog = GenericSettingsDialog.create("wav_export", List.of(gain, bits, theme));
         final List<NumberSliderWidget> sliders = findWidgets(dialog, NumberSliderWidget.class);
         assertEquals(2.5, sliders.get(0).getValue());
         assertEquals(8.0, sliders.get(1).getMinimum());
         assertEquals(32.0, sliders.get(1).getMaximum());
         // Only the slider is moved; no OK is pressed.
         sliders.get(0).setValue(7.25);
         assertTrue(findWidgets(dialog, TextLabel.class).stream().anyMatch(label -> "dark".equals(label.getValue())));
      });
      // The slider change reached the setting directly, while bits, left untouched, keeps its
      // default of 16.
      assertEquals(7.25, gain.getValue());
      assertEquals(16, bits.getValue());
   }

   /** Collects what the template chooser tells its listener. */
   private static final class Chosen implements TemplateChooserListener
   {
      /**
       * Written by the callbacks inside syncExec and read afterwards; null means neither callback
       * ran.
       */
      final AtomicReference<Object> answer = new AtomicReference<>();

      @Override
      public void onFileChosen(final File file)
      {
         answer.set(file);
      }

      @Override
      public void onCancelled()
      {
         // A String marker, so a cancel is told apart both from a chosen File and from no call at
         // all.
         answer.set("cancelled");
      }

      @Override
      public String getTemplateName()
      {
         return "new_project_from_template";
      }
   }

   @Test
   void aTemplateChosenInTheTemplatesFolderIsHandedOnAndCancelHandsOnNothing() throws Exception
   {
      // The templates folder may not exist yet, hence createDirectories before writing into it.
      final File templates = AppConfig.TEMPLATES.getDirectory();
      Files.createDirectories(templates.toPath());
      final File template = new File(templates, "Four on the floor." + AppConfig.TEMPLATES.getExtension());
      Files.writeString(template.toPath(), "{}");
      // A file with another extension in the same folder must not be listed.
      Files.writeString(new File(templates, "readme.txt").toPath(), "not a template");

      final Chosen chosen = new Chosen();
      app.syncExec(() -> {
         final TemplateChooserDialog dialog = TemplateChooserDialog.create(chosen);
         dialog.show();
         final FileChooserBuilder chooser = findWidgets(dialog, FileChooserBuilder.class).getFirst();
         assertEquals(List.of(template), chooser.getChooser().getFiles());
         chooser.getChooser().select(template);
         assertTrue(button(dialog, Localizer.getString("dialog.ok")).click());
         assertFalse(dialog.isOpen());
         // The dialog records the OK button's ordinal as its result.
         assertEquals(DialogButton.OK.ordinal(), dialog.getResult());
      });
      // Choosing a template hands the selected File to onFileChosen.
      assertEquals(template, chosen.answer.get());

      final Chosen cancelled = new Chosen();
      app.syncExec(() -> {
         final TemplateChooserDialog dialog = TemplateChooserDialog.create(cancelled);
         dialog.show();
         assertTrue(button(dialog, Localizer.getString("dialog.cancel")).click());
         assertFalse(dialog.isOpen());
      });
      // Cancel calls onCancelled instead of onFileChosen.
      assertEquals("cancelled", cancelled.answer.get());
   }

   @Test
   void confirmingTheTemplateChooserWithoutAChoiceChoosesNothing()
   {
      final Chosen chosen = new Chosen();
      app.syncExec(() -> {
         final TemplateChooserDialog dialog = TemplateChooserDialog.create(chosen);
         dialog.show();
         // the title, given after the chooser was laid out, shows whole
         assertTrue(shows(dialog, "Choose a template"));
         final TextLabel title = findWidgets(dialog, TextLabel.class).getFirst();
         // The laid-out width must reach the preferred width, so the title is not cut.
         assertTrue(title.getWidth() >= title.preferredSize().getWidth());
         // OK is clicked with nothing selected, and the dialog still closes.
         button(dialog, Localizer.getString("dialog.ok")).click();
         assertFalse(dialog.isOpen());
      });
      // Neither callback runs, so the answer stays null.
      assertNull(chosen.answer.get());
   }
   @Test
   void theControllerScriptWizardWritesAJavaProjectAndRefusesAFolderThatHoldsOne() throws Exception
   {
      app.syncExec(() -> {
         assertTrue(app.invokeAction("controller_script_wizard"));
         final ControllerScriptWizard wizard = (ControllerScriptWizard) PanelBase.getOpenDialogs().getLast();
         // The generated names are derived from the name and the vendor, as the checks on the
         // written files below show.
         wizard.setName("Pad Controller");
         wizard.setVendor("Acme");
         // The first file field is the output folder; the project goes into a subfolder named
         // after the script.
         findWidgets(wizard, FileChooserField.class).getFirst().setFile(dir.toFile());
         // onOk writes the project and closes the wizard.
         wizard.onOk();
         assertFalse(wizard.isOpen());
         // Confirming again with the same settings targets a folder that now holds a project, so
         // the wizard must stay open.
         wizard.show();
         wizard.onOk();
         assertTrue(wizard.isOpen(), "a second project into the same folder is refused");
      });
      final File project = dir.resolve("Pad Controller").toFile();
      // The artifact id is the name in lower case with a hyphen in place of the space.
      assertTrue(Files.readString(new File(project, "pom.xml").toPath()).contains("<artifactId>pad-controller</artifactId>"));
      // Vendor Acme gives the package com.acme, and the name gives the class
      // PadControllerExtension.
      assertTrue(new File(project, "src/main/java/com/acme/PadControllerExtension.java").isFile());
   }
}
