package com.cyvalor.nhp

/**
 * Written once in place of the class Gradle generates; this build is a release build.
 */
object BuildConfig {
    const val DEBUG = false
}
