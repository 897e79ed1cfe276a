/*
 * Stand-in for the YouTube Android Player API, which no registry here serves: only the member the
 * app calls. It builds the intent addressed to the YouTube app and plays nothing itself.
 */
package com.google.android.youtube.player;

import android.app.Activity;
import android.content.Intent;

public final class YouTubeStandalonePlayer {

    public static Intent createVideoIntent(Activity activity, String developerKey, String videoId,
                                           int timeMillis, boolean autoplay, boolean lightboxMode) {
        return new Intent("com.google.android.youtube.player.PLAY_VIDEO")
                .setPackage("com.google.android.youtube")
                .putExtra("app_package", activity.getPackageName())
                .putExtra("developer_key", developerKey)
                .putExtra("video_id", videoId)
                .putExtra("start_time_millis", timeMillis)
                .putExtra("autoplay", autoplay)
                .putExtra("lightbox_mode", lightboxMode);
    }
}
