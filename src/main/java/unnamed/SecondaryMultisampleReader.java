/*
 * Turns an SFZ file into multisample data. load reads the text and parse splits it at each header,
 * taking the text up to the next header as that header's opcodes. Control and global opcodes
 * accumulate, while a group header replaces the current group. Each region merges global, group
 * and its own opcodes and becomes a zone through readRegion, which converts values with number,
 * integer and note.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the second multisample format, SFZ: a text file of headers (&lt;control&gt;, &lt;global&gt;,
 * &lt;group&gt;, &lt;region&gt;) each followed by opcode=value pairs, the samples lying as files beside it. Each
 * region becomes a zone, each group header that has regions a group.
 */
public class SecondaryMultisampleReader
{
    private static final Pattern HEADER = Pattern.compile("<\\s*([a-zA-Z_]+)\\s*>");
    private static final Pattern OPCODE = Pattern.compile("([a-zA-Z0-9_]+)\\s*=");
    private static final PaintColor[] GROUP_COLORS = {
        PaintColor.rgb(217, 46, 36), PaintColor.rgb(255, 148, 41), PaintColor.rgb(115, 152, 20),
        PaintColor.rgb(0, 157, 71), PaintColor.rgb(0, 166, 148), PaintColor.rgb(0, 153, 217),
        PaintColor.rgb(92, 95, 212), PaintColor.rgb(201, 77, 162)};
    private static final String[] NOTE_NAMES = {"c", "c#", "d", "d#", "e", "f", "f#", "g", "g#", "a", "a#", "b"};

    public static MultisampleData load(final File file) throws IOException
    {
        final String text;
        try
        {
            text = Files.readString(file.toPath(), StandardCharsets.UTF_8);
        }
        catch (final java.nio.charset.MalformedInputException e)
        {
            // Malformed UTF-8 makes the whole file be read again as ISO-8859-1, which maps every
            // byte to a character.
            return parse(file, Files.readString(file.toPath(), StandardCharsets.ISO_8859_1));
        }
        return parse(file, text);
    }

    static MultisampleData parse(final File file, final String source) throws IOException
    {
        // Drops only the last extension: "Piano.v2.sfz" gives "Piano.v2", and a name without a dot
        // stays whole.
        final String name = file.getName().replaceFirst("\\.[^.]*$", "");
        final MultisampleData result = new MultisampleData(new SampleMetadata(name, "", "", ""));
        // Made absolute so a bare name like "a.sfz" still has a parent folder to resolve samples
        // against.
        final File folder = file.getAbsoluteFile().getParentFile();

        final Map<String, String> control = new HashMap<>();
        final Map<String, String> global = new HashMap<>();
        Map<String, String> group = new HashMap<>();
        // Stays -1 until the first slice is added, which then gets index 0.
        int groupIndex = -1;
        boolean groupHasRegions = false;

        final String text = stripComments(source);
        final Matcher headers = HEADER.matcher(text);
        final List<int[]> spans = new ArrayList<>();
        while (headers.find())
            spans.add(new int[] {headers.start(), headers.end()});
        // A file with headers but no region passes here and fails after the loop instead.
        if (spans.isEmpty())
            throw new IOException("Not an SFZ file (no <region> found): " + file);

        for (int i = 0; i < spans.size(); i++)
        {
            // "< Region >" gives "region".
            final String kind = text.substring(spans.get(i)[0], spans.get(i)[1]).replaceAll("[<>\\s]", "")
                .toLowerCase(Locale.ROOT);
            // The last header's opcodes run to the end of the text.
            final int end = i + 1 < spans.size() ? spans.get(i + 1)[0] : text.length();
            final Map<String, String> opcodes = parseOpcodes(text.substring(spans.get(i)[1], end));
            switch (kind)
            {
                case "control" -> control.putAll(opcodes);
                // Later values of the same opcode overwrite earlier ones.
                case "global", "master" -> global.putAll(opcodes);
                case "group" ->
                {
                    // Replaces rather than merges the previous group's opcodes; its slice is made
                    // only when its first region arrives.
                    group = opcodes;
                    groupHasRegions = false;
                }
                case "region" ->
                {
                    // One slice per group header, at its first region. A group with no opcodes, or
                    // regions before any group, add no slice, and their zones get group -1.
                    if (!groupHasRegions && !group.isEmpty())
                    {
                        groupIndex++;
                        // The numbering is 1-based, so the third slice is "Group 3"; colours
                        // cycle, so the ninth slice reuses the first colour.
                        final String groupName = group.getOrDefault("group_label", "Group " + (groupIndex + 1));
                        result.getSlices().add(new NamedResource(groupName,
                            GROUP_COLORS[groupIndex % GROUP_COLORS.length]));
                    }
                    groupHasRegions = true;
                    // The region overrides the group, and the group overrides global: global
                    // lokey=0 with region lokey=60 gives 60.
                    final Map<String, String> region = new HashMap<>(global);
                    region.putAll(group);
                    region.putAll(opcodes);
                    result.getFiles().add(readRegion(folder, control, region, group.isEmpty() ? -1 : groupIndex));
                }
                default ->
                {
                    // <curve>, <effect>, <midi>, <sample>: nothing a zone takes
                }
            }
        }
        if (result.getFiles().isEmpty())
            throw new IOException("No <region> with a sample in SFZ file " + file);
        return result;
    }

    private static SampleEntry readRegion(final File folder, final Map<String, String> control,
        final Map<String, String> region, final int groupIndex) throws IOException
    {
        final String sample = region.get("sample");
        if (sample == null || sample.isBlank())
            throw new IOException("SFZ region without a sample");
        // default_path is prefixed as plain text and backslashes become slashes: "samples\" with
        // "a.wav" gives samples/a.wav beside the SFZ file.
        final String path = (control.getOrDefault("default_path", "") + sample).replace('\\', '/');
        final File sampleFile = new File(folder, path);

        final int key = note(region.get("key"), -1);
        // key sets root, low and high unless these are given: key=c4 makes all three 60. Without
        // key the root is 60.
        final int root = note(region.get("pitch_keycenter"), key >= 0 ? key : 60);
        final SampleEntry zone = new SampleEntry(sampleFile.getName(), CursorData.fromFile(sampleFile), (byte) root);
        zone.setGroup((byte) groupIndex);
        zone.setRootKey((byte) root);
        zone.setLowKey((byte) note(region.get("lokey"), key >= 0 ? key : 0));
        zone.setHighKey((byte) note(region.get("hikey"), key >= 0 ? key : 127));
        // lovel=0 is raised to 1.
        zone.setVelocityLow((byte) Math.max(1, integer(region.get("lovel"), 1)));
        zone.setVelocityHigh((byte) integer(region.get("hivel"), 127));
        // tune is in cents and transpose in semitones: tune=50 and transpose=-2 give -1.5.
        zone.setTune(number(region.get("tune"), 0) / 100.0 + number(region.get("transpose"), 0));
        // Percent to a factor: 100 gives 1.0.
        zone.setTrack(number(region.get("pitch_keytrack"), 100) / 100.0);
        zone.setGain(number(region.get("volume"), 0));
        zone.setSampleStart(number(region.get("offset"), 0));
        // SFZ end names the last sample played, so one is added: end=999 gives 1000, and no end
        // gives -1.
        zone.setSampleStop(region.containsKey("end") ? number(region.get("end"), 0) + 1 : -1);
        zone.setReverse("reverse".equalsIgnoreCase(region.get("direction")));
        // loop_mode wins over loopmode. Only the exact strings loop_continuous and loop_sustain
        // loop; one_shot and anything else give OFF.
        final String loopMode = region.getOrDefault("loop_mode", region.getOrDefault("loopmode", "no_loop"));
        zone.setLoopMode(switch (loopMode)
        {
            case "loop_continuous", "loop_sustain" -> LoopMode2.LOOP;
            default -> LoopMode2.OFF;
        });
        zone.setLoopStart(number(region.getOrDefault("loop_start", region.get("loopstart")), 0));
        zone.setLoopStop(number(region.getOrDefault("loop_end", region.get("loopend")), 0));
        // seq_length is rounded first, so 1.4 does not turn on round robin.
        if (region.containsKey("seq_length") && integer(region.get("seq_length"), 1) > 1)
            zone.setZoneLogic(ZoneLogic.ROUND_ROBIN);
        return zone;
    }

    private static String stripComments(final String text)
    {
        // Block comments go first, matched across lines and non-greedily, then line comments. Each
        // becomes a space so the tokens on either side stay apart.
        return text.replaceAll("(?s)/\\*.*?\\*/", " ").replaceAll("//[^\\n]*", " ");
    }

    /** Opcode values run up to the next opcode; sample paths may hold spaces. */
    private static Map<String, String> parseOpcodes(final String body)
    {
        // Each value runs from its "=" to the start of the next name=, trimmed: "sample=My
        // Piano.wav lokey=60" gives sample "My Piano.wav" and lokey "60". Text before the first
        // opcode is dropped, and a repeated name keeps its last value.
        final Map<String, String> opcodes = new HashMap<>();
        final Matcher m = OPCODE.matcher(body);
        String name = null;
        int valueStart = 0;
        while (m.find())
        {
            if (name != null)
                opcodes.put(name, body.substring(valueStart, m.start()).trim());
            name = m.group(1).toLowerCase(Locale.ROOT);
            valueStart = m.end();
        }
        if (name != null)
            opcodes.put(name, body.substring(valueStart).trim());
        return opcodes;
    }

    private static double number(final String value, final double defaultValue) throws IOException
    {
        // A value that does not parse becomes an IOException naming it.
        if (value == null || value.isEmpty())
            return defaultValue;
        try
        {
            return Double.parseDouble(value);
        }
        catch (final NumberFormatException e)
        {
            throw new IOException("Invalid number in SFZ file: " + value, e);
        }
    }

    private static int integer(final String value, final int defaultValue) throws IOException
    {
        // Math.round rounds halves up: "2.5" gives 3.
        return (int) Math.round(number(value, defaultValue));
    }

    /** A key as a MIDI number or a note name (c4 = 60, sharps as #). */
    static int note(final String value, final int defaultValue) throws IOException
    {
        if (value == null || value.isEmpty())
            return defaultValue;
        final String v = value.trim().toLowerCase(Locale.ROOT);
        // A number is returned as given, without the 0..127 clamp that note names get.
        if (Character.isDigit(v.charAt(0)) || v.charAt(0) == '-')
            return integer(v, defaultValue);
        // Searched from b down to c so that a sharp is tried before its natural: "c#4" matches
        // "c#", not "c".
        for (int n = NOTE_NAMES.length - 1; n >= 0; n--)
        {
            if (v.startsWith(NOTE_NAMES[n]))
            {
                final int octave = integer(v.substring(NOTE_NAMES[n].length()), 4);
                // A missing octave means 4, so "c" gives 60. "a3" gives 4*12+9 = 57, and "c-1"
                // gives 0.
                return Math.max(0, Math.min(127, (octave + 1) * 12 + n));
            }
        }
        // Reached when the text starts with no note name.
        throw new IOException("Invalid key in SFZ file: " + value);
    }
}
