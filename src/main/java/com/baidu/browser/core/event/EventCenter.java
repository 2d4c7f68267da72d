/*
 * An observer registry keyed by integer event code, with one ObserverGroup per code. sendState and
 * sendStateWithData may be called from any thread. They enqueue a Message on a main-looper
 * Handler, so notifyObservers always runs on the main thread, in send order. Notification takes a
 * snapshot of the matching group's observers under the observerGroups lock, then calls them
 * outside the lock. This way an observer can register or unregister during a callback without
 * deadlock or list corruption.
 */
package com.baidu.browser.core.event;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class EventCenter {

    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private final static EventCenter INSTANCE = new EventCenter();

    private List<ObserverGroup> observerGroups;

    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj is cast to Bundle. sendState leaves obj unset, so observers then receive a
            // null Bundle.
            notifyObservers(msg.what, (Bundle) msg.obj);
        };
    };

    private EventCenter() {
        observerGroups = new ArrayList<ObserverGroup>();
    }

    public static EventCenter getInstance() {
        return INSTANCE;
    }

    /**
     * 事件观察者注册<br>
     * 如果观察者不需要时，请务必使用unregisterObserver移除观察者<br>
     * 
     * @param observer
     *            观察者监听对象
     * @param code
     *            编码<br>
     *            必须是{@link EventIds#EVENT_CODE_MIN}和{@link EventIds#EVENT_CODE_MAX}之间取值
     */
    public void registerObserver(IEventObserver observer, int code) {
        // Groups are searched linearly and one group is kept per code. Registering the same
        // observer twice adds it twice, and it is then notified twice per event.
        synchronized (observerGroups) {
            for (ObserverGroup group : observerGroups) {
                if (group.getState() == code) {
                    group.addObserver(observer);
                    return;
                }
            }
            ObserverGroup group = new ObserverGroup(code);
            group.addObserver(observer);
            observerGroups.add(group);
        }
    }

    /**
     * 注销观察者
     * 
     * @param observer
     *            观察者对象
     * @param code
     *            编码，必须是{@link EventIds#EVENT_CODE_MIN}和
     *            {@link EventIds#EVENT_CODE_MAX}之间取值
     */
    public void unregisterObserver(IEventObserver observer, int code) {
        synchronized (observerGroups) {
            for (ObserverGroup group : observerGroups) {
                // The loop has no break, so it checks every group. Only the first occurrence of a
                // duplicated observer is removed. An emptied group stays in the list.
                if (group.getState() == code) {
                    group.removeObserver(observer);
                }
            }
        }
    }

    /**
     * 发送事件
     * 
     * @param what
     *            事件编码<br>
     *            参数必须是{@link EventIds#EVENT_CODE_MIN}和
     *            {@link EventIds#EVENT_CODE_MAX}之间取值
     */
    public void sendState(int what) {
        Message msg = Message.obtain();
        msg.what = what;
        // The EVENT_CODE_MIN to EVENT_CODE_MAX range in the javadoc is not checked; any int is
        // sent.
        mHandler.sendMessage(msg);
    }

    /**
     * 发送事件
     * 
     * @param what
     *            事件编码，参数必须是{@link EventIds#EVENT_CODE_MIN}和{@link EventIds#EVENT_CODE_MAX}
     *            之间的一个值
     * @param bundle
     *            bundle 事件参数
     */
    public void sendStateWithData(int what, Bundle bundle) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = bundle;
        mHandler.sendMessage(msg);
    }

    /**
     * 通知观察者事件更新
     * 
     * @param state
     *            事件内码
     * @param msgBody
     *            参数
     */
    private void notifyObservers(int state, Bundle msgBody) {
        try {
            List<IEventObserver> temp = null;
            synchronized (observerGroups) {
                for (ObserverGroup group : observerGroups) {
                    if (group.getState() == state) {
                        // The copy is made inside the lock so the iteration below never sees
                        // concurrent adds or removes.
                        temp = new ArrayList<IEventObserver>(group.getObservers());
                        break;
                    }
                }
            }
            if (temp != null) {
                for (IEventObserver observer : temp) {
                    if (observer != null) {
                        // Each observer is guarded separately, so one throwing observer does not
                        // stop the rest from being notified.
                        try {
                            observer.onStateChanged(state, msgBody);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // A group that exists but is empty gives an empty snapshot and returns here
                // without the warning. The warning is logged only when no group has this code.
                return;
            }
            Log.w("Core", "no one care about this state:" + state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 
     * 功能描述:事件监听者组,将监听同一个事件的监听者放到一个组中，每次更新时，只通知该组中的监听者
     * 
     */
    private static class ObserverGroup {

        /**
         * The event code this group answers to. It is fixed at construction.
         */
        private int state;

        /**
         * A plain ArrayList that allows duplicates. Callers must access it under the
         * observerGroups lock.
         */
        private List<IEventObserver> observers;

        /**
         * 构造
         */
        public ObserverGroup(int state) {
            this.state = state;
            observers = new ArrayList<IEventObserver>();
        }

        /**
         * @return the state
         */
        public int getState() {
            return state;
        }

        /**
         * @return the observers
         */
        public List<IEventObserver> getObservers() {
            // Returns the live list, not a copy. notifyObservers copies it before use.
            return observers;
        }

        /**
         * 添加观察者
         * 
         * @param observer
         *            观察者
         */
        public void addObserver(IEventObserver observer) {
            observers.add(observer);
        }

        /**
         * 删除观察者
         * 
         * @param observer
         *            观察者
         */
        public void removeObserver(IEventObserver observer) {
            observers.remove(observer);
        }
    }

}
