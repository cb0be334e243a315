// Stand-in for the Google ads internal builder zzbbq$zzbg$zza (zzbbq$zzat$zza calls its zzbn()).
package com.google.android.gms.internal.ads;

public final class zzbbq$zzbg$zza {

    /** Builds the message; the stand-in message has no fields, so it is a new empty one. */
    public zzbbq$zzbg zzbn() {
        return new zzbbq$zzbg();
    }
}
