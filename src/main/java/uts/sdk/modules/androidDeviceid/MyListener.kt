/*
 * Adapts the ID library's string callback into a typed Device callback.
 */
package uts.sdk.modules.androidDeviceid

import com.github.gzuliyujiang.oaid.IDManger

import io.dcloud.uts.JSON

 open class MyListener(callback: (device: Device) -> Unit) : IDManger.OnIOAIDListener {
	open lateinit var callback: (device: Device) -> Unit

	init {
		this.callback = callback
	}

	/*
	* 各种数据回调
	* @param bean 进行业务处理
	*/
	override fun onLoadData(bean: String) {
		// A null parse result throws here, and the callback is skipped.
		val device = JSON.parse<Device>(bean)!!
		callback(device)
	}
}
