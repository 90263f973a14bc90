// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** block/Blocks */
public class class_2246 {
    /** ? */
    public static class_2248 field_10382;
    /** ? */
    public static class_2248 field_10255;
    /** ? */
    public static class_2248 field_10431;
    /** ? */
    public static class_2248 field_10037;
    /** ? */
    public static class_2248 field_10124;
    /** ? */
    public static class_2248 field_10033;
    /** ? */
    public static class_2248 field_10200;
    /** ? */
    public static class_2248 field_10179;
    /** ? */
    public static class_2248 field_10010;
    /** ? */
    public static class_2248 field_10436;
    /** ? */
    public static class_2248 field_10519;
    /** ? */
    public static class_2248 field_10446;
    /** ? */
    public static class_2248 field_10340;
    /** ? */
    public static class_2248 field_10182;
    /** ? */
    public static class_2248 field_10449;
    /** ? */
    public static class_2248 field_10270;
    /** ? */
    public static class_2248 field_10069;
    /** ? */
    public static class_2248 field_10615;
    /** ? */
    public static class_2248 field_10343;
    /** ? */
    public static class_2248 field_10560;
    /** ? */
    public static class_2248 field_9980;
    /** ? */
    public static class_2248 field_10293;
    /** ? */
    public static class_2248 field_10362;
    /** ? */
    public static class_2248 field_10181;
    /** ? */
    public static class_2248 field_10149;
    /** ? */
    public static class_2248 field_9983;
    /** ? */
    public static class_2248 field_10596;
    /** ? */
    public static class_2248 field_10554;
    /** ? */
    public static class_2248 field_10085;
    /** ? */
    public static class_2248 field_10104;
    /** ? */
    public static class_2248 field_10375;
    /** ? */
    public static class_2248 field_10504;
    /** ? */
    public static class_2248 field_9989;
    /** ? */
    public static class_2248 field_10336;
    /** ? */
    public static class_2248 field_10099;
    /** ? */
    public static class_2248 field_10563;
    /** ? */
    public static class_2248 field_10034;
    /** ? */
    public static class_2248 field_10523;
    /** ? */
    public static class_2248 field_10301;
    /** ? */
    public static class_2248 field_10491;
    /** ? */
    public static class_2248 field_10424;
    /** ? */
    public static class_2248 field_10223;
    /** ? */
    public static class_2248 field_10620;
    /** ? */
    public static class_2248 field_9973;
    /** ? */
    public static class_2248 field_10056;
    /** ? */
    public static class_2248 field_10065;
    /** ? */
    public static class_2248 field_10416;
    /** ? */
    public static class_2248 field_10552;
    /** ? */
    public static class_2248 field_10576;
    /** ? */
    public static class_2248 field_23985;
    /** ? */
    public static class_2248 field_10285;
    /** ? */
    public static class_2248 field_22092;
    /** ? */
    public static class_2248 field_22093;
    /** ? */
    public static class_2248 field_10171;
    /** ? */
    public static class_2248 field_10009;
    /** ? */
    public static class_2248 field_10450;
    /** ? */
    public static class_2248 field_10524;
    /** ? */
    public static class_2248 field_10569;
    /** ? */
    public static class_2248 field_10327;
    /** ? */
    public static class_2248 field_10625;
    /** ? */
    public static class_2248 field_9990;
    /** PUMPKIN_STEM */
    public static class_2248 field_46286;
    /** MELON_STEM */
    public static class_2248 field_46287;
    /** ? */
    public static class_2248 field_10597;
    /** ? */
    public static class_2248 field_28411;
    /** ? */
    public static class_2248 field_10188;
    /** ? */
    public static class_2248 field_10089;
    /** ? */
    public static class_2248 field_10392;
    /** ? */
    public static class_2248 field_10402;
    /** ? */
    public static class_2248 field_10485;
    /** ? */
    public static class_2248 field_10333;
    /** ? */
    public static class_2248 field_10593;
    /** ? */
    public static class_2248 field_27097;
    /** ? */
    public static class_2248 field_27098;
    /** ? */
    public static class_2248 field_27878;
    /** ? */
    public static class_2248 field_10535;
    /** ? */
    public static class_2248 field_10105;
    /** ? */
    public static class_2248 field_10414;
    /** ? */
    public static class_2248 field_10380;
    /** ? */
    public static class_2248 field_10377;
    /** ? */
    public static class_2248 field_10609;
    /** ? */
    public static class_2248 field_10247;
    /** ? */
    public static class_2248 field_10077;
    /** ? */
    public static class_2248 field_10616;
    /** ? */
    public static class_2248 field_31037;
    /** ? */
    public static class_2248 field_10453;
    /** ? */
    public static class_2248 field_10002;
    /** ? */
    public static class_2248 field_10213;
    /** ? */
    public static class_2248 field_10312;
    /** ? */
    public static class_2248 field_10437;
    /** ? */
    public static class_2248 field_10228;
    /** ? */
    public static class_2248 field_10583;
    /** ? */
    public static class_2248 field_10378;
    /** ? */
    public static class_2248 field_10430;
    /** ? */
    public static class_2248 field_10003;
    /** ? */
    public static class_2248 field_10219;
    /** ? */
    public static class_2248 field_10174;
    /** ? */
    public static class_2248 field_10359;
    /** ? */
    public static class_2248 field_10351;
    /** ? */
    public static class_2248 field_10131;
    /** ? */
    public static class_2248 field_10566;
    /** ? */
    public static class_2248 field_10360;
    /** ? */
    public static class_2248 field_10291;
    /** ? */
    public static class_2248 field_10513;
    /** ? */
    public static class_2248 field_10041;
    /** ? */
    public static class_2248 field_10457;
    /** ? */
    public static class_2248 field_42745;
    /** ? */
    public static class_2248 field_10119;
    /** ? */
    public static class_2248 field_10341;
    /** ? */
    public static class_2248 field_10194;
    /** ? */
    public static class_2248 field_10092;
    /** ? */
    public static class_2248 field_10253;
    /** ? */
    public static class_2248 field_10282;
    /** ? */
    public static class_2248 field_10603;
    /** ? */
    public static class_2248 field_10196;
    /** ? */
    public static class_2248 field_37563;
    /** ? */
    public static class_2248 field_40289;
    /** ? */
    public static class_2248 field_10020;
    /** ? */
    public static class_2248 field_10299;
    /** ? */
    public static class_2248 field_10319;
    /** ? */
    public static class_2248 field_10144;
    /** ? */
    public static class_2248 field_42747;
    /** ? */
    public static class_2248 field_10132;
    /** ? */
    public static class_2248 field_37565;
    /** ? */
    public static class_2248 field_40290;
    /** ? */
    public static class_2248 field_10521;
    /** ? */
    public static class_2248 field_10403;
    /** ? */
    public static class_2248 field_10455;
    /** ? */
    public static class_2248 field_10286;
    /** ? */
    public static class_2248 field_9992;
    /** ? */
    public static class_2248 field_10058;
    /** ? */
    public static class_2248 field_10520;
    /** ? */
    public static class_2248 field_10445;
    /** ? */
    public static class_2248 field_10502;
    /** ? */
    public static class_2248 field_10211;
    /** ? */
    public static class_2248 field_10252;
    /** ? */
    public static class_2248 field_10161;
    /** ? */
    public static class_2248 field_16492;
    /** ? */
    public static class_2248 field_10083;
    /** ? */
    public static class_2248 field_16328;
    /** ? */
    public static class_2248 field_16334;
    /** ? */
    public static class_2248 field_16333;
    /** ? */
    public static class_2248 field_16336;
    /** ? */
    public static class_2248 field_16331;
    /** ? */
    public static class_2248 field_16337;
    /** ? */
    public static class_2248 field_22132;
    /** ? */
    public static class_2248 field_22133;
    /** ? */
    public static class_2248 field_9975;
    /** ? */
    public static class_2248 field_22096;
    /** ? */
    public static class_2248 field_22097;
    /** ? */
    public static class_2248 field_16330;
    /** ? */
    public static class_2248 field_16329;
    /** ? */
    public static class_2248 field_16335;
    /** ? */
    public static class_2248 field_16332;
    /** ? */
    public static class_2248 field_16541;
    /** ? */
    public static class_2248 field_22110;
    /** ? */
    public static class_2248 field_17350;
    /** ? */
    public static class_2248 field_23860;
    /** ? */
    public static class_2248 field_16999;
    /** ? */
    public static class_2248 field_22122;
    /** ? */
    public static class_2248 field_17563;
    /** ? */
    public static class_2248 field_20421;
    /** ? */
    public static class_2248 field_20422;
    /** ? */
    public static class_2248 field_22109;
    /** ? */
    public static class_2248 field_23152;
    /** ? */
    public static class_2248 field_23261;
    /** ? */
    public static class_2248 field_23873;
    /** ? */
    public static class_2248 field_23874;
    /** ? */
    public static class_2248 field_27119;
    /** ? */
    public static class_2248 field_27118;
    /** ? */
    public static class_2248 field_27117;
    /** ? */
    public static class_2248 field_27116;
    /** ? */
    public static class_2248 field_27159;
    /** ? */
    public static class_2248 field_27161;
    /** ? */
    public static class_2248 field_27162;
    /** ? */
    public static class_2248 field_27163;
    /** ? */
    public static class_2248 field_27164;
    /** ? */
    public static class_2248 field_33408;
    /** ? */
    public static class_2248 field_33407;
    /** ? */
    public static class_2248 field_28680;
    /** ? */
    public static class_2248 field_28681;
    /** ? */
    public static class_2248 field_28685;
    /** ? */
    public static class_2248 field_28888;
    /** ? */
    public static class_2248 field_29031;
    /** ? */
    public static class_2248 field_28892;
    /** ? */
    public static class_2248 field_28896;
    /** ? */
    public static class_2248 field_28900;
    /** ? */
    public static class_2248 field_47064;
    /** ? */
    public static class_2248 field_47072;
    /** ? */
    public static class_2248 field_27171;
    /** ? */
    public static class_2248 field_10075;
    /** ? */
    public static class_2248 field_28904;
    /** ? */
    public static class_2248 field_29222;
    /** ? */
    public static class_2248 field_42752;
    /** ? */
    public static class_2248 field_46797;
}
