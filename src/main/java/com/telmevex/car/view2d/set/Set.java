package com.telmevex.car.view2d.set;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.mjoys.wxcar.R;
import com.telmevex.car.main.BaseActivity;
import com.telmevex.car.view2d.init2d.ActivityFlags;
import com.telmevex.car.view2d.init2d.GameState;
import com.telmevex.woo3d.audio.BackgroundMusic;

/**
 * Settings screen: the background music switch.
 */
public class Set extends BaseActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set);
		((CheckBox) findViewById(R.id.set_music)).setChecked(GameState.getInstance().musicOn);
	}

	/** Switches the music, saves the choice and pauses or resumes it at once. */
	public void music(View v)
	{
		boolean on = ((CheckBox) v).isChecked();
		GameState.getInstance().musicOn = on;
		ActivityFlags.save(this);
		BackgroundMusic.getInstance().setEnabled(on);
	}

	public void back(View v)
	{
		finish();
	}
}
