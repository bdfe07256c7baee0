/*
 * Builds one JSON text of device identifiers plus Build brand and model, and hands it to the
 * listener. Each getId call starts a new thread, so onLoadData runs there and not on the caller's
 * thread.
 */
package com.github.gzuliyujiang.oaid

import android.content.Context
import android.os.Build
import org.json.JSONObject

object IDManger {
    interface OnIOAIDListener {
        fun onLoadData(bean: String)
    }

    // Collects the identifiers off the caller's thread; the JSON keys are Device's property names.
    fun getId(context: Context, listener: OnIOAIDListener) = Thread {
        with(DeviceIdentifier) {
            // getOAID is called twice, and supportedOAID is true only when it returns a non-empty
            // string.
            listener.onLoadData(JSONObject(mapOf(
                "androidID" to getAndroidID(context),
                "widevineID" to getWidevineID(),
                "pseudoID" to getPseudoID(),
                "gUID" to getGUID(context),
                "supportedOAID" to getOAID().isNotEmpty(),
                "oAID" to getOAID(),
                "clientId" to clientId,
                "brand" to Build.BRAND,
                "model" to Build.MODEL,
            )).toString())
        }
    }.start()
}
