/*
 * Plays one-shot sound effects from raw resources, each in its own MediaPlayer, and only while the
 * game voice switch is on. A player stays in the list until it completes; then it is removed and
 * released before the caller's listener runs. As a result, release() frees only the players still
 * playing.
 */
package com.lz.sddr.utils;

import android.content.Context;
import android.media.MediaPlayer;

import com.lz.sddr.utils.CacheUtis.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏音效，只在游戏声音开关打开时播放
 */
public class AudioManager {
    private static AudioManager instance;
    private final Context mContext;
    private final List<MediaPlayer> mPlayers = new ArrayList<>();

    private AudioManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized AudioManager getInstance(Context context) {
        if (instance == null) {
            instance = new AudioManager(context);
        }
        return instance;
    }

    public void playVoice(int rawId, final MediaPlayer.OnCompletionListener listener) {
        if (!SharedPreferencesUtil.getInstance(mContext).getGameVoiceSwitch()) {
            return;
        }
        final MediaPlayer player;
        try {
            // MediaPlayer.create returns null on failure, and a thrown exception is also
            // swallowed. Either way a bad resource plays nothing and the listener is never called.
            player = MediaPlayer.create(mContext, rawId);
        } catch (Exception e) {
            return;
        }
        if (player == null) {
            return;
        }
        mPlayers.add(player);
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mPlayers.remove(mp);
                mp.release();
                if (listener != null) {
                    listener.onCompletion(mp);
                }
            }
        });
        player.start();
    }

    public void release() {
        for (MediaPlayer player : mPlayers) {
            player.release();
        }
        mPlayers.clear();
    }
}
