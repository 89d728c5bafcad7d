package com.telmevex.car.view2d.help;

import android.os.Bundle;
import android.view.View;

import com.mjoys.wxcar.R;
import com.telmevex.car.main.BaseActivity;

/**
 * Help screen: a text and a back button.
 */
public class Help extends BaseActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
	}

	public void back(View v)
	{
		finish();
	}
}
