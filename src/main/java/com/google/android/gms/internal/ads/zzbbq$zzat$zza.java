/*
 * Builds a zzbbq$zzat by keeping a working instance in the inherited field zza, which the
 * constructor seeds from zzbbq$zzat.zzl(). Each chained method first calls the inherited zzbu(),
 * then passes zza and its argument to a matching static method on zzbbq$zzat, and returns this so
 * calls can be strung together. The overriding read methods skip zzbu() and answer straight from
 * zza, so they show the result of every chained call made so far. Some argument types have two
 * chained families that reach different static methods, so the method called, not the argument
 * type, decides which static method runs.
 */
package com.google.android.gms.internal.ads;

public final class zzbbq$zzat$zza extends zzgxl<zzbbq$zzat, zzbbq$zzat$zza> implements zzbbq$zzbi {
    /**
     * Starts the family zzz to zzG, which hands values to zzQ through zzX. zzA sends a zzbbq$zzay
     * to zzR, but zzK sends the same type to zzZ, so keep these two apart when editing either one.
     */
    public zzbbq$zzat$zza zzA(zzbbq$zzay value) {
        // In every chained method here, this.zza is read only after zzbu() returns, so the static
        // call acts on whatever zzbu() leaves in zza. A new chained method should keep that order.
        zzbu();
        zzbbq$zzat.zzR((zzbbq$zzat) this.zza, value);
        return this;
    }

    public zzbbq$zzat$zza zzB(zzbbq$zzba value) {
        zzbu();
        zzbbq$zzat.zzS((zzbbq$zzat) this.zza, value);
        return this;
    }

    public zzbbq$zzat$zza zzC(zzbbq$zzbc value) {
        zzbu();
        zzbbq$zzat.zzT((zzbbq$zzat) this.zza, value);
        return this;
    }

    public zzbbq$zzat$zza zzD(zzbbq$zzbe value) {
        zzbu();
        zzbbq$zzat.zzU((zzbbq$zzat) this.zza, value);
        return this;
    }

    public zzbbq$zzat$zza zzE(zzbbq$zzbg value) {
        zzbu();
        zzbbq$zzat.zzV((zzbbq$zzat) this.zza, value);
        return this;
    }

    /**
     * zzF and zzab both take a zzbbq$zzap but go to different static methods: zzF reaches zzW and
     * zzab reaches zzaI.
     */
    public zzbbq$zzat$zza zzF(zzbbq$zzap value) {
        zzbu();
        zzbbq$zzat.zzW((zzbbq$zzat) this.zza, value);
        return this;
    }

    /**
     * zzG sends a zzbbq$zzbj to zzX, while zzad and zzae send the same type to zzaK.
     */
    public zzbbq$zzat$zza zzG(zzbbq$zzbj value) {
        zzbu();
        zzbbq$zzat.zzX((zzbbq$zzat) this.zza, value);
        return this;
    }

    /**
     * This is the builder overload. zzbn() turns the passed builder into a zzbbq$zzau at call
     * time, and the result goes to zzY, the same static method zzI uses, so both overloads share
     * one path. zzJ/zzK, zzL/zzM, zzN/zzO, zzP/zzQ, zzR/zzS, zzaa/zzab and zzad/zzae are paired
     * the same way.
     */
    public zzbbq$zzat$zza zzH(zzbbq$zzau$zza builder) {
        zzbu();
        zzbbq$zzat.zzY((zzbbq$zzat) this.zza, (zzbbq$zzau) builder.zzbn());
        return this;
    }

    public zzbbq$zzat$zza zzI(zzbbq$zzau value) {
        zzbu();
        zzbbq$zzat.zzY((zzbbq$zzat) this.zza, value);
        return this;
    }

    public zzbbq$zzat$zza zzJ(zzbbq$zzay$zza builder) {
        zzbu();
        zzbbq$zzat.zzZ((zzbbq$zzat) this.zza, (zzbbq$zzay) builder.zzbn());
        return this;
    }

    public zzbbq$zzat$zza zzK(zzbbq$zzay value) {
        zzbu();
        zzbbq$zzat.zzZ((zzbbq$zzat) this.zza, value);
        return this;
    }

    public zzbbq$zzat$zza zzL(zzbbq$zzba$zza builder) {
        zzbu();
        zzbbq$zzat.zzaa((zzbbq$zzat) this.zza, (zzbbq$zzba) builder.zzbn());
        return this;
    }

    public zzbbq$zzat$zza zzM(zzbbq$zzba value) {
        zzbu();
        zzbbq$zzat.zzaa((zzbbq$zzat) this.zza, value);
        return this;
    }

    public zzbbq$zzat$zza zzN(zzbbq$zzbc$zza builder) {
        zzbu();
        zzbbq$zzat.zzab((zzbbq$zzat) this.zza, (zzbbq$zzbc) builder.zzbn());
        return this;
    }

    public zzbbq$zzat$zza zzO(zzbbq$zzbc value) {
        zzbu();
        zzbbq$zzat.zzab((zzbbq$zzat) this.zza, value);
        return this;
    }

    public zzbbq$zzat$zza zzP(zzbbq$zzbe$zza builder) {
        zzbu();
        zzbbq$zzat.zzac((zzbbq$zzat) this.zza, (zzbbq$zzbe) builder.zzbn());
        return this;
    }

    public zzbbq$zzat$zza zzQ(zzbbq$zzbe value) {
        zzbu();
        zzbbq$zzat.zzac((zzbbq$zzat) this.zza, value);
        return this;
    }

    public zzbbq$zzat$zza zzR(zzbbq$zzbg$zza builder) {
        zzbu();
        zzbbq$zzat.zzad((zzbbq$zzat) this.zza, (zzbbq$zzbg) builder.zzbn());
        return this;
    }

    public zzbbq$zzat$zza zzS(zzbbq$zzbg value) {
        zzbu();
        zzbbq$zzat.zzad((zzbbq$zzat) this.zza, value);
        return this;
    }

    /**
     * The int methods zzT to zzZ map in order onto zzae, zzaC, zzaD, zzaE, zzaF, zzaG and zzaH.
     * For example, zzU(5) calls zzaC(zza, 5). Nothing here checks the range, so any bounds are set
     * by the static method.
     */
    public zzbbq$zzat$zza zzT(int i) {
        zzbu();
        zzbbq$zzat.zzae((zzbbq$zzat) this.zza, i);
        return this;
    }

    public zzbbq$zzat$zza zzU(int i) {
        zzbu();
        zzbbq$zzat.zzaC((zzbbq$zzat) this.zza, i);
        return this;
    }

    public zzbbq$zzat$zza zzV(int i) {
        zzbu();
        zzbbq$zzat.zzaD((zzbbq$zzat) this.zza, i);
        return this;
    }

    public zzbbq$zzat$zza zzW(int i) {
        zzbu();
        zzbbq$zzat.zzaE((zzbbq$zzat) this.zza, i);
        return this;
    }

    public zzbbq$zzat$zza zzX(int i) {
        zzbu();
        zzbbq$zzat.zzaF((zzbbq$zzat) this.zza, i);
        return this;
    }

    public zzbbq$zzat$zza zzY(int i) {
        zzbu();
        zzbbq$zzat.zzaG((zzbbq$zzat) this.zza, i);
        return this;
    }

    public zzbbq$zzat$zza zzZ(int i) {
        zzbu();
        zzbbq$zzat.zzaH((zzbbq$zzat) this.zza, i);
        return this;
    }

    public zzbbq$zzat$zza zzaa(zzbbq$zzap$zza builder) {
        zzbu();
        zzbbq$zzat.zzaI((zzbbq$zzat) this.zza, (zzbbq$zzap) builder.zzbn());
        return this;
    }

    public zzbbq$zzat$zza zzab(zzbbq$zzap value) {
        zzbu();
        zzbbq$zzat.zzaI((zzbbq$zzat) this.zza, value);
        return this;
    }

    /**
     * This is the only long-valued chained method. It passes j to zzaJ unchanged, so all 64 bits
     * reach the static call.
     */
    public zzbbq$zzat$zza zzac(long j) {
        zzbu();
        zzbbq$zzat.zzaJ((zzbbq$zzat) this.zza, j);
        return this;
    }

    public zzbbq$zzat$zza zzad(zzbbq$zzbj$zza builder) {
        zzbu();
        zzbbq$zzat.zzaK((zzbbq$zzat) this.zza, (zzbbq$zzbj) builder.zzbn());
        return this;
    }

    public zzbbq$zzat$zza zzae(zzbbq$zzbj value) {
        zzbu();
        zzbbq$zzat.zzaK((zzbbq$zzat) this.zza, value);
        return this;
    }

    /**
     * The no-argument methods zzj through zzy each call one static method, zzA through zzP in
     * matching order, passing only zza. The builder's own zzA to zzP are separate methods from
     * those statics, so renaming one side does not affect the other.
     */
    public zzbbq$zzat$zza zzj() {
        zzbu();
        zzbbq$zzat.zzA((zzbbq$zzat) this.zza);
        return this;
    }

    public zzbbq$zzat$zza zzk() {
        zzbu();
        zzbbq$zzat.zzB((zzbbq$zzat) this.zza);
        return this;
    }

    public zzbbq$zzat$zza zzl() {
        zzbu();
        zzbbq$zzat.zzC((zzbbq$zzat) this.zza);
        return this;
    }

    public zzbbq$zzat$zza zzm() {
        zzbu();
        zzbbq$zzat.zzD((zzbbq$zzat) this.zza);
        return this;
    }

    public zzbbq$zzat$zza zzn() {
        zzbu();
        zzbbq$zzat.zzE((zzbbq$zzat) this.zza);
        return this;
    }

    public zzbbq$zzat$zza zzo() {
        zzbu();
        zzbbq$zzat.zzF((zzbbq$zzat) this.zza);
        return this;
    }

    public zzbbq$zzat$zza zzp() {
        zzbu();
        zzbbq$zzat.zzG((zzbbq$zzat) this.zza);
        return this;
    }

    public zzbbq$zzat$zza zzq() {
        zzbu();
        zzbbq$zzat.zzH((zzbbq$zzat) this.zza);
        return this;
    }

    public zzbbq$zzat$zza zzr() {
        zzbu();
        zzbbq$zzat.zzI((zzbbq$zzat) this.zza);
        return this;
    }

    public zzbbq$zzat$zza zzs() {
        zzbu();
        zzbbq$zzat.zzJ((zzbbq$zzat) this.zza);
        return this;
    }

    public zzbbq$zzat$zza zzt() {
        zzbu();
        zzbbq$zzat.zzK((zzbbq$zzat) this.zza);
        return this;
    }

    public zzbbq$zzat$zza zzu() {
        zzbu();
        zzbbq$zzat.zzL((zzbbq$zzat) this.zza);
        return this;
    }

    public zzbbq$zzat$zza zzv() {
        zzbu();
        zzbbq$zzat.zzM((zzbbq$zzat) this.zza);
        return this;
    }

    public zzbbq$zzat$zza zzw() {
        zzbu();
        zzbbq$zzat.zzN((zzbbq$zzat) this.zza);
        return this;
    }

    public zzbbq$zzat$zza zzx() {
        zzbu();
        zzbbq$zzat.zzO((zzbbq$zzat) this.zza);
        return this;
    }

    public zzbbq$zzat$zza zzy() {
        zzbu();
        zzbbq$zzat.zzP((zzbbq$zzat) this.zza);
        return this;
    }

    /**
     * zzz sends a zzbbq$zzau to zzQ, whereas zzH and zzI send the same type to zzY. The two paths
     * are not interchangeable.
     */
    public zzbbq$zzat$zza zzz(zzbbq$zzau value) {
        zzbu();
        zzbbq$zzat.zzQ((zzbbq$zzat) this.zza, value);
        return this;
    }

    /**
     * This constructor is package-private. The instance returned by zzbbq$zzat.zzl() becomes the
     * starting zza, so reads on a fresh builder return whatever that instance holds before any
     * chained call.
     */
    zzbbq$zzat$zza() {
        super(zzbbq$zzat.zzl());
    }

    /**
     * This read method and the ones after it call neither zzbu() nor any static setter. Each
     * forwards to the same-named method on zza and returns that result directly.
     */
    @Override
    public int zza() {
        return ((zzbbq$zzat) this.zza).zza();
    }

    @Override
    public boolean zzaA() {
        return ((zzbbq$zzat) this.zza).zzaA();
    }

    @Override
    public boolean zzaB() {
        return ((zzbbq$zzat) this.zza).zzaB();
    }

    @Override
    public zzbbq$zzau zzaf() {
        return ((zzbbq$zzat) this.zza).zzaf();
    }

    @Override
    public zzbbq$zzay zzag() {
        return ((zzbbq$zzat) this.zza).zzag();
    }

    @Override
    public zzbbq$zzba zzah() {
        return ((zzbbq$zzat) this.zza).zzah();
    }

    @Override
    public zzbbq$zzbc zzai() {
        return ((zzbbq$zzat) this.zza).zzai();
    }

    @Override
    public zzbbq$zzbe zzaj() {
        return ((zzbbq$zzat) this.zza).zzaj();
    }

    @Override
    public zzbbq$zzbg zzak() {
        return ((zzbbq$zzat) this.zza).zzak();
    }

    @Override
    public zzbbq$zzbj zzal() {
        return ((zzbbq$zzat) this.zza).zzal();
    }

    /**
     * The boolean methods zzam through zzaB add no logic of their own. Whatever zza reports,
     * including for a value never passed through a chained method, reaches the caller unchanged.
     */
    @Override
    public boolean zzam() {
        return ((zzbbq$zzat) this.zza).zzam();
    }

    @Override
    public boolean zzan() {
        return ((zzbbq$zzat) this.zza).zzan();
    }

    @Override
    public boolean zzao() {
        return ((zzbbq$zzat) this.zza).zzao();
    }

    @Override
    public boolean zzap() {
        return ((zzbbq$zzat) this.zza).zzap();
    }

    @Override
    public boolean zzaq() {
        return ((zzbbq$zzat) this.zza).zzaq();
    }

    @Override
    public boolean zzar() {
        return ((zzbbq$zzat) this.zza).zzar();
    }

    @Override
    public boolean zzas() {
        return ((zzbbq$zzat) this.zza).zzas();
    }

    @Override
    public boolean zzat() {
        return ((zzbbq$zzat) this.zza).zzat();
    }

    @Override
    public boolean zzau() {
        return ((zzbbq$zzat) this.zza).zzau();
    }

    @Override
    public boolean zzav() {
        return ((zzbbq$zzat) this.zza).zzav();
    }

    @Override
    public boolean zzaw() {
        return ((zzbbq$zzat) this.zza).zzaw();
    }

    @Override
    public boolean zzax() {
        return ((zzbbq$zzat) this.zza).zzax();
    }

    @Override
    public boolean zzay() {
        return ((zzbbq$zzat) this.zza).zzay();
    }

    @Override
    public boolean zzaz() {
        return ((zzbbq$zzat) this.zza).zzaz();
    }

    /**
     * The int reads zzb through zzg forward like zza() does, with no default or range applied at
     * this level.
     */
    @Override
    public int zzb() {
        return ((zzbbq$zzat) this.zza).zzb();
    }

    @Override
    public int zzc() {
        return ((zzbbq$zzat) this.zza).zzc();
    }

    @Override
    public int zzd() {
        return ((zzbbq$zzat) this.zza).zzd();
    }

    @Override
    public int zze() {
        return ((zzbbq$zzat) this.zza).zze();
    }

    @Override
    public int zzf() {
        return ((zzbbq$zzat) this.zza).zzf();
    }

    @Override
    public int zzg() {
        return ((zzbbq$zzat) this.zza).zzg();
    }

    /**
     * This forwards the long held by zza without narrowing, so the full 64-bit value reaches the
     * caller.
     */
    @Override
    public long zzh() {
        return ((zzbbq$zzat) this.zza).zzh();
    }

    /**
     * This returns the zzbbq$zzap exactly as zza gives it. The builder keeps no separate copy of
     * its own between calls.
     */
    @Override
    public zzbbq$zzap zzi() {
        return ((zzbbq$zzat) this.zza).zzi();
    }
}
