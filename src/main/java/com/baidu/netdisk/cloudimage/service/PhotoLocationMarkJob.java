/*
 * Writes a given latitude and longitude into the EXIF data of recently taken images that have no
 * GPS position yet. execute asks RecentPhotoQuery for candidate paths and checks each file's own
 * latitude tag again. It then fills in the GPS, original-time and make tags and saves them.
 * formatGpsCoordinate turns each double into the degree, minute and second rational string that
 * the EXIF GPS tags take. A failure on one file is logged and the loop moves on to the next.
 */
package com.baidu.netdisk.cloudimage.service;

import android.media.ExifInterface;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.netdisk.base.service.BindStatusCallback;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.utils.CollectionUtils;
import com.baidu.netdisk.utils.RecentPhotoQuery;
import com.baidu.netdisk.utils.TimeUtils;

import java.util.ArrayList;

class PhotoLocationMarkJob extends CloudImageJob {

    private static final String TAG = "PhotoLocationMarkJob";

    private final double mLatitude;

    private final double mLongitude;

    PhotoLocationMarkJob(BindStatusCallback initializer, double latitude, double longitude) {
        super("PhotoLocationMarkJob", initializer);
        this.mLatitude = latitude;
        this.mLongitude = longitude;

    }

    @Override
    protected void execute() throws Exception {
        // 3 * 60 * 1000L evaluates to 180000, three minutes when read as milliseconds.
        ArrayList<String> recentPhotos = RecentPhotoQuery.getRecentImagePathsWithoutGps(mContext.getApplicationContext(),
                3 * 60 * 1000L);
        if (CollectionUtils.isNotEmpty(recentPhotos)) {
            int photoCount = recentPhotos.size();
            for (int index = 0; index < photoCount; index++) {
                String path = recentPhotos.get(index);
                try {
                    ExifInterface exif = new ExifInterface(path);
                    String latitude = exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
                    if (!TextUtils.isEmpty(latitude)) {
                        continue;
                    }
                    exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, formatGpsCoordinate(mLatitude));
                    // The test is strictly greater than zero, so a value of exactly 0 takes the S
                    // reference here and the W reference for longitude.
                    exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, mLatitude > 0 ? "N" : "S");
                    exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, formatGpsCoordinate(mLongitude));
                    exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, mLongitude > 0 ? "E" : "W");
                    exif.setAttribute(ExifInterface.TAG_DATETIME_ORIGINAL, TimeUtils.formatDateTime(System.currentTimeMillis()));
                    exif.setAttribute(ExifInterface.TAG_MAKE, exif.getAttribute(ExifInterface.TAG_MAKE) + " GPS");
                    exif.saveAttributes();
                } catch (Exception e) {
                    KernelLog.e(TAG, "", e);
                }

            }
            // Code 1 is sent whenever the list was non-empty, even if every file in it failed; a
            // list that CollectionUtils reports as empty gives code 2.
            if (resultReceiver != null) {
                resultReceiver.send(1, Bundle.EMPTY);
            }

        } else {
            if (resultReceiver != null) {
                resultReceiver.send(2, Bundle.EMPTY);
            }
        }
    }

    protected boolean canRetry() {
        return true;
    }

    /**
     * Splits off the whole degrees, then the minutes from the fraction times 60, then the seconds
     * from the remaining fraction times 60. Each part is truncated toward zero and made
     * non-negative, since the sign is carried by the N/S or E/W reference tag. For example 31.25
     * gives 31, 0.25 * 60 = 15 and 0, so "31/1,15/1,0/1"; -122.5 gives "122/1,30/1,0/1".
     */
    private String formatGpsCoordinate(double coordinate) {
        double minuteSecond = coordinate % 1.0;
        int degree = (int) coordinate;
        int degreesOnly = degree < 0 ? degree * -1 : degree;
        String degrees = String.valueOf(degreesOnly);

        double minute = minuteSecond * 60;
        double second = minute % 1.0;
        int minutesInt = (int) minute;
        int minutesOnly = minutesInt < 0 ? minutesInt * -1 : minutesInt;
        String minutes = String.valueOf(minutesOnly);

        int secondsInt = (int) (second * 60);
        int secondsOnly = secondsInt < 0 ? secondsInt * -1 : secondsInt;
        String seconds = String.valueOf(secondsOnly);
        return new StringBuilder().append(degrees).append("/1").append(",")
                .append(minutes).append("/1").append(",")
                .append(seconds).append("/1").toString();

    }

}
