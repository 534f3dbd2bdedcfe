/*
 * Builds the app's fixed lists of Zekr entries from string resources of the given Context, with
 * one static factory method per ZekrGroup. Each method creates a group with id 0 and a localized
 * title, adds Zekr objects in a fixed order through getZekrList(), and returns the group. Nothing
 * is cached, so every call builds new objects and reads the strings again in the context's current
 * locale. A null context throws NullPointerException at the first getString call.
 */
package com.home.wa2a3edo.common;

import android.content.Context;

import com.home.wa2a3edo.R;
import com.home.wa2a3edo.model.Zekr;
import com.home.wa2a3edo.model.ZekrGroup;

public abstract class BusinessUtil {

    /**
     * Returns a group titled by zkr_grp_sba7 with 24 entries. Each Zekr gets id 0, its text from
     * the named resource, and the third constructor argument shown, which here ranges from 1 to
     * 100.
     */
    public static ZekrGroup getAzkarSaba7(Context context) {
        ZekrGroup azkar = new ZekrGroup(0, context.getString(R.string.zkr_grp_sba7));

        // These four resources are also used by getAzkarMasa2, getAzkarAfterSala and
        // getAzkarRokya, and zkr_ayt_krsy is used by getAzkarNom too. Each call makes its own Zekr
        // objects, so entries with the same text are never shared between groups.
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_ayt_krsy), 1));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_srt_e5las), 3));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_srt_falak), 3));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_srt_nas), 3));

        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_sba7_asb7na_wa2sb7), 1));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_sba7_bek_asb7na), 1));
        // This zkr_msa2 resource is also added by getAzkarMasa2 with the same third argument of 1,
        // at a different position in that list.
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_msa2_zkr3), 1));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_sba7_oshhedoka), 4));
        azkar.getZekrList().add(new Zekr(0, context .getString(R.string.zkr_sba7_oma_asba7), 1));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_sba7_3afny_bdny), 3));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_sba7_7asbeya_allah), 7));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_sba7_as2lk_al3fo), 1));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_sba7_3alm_al3yb), 1));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_sba7_besm_allah), 3));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_sba7_radeet), 3));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_sba7_7ay_kyom), 3));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_sba7_asb7na_asb7_almolk), 1));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_sba7_asb7na_fetrt_isam), 1));
        // This entry and two later ones in this group take 100 as the third argument. The list
        // ends with zkr_sba7_sal_mohamed at 10.
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_sba7_sb7n_allah), 100));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_sba7_la_2lah_ela_allah), 100));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_sba7_asb7na_sb7n_allah_b7mdh), 3));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_sba7_3lmn_nf3n), 1));
        // getAzkarMasa2 also uses this resource, with the same value of 100.
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_sba7_ast3fr_allah), 100));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_sba7_sal_mohamed), 10));

        return azkar;
    }

    /**
     * Returns a group titled by zkr_grp_msa2 with 24 entries. The zkr_msa2_zkrN resources are
     * added out of numeric order (2, 9, 3, 5, ...), and the list keeps exactly this order, so
     * moving these lines reorders the group.
     */
    public static ZekrGroup getAzkarMasa2(Context context) {
        ZekrGroup azkar = new ZekrGroup(0, context.getString(R.string.zkr_grp_msa2));

        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_ayt_krsy), 1));
        // zkr_2mn_rsol sits between zkr_ayt_krsy and the three zkr_srt entries. getAzkarNom also
        // adds it, directly after zkr_ayt_krsy.
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_2mn_rsol), 1));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_srt_e5las), 3));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_srt_falak), 3));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_srt_nas), 3));

        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_msa2_zkr2), 1));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_msa2_zkr9), 1));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_msa2_zkr3), 1));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_msa2_zkr5), 4));
        azkar.getZekrList().add(new Zekr(0, context .getString(R.string.zkr_msa2_zkr6), 1));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_msa2_zkr12), 3));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_msa2_zkr7), 7));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_msa2_zkr14), 1));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_msa2_zkr17), 1));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_msa2_zkr8), 3));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_msa2_zkr4), 3));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_msa2_zkr15), 3));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_msa2_zkr16), 1));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_msa2_zkr10), 1));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_msa2_zkr26), 100));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_msa2_zkr24), 10));
        // This entry uses a zkr_sba7 resource, so editing that string changes both this group and
        // getAzkarSaba7.
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_sba7_ast3fr_allah), 100));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_msa2_zkr18), 3));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_msa2_zkr19), 10));

        return azkar;
    }

    /**
     * Returns a group titled by zkr_grp_nom with 14 entries. It starts with zkr_nom_zkr11 at 3,
     * before zkr_ayt_krsy, and zkr_nom_zkr14 comes between zkr10 and zkr5, so the resource numbers
     * do not give the order.
     */
    public static ZekrGroup getAzkarNom(Context context) {
        ZekrGroup azkar = new ZekrGroup(0, context.getString(R.string.zkr_grp_nom));

        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_nom_zkr11), 3));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_ayt_krsy), 1));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_2mn_rsol), 1));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_nom_zkr1), 1));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_nom_zkr2), 1));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_nom_zkr3), 3));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_nom_zkr4), 1));
        // These three consecutive entries take 33, 33 and 34 as the third argument, which sum to
        // 100.
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_nom_zkr8), 33));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_nom_zkr9), 33));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_nom_zkr10), 34));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_nom_zkr14), 1));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_nom_zkr5), 1));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_nom_zkr6), 1));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_nom_zkr7), 1));

        return azkar;
    }

    /**
     * Returns a group titled by zkr_grp_2stykaz with three entries, each with a third argument of
     * 1. zkr_2stykaz_zkr3 is added before zkr2, so it is the second element in the list.
     */
    public static ZekrGroup getAzkar2stykaz(Context context) {
        ZekrGroup azkar = new ZekrGroup(0, context.getString(R.string.zkr_grp_2stykaz));

        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_2stykaz_zkr1), 1));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_2stykaz_zkr3), 1));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_2stykaz_zkr2), 1));

        return azkar;
    }

    /**
     * Returns a group titled by zkr_grp_aftersala with 12 entries. The list holds
     * zkr_aftersala_zkr1 to zkr6, then zkr_srt_e5las, zkr_srt_falak and zkr_srt_nas at 3 each,
     * then zkr_ayt_krsy, zkr_aftersala_zkr8 and zkr_aftersala_zkr9.
     */
    public static ZekrGroup getAzkarAfterSala(Context context) {
        ZekrGroup azkar = new ZekrGroup(0, context.getString(R.string.zkr_grp_aftersala));

        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_aftersala_zkr1), 1));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_aftersala_zkr2), 1));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_aftersala_zkr3), 1));
        // These three entries take 33 each, 99 in total, unlike the 33, 33, 34 split in
        // getAzkarNom.
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_aftersala_zkr4), 33));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_aftersala_zkr5), 33));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_aftersala_zkr6), 33));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_srt_e5las), 3));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_srt_falak), 3));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_srt_nas), 3));

        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_ayt_krsy), 1));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_aftersala_zkr8), 10));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_aftersala_zkr9), 1));

        return azkar;
    }

    /**
     * Returns a group titled by zkr_grp_rokya with 35 entries, the longest list here. Most entries
     * take 1 as the third argument. zkr_bsm_allah, zkr_rokya_zkr15 and zkr_rokya_zkr17 take 3, and
     * zkr_rokya_zkr8 and zkr_rokya_zkr23 take 7.
     */
    public static ZekrGroup getAzkarRokya(Context context) {
        ZekrGroup azkar = new ZekrGroup(0, context.getString(R.string.zkr_grp_rokya));

        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_srt_ft7a), 1));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_rokya_zkr1), 1));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_ayt_krsy), 1));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_rokya_zkr2), 1));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_srt_kafron), 1));
        // zkr_srt_e5las, zkr_srt_falak and zkr_srt_nas take 1 here, while every other group that
        // adds them uses 3.
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_srt_e5las), 1));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_srt_falak), 1));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_srt_nas), 1));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_rokya_zkr3), 1));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_rokya_zkr4), 1));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_rokya_zkr5), 1));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_rokya_zkr6), 1));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_rokya_zkr7), 1));
        // zkr_bsm_allah is a different resource from zkr_sba7_besm_allah in getAzkarSaba7, so
        // editing one leaves the other unchanged.
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_bsm_allah), 3));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_rokya_zkr8), 7));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_rokya_zkr9), 1));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_rokya_zkr10), 1));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_rokya_zkr11), 1));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_rokya_zkr12), 1));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_rokya_zkr13), 1));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_rokya_zkr14), 1));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_rokya_zkr15), 3));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_rokya_zkr16), 1));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_rokya_zkr17), 3));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_rokya_zkr18), 1));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_rokya_zkr19), 1));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_rokya_zkr20), 1));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_rokya_zkr21), 1));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_rokya_zkr22), 1));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_rokya_zkr23), 7));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_rokya_zkr24), 1));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_rokya_zkr25), 1));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_rokya_zkr26), 1));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_rokya_zkr27), 1));
        azkar.getZekrList().add(new Zekr(0, context.getString(R.string.zkr_rokya_zkr28), 1));

        return azkar;
    }

}
