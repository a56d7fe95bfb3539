/*
 * Holds one symptom and, for names passed to the String constructor, a pinyin sort key and an A-Z
 * index letter. Parsing goes through the no-argument constructor, which leaves pinyin and
 * headerWord null. The String constructor fills them but leaves id and commonFlag null. Sorting
 * and indexing therefore work only on objects built from a name.
 */
package com.dallerio.intelligentguidance.bean;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * One symptom of a body part (JSON keys id, itemName, commonFlag). isselect, pinyin and headerWord
 * are kept on the client: pinyin is the upper-case pinyin of itemName (used to sort the
 * list) and headerWord its first letter A-Z, or "#" when the name does not start with one (used for
 * the A-Z index).
 */
public class ZhengZhuangDataBean {

    private String id;
    private String itemName;
    private String commonFlag;
    private boolean isselect;
    /**
     * transient makes Gson skip this field and headerWord in both directions. isselect is not
     * transient, so a JSON key of that name does fill it.
     */
    private transient String pinyin;
    private transient String headerWord;

    /** Used by Gson. */
    public ZhengZhuangDataBean() {
    }

    public ZhengZhuangDataBean(String itemName) {
        this.itemName = itemName;
        this.pinyin = toPinyin(itemName);
        // A null or empty name gives empty pinyin and therefore '#'. For example, "头痛" gives
        // "TOUTONG" and header "T", while "3x" gives "3X" and "#".
        char first = pinyin.length() > 0 ? pinyin.charAt(0) : '#';
        this.headerWord = first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
    }

    private static String toPinyin(String text) {
        StringBuilder sb = new StringBuilder();
        if (text == null) {
            return "";
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (char c : text.toCharArray()) {
            String[] pinyins = null;
            try {
                // Characters with no pinyin come back as null and are kept, upper-cased. For
                // characters with several readings only the first is used, so the sort key may not
                // follow the intended reading.
                pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // the format above is always valid
            }
            sb.append(pinyins != null && pinyins.length > 0 ? pinyins[0] : String.valueOf(Character.toUpperCase(c)));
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
