package com.dallerio.intelligentguidance.bean;

import java.nio.charset.Charset;

/**
 * One symptom of a body part (JSON keys id, itemName, commonFlag). isselect, pinyin and headerWord
 * are kept on the client: pinyin is the upper-case pinyin initials of itemName (used to sort the
 * list) and headerWord its first letter A-Z, or "#" when the name does not start with one (used for
 * the A-Z index).
 */
public class ZhengZhuangDataBean {

    /** First GB2312 code of each initial; level-1 GB2312 characters are ordered by pinyin. */
    private static final int[] GB_BOUNDARIES = {45217, 45253, 45761, 46318, 46826, 47010, 47297, 47614, 48119,
            49062, 49324, 49896, 50371, 50614, 50622, 50906, 51387, 51446, 52218, 52698, 52980, 53689, 54481, 55290};
    private static final char[] GB_INITIALS = "ABCDEFGHJKLMNOPQRSTWXYZ".toCharArray();

    private String id;
    private String itemName;
    private String commonFlag;
    private boolean isselect;
    private transient String pinyin;
    private transient String headerWord;

    /** Used by Gson. */
    public ZhengZhuangDataBean() {
    }

    public ZhengZhuangDataBean(String itemName) {
        this.itemName = itemName;
        this.pinyin = toPinyinInitials(itemName);
        char first = pinyin.length() > 0 ? pinyin.charAt(0) : '#';
        this.headerWord = first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
    }

    private static String toPinyinInitials(String text) {
        StringBuilder sb = new StringBuilder();
        if (text == null) {
            return "";
        }
        Charset gb2312 = Charset.forName("GB2312");
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < 128) {
                sb.append(Character.toUpperCase(c));
                continue;
            }
            byte[] bytes = String.valueOf(c).getBytes(gb2312);
            char initial = c;
            if (bytes.length == 2) {
                int code = ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
                for (int k = 0; k < GB_INITIALS.length; k++) {
                    if (code >= GB_BOUNDARIES[k] && code < GB_BOUNDARIES[k + 1]) {
                        initial = GB_INITIALS[k];
                        break;
                    }
                }
            }
            sb.append(initial);
        }
        return sb.toString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getItemName() {
        return itemName;
    }

    public String getCommonFlag() {
        return commonFlag;
    }

    public void setCommonFlag(String commonFlag) {
        this.commonFlag = commonFlag;
    }

    public boolean isIsselect() {
        return isselect;
    }

    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getHeaderWord() {
        return headerWord;
    }
}
