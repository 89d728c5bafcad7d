package com.telmevex.woo3d.audio;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Background music: one MediaPlayer, one track at a time.
 */
public final class BackgroundMusic
{
	private static final BackgroundMusic instance = new BackgroundMusic();

	private Context context;
	private MediaPlayer player;
	/* the player's music switch (GameState.musicOn) */
	private boolean enabled = true;

	public static BackgroundMusic getInstance()
	{
		return instance;
	}

	public void init(Context context)
	{
		this.context = context.getApplicationContext();
	}

	/** Loads the track without starting it; play() starts it. */
	public void load(int resId, boolean loop)
	{
		release();
		player = MediaPlayer.create(context, resId);
		if (player != null)
		{
			player.setLooping(loop);
		}
	}

	public void play(int resId, boolean loop)
	{
		load(resId, loop);
		play();
	}

	/** Switches the music on or off; while off, play and resume do nothing. */
	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
		if (enabled)
		{
			resume();
		}
		else
		{
			pause();
		}
	}

	public void play()
	{
		if (player != null && enabled)
		{
			player.start();
		}
	}

	public void pause()
	{
		if (player != null && player.isPlaying())
		{
			player.pause();
		}
	}

	public void resume()
	{
		if (player != null && enabled && !player.isPlaying())
		{
			player.start();
		}
	}

	public boolean isPlaying()
	{
		return player != null && player.isPlaying();
	}

	private void release()
	{
		if (player != null)
		{
			player.release();
			player = null;
		}
	}
}
