package com.valnevo.sweethoneynovels.common.util;

/**
 * 字符串小工具
 */
public class $ {

    public static boolean isNotEmpty(String str) {
        return str != null && str.length() > 0;
    }
}
