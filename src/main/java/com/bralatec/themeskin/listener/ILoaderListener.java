package com.bralatec.themeskin.listener;

/**
 * Told how loading a skin package ended.
 */
public interface ILoaderListener {
    void onSuccess();

    void onFailed();
}
