/*
 * Records camera video with audio to an MPEG-4 file through MediaRecorder, shared as one lazily
 * created instance. start3 checks the directory and free space, unlocks the camera and prepares
 * the recorder. It then starts recording on a new thread that reports failures through
 * RecordCallback. stopAndGetPath ends a recording and returns its file path; cleanup releases the
 * same resources but deletes the file. The recording flag blocks a second start until one of those
 * two runs.
 */
package com.baidu.sofire.face.media;

import android.content.Context;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.text.TextUtils;

import com.baidu.sofire.face.util.VideoAdInfoPanel;

import java.io.File;

public class VideoRecorder {
    public volatile static VideoRecorder instance;

    public MediaRecorder recorder;
    public Camera camera;
    /**
     * Static, so it reflects the last lock attempt of any instance; set when relocking the camera
     * throws and cleared at each start3.
     */
    public static boolean cameraLockFailed;
    public Context context;
    public File outputFile;
    public volatile boolean recording = false; //录制状态
    public VideoRecorder(Context context) {
        super();
        this.context = context;
    }

    /**
     * Stops and releases the recorder, relocks the camera for the app, and returns the output
     * path, or an empty string when there is no file or something throws; unlike cleanup, it keeps
     * the file.
     */
    public String stopAndGetPath() {
        try {
            if (recorder != null) {
                try {
                    recorder.stop();
                } catch (Throwable ignored) {
                }
                try {
                    recorder.release();
                } catch (Throwable ignored) {
                }

                recorder = null;
            }

            if (camera != null) {
                try {
                    camera.lock();
                } catch (Throwable e) {
                    cameraLockFailed = true;
                }

                camera = null;
            }
            recording = false;

            if (outputFile != null) {
                return outputFile.getAbsolutePath();
            }
        } catch (Throwable e) {
            recording = false;
        }

        return "";
    }

    /**
     * Double-checked locking on the volatile field; the context from the first call is kept and
     * later contexts are ignored.
     */
    public static VideoRecorder getInstance(Context context) {
        if (null == instance) {
            synchronized (VideoRecorder.class) {
                if (null == instance) {
                    instance = new VideoRecorder(context);
                }
            }
        }
        return instance;
    }

    /**
     * Return codes: 1 started, 2 already recording, -1 no camera or empty dir, -4 under 100 MB
     * free, -2 prepare failed, -3 unexpected exception; a failure of recorder.start on the worker
     * thread arrives later as onError(-5).
     */
    public synchronized int start3(Camera camera, final String dir, int rotation, final RecordCallback callback) {
        if (camera != null) {
            try {
                this.cameraLockFailed = false;
                if (TextUtils.isEmpty(dir))
                    return -1;

                File file = new File(dir);
                if (!file.exists()) {
                    file.mkdirs();
                }
                // getFreeSpace returns 0 when the path does not exist, for example if mkdirs
                // failed, which then fails the free space check.
                long freeSpace = file.getFreeSpace();
                long freeSpaceMB = freeSpace / (1024 * 1024);
                // The check is in MB, so less than 100 MB free is rejected.
                if (!(freeSpaceMB >= 100)) {
                    return -4;
                }
                if (recording) {
                    return 2;
                }
                this.camera = camera;

                // Set before preparing so a second caller sees a recording in progress; each
                // failure path below resets it.
                recording = true;
                boolean prepared = prepareRecorder(camera, dir, rotation);
                if (!prepared) {
                    recording = false;
                    cleanup();
                    return -2;
                }
                // Recording starts on a separate thread, so 1 only means the recorder was
                // prepared; the thread reads the recorder field, which stopAndGetPath or cleanup
                // may have cleared by then, and -5 is reported in that case.
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            if (recorder != null) {
                                recorder.start();
                            } else {
                                recording = false;
                                cleanup();
                                if (callback != null) {
                                    callback.onError(-5);
                                }
                            }
                        } catch (Throwable tr) {
                            recording = false;
                            cleanup();
                            if (callback != null) {
                                callback.onError(-5);
                            }
                            tr.printStackTrace();
                        }
                    }
                }.start();


                return 1;
            } catch (Exception e) {
                recording = false;
                e.printStackTrace();
                cleanup();
                return -3;
            }
        }
        return -1;
    }

    /**
     * Uses the camera's current preview size as the video size, so the preview must be configured
     * first; returns false on any error, after which start3 calls cleanup to relock the camera.
     */
    public boolean prepareRecorder(Camera camera, String dir, int rotation) {
        int width;
        int height;
        boolean result;
        try {
            width = camera.getParameters().getPreviewSize().width;
            height = camera.getParameters().getPreviewSize().height;
            // MediaRecorder can only use the camera after the app unlocks it; stopAndGetPath and
            // cleanup lock it back.
            camera.unlock();
            if (recorder == null) {
                recorder = new MediaRecorder();
            }
            // The setters run in the order MediaRecorder requires: sources, then output format,
            // then encoders and size, then output file, with prepare last.
            recorder.reset();
            recorder.setCamera(camera);
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            recorder.setVideoSize(width, height);
            outputFile = VideoAdInfoPanel.createOutputFile(dir);
            recorder.setOutputFile(outputFile.getAbsolutePath());
            Camera.CameraInfo info = new Camera.CameraInfo();
            // The rotation argument is passed as the camera index, and the hint is that camera's
            // sensor orientation.
            Camera.getCameraInfo(rotation, info);
            recorder.setOrientationHint(info.orientation);
            recorder.prepare();
            result = true;
        } catch (Throwable e) {
            result = false;
        }
        return result;
    }

    /**
     * Undoes a start: releases the recorder without stopping it, relocks the camera, deletes any
     * partial output file and clears the fields, swallowing all errors.
     */
    public void cleanup() {
        try {
            recording = false;
            if (recorder != null) {
                try {
                    recorder.release();
                } catch (Throwable ignored) {
                }

                recorder = null;
            }

            if (camera != null) {
                try {
                    camera.lock();
                } catch (Throwable e) {
                    cameraLockFailed = true;
                }

                camera = null;
            }
            if (outputFile != null) {
                outputFile.delete();
                outputFile = null;
            }
        } catch (Throwable ignored) {
        }
    }
}
