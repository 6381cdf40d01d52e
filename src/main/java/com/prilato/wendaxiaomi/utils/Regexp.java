package com.prilato.wendaxiaomi.utils;

/**
 * Patterns for mainland-China mobile numbers: 11 digits starting with 1[3-9]; the general one and
 * one for each carrier by its number segments.
 */
public class Regexp {

    /** Any mobile number. */
    public static final String NSString_MOBILE = "^1[3-9]\\d{9}$";
    /** China Telecom: 133, 149, 153, 162, 173, 177, 180, 181, 189, 190, 191, 193, 199. */
    public static final String NSString_CT = "^1(33|49|53|62|7[37]|8[019]|9[0139])\\d{8}$";
    /** China Mobile: 134(0-8), 135-139, 147, 150-152, 157-159, 172, 178, 182-184, 187, 188, 195, 197, 198. */
    public static final String NSString_CM = "^1(34[0-8]\\d{7}|(3[5-9]|47|5[0-27-9]|72|78|8[2-478]|9[578])\\d{8})$";
    /** China Unicom: 130-132, 145, 155, 156, 166, 167, 175, 176, 185, 186, 196. */
    public static final String NSString_CU = "^1(3[0-2]|45|5[56]|6[67]|7[56]|8[56]|96)\\d{8}$";
}
