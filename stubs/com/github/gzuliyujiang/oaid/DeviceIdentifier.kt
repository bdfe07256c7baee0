// Small working replacement for the Android_CN_OAID library (its registry can't be reached): only the
// members that IDManger calls. The vendor OAID and the Widevine (DRM) id answer as a device without
// them does: empty.
package com.github.gzuliyujiang.oaid

import android.app.Application
import android.content.Context
import android.os.Build
import android.provider.Settings
import java.util.UUID

object DeviceIdentifier {
    var clientId = ""
        private set

    fun register(application: Application) {
        clientId = hash(listOf(getOAID(), getAndroidID(application), getGUID(application)).first { it.isNotEmpty() })
    }

    fun getOAID() = ""

    fun getWidevineID() = ""

    fun getAndroidID(context: Context) = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    fun getPseudoID() = hash(Build.FINGERPRINT)

    fun getGUID(context: Context): String {
        val prefs = context.getSharedPreferences("oaid", Context.MODE_PRIVATE)
        return prefs.getString("guid", null) ?: UUID.randomUUID().toString().also { prefs.edit().putString("guid", it).apply() }
    }

    private fun hash(text: String) = UUID.nameUUIDFromBytes(text.toByteArray()).toString()
}
