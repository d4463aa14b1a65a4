/*
 * Stand-in for the audio system (PipeWire, ALSA, ... reached through the audio engine in the product): a device that
 * reports a small fixed port layout, one client with a stereo output pair, a stereo input pair and a virtual monitor
 * port, through the same callbacks as the real one, reached through two host APIs.
 */
package com.drarovan.audio.system;

import com.drarovan.audio.prefs.PortLayoutBuilder;

/** The audio system as the audio preferences ask it for its clients, nodes and ports. */
public class AudioSystem
{
   public static final String CLIENT = "standin";
   public static final String NODE = "standin.device";

   /** The host APIs through which the audio system reaches the device. */
   public java.util.List<String> getHostApiNames()
   {
      return java.util.List.of("PipeWire", "ALSA");
   }

   /** What the audio system says of itself. */
   public String getStatus()
   {
      return "Stand-in audio system: 1 device";
   }

   /** Reports the port layout through the builder's callbacks (between its startClients and finish). */
   public void reportLayout(final PortLayoutBuilder builder)
   {
      builder.addClient(CLIENT, "Stand-in Audio");
      builder.addNode(NODE, "Stand-in Device", "Audio/Duplex", 1);
      builder.addChannelRange("Out", 0, 2);
      builder.addChannelRange("In", 0, 2);
      builder.beginPortGroup(false);
      builder.addAudioPort("out_l", "Out L", false);
      builder.addAudioPort("out_r", "Out R", false);
      builder.beginPortGroup(false);
      builder.addAudioPort("in_l", "In L", true);
      builder.addAudioPort("in_r", "In R", true);
      builder.beginPortGroup(true);
      builder.addVirtualPort("monitor", "Monitor", "out_l");
      builder.setSupportedSampleRates(48000.0, new double[]{44100.0, 48000.0, 96000.0});
      builder.setSupportedBlockSizes(256, new int[]{64, 128, 256, 512, 1024});
   }
}
