/*
 * Wraps ID-library registration, single-permission checks and requests, and device-ID lookup, each
 * with a matching ByJs entry point. Lookup hands a MyListener to IDManger, which later delivers a
 * Device to the caller. Every path dereferences getUniActivity() with !!, so it throws when no
 * activity exists.
 */
package uts.sdk.modules.androidDeviceid

import com.github.gzuliyujiang.oaid.DeviceIdentifier
import com.github.gzuliyujiang.oaid.IDManger

import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSCallback
import io.dcloud.uts._uA
import io.dcloud.uts.console

//获取初始化，获取实例
val register = {
	DeviceIdentifier.register(UTSAndroid.getUniActivity()!!.application)
}


//-------------权限操作----------
val isHavePermision = fun(per: String): Boolean {
	// The single permission is wrapped in a one-element array for the check.
	return UTSAndroid.checkSystemPermissionGranted(UTSAndroid.getUniActivity()!!,
			_uA(
				per
			))
}


val requestPermison = fun(per: String, callback: (Boolean) -> Unit) {
	// Already granted: reports true at once without prompting.
	if(isHavePermision(per)){
		callback(true)
	}else {
		// The first callback reports true even when allRight is false; only the second
		// callback reports false.
		UTSAndroid.requestSystemPermission(UTSAndroid.getUniActivity()!!,
			_uA(
				per
			), { allRight, grantedList ->
			console.log(grantedList)
			callback(true) }
			, { doNotAskAgain, deniedList ->
				callback(false)
			console.log(deniedList) })
	}
	
}

val getDeviceId = fun(callback: (device: Device) -> Unit) {
		// The result arrives later through MyListener.onLoadData, not as a return value.
		IDManger.getId(UTSAndroid.getUniActivity()!!, MyListener(callback))
}


fun getDeviceIdByJs(callback: UTSCallback) {
	// Reuses the function cached in fnJS. Otherwise it wraps invoke and stores that in fnJS, so
	// repeat calls with one UTSCallback share a wrapper.
	getDeviceId((callback.fnJS ?: (fun(device: Device) {
		callback.invoke(device)
	}).also { callback.fnJS = it }) as (device: Device) -> Unit)
}

fun requestPermisonByJs(pername: String, callback: UTSCallback) {
	requestPermison(pername, (callback.fnJS ?: (fun(result: Boolean) {
		callback.invoke(result)
	}).also { callback.fnJS = it }) as (Boolean) -> Unit)
}

fun isHavePermisionByJs(pername: String): Boolean {
	return isHavePermision(pername)
}

fun registerByJs() {
	register()
}
