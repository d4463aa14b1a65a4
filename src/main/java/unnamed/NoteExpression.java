/*
 * Per-note expression event that stores channel, voice, key, a start and end range with offsets
 * and their type codes, and three values, and writes and reads them in one fixed binary order.
 * Channel and key are narrowed to bytes and the decimals to floats on construction, while voice
 * stays a mutable int that write checks before emitting it as a byte. The reading constructor and
 * write must keep the same field sequence, or serialized events will be misread.
 */
package unnamed;

import com.drarovan.base.io.BinaryReader;
import com.drarovan.base.io.BinaryWriter;

import java.io.IOException;

/**
 * Represents a per-note expression value.
 *
 */
public final class NoteExpression extends NoteEventBase
{
	/**
	 * Returns the voice.
	 */
	@Override
	public int getVoice()
	{
		return voice;
	}

	/**
	 * Sets the voice.
	 */
	@Override
	public void setVoice(int value)
	{
		voice = value;
	}

	@Override
	public EventType getEventType()
	{
		return EventType.NOTE_EXPRESSION;
	}

	/**
	 * Constructs from the given values.
	 */
	public NoteExpression(double time, int channel, int voice, int key, double rangeStart, double rangeEnd, double value,
			double pitch, double timbre)
	{
		// Delegates with both offsets and both type codes set to zero, so events built this way
		// report isModulated as false.
		this(time, channel, voice, key, rangeStart, 0, 0, rangeEnd, 0, 0, value, pitch, timbre);
	}

	/**
	 * Constructs from the given values.
	 */
	public NoteExpression(double time, int channel, int voice, int key, double rangeStart, double pitchOffset,
			int pitchOffsetType, double rangeEnd, double timbreOffset,
			int timbreOffsetType, double value, double pitch, double timbre)
	{
		super(time);
		// These casts wrap out-of-range input: channel 300 becomes the byte 44, and key 200
		// becomes -56.
		this.channel = (byte) channel;
		this.voice = voice;
		this.key = (byte) key;
		this.rangeStart = (float) rangeStart;
		this.pitchOffset = (float) pitchOffset;
		this.curveType = pitchOffsetType;
		this.rangeEnd = (float) rangeEnd;
		this.timbreOffset = (float) timbreOffset;
		this.mode = timbreOffsetType;
		this.value = (float) value;
		this.secondValue = (float) pitch;
		this.thirdValue = (float) timbre;
	}

	/**
	 * Constructs from a serialized event.
	 */
	public NoteExpression(double time, BinaryReader in) throws IOException
	{
		super(time);
		this.channel = in.readByte();
		this.voice = in.readByte();
		this.key = in.readByte();
		this.rangeStart = in.readFloat();
		this.pitchOffset = in.readFloat();
		this.curveType = in.readInt();
		this.rangeEnd = in.readFloat();
		this.timbreOffset = in.readFloat();
		this.mode = in.readInt();
		this.value = in.readFloat();
		this.secondValue = in.readFloat();
		this.thirdValue = in.readFloat();
	}

	@Override
	public boolean isModulated()
	{
		return this.pitchOffset != 0 || this.timbreOffset != 0;
	}

	@Override
	protected void write(BinaryWriter out) throws IOException
	{
		// setVoice accepts any int, so the range is checked here; otherwise a voice of 200 would
		// be written as the byte -56.
		if (voice < 0 || voice > 127)
		{
			throw new IOException("Invalid key/voice " + voice);
		}
		out.writeByte(channel);
		out.writeByte((byte) voice);
		out.writeByte(key);
		out.writeFloat(rangeStart);
		out.writeFloat(pitchOffset);
		out.writeInt(curveType);
		out.writeFloat(rangeEnd);
		out.writeFloat(timbreOffset);
		out.writeInt(mode);
		out.writeFloat(value);
		out.writeFloat(secondValue);
		out.writeFloat(thirdValue);
	}

	@Override
	protected String formatLabel()
	{
		// With rangeStart 0.5, rangeEnd 1 and value 0.25, the suffix reads " f[0.50..1.00](0.25)"
		// in a locale that uses a dot as the decimal separator.
		return KeyNames.nameOf(key) + String.format(" f[%.2f..%.2f](%.2f)", rangeStart, rangeEnd, value);
	}

	@Override
	protected String describeKey()
	{
		// Channel 2 and voice 5 give "2:5"; the byte channel is printed as a number.
		return channel + ":" + voice;
	}

	private final byte channel;
	private int voice;
	private final byte key;
	private final float rangeStart, pitchOffset;
	private final int   curveType;
	private final float rangeEnd, timbreOffset;
	private final int   mode;
	private final float value, secondValue, thirdValue;
	
}
