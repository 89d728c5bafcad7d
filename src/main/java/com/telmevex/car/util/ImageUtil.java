package com.telmevex.car.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class ImageUtil
{
	/**
	 * 把位图对象转换成 png 字节数组.
	 * @param bmp 位图对象
	 * @param recycle 是否需要对位图资源回收
	 * @return png 字节数组(byte[])
	 */
	public static byte[] toPngBytes(Bitmap bmp, boolean recycle)
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();  
		// The quality value 100 is ignored for PNG, which is lossless.
		bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
		
		// Recycling happens only after compress has written every pixel into baos.
		if (recycle == true)
			bmp.recycle();
		
		byte[] bytes = baos.toByteArray();  
		
		try
		{
			baos.close();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		return bytes;
	}
}
