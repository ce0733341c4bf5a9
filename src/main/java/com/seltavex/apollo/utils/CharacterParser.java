/*
 * Turns Chinese text into toneless lowercase pinyin with pinyin4j while keeping other characters,
 * so names can be sorted by first letter. One shared instance holds the output format and a table
 * of readings that override the library's first reading.
 */
package com.seltavex.apollo.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.HashMap;
import java.util.Map;

/**
 * 汉字转拼音，用于按首字母排序
 */
public class CharacterParser {

    /**
     * Created when the class loads; the constructor is private, so getInstance is the only way to
     * get it.
     */
    private static CharacterParser characterParser = new CharacterParser();

    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    // 地名里的多音字：拼音库的第一个读音不是地名的读音（长沙zhangsha、重庆zhongqing、厦门shamen）
    private final Map<Character, String> placeReadings = new HashMap<Character, String>();

    private CharacterParser() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes ü as v, for example 绿 as lv.
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        placeReadings.put('长', "chang");
        placeReadings.put('重', "chong");
        placeReadings.put('厦', "xia");
    }

    public static CharacterParser getInstance() {
        return characterParser;
    }

    /**
     * 把句子里的汉字换成拼音（多音字取地名的读音，否则取第一个读音），其他字符不变，如"长沙市"变为"changshashi"
     */
    public String getSelling(String chs) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < chs.length(); i++) {
            char c = chs.charAt(i);
            String[] pinyins = null;
            try {
                // Returns null for characters that are not Chinese, such as letters and digits,
                // which then pass through unchanged.
                pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // A bad format combination is only logged; pinyins stays null and the character is
                // kept as it is.
                LogUtils.e(e.toString());
            }
            // The override table is checked before the library result; for example "A1重" becomes
            // "A1chong".
            if (placeReadings.containsKey(c)) {
                sb.append(placeReadings.get(c));
            } else if (pinyins != null && pinyins.length > 0) {
                sb.append(pinyins[0]);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
