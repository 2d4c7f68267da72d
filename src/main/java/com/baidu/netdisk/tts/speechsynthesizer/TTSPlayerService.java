/*
 * Bound Android service whose binder exposes the player API. Each binder call except getService
 * forwards to the TTSPlayerManager singleton, and getService returns this service. The binder is
 * created once in onCreate and returned from every onBind, so all bound clients share it and the
 * manager's state.
 */
package com.baidu.netdisk.tts.speechsynthesizer;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.baidu.netdisk.tts.speechsynthesizer.actions.IPlayer;
import com.baidu.netdisk.tts.speechsynthesizer.listener.BdModelDownloadListener;
import com.baidu.netdisk.tts.speechsynthesizer.listener.IBdPlayerListener;

public class TTSPlayerService extends Service {
    private IBinder serviceBinder;

    @Override
    public void onCreate() {
        super.onCreate();
        // One binder per service instance; every onBind call returns this same object.
        serviceBinder = new ServiceBinder();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return serviceBinder;
    }

    public class ServiceBinder extends Binder implements IPlayer {

        @Override
        public void setModelDownloadListener(BdModelDownloadListener innerListener) {
            TTSPlayerManager.getInstance().setModelDownloadListener(innerListener);
        }

        @Override
        public void setSpeechListener(IBdPlayerListener listener) {
            TTSPlayerManager.getInstance().setSpeechListener(listener);
        }

        @Override
        public void registerSpeechListener(IBdPlayerListener listener) {
            TTSPlayerManager.getInstance().registerSpeechListener(listener);
        }

        @Override
        public void unregisterSpeechListener(IBdPlayerListener listener) {
            TTSPlayerManager.getInstance().unregisterSpeechListener(listener);
        }

        @Override
        public TTSPlayerService getService() {
            // Returns the enclosing service, unlike the manager's own getService, which returns
            // null.
            return TTSPlayerService.this;
        }

        @Override
        public boolean init() {
            // getInstance() creates a new manager if quit() has cleared the old one, and that
            // manager needs this init().
            return TTSPlayerManager.getInstance().init();
        }

        @Override
        public void resume() {
            TTSPlayerManager.getInstance().resume();
        }

        @Override
        public void pause() {
            TTSPlayerManager.getInstance().pause();
        }

        @Override
        public void stop() {
            TTSPlayerManager.getInstance().stop();
        }

        @Override
        public void quit() {
            // After quit the singleton is cleared, so later binder calls reach a new manager that
            // has no player until init is called again.
            TTSPlayerManager.getInstance().quit();
        }

        @Override
        public void update(boolean first) {
            TTSPlayerManager.getInstance().update(first);
        }

        @Override
        public void play(String content) {
            TTSPlayerManager.getInstance().play(content);
        }

        @Override
        public void play(String content, int position) {
            TTSPlayerManager.getInstance().play(content, position);
        }

        @Override
        public void release() {
            TTSPlayerManager.getInstance().release();
        }
    }
}
