/*
 * Holds one audio track of the extension API in memory. The one object answers for its chain,
 * mixer, device chain and source selector, so whatever is set through any of them lands in its own
 * fields. toMap writes the track as the plain map a project stores, with automation split into the
 * track's own map and one map per clip. fromMap builds the track again from such a map. The id and
 * model fields, set from outside, tie it to a track of the project model.
 */
package com.drarovan.flt.document.api.document;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.drarovan.extension.api.project.component.Chain;
import com.drarovan.extension.api.project.component.Device;
import com.drarovan.extension.api.project.component.DeviceChain;
import com.drarovan.extension.api.project.component.Mixer;
import com.drarovan.extension.api.project.parameter.BooleanParameter;
import com.drarovan.extension.api.project.parameter.RealParameter;
import com.drarovan.extension.api.project.parameter.Unit;
import com.drarovan.extension.api.project.routing.AudioSource;
import com.drarovan.extension.api.project.routing.AudioSourceSelector;
import com.drarovan.extension.api.project.timeline.Clip;
import com.drarovan.extension.api.project.track.AudioTrack;
import com.drarovan.extension.api.project.track.MonitorMode;

/** An audio track with its channel (mixer, devices), input and clips; it is its own chain, mixer and selector. */
class ApiTrack implements AudioTrack, Chain, Mixer, DeviceChain, AudioSourceSelector
{
   ApiTrack(final String name)
   {
      this.name = name;
   }

   @Override
   public String getName()
   {
      return name;
   }

   @Override
   public void setName(final String name)
   {
      this.name = name;
   }

   @Override
   public MonitorMode getMonitorMode()
   {
      return monitorMode;
   }

   @Override
   public void setMonitorMode(final MonitorMode mode)
   {
      assert mode != null;
      monitorMode = mode;
   }

   @Override
   public AudioSourceSelector sourceSelector()
   {
      // Returns itself, as getChain, getMixer and getDeviceChain do; there is no separate object
      // to keep in step.
      return this;
   }

   @Override
   public AudioSource getSource()
   {
      return source;
   }

   @Override
   public void setSource(final AudioSource source)
   {
      this.source = source;
   }

   @Override
   public Chain getChain()
   {
      return this;
   }

   @Override
   public Mixer getMixer()
   {
      return this;
   }

   @Override
   public DeviceChain getDeviceChain()
   {
      return this;
   }

   @Override
   public RealParameter getVolume()
   {
      return volume;
   }

   @Override
   public RealParameter getPan()
   {
      return pan;
   }

   @Override
   public BooleanParameter getActive()
   {
      return active;
   }

   @Override
   public List<Device> getDevices()
   {
      // Callers get a read-only view; devices are added only through addDevice.
      return Collections.unmodifiableList(devices);
   }

   @Override
   public void addDevice(final Device device)
   {
      assert device != null;
      devices.add(device);
   }

   @Override
   public List<Clip> getClips()
   {
      return Collections.unmodifiableList(clips);
   }

   @Override
   public void addClip(final Clip clip)
   {
      // With assertions off, a clip of another class still fails, on the cast.
      assert clip instanceof ApiAudioClip;
      clips.add((ApiAudioClip) clip);
   }

   private List<ApiAutomatable> parameters()
   {
      // The automated parameters; toMap and fromMap both walk this list, so each parameter stores
      // and loads its own automation.
      return List.of(volume, pan, active);
   }

   Map<String, Object> toMap()
   {
      final Map<String, Object> map = new LinkedHashMap<>();
      // There is no id key while the track stands for no model track.
      if (id != null)
         map.put("id", id);
      map.put("name", name);
      map.put("monitor_mode", monitorMode.name());
      // Only the input's name is kept; fromMap makes a new ApiDevice of that name.
      if (source != null)
         map.put("input", source.getName());
      map.put("volume", volume.getValue());
      map.put("pan", pan.getValue());
      map.put("active", active.getValue());
      // Devices are stored by name alone, so fromMap brings each back as a bare named ApiDevice.
      final List<Object> deviceNames = new ArrayList<>();
      for (final Device device : devices)
         deviceNames.add(device.getName());
      map.put("devices", deviceNames);
      final Map<String, Object> automation = new LinkedHashMap<>();
      // Keyed by the clip object itself, so two clips that compare equal still get their own
      // automation maps.
      final Map<Clip, Map<String, Object>> clipAutomation = new IdentityHashMap<>();
      final List<Object> storedClips = new ArrayList<>();
      for (final ApiAudioClip clip : clips)
      {
         final Map<String, Object> clipMap = clip.toMap();
         final Map<String, Object> forClip = new LinkedHashMap<>();
         // The clip's map holds this very automation map, which the parameters fill below.
         clipMap.put("automation", forClip);
         clipAutomation.put(clip, forClip);
         storedClips.add(clipMap);
      }
      for (final ApiAutomatable parameter : parameters())
         parameter.store(automation, clipAutomation);
      map.put("automation", automation);
      map.put("clips", storedClips);
      // The model content goes out as it came in, without being read here.
      if (model != null)
         map.put("model", model);
      return map;
   }

   static ApiTrack fromMap(final Map<?, ?> map)
   {
      // Missing or mistyped keys fall back to the values a new track has: empty name, AUTO mode,
      // volume 1, pan 0, active.
      final ApiTrack track = new ApiTrack(ApiMaps.text(map, "name", ""));
      track.id = ApiMaps.text(map, "id", null);
      track.monitorMode = ApiMaps.item(map, "monitor_mode", MonitorMode.class, MonitorMode.AUTO);
      final String input = ApiMaps.text(map, "input", null);
      if (input != null)
         track.source = new ApiDevice(input);
      // Stored values are taken as plain factors (Unit.NONE), as toMap writes them.
      track.volume.setValue(ApiMaps.number(map, "volume", 1), Unit.NONE);
      track.pan.setValue(ApiMaps.number(map, "pan", 0), Unit.NONE);
      track.active.setValue(ApiMaps.flag(map, "active", true));
      // Entries that are not strings are skipped.
      if (map.get("devices") instanceof List<?> names)
         for (final Object deviceName : names)
            if (deviceName instanceof String text)
               track.devices.add(new ApiDevice(text));
      final Map<Clip, Map<?, ?>> clipAutomation = new IdentityHashMap<>();
      for (final Map<?, ?> clipMap : ApiMaps.maps(map, "clips"))
      {
         final ApiAudioClip clip = ApiAudioClip.fromMap(clipMap);
         track.clips.add(clip);
         // asMap also takes a JSON object read back from a file; a clip without automation gets no
         // entry.
         final Map<?, ?> forClip = ApiMaps.asMap(clipMap.get("automation"));
         if (forClip != null)
            clipAutomation.put(clip, forClip);
      }
      for (final ApiAutomatable parameter : track.parameters())
         parameter.load(ApiMaps.asMap(map.get("automation")), clipAutomation);
      // This is null when the map has no model entry, or one that is neither a map nor a JSON
      // object.
      track.model = ApiMaps.asMap(map.get("model"));
      return track;
   }

   /** The identity of the project model's track that this track stands for; null while it stands for none. */
   String id;
   /** What the project model's track holds besides (see {@link ApiProject}), as stored; null while it holds nothing. */
   Map<?, ?> model;
   private String name;
   private MonitorMode monitorMode = MonitorMode.AUTO;
   private AudioSource source;
   /**
    * Volume keeps a plain factor, so a value given in decibels is converted on the way in.
    */
   private final ApiRealParameter volume = new ApiRealParameter("volume", Unit.NONE, 1.0);
   private final ApiRealParameter pan = new ApiRealParameter("pan", Unit.NONE, 0.0);
   private final ApiBooleanParameter active = new ApiBooleanParameter("active", true);
   private final List<Device> devices = new ArrayList<>();
   private final List<ApiAudioClip> clips = new ArrayList<>();
}
