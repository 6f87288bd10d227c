/*
 * Supplies a configured MediaRecorder; MediaAudioRecorder calls createRecorder on every
 * startRecording.
 */
package com.cy.recorder.media.factory;

import android.media.MediaRecorder;

/**
 * MediaRecorder工厂类，可以由子类实现，以产生自定义的MediaRecorder
 * 
 */
public abstract class MediaRecorderFactory {
	public abstract MediaRecorder createRecorder();
}
