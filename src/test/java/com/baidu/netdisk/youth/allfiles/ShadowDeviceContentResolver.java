package com.baidu.netdisk.youth.allfiles;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.net.Uri;
import android.util.Pair;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;

/**
 * A change also reaches the observers registered below the changed address, as a device's
 * ContentService delivers it (Robolectric's resolver reaches only those at or above it).
 * The tests that use it call {@link #clear()} when they end.
 */
@Implements(ContentResolver.class)
public class ShadowDeviceContentResolver extends ShadowContentResolver {

    private static final List<Pair<Uri, ContentObserver>> OBSERVERS = new CopyOnWriteArrayList<>();

    @Implementation
    @Override
    protected void registerContentObserver(Uri uri, boolean notifyForDescendants, ContentObserver observer) {
        super.registerContentObserver(uri, notifyForDescendants, observer);
        OBSERVERS.add(Pair.create(uri, observer));
    }

    @Implementation
    @Override
    protected void unregisterContentObserver(ContentObserver observer) {
        super.unregisterContentObserver(observer);
        OBSERVERS.removeIf(entry -> entry.second == observer);
    }

    @Implementation
    @Override
    protected void notifyChange(Uri uri, ContentObserver observer, int flags) {
        super.notifyChange(uri, observer, flags);
        for (Pair<Uri, ContentObserver> entry : OBSERVERS) {
            if (entry.second != observer && String.valueOf(entry.first.getAuthority()).equals(uri.getAuthority())
                    && String.valueOf(entry.first.getPath()).startsWith(uri.getPath() + "/")) {
                entry.second.dispatchChange(false, uri);
            }
        }
    }

    public static void clear() {
        OBSERVERS.clear();
    }
}
