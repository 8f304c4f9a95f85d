/*
 * Full-width dialog base class that builds its view binding by reflection from the subclass's type
 * argument. Both constructors inflate the binding, set it as the content view, stretch the window
 * to the display width with a transparent background, and then call initData. initViews runs
 * later, when the dialog is attached to a window. Subclasses override those two hooks and use
 * mBinding.
 */
package com.zenrilix.common.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.Window

import androidx.viewbinding.ViewBinding

import com.zenrilix.common.api.OnBasicInterface

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

open class BaseDialog<VB : ViewBinding> : Dialog {
    lateinit var mContext: Context
    lateinit var mBinding: VB
    lateinit var onBasicInterface: OnBasicInterface

    constructor(context: Context, style: Int) : super(context, style) {
        val inflater: LayoutInflater = getLayoutInflater()
        mBinding = initViewBinding(inflater)
        mContext = context
        setContentView(mBinding.root)
        init()
        initData()
    }

    /**
     * onBasicInterface is set only by this constructor; after the other one it stays
     * uninitialized, and reading it throws.
     */
    constructor(
        context: Context, style: Int,
        callBack: OnBasicInterface,
    ) : super(context, style) {
        val inflater: LayoutInflater = getLayoutInflater()
        mBinding = initViewBinding(inflater)
        mContext = context
        onBasicInterface = callBack
        setContentView(mBinding.root)
        init()
        initData()
    }

    open fun initViews() {
    }

    /**
     * Called from the superclass constructor, so a subclass's own property initializers have not
     * run yet when this executes.
     */
    open fun initData() {

    }

    override fun onAttachedToWindow() {
        initViews()
    }

    private fun init() {
        val window: Window = getWindow()!!
        val dm = DisplayMetrics()
        window.windowManager.defaultDisplay.getMetrics(dm)
        // The width becomes the full display width in pixels, and the height keeps its current
        // attribute value.
        window.setLayout(dm.widthPixels, window.attributes.height)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun setGravity(gravity: Int) {
        getWindow()!!.setGravity(gravity)
    }

    fun setAnim(anim: Int) {
        getWindow()!!.setWindowAnimations(anim)
    }

    // Inflates VB through the static inflate(LayoutInflater) of the binding class given as type argument
    private fun initViewBinding(inflater: LayoutInflater): VB {
        // When the direct superclass is not parameterized, as in a subclass of a subclass, the
        // generic superclass one level up is used; the search goes no deeper.
        val genericSuperclass: Type = if (javaClass.genericSuperclass is ParameterizedType) {
            javaClass.genericSuperclass
        } else {
            javaClass.superclass.genericSuperclass
        }
        val type = (genericSuperclass as ParameterizedType).actualTypeArguments[0]
        return (type as Class<*>).getDeclaredMethod("inflate", LayoutInflater::class.java)
            .invoke(null, inflater) as VB
    }
}
