/*
 * Public, mutable static array. Index 0 is 寅 and index 10 is 子, so a 子-based branch index i maps
 * here to (i + 10) % 12; for example, 寅 = 2 gives 0.
 */
package constants;

/**
 * The twelve branches in palace order, from 寅 as in gong_zi.json, so a palace's position in the
 * ZiWeiModel list indexes this array.
 */
public class EarthlyBranches {
    public static String[] branches = {"寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥", "子", "丑"};
}
