// Stand-in for the Google ads internal message zzbbq$zzat: keeps what its builder zzbbq$zzat$zza sets.
package com.google.android.gms.internal.ads;

/**
 * Sixteen fields, each with a presence bit in bits (bit n for field n, in the order the builder's
 * setters name them). Per field: a static set (zzY..zzad, zzae, zzaC..zzaK), for message fields a
 * static merge (zzQ..zzX), a static clear (zzA..zzP), a has-getter (zzam..zzaB) and a getter.
 * The stand-in value messages have no fields of their own, so merging one in keeps it as given.
 */
public final class zzbbq$zzat implements zzbbq$zzbi, zzgxl.Message<zzbbq$zzat>, Cloneable {
    private static final zzbbq$zzat DEFAULT_INSTANCE = new zzbbq$zzat();

    private int bits;
    private zzbbq$zzau zzaf;
    private zzbbq$zzay zzag;
    private zzbbq$zzba zzah;
    private zzbbq$zzbc zzai;
    private zzbbq$zzbe zzaj;
    private zzbbq$zzbg zzak;
    private int zza;
    private int zzb;
    private int zzc;
    private int zzd;
    private int zze;
    private int zzf;
    private int zzg;
    private zzbbq$zzap zzi;
    private long zzh;
    private zzbbq$zzbj zzal;

    private zzbbq$zzat() {
    }

    /** The shared default instance; builders copy it before writing. */
    public static zzbbq$zzat zzl() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public zzbbq$zzat copy() {
        try {
            return (zzbbq$zzat) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    static void zzA(zzbbq$zzat message) {
        message.zzaf = null;
        message.bits &= ~0x1;
    }

    static void zzB(zzbbq$zzat message) {
        message.zzag = null;
        message.bits &= ~0x2;
    }

    static void zzC(zzbbq$zzat message) {
        message.zzah = null;
        message.bits &= ~0x4;
    }

    static void zzD(zzbbq$zzat message) {
        message.zzai = null;
        message.bits &= ~0x8;
    }

    static void zzE(zzbbq$zzat message) {
        message.zzaj = null;
        message.bits &= ~0x10;
    }

    static void zzF(zzbbq$zzat message) {
        message.zzak = null;
        message.bits &= ~0x20;
    }

    static void zzG(zzbbq$zzat message) {
        message.zza = 0;
        message.bits &= ~0x40;
    }

    static void zzH(zzbbq$zzat message) {
        message.zzb = 0;
        message.bits &= ~0x80;
    }

    static void zzI(zzbbq$zzat message) {
        message.zzc = 0;
        message.bits &= ~0x100;
    }

    static void zzJ(zzbbq$zzat message) {
        message.zzd = 0;
        message.bits &= ~0x200;
    }

    static void zzK(zzbbq$zzat message) {
        message.zze = 0;
        message.bits &= ~0x400;
    }

    static void zzL(zzbbq$zzat message) {
        message.zzf = 0;
        message.bits &= ~0x800;
    }

    static void zzM(zzbbq$zzat message) {
        message.zzg = 0;
        message.bits &= ~0x1000;
    }

    static void zzN(zzbbq$zzat message) {
        message.zzi = null;
        message.bits &= ~0x2000;
    }

    static void zzO(zzbbq$zzat message) {
        message.zzh = 0L;
        message.bits &= ~0x4000;
    }

    static void zzP(zzbbq$zzat message) {
        message.zzal = null;
        message.bits &= ~0x8000;
    }

    static void zzQ(zzbbq$zzat message, zzbbq$zzau value) {
        message.zzaf = value;
        message.bits |= 0x1;
    }

    static void zzR(zzbbq$zzat message, zzbbq$zzay value) {
        message.zzag = value;
        message.bits |= 0x2;
    }

    static void zzS(zzbbq$zzat message, zzbbq$zzba value) {
        message.zzah = value;
        message.bits |= 0x4;
    }

    static void zzT(zzbbq$zzat message, zzbbq$zzbc value) {
        message.zzai = value;
        message.bits |= 0x8;
    }

    static void zzU(zzbbq$zzat message, zzbbq$zzbe value) {
        message.zzaj = value;
        message.bits |= 0x10;
    }

    static void zzV(zzbbq$zzat message, zzbbq$zzbg value) {
        message.zzak = value;
        message.bits |= 0x20;
    }

    static void zzW(zzbbq$zzat message, zzbbq$zzap value) {
        message.zzi = value;
        message.bits |= 0x2000;
    }

    static void zzX(zzbbq$zzat message, zzbbq$zzbj value) {
        message.zzal = value;
        message.bits |= 0x8000;
    }

    static void zzY(zzbbq$zzat message, zzbbq$zzau value) {
        message.zzaf = value;
        message.bits |= 0x1;
    }

    static void zzZ(zzbbq$zzat message, zzbbq$zzay value) {
        message.zzag = value;
        message.bits |= 0x2;
    }

    static void zzaa(zzbbq$zzat message, zzbbq$zzba value) {
        message.zzah = value;
        message.bits |= 0x4;
    }

    static void zzab(zzbbq$zzat message, zzbbq$zzbc value) {
        message.zzai = value;
        message.bits |= 0x8;
    }

    static void zzac(zzbbq$zzat message, zzbbq$zzbe value) {
        message.zzaj = value;
        message.bits |= 0x10;
    }

    static void zzad(zzbbq$zzat message, zzbbq$zzbg value) {
        message.zzak = value;
        message.bits |= 0x20;
    }

    static void zzae(zzbbq$zzat message, int value) {
        message.zza = value;
        message.bits |= 0x40;
    }

    static void zzaC(zzbbq$zzat message, int value) {
        message.zzb = value;
        message.bits |= 0x80;
    }

    static void zzaD(zzbbq$zzat message, int value) {
        message.zzc = value;
        message.bits |= 0x100;
    }

    static void zzaE(zzbbq$zzat message, int value) {
        message.zzd = value;
        message.bits |= 0x200;
    }

    static void zzaF(zzbbq$zzat message, int value) {
        message.zze = value;
        message.bits |= 0x400;
    }

    static void zzaG(zzbbq$zzat message, int value) {
        message.zzf = value;
        message.bits |= 0x800;
    }

    static void zzaH(zzbbq$zzat message, int value) {
        message.zzg = value;
        message.bits |= 0x1000;
    }

    static void zzaI(zzbbq$zzat message, zzbbq$zzap value) {
        message.zzi = value;
        message.bits |= 0x2000;
    }

    static void zzaJ(zzbbq$zzat message, long value) {
        message.zzh = value;
        message.bits |= 0x4000;
    }

    static void zzaK(zzbbq$zzat message, zzbbq$zzbj value) {
        message.zzal = value;
        message.bits |= 0x8000;
    }

    @Override
    public int zza() {
        return zza;
    }

    @Override
    public int zzb() {
        return zzb;
    }

    @Override
    public int zzc() {
        return zzc;
    }

    @Override
    public int zzd() {
        return zzd;
    }

    @Override
    public int zze() {
        return zze;
    }

    @Override
    public int zzf() {
        return zzf;
    }

    @Override
    public int zzg() {
        return zzg;
    }

    @Override
    public long zzh() {
        return zzh;
    }

    @Override
    public zzbbq$zzap zzi() {
        return zzi;
    }

    @Override
    public zzbbq$zzau zzaf() {
        return zzaf;
    }

    @Override
    public zzbbq$zzay zzag() {
        return zzag;
    }

    @Override
    public zzbbq$zzba zzah() {
        return zzah;
    }

    @Override
    public zzbbq$zzbc zzai() {
        return zzai;
    }

    @Override
    public zzbbq$zzbe zzaj() {
        return zzaj;
    }

    @Override
    public zzbbq$zzbg zzak() {
        return zzak;
    }

    @Override
    public zzbbq$zzbj zzal() {
        return zzal;
    }

    @Override
    public boolean zzam() {
        return (bits & 0x1) != 0;
    }

    @Override
    public boolean zzan() {
        return (bits & 0x2) != 0;
    }

    @Override
    public boolean zzao() {
        return (bits & 0x4) != 0;
    }

    @Override
    public boolean zzap() {
        return (bits & 0x8) != 0;
    }

    @Override
    public boolean zzaq() {
        return (bits & 0x10) != 0;
    }

    @Override
    public boolean zzar() {
        return (bits & 0x20) != 0;
    }

    @Override
    public boolean zzas() {
        return (bits & 0x40) != 0;
    }

    @Override
    public boolean zzat() {
        return (bits & 0x80) != 0;
    }

    @Override
    public boolean zzau() {
        return (bits & 0x100) != 0;
    }

    @Override
    public boolean zzav() {
        return (bits & 0x200) != 0;
    }

    @Override
    public boolean zzaw() {
        return (bits & 0x400) != 0;
    }

    @Override
    public boolean zzax() {
        return (bits & 0x800) != 0;
    }

    @Override
    public boolean zzay() {
        return (bits & 0x1000) != 0;
    }

    @Override
    public boolean zzaz() {
        return (bits & 0x2000) != 0;
    }

    @Override
    public boolean zzaA() {
        return (bits & 0x4000) != 0;
    }

    @Override
    public boolean zzaB() {
        return (bits & 0x8000) != 0;
    }
}
