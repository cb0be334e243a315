// Stand-in for the Google ads internal builder zzbbq$zzba$zza (zzbbq$zzat$zza calls its zzbn()).
package com.google.android.gms.internal.ads;

public final class zzbbq$zzba$zza {

    /** Builds the message; the stand-in message has no fields, so it is a new empty one. */
    public zzbbq$zzba zzbn() {
        return new zzbbq$zzba();
    }
}
