/*
 * Plain data holder for a device's identifiers and support flags, which MyListener builds by
 * parsing a JSON string.
 */
package uts.sdk.modules.androidDeviceid

import io.dcloud.uts.UTSObject

/**
 * Every field is nullable and defaults to null, so an instance can exist with nothing set.
 */
open class Device (
    open var androidID: String? = null,
    open var widevineID: String? = null,
    open var pseudoID: String? = null,
    open var gUID: String? = null,
    open var supportedOAID: Boolean? = null,
    open var oAID: String? = null,
    open var clientId: String? = null,
    open var brand: String? = null,
    open var model: String? = null,
) : UTSObject() {
}
