/*
 * Converts sample-zone, group, playback, slicing and slice settings between DOM elements and model
 * objects, and packages the resulting XML and sample data as uncompressed zip entries. Reading
 * starts with readDocument, which opens the source as an archive and parses one named XML file.
 * The read methods then pull values from elements through shared attribute helpers that fall back
 * to defaults when an element or attribute is absent. The write methods build elements with
 * numbers formatted to a fixed number of decimals under an English locale. Integer attributes that
 * equal their default are left out, and the readers restore them from the same defaults. The zip
 * helpers compute each entry's size and CRC before writing, because stored entries need both up
 * front.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class MultisampleXml
{
    /**
     * Opens the source through the format registry, finds "<docName>.xml" inside the archive and
     * parses it into a DOM tree; for docName "multisample" it looks for "multisample.xml". The
     * archive is closed on every path, including when parsing throws, after the whole document has
     * already been built.
     */
    public static Document readDocument(CursorData source, String docName) throws IOException
    {
        // Starts as null so the finally block can tell whether opening the archive succeeded
        // before it calls close.
        Archive archive = null;
        try
        {
            FormatRegistry formatRegistry = FormatRegistry.getInstance();
            archive = formatRegistry.open(source);
            CursorData xmlFile = new CursorData(archive, docName + ".xml");
            if(!xmlFile.exists()) {
                throw new IOException("No " + docName + ".xml file found");
            }
            final InputStream in = xmlFile.openStream();
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            try
            {
                // Keep external entities and DTDs out of the parse
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                // With expansion off, entity references stay as reference nodes in the tree and
                // are not replaced by their text.
                factory.setExpandEntityReferences(false);
                DocumentBuilder builder = factory.newDocumentBuilder();
                return builder.parse(in);
            }
            catch (ParserConfigurationException | SAXException | IOException e)
            {
                // Parser setup, SAX and stream failures are all rethrown as IOException with the
                // source path attached, so callers handle a single exception type.
                throw new IOException("Could not read " + docName + ".xml for " + docName + " file " + source.getPath(), e);
            }
        }
        finally {
            if (archive != null)
            {
                archive.close();
            }
        }

    }

    /**
     * Each text field is optional: textOf returns an empty string when the tag is missing, and a
     * missing keywords element gives an empty list. getElementsByTagName searches all descendants,
     * so the first matching tag in document order is used even when it is nested deeper. A
     * NullPointerException, for example from a null data element, is reported as an IOException.
     */
    public static SampleMetadata readMetadata(CursorData source, Element data) throws IOException
    {
        try
        {
            String category = textOf(data, "category", 0, false);
            String creator = textOf(data, "creator", 0, false);
            String description = textOf(data, "description", 0, false);
            String generator = textOf(data, "generator", 0, false);

            Element keywordsEl = findElement(data, "keywords");
            List<String> _keywords = readKeywords(keywordsEl);

            return new SampleMetadata(source.getName(), creator, category, description, generator, _keywords);
        }
        catch (NullPointerException e)
        {
            throw new IOException("File-format error in metadata", e);
        }
    }

    /**
     * Only direct children named "keyword" are collected, so whitespace text nodes and other
     * elements between them are skipped. A null element gives an empty list, never null.
     */
    private static List<String> readKeywords(final Element keywordsEl)
    {
        List<String> _keywords = new ArrayList<>();
        if(keywordsEl != null) {
            NodeList keywordNodes = keywordsEl.getChildNodes();
            for(int i = 0; i < keywordNodes.getLength(); ++i) {
                Node n = keywordNodes.item(i);
                if(n.getNodeName().equals("keyword")) {
                    _keywords.add(n.getTextContent());
                }
            }
        }
        return _keywords;
    }

    /**
     * The title goes into the "name" attribute. Four text children follow in a fixed order:
     * generator, category, creator, description. The keywords element is appended only when there
     * is at least one keyword, so an empty list writes nothing, and readMetadata reads that back
     * as an empty list.
     */
    public static  void writeMetadata(SampleMetadata metadata, Element singleSampleEl, Document doc)
    {
        singleSampleEl.setAttribute("name", metadata.getTitle());

        Element el = doc.createElement("generator");
        el.setTextContent(metadata.getGenerator());
        singleSampleEl.appendChild(el);

        el = doc.createElement("category");
        el.setTextContent(metadata.getCategory());
        singleSampleEl.appendChild(el);

        el = doc.createElement("creator");
        el.setTextContent(metadata.getCreator());
        singleSampleEl.appendChild(el);

        el = doc.createElement("description");
        el.setTextContent(metadata.getDescription());
        singleSampleEl.appendChild(el);

        el = doc.createElement("keywords");

        if (!metadata.getKeywords().isEmpty())
        {
            for (final String keyword : metadata.getKeywords())
            {
                final Element kwEl = doc.createElement("keyword");
                el.appendChild(kwEl);
                kwEl.setTextContent(keyword);
            }
            singleSampleEl.appendChild(el);
        }
    }

    /**
     * The file attribute is resolved against the source to find the sample data. The zone's root
     * attribute feeds the constructor, and the key element's root is then applied through
     * setRootKey; both default to 60. Integer values are cast to byte, so out-of-range numbers
     * wrap, for example 200 becomes -56. A missing velocity or loop element falls back to
     * defaults. A missing key element reaches flagAsDouble, which dereferences it, and the
     * resulting NullPointerException becomes an IOException.
     */
    public static SampleEntry readSampleEntry(CursorData source, Element zoneEl) throws IOException
    {
        try
        {

            String sampleName = zoneEl.getAttribute("file");
            CursorData sampleFile = source.resolve(sampleName);


            int root = intAttr(zoneEl, "root", 60);
            SampleEntry zone = new SampleEntry(sampleName, sampleFile, (byte) root);
            // The default of -1 matches the value writeSampleEntry leaves out, so a zone written
            // without a group attribute reads back as -1.
            zone.setGroup((byte) intAttr(zoneEl, "group", -1));
            zone.setGain(doubleAttr(zoneEl, "gain", 0d));
            zone.setReverse(boolAttr(zoneEl, "reverse", false));
            zone.setSampleStart(doubleAttr(zoneEl, "sample-start", 0d));
            // sample-stop defaults to -1, while sample-start defaults to 0.
            zone.setSampleStop(doubleAttr(zoneEl, "sample-stop", -1d));

            // When the attribute is absent, attributeOf yields an empty string, and that string is
            // what fromLabel receives.
            zone.setZoneLogic(zoneLogic(attributeOf(zoneEl, "zone-logic")));

            zone.setParameter(0, doubleAttr(zoneEl, "parameter-1", 0d));
            zone.setParameter(1, doubleAttr(zoneEl, "parameter-2", 0d));
            zone.setParameter(2, doubleAttr(zoneEl, "parameter-3", 0d));

            // findElement returns the first descendant "key" element or null; the attribute
            // helpers below return their defaults when it is null.
            final Element keyEl = findElement(zoneEl, "key");
            zone.setRootKey((byte) intAttr(keyEl, "root", 60));
            zone.setTune(doubleAttr(keyEl, "tune", 0d));
            zone.setTrack(flagAsDouble(keyEl, "track"));
            zone.setLowKey((byte) intAttr(keyEl, "low", 0));
            zone.setHighKey((byte) intAttr(keyEl, "high", 127));
            zone.setLowFade((byte) intAttr(keyEl, "low-fade", 0));
            zone.setHighFade((byte) intAttr(keyEl, "high-fade", 0));

            final Element velocityEl = findElement(zoneEl, "velocity");
            zone.setVelocityLow((byte) intAttr(velocityEl, "low", 1));
            zone.setVelocityHigh((byte) intAttr(velocityEl, "high", 127));
            zone.setVelocityLowFade((byte) intAttr(velocityEl, "low-fade", 0));
            zone.setVelocityHighFade((byte) intAttr(velocityEl, "high-fade", 0));

            final Element selectEl = findElement(zoneEl, "select");
            // The select setters run only when a select element exists; otherwise the entry keeps
            // whatever values it already held.
            if (selectEl != null)
            {
                zone.setSelectLow((byte) intAttr(selectEl, "low", 0));
                zone.setSelectHigh((byte) intAttr(selectEl, "high", 127));
                zone.setSelectLowFade((byte) intAttr(selectEl, "low-fade", 0));
                zone.setSelectHighFade((byte) intAttr(selectEl, "high-fade", 0));
            }

            // Without a loop element the mode label is an empty string and start, stop and fade
            // are all 0.
            final Element loopEl = findElement(zoneEl, "loop");
            zone.setLoopMode(loopMode(attributeOf(loopEl, "mode")));
            zone.setLoopStart(doubleAttr(loopEl, "start", 0d));
            zone.setLoopStop(doubleAttr(loopEl, "stop", 0d));
            zone.setLoopFade(doubleAttr(loopEl, "fade", 0d));

            return zone;
        }
        catch (NullPointerException e)
        {
            throw new IOException("File-format error in zone element", e);
        }

    }

    /**
     * Builds a "sample" element with a key, a velocity, a select and a loop child. Group and key
     * root are omitted when -1, and ranges are omitted when they equal the readers' defaults, for
     * example velocity low 1 and high 127. Gain and tune are written with 2 decimals, positions
     * with 3 and parameters with 4, so 0.456 gain becomes "0.46". The select child is always
     * appended, even with no attributes, and reading it back then yields the default values.
     */
    public static Element writeSampleEntry(SampleEntry zone, Document doc)
    {
        Element el = doc.createElement("sample");
        setIntIfChanged(el,"group", zone.getGroup(), -1);
        // filePrefix returns an empty string, so only the sample name is written.
        el.setAttribute("file", filePrefix() + zone.getName());
        // A fixed English locale keeps '.' as the decimal separator whatever the default locale
        // is, so Double.valueOf in doubleAttr can parse the value back.
        el.setAttribute("gain", String.format(Locale.ENGLISH, "%.2f", zone.getGain()));
        el.setAttribute("sample-start", formatDouble3(zone.getSampleStart()));
        el.setAttribute("sample-stop", formatDouble3(zone.getSampleStop()));
        el.setAttribute("reverse", Boolean.toString(zone.isReverse()));
        el.setAttribute("zone-logic", zone.getZoneLogic().getLabel());

        el.setAttribute("parameter-1", formatDouble4(zone.getParameter(0)));
        el.setAttribute("parameter-2", formatDouble4(zone.getParameter(1)));
        el.setAttribute("parameter-3", formatDouble4(zone.getParameter(2)));

        final Element keyEl = doc.createElement("key");
        setIntIfChanged(keyEl, "root", zone.getRootKey(), -1);
        keyEl.setAttribute("tune", String.format(Locale.US, "%.2f", zone.getTune()));
        keyEl.setAttribute("track", formatDouble4(zone.getTrack()));
        setIntIfChanged(keyEl, "low", zone.getLowKey(), 0);
        setIntIfChanged(keyEl, "high", zone.getHighKey(), 127);
        setIntIfChanged(keyEl, "low-fade", zone.getLowFade(), 0);
        setIntIfChanged(keyEl, "high-fade", zone.getHighFade(), 0);
        el.appendChild(keyEl);

        final Element velocityEl = doc.createElement("velocity");
        setIntIfChanged(velocityEl, "low", zone.getVelocityLow(), 1);
        setIntIfChanged(velocityEl, "high", zone.getVelocityHigh(), 127);
        setIntIfChanged(velocityEl, "low-fade", zone.getVelocityLowFade(), 0);
        setIntIfChanged(velocityEl, "high-fade", zone.getVelocityHighFade(), 0);
        el.appendChild(velocityEl);

        final Element selectEl = doc.createElement("select");
        setIntIfChanged(selectEl, "low", zone.getSelectLow(), 0);
        setIntIfChanged(selectEl, "high", zone.getSelectHigh(), 127);
        setIntIfChanged(selectEl, "low-fade", zone.getSelectLowFade(), 0);
        setIntIfChanged(selectEl, "high-fade", zone.getSelectHighFade(), 0);
        el.appendChild(selectEl);

        final Element loopEl = doc.createElement("loop");
        loopEl.setAttribute("mode", zone.getLoopMode().getLabel());
        loopEl.setAttribute("start", formatDouble3(zone.getLoopStart()));
        loopEl.setAttribute("stop", formatDouble3(zone.getLoopStop()));
        loopEl.setAttribute("fade", formatDouble4(zone.getLoopFade()));
        el.appendChild(loopEl);

        return el;
    }

    /**
     * Takes the item at index and casts it to Element. A non-element node throws
     * ClassCastException, and an index past the end gives null, which fails on getAttribute.
     * Parsing the color can throw the declared XmlFormatException.
     */
    public static NamedResource readGroup(NodeList list, int index) throws XmlFormatException
    {
        final Element groupEl = (Element) list.item(index);
        final String name = groupEl.getAttribute("name");
        final PaintColor color = PaintColor.parse(groupEl.getAttribute("color"));

        return new NamedResource(name, color);
    }

    public static Element writeGroup(NamedResource group, Document doc)
    {
        final Element groupEl = doc.createElement("group");
        groupEl.setAttribute("name", group.getName());
        // The color is stored as the hex string from the group's resource; readGroup turns it back
        // with PaintColor.parse.
        groupEl.setAttribute("color", group.getResource().getHex());
        return groupEl;
    }

    /**
     * Writes a bare sample reference that carries only the file attribute.
     */
    public static Element writeSampleFile(SampleFileRef sampleFile, Document doc)
    {
        final Element sampleEl = doc.createElement("sample");
        sampleEl.setAttribute("file", filePrefix() + sampleFile.getName());
        return sampleEl;
    }

    /**
     * Reads playback attributes from the element itself and pitch values from its first "key"
     * descendant. The loop settings are created and attached only when a loop element exists. The
     * gain and use-auto-bpm attributes map to the same properties that writePlayback writes them
     * from. A missing key element fails in flagAsDouble and is reported as an IOException.
     */
    public static PlaybackSettings readPlayback(Element data) throws IOException
    {
        try
        {
            PlaybackSettings playback = new PlaybackSettings();
            playback.setReleaseTime(doubleAttr(data, "gain", 0d));
            playback.setReversed(boolAttr(data, "reverse", false));
            playback.setStartTime(doubleAttr(data, "sample-start", 0d));
            playback.setEndTime(doubleAttr(data, "sample-stop", -1d));
            playback.setVolume(doubleAttr(data, "bpm", 60d));
            playback.setLooped(boolAttr(data, "use-auto-bpm", false));

            final Element keyData = findElement(data, "key");
            final PitchSettings2 pitchSettings = new PitchSettings2();
            pitchSettings.setRootKey((byte) intAttr(keyData, "root", 60));
            pitchSettings.setTune(doubleAttr(keyData, "tune", 0d));
            // track accepts "true"/"false" as 1/0 or a plain number, through flagAsDouble.
            pitchSettings.setGain(flagAsDouble(keyData, "track"));
            pitchSettings.setEnabled(boolAttr(keyData,"use-auto-f0", false));

            playback.setPitchSettings(pitchSettings);

            final Element loopData = findElement(data, "loop");
            if (loopData != null)
            {
                final LoopSettings loop = new LoopSettings();
                loop.setLoopMode(loopMode(attributeOf(loopData, "mode")));
                loop.setStart(doubleAttr(loopData, "start", 0d));
                loop.setEnd(doubleAttr(loopData, "stop", 0d));
                loop.setCrossfade(doubleAttr(loopData, "fade", 0d));
                playback.setLoop(loop);
            }
            return playback;
        }

        catch (NullPointerException e)
        {
            throw new IOException("File-format error in playback settings", e);
        }

    }

    /**
     * Attributes go onto the caller's element, and a key child is always appended. The bpm value
     * comes from the beats argument, not from the playback object. A loop child is added only when
     * hasLoop is true, which matches readPlayback attaching a loop only when it finds one.
     */
    public static void writePlayback(PlaybackSettings playback, Element context, Document doc, double beats)
    {
        context.setAttribute("gain", String.format(Locale.ENGLISH, "%.2f", playback.getReleaseTime()));
        context.setAttribute("sample-start", formatDouble3(playback.getStartTime()));
        context.setAttribute("sample-stop", formatDouble3(playback.getEndTime()));
        context.setAttribute("reverse", Boolean.toString(playback.isReversed()));
        context.setAttribute("bpm", formatDouble3(beats));
        context.setAttribute("use-auto-bpm", Boolean.toString(playback.isLooped()));
        final PitchSettings2 pitch = playback.getPitchSettings();
        final Element keyEl = doc.createElement("key");
        // root is omitted when -1; reading then falls back to 60.
        setIntIfChanged(keyEl, "root", pitch.getRootKey(), -1);
        keyEl.setAttribute("tune", String.format(Locale.US, "%.2f", pitch.getTune()));
        keyEl.setAttribute("track", formatDouble4(pitch.getGain()));
        keyEl.setAttribute("use-auto-f0", formatBoolean(pitch.isEnabled()));
        context.appendChild(keyEl);

        if (playback.hasLoop())
        {
            final Element loopEl = doc.createElement("loop");
            final LoopSettings loop = playback.getLoop();
            loopEl.setAttribute("mode", loop.getLoopMode().getLabel());
            loopEl.setAttribute("start", formatDouble3(loop.getStart()));
            loopEl.setAttribute("stop", formatDouble3(loop.getEnd()));
            loopEl.setAttribute("fade", formatDouble4(loop.getCrossfade()));
            context.appendChild(loopEl);
        }
    }

    /**
     * Stores slicing settings as attributes on the caller's element. The split count is omitted
     * when it is 8, which is also readSlicing's default, so 8 survives a round trip.
     * slice-start-key is omitted when it is -1.
     */
    public static void writeSlicing(SlicingSettings type, Element context, Document doc)
    {
        context.setAttribute("slicing-mode", type.getAlgorithm().getLabel());
        context.setAttribute("slice-duration-mode", type.getSensitivity().getLabel());
        context.setAttribute("slicing-onset-sensitivity", formatDouble4(type.getThreshold()));
        context.setAttribute("slicing-pitch-sensitivity", formatDouble4(type.getOffset()));
        setIntIfChanged(context,"slicing-equal-divisions-split-count", type.getDivision(), 8);
        // The beat split rate is stored by its name, not its label, and beatSplitRate reads it
        // back with fromName.
        context.setAttribute("slicing-beat-split-rate", type.getFilter().getName());
        context.setAttribute("slice-assignment-mode", type.getGranularity().getLabel());
        setIntIfChanged(context,"slice-start-key", type.getMinLength(), -1);
    }

    /**
     * Numeric defaults when attributes are absent are threshold 1, offset 0.7, division 8 and min
     * length 36. There is no NullPointerException catch here; a null context yields those defaults
     * plus empty labels for the enum lookups.
     */
    public static SlicingSettings readSlicing(Element context) throws IOException
    {
        final SlicingSettings workitem = new SlicingSettings();
        workitem.setAlgorithm(sliceAlgorithm(attributeOf(context, "slicing-mode")));
        workitem.setSensitivity(sliceDurationMode(attributeOf(context, "slice-duration-mode")));
        workitem.setThreshold(doubleAttr(context, "slicing-onset-sensitivity", 1d));
        workitem.setOffset(doubleAttr(context, "slicing-pitch-sensitivity", 0.7d));
        workitem.setDivision((byte) intAttr(context, "slicing-equal-divisions-split-count", 8));
        workitem.setFilter(beatSplitRate(attributeOf(context, "slicing-beat-split-rate")));
        workitem.setGranularity(sliceAssignMode(attributeOf(context, "slice-assignment-mode")));
        workitem.setMinLength((byte) intAttr(context, "slice-start-key", 36));
        return workitem;
    }

    /**
     * Reads the three slots as parameter-1..3 into indexes 0..2, defaulting each to 0.
     */
    public static ParameterSet readParameters(Element sliceData) throws IOException
    {
        final ParameterSet params = new ParameterSet();
        params.setParameter(0, doubleAttr(sliceData, "parameter-1", 0d));
        params.setParameter(1, doubleAttr(sliceData, "parameter-2", 0d));
        params.setParameter(2, doubleAttr(sliceData, "parameter-3", 0d));
        return params;
    }

    /**
     * Each parameter is written with 4 decimals, so 0.123456 becomes "0.1235".
     */
    public static void writeParameters(ParameterSet params, Element sliceEl)
    {
        sliceEl.setAttribute("parameter-1", formatDouble4(params.getParameter(0)));
        sliceEl.setAttribute("parameter-2", formatDouble4(params.getParameter(1)));
        sliceEl.setAttribute("parameter-3", formatDouble4(params.getParameter(2)));
    }

    /**
     * Parameters and the position are read from the element at index. slice-is-manual is stored
     * through setEnabled, and writeSlice writes it back from isEnabled. A null item raises
     * NullPointerException, which is reported as an IOException.
     */
    public static SampleRegion readSlice(NodeList sliceList, int index) throws IOException
    {
        try
        {
            final SampleRegion slice = new SampleRegion();
            final Element sliceEl = (Element) sliceList.item(index);
            final ParameterSet params = readParameters(sliceEl);

            slice.setEnabled(boolAttr(sliceEl, "slice-is-manual", false));
            double value = doubleAttr(sliceEl, "slice-start-position", 0d);
            slice.setPosition(value);
            slice.setSampleRef(params);
            return slice;
        }
        catch (NullPointerException e)
        {
            throw new IOException("File-format error in slice element", e);
        }
    }

    /**
     * The parameters, then the start position (4 decimals) and the manual flag, are written onto a
     * new "slice" element.
     */
    public static Element writeSlice(SampleRegion slice, Document doc)
    {
        final Element sliceEl = doc.createElement("slice");
        writeParameters(slice.getSampleRef(), sliceEl);
        sliceEl.setAttribute("slice-start-position", formatDouble4(slice.getPosition()));
        sliceEl.setAttribute("slice-is-manual", Boolean.toString(slice.isEnabled()));
        return sliceEl;
    }

    /**
     * Returns the text of the index-th descendant with this tag in document order. With two
     * <creator> elements, index 1 picks the second and index 2 counts as missing. A missing tag
     * gives an empty string when not required, and otherwise an IOException that names the tag and
     * index.
     */
    public static String textOf(Element parent, String tag, int index, boolean required) throws IOException
    {
        final NodeList sections = parent.getElementsByTagName(tag);
        if (sections == null || sections.getLength() <= index)
        {
            if (!required)
                return "";
            throw new IOException("Missing data for tag: " + tag + " at index:" + index);
        }
        return sections.item(index).getTextContent();
    }

    /**
     * Returns the first descendant with the tag, searching at any depth, or null when none exists.
     */
    public static Element findElement(Element parent, String tag)
    {
        final NodeList nodes = parent.getElementsByTagName(tag);
        if (nodes.getLength() == 0)
            return null;
        final Node node = nodes.item(0);
        if (node instanceof Element)
            return (Element) node;
        return null;
    }

    /**
     * A null element, or an absent or empty attribute, gives the default; DOM getAttribute returns
     * an empty string for an absent attribute. A value that is not an integer, such as "60.0",
     * raises an IOException that names the attribute.
     */
    private static int intAttr(Element el, String name, int defaultValue) throws IOException
    {
        if(el == null) {
            return defaultValue;
        }
        final String value = el.getAttribute(name);
        if (value == null || value.isEmpty())
            return defaultValue;
        try
        {
            return Integer.valueOf(value);
        }
        catch (NumberFormatException e)
        {
            throw new IOException("Invalid integer value for attribute " + name, e);
        }
    }

    /**
     * Follows the same fallback rules as intAttr. Double.valueOf also accepts forms such as "1e3"
     * or "NaN".
     */
    private static double doubleAttr(Element el, String name, double defaultValue) throws IOException
    {
        if(el == null) {
            return defaultValue;
        }
        final String value = el.getAttribute(name);
        if (value == null || value.isEmpty())
            return defaultValue;
        try
        {
            return Double.valueOf(value);
        }
        catch (NumberFormatException e)
        {
            throw new IOException("Invalid double value for attribute " + name, e);
        }
    }

    // Accepts "true"/"false" as 1/0, otherwise a numeric value
    private static double flagAsDouble(Element el, String name) throws IOException
    {
        // el is not null-checked here, so a missing element throws NullPointerException;
        // readSampleEntry and readPlayback turn that into an IOException.
        final String value = el.getAttribute(name);
        if (value != null && value.equalsIgnoreCase("true"))
            return 1;
        else if (value != null && value.equalsIgnoreCase("false"))
            return 0d;
        // Any other value is parsed as a number, so "0.5" gives 0.5 and an empty attribute gives
        // 0.
        return doubleAttr(el, name, 0d);
    }

    /**
     * Gives an empty string for a null element, so the enum lookups receive a string even when the
     * element is missing.
     */
    private static String attributeOf(Element el, String name)
    {
        if (el == null)
            return "";
        return el.getAttribute(name);
    }

    /**
     * Boolean.valueOf is true only for "true", ignoring case. Any other non-empty text, such as
     * "yes", gives false rather than the default.
     */
    private static boolean boolAttr(Element el, String name, boolean defaultValue)
    {
        if(el == null) {
            return defaultValue;
        }
        final String value = el.getAttribute(name);
        if (value == null || value.isEmpty())
            return defaultValue;
        return Boolean.valueOf(value);
    }

    /**
     * These wrappers pass a label or name unchanged to the matching enum lookup.
     */
    private static ZoneLogic zoneLogic(String label)
    {
        return ZoneLogic.fromLabel(label);
    }

    private static LoopMode2 loopMode(String label)
    {
        return LoopMode2.fromLabel(label);
    }

    private static SliceAssignMode sliceAssignMode(String label)
    {
        return SliceAssignMode.fromLabel(label);
    }

    private static SliceDurationMode sliceDurationMode(String label)
    {
        return SliceDurationMode.fromLabel(label);
    }

    private static SliceAlgorithm sliceAlgorithm(String label)
    {
        return SliceAlgorithm.fromLabel(label);
    }

    private static BeatSplitRate beatSplitRate(String label)
    {
        return BeatSplitRate.fromName(label);
    }

    /**
     * Rounds to 3 decimals with a '.' separator, so 1.23456 becomes "1.235".
     */
    private static String formatDouble3(double d) {
        return String.format(Locale.ENGLISH, "%.3f", d);
    }

    private static String formatDouble4(double d) {
        return String.format(Locale.ENGLISH, "%.4f", d);
    }

    private static String formatBoolean(boolean b) {
        return Boolean.toString(b);
    }

    /**
     * Writes the attribute only when value differs from d. For example, velocity low 1 is skipped,
     * and the reader's default of 1 restores it.
     */
    private static void setIntIfChanged(Element el, String name, int value, int d) {
        if(value != d) {
            el.setAttribute(name, Integer.toString(value));
        }
    }

    public static String filePrefix()
    {
        return "";
    }

    /**
     * Stored entries need size, compressed size and CRC set before putNextEntry, and with no
     * compression both sizes equal the data length.
     */
    public static void writeEntry(ZipOutputStream out, String name, byte[] data) throws IOException
    {
        final ZipEntry entry = new ZipEntry(name);
        final CRC32 crc = new CRC32();
        crc.update(data);
        entry.setSize(data.length);
        entry.setCompressedSize(data.length);
        entry.setCrc(crc.getValue());
        entry.setMethod(ZipEntry.STORED);
        out.putNextEntry(entry);
        out.write(data);
        out.closeEntry();
    }

    /**
     * Reads the source twice. The first pass computes the CRC and length that a stored entry needs
     * before any data is written, and the second pass copies the bytes. If the content length
     * differs between passes, an IOException is thrown.
     */
    public static void writeEntry(ZipOutputStream out, String name, CursorData source) throws IOException
    {
        final ZipEntry entry = new ZipEntry(name);
        final CRC32 crc = new CRC32();
        final byte buffer[] = new byte[1024];
        int len;
        // Compute CRC
        long length = 0;
        final InputStream in = source.openStream(0, false);
        try
        {
            do
            {
                len = in.read(buffer);
                assert(Logger.check(len > 0 || len == -1));
                if (len > 0)
                {
                    crc.update(buffer, 0, len);
                    length += len;
                }
            }
            while (len != -1);
        }
        finally
        {
            // Close failures are ignored so they cannot replace an exception thrown during the
            // read.
            try
            {
                in.close();
            }
            catch (IOException e)
            {
                // NOP
            }
        }
        // The counted length serves as both sizes because stored entries are not compressed.
        entry.setSize(length);
        entry.setCompressedSize(length);
        entry.setCrc(crc.getValue());
        entry.setMethod(ZipEntry.STORED);
        out.putNextEntry(entry);
        // Copy the data, checking that the size still matches the first pass
        final InputStream xin = source.openStream(0, false);
        length = 0;
        try
        {
            while ((len = xin.read(buffer)) != -1)
            {
                assert(Logger.check(len > 0));
                length += len;
                // Checked inside the loop so the copy stops before writing more bytes than the
                // entry declares.
                if (length > entry.getSize())
                {
                    throw new IOException("File size changed while writing");
                }
                out.write(buffer, 0, len);
            }
            // Catches a source that became shorter than the first pass measured.
            if (length != entry.getSize())
            {
                throw new IOException("File size changed while writing");
            }
            out.closeEntry();
        }
        finally
        {
            try
            {
                xin.close();
            }
            catch (IOException e)
            {
                // NOP
            }
        }
    }

    /**
     * Serializes the DOM to indented UTF-8 XML in a memory buffer that starts at 64 KiB and grows
     * as needed, then stores the bytes as a zip entry. pType becomes the output media type. The
     * indent-amount key asks for three spaces per nesting level where the transformer supports
     * that property.
     */
    public static void writeXmlEntry(Document doc, String name, final String pType, final ZipOutputStream out)
            throws IOException, TransformerException
    {
        TransformerFactory factory = TransformerFactory.newInstance();
        Transformer transformer = factory.newTransformer();
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        transformer.setOutputProperty(OutputKeys.METHOD, "xml");
        transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        transformer.setOutputProperty(OutputKeys.MEDIA_TYPE, pType);
        transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "3");
        final ByteArrayOutputStream bin = new ByteArrayOutputStream(65536);
        transformer.transform(new DOMSource(doc), new StreamResult(bin));
        writeEntry(out, name, bin.toByteArray());
    }

}
