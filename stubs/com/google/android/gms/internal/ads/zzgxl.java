// Stand-in for the Google ads internal builder base class zzgxl (base of zzbbq$zzat$zza).
package com.google.android.gms.internal.ads;

/**
 * Holds the message under construction in zza. It starts as the shared default instance;
 * zzbu() replaces that with the builder's own copy before the first write.
 */
public abstract class zzgxl<MessageType extends zzgxl.Message<MessageType>, BuilderType extends zzgxl<MessageType, BuilderType>> {

    /** What zzbu() needs from a message: a copy the builder may write to. */
    public interface Message<MessageType> {
        MessageType copy();
    }

    protected MessageType zza;
    private boolean mutable = false;

    protected zzgxl(MessageType defaultInstance) {
        this.zza = defaultInstance;
    }

    protected final void zzbu() {
        if (!mutable) {
            zza = zza.copy();
            mutable = true;
        }
    }
}
