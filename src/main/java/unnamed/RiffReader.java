package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

import com.drarovan.base.io.PositionTrackingStream;
import com.drarovan.base.io.StreamUtil;

/**
 * The whole chunk tree is parsed in the constructor. There is one RIFF root, and LIST chunks
 * inside it are parsed recursively. Subclasses read their own content in parse().
 */
public abstract class RiffReader {

    /**
     * @param is
     *            the input stream.
     * @throws IOException
     *             if an I/O error occurs
     */
    public RiffReader(InputStream is) throws IOException {
        this.stream = new PositionTrackingStream(is);
        // Runs before parsing so isKnownId can consult the name table. Because this overridable
        // call comes from the constructor, subclass fields are not yet initialized when it runs.
        initChunkNames();

        // The stream is closed here only on failure.
        try {
            parseChunks(null);
            parse();
        } catch (IOException e) {
            stream.close();
            throw e;
        }
    }

    /**
     * Called once after the chunk tree is built, still inside the constructor.
     */
    protected abstract void parse() throws IOException;

    public ListChunk getRootChunk() throws RiffFormatException {
        if (rootChunk == null)
            throw new RiffFormatException("No root chunk.");
        return rootChunk;
    }

    /**
     * Finds the chunk with specified id in the root chunk node and returns it as the
     * given type.
     *
     * @param <T>
     *            the expected type of the chunk
     * @param id
     *            the chunk id
     * @param chunkType
     *            the expected chunk type
     * @return the found chunk
     * @throws RiffFormatException
     *             if there is no root chunk in the RIFF file
     */
    public <T extends ChunkNode> T getChunk(String id, Class<T> chunkType)
        throws RiffFormatException {
        return getRootChunk().getChunk(id, chunkType);
    }

    /**
     * Returns null when there is no root, whereas getChunk throws.
     */
    public <T extends ChunkNode> T findChunk(String id, Class<T> chunkType) {
        return rootChunk != null ? rootChunk.findChunk(id, chunkType) : null;
    }

    /**
     * Unknown ids give an empty string, never null.
     */
    public String getChunkName(String id) {
        String name = (String) chunkNames.get(id);
        return name != null ? name : "";
    }

    /**
     * When isAtEnd returns true, hasMoreChunks returns isStopped alone.
     */
    protected boolean isAtEnd() {
        return false;
    }

    protected boolean isStopped() {
        return false;
    }

    protected void registerName(String id, String name) {
        chunkNames.put(id, name);
    }

    protected void expect(boolean flag) throws RiffFormatException {
        if (!flag)
            throw new RiffFormatException("Invalid file");
    }

    protected void initChunkNames() {
        // The capacity of 83 rounds up to a table of 128 with a resize threshold of 96, so the 84
        // names below fit without rehashing.
        chunkNames = new HashMap(83);
        registerName("AGES", "Rated");
        registerName("CMNT", "Comment");
        registerName("CODE", "EncodedBy");
        registerName("COMM", "Comments");
        registerName("DIRC", "Directory");
        registerName("DISP", "SoundSchemeTitle");
        registerName("DTIM", "DateTimeOriginal");
        registerName("GENR", "Genre");
        registerName("IARL", "ArchivalLocation");
        registerName("IART", "Artist");
        registerName("IAS1", "FirstLanguage");
        registerName("IAS2", "SecondLanguage");
        registerName("IAS3", "ThirdLanguage");
        registerName("IAS4", "FourthLanguage");
        registerName("IAS5", "FifthLanguage");
        registerName("IAS6", "SixthLanguage");
        registerName("IAS7", "SeventhLanguage");
        registerName("IAS8", "EighthLanguage");
        registerName("IAS9", "NinthLanguage");
        registerName("IBSU", "BaseURL");
        registerName("ICAS", "DefaultAudioStream");
        registerName("ICDS", "CostumeDesigner");
        registerName("ICMS", "Commissioned");
        registerName("ICMT", "Comment");
        registerName("ICNM", "Cinematographer");
        registerName("ICNT", "Country");
        registerName("ICOP", "Copyright");
        registerName("ICRD", "DateCreated");
        registerName("ICRP", "Cropped");
        registerName("IDIM", "Dimensions");
        registerName("IDPI", "DotsPerInch");
        registerName("IDST", "DistributedBy");
        registerName("IEDT", "EditedBy");
        registerName("IENC", "EncodedBy");
        registerName("IENG", "Engineer");
        registerName("IGNR", "Genre");
        registerName("IKEY", "Keywords");
        registerName("ILGT", "Lightness");
        registerName("ILGU", "LogoURL");
        registerName("ILIU", "LogoIconURL");
        registerName("ILNG", "Language");
        registerName("IMBI", "MoreInfoBannerImage");
        registerName("IMBU", "MoreInfoBannerURL");
        registerName("IMED", "Medium");
        registerName("IMIT", "MoreInfoText");
        registerName("IMIU", "MoreInfoURL");
        registerName("IMUS", "MusicBy");
        registerName("INAM", "Title");
        registerName("IPDS", "ProductionDesigner");
        registerName("IPLT", "NumColors");
        registerName("IPRD", "Product");
        registerName("IPRO", "ProducedBy\t ");
        registerName("IRIP", "RippedBy");
        registerName("IRTD", "Rating");
        registerName("ISBJ", "Subject");
        registerName("ISFT", "Software");
        registerName("ISGN", "SecondaryGenre");
        registerName("ISHP", "Sharpness");
        registerName("ISRC", "Source");
        registerName("ISRF", "SourceForm");
        registerName("ISTD", "ProductionStudio");
        registerName("ISTR", "Starring\t ");
        registerName("ITCH", "Technician");
        registerName("IWMU", "WatermarkURL");
        registerName("IWRI", "WrittenBy");
        registerName("LANG", "Language");
        registerName("LOCA", "Location");
        registerName("PRT1", "Part");
        registerName("PRT2", "NumberOfParts");
        registerName("RATE", "Rate");
        registerName("STAR", "Starring");
        registerName("STAT", "Statistics");
        registerName("TAPE", "TapeName");
        registerName("TCDO", "EndTimecode");
        registerName("TCOD", "StartTimecode");
        registerName("TITL", "Title");
        registerName("TLEN", "Length");
        registerName("TORG", "Organization");
        registerName("TRCK", "TrackNumber");
        registerName("TURL", "URL");
        registerName("TVER", "Version");
        registerName("VMAJ", "VegasVersionMajor");
        registerName("VMIN", "VegasVersionMinor");
        registerName("YEAR", "Year");
    }

    /**
     * Reads 4 bytes from the stream as a string.
     *
     * @return the string read from the stream
     * @throws IOException
     *             if an I/O error occurs
     */
    protected String readFourCC() throws IOException {
        return readString(4, true);
    }

    /** Reads an ASCII string of the specified number of bytes from the stream. In non-strict mode the string ends at the first 0 byte
     * and the remaining bytes are consumed but ignored. The read string is *not* zero terminated.
     */
    protected String readString(long numChars, boolean strict) throws IOException {
        // The 64 KiB cap bounds the allocation for a corrupt length and keeps the int cast below
        // lossless.
        if (numChars > 64 * 1024) // 64 kilobytes
            throw new RiffFormatException("Unexpectedly large string encountered. Probably corrupt file.");
        byte[] buf = new byte[(int) numChars];
        // All bytes are read before scanning, so stopping at a zero byte still leaves the stream
        // past the whole field.
        StreamUtil.readFully(stream, buf);
        charBuffer.setLength(0);
        for (int i = 0; i < numChars; i++) {
            int b = buf[i];
            // Each byte maps to a char in 0..255, so byte -23 becomes 233.
            if (b < 0) // unsigned byte value
                b += 256;
            if (b == 0 && !strict)
                break;
            charBuffer.append((char) b);
        }
        return charBuffer.toString();
    }

    /**
     * Returns the position of the stream.
     *
     * @return the position of the stream.
     */
    protected long getPosition() {
        return stream.getPosition();
    }

    /**
     * Each chunk header is a 4-byte id followed by a 4-byte size. A null parent means the top
     * level, where only the RIFF root is accepted.
     */
    protected void parseChunks(ListChunk parent) throws IOException {

        try {
            // parseChunks keeps reading while hasMoreChunks returns false. At top level the stack
            // is empty, so the loop runs until the root is read and the break below exits.
            while (!hasMoreChunks()) {
                long chunkHeaderStart = getPosition();
                String id = readFourCC();
                if (id.length() != 4)
                    throw new RiffFormatException("Invalid id used for a chunk " + id);
                // chunk -> data must begin on a word boundary
                if ((chunkHeaderStart & 1L) != 0) {
                    throw new RiffFormatException("Invalid RIFF file: Chunk \"" + id + "\" is not aligned on 2-byte boundary");
                }
                if (rootChunk == null && !isRiffId(id))
                    throw new RiffFormatException("Invalid root chunk id " + id);
                // Read as unsigned, giving 0..4294967295, so a size with the top bit set is not
                // negative.
                long size = Integer.toUnsignedLong(readInt());
                // The root and LIST chunks carry a four-character sub id after the size. The stack
                // lets hasMoreChunks test against the innermost open list.
                if (id.equals("LIST") || rootChunk == null) {

                    ListChunk node = newChunk(id, readFourCC(), size, chunkHeaderStart);
                    if (parent == null) {
                        if (rootChunk != null)
                            throw new RiffFormatException("Multiple root chunks found");
                        rootChunk = node;
                    } else
                        parent.addChild(node);
                    chunkStack.push(node);
                    parseChunks(node);
                    chunkStack.pop();
                    // Only one top-level chunk is read, and bytes after the root are not parsed.
                    if (parent == null)
                        break;
                    continue;
                }
                if (parent == null)
                    throw new RiffFormatException("Unknown chunk type with id \"" + id + "\"");
                boolean addChild = true;
                if (parent.isSizeChecked()) {
                    // This is the child's end offset including its 8-byte header, so a header at
                    // 12 with size 20 ends at 40. The value is compared with parent.getSize() and
                    // the stream is skipped to it, so getSize() serves here as an offset.
                    long totalSize = chunkHeaderStart + 8 + size;
                    long parentSize = parent.getSize();
                    if (totalSize > parentSize) {
                        Logger.LOG.warn("Child chunk in RIFF file exceeds the size of its parent chunk so ignoring child chunk with id " + id);
                        // The oversized child is dropped and the rest of the parent is skipped.
                        seekTo(parentSize);

                        addChild = false;
                    }
                }

                if (addChild) {

                    ChunkNode child = parent.createChild(id, size, chunkHeaderStart);
                    parent.addChild(child);

                    long chunkEnd = child.getSize();
                    // Odd-sized data is followed by a pad byte. An end of 41 becomes 42, which
                    // keeps the next header on the even offset checked above.
                    if (chunkEnd % 2 != 0)
                        chunkEnd += 1;
                    seekTo(chunkEnd);
                    assert Logger.check(getPosition() == chunkEnd);
                }

            }
        } catch (EOFException e) {
            // Truncated data after the root header is tolerated, and the chunks read so far are
            // kept. The exception is caught at the innermost recursion level.
            if (rootChunk == null)
                throw new RiffFormatException("Invalid RIFF file. EOF before root chunk found!");
        }
    }

    /**
     * Returns a new chunk node with given parameters. The default implementation returns a generic list child type.
     *
     * @param id
     *            the id of the list chunk
     * @param subId
     *            the sub id of the list chunk
     * @param dataSize
     *            the size of the data content of the list
     * @throws RiffFormatException
     *             if the data size is negative
     * @return the new list chunk
     */
    protected ListChunk newChunk(String id, String subId, long dataSize, long position) throws RiffFormatException {

        if (dataSize < 0)
            throw new RiffFormatException("Data size for chunk " + id + " is negative");

        return new ListChunk(this, id, subId, dataSize, position);
    }

    protected boolean isRiffId(String id) {
        return id.equals("RIFF");
    }

    private final Stack chunkStack = new Stack();
    protected ListChunk rootChunk;

    protected ChunkNode createChunkNode(String id, long size, long headerPos) throws IOException {
        // A known id yields a ValueChunk whose value is also stored in chunkValues. A repeated id
        // replaces the earlier value.
        if (isKnownId(id)) {
            ValueChunk node = new ValueChunk(this, id, size, headerPos);
            chunkValues.put(id, node.getValue());
            return node;
        } else
            return new RawChunk(this, id, size, headerPos);
    }

    protected boolean isKnownId(String id) {
        return chunkNames.containsKey(id);
    }

    private Map chunkNames;

    /**
     * Reads a signed 32-bit integer from the stream.
     *
     * @return the int read
     * @throws IOException
     *             if an I/O error occurs or end of chunk is reached
     */
    protected int readInt() throws IOException {
        return StreamUtil.readInt(stream);
    }

    /**
     * Reads a 32-bit float from the stream.
     *
     * @return the float read
     * @throws IOException
     *             if an I/O error occurs or end of chunk is reached
     */
    protected float readFloat() throws IOException {
        return StreamUtil.readFloat(stream);
    }

    /**
     * Reads a 64-bit long from the stream.
     *
     * @return the long
     * @throws IOException
     */
    protected long readLong() throws IOException {
        return StreamUtil.readLong(stream);
    }

    /**
     * Reads a signed 16-bit integer from the stream.
     *
     * @return the short
     * @throws IOException
     *             if an I/O error occurs or end of chunk is reached
     */
    protected short readShort() throws IOException {
        return StreamUtil.readShort(stream);
    }

    protected byte readByte() throws IOException {
        return StreamUtil.readByte(stream);
    }

    protected byte[] readBytes(byte[] buf) throws IOException {
        StreamUtil.readFully(stream, buf);
        return buf;
    }

    private void seekTo(long targetPos) throws IOException {
        final long skips = targetPos - stream.getPosition();
        // Seeking is forward only. A target behind the current position is a format error, and an
        // equal position does nothing.
        if (skips < 0)
            throw new RiffFormatException("Invalid seek position");
        if (skips > 0)
            StreamUtil.skip(stream, skips);
    }

    protected void skip(long n) throws IOException {
        if (n < 0)
            throw new IOException("Negative bytes to skip " + n);
        StreamUtil.skip(stream, n);
    }

    private boolean hasMoreChunks() {
        if (isAtEnd())
            return isStopped();
        if (chunkStack.empty())
            return false;
        // The result comes from hasRemaining on the innermost open list.
        return ((ListChunk) chunkStack.peek()).hasRemaining(getPosition());
    }

    private Map chunkValues = new HashMap();

    PositionTrackingStream stream;

    /**
     * A capacity of 4 fits a FourCC, and every readString call reuses this builder.
     */
    private final StringBuilder charBuffer = new StringBuilder(4);

}
