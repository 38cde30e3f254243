/*
 * Throttles ad showing by logic id. canShow returns true on every call for id 1. For ids 2 to 8 it
 * keeps one static counter per id that steps 0, 1, 2, 3 and back to 0 on each call, and answers
 * true only when the counter read was 1. The counters are static, so every caller in the process
 * shares the same cycle, and only wrapping ever resets them.
 */
package com.selvotra.wd;

public class Limit {
    //参数限制
    private static int _1Count = 0;
    /**
     * Each counter holds its id's place in the four-step cycle and starts at 0, so the first call
     * for an id returns false.
     */
    private static int _2Count = 0;
    private static int _3Count = 0;
    private static int _4Count = 0;
    private static int _5Count = 0;
    private static int _6Count = 0;
    private static int _7Count = 0;
    private static int _8Count = 0;



    // Id 1 always shows; ids 2-8 show on the second of every four calls.
    public static boolean canShow(int logicId) {
        // Ids outside 1 to 8 match no case, so they return false without touching any counter.
        boolean isShow = false;
        switch (logicId){
            case 1:
                isShow = true;
                break;
            case 2:
                if (_2Count == 1){
                    isShow = true;
                }
                // The show check reads the value before this step changes it. For id 2 the first
                // four calls see 0, 1, 2, 3 and return false, true, false, false, which leaves the
                // counter back at 0.
                if (_2Count > 2){
                    _2Count = 0;
                }else {
                    _2Count ++;
                }
                break;
            case 3:
                if (_3Count == 1){
                    isShow = true;
                }
                if (_3Count > 2){
                    _3Count = 0;
                }else {
                    _3Count ++;
                }
                break;
            case 4:
                if (_4Count == 1){
                    isShow = true;
                }
                if (_4Count > 2){
                    _4Count = 0;
                }else {
                    _4Count ++;
                }
                break;
            case 5:
                if (_5Count == 1){
                    isShow = true;
                }
                if (_5Count > 2){
                    _5Count = 0;
                }else {
                    _5Count ++;
                }
                break;
            case 6:
                if (_6Count == 1){
                    isShow = true;
                }
                if (_6Count > 2){
                    _6Count = 0;
                }else {
                    _6Count ++;
                }
                break;
            case 7:
                if (_7Count == 1){
                    isShow = true;
                }
                if (_7Count > 2){
                    _7Count = 0;
                }else {
                    _7Count ++;
                }
                break;
            case 8:
                if (_8Count == 1){
                    isShow = true;
                }
                if (_8Count > 2){
                    _8Count = 0;
                }else {
                    _8Count ++;
                }
                break;
        }
        return isShow;
    }

}
