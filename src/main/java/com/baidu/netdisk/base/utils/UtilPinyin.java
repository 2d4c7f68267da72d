/*
 * Converts a string to pinyin. A native routine in the jni-pinyin library maps each code point to
 * an index in PINYIN_TABLE, and toPinyin appends that syllable or, when the index is negative, a
 * case-adjusted copy of the character. toPinyinInitial calls toPinyin and returns "#" when the
 * result does not start with a letter or digit. The library loads during class initialization, so
 * if it cannot be loaded no method here can be used.
 */
package com.baidu.netdisk.base.utils;

import android.text.TextUtils;

public class UtilPinyin {
    public static final String TAG = "UtilPinyin";

    // 拼音字库
    public static final String[] PINYIN_TABLE = {
            "Zhuang", "Shuang", "Chuang", "Shang", "Zhong", "Sheng", "Xiang",
            "Cheng", "Liang", "Chang", "Zheng", "Jiang", "Chong", "Guang",
            "Zhang", "Zhuan", "Qiang", "Chuan", "Huang", "Niang", "Kuang",
            "Xiong", "Qiong", "Shuai", "Zhuai", "Chuai", "Jiong", "Shuan",
            "Shuo", "Zhan", "Shui", "Qing", "Tian", "Neng", "Xiao", "Nian",
            "Yong", "Yang", "Mian", "Shen", "Fang", "Dang", "Qian", "Xian",
            "Jing", "Hang", "Cong", "Dian", "Jian", "Tong", "Dong", "Ding",
            "Shou", "Ming", "Zhen", "Quan", "Guan", "Deng", "Gong", "Bian",
            "Bing", "Biao", "Ting", "Pian", "Zong", "Rang", "Ying", "Yuan",
            "Ping", "Kong", "Xing", "Shao", "Geng", "Jiao", "Wang", "Shan",
            "Kuai", "Feng", "Zhao", "Lian", "Suan", "Tiao", "Hong", "Zhou",
            "Shei", "Ling", "Rong", "Chan", "Huan", "Ceng", "Gang", "Zhun",
            "Chen", "Xuan", "Song", "Duan", "Chao", "Leng", "Meng", "Peng",
            "Diao", "Tuan", "Mang", "Huai", "Luan", "Guai", "Reng", "Liao",
            "Chai", "Bang", "Chun", "Tang", "Ruan", "Pang", "Long", "Kang",
            "Zhui", "Nong", "Shun", "Zhuo", "Zeng", "Ning", "Lang", "Zhua",
            "Cang", "Chou", "Niao", "Chui", "Piao", "Qiao", "Juan", "Miao",
            "Kuan", "Heng", "Nuan", "Teng", "Sang", "Zang", "Zuan", "Zhai",
            "Shua", "Seng", "Beng", "Weng", "Keng", "Shai", "Cuan", "Nang",
            "Chuo", "Zhei", "Shi", "Zai", "Ren", "You", "Zhe", "Lai", "Dao",
            "Jiu", "Men", "Wei", "Xia", "Yao", "Guo", "Hua", "Chu", "Dei",
            "Hui", "Kan", "Dui", "Mei", "Xin", "Hao", "Hou", "Dou", "Hai",
            "Ran", "Jia", "Wen", "Xue", "Duo", "Zhi", "Zuo", "Kai", "Suo",
            "Tou", "Hen", "Xie", "Ben", "Dan", "Jin", "Fen", "Lao", "Yin",
            "San", "Zou", "Zui", "Gei", "Zhu", "Bei", "Wai", "Gao", "Yan",
            "Yue", "Tai", "Gan", "Bie", "Cai", "Jun", "Jue", "Kou", "Bai",
            "Min", "Lun", "Zen", "Nei", "Que", "Jie", "Huo", "Shu", "Dai",
            "Che", "Qin", "Wan", "Nan", "Chi", "Fan", "Gai", "Bao", "Fei",
            "Gen", "Qie", "Man", "Liu", "Zao", "Hei", "Lin", "She", "Qiu",
            "Ban", "Luo", "Cun", "Lei", "Tan", "Yun", "Sui", "Cen", "Cuo",
            "Kao", "Lie", "Gou", "Pin", "Sha", "Nin", "Lou", "Mao", "Cha",
            "Fou", "Xiu", "Tui", "Pao", "Nao", "Mou", "Ruo", "Dun", "Gui",
            "Tao", "Mai", "Qun", "Lan", "Cao", "Pai", "Ken", "Lue", "Han",
            "Pan", "Hun", "Tie", "Rou", "Niu", "Xun", "Pei", "Sun", "Tuo",
            "Nuo", "Kuo", "Zha", "Gua", "Nai", "Zan", "Kun", "Sen", "Sai",
            "Mie", "Zun", "Can", "Lia", "Sao", "Gun", "Diu", "Qia", "Rui",
            "Die", "Rao", "Cui", "Sou", "Run", "Bin", "Kui", "Zei", "Kua",
            "Pen", "Tun", "Cou", "Ang", "Nie", "Nen", "Miu", "Pie", "Pou",
            "Nue", "Tei", "Dia", "Nou", "Kei", "Den", "Rua", "Eng", "Yi",
            "De", "Wo", "Le", "Bu", "Ta", "Ge", "Ni", "Da", "Zi", "Di", "Na",
            "Ye", "He", "Li", "Ke", "Fa", "Me", "Qu", "Ba", "Er", "Ne", "Ma",
            "Qi", "Mu", "Ru", "Yu", "Ri", "Wu", "Ti", "Ji", "Nv", "Ci", "Xi",
            "Ai", "An", "Bi", "Se", "Lu", "Si", "Te", "Xu", "Du", "La", "Fu",
            "Hu", "Ze", "Ju", "Gu", "Pa", "Re", "Zu", "Tu", "Ku", "Su", "Ya",
            "Po", "Mi", "Pi", "Ha", "Mo", "Fo", "Bo", "Ka", "Lv", "Za", "Pu",
            "Ce", "Ao", "En", "Ou", "Nu", "Wa", "Cu", "Sa", "Ca", "Ga", "Lo",
            "Yo", "Ei", "A", "E", "O"

    };

    private static final int PINYIN_LIMIT = 20;

    static {
        // Runs once, when the class is first initialized; getJniPinyin needs it.
        System.loadLibrary("jni-pinyin");
    }

    /**
     * 获取中文拼音(Native函数)
     * 
     * @param value unicode值
     * @return 拼音字库索引
     */
    public static native int getJniPinyin(int value);

    /**
     * 汉字转拼音
     * 
     * @param inputString 汉语
     * @return 输出串
     */
    public static String toPinyin(String inputString) {
        // Null or empty input gives null, not an empty string.
        if (TextUtils.isEmpty(inputString))
            return null;

        StringBuilder output = new StringBuilder();
        char[] input = inputString.toCharArray();
        int length = input.length;

        int pinyinIndex; // 拼音库index
        char output1; // 非汉字字符
        int codePoint; // Unicode值
        boolean isPreNonCh = true; // 上一个字符为非汉字

        for (int index = 0; index < length; ++index) {
            // The loop steps one char at a time, so a supplementary character is looked up twice:
            // once as its full code point at the high surrogate and once as the lone low
            // surrogate.
            codePoint = inputString.codePointAt(index);
            pinyinIndex = getJniPinyin(codePoint);
            // An index at or past the table length matches neither branch, so that character adds
            // nothing to the output.
            if (0 <= pinyinIndex && pinyinIndex < PINYIN_TABLE.length) {
                // 汉字转拼音
                output.append(PINYIN_TABLE[pinyinIndex]);
                // Marks the next unmapped letter to be upper-cased, as at the start of the string.
                isPreNonCh = true;
            } else if (pinyinIndex < 0) {
                // 非汉字字符
                output1 = input[index];
                // Example, if every character gets a negative index: "ab cd" becomes "Ab Cd",
                // since 'a' opens the string, 'c' follows a space and the others are lower-cased.
                if (isPreNonCh) {
                    // Subtracting 32 turns an ASCII lowercase letter into its uppercase form;
                    // adding 32 below does the reverse.
                    if (output1 >= 'a' && output1 <= 'z')
                        output1 = (char) (output1 - 32);
                } else {
                    if (output1 >= 'A' && output1 <= 'Z')
                        output1 = (char) (output1 + 32);
                }
                // Every character other than a letter, a digit or a space becomes '~'.
                if (!Character.isLetterOrDigit(output1) && output1 != ' ')
                    output1 = '~';
                // Character.isLetterOrDigit also keeps non-ASCII letters and digits unchanged.
                output.append(output1);
                // After a space the next letter is upper-cased; otherwise it is lower-cased.
                isPreNonCh = output1 == 32 ? true : false;
            }
        }

        return output.toString();
    }

    /**
     * 转换成拼音，若拼音的第一个字符非数字或字母则返回"#"
     */
    public static String toPinyinInitial(String value) {
        // Returns the whole converted string, not a single initial.
        String result = toPinyin(value);
        if (TextUtils.isEmpty(result))
            return null;

        // For example, input " ab" keeps its leading space, giving " Ab", so the result is "#"; a
        // leading '~' also gives "#".
        char first = result.charAt(0);
        // toPinyin keeps digits, so a string that starts with a digit is returned as is.
        if (!(Character.isDigit(first) || Character.isLetter(first)))
            return "#";

        return result;
    }

}
