package com.baidu.bdreader.bdnetdisk.event;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An option the host adds to the reader's menu: its id (handed back on a click), type (1: the
 * "more" menu, 2: the top bar), text, day and night icons, red dot, position and whether it is
 * disabled. Passed to the reader screen in its intent's bundle.
 */
public class BDReaderOptionEvent implements Parcelable {

    private int mEventId;
    private int mEventType;
    private int mEventText;
    private int mEventIcon;
    private int mEventNightIcon;
    private boolean mShowRedIcon;
    private int mPositiong;
    private boolean mDisable;

    private BDReaderOptionEvent() {
    }

    public int getmEventId() {
        return mEventId;
    }

    public int getmEventType() {
        return mEventType;
    }

    public int getmEventText() {
        return mEventText;
    }

    public int getmEventIcon() {
        return mEventIcon;
    }

    public int getmEventNightIcon() {
        return mEventNightIcon;
    }

    public boolean getmShowRedIcon() {
        return mShowRedIcon;
    }

    public int getmPositiong() {
        return mPositiong;
    }

    public boolean getDisable() {
        return mDisable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mEventId);
        dest.writeInt(mEventType);
        dest.writeInt(mEventText);
        dest.writeInt(mEventIcon);
        dest.writeInt(mEventNightIcon);
        dest.writeInt(mShowRedIcon ? 1 : 0);
        dest.writeInt(mPositiong);
        dest.writeInt(mDisable ? 1 : 0);
    }

    public static final Creator<BDReaderOptionEvent> CREATOR = new Creator<BDReaderOptionEvent>() {
        @Override
        public BDReaderOptionEvent createFromParcel(Parcel in) {
            BDReaderOptionEvent event = new BDReaderOptionEvent();
            event.mEventId = in.readInt();
            event.mEventType = in.readInt();
            event.mEventText = in.readInt();
            event.mEventIcon = in.readInt();
            event.mEventNightIcon = in.readInt();
            event.mShowRedIcon = in.readInt() == 1;
            event.mPositiong = in.readInt();
            event.mDisable = in.readInt() == 1;
            return event;
        }

        @Override
        public BDReaderOptionEvent[] newArray(int size) {
            return new BDReaderOptionEvent[size];
        }
    };

    public static class Builder {

        private final BDReaderOptionEvent mEvent = new BDReaderOptionEvent();

        public Builder setmEventId(int eventId) {
            mEvent.mEventId = eventId;
            return this;
        }

        public Builder setmEventType(int eventType) {
            mEvent.mEventType = eventType;
            return this;
        }

        public Builder setmEventText(int eventText) {
            mEvent.mEventText = eventText;
            return this;
        }

        public Builder setmEventIcon(int eventIcon) {
            mEvent.mEventIcon = eventIcon;
            return this;
        }

        public Builder setmEventNightIcon(int eventNightIcon) {
            mEvent.mEventNightIcon = eventNightIcon;
            return this;
        }

        public Builder setmShowRedIcon(Boolean showRedIcon) {
            mEvent.mShowRedIcon = Boolean.TRUE.equals(showRedIcon);
            return this;
        }

        public Builder setmPositiong(int position) {
            mEvent.mPositiong = position;
            return this;
        }

        public Builder setDisable(boolean disable) {
            mEvent.mDisable = disable;
            return this;
        }

        public BDReaderOptionEvent build() {
            return mEvent;
        }
    }
}
