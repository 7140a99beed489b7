package com.cyvalor.nhp.fragment

import com.google.android.gms.ads.AdListener

/**
 * The media screen's banner listener; like the other screens' listeners it reacts to no event.
 */
class AdsListener : AdListener()
