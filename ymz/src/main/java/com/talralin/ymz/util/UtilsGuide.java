/*
 * Builds first-run guide overlays and sizes their images for the current screen. A YY_GuideLayout
 * is added as the last child of the Activity's content frame, but only when the guide for a tag
 * has not been read and no guide is already on top. Image sizes come from a resource's real pixel
 * bounds, scaled by the ratio of screen size to a design canvas. removeGuide takes the overlay off
 * again, and showGuide_homeTabNew uses all of this to place one hint image above a home tab.
 */
package com.talralin.ymz.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.FrameLayout;

import com.talralin.ymz.R;
import com.talralin.ymz.maintab.JS_HomeFragment;
import com.talralin.ymz.util.SP.GlobalConfigSP;
import com.talralin.ymz.util.SP.UtilSP;
import com.talralin.ymz.view.guideView.YY_GuideLayout;
import com.talralin.ymz.view.guideView.YY_guideSubView;
import com.sytetix.android.fw.general.base.XCBaseActivity;
import com.sytetix.android.fw.general.util.UtilImage;

import java.io.InputStream;

public class UtilsGuide {

	public static Bitmap readBitMap(Context context, int resId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// RGB_565 stores two bytes per pixel and drops alpha, so the decoded bitmap cannot be
		// transparent.
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		// 获取资源图片
		InputStream is = context.getResources().openRawResource(resId);
		return BitmapFactory.decodeStream(is, null, opt);
	}

	/**
	 * 根据图片资源ID获得图片的真实 W,H (单位：PX)
	 * @param ctx
	 * @param resId
	 * @return int[w,h]
	 */
	public static int[] getPicWH(Context ctx, int resId) {

		int[] resultWH;
		try{
			BitmapFactory.Options opt = new BitmapFactory.Options();
			opt.inPreferredConfig = Bitmap.Config.RGB_565;
			// With inJustDecodeBounds set, decodeStream allocates no pixels. It only fills
			// outWidth and outHeight, which are read on the next line.
			opt.inJustDecodeBounds = true;
			// 获取资源图片
			InputStream is = ctx.getResources().openRawResource(resId);
			BitmapFactory.decodeStream(is, null, opt);
			resultWH = new int[]{opt.outWidth, opt.outHeight};
		}catch(Exception e){
			// Any failure yields {0, 0}. getViewSizePx_CurPhone treats that as "no size" and
			// returns zeros.
			resultWH = new int[]{0, 0};
		}

		return resultWH;
	}

	/**
	 * 是否已读过该页面的引导
	 *
	 * @param context
	 * @return
	 */

	public static boolean hadReadGuide(Context context) {
		return hadReadGuide(context, null);
	}

	public static boolean hadReadGuide(Context context, String tag) {
		// The default, and the value after an exception, is true ("already read"). A failed key
		// lookup therefore suppresses the guide instead of showing it.
		boolean hadReadGuide = true;
		try{
			String key = GlobalConfigSP.getGuideKey(context, tag);
			hadReadGuide = UtilSP.get(key, false);
		}catch(Exception e){
			e.printStackTrace();
			hadReadGuide = true;
		}

		return hadReadGuide;
	}

	public static YY_GuideLayout createGuideBgs(Context ctx, String tag, YY_GuideLayout.ShowGuidedCallBack callBack, int... imgResIds) {
		YY_GuideLayout gl = null;

		try{
			// Returns null when the guide for this tag was already read or creation threw. Callers
			// must check for null before binding sub-views.
			if (!hadReadGuide(ctx, tag)) {

				gl = createGuideLayout(ctx, tag, callBack, imgResIds);
			}
		}catch(Exception e){
			e.printStackTrace();
		}

		return gl;
	}

	/**
	 * 创建引导页
	 * @param ctx
	 * @param imgResIds 从前往后依次摆放
     * @return
     */
	public static YY_GuideLayout createGuideBgs(Context ctx, int... imgResIds) {

		return createGuideBgs(ctx, null, null, imgResIds);
	}


	/**
	 * 创建引导页
	 * @param ctx
	 * @param tag 以区别不同页面的引导页
	 * @param imgResIds 从前往后依次摆放
	 * @return
	 */
	public static YY_GuideLayout createGuideBgs(Context ctx, String tag, int... imgResIds) {

		return createGuideBgs(ctx, tag, null, imgResIds);
	}

	/**
	 * 创建引导页
	 * @param ctx
	 * @param imgResIds 第一个参数，是背景引导全屏图片资源；从第二个参数开始，从前往后依次摆放其他引导图
     * @return
     */
	public static YY_GuideLayout createGuideLayout(Context ctx, int... imgResIds) {
		return createGuideLayout(ctx, null, null, imgResIds);
	}
	public static YY_GuideLayout createGuideLayout(Context ctx, String tag, int... imgResIds) {
		return createGuideLayout(ctx, tag, null, imgResIds);
	}

	/**
	 * 创建引导页
	 *
	 * @param ctx
	 * @param imgResIds
	 */
	public static YY_GuideLayout createGuideLayout(Context ctx, String tag, YY_GuideLayout.ShowGuidedCallBack callBack, int... imgResIds) {
		// ctx must be an Activity, or this cast throws. The top view is the last child of the
		// content frame; getChildAt returns null when the frame has no children.
		FrameLayout rl = (FrameLayout) ((Activity) ctx).findViewById(android.R.id.content);
		View topView = rl.getChildAt(rl.getChildCount() - 1);

		YY_GuideLayout guideLayout = null;

		// If a guide layout is already on top, no second one is stacked and the method returns
		// null.
		if (topView != null && topView instanceof YY_GuideLayout) {
			guideLayout = null;
		} else {
			guideLayout = new YY_GuideLayout(ctx, tag, imgResIds);
			guideLayout.setShowGuidedCallBack(callBack);
			rl.addView(guideLayout);
		}
		return guideLayout;
	}

    /**
     * 根据源图的宽高，计算按比例目标宽高
     * @param ctx
     * @param w_wholePic
     * @param h_wholePic
     * @param imgId
     * @return
     */
	public static int[] getViewSizePx_CurPhone(Context ctx, int w_wholePic, int h_wholePic, int imgId) {
		int[] realWH = getPicWH(ctx, imgId);
		int[] btnWH;
		// A zero width or height from getPicWH means the image could not be measured, so the
		// result is {0, 0} rather than a scaled size.
		if (realWH[0] == 0 || realWH[1] == 0) {
			btnWH = new int[] {
					0, 0
			};
		} else {
			btnWH = getViewSizePx_CurPhone(ctx, w_wholePic, h_wholePic, realWH[0], realWH[1]);
		}
		return new int[] {
				btnWH[0], btnWH[1]
		};
	}

	/**
	 * 根据美工出图时的总图尺寸，将另一字图改适配为当前尺寸
	 * @param w_wholePic 美工出图时的必须为原始手机规格，例如640,1136(iphone5) 或 750,1334(iphone6)---UI图，而非扩大两倍的图
	 * @param h_wholePic 美工出图时的必须为原始手机规格，例如640,1136(iphone5) 或 750,1334(iphone6)---UI图，而非扩大两倍的图
	 * @param w_btnOri 在美工图中得出的改子图美工出图时的原始宽度px
	 * @param h_btnOri 在美工图中得出的改子图的原始高度px
     * @return
     */
	public static int[] getViewSizePx_CurPhone(Context ctx, int w_wholePic,int h_wholePic, int w_btnOri,int h_btnOri) {
		// Index 1 of getScreenSize is taken as the width and index 0 as the height.
		int wScreen = UtilImage.getScreenSize(ctx)[1];
		int hScreen = UtilImage.getScreenSize(ctx)[0];

		int wSubV = 0;
		int hSubV = 0;
		try{
			// Integer scaling that multiplies first and truncates. With a 1080 px screen width, a
			// 640 design width and a 279 px sub-image, 1080*279/640 = 470. A zero design size
			// throws ArithmeticException, which is swallowed and leaves 0.
			wSubV=wScreen*w_btnOri/w_wholePic;
		}catch(Exception e){}
		try{
			hSubV=hScreen*h_btnOri/h_wholePic;
		}catch(Exception e){}


		return new int[]{
				 wSubV,hSubV
		};
	}


	public static void removeGuide(Context context) {
		if (context instanceof Activity) {
			Activity at = (Activity) context;
			FrameLayout rl = (FrameLayout) at.findViewById(android.R.id.content);
			View topView = rl.getChildAt(rl.getChildCount() - 1);

			// Only a YY_GuideLayout sitting as the topmost child is removed, so any other top view
			// is left alone.
			if (topView != null && topView instanceof YY_GuideLayout) {
				try{
					rl.removeView(topView);
				}catch(Exception e){
					// If removal throws, the overlay is hidden with GONE instead, so it no longer
					// covers the screen.
					topView.setVisibility(View.GONE);
				}

			}
		}
	}

	/**
	 * 首页首次引导
	 *
	 * @param context
	 */
	public static void showGuide_homeTabNew(XCBaseActivity context) {
		String homeTag= JS_HomeFragment.class.getSimpleName();
		JS_HomeFragment jsHomeFrg = (JS_HomeFragment)context.getFragmentByTag(homeTag);
		// The guide appears only while the home fragment exists and is visible. It is keyed by the
		// fragment's simple class name, so it shows once per install state of that key.
		if(jsHomeFrg!=null && !jsHomeFrg.isHidden()){
			YY_GuideLayout guideLayout = UtilsGuide.createGuideBgs(context, homeTag, 0);
			if(guideLayout!=null){
				{
					View tView = context.getViewById(R.id.js_id_tab_item3_rl);
					int[] locationS = new int[2];
					tView.getLocationInWindow(locationS);
					// The hint's size is the image's real pixel size scaled from the 640x1136
					// design canvas to the current screen.
					int[]  wh = getViewSizePx_CurPhone(context,640, 1136,R.mipmap.yy_d_guide_home_item1);
					int wView = wh[0];
					int hView = wh[1];

					int top_status=UtilImage.getStatusBarHeight(context);
					// The 279 design-pixel offset is scaled by screen width only, because height 0
					// is passed and only index 0 is used.
					int wLeftS = getViewSizePx_CurPhone(context,640, 1136, 279, 0)[0];
					// The hint's left edge is the tab's horizontal center minus the scaled offset.
					// For example, a tab at x=810 that is 270 wide, with an offset of 470, gives
					// 810+135-470 = 475.
					int leftS = locationS[0]+tView.getWidth()/2 - wLeftS;
					// The top is moved above the tab by the tab's height plus 5 dp. Subtracting
					// the status bar height moves the window coordinate toward the content frame
					// the overlay lives in.
					int topS = locationS[1] - tView.getHeight() - top_status - UtilScreen.dip2px(context,5.0F);

					YY_guideSubView iv_guideItem = new YY_guideSubView(context, wView , hView, leftS, topS,0,false);
					iv_guideItem.setImageResource(R.mipmap.yy_d_guide_home_item1);
					guideLayout.bindSubViews2GuideBg(0, iv_guideItem);
				}
			}
		}
	}
}
