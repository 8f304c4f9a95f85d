/*
 * Builds the label text of a list row with SpanUtils. flag1Text gets optional insurance and
 * chronic badges, then every showLabels entry with position 1, then spuName. Entries with position
 * 2 go to flag2Text, which is made visible. Each badge is a bitmap from ImgUtils.createBitMap
 * followed by a 10-unit space. The adapter receiver is not used inside the function.
 */
package com.zenrilix.common.extensions

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SpanUtils
import com.zenrilix.common.R
import com.zenrilix.common.log.LogCUtils
import com.zenrilix.common.network.entiry.BasicResponse
import com.zenrilix.common.utils.ImgUtils

fun RecyclerView.Adapter<*>.setLabels(
    context: Context,
    flag1Text: TextView,
    flag2Text: TextView,
    insuranceFlag: Boolean,
    chronicFlag: Boolean,
    showLabels: List<BasicResponse.ShowLabel>?,
    spuName: String
) {
    val flag1Span = SpanUtils.with(flag1Text)
    val flag2Span = SpanUtils.with(flag2Text)
    if (insuranceFlag) {
        flag1Span.appendImage(
            ImgUtils.createBitMap(
                "保",
                context,
                R.drawable.bg_ff4d4d_r3,
                "#ffffff",
                11
            )
        )
            .appendSpace(10)
    }
    if (chronicFlag) {
        flag1Span.appendImage(
            ImgUtils.createBitMap(
                "慢",
                context,
                R.drawable.bg_white_stk_ff4d4d_r3,
                "#ff4d4d",
                11
            )
        )
            .appendSpace(10)
    }

    // Labels are added in list order. Any position other than 1 or 2 is skipped. A null or empty
    // list leaves only the flags and the name.
    showLabels?.let {
        if (it.isNotEmpty()) {
            for (i in 0 until it.size) {
                val name = it[i].name
                val location = it[i].position
                val style = it[i].style
                LogCUtils.d("location:$location  name:$name  style:$style  spuName:$spuName")
                var bgRes = R.drawable.bg_ff4d4d_r3
                var textColor = "#ffffff"

                // Style 3 switches to bg_ff6767_r3 with text color #ff4d4d; every other style
                // keeps the defaults set just above.
                if (style == 3) {
                    bgRes = R.drawable.bg_ff6767_r3
                    textColor = "#ff4d4d"
                }

                when (location) {
                    1 -> flag1Span.appendImage(
                        ImgUtils.createBitMap(
                            name,
                            context,
                            bgRes,
                            textColor,
                            11
                        )
                    )
                        .appendSpace(10)

                    // create() runs after each position-2 label, so flag2Text is rewritten each
                    // time another label is appended.
                    2 -> {
                        flag2Text.visibility = View.VISIBLE
                        flag2Span.appendImage(
                            ImgUtils.createBitMap(
                                name,
                                context,
                                bgRes,
                                textColor,
                                11
                            )
                        )
                            .appendSpace(10).create()
                    }
                }
            }
        }
    }

    // spuName always comes last in flag1Text, after every badge, and create() writes the finished
    // span into the view.
    flag1Span.append(spuName)
        .create()
}
