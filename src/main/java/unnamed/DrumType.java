/*
 * Ten drum categories; their ordinals follow the order listed here.
 */
package unnamed;

/**
 * Drum types
 */
public enum DrumType
{
	CYMBAL, SNARE, OPENHH, CLOSEDHH, CONGA, KICK, TOM, CLAP, RIM, BELL
}
