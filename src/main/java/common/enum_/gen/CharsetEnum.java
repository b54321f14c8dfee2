// Written by hand in the shape of EnumGenerator output; entries from SelectCharsetCtrl.
package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * CharsetEnum
 * 
 */
public final class CharsetEnum extends common.enum_.Enum {

    // Database names
    public static final String[] dbNames = { "ASCII", "Big5", "Big5_HKSCS", "Cp037", "Cp273", "Cp277",
            "Cp278", "Cp280", "Cp284", "Cp285", "Cp297", "Cp420",
            "Cp424", "Cp437", "Cp500", "Cp737", "Cp775", "Cp838",
            "Cp850", "Cp852", "Cp855", "Cp856", "Cp857", "Cp858",
            "Cp860", "Cp861", "Cp862", "Cp863", "Cp864", "Cp865",
            "Cp866", "Cp868", "Cp869", "Cp870", "Cp871", "Cp874",
            "Cp875", "Cp918", "Cp921", "Cp922", "Cp930", "Cp933",
            "Cp935", "Cp937", "Cp939", "Cp942", "Cp942C", "Cp943",
            "Cp943C", "Cp948", "Cp949", "Cp949C", "Cp950", "Cp964",
            "Cp970", "Cp1006", "Cp1025", "Cp1026", "Cp1046", "Cp1097",
            "Cp1098", "Cp1112", "Cp1122", "Cp1123", "Cp1124", "Cp1140",
            "Cp1141", "Cp1142", "Cp1143", "Cp1144", "Cp1145", "Cp1146",
            "Cp1147", "Cp1148", "Cp1149", "Cp1250", "Cp1251", "Cp1252",
            "Cp1253", "Cp1254", "Cp1255", "Cp1256", "Cp1257", "Cp1258",
            "Cp1381", "Cp1383", "Cp33722", "EUC_CN", "EUC_JP", "EUC_JP_LINUX",
            "EUC_KR", "EUC_TW", "GBK", "ISO-2022-JP", "ISO-2022-KR", "ISO8859_1",
            "ISO8859_2", "ISO8859_3", "ISO8859_4", "ISO8859_5", "ISO8859_6", "ISO8859_7",
            "ISO8859_8", "ISO8859_9", "ISO8859_13", "ISO8859_15_FDIS", "JIS0201", "JIS0208",
            "JIS0212", "Johab", "KOI8_R", "MS874", "MS932", "MS936",
            "MS949", "MS950", "MacArabic", "MacCentralEurope", "MacCroatian", "MacCyrillic",
            "MacDingbat", "MacGreek", "MacHebrew", "MacIceland", "MacRoman", "MacRomania",
            "MacSymbol", "MacThai", "MacTurkish", "MacUkraine", "SJIS", "TIS620",
            "UnicodeBig", "UnicodeBigUnmarked", "UnicodeLittle", "UnicodeLittleUnmarked", "UTF-8", "UTF-16" };

    // String indices for the drop down elements
    public static final int[] strIndices = { ResourceList.CHARSETENUM_ENUM_STR_ASCII, ResourceList.CHARSETENUM_ENUM_STR_BIG5, ResourceList.CHARSETENUM_ENUM_STR_BIG5_HKSCS,
            ResourceList.CHARSETENUM_ENUM_STR_CP037, ResourceList.CHARSETENUM_ENUM_STR_CP273, ResourceList.CHARSETENUM_ENUM_STR_CP277,
            ResourceList.CHARSETENUM_ENUM_STR_CP278, ResourceList.CHARSETENUM_ENUM_STR_CP280, ResourceList.CHARSETENUM_ENUM_STR_CP284,
            ResourceList.CHARSETENUM_ENUM_STR_CP285, ResourceList.CHARSETENUM_ENUM_STR_CP297, ResourceList.CHARSETENUM_ENUM_STR_CP420,
            ResourceList.CHARSETENUM_ENUM_STR_CP424, ResourceList.CHARSETENUM_ENUM_STR_CP437, ResourceList.CHARSETENUM_ENUM_STR_CP500,
            ResourceList.CHARSETENUM_ENUM_STR_CP737, ResourceList.CHARSETENUM_ENUM_STR_CP775, ResourceList.CHARSETENUM_ENUM_STR_CP838,
            ResourceList.CHARSETENUM_ENUM_STR_CP850, ResourceList.CHARSETENUM_ENUM_STR_CP852, ResourceList.CHARSETENUM_ENUM_STR_CP855,
            ResourceList.CHARSETENUM_ENUM_STR_CP856, ResourceList.CHARSETENUM_ENUM_STR_CP857, ResourceList.CHARSETENUM_ENUM_STR_CP858,
            ResourceList.CHARSETENUM_ENUM_STR_CP860, ResourceList.CHARSETENUM_ENUM_STR_CP861, ResourceList.CHARSETENUM_ENUM_STR_CP862,
            ResourceList.CHARSETENUM_ENUM_STR_CP863, ResourceList.CHARSETENUM_ENUM_STR_CP864, ResourceList.CHARSETENUM_ENUM_STR_CP865,
            ResourceList.CHARSETENUM_ENUM_STR_CP866, ResourceList.CHARSETENUM_ENUM_STR_CP868, ResourceList.CHARSETENUM_ENUM_STR_CP869,
            ResourceList.CHARSETENUM_ENUM_STR_CP870, ResourceList.CHARSETENUM_ENUM_STR_CP871, ResourceList.CHARSETENUM_ENUM_STR_CP874,
            ResourceList.CHARSETENUM_ENUM_STR_CP875, ResourceList.CHARSETENUM_ENUM_STR_CP918, ResourceList.CHARSETENUM_ENUM_STR_CP921,
            ResourceList.CHARSETENUM_ENUM_STR_CP922, ResourceList.CHARSETENUM_ENUM_STR_CP930, ResourceList.CHARSETENUM_ENUM_STR_CP933,
            ResourceList.CHARSETENUM_ENUM_STR_CP935, ResourceList.CHARSETENUM_ENUM_STR_CP937, ResourceList.CHARSETENUM_ENUM_STR_CP939,
            ResourceList.CHARSETENUM_ENUM_STR_CP942, ResourceList.CHARSETENUM_ENUM_STR_CP942C, ResourceList.CHARSETENUM_ENUM_STR_CP943,
            ResourceList.CHARSETENUM_ENUM_STR_CP943C, ResourceList.CHARSETENUM_ENUM_STR_CP948, ResourceList.CHARSETENUM_ENUM_STR_CP949,
            ResourceList.CHARSETENUM_ENUM_STR_CP949C, ResourceList.CHARSETENUM_ENUM_STR_CP950, ResourceList.CHARSETENUM_ENUM_STR_CP964,
            ResourceList.CHARSETENUM_ENUM_STR_CP970, ResourceList.CHARSETENUM_ENUM_STR_CP1006, ResourceList.CHARSETENUM_ENUM_STR_CP1025,
            ResourceList.CHARSETENUM_ENUM_STR_CP1026, ResourceList.CHARSETENUM_ENUM_STR_CP1046, ResourceList.CHARSETENUM_ENUM_STR_CP1097,
            ResourceList.CHARSETENUM_ENUM_STR_CP1098, ResourceList.CHARSETENUM_ENUM_STR_CP1112, ResourceList.CHARSETENUM_ENUM_STR_CP1122,
            ResourceList.CHARSETENUM_ENUM_STR_CP1123, ResourceList.CHARSETENUM_ENUM_STR_CP1124, ResourceList.CHARSETENUM_ENUM_STR_CP1140,
            ResourceList.CHARSETENUM_ENUM_STR_CP1141, ResourceList.CHARSETENUM_ENUM_STR_CP1142, ResourceList.CHARSETENUM_ENUM_STR_CP1143,
            ResourceList.CHARSETENUM_ENUM_STR_CP1144, ResourceList.CHARSETENUM_ENUM_STR_CP1145, ResourceList.CHARSETENUM_ENUM_STR_CP1146,
            ResourceList.CHARSETENUM_ENUM_STR_CP1147, ResourceList.CHARSETENUM_ENUM_STR_CP1148, ResourceList.CHARSETENUM_ENUM_STR_CP1149,
            ResourceList.CHARSETENUM_ENUM_STR_CP1250, ResourceList.CHARSETENUM_ENUM_STR_CP1251, ResourceList.CHARSETENUM_ENUM_STR_CP1252,
            ResourceList.CHARSETENUM_ENUM_STR_CP1253, ResourceList.CHARSETENUM_ENUM_STR_CP1254, ResourceList.CHARSETENUM_ENUM_STR_CP1255,
            ResourceList.CHARSETENUM_ENUM_STR_CP1256, ResourceList.CHARSETENUM_ENUM_STR_CP1257, ResourceList.CHARSETENUM_ENUM_STR_CP1258,
            ResourceList.CHARSETENUM_ENUM_STR_CP1381, ResourceList.CHARSETENUM_ENUM_STR_CP1383, ResourceList.CHARSETENUM_ENUM_STR_CP33722,
            ResourceList.CHARSETENUM_ENUM_STR_EUC_CN, ResourceList.CHARSETENUM_ENUM_STR_EUC_JP, ResourceList.CHARSETENUM_ENUM_STR_EUC_JP_LINUX,
            ResourceList.CHARSETENUM_ENUM_STR_EUC_KR, ResourceList.CHARSETENUM_ENUM_STR_EUC_TW, ResourceList.CHARSETENUM_ENUM_STR_GBK,
            ResourceList.CHARSETENUM_ENUM_STR_ISO_2022_JP, ResourceList.CHARSETENUM_ENUM_STR_ISO_2022_KR, ResourceList.CHARSETENUM_ENUM_STR_ISO8859_1,
            ResourceList.CHARSETENUM_ENUM_STR_ISO8859_2, ResourceList.CHARSETENUM_ENUM_STR_ISO8859_3, ResourceList.CHARSETENUM_ENUM_STR_ISO8859_4,
            ResourceList.CHARSETENUM_ENUM_STR_ISO8859_5, ResourceList.CHARSETENUM_ENUM_STR_ISO8859_6, ResourceList.CHARSETENUM_ENUM_STR_ISO8859_7,
            ResourceList.CHARSETENUM_ENUM_STR_ISO8859_8, ResourceList.CHARSETENUM_ENUM_STR_ISO8859_9, ResourceList.CHARSETENUM_ENUM_STR_ISO8859_13,
            ResourceList.CHARSETENUM_ENUM_STR_ISO8859_15_FDIS, ResourceList.CHARSETENUM_ENUM_STR_JIS0201, ResourceList.CHARSETENUM_ENUM_STR_JIS0208,
            ResourceList.CHARSETENUM_ENUM_STR_JIS0212, ResourceList.CHARSETENUM_ENUM_STR_JOHAB, ResourceList.CHARSETENUM_ENUM_STR_KOI8_R,
            ResourceList.CHARSETENUM_ENUM_STR_MS874, ResourceList.CHARSETENUM_ENUM_STR_MS932, ResourceList.CHARSETENUM_ENUM_STR_MS936,
            ResourceList.CHARSETENUM_ENUM_STR_MS949, ResourceList.CHARSETENUM_ENUM_STR_MS950, ResourceList.CHARSETENUM_ENUM_STR_MACARABIC,
            ResourceList.CHARSETENUM_ENUM_STR_MACCENTRALEUROPE, ResourceList.CHARSETENUM_ENUM_STR_MACCROATIAN, ResourceList.CHARSETENUM_ENUM_STR_MACCYRILLIC,
            ResourceList.CHARSETENUM_ENUM_STR_MACDINGBAT, ResourceList.CHARSETENUM_ENUM_STR_MACGREEK, ResourceList.CHARSETENUM_ENUM_STR_MACHEBREW,
            ResourceList.CHARSETENUM_ENUM_STR_MACICELAND, ResourceList.CHARSETENUM_ENUM_STR_MACROMAN, ResourceList.CHARSETENUM_ENUM_STR_MACROMANIA,
            ResourceList.CHARSETENUM_ENUM_STR_MACSYMBOL, ResourceList.CHARSETENUM_ENUM_STR_MACTHAI, ResourceList.CHARSETENUM_ENUM_STR_MACTURKISH,
            ResourceList.CHARSETENUM_ENUM_STR_MACUKRAINE, ResourceList.CHARSETENUM_ENUM_STR_SJIS, ResourceList.CHARSETENUM_ENUM_STR_TIS620,
            ResourceList.CHARSETENUM_ENUM_STR_UNICODEBIG, ResourceList.CHARSETENUM_ENUM_STR_UNICODEBIGUNMARKED, ResourceList.CHARSETENUM_ENUM_STR_UNICODELITTLE,
            ResourceList.CHARSETENUM_ENUM_STR_UNICODELITTLEUNMARKED, ResourceList.CHARSETENUM_ENUM_STR_UTF_8, ResourceList.CHARSETENUM_ENUM_STR_UTF_16 };

    // Integer values
    public static final int[] intValues = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19,
            20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39,
            40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 58, 59,
            60, 61, 62, 63, 64, 65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79,
            80, 81, 82, 83, 84, 85, 86, 87, 88, 89, 90, 91, 92, 93, 94, 95, 96, 97, 98, 99,
            100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114, 115, 116, 117, 118, 119,
            120, 121, 122, 123, 124, 125, 126, 127, 128, 129, 130, 131, 132, 133, 134, 135, 136, 137 };

    // Enumerations
    private static final CharsetEnum[] enums = { new CharsetEnum(dbNames[0], strIndices[0], intValues[0]), new CharsetEnum(dbNames[1], strIndices[1], intValues[1]),
            new CharsetEnum(dbNames[2], strIndices[2], intValues[2]), new CharsetEnum(dbNames[3], strIndices[3], intValues[3]),
            new CharsetEnum(dbNames[4], strIndices[4], intValues[4]), new CharsetEnum(dbNames[5], strIndices[5], intValues[5]),
            new CharsetEnum(dbNames[6], strIndices[6], intValues[6]), new CharsetEnum(dbNames[7], strIndices[7], intValues[7]),
            new CharsetEnum(dbNames[8], strIndices[8], intValues[8]), new CharsetEnum(dbNames[9], strIndices[9], intValues[9]),
            new CharsetEnum(dbNames[10], strIndices[10], intValues[10]), new CharsetEnum(dbNames[11], strIndices[11], intValues[11]),
            new CharsetEnum(dbNames[12], strIndices[12], intValues[12]), new CharsetEnum(dbNames[13], strIndices[13], intValues[13]),
            new CharsetEnum(dbNames[14], strIndices[14], intValues[14]), new CharsetEnum(dbNames[15], strIndices[15], intValues[15]),
            new CharsetEnum(dbNames[16], strIndices[16], intValues[16]), new CharsetEnum(dbNames[17], strIndices[17], intValues[17]),
            new CharsetEnum(dbNames[18], strIndices[18], intValues[18]), new CharsetEnum(dbNames[19], strIndices[19], intValues[19]),
            new CharsetEnum(dbNames[20], strIndices[20], intValues[20]), new CharsetEnum(dbNames[21], strIndices[21], intValues[21]),
            new CharsetEnum(dbNames[22], strIndices[22], intValues[22]), new CharsetEnum(dbNames[23], strIndices[23], intValues[23]),
            new CharsetEnum(dbNames[24], strIndices[24], intValues[24]), new CharsetEnum(dbNames[25], strIndices[25], intValues[25]),
            new CharsetEnum(dbNames[26], strIndices[26], intValues[26]), new CharsetEnum(dbNames[27], strIndices[27], intValues[27]),
            new CharsetEnum(dbNames[28], strIndices[28], intValues[28]), new CharsetEnum(dbNames[29], strIndices[29], intValues[29]),
            new CharsetEnum(dbNames[30], strIndices[30], intValues[30]), new CharsetEnum(dbNames[31], strIndices[31], intValues[31]),
            new CharsetEnum(dbNames[32], strIndices[32], intValues[32]), new CharsetEnum(dbNames[33], strIndices[33], intValues[33]),
            new CharsetEnum(dbNames[34], strIndices[34], intValues[34]), new CharsetEnum(dbNames[35], strIndices[35], intValues[35]),
            new CharsetEnum(dbNames[36], strIndices[36], intValues[36]), new CharsetEnum(dbNames[37], strIndices[37], intValues[37]),
            new CharsetEnum(dbNames[38], strIndices[38], intValues[38]), new CharsetEnum(dbNames[39], strIndices[39], intValues[39]),
            new CharsetEnum(dbNames[40], strIndices[40], intValues[40]), new CharsetEnum(dbNames[41], strIndices[41], intValues[41]),
            new CharsetEnum(dbNames[42], strIndices[42], intValues[42]), new CharsetEnum(dbNames[43], strIndices[43], intValues[43]),
            new CharsetEnum(dbNames[44], strIndices[44], intValues[44]), new CharsetEnum(dbNames[45], strIndices[45], intValues[45]),
            new CharsetEnum(dbNames[46], strIndices[46], intValues[46]), new CharsetEnum(dbNames[47], strIndices[47], intValues[47]),
            new CharsetEnum(dbNames[48], strIndices[48], intValues[48]), new CharsetEnum(dbNames[49], strIndices[49], intValues[49]),
            new CharsetEnum(dbNames[50], strIndices[50], intValues[50]), new CharsetEnum(dbNames[51], strIndices[51], intValues[51]),
            new CharsetEnum(dbNames[52], strIndices[52], intValues[52]), new CharsetEnum(dbNames[53], strIndices[53], intValues[53]),
            new CharsetEnum(dbNames[54], strIndices[54], intValues[54]), new CharsetEnum(dbNames[55], strIndices[55], intValues[55]),
            new CharsetEnum(dbNames[56], strIndices[56], intValues[56]), new CharsetEnum(dbNames[57], strIndices[57], intValues[57]),
            new CharsetEnum(dbNames[58], strIndices[58], intValues[58]), new CharsetEnum(dbNames[59], strIndices[59], intValues[59]),
            new CharsetEnum(dbNames[60], strIndices[60], intValues[60]), new CharsetEnum(dbNames[61], strIndices[61], intValues[61]),
            new CharsetEnum(dbNames[62], strIndices[62], intValues[62]), new CharsetEnum(dbNames[63], strIndices[63], intValues[63]),
            new CharsetEnum(dbNames[64], strIndices[64], intValues[64]), new CharsetEnum(dbNames[65], strIndices[65], intValues[65]),
            new CharsetEnum(dbNames[66], strIndices[66], intValues[66]), new CharsetEnum(dbNames[67], strIndices[67], intValues[67]),
            new CharsetEnum(dbNames[68], strIndices[68], intValues[68]), new CharsetEnum(dbNames[69], strIndices[69], intValues[69]),
            new CharsetEnum(dbNames[70], strIndices[70], intValues[70]), new CharsetEnum(dbNames[71], strIndices[71], intValues[71]),
            new CharsetEnum(dbNames[72], strIndices[72], intValues[72]), new CharsetEnum(dbNames[73], strIndices[73], intValues[73]),
            new CharsetEnum(dbNames[74], strIndices[74], intValues[74]), new CharsetEnum(dbNames[75], strIndices[75], intValues[75]),
            new CharsetEnum(dbNames[76], strIndices[76], intValues[76]), new CharsetEnum(dbNames[77], strIndices[77], intValues[77]),
            new CharsetEnum(dbNames[78], strIndices[78], intValues[78]), new CharsetEnum(dbNames[79], strIndices[79], intValues[79]),
            new CharsetEnum(dbNames[80], strIndices[80], intValues[80]), new CharsetEnum(dbNames[81], strIndices[81], intValues[81]),
            new CharsetEnum(dbNames[82], strIndices[82], intValues[82]), new CharsetEnum(dbNames[83], strIndices[83], intValues[83]),
            new CharsetEnum(dbNames[84], strIndices[84], intValues[84]), new CharsetEnum(dbNames[85], strIndices[85], intValues[85]),
            new CharsetEnum(dbNames[86], strIndices[86], intValues[86]), new CharsetEnum(dbNames[87], strIndices[87], intValues[87]),
            new CharsetEnum(dbNames[88], strIndices[88], intValues[88]), new CharsetEnum(dbNames[89], strIndices[89], intValues[89]),
            new CharsetEnum(dbNames[90], strIndices[90], intValues[90]), new CharsetEnum(dbNames[91], strIndices[91], intValues[91]),
            new CharsetEnum(dbNames[92], strIndices[92], intValues[92]), new CharsetEnum(dbNames[93], strIndices[93], intValues[93]),
            new CharsetEnum(dbNames[94], strIndices[94], intValues[94]), new CharsetEnum(dbNames[95], strIndices[95], intValues[95]),
            new CharsetEnum(dbNames[96], strIndices[96], intValues[96]), new CharsetEnum(dbNames[97], strIndices[97], intValues[97]),
            new CharsetEnum(dbNames[98], strIndices[98], intValues[98]), new CharsetEnum(dbNames[99], strIndices[99], intValues[99]),
            new CharsetEnum(dbNames[100], strIndices[100], intValues[100]), new CharsetEnum(dbNames[101], strIndices[101], intValues[101]),
            new CharsetEnum(dbNames[102], strIndices[102], intValues[102]), new CharsetEnum(dbNames[103], strIndices[103], intValues[103]),
            new CharsetEnum(dbNames[104], strIndices[104], intValues[104]), new CharsetEnum(dbNames[105], strIndices[105], intValues[105]),
            new CharsetEnum(dbNames[106], strIndices[106], intValues[106]), new CharsetEnum(dbNames[107], strIndices[107], intValues[107]),
            new CharsetEnum(dbNames[108], strIndices[108], intValues[108]), new CharsetEnum(dbNames[109], strIndices[109], intValues[109]),
            new CharsetEnum(dbNames[110], strIndices[110], intValues[110]), new CharsetEnum(dbNames[111], strIndices[111], intValues[111]),
            new CharsetEnum(dbNames[112], strIndices[112], intValues[112]), new CharsetEnum(dbNames[113], strIndices[113], intValues[113]),
            new CharsetEnum(dbNames[114], strIndices[114], intValues[114]), new CharsetEnum(dbNames[115], strIndices[115], intValues[115]),
            new CharsetEnum(dbNames[116], strIndices[116], intValues[116]), new CharsetEnum(dbNames[117], strIndices[117], intValues[117]),
            new CharsetEnum(dbNames[118], strIndices[118], intValues[118]), new CharsetEnum(dbNames[119], strIndices[119], intValues[119]),
            new CharsetEnum(dbNames[120], strIndices[120], intValues[120]), new CharsetEnum(dbNames[121], strIndices[121], intValues[121]),
            new CharsetEnum(dbNames[122], strIndices[122], intValues[122]), new CharsetEnum(dbNames[123], strIndices[123], intValues[123]),
            new CharsetEnum(dbNames[124], strIndices[124], intValues[124]), new CharsetEnum(dbNames[125], strIndices[125], intValues[125]),
            new CharsetEnum(dbNames[126], strIndices[126], intValues[126]), new CharsetEnum(dbNames[127], strIndices[127], intValues[127]),
            new CharsetEnum(dbNames[128], strIndices[128], intValues[128]), new CharsetEnum(dbNames[129], strIndices[129], intValues[129]),
            new CharsetEnum(dbNames[130], strIndices[130], intValues[130]), new CharsetEnum(dbNames[131], strIndices[131], intValues[131]),
            new CharsetEnum(dbNames[132], strIndices[132], intValues[132]), new CharsetEnum(dbNames[133], strIndices[133], intValues[133]),
            new CharsetEnum(dbNames[134], strIndices[134], intValues[134]), new CharsetEnum(dbNames[135], strIndices[135], intValues[135]),
            new CharsetEnum(dbNames[136], strIndices[136], intValues[136]), new CharsetEnum(dbNames[137], strIndices[137], intValues[137]) };

    // Static constants
    public static final int ASCII = 0;
    /**
     * BIG5 = 1 and every constant below is one position shared by dbNames, strIndices, intValues
     * and enums, and it also equals the value stored in intValues there. For example, BIG5 selects
     * dbNames[1] "Big5" and enums[1]. The numbers must stay dense from ASCII = 0 to UTF_16 = 137,
     * because the _ENUM fields index enums with them.
     */
    public static final int BIG5 = 1;
    public static final int BIG5_HKSCS = 2;
    public static final int CP037 = 3;
    public static final int CP273 = 4;
    public static final int CP277 = 5;
    public static final int CP278 = 6;
    public static final int CP280 = 7;
    public static final int CP284 = 8;
    public static final int CP285 = 9;
    public static final int CP297 = 10;
    public static final int CP420 = 11;
    public static final int CP424 = 12;
    public static final int CP437 = 13;
    /**
     * CP500 = 14 is the third name of the third row of dbNames, "Cp500". The rows hold six names
     * each and start at 0, 6, 12 and so on, which gives a quick way to check any constant against
     * its name.
     */
    public static final int CP500 = 14;
    public static final int CP737 = 15;
    public static final int CP775 = 16;
    public static final int CP838 = 17;
    public static final int CP850 = 18;
    public static final int CP852 = 19;
    public static final int CP855 = 20;
    public static final int CP856 = 21;
    public static final int CP857 = 22;
    public static final int CP858 = 23;
    public static final int CP860 = 24;
    public static final int CP861 = 25;
    public static final int CP862 = 26;
    public static final int CP863 = 27;
    public static final int CP864 = 28;
    public static final int CP865 = 29;
    public static final int CP866 = 30;
    public static final int CP868 = 31;
    public static final int CP869 = 32;
    public static final int CP870 = 33;
    public static final int CP871 = 34;
    public static final int CP874 = 35;
    public static final int CP875 = 36;
    public static final int CP918 = 37;
    public static final int CP921 = 38;
    public static final int CP922 = 39;
    /**
     * Row seven of dbNames starts at 36 with "Cp875", so "Cp918", "Cp921", "Cp922" and "Cp930"
     * take 37 to 40, and CP930 = 40 matches.
     */
    public static final int CP930 = 40;
    public static final int CP933 = 41;
    public static final int CP935 = 42;
    public static final int CP937 = 43;
    public static final int CP939 = 44;
    public static final int CP942 = 45;
    /**
     * Names with a C suffix are separate entries, so CP942 = 45 and CP942C = 46 are two distinct
     * enums with their own labels.
     */
    public static final int CP942C = 46;
    public static final int CP943 = 47;
    public static final int CP943C = 48;
    public static final int CP948 = 49;
    public static final int CP949 = 50;
    public static final int CP949C = 51;
    public static final int CP950 = 52;
    public static final int CP964 = 53;
    public static final int CP970 = 54;
    /**
     * CP1006 = 55 follows CP970 = 54. The values count positions in the table and do not track the
     * number in the name.
     */
    public static final int CP1006 = 55;
    public static final int CP1025 = 56;
    public static final int CP1026 = 57;
    public static final int CP1046 = 58;
    public static final int CP1097 = 59;
    public static final int CP1098 = 60;
    public static final int CP1112 = 61;
    public static final int CP1122 = 62;
    public static final int CP1123 = 63;
    public static final int CP1124 = 64;
    /**
     * CP1140 = 65 closes the row that starts at 60 with "Cp1098", so any name inserted before it
     * would shift this and every later constant.
     */
    public static final int CP1140 = 65;
    public static final int CP1141 = 66;
    public static final int CP1142 = 67;
    public static final int CP1143 = 68;
    public static final int CP1144 = 69;
    public static final int CP1145 = 70;
    public static final int CP1146 = 71;
    public static final int CP1147 = 72;
    public static final int CP1148 = 73;
    public static final int CP1149 = 74;
    public static final int CP1250 = 75;
    public static final int CP1251 = 76;
    public static final int CP1252 = 77;
    public static final int CP1253 = 78;
    public static final int CP1254 = 79;
    public static final int CP1255 = 80;
    public static final int CP1256 = 81;
    public static final int CP1257 = 82;
    public static final int CP1258 = 83;
    public static final int CP1381 = 84;
    public static final int CP1383 = 85;
    /**
     * CP33722 = 86 is the last name beginning "Cp"; the "EUC" names start at the next position.
     */
    public static final int CP33722 = 86;
    /**
     * EUC_CN = 87 is the fourth name of the row that starts at 84 with "Cp1381".
     */
    public static final int EUC_CN = 87;
    public static final int EUC_JP = 88;
    public static final int EUC_JP_LINUX = 89;
    public static final int EUC_KR = 90;
    public static final int EUC_TW = 91;
    public static final int GBK = 92;
    /**
     * A Java identifier cannot contain '-', so ISO_2022_JP = 93 stands for the dbName
     * "ISO-2022-JP", and a lookup by name must use the hyphenated string.
     */
    public static final int ISO_2022_JP = 93;
    public static final int ISO_2022_KR = 94;
    /**
     * ISO8859_1 = 95 closes the row that starts at 90 with "EUC_KR".
     */
    public static final int ISO8859_1 = 95;
    public static final int ISO8859_2 = 96;
    public static final int ISO8859_3 = 97;
    public static final int ISO8859_4 = 98;
    public static final int ISO8859_5 = 99;
    public static final int ISO8859_6 = 100;
    public static final int ISO8859_7 = 101;
    public static final int ISO8859_8 = 102;
    public static final int ISO8859_9 = 103;
    public static final int ISO8859_13 = 104;
    /**
     * ISO8859_13 = 104 comes directly after ISO8859_9 = 103, and ISO8859_15_FDIS = 105 follows it;
     * the numbers in the names do not set the positions.
     */
    public static final int ISO8859_15_FDIS = 105;
    public static final int JIS0201 = 106;
    public static final int JIS0208 = 107;
    public static final int JIS0212 = 108;
    public static final int JOHAB = 109;
    public static final int KOI8_R = 110;
    /**
     * MS874 = 111 is the fourth name of the row that starts at 108 with "JIS0212".
     */
    public static final int MS874 = 111;
    public static final int MS932 = 112;
    public static final int MS936 = 113;
    public static final int MS949 = 114;
    public static final int MS950 = 115;
    /**
     * The dbName here is "MacArabic" in mixed case, while the constant is upper case.
     * getEnumFromDbName matches case exactly, so "MACARABIC" finds nothing.
     */
    public static final int MACARABIC = 116;
    public static final int MACCENTRALEUROPE = 117;
    public static final int MACCROATIAN = 118;
    public static final int MACCYRILLIC = 119;
    public static final int MACDINGBAT = 120;
    public static final int MACGREEK = 121;
    public static final int MACHEBREW = 122;
    public static final int MACICELAND = 123;
    public static final int MACROMAN = 124;
    public static final int MACROMANIA = 125;
    public static final int MACSYMBOL = 126;
    public static final int MACTHAI = 127;
    public static final int MACTURKISH = 128;
    public static final int MACUKRAINE = 129;
    /**
     * SJIS = 130 is the fifth name of the row that starts at 126 with "MacSymbol".
     */
    public static final int SJIS = 130;
    public static final int TIS620 = 131;
    public static final int UNICODEBIG = 132;
    public static final int UNICODEBIGUNMARKED = 133;
    public static final int UNICODELITTLE = 134;
    public static final int UNICODELITTLEUNMARKED = 135;
    /**
     * The dbName for UTF_8 = 136 is "UTF-8", with a hyphen.
     */
    public static final int UTF_8 = 136;
    /**
     * UTF_16 = 137 is the last position, one less than the 138 entries of each table.
     */
    public static final int UTF_16 = 137;

    /**
     * Each _ENUM field is the shared instance at its constant's position; for example, ASCII_ENUM
     * is enums[0]. Static fields initialize in textual order, so these lines depend on enums being
     * declared above them.
     */
    public static final CharsetEnum ASCII_ENUM = enums[ASCII];
    public static final CharsetEnum BIG5_ENUM = enums[BIG5];
    public static final CharsetEnum BIG5_HKSCS_ENUM = enums[BIG5_HKSCS];
    public static final CharsetEnum CP037_ENUM = enums[CP037];
    public static final CharsetEnum CP273_ENUM = enums[CP273];
    public static final CharsetEnum CP277_ENUM = enums[CP277];
    public static final CharsetEnum CP278_ENUM = enums[CP278];
    public static final CharsetEnum CP280_ENUM = enums[CP280];
    public static final CharsetEnum CP284_ENUM = enums[CP284];
    public static final CharsetEnum CP285_ENUM = enums[CP285];
    public static final CharsetEnum CP297_ENUM = enums[CP297];
    public static final CharsetEnum CP420_ENUM = enums[CP420];
    public static final CharsetEnum CP424_ENUM = enums[CP424];
    public static final CharsetEnum CP437_ENUM = enums[CP437];
    public static final CharsetEnum CP500_ENUM = enums[CP500];
    public static final CharsetEnum CP737_ENUM = enums[CP737];
    public static final CharsetEnum CP775_ENUM = enums[CP775];
    public static final CharsetEnum CP838_ENUM = enums[CP838];
    public static final CharsetEnum CP850_ENUM = enums[CP850];
    public static final CharsetEnum CP852_ENUM = enums[CP852];
    public static final CharsetEnum CP855_ENUM = enums[CP855];
    public static final CharsetEnum CP856_ENUM = enums[CP856];
    public static final CharsetEnum CP857_ENUM = enums[CP857];
    public static final CharsetEnum CP858_ENUM = enums[CP858];
    public static final CharsetEnum CP860_ENUM = enums[CP860];
    public static final CharsetEnum CP861_ENUM = enums[CP861];
    public static final CharsetEnum CP862_ENUM = enums[CP862];
    public static final CharsetEnum CP863_ENUM = enums[CP863];
    public static final CharsetEnum CP864_ENUM = enums[CP864];
    public static final CharsetEnum CP865_ENUM = enums[CP865];
    public static final CharsetEnum CP866_ENUM = enums[CP866];
    public static final CharsetEnum CP868_ENUM = enums[CP868];
    public static final CharsetEnum CP869_ENUM = enums[CP869];
    public static final CharsetEnum CP870_ENUM = enums[CP870];
    public static final CharsetEnum CP871_ENUM = enums[CP871];
    public static final CharsetEnum CP874_ENUM = enums[CP874];
    public static final CharsetEnum CP875_ENUM = enums[CP875];
    public static final CharsetEnum CP918_ENUM = enums[CP918];
    public static final CharsetEnum CP921_ENUM = enums[CP921];
    public static final CharsetEnum CP922_ENUM = enums[CP922];
    public static final CharsetEnum CP930_ENUM = enums[CP930];
    public static final CharsetEnum CP933_ENUM = enums[CP933];
    public static final CharsetEnum CP935_ENUM = enums[CP935];
    public static final CharsetEnum CP937_ENUM = enums[CP937];
    public static final CharsetEnum CP939_ENUM = enums[CP939];
    public static final CharsetEnum CP942_ENUM = enums[CP942];
    public static final CharsetEnum CP942C_ENUM = enums[CP942C];
    public static final CharsetEnum CP943_ENUM = enums[CP943];
    public static final CharsetEnum CP943C_ENUM = enums[CP943C];
    public static final CharsetEnum CP948_ENUM = enums[CP948];
    public static final CharsetEnum CP949_ENUM = enums[CP949];
    public static final CharsetEnum CP949C_ENUM = enums[CP949C];
    public static final CharsetEnum CP950_ENUM = enums[CP950];
    public static final CharsetEnum CP964_ENUM = enums[CP964];
    public static final CharsetEnum CP970_ENUM = enums[CP970];
    /**
     * CP1006_ENUM is enums[55], the same object that getEnumFromDbName("Cp1006") and
     * getEnumFromIntValue(55) return, because both maps are filled from the enums array.
     */
    public static final CharsetEnum CP1006_ENUM = enums[CP1006];
    public static final CharsetEnum CP1025_ENUM = enums[CP1025];
    public static final CharsetEnum CP1026_ENUM = enums[CP1026];
    public static final CharsetEnum CP1046_ENUM = enums[CP1046];
    public static final CharsetEnum CP1097_ENUM = enums[CP1097];
    public static final CharsetEnum CP1098_ENUM = enums[CP1098];
    public static final CharsetEnum CP1112_ENUM = enums[CP1112];
    public static final CharsetEnum CP1122_ENUM = enums[CP1122];
    public static final CharsetEnum CP1123_ENUM = enums[CP1123];
    public static final CharsetEnum CP1124_ENUM = enums[CP1124];
    public static final CharsetEnum CP1140_ENUM = enums[CP1140];
    public static final CharsetEnum CP1141_ENUM = enums[CP1141];
    public static final CharsetEnum CP1142_ENUM = enums[CP1142];
    public static final CharsetEnum CP1143_ENUM = enums[CP1143];
    public static final CharsetEnum CP1144_ENUM = enums[CP1144];
    public static final CharsetEnum CP1145_ENUM = enums[CP1145];
    public static final CharsetEnum CP1146_ENUM = enums[CP1146];
    public static final CharsetEnum CP1147_ENUM = enums[CP1147];
    public static final CharsetEnum CP1148_ENUM = enums[CP1148];
    public static final CharsetEnum CP1149_ENUM = enums[CP1149];
    public static final CharsetEnum CP1250_ENUM = enums[CP1250];
    public static final CharsetEnum CP1251_ENUM = enums[CP1251];
    public static final CharsetEnum CP1252_ENUM = enums[CP1252];
    public static final CharsetEnum CP1253_ENUM = enums[CP1253];
    public static final CharsetEnum CP1254_ENUM = enums[CP1254];
    public static final CharsetEnum CP1255_ENUM = enums[CP1255];
    public static final CharsetEnum CP1256_ENUM = enums[CP1256];
    public static final CharsetEnum CP1257_ENUM = enums[CP1257];
    public static final CharsetEnum CP1258_ENUM = enums[CP1258];
    public static final CharsetEnum CP1381_ENUM = enums[CP1381];
    public static final CharsetEnum CP1383_ENUM = enums[CP1383];
    public static final CharsetEnum CP33722_ENUM = enums[CP33722];
    public static final CharsetEnum EUC_CN_ENUM = enums[EUC_CN];
    public static final CharsetEnum EUC_JP_ENUM = enums[EUC_JP];
    public static final CharsetEnum EUC_JP_LINUX_ENUM = enums[EUC_JP_LINUX];
    public static final CharsetEnum EUC_KR_ENUM = enums[EUC_KR];
    public static final CharsetEnum EUC_TW_ENUM = enums[EUC_TW];
    public static final CharsetEnum GBK_ENUM = enums[GBK];
    public static final CharsetEnum ISO_2022_JP_ENUM = enums[ISO_2022_JP];
    public static final CharsetEnum ISO_2022_KR_ENUM = enums[ISO_2022_KR];
    /**
     * ISO8859_1_ENUM is enums[95], and its dbName is "ISO8859_1" with an underscore, unlike the
     * hyphenated "ISO-2022-JP" entries.
     */
    public static final CharsetEnum ISO8859_1_ENUM = enums[ISO8859_1];
    public static final CharsetEnum ISO8859_2_ENUM = enums[ISO8859_2];
    public static final CharsetEnum ISO8859_3_ENUM = enums[ISO8859_3];
    public static final CharsetEnum ISO8859_4_ENUM = enums[ISO8859_4];
    public static final CharsetEnum ISO8859_5_ENUM = enums[ISO8859_5];
    public static final CharsetEnum ISO8859_6_ENUM = enums[ISO8859_6];
    public static final CharsetEnum ISO8859_7_ENUM = enums[ISO8859_7];
    public static final CharsetEnum ISO8859_8_ENUM = enums[ISO8859_8];
    public static final CharsetEnum ISO8859_9_ENUM = enums[ISO8859_9];
    public static final CharsetEnum ISO8859_13_ENUM = enums[ISO8859_13];
    public static final CharsetEnum ISO8859_15_FDIS_ENUM = enums[ISO8859_15_FDIS];
    public static final CharsetEnum JIS0201_ENUM = enums[JIS0201];
    public static final CharsetEnum JIS0208_ENUM = enums[JIS0208];
    public static final CharsetEnum JIS0212_ENUM = enums[JIS0212];
    public static final CharsetEnum JOHAB_ENUM = enums[JOHAB];
    public static final CharsetEnum KOI8_R_ENUM = enums[KOI8_R];
    public static final CharsetEnum MS874_ENUM = enums[MS874];
    public static final CharsetEnum MS932_ENUM = enums[MS932];
    public static final CharsetEnum MS936_ENUM = enums[MS936];
    public static final CharsetEnum MS949_ENUM = enums[MS949];
    public static final CharsetEnum MS950_ENUM = enums[MS950];
    public static final CharsetEnum MACARABIC_ENUM = enums[MACARABIC];
    public static final CharsetEnum MACCENTRALEUROPE_ENUM = enums[MACCENTRALEUROPE];
    public static final CharsetEnum MACCROATIAN_ENUM = enums[MACCROATIAN];
    public static final CharsetEnum MACCYRILLIC_ENUM = enums[MACCYRILLIC];
    public static final CharsetEnum MACDINGBAT_ENUM = enums[MACDINGBAT];
    public static final CharsetEnum MACGREEK_ENUM = enums[MACGREEK];
    public static final CharsetEnum MACHEBREW_ENUM = enums[MACHEBREW];
    public static final CharsetEnum MACICELAND_ENUM = enums[MACICELAND];
    public static final CharsetEnum MACROMAN_ENUM = enums[MACROMAN];
    public static final CharsetEnum MACROMANIA_ENUM = enums[MACROMANIA];
    public static final CharsetEnum MACSYMBOL_ENUM = enums[MACSYMBOL];
    public static final CharsetEnum MACTHAI_ENUM = enums[MACTHAI];
    public static final CharsetEnum MACTURKISH_ENUM = enums[MACTURKISH];
    public static final CharsetEnum MACUKRAINE_ENUM = enums[MACUKRAINE];
    public static final CharsetEnum SJIS_ENUM = enums[SJIS];
    public static final CharsetEnum TIS620_ENUM = enums[TIS620];
    public static final CharsetEnum UNICODEBIG_ENUM = enums[UNICODEBIG];
    public static final CharsetEnum UNICODEBIGUNMARKED_ENUM = enums[UNICODEBIGUNMARKED];
    public static final CharsetEnum UNICODELITTLE_ENUM = enums[UNICODELITTLE];
    public static final CharsetEnum UNICODELITTLEUNMARKED_ENUM = enums[UNICODELITTLEUNMARKED];
    /**
     * getEnumFromDbName("UTF-8") returns this instance, and getEnumFromDbName("UTF_8") returns
     * null.
     */
    public static final CharsetEnum UTF_8_ENUM = enums[UTF_8];
    /**
     * UTF_16_ENUM is enums[137], the last entry.
     */
    public static final CharsetEnum UTF_16_ENUM = enums[UTF_16];

    // Mapping from keys to enums
    private static Map dbNameToEnum = new HashMap();
    /**
     * Keyed by the decimal string of each int value, not an Integer; getEnumFromIntValue builds
     * its key the same way.
     */
    private static Map intValueToEnum = new HashMap();

    // Initialize the maps
    static {
        // The loop runs over dbNames.length, which is 138, and reads enums[i] and intValues[i], so
        // those arrays must be at least as long as dbNames. The static block comes after both map
        // fields, so the maps already exist when it runs.
        for (int i = 0; i < dbNames.length; i++) {
            // A later duplicate name would replace the earlier one in this map, so each dbName
            // must stay unique for lookups to reach its own entry.
            dbNameToEnum.put(dbNames[i], enums[i]);
            // Appending the int to an empty string gives its decimal text; for example, 95 becomes
            // the key "95".
            intValueToEnum.put((new StringBuffer().append("").append(intValues[i]).toString()), enums[i]);
        }
    }

    /**
     * Private constructor to bind the database values
     */
    private CharsetEnum(String dbName, int strValueIndex, int intValue) {
        // The constructor is private, so the 138 instances built in enums are the only ones, one
        // per position. The superclass keeps the name, the label index and the int value.
        super(dbName, strValueIndex, intValue);
    }

    /**
     * Returns a drop-down element
     * @param name name
     * @return the control
     */
    public static final SelectInputCtrl newDropDown(AustinContext context, String name) {
        // Passes null, so the three-argument form skips setValue and no value is set on the
        // control.
        return newDropDown(context, name, null);
    }

    /**
     * Returns a drop-down element
     * @param name name
     * @param value value
     * @return the control
     */
    public static final SelectInputCtrl newDropDown(AustinContext context, String name, String value) {
        // The labels from getStrValues and the names from getDbNames are both in table order, so
        // position i of each describes the same entry; for example, the label at 136 pairs with
        // "UTF-8".
        SelectInputCtrl ctrl = new SelectInputCtrl(context, name, getStrValues(context), getDbNames());
        // A null value leaves the control without a set value; any other string is passed to
        // setValue unchanged and is not checked against dbNames here.
        if (value != null) {
            ctrl.setValue(value);
        }
        return ctrl;
    }

    // Accessor methods
    /**
     * Static accessor method for enums
     * @return the enums
     */
    public static final CharsetEnum[] getEnums() {
        // Returns the shared array itself, so writing into it changes the enum table for every
        // caller.
        return enums;
    }

    /**
     * Static accessor method for dbNames
     * @return the names
     */
    public static final String[] getDbNames() {
        // Returns the shared dbNames array. Changing an element does not update dbNameToEnum,
        // which was filled once during class initialization.
        return dbNames;
    }

    /**
     * Static accessor method for intValues
     * @return the values
     */
    public static final int[] getIntValues() {
        // Returns the shared intValues array. Changing it does not update intValueToEnum, which
        // was filled once during class initialization.
        return intValues;
    }

    // Lookups from the static constants
    /**
     * Get enum by db name
     * @param dbName dbName
     * @return the enum
     */
    public static final CharsetEnum getEnumFromDbName(String dbName) {
        // Exact, case-sensitive HashMap lookup. An unknown name, or null, returns null and does
        // not throw.
        return (CharsetEnum) dbNameToEnum.get(dbName);
    }

    /**
     * Get enum by value
     * @param intValue intValue
     * @return the enum
     */
    public static final CharsetEnum getEnumFromIntValue(int intValue) {
        // Builds the same decimal key used at fill time. For example, 136 gives "136" and
        // UTF_8_ENUM, while -1 or 138 finds no key and returns null.
        return (CharsetEnum) intValueToEnum.get(new StringBuffer().append("").append(intValue).toString());
    }

    /**
     * Gets the string values
     * @param context the context
     * @return from string values
     */
    public static final String[] getStrValues(AustinContext context) {
        // One slot for each entry, 138 in all, in the same order as dbNames.
        String[] values = new String[strIndices.length];
        for (int i = 0; i < strIndices.length; i++) {
            // Each label is fetched from the context with no format arguments, so the text depends
            // on the context's messages for that resource index.
            values[i] = context.getMessage(strIndices[i], null);
        }
        return values;
    }

    /**
     * Get enum by localized string
     * @param context the context
     * @param strValue strValue
     * @return the enum
     * @throws AustinException if no entry matches
     */
    public static final CharsetEnum getEnumFromStrValue(AustinContext context, String strValue) throws AustinException {
        // A linear scan that fetches each localized label in turn, so a miss costs one getMessage
        // call for each of the 138 entries.
        for (int i = 0; i < strIndices.length; i++) {
            // The first matching label wins, so if two entries share a label in some context, the
            // lower index is returned. A null strValue never matches, because String.equals(null)
            // is false.
            if (context.getMessage(strIndices[i], null).equals(strValue)) {
                return enums[i];
            }
        }
        // No label matched, so the method throws with a localized message built around the given
        // string rather than returning null.
        throw new AustinException(context.getMessage(ResourceList.ENUM_ERROR_NO_STRING_FOUND, new Object[] { strValue }));
    }

}
