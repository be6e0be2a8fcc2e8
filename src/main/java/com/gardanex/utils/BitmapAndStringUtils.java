/*
 * Static helpers convert bitmaps and files to and from Base64 strings or bytes, hash strings with
 * MD5 and recycle bitmaps to free memory. Each method works on its arguments alone; none of them
 * reads the static bitstr field.
 */
package com.gardanex.utils;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class BitmapAndStringUtils {
	public static String bitstr = "";
	public static void gcBitmap(Bitmap bitmap) {
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
			// recycle frees the pixel memory; System.gc() only requests a collection.
			System.gc();
		}
	}

	/**
	 * bitmap转成base64
	 */
	@SuppressLint("NewApi")
	public static String bitmapToBase64(Bitmap bitmap) {

		String result = null;
		ByteArrayOutputStream baos = null;
		if (bitmap != null) {
			try {
				baos = new ByteArrayOutputStream();
				// JPEG at quality 30 keeps the string small; the result is null for a null bitmap
				// or on IOException.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 30, baos);
				baos.flush();
				baos.close();

	           byte[] bitmapBytes = baos.toByteArray();
	           result= Base64.encodeToString(bitmapBytes, Base64.DEFAULT);

			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					if (baos != null) {
						baos.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}

	/**
	 * base64 转成 bitmap
	 */
  	public static Bitmap base64ToBitmap(String bstr) {
		// Base64.decode throws IllegalArgumentException on malformed input, and decodeByteArray
		// returns null if the bytes aren't an image.
		byte[] decode = Base64.decode(bstr,Base64.DEFAULT);
		Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
		return bitmap;
	}
	
	/**
	 * bitmap转字符串
	 */
	public static String convertIconToString(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value of 100 has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		byte[] appicon = baos.toByteArray();// 转为byte数组
		return Base64.encodeToString(appicon, Base64.DEFAULT);
	}
	/**
	 * bitmap转字节
	 * @param bitmap
	 * @return
	 */
	public static byte[] convertIconToByte(Bitmap bitmap){
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}
	/**
	 * 字符串转字节
	 * @param bitmapStr
	 * @return
	 */
	public static byte[] convertIconToByte(String bitmapStr){
		return  Base64.decode(bitmapStr, Base64.DEFAULT);
	}
	/**
	 * 文件转base64
	 */
	public static String fileToBase64(File file) {
		InputStream in = null;
		byte[] data = null;
		String result="";
		// 读取图片字节数组
		try {
			in = new FileInputStream(file);
			// For a FileInputStream, available() is the remaining file length; only the lens bytes
			// actually read are encoded, and any exception leaves the empty result.
			data = new byte[in.available()];
			int lens=in.read(data);
			result= Base64.encodeToString(data, 0, lens, Base64.DEFAULT);
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			if(in!=null){
				try {
					in.close();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}

		}

		return result;
	}

	/**
	 * 字符串转bitmap，失败时返回null
	 */
	public static Bitmap convertStringToIcon(String str) {
		Bitmap bitmap = null;
		try {
			byte[] bitmapArray;
			bitmapArray = Base64.decode(str, Base64.DEFAULT);
			bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0,bitmapArray.length);
		} catch (Exception e) {
		}
		return bitmap;
	}
	/**对字符串计算 MD5
	 *
	 * @param str
	 * @return
     */
	public static String md5(String  str) {

		// Null or empty input returns "" without hashing.
		if(TextUtils.isEmpty(str)) return "";
		// 生成一个MD5计算摘要
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			// getBytes uses the platform default charset, so non-ASCII input can hash differently
			// across devices.
			byte[] data=md.digest(str.getBytes());
			StringBuffer buf = new StringBuffer("");
			int i;
			for (int offset = 0; offset < data.length; offset++) {
				// Bytes are signed, so negatives get 256 added (-1 becomes 255, "ff"); values
				// under 16 get a leading zero, keeping two hex digits per byte and 32 characters
				// in all.
				i = data[offset];
				if (i < 0)

					i += 256;

				if (i < 16)

					buf.append("0");

				buf.append(Integer.toHexString(i));

			}

			str=buf.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			str="";
		}


		return str;

	}

	/**主动回收设置了background的view
	 *
	 * @param view
	 */
	public static void  recycleBackgroundBitMap(View view){
		if(view!=null){
			try {
				// A background that isn't a BitmapDrawable throws ClassCastException, which is
				// caught and printed.
				BitmapDrawable bitmapDrawable= (BitmapDrawable) view.getBackground();
				if(bitmapDrawable!=null){
					Bitmap  bitmap=bitmapDrawable.getBitmap();
					if(bitmap!=null&&!bitmap.isRecycled()){
						bitmap.recycle();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}


}
