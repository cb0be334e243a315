// Stand-in for the Google ads internal message zzbbq$zzbj (a value that zzbbq$zzat$zza passes on).
package com.google.android.gms.internal.ads;

public final class zzbbq$zzbj {
}
