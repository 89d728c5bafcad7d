package com.telmevex.car.view2d.about;

import android.os.Bundle;
import android.view.View;

import com.mjoys.wxcar.R;
import com.telmevex.car.main.BaseActivity;

/**
 * About screen: a text and a back button.
 */
public class About extends BaseActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
	}

	public void back(View v)
	{
		finish();
	}
}
