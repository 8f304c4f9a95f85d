/*
 * Declares what a barcode-scanning screen supplies: a callback for decoded results, viewfinder
 * redraw, and its view and Handler.
 */
package com.sytetix.zxcode.decoding;

import android.graphics.Bitmap;
import android.os.Handler;

import com.google.zxing.Result;
import com.sytetix.zxcode.view.ViewfinderView;

/**
 * 扫一扫界面相关的接口 
 * 
 **/
public interface IDecode {

	/**
	 * Takes the ZXing Result and the Bitmap passed with it.
	 */
	public void handleDecode(Result obj, Bitmap barcode);

	public void drawViewfinder();

	public ViewfinderView getViewfinderView();

	public Handler getHandler();
	
	

}
