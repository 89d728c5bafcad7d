package com.telmevex.woo3d.audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.util.SparseIntArray;

/**
 * Sound effects on a SoundPool. A sound is loaded on its first use and played once loaded.
 */
public final class SoundManager implements SoundPool.OnLoadCompleteListener
{
	private static final SoundManager instance = new SoundManager();

	private Context context;
	private SoundPool pool;
	/* resource id -> sound id */
	private final SparseIntArray sounds = new SparseIntArray();
	/* resource id -> last stream id */
	private final SparseIntArray streams = new SparseIntArray();
	/* sound id -> loop count, for sounds waiting for their load */
	private final SparseIntArray pending = new SparseIntArray();

	public static SoundManager getInstance()
	{
		return instance;
	}

	public void init(Context context)
	{
		this.context = context.getApplicationContext();
		AudioAttributes attrs = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME)
				.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();
		pool = new SoundPool.Builder().setMaxStreams(8).setAudioAttributes(attrs).build();
		pool.setOnLoadCompleteListener(this);
	}

	public void play(int resId)
	{
		playLoop(resId, 0);
	}

	public void play(int resId, boolean loop)
	{
		playLoop(resId, loop ? -1 : 0);
	}

	public void playSound(int resId)
	{
		playLoop(resId, 0);
	}

	/** Plays the sound and repeats it n more times (-1: until stopped). */
	public synchronized void playLoop(int resId, int n)
	{
		if (pool == null)
		{
			return;
		}
		int soundId = sounds.get(resId);
		if (soundId == 0)
		{
			soundId = pool.load(context, resId, 1);
			sounds.put(resId, soundId);
			pending.put(soundId, n);
			return;
		}
		if (pending.indexOfKey(soundId) >= 0)
		{
			pending.put(soundId, n);
			return;
		}
		streams.put(resId, pool.play(soundId, 1f, 1f, 1, n, 1f));
	}

	public synchronized void stop(int resId)
	{
		if (pool == null)
		{
			return;
		}
		int soundId = sounds.get(resId);
		pending.delete(soundId);
		int streamId = streams.get(resId);
		if (streamId != 0)
		{
			pool.stop(streamId);
			streams.delete(resId);
		}
	}

	@Override
	public synchronized void onLoadComplete(SoundPool soundPool, int soundId, int status)
	{
		int index = pending.indexOfKey(soundId);
		if (index < 0)
		{
			return;
		}
		int loop = pending.valueAt(index);
		pending.removeAt(index);
		int resId = sounds.keyAt(sounds.indexOfValue(soundId));
		if (status == 0)
		{
			streams.put(resId, pool.play(soundId, 1f, 1f, 1, loop, 1f));
		}
	}
}
