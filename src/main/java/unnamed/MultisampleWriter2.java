/*
 * Saves a sliced sample as a zip archive that holds three XML documents (a slice and playback
 * description, a meta-information list and an audio slice table) plus the sample file itself. An
 * existing target is first copied to a ".backup" sibling, and the archive is written to a ".save"
 * sibling. Only a fully closed archive is copied over the target, after which both siblings are
 * deleted. Any parser, transformer or I/O failure during building or writing is rethrown as an
 * IOException naming the target path.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.zip.ZipOutputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactoryConfigurationError;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MultisampleWriter2
{
    public static void writeMultisample(MappingContext mappingContext, File targetFile, double sampleRate, double bpm, double loopStart, double loopEnd) throws IOException
    {
        final CursorData targetLocation = CursorData.fromFile(targetFile);

        final DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();

        ZipOutputStream zipOutputStream = null;
        CursorData backup = null;
        // The backup is taken before anything is written, and if the copy fails the save is
        // aborted with the target untouched.
        if (targetLocation.exists())
        {
            backup = targetLocation.sibling(targetLocation.getName() + ".backup");
            try
            {
                targetLocation.copyTo(backup);
            }
            catch (final IOException e)
            {
                throw new IOException("Could not create backup of old file", e);
            }
        }

        try
        {
            DocumentBuilder docBuilder = documentBuilderFactory.newDocumentBuilder();
            Document document = docBuilder.newDocument();
            Element root = document.createElement("singlesample");

            appendSlicing(mappingContext.getType(), document, root);
            appendPlayback(mappingContext.getKind(), document, root, bpm);

            appendSliceElements(mappingContext, document, root);

            document.appendChild(root);

            Document mediaDoc = docBuilder.newDocument();
            Element metaInfo = mediaDoc.createElement("MetaInformation");

            final SampleMetadata meta = mappingContext.getOwner();

            appendAttribute(metaInfo, mediaDoc, "Document:MimeType", MetadataFormat.getInstance().getMimeType());
            appendAttribute(metaInfo, mediaDoc, "Document:Creator", meta.getCreator());
            appendAttribute(metaInfo, mediaDoc, "Document:Generator", meta.getGenerator());
            appendAttribute(metaInfo, mediaDoc, "Document:Category", meta.getCategory());
            appendAttribute(metaInfo, mediaDoc, "Document:Description", meta.getDescription());
            appendAttribute(metaInfo, mediaDoc, "Document:Keywords", meta.getKeywordText());
            appendAttribute(metaInfo, mediaDoc, "AudioLoop:AudioFile", mappingContext.getHandler().getName());
            // Tempo is the caller's bpm, while the time signature is always written as 4/4.
            appendAttribute(metaInfo, mediaDoc, "Media:Tempo", Double.toString(bpm));
            appendAttribute(metaInfo, mediaDoc, "Media:TimeSignatureNumerator", "4");
            appendAttribute(metaInfo, mediaDoc, "Media:TimeSignatureDenominator", "4");

            mediaDoc.appendChild(metaInfo);

            Document slicesDoc = docBuilder.newDocument();
            Element slicesRoot = slicesDoc.createElement("AudioLoopSlices");

            appendSlices(slicesDoc, slicesRoot, mappingContext, sampleRate, bpm, loopStart, loopEnd);

            slicesDoc.appendChild(slicesRoot);

            // Now create the zip

            final CursorData tmpSavePath = targetLocation.sibling(targetLocation.getName() + ".save");

            final OutputStream tmpSaveStream = tmpSavePath.openOutputStream();

            zipOutputStream = new ZipOutputStream(tmpSaveStream);

            // STORED writes entries uncompressed, and ZipOutputStream then requires each entry's
            // size and CRC to be known before its data is written.
            zipOutputStream.setMethod(ZipOutputStream.STORED);

            MultisampleXml.writeXmlEntry(document, "bitwigslices.xml", "audio/x-drarovan-singlesample", zipOutputStream);
            MultisampleXml.writeXmlEntry(mediaDoc, "metainfo.xml", MetadataFormat.getInstance().getMimeType(), zipOutputStream);
            MultisampleXml.writeXmlEntry(slicesDoc, "audioslices.xml", MetadataFormat.getInstance().getMimeType(), zipOutputStream);

            writeSampleFile(mappingContext, zipOutputStream);

            // Closing finishes the archive before it is copied, and clearing the variable stops
            // the finally block from closing it a second time.
            zipOutputStream.close();
            zipOutputStream = null;

            // Replace old file with the correct file
            tmpSavePath.copyTo(targetLocation);

            // The target already holds the new archive at this point, so a failed delete is only
            // logged.
            try
            {
                tmpSavePath.delete();
            }
            catch (final IOException e)
            {
                // Not much we can do here, file will still probably remain in directory.
                Logger.ERROR.log("Error deleting temporary save file created when saving multisample file", e);
            }

            // Reached only after a successful copy. When an earlier step throws, both the backup
            // and the temporary file are left beside the target.
            if (backup != null)
            {
                try
                {
                    backup.delete();
                }
                catch (final IOException e)
                {
                    // Not much we can do here, file will still probably remain in directory.
                    Logger.ERROR.log("Error deleting backup file created when saving multisample file", e);
                }
            }
        }
        catch (IOException | ParserConfigurationException | TransformerFactoryConfigurationError
                | TransformerException err)
        {
            throw new IOException("Error saving multisample file to " + targetLocation.getPath(), err);
        }
        finally
        {
            // Still set only when an error struck before the normal close, so this releases the
            // stream of the partly written archive.
            if (zipOutputStream != null)
            {
                zipOutputStream.close();
            }
        }
    }

    /**
     * Rounds to six decimal places: for example, 1.23456789 scales to 1234567.89, rounds to
     * 1234568 and scales back to about 1.234568.
     */
    private static double roundMicro(double value)
    {
        return Math.round(value * 1000000) * 1.E-6;
    }

    /**
     * Fills three parallel arrays with one entry per region plus a final entry for the loop end,
     * then emits one slice per region whose lengths are the next entry minus its own. The formulas
     * divide region positions by the sample rate to get beats but multiply loopEnd by it, so
     * positions are treated as samples and loopEnd as seconds. For one region at 0 with loopEnd
     * 2.0, 120 bpm and 44100 Hz, the slice gets ppqPosition 0.0, ppqLength 4.0 and length 88200.
     */
    private static void appendSlices(Document document, Element slicesRoot, MappingContext mappingContext, double sampleRate, double bpm, double loopStart, double loopEnd)
    {
        final List<SampleRegion> sampleRegions = mappingContext.getItems();
        final int numRegions = sampleRegions.size();
        final int[] sampleLengths = new int[numRegions + 1];
        final int[] sampleOffsets = new int[numRegions + 1];
        final double[] ppqPositions = new double[numRegions + 1];

        int i = 0;
        for (SampleRegion region : sampleRegions)
        {
            final double secondsPosition = region.getPosition();
            final double ppqPos = roundMicro(secondsPosition * bpm / (60.0 * sampleRate));

            // Both arrays receive identical values here and at the loop end, so sampleOffset
            // equals sourceOffset and sampleLength equals sourceLength in every slice.
            sampleOffsets[i] = (int) Math.round(secondsPosition);
            sampleLengths[i] = (int) Math.round(secondsPosition);
            ppqPositions[i] = ppqPos;

            i++;
        }
        // Last loop point
        final double ppqPos = roundMicro(loopEnd * bpm / 60.0);
        sampleOffsets[i] = (int) Math.round(loopEnd * sampleRate);
        sampleLengths[i] = (int) Math.round(loopEnd * sampleRate);
        ppqPositions[i] = ppqPos;

        // With no regions, no slices are emitted and the root attributes come from the loop end
        // alone. Regions that are out of ascending order, or that lie past the loop end, give
        // negative lengths.
        for (int ii = 0; ii < numRegions; ii++)
        {
            final Element slice = document.createElement("AudioLoopSlice");
            slice.setAttribute("ppqPosition", Double.toString(ppqPositions[ii]));
            final double ppqLength = ppqPositions[ii + 1] - ppqPositions[ii];
            final int sampleLength = sampleLengths[ii + 1] - sampleLengths[ii];
            final int sampleOffset = sampleOffsets[ii + 1] - sampleOffsets[ii];

            slice.setAttribute("ppqLength", Double.toString(ppqLength));
            slice.setAttribute("sampleOffset", Integer.toString(sampleLengths[ii]));
            slice.setAttribute("sampleLength", Integer.toString(sampleLength));
            slice.setAttribute("sourceOffset", Integer.toString(sampleOffsets[ii]));
            slice.setAttribute("sourceLength", Integer.toString(sampleOffset));
            slicesRoot.appendChild(slice);
        }
        // After the first loop, i indexes the loop-end entry, so the root records the total sample
        // and beat length up to the loop end.
        slicesRoot.setAttribute("sampleLength", Integer.toString(sampleOffsets[i]));
        slicesRoot.setAttribute("ppqLength", Double.toString(ppqPositions[i]));
    }

    private static void appendAttribute(Element metaInfo, Document mediaDoc, String id, String value)
    {
        final Element attrElem = mediaDoc.createElement("Attribute");
        attrElem.setAttribute("id", id);
        attrElem.setAttribute("value", value);
        metaInfo.appendChild(attrElem);
    }

    private static void writeSampleFile(MappingContext mappingContext, ZipOutputStream zipOutputStream)
            throws IOException
    {
        final SampleFileRef handler = mappingContext.getHandler();
        final CursorData fileRef = handler.getFile();
        final String sampleName = handler.getName();
        // The entry name is the shared prefix plus the handler's name, the same name recorded as
        // AudioLoop:AudioFile in the metadata.
        MultisampleXml.writeEntry(zipOutputStream, MultisampleXml.filePrefix() + sampleName, fileRef);
    }


    private static void appendSliceElements(MappingContext mappingContext, Document xmlDoc, Element singlesampleElemt)
    {
        // Every region in the context's list is written in list order, with no filtering on
        // isEnabled.
        for (final SampleRegion region : (List<SampleRegion>) mappingContext.getItems())
        {
            final Element element = MultisampleXml.writeSlice(region, xmlDoc);
            singlesampleElemt.appendChild(element);
        }
    }

    private static void appendSlicing(SlicingSettings slicing, Document xmlDoc, Element singlesampleElemt)
    {
        final Element slicingElemt = xmlDoc.createElement("slicing");
        MultisampleXml.writeSlicing(slicing, slicingElemt, xmlDoc);
        singlesampleElemt.appendChild(slicingElemt);
    }

    private static void appendPlayback(PlaybackSettings playback, Document xmlDoc, Element singlesampleElemt, double bpm)
    {
        final Element playbackElemt = xmlDoc.createElement("playback");
        MultisampleXml.writePlayback(playback, playbackElemt, xmlDoc, bpm);
        singlesampleElemt.appendChild(playbackElemt);
    }


}
