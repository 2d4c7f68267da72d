/*
 * Holds the description of an MP4 output while it is assembled: an orientation matrix, a cache
 * file, a width and height, and a list of tracks that collect encoded samples. Callers add a track
 * with addTrack, keep the returned index, and pass that index to addSample with each buffer's file
 * offset and info.
 */
package com.baidu.vast.compress.mediacodec;

import android.media.MediaCodec;
import android.media.MediaFormat;

import com.googlecode.mp4parser.util.Matrix;

import java.io.File;
import java.util.ArrayList;

public class Mp4Movie {
    private Matrix matrix = Matrix.ROTATE_0;
    private File cacheFile;
    private ArrayList<Track> tracks = new ArrayList<>();
    private int width;
    private int height;

    public Mp4Movie() {
    }

    public Matrix getMatrix() {
        return this.matrix;
    }

    public void setCacheFile(File cacheFile) {
        this.cacheFile = cacheFile;
    }

    /**
     * Only 0, 90, 180 and 270 change the matrix; any other value keeps the previous one, which
     * starts as ROTATE_0.
     */
    public void setRotation(int rotation) {
        if (rotation == 0) {
            this.matrix = Matrix.ROTATE_0;
        } else if (rotation == 90) {
            this.matrix = Matrix.ROTATE_90;
        } else if (rotation == 180) {
            this.matrix = Matrix.ROTATE_180;
        } else if (rotation == 270) {
            this.matrix = Matrix.ROTATE_270;
        }

    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public ArrayList<Track> getTracks() {
        return this.tracks;
    }

    public File getCacheFile() {
        return this.cacheFile;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public void addSample(int trackIndex, long offset, MediaCodec.BufferInfo bufferInfo) throws Exception {
        // An index outside the track list is ignored, so samples for an unknown track are dropped
        // without error.
        if (trackIndex >= 0 && trackIndex < this.tracks.size()) {
            Track track = this.tracks.get(trackIndex);
            track.addSample(offset, bufferInfo);
        }

    }

    public int addTrack(MediaFormat mediaFormat, boolean isAudio) throws Exception {
        // The new track takes its list position as its id, so the first track gets 0 and the
        // returned index always matches that id.
        this.tracks.add(new Track(this.tracks.size(), mediaFormat, isAudio));
        return this.tracks.size() - 1;
    }
}
