/*
 * Base RxJava observer for list responses that routes each BaseListResult to one of two
 * overridable callbacks: onSuccess with the list or onFail with a code and message. Stream errors
 * become onFail(-1, tip), where the tip comes from a converter shared by all instances. By default
 * the tip is the exception message, or empty if that is null.
 */
package com.zenrilix.common.network

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

open class BaseListObserver<T> : Observer<BaseListResult<T>> {

    override fun onSubscribe(d: Disposable) {}

    //请求失败处理
    override fun onError(e: Throwable) {
        val tip = ERROR_TIP_CONVERTER.convertTip(e)
        onFail(-1, tip)
    }

    //请求成功处理
    override fun onNext(result: BaseListResult<T>) {
        // A successful result whose data is null is still reported through onFail with the
        // result's own code.
        if (result.isSuccess && result.data != null) {
            onSuccess(result.data!!)
        } else {
            onFail(result.code, result.msg())
        }
    }

    override fun onComplete() {}


    open fun onSuccess(data: List<T>) {
    }

    // 请求统一回调
    open fun onFail(code: Int, msg: String) {
    }

    companion object {

        private var ERROR_TIP_CONVERTER: NetErrorTipConverter = object : NetErrorTipConverter {
            override fun convertTip(e: Throwable): String {
                return e.message ?: ""
            }
        }

        fun setConverter(converter: NetErrorTipConverter) {
            ERROR_TIP_CONVERTER = converter
        }
    }
}
