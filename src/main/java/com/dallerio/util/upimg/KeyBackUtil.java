/*
 * Compare the time elapsed since a key-down timestamp with fixed thresholds in milliseconds;
 * Math.abs also treats a future timestamp by its distance.
 */
package com.dallerio.util.upimg;

public class KeyBackUtil {

    public static boolean isTrueBackFragment(long keyDownTime){

        // Example: a press 600 ms ago gives 600 ≥ 500, so true.
        return Math.abs(System.currentTimeMillis() - keyDownTime) >= 500;
    }

    public static boolean isTrueKeyBack(long keyDownTime){

        return Math.abs(System.currentTimeMillis() - keyDownTime) >= 500;
    }

    public static boolean isForceCloseUI(long keyDownTime){

        // A press 200 ms ago is true here. A gap from 300 ms up to 499 ms is false here and in
        // both 500 ms checks.
        return Math.abs(System.currentTimeMillis() - keyDownTime) < 300;
    }
}
