// Stand-in for the Google ads internal builder zzbbq$zzbe$zza (zzbbq$zzat$zza calls its zzbn()).
package com.google.android.gms.internal.ads;

public final class zzbbq$zzbe$zza {

    /** Builds the message; the stand-in message has no fields, so it is a new empty one. */
    public zzbbq$zzbe zzbn() {
        return new zzbbq$zzbe();
    }
}
