/*
 * Two EditText helpers for numeric input. setupDecimalInput adds a TextWatcher that, after each
 * edit, rewrites the text into a corrected form or rolls it back to the text held before the edit,
 * then reports the parsed Double. It returns that watcher so the caller can remove it.
 * setIntegerInputFilter replaces all of the field's filters with one that rejects any insertion
 * whose result is not an allowed integer. It also adds a watcher that reports the value, using 0
 * for empty, unparsable or out-of-range text.
 */
package com.zenrilix.common.extensions

import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.widget.EditText

/**
 * 设置输入框只允许输入两位小数（扩展函数，挂到EditText）
 * 自动拦截非法字符、限制小数位数，无需手动写TextWatcher
 */
fun EditText.setupDecimalInput(
    maxDecimalDigits: Int = 2, // 最大小数位数（默认2位）
    allowNegative: Boolean = false, // 是否允许负数（默认否）
    onValidDecimalChanged: ((Double) -> Unit)? = null // 可选：输入合法时回调（自动转成Double）
): TextWatcher {
    // 设置输入类型为「数字+小数」
    inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL

    // 记录上一次合法内容，用于“非法输入自动回退”
    var previousText = ""

    // 自动管理监听器：安全添加/移除，避免setText内 recursion
    return object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // This is the text before the current edit; every rollback below restores it whole, so
            // the entire edit is dropped.
            previousText = s?.toString() ?: ""
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            val text = this@setupDecimalInput
            val watcher = this
            // 先移除自己，防止setText触发回调导致递归
            text.removeTextChangedListener(watcher)

            val newText = s?.toString() ?: ""
            var corrected = newText

            // 补全规则：.77 → 0.77
            if (corrected == ".") corrected = "0."
            if (corrected.startsWith(".") && corrected.length > 1) corrected = "0$corrected"
            // For example, "05" is rolled back, while "0.5" and a lone "0" pass.
            if (corrected.length >= 2 && corrected.startsWith("0") && corrected[1] != '.') {
                corrected = previousText
            }

            // 小数点过多或非法 → 回退
            if (corrected.count { it == '.' } > 1) corrected = previousText

            // 负数与格式校验
            if (!allowNegative && corrected.contains("-")) corrected = previousText

            // 限制小数位数
            val dotIndex = corrected.indexOf(".")
            // With maxDecimalDigits 2, "3.456" has dotIndex 1 and three digits after the dot, so
            // it is cut to substring(0, 4), "3.45". Extra digits are dropped, not rounded.
            if (dotIndex != -1) {
                val decimalDigits = corrected.length - dotIndex - 1
                if (decimalDigits > maxDecimalDigits) {
                    corrected = corrected.substring(0, dotIndex + maxDecimalDigits + 1)
                }
            }

            // 安全使用setText，不会递归
            if (corrected != newText) {
                setText(corrected)
                setSelection(corrected.length)
            }

            // The callback fires only when the corrected text parses. Empty text or a lone "-"
            // gives no callback, while "0." reports 0.0.
            corrected.toDoubleOrNull()?.let { value -> onValidDecimalChanged?.invoke(value) }

            // 恢复监听器
            text.addTextChangedListener(watcher)
        }
    }.also { addTextChangedListener(it) }
}

/**
 * 设置EditText仅允许输入纯数字整数
 * @param allowLeadingZero 是否允许开头为0（默认false，不允许0开头如01，但允许单独的0）
 * @param maxLength 最大长度限制（默认无限制）
 * @param min 最小值限制（可选）
 * @param max 最大值限制（可选）
 * @param onValueChanged 有效数字改变时的回调，参数为当前数字值（Int类型）
 */
fun EditText.setIntegerInputFilter(
    allowLeadingZero: Boolean = false,
    maxLength: Int = Int.MAX_VALUE,
    min: Int? = null,
    max: Int? = null,
    onValueChanged: ((Int) -> Unit)? = null
) {

    // 设置输入过滤规则
    filters = arrayOf(InputFilter { source, start, end, dest, dstart, dend ->
        if (source.isEmpty()) {
            // 允许删除操作
            return@InputFilter null
        }

        // 获取插入后的完整内容
        val resultText =
            dest.subSequence(0, dstart).toString() + source.subSequence(start, end) +
                    dest.subSequence(dend, dest.length).toString()

        // 检查是否符合整数格式
        val regex = if (allowLeadingZero) {
            // 允许任意数字组合，包括0开头
            "^\\d{0,$maxLength}$".toRegex()
        } else {
            // 不允许0开头（除非是单独的0）
            "^(0|[1-9]\\d{0,${maxLength - 1}})$".toRegex()
        }

        // Returning "" discards the inserted characters, and null keeps them. For example, with
        // leading zeros disallowed, typing "1" before "0" gives "10" and passes, but typing "0"
        // before "5" gives "05" and is blocked.
        if (!regex.matches(resultText)) {
            // 不符合格式，禁止输入
            return@InputFilter ""
        }
        null
    })

    // 添加文本变化监听器
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            val text = s?.toString() ?: ""

            // 计算当前数字值
            val value = try {
                // For example, with max 100, "150" reports 0 rather than being clamped to 100.
                // Text too long for an Int throws NumberFormatException and also reports 0.
                val intValue = text.toInt()
                when {
                    // 检查最小值
                    min != null && intValue < min -> 0
                    // 检查最大值
                    max != null && intValue > max -> 0
                    else -> intValue
                }
            } catch (e: NumberFormatException) {
                // 解析失败时默认值0
                0
            }

            // 通知值变化
            onValueChanged?.invoke(value)
        }
    })
}
