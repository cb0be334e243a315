/*
 * Checks a message builder's accessors. Each typed setter stores its object or number so that the
 * paired getter returns the same value, and the second setter family and the nested-builder
 * overloads fill the same fields. Clearing turns the builder's flag off and leaves the default
 * instance unchanged.
 */
package com.google.android.gms.internal.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ZzbbqZzatZzaTest {
    @Test
    public void everySetterReachesTheMessageAndItsGetterReadsItBack() {
        // One fresh instance per message field; assertSame below proves the builder returns these
        // exact objects.
        zzbbq$zzau au = new zzbbq$zzau();
        zzbbq$zzay ay = new zzbbq$zzay();
        zzbbq$zzba ba = new zzbbq$zzba();
        zzbbq$zzbc bc = new zzbbq$zzbc();
        zzbbq$zzbe be = new zzbbq$zzbe();
        zzbbq$zzbg bg = new zzbbq$zzbg();
        zzbbq$zzap ap = new zzbbq$zzap();
        zzbbq$zzbj bj = new zzbbq$zzbj();
        // The chain sets eight message fields, then eight number fields; the last number is a
        // long, 8L.
        zzbbq$zzat$zza builder = new zzbbq$zzat$zza()
                .zzI(au).zzK(ay).zzM(ba).zzO(bc).zzQ(be).zzS(bg).zzab(ap).zzae(bj)
                .zzT(1).zzU(2).zzV(3).zzW(4).zzX(5).zzY(6).zzZ(7).zzac(8L);
        assertSame(au, builder.zzaf());
        assertSame(ay, builder.zzag());
        assertSame(ba, builder.zzah());
        assertSame(bc, builder.zzai());
        assertSame(be, builder.zzaj());
        assertSame(bg, builder.zzak());
        assertSame(ap, builder.zzi());
        assertSame(bj, builder.zzal());
        // The getters zza through zzh return the numbers in setter order, 1 to 8.
        assertEquals(1, builder.zza());
        assertEquals(2, builder.zzb());
        assertEquals(3, builder.zzc());
        assertEquals(4, builder.zzd());
        assertEquals(5, builder.zze());
        assertEquals(6, builder.zzf());
        assertEquals(7, builder.zzg());
        assertEquals(8L, builder.zzh());
        // zzam reports true once the fields are set.
        assertTrue(builder.zzam());

        // The merge setters and the builder overloads reach the same fields.
        builder.zzz(au).zzA(ay).zzB(ba).zzC(bc).zzD(be).zzE(bg).zzF(ap).zzG(bj);
        assertSame(au, builder.zzaf());
        assertSame(bj, builder.zzal());
        builder.zzH(new zzbbq$zzau$zza()).zzJ(new zzbbq$zzay$zza()).zzL(new zzbbq$zzba$zza()).zzN(new zzbbq$zzbc$zza())
                .zzP(new zzbbq$zzbe$zza()).zzR(new zzbbq$zzbg$zza()).zzaa(new zzbbq$zzap$zza()).zzad(new zzbbq$zzbj$zza());
        // After the builder overloads, the test checks only that the fields are non-null, not that
        // they hold any earlier object.
        assertNotNull(builder.zzaf());
        assertNotNull(builder.zzal());

        // A clear takes the value back out; the default message stays untouched.
        builder.zzj();
        assertFalse(builder.zzam());
        // zzl() yields the default instance; its zzan stays false even after this builder is
        // cleared.
        assertFalse(zzbbq$zzat.zzl().zzan());
    }
}
