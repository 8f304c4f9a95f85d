/*
 * An ImageView that fills its RelativeLayout parent. It keeps the guide sub-views bound to it, so
 * YY_GuideLayout can hide or show them together with this background.
 */
package com.talralin.ymz.view.guideView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class YY_guideBgView extends ImageView {
    /**
     * Null until the first addSubViws call. The list only refers to the sub-views; YY_GuideLayout
     * adds them as its own children.
     */
    private List<YY_guideSubView> subViews;
    public YY_guideBgView(Context context) {
        this(context,null);
    }

    public YY_guideBgView(Context context,  AttributeSet attrs) {
        this(context, attrs,0);
    }

    public YY_guideBgView(Context context,  AttributeSet attrs,  int defStyle) {
        super(context, attrs, defStyle);
        // Set here so every background covers the whole guide layout.
        RelativeLayout.LayoutParams layoutParams =new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        setLayoutParams(layoutParams);
    }
    /**
     * 添加子view
     * @param view
     */
    public void addSubViws(YY_guideSubView view){
        if(subViews==null){
            subViews = new ArrayList<>();
        }
        subViews.add(view);
    }
    /**
     * 显示或者隐藏 子view
     * @param isShow
     */
    public void showHideSubViews(boolean isShow){
        // Does nothing when no sub-views were bound.
        if(subViews!=null&&subViews.size()>0){
            for(YY_guideSubView subView:subViews){
                if(isShow){
                    subView.setVisibility(View.VISIBLE);
                }else{
                    subView.setVisibility(View.GONE);
                }
            }
        }
    }
}
