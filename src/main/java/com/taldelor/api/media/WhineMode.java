/*
 * Each constant fixes its pitch and tempo at declaration, so a new voice effect is a new constant
 * with its own pair.
 */
package com.taldelor.api.media;

/**
 * Voice changer setting for recording: pitch (semitones) and tempo change handed to the encoder.
 * DEFAULT leaves the voice as it is.
 */
public enum WhineMode {
	DEFAULT(0, 0.0F);

	private int pitch;
	private float tempo;

	private WhineMode(int pitch, float tempo) {
		this.pitch = pitch;
		this.tempo = tempo;
	}

	public int getPitch() {
		return pitch;
	}

	public float getTempo() {
		return tempo;
	}
}
