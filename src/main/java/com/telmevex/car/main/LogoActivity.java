package com.telmevex.car.main;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.mjoys.wxcar.R;
import com.telmevex.car.debug.GameCorruptException;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class LogoActivity extends BaseActivity
{
	Handler handler;
	
	/**
	 * Unpacks the zip asset "data" into the app's data directory. Entries whose target already
	 * exists are skipped, so files are written only once.
	 */
	private void copyAssetsToData()
	{
		String s1 = "/", sData = "data";
		// The app's data directory, the parent of getFilesDir().
		unzipAsset(sData, getFilesDir().getParent() + s1);
	}

	/**
	 * Unpacks the zip asset into the directory pathBase (which ends in "/"), skipping entries
	 * whose target already exists.
	 */
	private void unzipAsset(String asset, String pathBase)
	{
		try
		{
			AssetManager am = getAssets();
			InputStream is1 = am.open(asset);  
			try (ZipInputStream zis = new ZipInputStream(is1))
			{
				ZipEntry ze = null;

				while ((ze = zis.getNextEntry()) != null)
				{
					File f = new File(pathBase + ze.getName());
					if (!f.exists())//如果不存在这个文件
					{
						if (ze.isDirectory())
						{
							if (!f.exists())
								f.mkdirs();					
						}
						else
						{
							byte rawBuffer[] = new byte[2048];
							FileOutputStream fOut = new FileOutputStream(f);
							try (BufferedOutputStream bOut = new BufferedOutputStream(fOut, rawBuffer.length))
							{
								int sz = 0;
								
								// read returns -1 at the end of the current entry, not the whole zip.
								while ((sz = zis.read(rawBuffer, 0, rawBuffer.length)) != -1)
									bOut.write(rawBuffer, 0, sz);
								
								bOut.flush();
							}
							catch (Exception e)
							{
								// A partly written file would be skipped on later runs because it exists.
								f.delete();
								throw e;
							}
						}
					}
				}
			}
		}
		catch( Exception e )
		{
			// Any failure stops at the current entry, whose file is removed. Files already written
			// stay and are skipped on later runs because they exist.
			e.printStackTrace();
		}
	}
	
	/**
	 * Same unpacking for the asset "exdata", into the app's external data directory
	 * (sdcard/Android/data/packagename/).
	 */
	private void copyAssetsToSdcard()
	{
		String s1 = "/";
		String exData = "exdata";
		unzipAsset(exData, getExternalFilesDir(null).getParent() + s1);
	}

	/**
	 * The logo screen is finished, so it leaves the back stack before MainActivity opens.
	 */
	public void openMain()
	{
		LogoActivity.this.finish();
		startActivity(new Intent(getApplicationContext(), MainActivity.class));
	}

	/**
	 * Left empty so Back cannot leave during the logo delay.
	 */
	@Override
	public void onBackPressed()
	{
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		Toast.makeText(this, "汉卓网独家发布，请登录apphan.com", Toast.LENGTH_LONG).show();
		Toast.makeText(this, "汉卓网独家发布，请登录apphan.com", Toast.LENGTH_LONG).show();
		Toast.makeText(this, "汉卓网独家发布，请登录apphan.com", Toast.LENGTH_LONG).show();
		Toast.makeText(this, "汉卓网独家发布，请登录apphan.com", Toast.LENGTH_LONG).show();
		Toast.makeText(this, "汉卓网独家发布，请登录apphan.com", Toast.LENGTH_LONG).show();

		// Both copies run on the UI thread before super.onCreate, so the files exist before
		// BaseActivity's lifecycle hook runs.
		copyAssetsToData();
		
		copyAssetsToSdcard();
		
		try
		{
			super.onCreate(savedInstanceState);
		}
		catch (GameCorruptException e)
		{
			// MainActivity shows the damaged-files dialog.
		}
		setContentView(R.layout.logo);
		
		handler = new LogoHandler(this);
		LaunchRunnable run = new LaunchRunnable(this);
		// LaunchRunnable runs after 2000 ms.
		handler.postDelayed(run, 2000);
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}
}
