// Stand-in for the Google ads internal interface zzbbq$zzbi: the getters of zzbbq$zzat and its builder.
package com.google.android.gms.internal.ads;

public interface zzbbq$zzbi {
    int zza();

    int zzb();

    int zzc();

    int zzd();

    int zze();

    int zzf();

    int zzg();

    long zzh();

    zzbbq$zzap zzi();

    zzbbq$zzau zzaf();

    zzbbq$zzay zzag();

    zzbbq$zzba zzah();

    zzbbq$zzbc zzai();

    zzbbq$zzbe zzaj();

    zzbbq$zzbg zzak();

    zzbbq$zzbj zzal();

    boolean zzam();

    boolean zzan();

    boolean zzao();

    boolean zzap();

    boolean zzaq();

    boolean zzar();

    boolean zzas();

    boolean zzat();

    boolean zzau();

    boolean zzav();

    boolean zzaw();

    boolean zzax();

    boolean zzay();

    boolean zzaz();

    boolean zzaA();

    boolean zzaB();
}
