/*
 * Supplies a transformer for Observable.compose that moves the subscription to RxJava's IO pool
 * and the delivery to the Android main thread.
 */
package com.zenrilix.common.network

import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Runs a request on the IO threads and delivers its result on the main thread. */
object NetworkScheduler {
    @JvmStatic
    fun <T> compose(): ObservableTransformer<T, T> {
        // subscribeOn decides where the request itself runs, and observeOn decides where onNext
        // and onError are called; each call makes a new transformer.
        return ObservableTransformer { upstream ->
            upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }
    }
}
