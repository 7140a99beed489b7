// Stand-in for android-youtube-player's YouTubePlayerView (old package): an empty view that keeps
// the id of the video cued in it; plays nothing.
package com.pierfrancescosoffritti.androidyoutubeplayer.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout {
    private String videoId;

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void cueVideo(String videoId) {
        this.videoId = videoId;
    }

    /** The id last cued, or null before any. */
    public String getVideoId() {
        return videoId;
    }

    /** Nothing to free: there is no player behind the view. */
    public void release() {
    }
}
