/*
 * Defines a fixed table of 73 time zone rows. Each row pairs a stored string of the form
 * "index,minutes" with a localized label id and an integer code, and class initialization builds
 * one shared TimezoneEnum per row. The parallel arrays dbNames, strIndices and intValues are
 * combined position by position into the private enums array. The static block then indexes those
 * same instances by stored string and by integer code. Lookups turn a stored string, a whole-hour
 * string, a minute offset, an integer code or a localized label back into one of these instances,
 * and newDropDown turns the table into a select control in table order.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.util.StringUtils;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

/**
 * Final subclass of the project's Enum base with a private constructor, so the only instances are
 * the 73 built in enums. Lookups and the _ENUM constants hand out those same objects.
 */
public final class TimezoneEnum
   extends common.enum_.Enum {

   //~ Static fields/initializers ########################################

/* 'db' and 'intValue' must contain unique values. */
   public static final String[] dbNames = {"0,-720",
                                           "1,-660",
                                           "2,-600",
                                           "3,-540",
                                           "4,-480",
                                           "5,-420",
                                           "6,-420",
                                           "7,-360",
                                           "8,-360",
                                           "9,-360",
                                           "10,-360",
                                           "11,-300",
                                           "12,-300",
                                           "13,-300",
                                           "14,-240",
                                           "15,-240",
                                           "16,-240",
                                           "17,-210",
                                           "18,-180",
                                           "19,-180",
                                           "20,-180",
                                           "21,-120",
                                           "22,-60",
                                           "23,-60",
                                           "24,0",
                                           "25,0",
                                           "26,60",
                                           "27,60",
                                           "28,60",
                                           "29,60",
                                           "30,60",
                                           "31,120",
                                           "32,120",
                                           "33,120",
                                           "34,120",
                                           "35,120",
                                           "36,120",
                                           "37,180",
                                           "38,180",
                                           "39,180",
                                           "40,180",
                                           "41,210",
                                           "42,240",
                                           "43,270",
                                           "44,300",
                                           "45,300",
                                           "46,330",
                                           "47,345",
                                           "48,360",
                                           "49,360",
                                           "50,360",
                                           "51,390",
                                           "52,420",
                                           "53,420",
                                           "54,480",
                                           "55,480",
                                           "56,480",
                                           "57,480",
                                           "58,480",
                                           "59,540",
                                           "60,540",
                                           "61,540",
                                           "62,570",
                                           "63,570",
                                           "64,600",
                                           "65,600",
                                           "66,600",
                                           "67,600",
                                           "68,600",
                                           "69,660",
                                           "70,720",
                                           "71,720",
                                           "72,780"};

   /**
    * Resource ids of the localized labels, one per dbNames row at the same position. getStrValues
    * and getEnumFromStrValue resolve them through the context, so reordering this array without
    * reordering dbNames changes which label goes with which stored string.
    */
   public static final int[] strIndices = {
      ResourceList.
      TIMEZONEENUM_ENUM_STR_M01200,
      ResourceList.TIMEZONEENUM_ENUM_STR_M01100,
      ResourceList.TIMEZONEENUM_ENUM_STR_M01000,
      ResourceList.TIMEZONEENUM_ENUM_STR_M00900,
      ResourceList.TIMEZONEENUM_ENUM_STR_M00800,
      ResourceList.TIMEZONEENUM_ENUM_STR_M00700,
      ResourceList.TIMEZONEENUM_ENUM_STR_M10700,
      ResourceList.TIMEZONEENUM_ENUM_STR_M00600,
      ResourceList.TIMEZONEENUM_ENUM_STR_M10600,
      ResourceList.TIMEZONEENUM_ENUM_STR_M20600,
      ResourceList.TIMEZONEENUM_ENUM_STR_M30600,
      ResourceList.TIMEZONEENUM_ENUM_STR_M00500,
      ResourceList.TIMEZONEENUM_ENUM_STR_M10500,
      ResourceList.TIMEZONEENUM_ENUM_STR_M20500,
      ResourceList.TIMEZONEENUM_ENUM_STR_M00400,
      ResourceList.TIMEZONEENUM_ENUM_STR_M10400,
      ResourceList.TIMEZONEENUM_ENUM_STR_M20400,
      ResourceList.TIMEZONEENUM_ENUM_STR_M00330,
      ResourceList.TIMEZONEENUM_ENUM_STR_M00300,
      ResourceList.TIMEZONEENUM_ENUM_STR_M10300,
      ResourceList.TIMEZONEENUM_ENUM_STR_M20300,
      ResourceList.TIMEZONEENUM_ENUM_STR_M00200,
      ResourceList.TIMEZONEENUM_ENUM_STR_M00100,
      ResourceList.TIMEZONEENUM_ENUM_STR_M10100,
      ResourceList.TIMEZONEENUM_ENUM_STR_GMT00,
      ResourceList.TIMEZONEENUM_ENUM_STR_GMT01,
      ResourceList.TIMEZONEENUM_ENUM_STR_P00100,
      ResourceList.TIMEZONEENUM_ENUM_STR_P10100,
      ResourceList.TIMEZONEENUM_ENUM_STR_P20100,
      ResourceList.TIMEZONEENUM_ENUM_STR_P30100,
      ResourceList.TIMEZONEENUM_ENUM_STR_P40100,
      ResourceList.TIMEZONEENUM_ENUM_STR_P00200,
      ResourceList.TIMEZONEENUM_ENUM_STR_P10200,
      ResourceList.TIMEZONEENUM_ENUM_STR_P20200,
      ResourceList.TIMEZONEENUM_ENUM_STR_P30200,
      ResourceList.TIMEZONEENUM_ENUM_STR_P40200,
      ResourceList.TIMEZONEENUM_ENUM_STR_P50200,
      ResourceList.TIMEZONEENUM_ENUM_STR_P00300,
      ResourceList.TIMEZONEENUM_ENUM_STR_P10300,
      ResourceList.TIMEZONEENUM_ENUM_STR_P20300,
      ResourceList.TIMEZONEENUM_ENUM_STR_P30300,
      ResourceList.TIMEZONEENUM_ENUM_STR_P00330,
      ResourceList.TIMEZONEENUM_ENUM_STR_P00400,
      ResourceList.TIMEZONEENUM_ENUM_STR_P00430,
      ResourceList.TIMEZONEENUM_ENUM_STR_P00500,
      ResourceList.TIMEZONEENUM_ENUM_STR_P10500,
      ResourceList.TIMEZONEENUM_ENUM_STR_P00530,
      ResourceList.TIMEZONEENUM_ENUM_STR_P00545,
      ResourceList.TIMEZONEENUM_ENUM_STR_P00600,
      ResourceList.TIMEZONEENUM_ENUM_STR_P10600,
      ResourceList.TIMEZONEENUM_ENUM_STR_P20600,
      ResourceList.TIMEZONEENUM_ENUM_STR_P00630,
      ResourceList.TIMEZONEENUM_ENUM_STR_P00700,
      ResourceList.TIMEZONEENUM_ENUM_STR_P10700,
      ResourceList.TIMEZONEENUM_ENUM_STR_P00800,
      ResourceList.TIMEZONEENUM_ENUM_STR_P10800,
      ResourceList.TIMEZONEENUM_ENUM_STR_P20800,
      ResourceList.TIMEZONEENUM_ENUM_STR_P30800,
      ResourceList.TIMEZONEENUM_ENUM_STR_P40800,
      ResourceList.TIMEZONEENUM_ENUM_STR_P00900,
      ResourceList.TIMEZONEENUM_ENUM_STR_P10900,
      ResourceList.TIMEZONEENUM_ENUM_STR_P20900,
      ResourceList.TIMEZONEENUM_ENUM_STR_P00930,
      ResourceList.TIMEZONEENUM_ENUM_STR_P10930,
      ResourceList.TIMEZONEENUM_ENUM_STR_P01000,
      ResourceList.TIMEZONEENUM_ENUM_STR_P11000,
      ResourceList.TIMEZONEENUM_ENUM_STR_P21000,
      ResourceList.TIMEZONEENUM_ENUM_STR_P31000,
      ResourceList.TIMEZONEENUM_ENUM_STR_P41000,
      ResourceList.TIMEZONEENUM_ENUM_STR_P01100,
      ResourceList.TIMEZONEENUM_ENUM_STR_P01200,
      ResourceList.TIMEZONEENUM_ENUM_STR_P11200,
      ResourceList.TIMEZONEENUM_ENUM_STR_P01300};

   /**
    * Integer codes, each equal to its row's position and to the number before the comma in the
    * matching dbNames entry, for example 17 for "17,-210". dbNames, strIndices, intValues and
    * enums must all keep the same length, because the static block loops over dbNames.length and
    * indexes the others with the same counter.
    */
   public static final int[] intValues = {0,
                                          1,
                                          2,
                                          3,
                                          4,
                                          5,
                                          6,
                                          7,
                                          8,
                                          9,
                                          10,
                                          11,
                                          12,
                                          13,
                                          14,
                                          15,
                                          16,
                                          17,
                                          18,
                                          19,
                                          20,
                                          21,
                                          22,
                                          23,
                                          24,
                                          25,
                                          26,
                                          27,
                                          28,
                                          29,
                                          30,
                                          31,
                                          32,
                                          33,
                                          34,
                                          35,
                                          36,
                                          37,
                                          38,
                                          39,
                                          40,
                                          41,
                                          42,
                                          43,
                                          44,
                                          45,
                                          46,
                                          47,
                                          48,
                                          49,
                                          50,
                                          51,
                                          52,
                                          53,
                                          54,
                                          55,
                                          56,
                                          57,
                                          58,
                                          59,
                                          60,
                                          61,
                                          62,
                                          63,
                                          64,
                                          65,
                                          66,
                                          67,
                                          68,
                                          69,
                                          70,
                                          71,
                                          72};

   /**
    * One instance per row, built from the three parallel arrays at the same index. Static fields
    * initialize in textual order, so this initializer relies on the arrays above already being
    * declared and filled. A dbNames longer than this array would make the static block throw
    * ArrayIndexOutOfBoundsException during class initialization.
    */
   private static final TimezoneEnum[] enums = {
      new TimezoneEnum(dbNames[0], strIndices[0], intValues[0]),
      new TimezoneEnum(dbNames[1], strIndices[1], intValues[1]),
      new TimezoneEnum(dbNames[2], strIndices[2], intValues[2]),
      new TimezoneEnum(dbNames[3], strIndices[3], intValues[3]),
      new TimezoneEnum(dbNames[4], strIndices[4], intValues[4]),
      new TimezoneEnum(dbNames[5], strIndices[5], intValues[5]),
      new TimezoneEnum(dbNames[6], strIndices[6], intValues[6]),
      new TimezoneEnum(dbNames[7], strIndices[7], intValues[7]),
      new TimezoneEnum(dbNames[8], strIndices[8], intValues[8]),
      new TimezoneEnum(dbNames[9], strIndices[9], intValues[9]),
      new TimezoneEnum(dbNames[10], strIndices[10],
                       intValues[10]),
      new TimezoneEnum(dbNames[11], strIndices[11],
                       intValues[11]),
      new TimezoneEnum(dbNames[12], strIndices[12],
                       intValues[12]),
      new TimezoneEnum(dbNames[13], strIndices[13],
                       intValues[13]),
      new TimezoneEnum(dbNames[14], strIndices[14],
                       intValues[14]),
      new TimezoneEnum(dbNames[15], strIndices[15],
                       intValues[15]),
      new TimezoneEnum(dbNames[16], strIndices[16],
                       intValues[16]),
      new TimezoneEnum(dbNames[17], strIndices[17],
                       intValues[17]),
      new TimezoneEnum(dbNames[18], strIndices[18],
                       intValues[18]),
      new TimezoneEnum(dbNames[19], strIndices[19],
                       intValues[19]),
      new TimezoneEnum(dbNames[20], strIndices[20],
                       intValues[20]),
      new TimezoneEnum(dbNames[21], strIndices[21],
                       intValues[21]),
      new TimezoneEnum(dbNames[22], strIndices[22],
                       intValues[22]),
      new TimezoneEnum(dbNames[23], strIndices[23],
                       intValues[23]),
      new TimezoneEnum(dbNames[24], strIndices[24],
                       intValues[24]),
      new TimezoneEnum(dbNames[25], strIndices[25],
                       intValues[25]),
      new TimezoneEnum(dbNames[26], strIndices[26],
                       intValues[26]),
      new TimezoneEnum(dbNames[27], strIndices[27],
                       intValues[27]),
      new TimezoneEnum(dbNames[28], strIndices[28],
                       intValues[28]),
      new TimezoneEnum(dbNames[29], strIndices[29],
                       intValues[29]),
      new TimezoneEnum(dbNames[30], strIndices[30],
                       intValues[30]),
      new TimezoneEnum(dbNames[31], strIndices[31],
                       intValues[31]),
      new TimezoneEnum(dbNames[32], strIndices[32],
                       intValues[32]),
      new TimezoneEnum(dbNames[33], strIndices[33],
                       intValues[33]),
      new TimezoneEnum(dbNames[34], strIndices[34],
                       intValues[34]),
      new TimezoneEnum(dbNames[35], strIndices[35],
                       intValues[35]),
      new TimezoneEnum(dbNames[36], strIndices[36],
                       intValues[36]),
      new TimezoneEnum(dbNames[37], strIndices[37],
                       intValues[37]),
      new TimezoneEnum(dbNames[38], strIndices[38],
                       intValues[38]),
      new TimezoneEnum(dbNames[39], strIndices[39],
                       intValues[39]),
      new TimezoneEnum(dbNames[40], strIndices[40],
                       intValues[40]),
      new TimezoneEnum(dbNames[41], strIndices[41],
                       intValues[41]),
      new TimezoneEnum(dbNames[42], strIndices[42],
                       intValues[42]),
      new TimezoneEnum(dbNames[43], strIndices[43],
                       intValues[43]),
      new TimezoneEnum(dbNames[44], strIndices[44],
                       intValues[44]),
      new TimezoneEnum(dbNames[45], strIndices[45],
                       intValues[45]),
      new TimezoneEnum(dbNames[46], strIndices[46],
                       intValues[46]),
      new TimezoneEnum(dbNames[47], strIndices[47],
                       intValues[47]),
      new TimezoneEnum(dbNames[48], strIndices[48],
                       intValues[48]),
      new TimezoneEnum(dbNames[49], strIndices[49],
                       intValues[49]),
      new TimezoneEnum(dbNames[50], strIndices[50],
                       intValues[50]),
      new TimezoneEnum(dbNames[51], strIndices[51],
                       intValues[51]),
      new TimezoneEnum(dbNames[52], strIndices[52],
                       intValues[52]),
      new TimezoneEnum(dbNames[53], strIndices[53],
                       intValues[53]),
      new TimezoneEnum(dbNames[54], strIndices[54],
                       intValues[54]),
      new TimezoneEnum(dbNames[55], strIndices[55],
                       intValues[55]),
      new TimezoneEnum(dbNames[56], strIndices[56],
                       intValues[56]),
      new TimezoneEnum(dbNames[57], strIndices[57],
                       intValues[57]),
      new TimezoneEnum(dbNames[58], strIndices[58],
                       intValues[58]),
      new TimezoneEnum(dbNames[59], strIndices[59],
                       intValues[59]),
      new TimezoneEnum(dbNames[60], strIndices[60],
                       intValues[60]),
      new TimezoneEnum(dbNames[61], strIndices[61],
                       intValues[61]),
      new TimezoneEnum(dbNames[62], strIndices[62],
                       intValues[62]),
      new TimezoneEnum(dbNames[63], strIndices[63],
                       intValues[63]),
      new TimezoneEnum(dbNames[64], strIndices[64],
                       intValues[64]),
      new TimezoneEnum(dbNames[65], strIndices[65],
                       intValues[65]),
      new TimezoneEnum(dbNames[66], strIndices[66],
                       intValues[66]),
      new TimezoneEnum(dbNames[67], strIndices[67],
                       intValues[67]),
      new TimezoneEnum(dbNames[68], strIndices[68],
                       intValues[68]),
      new TimezoneEnum(dbNames[69], strIndices[69],
                       intValues[69]),
      new TimezoneEnum(dbNames[70], strIndices[70],
                       intValues[70]),
      new TimezoneEnum(dbNames[71], strIndices[71],
                       intValues[71]),
      new TimezoneEnum(dbNames[72], strIndices[72],
                       intValues[72])
   };

   /**
    * Positions of each row in enums and intValues, so M00330 is 17, whose row is "17,-210", that
    * is minus three and a half hours in minutes. GMT00 and GMT01 both carry offset 0, and several
    * other neighbouring rows also share an offset, such as rows 5 and 6 at -420.
    */
   public static final int M01200 = 0;
   public static final int M01100 = 1;
   public static final int M01000 = 2;
   public static final int M00900 = 3;
   public static final int M00800 = 4;
   public static final int M00700 = 5;
   public static final int M10700 = 6;
   public static final int M00600 = 7;
   public static final int M10600 = 8;
   public static final int M20600 = 9;
   public static final int M30600 = 10;
   public static final int M00500 = 11;
   public static final int M10500 = 12;
   public static final int M20500 = 13;
   public static final int M00400 = 14;
   public static final int M10400 = 15;
   public static final int M20400 = 16;
   public static final int M00330 = 17;
   public static final int M00300 = 18;
   public static final int M10300 = 19;
   public static final int M20300 = 20;
   public static final int M00200 = 21;
   public static final int M00100 = 22;
   public static final int M10100 = 23;
   public static final int GMT00 = 24;
   public static final int GMT01 = 25;
   public static final int P00100 = 26;
   public static final int P10100 = 27;
   public static final int P20100 = 28;
   public static final int P30100 = 29;
   public static final int P40100 = 30;
   public static final int P00200 = 31;
   public static final int P10200 = 32;
   public static final int P20200 = 33;
   public static final int P30200 = 34;
   public static final int P40200 = 35;
   public static final int P50200 = 36;
   public static final int P00300 = 37;
   public static final int P10300 = 38;
   public static final int P20300 = 39;
   public static final int P30300 = 40;
   public static final int P00330 = 41;
   public static final int P00400 = 42;
   public static final int P00430 = 43;
   public static final int P00500 = 44;
   public static final int P10500 = 45;
   public static final int P00530 = 46;
   public static final int P00545 = 47;
   public static final int P00600 = 48;
   public static final int P10600 = 49;
   public static final int P20600 = 50;
   public static final int P00630 = 51;
   public static final int P00700 = 52;
   public static final int P10700 = 53;
   public static final int P00800 = 54;
   public static final int P10800 = 55;
   public static final int P20800 = 56;
   public static final int P30800 = 57;
   public static final int P40800 = 58;
   public static final int P00900 = 59;
   public static final int P10900 = 60;
   public static final int P20900 = 61;
   public static final int P00930 = 62;
   public static final int P10930 = 63;
   public static final int P01000 = 64;
   public static final int P11000 = 65;
   public static final int P21000 = 66;
   public static final int P31000 = 67;
   public static final int P41000 = 68;
   public static final int P01100 = 69;
   public static final int P01200 = 70;
   public static final int P11200 = 71;
   public static final int P01300 = 72;

   /**
    * Named handles to the shared instances in enums, in the same order as the int constants above.
    * They must stay below enums in the file, since they read its elements during class
    * initialization. Any lookup result can be compared with them using ==.
    */
   public static final TimezoneEnum M01200_ENUM = enums[
      0];
   public static final TimezoneEnum M01100_ENUM = enums[
      1];
   public static final TimezoneEnum M01000_ENUM = enums[
      2];
   public static final TimezoneEnum M00900_ENUM = enums[
      3];
   public static final TimezoneEnum M00800_ENUM = enums[
      4];
   public static final TimezoneEnum M00700_ENUM = enums[
      5];
   public static final TimezoneEnum M10700_ENUM = enums[
      6];
   public static final TimezoneEnum M00600_ENUM = enums[
      7];
   public static final TimezoneEnum M10600_ENUM = enums[
      8];
   public static final TimezoneEnum M20600_ENUM = enums[
      9];
   public static final TimezoneEnum M30600_ENUM = enums[
      10];
   public static final TimezoneEnum M00500_ENUM = enums[
      11];
   public static final TimezoneEnum M10500_ENUM = enums[
      12];
   public static final TimezoneEnum M20500_ENUM = enums[
      13];
   public static final TimezoneEnum M00400_ENUM = enums[
      14];
   public static final TimezoneEnum M10400_ENUM = enums[
      15];
   public static final TimezoneEnum M20400_ENUM = enums[
      16];
   public static final TimezoneEnum M00330_ENUM = enums[
      17];
   public static final TimezoneEnum M00300_ENUM = enums[
      18];
   public static final TimezoneEnum M10300_ENUM = enums[
      19];
   public static final TimezoneEnum M20300_ENUM = enums[
      20];
   public static final TimezoneEnum M00200_ENUM = enums[
      21];
   public static final TimezoneEnum M00100_ENUM = enums[
      22];
   public static final TimezoneEnum M10100_ENUM = enums[
      23];
   public static final TimezoneEnum GMT00_ENUM = enums[
      24];
   public static final TimezoneEnum GMT01_ENUM = enums[
      25];
   public static final TimezoneEnum P00100_ENUM = enums[
      26];
   public static final TimezoneEnum P10100_ENUM = enums[
      27];
   public static final TimezoneEnum P20100_ENUM = enums[
      28];
   public static final TimezoneEnum P30100_ENUM = enums[
      29];
   public static final TimezoneEnum P40100_ENUM = enums[
      30];
   public static final TimezoneEnum P00200_ENUM = enums[
      31];
   public static final TimezoneEnum P10200_ENUM = enums[
      32];
   public static final TimezoneEnum P20200_ENUM = enums[
      33];
   public static final TimezoneEnum P30200_ENUM = enums[
      34];
   public static final TimezoneEnum P40200_ENUM = enums[
      35];
   public static final TimezoneEnum P50200_ENUM = enums[
      36];
   public static final TimezoneEnum P00300_ENUM = enums[
      37];
   public static final TimezoneEnum P10300_ENUM = enums[
      38];
   public static final TimezoneEnum P20300_ENUM = enums[
      39];
   public static final TimezoneEnum P30300_ENUM = enums[
      40];
   public static final TimezoneEnum P00330_ENUM = enums[
      41];
   public static final TimezoneEnum P00400_ENUM = enums[
      42];
   public static final TimezoneEnum P00430_ENUM = enums[
      43];
   public static final TimezoneEnum P00500_ENUM = enums[
      44];
   public static final TimezoneEnum P10500_ENUM = enums[
      45];
   public static final TimezoneEnum P00530_ENUM = enums[
      46];
   public static final TimezoneEnum P00545_ENUM = enums[
      47];
   public static final TimezoneEnum P00600_ENUM = enums[
      48];
   public static final TimezoneEnum P10600_ENUM = enums[
      49];
   public static final TimezoneEnum P20600_ENUM = enums[
      50];
   public static final TimezoneEnum P00630_ENUM = enums[
      51];
   public static final TimezoneEnum P00700_ENUM = enums[
      52];
   public static final TimezoneEnum P10700_ENUM = enums[
      53];
   public static final TimezoneEnum P00800_ENUM = enums[
      54];
   public static final TimezoneEnum P10800_ENUM = enums[
      55];
   public static final TimezoneEnum P20800_ENUM = enums[
      56];
   public static final TimezoneEnum P30800_ENUM = enums[
      57];
   public static final TimezoneEnum P40800_ENUM = enums[
      58];
   public static final TimezoneEnum P00900_ENUM = enums[
      59];
   public static final TimezoneEnum P10900_ENUM = enums[
      60];
   public static final TimezoneEnum P20900_ENUM = enums[
      61];
   public static final TimezoneEnum P00930_ENUM = enums[
      62];
   public static final TimezoneEnum P10930_ENUM = enums[
      63];
   public static final TimezoneEnum P01000_ENUM = enums[
      64];
   public static final TimezoneEnum P11000_ENUM = enums[
      65];
   public static final TimezoneEnum P21000_ENUM = enums[
      66];
   public static final TimezoneEnum P31000_ENUM = enums[
      67];
   public static final TimezoneEnum P41000_ENUM = enums[
      68];
   public static final TimezoneEnum P01100_ENUM = enums[
      69];
   public static final TimezoneEnum P01200_ENUM = enums[
      70];
   public static final TimezoneEnum P11200_ENUM = enums[
      71];
   public static final TimezoneEnum P01300_ENUM = enums[
      72];

   /**
    * Lookup by the full stored string such as "47,345", filled only by the static block below. A
    * duplicate key would let the later row overwrite the earlier one, which is why stored strings
    * must be unique.
    */
   private static Map dbNameToEnum = new HashMap();
   /**
    * Keyed by the decimal string of the integer code, not by an Integer, so every get must build
    * the key the same way, as getEnumFromIntValue does with "" + intValue.
    */
   private static Map intValueToEnum = new HashMap();

   static {
      // Runs once during class initialization, after every field above it is set. It registers
      // each row under both keys with the same index, so i = 5 maps "5,-420" and "5" to enums[5].
      for (int i = 0; i < dbNames.length; ++i) {
         dbNameToEnum.put(dbNames[i], enums[i]);
         intValueToEnum.put("" + intValues[i], enums[i]);
      }
   }

   //~ Constructors ######################################################

   /**
    * @param dbName must be an unique value.
    * @param strIndex must be an unique value.
    * @param intValue must be an unique value.
    */
   private TimezoneEnum(String dbName,
                        int strIndex,
                        int intValue) {
      super(dbName, strIndex, intValue);
   }

   //~ Methods ###########################################################

   public static final SelectInputCtrl newDropDown(AustinContext context,
      String name) {
      // Delegates with a null selection, so the three-argument version skips setValue.
      return newDropDown(context, name, null);
   }

   /**
    * Builds a select control from two parallel lists in table order: the localized labels from
    * getStrValues and the stored strings from getDbNames. The labels are resolved anew through the
    * context on each call.
    */
   public static final SelectInputCtrl newDropDown(AustinContext context,
      String name, String selectedValue) {
      SelectInputCtrl di =
         new SelectInputCtrl(context, name, getStrValues(context), getDbNames());
      // A null selectedValue leaves the control's value as the SelectInputCtrl constructor set it.
      if (selectedValue != null) {
         di.setValue(selectedValue);
      }
      // The rows are already ordered by non-decreasing minute offset, from -720 in the first row
      // to 780 in the last, so the control is told not to reorder them.
      di.setSorted(false); // Already in correct order

      return di;
   }

   /**
    * Returns the part of the stored string after the first comma, so "17,-210" gives "-210". The
    * lookups below parse this with Integer.parseInt to get minutes.
    */
   public String getOffset() {
      int tmpPos = db.indexOf(",");
      if (tmpPos != -1) {
         return db.substring(tmpPos + 1);
      }
      // A stored string without a comma is returned whole. Every row in dbNames has a comma, so
      // the table's own instances never take this path.
      return db;
   }

   /**
    * Linear scan for the first row whose minute offset equals pRawOffset, returning that row's
    * stored string. Rows that share an offset resolve to the earliest one, so 0 returns "24,0" and
    * never "25,0", and -360 returns "7,-360". A value with no row, such as 100, throws
    * AustinException rather than returning null.
    */
   public static String getDBNameFromRawOffset(int pRawOffset) {
      TimezoneEnum[] tmpEnums = getEnums();
      TimezoneEnum tmpEnum = null;
      for (int i = 0; i < tmpEnums.length; i++) {
         tmpEnum = tmpEnums[i];
         // The offset string is parsed again on every comparison. This cannot throw for the
         // table's rows, since each holds a plain integer after the comma.
         if (Integer.parseInt(tmpEnum.getOffset()) == pRawOffset) {
            return tmpEnum.db;
         }
      }
      throw new AustinException(
         "There isn't a time zone with the same offset in minutes '" +
         pRawOffset + "'");
   }

   /**
    * Returns the internal array itself, not a copy, so a caller that writes into it changes the
    * table for every later caller. Treat it as read-only; getDBNameFromRawOffset and
    * getEnumFromDbName also iterate through this method.
    */
   public static final TimezoneEnum[] getEnums() {
      return enums;
   }

   /**
    * Also the shared array that the static block and newDropDown read, so writing into it would
    * desynchronize it from dbNameToEnum.
    */
   public static final String[] getDbNames() {
      return dbNames;
   }

   /**
    * Shared array as well; its values equal their positions, 0 to 72.
    */
   public static final int[] getIntValues() {
      return intValues;
   }

   /**
    * Accepts either a full stored string or a whole number of hours. A value without a comma that
    * passes checkString is parsed as hours, multiplied by 60 and matched against row offsets,
    * taking the first match. For example, "-5" gives -300 and row "11,-300", and "3" gives 180 and
    * row "37,180". Every other value goes to an exact map lookup. Any miss throws AustinException,
    * so callers never get null here, unlike getEnumFromIntValue.
    */
   public static final TimezoneEnum getEnumFromDbName(String dbName) {
      TimezoneEnum tmpEnum = null;

      try {
         // checkString decides whether the hour path is tried. A string containing a comma fails
         // the second test and goes straight to the exact map lookup.
         if ( (StringUtils.checkString(dbName, null) != null) &&
             (dbName.indexOf(",") == -1)) {
            TimezoneEnum[] tmpEnums = getEnums();
            TimezoneEnum tmpEnum2 = null;

            for (int i = 0; i < tmpEnums.length; i++) {
               tmpEnum2 = tmpEnums[i];
               // Integer.parseInt(dbName) runs inside the loop, so a non-numeric or fractional
               // value like "5.5" throws on the first pass and lands in the catch below. A whole
               // hour with no row, such as "14" (840 minutes), leaves tmpEnum null and falls
               // through to the exception.
               if (Integer.parseInt(tmpEnum2.getOffset()) ==
                   (Integer.parseInt(dbName) * 60)) {
                  tmpEnum = tmpEnum2;
                  break;
               }
            }
         }
         else {
            // Exact lookup by stored string. A string such as "5,-300", which is not in dbNames,
            // gets null from the map.
            tmpEnum = (TimezoneEnum)dbNameToEnum.get(dbName);
         }
      }
      catch (NumberFormatException e) {
         // Falls back to the exact lookup for a value that failed to parse as hours. Such a value
         // has no comma and every key has one, so the map returns null and the exception below
         // follows.
         tmpEnum = (TimezoneEnum)dbNameToEnum.get(dbName);
      }

      // Common exit for every kind of miss, carrying the rejected input in the message.
      if (tmpEnum == null) {
         throw new AustinException(
            "Can't find the TimezoneEnum with the dbName '" + dbName + "'");
      }

      return tmpEnum;
   }

   /**
    * Map lookup by the decimal string of intValue. It returns null for codes outside 0 to 72
    * instead of throwing, so callers must check the result.
    */
   public static final TimezoneEnum getEnumFromIntValue(int intValue) {
      return (TimezoneEnum)intValueToEnum.get("" + intValue);
   }

   /**
    * Resolves every label id through the context with no message arguments, in table order, into a
    * new array on each call. The result lines up index by index with getDbNames and getEnums.
    */
   public static final String[] getStrValues(AustinContext context) {
      String[] strs = new String[strIndices.length];

      for (int i = 0; i < strIndices.length; ++i) {
         // One getMessage call per row, 73 per invocation, repeated each time newDropDown builds a
         // control.
         strs[i] = context.getMessage(strIndices[i], null);
      }

      return strs;
   }

   /**
    * Reverse of getStrValues: resolves each label in the caller's context and returns the row
    * whose text first equals strValue exactly, case included. The comparison uses the context's
    * own message text, so strValue must be text that this context produces. When two labels
    * resolve to the same text, the earlier row wins.
    */
   public static final TimezoneEnum getEnumFromStrValue(AustinContext context,
      String strValue) throws AustinException {
      for (int i = 0; i < strIndices.length; ++i) {
         if (context.getMessage(strIndices[i], null).equals(strValue)) {
            return enums[i];
         }
      }

      // When no label matches, throws with the localized ENUM_ERROR_NO_STRING_FOUND message, with
      // strValue passed as its single argument.
      throw new AustinException(context.getMessage(
         ResourceList.ENUM_ERROR_NO_STRING_FOUND, new Object[]
                                                {strValue}));
   }
}
