/*
 * Checks the project upgrades. FormatUpgrader.upgradeDocument applies the ProjectUpgrades steps
 * newer than a given version to a PropertyElement tree and returns the current version. Along the
 * way it changes class keys, adds fields, moves sampler settings into a SAMPLE_PLAYER element,
 * turns LFO parameters into modulators, and fails on a property of the wrong type. The last two
 * tests go through DocumentFiles.readProject, so upgrades of the same kind run on the JSON
 * properties of a project file.
 */
package com.drarovan.flt.document.file;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.drarovan.base.json.parser.JsonArray;
import com.drarovan.base.json.parser.JsonObject;
import com.drarovan.base.serial.ClassKey;
import com.drarovan.base.serial.FieldId;
import com.drarovan.base.serial.file.FormatUpgrader;
import com.drarovan.base.serial.file.IncorrectPropertyElementTypeException;

import unnamed.DeviceConverter;
import unnamed.ModulatorConverter;
import unnamed.ProjectDocument;
import unnamed.ProjectFileFormat;
import unnamed.PropertyElement;

/** Opening an older project file runs the upgrade steps newer than the file on its property tree. */
class ProjectUpgradesTest
{
   @Test
   void aTreeAtAnOldVersionComesOutUpgraded() throws Exception
   {
      // The region sits under a field and the element of class 212 sits inside a list, so the
      // upgrade has to reach both map values and list members.
      final PropertyElement root = new PropertyElement(ProjectUpgrades.PROJECT_CLASS);
      final PropertyElement region = new PropertyElement(new ClassKey(186, "float_core.clip_loop_region"));
      root.put(new FieldId("loop"), region);
      final PropertyElement bool = new PropertyElement(new ClassKey(212));
      root.put(new FieldId("items"), List.of(bool));

      // Starting from version 26, the steps newer than 26 run, and the returned version is the
      // current one.
      final long version = FormatUpgrader.upgradeDocument(root, 26, ProjectUpgrades.getUpgraders());

      assertEquals(ProjectUpgrades.getCurrentVersion(), version);
      assertEquals(88, region.getClassKey().getId());
      assertEquals("float_core.loop_region", region.getClassKey().getName());
      // Neither field was set on the element before, so both values come from the upgrade steps.
      assertEquals(-1.0, bool.get(new FieldId(3077)));
      assertEquals(Boolean.FALSE, bool.get(new FieldId(7175)));
   }

   @Test
   void stepsNotNewerThanTheFileDoNotRun() throws Exception
   {
      final PropertyElement root = new PropertyElement(ProjectUpgrades.PROJECT_CLASS);
      final PropertyElement region = new PropertyElement(new ClassKey(186, "float_core.clip_loop_region"));
      root.put(new FieldId("loop"), region);
      // From version 27 the region keeps class 186, while from 26 it became 88, so the step that
      // changes it is newer than 26 but not newer than 27.
      FormatUpgrader.upgradeDocument(root, 27, ProjectUpgrades.getUpgraders());
      assertEquals(186, region.getClassKey().getId());
   }

   private static PropertyElement parameter(final String name, final Object value)
   {
      // Each parameter is an element of class "parameter" with id 0, holding a name and a value
      // under DeviceConverter's keys.
      final PropertyElement parameter = new PropertyElement(new ClassKey(0, "parameter"));
      parameter.put(DeviceConverter.nameKey, name);
      parameter.put(DeviceConverter.valueKey, value);
      return parameter;
   }

   @Test
   void anOldSamplerGetsItsSamplePlayerSettings() throws Exception
   {
      final PropertyElement root = new PropertyElement(ProjectUpgrades.PROJECT_CLASS);
      final PropertyElement sampler = new PropertyElement(DeviceConverter.DEVICE_CLASS);
      sampler.put(DeviceConverter.deviceIdKey, DeviceConverter.samplerId.toString());
      // The list is a mutable ArrayList because the upgrade adds to it; a List.of list would throw
      // UnsupportedOperationException on the add.
      sampler.put(DeviceConverter.parametersKey,
         new ArrayList<>(List.of(parameter("PLAY_MODE", 2L), parameter("MODE", 1L), parameter("FREEZE_PLAYHEAD", true))));
      root.put(new FieldId("device"), sampler);

      FormatUpgrader.upgradeDocument(root, 1700000000000L, ProjectUpgrades.getUpgraders());

      final List<?> parameters = (List<?>) sampler.get(DeviceConverter.parametersKey);
      // The SAMPLE_PLAYER element sits at index 3, so the parameter list holds at least four
      // entries after the upgrade.
      final PropertyElement preset = (PropertyElement) parameters.get(3);
      assertEquals("SAMPLE_PLAYER", preset.get(DeviceConverter.nameKey));
      // MODE 1L ends up as envelope_mode and PLAY_MODE 2L as playback_mode. The expected values
      // are boxed as Integer, so the upgrade stores Integer rather than the Long it was given.
      assertEquals(1, preset.get(new FieldId("envelope_mode", 17120)));
      assertEquals(2, preset.get(new FieldId("playback_mode", 16788)));
      assertEquals(Boolean.TRUE, preset.get(new FieldId("playhead_freeze", 17121)));
   }

   @Test
   void builtInLfosBecomeModulators() throws Exception
   {
      final PropertyElement root = new PropertyElement(ProjectUpgrades.PROJECT_CLASS);
      final PropertyElement synth = new PropertyElement(DeviceConverter.DEVICE_CLASS);
      synth.put(DeviceConverter.deviceIdKey, "468bc14b-b2e7-45a1-9666-e83117fe404e");
      synth.put(DeviceConverter.parametersKey,
         new ArrayList<>(List.of(parameter("LFO1_RATE", 0.5), parameter("CUTOFF", 0.7), parameter("MODWHEEL", 0.1))));
      root.put(new FieldId("device"), synth);

      // Version 0 lets every step run.
      FormatUpgrader.upgradeDocument(root, 0, ProjectUpgrades.getUpgraders());

      final List<?> modulators = (List<?>) synth.get(ModulatorConverter.modulatorsKey);
      assertEquals(2, modulators.size());
      final PropertyElement lfo = (PropertyElement) modulators.get(0);
      assertEquals("LFO1", lfo.get(DeviceConverter.nameKey));
      // The LFO1_ prefix becomes the modulator's name, LFO1, and the rest, RATE, becomes the name
      // of its first parameter.
      final PropertyElement rate = (PropertyElement) ((List<?>) lfo.get(DeviceConverter.parametersKey)).get(0);
      assertEquals("RATE", rate.get(DeviceConverter.nameKey));
      // The synth's own parameter list is left with a single entry.
      assertEquals(1, ((List<?>) synth.get(DeviceConverter.parametersKey)).size());
   }

   @Test
   void aPropertyOfTheWrongTypeGivesItsException()
   {
      final PropertyElement root = new PropertyElement(ProjectUpgrades.PROJECT_CLASS);
      final PropertyElement resource = new PropertyElement(new ClassKey(534, "single_sample_resource"));
      // Field 1871 holds a string, so the upgrade stops with IncorrectPropertyElementTypeException
      // instead of returning a version.
      resource.put(new FieldId(1871), "not a flag");
      resource.put(new FieldId(4016), Boolean.TRUE);
      root.put(new FieldId("sample"), resource);
      assertThrows(IncorrectPropertyElementTypeException.class,
         () -> FormatUpgrader.upgradeDocument(root, 0, ProjectUpgrades.getUpgraders()));
   }

   @Test
   void openingAnOlderProjectFileUpgradesItsProperties(@TempDir final Path folder) throws Exception
   {
      final JsonObject timeline = new JsonObject();
      timeline.put("class", "float_core.audio_note_clip_content_timeline");
      timeline.put("class_id", 261);
      timeline.put("event_timeline", "notes");
      final JsonObject properties = new JsonObject();
      properties.put("timeline", timeline);
      properties.put("tempo", 120.0);
      final JsonObject json = new JsonObject();
      json.put(DocumentFiles.KEY_FORMAT, DocumentFiles.FORMAT_NAME);
      // The file states the current file-format version but has no ProjectUpgrades.KEY_VERSION
      // entry, and its timeline is still upgraded below.
      json.put(DocumentFiles.KEY_VERSION, ProjectFileFormat.getCurrent().getVersion());
      json.put(DocumentFiles.KEY_NAME, "old");
      json.put(DocumentFiles.KEY_PROPERTIES, properties);
      final File file = folder.resolve("old." + ProjectFileFormat.getCurrent().getExtension()).toFile();
      Files.writeString(file.toPath(), json.toString(2), StandardCharsets.UTF_8);

      final ProjectDocument project = DocumentFiles.readProject(file);

      final JsonObject upgraded = (JsonObject) project.getProperty("timeline");
      // The upgrade renames event_timeline to note_timeline and keeps its value, "notes".
      assertEquals("notes", upgraded.getString("note_timeline"));
      assertFalse(upgraded.has("event_timeline"));
      // The tempo is read as a Number, so the check holds whatever numeric type the JSON reader
      // returns.
      assertEquals(120.0, ((Number) project.getProperty("tempo")).doubleValue());

      final File saved = folder.resolve("saved." + ProjectFileFormat.getCurrent().getExtension()).toFile();
      ProjectWriter.getInstance().write(project, saved);
      // The saved file contains ProjectUpgrades.KEY_VERSION, which the file read above did not.
      assertTrue(Files.readString(saved.toPath()).contains(ProjectUpgrades.KEY_VERSION));
   }

   @Test
   void anOldFileGetsItsRoutingModuleIdsAndTrackControlModulatorsUpgraded(@TempDir final Path folder) throws Exception
   {
      final File file = folder.resolve("routing." + ProjectFileFormat.getCurrent().getExtension()).toFile();
      // The file states version 1. Its properties hold two channels, a module, an object keyed
      // "#1245", and track controls with legacy_data and one modulator slot of index 2.
      Files.writeString(file.toPath(), """
         {"format": "drarovan-studio-project", "version": 1, "name": "routing", "properties": {
           "#1245": {"class_id": 700, "#1248": {"class_id": 701}},
           "channels": [{"class_id": 158, "#359": 1}, {"class_id": 276, "#357": {"#165": [{"class_id": 900}]}}],
           "module": {"class_id": 577, "#2203": "80"},
           "controls": {"class": "float_core.track_controls", "legacy_data": 1, "sink": {},
             "modulator_source": {"source": {}, "modulators": {}},
             "track_bank": {"entries": [{"track": {"chain": {"modulators": [{"mode": "add",
               "slot": {"target_id": "synth", "name": "CUTOFF", "index": 2,
                 "range": {"min": 0.2, "max": 0.8, "value": 0.5}}}]}}}]}}}}
         """, StandardCharsets.UTF_8);

      final ProjectDocument project = DocumentFiles.readProject(file);

      final JsonArray channels = (JsonArray) project.getProperty("channels");
      // Channel 0, of class 158, gets a "#2199" object whose "#2203" is
      // "speakers_audio_destination" and loses its "#359" field; channel 1, of class 276, gets
      // "input_summation_point" there.
      final JsonObject master = channels.get(0).asObject().getObject("#2199");
      assertEquals("speakers_audio_destination", master.getString("#2203"));
      assertFalse(channels.get(0).asObject().has("#359"));
      final JsonObject player = channels.get(1).asObject();
      assertEquals("input_summation_point", player.getObject("#2199").getString("#2203"));
      // The element of class 900 that stood in the "#165" list is now found under "#2739" of the
      // list's first entry.
      final JsonObject send = player.getObject("#357").getArray("#165").get(0).asObject();
      assertEquals(900, send.getObject("#2739").getInt("class_id"));
      // The module's "#2203" value goes from "80" to "4489/4488".
      assertEquals("4489/4488", ((JsonObject) project.getProperty("module")).getString("#2203"));
      final JsonObject controls = (JsonObject) project.getProperty("controls");
      // The controls lose legacy_data, and the slot's index 2 turns up in the first routing entry;
      // the sink and the state's modulators each end with three elements.
      assertFalse(controls.has("legacy_data"));
      assertEquals(3, controls.getObject("sink").getArray("elements").size());
      assertEquals(2, controls.getArray("routing").get(0).asObject().getInt("index"));
      assertEquals(3, controls.getObject("state").getObject("info").getObject("modulators").getArray("elements")
         .size());
   }
}
