/*
 * Bridges a UTSCallback into MyListener, reusing or caching its function in fnJS.
 */
package uts.sdk.modules.androidDeviceid

import io.dcloud.uts.UTSCallback

open class MyListenerByJs(callback: UTSCallback): MyListener((callback.fnJS ?: (fun(d: Device) {
	callback.invoke(d)
}).also { callback.fnJS = it }) as (d: Device) -> Unit){
   open fun onLoadDataByJs(bean: String) {
     onLoadData(bean)
}
}
