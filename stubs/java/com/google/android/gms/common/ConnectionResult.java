// Stand-in for Google Play services' ConnectionResult: the result code of a Play services check or
// connection; only SUCCESS is ever produced here.
package com.google.android.gms.common;

public final class ConnectionResult {
    public static final int SUCCESS = 0;
}
