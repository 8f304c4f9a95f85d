/*
 * Base RxJava observer for single-object responses that routes each BaseObjectResult to onSuccess
 * with the data or to onFail with a code and message. Stream errors become onFail(-1, tip), with
 * the tip from a shared converter. By default the converter ignores the exception and returns a
 * fixed network-failure message.
 */
package com.zenrilix.common.network

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

open class BaseObjectObserver<T> : Observer<BaseObjectResult<T>> {

    override fun onSubscribe(d: Disposable) {}

    //请求失败处理
    override fun onError(e: Throwable) {
        val tip = ERROR_TIP_CONVERTER.convertTip(e)
        onFail(-1, tip)
    }

    //请求成功处理
    override fun onNext(result: BaseObjectResult<T>) {
        if (result.isSuccess && result.data != null) {
            onSuccess(result.data!!)
        } else {
            onFail(result.code, result.msg())
        }
    }

    override fun onComplete() {

    }


    open fun onSuccess(data: T) {
    }

    // 请求统一回调
    open fun onFail(code: Int, msg: String) {
    }

    companion object {

        /**
         * This converter is separate from BaseListObserver's, so each class needs its own
         * setConverter call.
         */
        private var ERROR_TIP_CONVERTER: NetErrorTipConverter =
            object : NetErrorTipConverter {
                override fun convertTip(e: Throwable): String {
                    return "网络连接失败,请检查网络"
                }
            }

        fun setConverter(converter: NetErrorTipConverter) {
            ERROR_TIP_CONVERTER = converter
        }
    }
}
