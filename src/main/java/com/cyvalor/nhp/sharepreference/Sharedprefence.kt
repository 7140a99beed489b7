/*
 * Keeps one SharedPreferences file, opened through the given activity, and exposes each stored
 * value as a nullable property. Reads go straight to the file. Writes go through one shared editor
 * and are committed synchronously, so a value is readable as soon as its setter returns. A missing
 * key reads as null, or as false for status. logout empties the whole file.
 */
package com.cyvalor.nhp.sharepreference

import android.content.SharedPreferences
import androidx.fragment.app.FragmentActivity

/**
 * _context must not be null when the object is built: init dereferences it with !!, so a null
 * throws NullPointerException.
 */
class Sharedprefence(
    var _context: FragmentActivity?
) {
    /**
     * Used as the mode argument of getSharedPreferences in init. Declared above init, so it is
     * assigned before init reads it.
     */
    internal var PRIVATE_MODE = 0

    val KEY_MOBILE = "mobile"
    val KEY_NAME = "name"
    val KEY_DRIVER_NAME = "driver_name"
    val KEY_DRIVER_ID = "driver_id"


    val KEY_LANGUAGE = "driver_language"
    val KEY_USER_LOGGED = "User_logged"


    val KEY_LATITUDE="lat"
    val KEY_LONGITUDE = "long"

    // Shared preferences
    private val PREFER_NAME = "DriverEducationPref"
    val LOC_ID="loc_id"

val ABOUT="about"
    val HIVRISK="hivrish"
    val CENTER="center"
    val MYTH="myth"

     val FAQ = "faq"
    val SOCIAL = "social"
    val MEDIA = "media"
    val GAME = "game"
    val SOCPRO = "socpro"

    val HIVAID = "hiv/aid"

    val NOTI = "noti"

    private val KEY_STATUS = "STATUS"

    private val KEY_STATUS_STATE = "STATUS_State"


    internal var pref: SharedPreferences

    var editor: SharedPreferences.Editor

/**
 * Kotlin runs property initializers and init blocks in source order, so PREFER_NAME and
 * PRIVATE_MODE already hold their values here. The editor is created once and every setter reuses
 * it.
 */
init {pref = _context!!.getSharedPreferences(PREFER_NAME, PRIVATE_MODE)
    editor = pref.edit()
}
    /**
     * The getter returns false when nothing has been stored. The setter applies !! to its
     * argument, so assigning null throws instead of clearing the flag.
     */
    var status: Boolean?
        get() = pref.getBoolean(KEY_STATUS, false)
        set(status) {
            editor.putBoolean(KEY_STATUS, status!!)
            editor.commit()
        }
    var userLanguage: String?

        get() =
           pref.getString(KEY_LANGUAGE,null)

        set(userLanguage) {
            // Passing null to putString removes the key, so the getter returns null again
            // afterwards.
            editor.putString(KEY_LANGUAGE, userLanguage)
            editor.commit()
        }



    /**
     * Reads and writes the KEY_DRIVER_NAME entry. The mobile property uses KEY_MOBILE, so the two
     * hold independent values.
     */
    var driverMobile: String?

        get() =
            pref.getString(KEY_DRIVER_NAME, null)

        set(driver_mobile) {
            editor.putString(KEY_DRIVER_NAME, driver_mobile)
            editor.commit()
        }

    var driverId: String?

        get() =
            pref.getString(KEY_DRIVER_ID, null)

        set(driver_id) {
            editor.putString(KEY_DRIVER_ID, driver_id)
            editor.commit()
        }


    var userType: String?

        get() =
            pref.getString(KEY_USER_LOGGED, null)

        set(user_type) {
            editor.putString(KEY_USER_LOGGED, user_type)
            editor.commit()
        }



    /**
     * Coordinates are kept as strings, and callers must parse them. For example, setting "12.5"
     * returns "12.5" as text.
     */
    var latitude: String?

        get() =
            pref.getString(KEY_LATITUDE, null)

        set(complainerName) {
            editor.putString(KEY_LATITUDE, complainerName)
            editor.commit()
        }


    var longitude: String?

        get() =
            pref.getString(KEY_LONGITUDE, null)

        set(complainerName) {
            editor.putString(KEY_LONGITUDE, complainerName)
            editor.commit()
        }


    var mobile: String?

        get() =
            pref.getString(KEY_MOBILE, null)

        set(mobile) {
            editor.putString(KEY_MOBILE, mobile)
            editor.commit()
        }
    var locId: String?

        get() =
            pref.getString(LOC_ID, null)

        set(locId) {
            editor.putString(LOC_ID, locId)
            editor.commit()
        }
    var name: String?

        get() =
            pref.getString(KEY_NAME, null)

        set(name) {
            editor.putString(KEY_NAME, name)
            editor.commit()
        }

    /**
     * clear() removes every key in this file, including the content strings and status, not just
     * login data. After the synchronous commit, every getter returns null, or false for status,
     * until a value is set again.
     */
    fun logout() {
        pref.edit().clear().commit()
    }

    var about: String?

        get() =
            pref.getString(ABOUT, null)

        set(about) {
            editor.putString(ABOUT, about)
            editor.commit()
        }
    var hivrisk: String?

        get() =
            pref.getString(HIVRISK, null)

        set(hivrisk) {
            editor.putString(HIVRISK, hivrisk)
            editor.commit()
        }
    var center: String?

        get() =
            pref.getString(CENTER, null)

        set(center) {
            editor.putString(CENTER, center)
            editor.commit()
        }
    var myth: String?

        get() =
            pref.getString(MYTH, null)

        set(myth) {
            editor.putString(MYTH, myth)
            editor.commit()
        }
    var faq: String?

        get() =
            pref.getString(FAQ, null)

        set(faq) {
            editor.putString(FAQ, faq)
            editor.commit()
        }

    var social: String?

        get() =
            pref.getString(SOCIAL, null)

        set(social) {
            editor.putString(SOCIAL, social)
            editor.commit()
        }

    var media: String?

        get() =
            pref.getString(MEDIA, null)

        set(media) {
            editor.putString(MEDIA, media)
            editor.commit()
        }

    var game: String?

        get() =
            pref.getString(GAME, null)

        set(game) {
            editor.putString(GAME, game)
            editor.commit()
        }

    var socpro: String?

        get() =
            pref.getString(SOCPRO, null)

        set(socpro) {
            editor.putString(SOCPRO, socpro)
            editor.commit()
        }

    /**
     * The key contains a slash. SharedPreferences treats it only as a map key, so it reads and
     * writes like any other name.
     */
    var hivaid: String?

        get() =
            pref.getString(HIVAID, null)

        set(hivaid) {
            editor.putString(HIVAID, hivaid)
            editor.commit()
        }
    var noti: String?

        get() =
            pref.getString(NOTI, null)

        set(noti) {
            editor.putString(NOTI, noti)
            editor.commit()
        }


    /**
     * Stored as a String under "STATUS_State", separate from the Boolean status key. Setting one
     * never changes the other.
     */
    var state_status: String?

        get() =
            pref.getString(KEY_STATUS_STATE, null)

        set(state_status) {
            editor.putString(KEY_STATUS_STATE, state_status)
            editor.commit()
        }


}
