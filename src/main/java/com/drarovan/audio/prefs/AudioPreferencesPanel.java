package com.drarovan.audio.prefs;

import java.util.List;

import unnamed.ChildWindow;
import unnamed.MenuComposer;
import unnamed.PanelBase;
import unnamed.ParamSource;
import unnamed.SettingLabel;
import unnamed.TextButton;
import unnamed.Transfer;
import unnamed.ValueField;

/**
 * The audio preferences as the user sees and sets them: the host API to use (one of those the audio system offers,
 * configured once selected, so that it is saved), the port tree of the audio device with a name field for the bus of
 * each port, and the routing list (an entry from each output bus to its port and from each input port to its bus).
 * Changes go into the preferences at once; they are saved with them.
 */
public class AudioPreferencesPanel extends PanelBase
{
   public static AudioPreferencesPanel create( final Msg preferences, final AudioDeviceSettings settings )
   {
      final AudioPreferencesPanel panel = new AudioPreferencesPanel( preferences, settings );
      panel.initDialog();
      panel.setTitle( "Audio" );
      panel.setCancelButtonVisible( true );
      panel.setContent( panel.build() );
      panel.completeInitialization();
      return panel;
   }

   private AudioPreferencesPanel( final Msg preferences, final AudioDeviceSettings settings )
   {
      this.preferences = preferences;
      this.settings = settings;
   }

   private ChildWindow build()
   {
      settings.refresh();
      final MenuComposer column = MenuComposer.createColumn( 4 );
      column.add( SettingLabel.create( settings.getStatus() ) );
      final MenuComposer apis = MenuComposer.createRow( 6 );
      apis.add( SettingLabel.create( "Host API" ) );
      for( final AudioHostApi api : (List<AudioHostApi>) preferences.getAudioHostApis() ) {
         final TextButton button = TextButton.create( api.getName() );
         button.setAction( () -> {
            if( preferences.indexOfConfiguredAudioHostApi( api ) < 0 ) {
               AudioPreferences.INSTANCE.configuredAudioHostApis().add( preferences, api );
            }
            AudioPreferences.INSTANCE.selectedAudioHostApi().setTarget( preferences, api );
            showSelected();
         } );
         apis.add( button );
      }
      apis.add( selected );
      showSelected();
      column.add( apis );
      column.add( SettingLabel.createCaption( "Ports" ) );
      int outputs = 0;
      int inputs = 0;
      for( final PortGroup group : (List<PortGroup>) settings.getDescriptors() ) {
         column.add( SettingLabel.create( group.getDisplayName() ) );
         for( final AudioPortEntry port : (List<AudioPortEntry>) settings.collectItems( true ) ) {
            if( port.getGroup() != group ) {
               continue;
            }
            final int bus = port.isInput() ? inputs++ : outputs++;
            final MenuComposer row = MenuComposer.createRow( 6 );
            row.add( SettingLabel.create( "  " + port ) );
            row.add( ValueField.create( new BusName( port.isInput(), bus ) ) );
            column.add( row );
            ports.add( port );
         }
      }
      column.add( SettingLabel.createCaption( "Routing" ) );
      for( int i = 0; i < ports.size(); ++i ) {
         final SettingLabel label = SettingLabel.create( "" );
         routingLabels.add( label );
         column.add( label );
      }
      showRouting();
      return column;
   }

   private void showSelected()
   {
      final AudioHostApi api = preferences.getSelectedAudioHostApi();
      selected.setText( api == null ? "none selected"
                        : api.getName() + ( preferences.isSelectedAudioHostApiMissing() ? " (missing)" : " selected" ) );
   }

   /** Makes the routing list again from the ports and the names of their buses. */
   private void showRouting()
   {
      for( final AudioIoEntry entry : List.copyOf( (List<AudioIoEntry>) adapter.getEntries( setup ) ) ) {
         adapter.remove( setup, entry );
      }
      int outputs = 0;
      int inputs = 0;
      for( final AudioPortEntry port : ports ) {
         final String bus = busName( port.isInput(), port.isInput() ? inputs++ : outputs++ );
         adapter.add( setup, port.isInput() ? new AudioIoEntry( port.getPortId(), bus, Transfer.MIX )
                                            : new AudioIoEntry( bus, port.getPortId(), Transfer.MIX ) );
      }
      final List<AudioIoEntry> entries = adapter.getEntries( setup );
      for( int i = 0; i < entries.size(); ++i ) {
         routingLabels.get( i ).setText( entries.get( i ).toString() );
      }
   }

   private NamedAudioBuses buses( final boolean input, final boolean create )
   {
      NamedAudioBuses buses = input ? preferences.getNamedAudioInputBuses() : preferences.getNamedAudioOutputBuses();
      if( buses == null && create ) {
         buses = new NamedAudioBuses();
         ( input ? AudioPreferences.INSTANCE.namedAudioInputBuses() : AudioPreferences.INSTANCE.namedAudioOutputBuses() )
            .setTarget( preferences, buses );
      }
      return buses;
   }

   /** The name the user gave the bus, else "Input n" or "Output n". */
   private String busName( final boolean input, final int bus )
   {
      final String name = (String) new BusName( input, bus ).getValue();
      return !name.isEmpty() ? name : ( input ? "Input " : "Output " ) + ( bus + 1 );
   }

   /** The name of a bus, as its field shows and edits it. */
   private final class BusName implements ParamSource
   {
      BusName( final boolean input, final int bus )
      {
         this.input = input;
         this.bus = bus;
      }

      @Override
      public Object getValue()
      {
         final NamedAudioBuses buses = buses( input, false );
         final String name = buses == null ? null : buses.getName( bus );
         return name == null ? "" : name;
      }

      @Override
      public void setValue( final Object value )
      {
         buses( input, true ).setName( bus, value == null ? null : value.toString() );
         showRouting();
      }

      private final boolean input;
      private final int bus;
   }

   private final Msg preferences;
   private final AudioDeviceSettings settings;
   private final SettingLabel selected = SettingLabel.create( "" );
   private final AudioIoAdapter adapter = new AudioIoAdapter( "audio" );
   private final AudioIoSetup setup = new AudioIoSetup();
   private final List<AudioPortEntry> ports = new java.util.ArrayList<>();
   private final List<SettingLabel> routingLabels = new java.util.ArrayList<>();
}
