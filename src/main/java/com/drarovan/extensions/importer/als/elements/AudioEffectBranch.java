/*
 * Collects one effect branch's name, device list and mixer as nested handlers, each pushed onto
 * the import context when its element starts. applyToChain then copies the mixer settings onto a
 * chain's mixer and adds the devices to its device chain in order.
 */
package com.drarovan.extensions.importer.als.elements;

import com.drarovan.extension.api.project.component.Chain;

import java.io.IOException;

import org.xml.sax.Attributes;

import unnamed.ImportContext;

public class AudioEffectBranch extends XmlElement
{
    
    public AudioEffectBranch(final ImportContext context)
    {
        super(context);
    }
    
    @Override
    public void handleElement(final String qualifiedName, final Attributes attributes)
        throws IOException
    {
        super.handleElement(qualifiedName, attributes);
        // Names are matched exactly, including case.
        if (qualifiedName.equals("Name"))
        {
            name = new Name(getContext());
            getContext().pushElement(name);
        }
        else if (qualifiedName.equals("DeviceChain/AudioToAudioDeviceChain/Devices"))
        {
            devices = new Devices(getContext());
            getContext().pushElement(devices);
        }
        else if (qualifiedName.equals("MixerDevice"))
        {
            mixer = new MixerDevice(getContext());
            getContext().pushElement(mixer);
        }
    }
    
    /**
     * Needs both the MixerDevice and Devices elements to have been read; otherwise these fields
     * are still null.
     */
    public void applyToChain(final Chain chain)
    {
        mixer.applyTo(chain.getMixer());
        getDevices().stream().forEachOrdered(chain.getDeviceChain()::addDevice);
    }
    
    public Devices getDevices()
    {
        return devices;
    }
    
    private Name name;
    private Devices devices;
    private MixerDevice mixer;
}
