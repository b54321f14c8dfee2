/*
 * Defines a fixed set of 92 currency entries as instances of common.enum_.Enum, each pairing a
 * stored code string, a message-resource index and an integer value. Four parallel static arrays
 * hold these entries by position, and the int constants and matching *_ENUM fields name each
 * position. A static block fills two hash maps so entries can be found by code or by integer.
 * Display labels are fetched on demand through an AustinContext, and can be matched back to an
 * entry or handed to a drop-down control. Static initialization depends on textual order: the
 * arrays must exist before enums is built, and the maps must exist before the block that fills
 * them.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

/**
 * Final with a private constructor, so only this class creates instances, and it does so only in
 * the enums initializer. Callers reach those shared objects through the *_ENUM fields, getEnums or
 * the lookup methods.
 */
public final class CurrencyEnum extends common.enum_.Enum {
	/**
	 * Stored code for each entry. A position here lines up with the same position in strIndices,
	 * intValues and enums, so inserting or reordering one entry means changing all four arrays and
	 * the int constants together. These strings are the values given to the drop-down and the keys
	 * of dbNameToEnum.
	 */
	public static final String[] dbNames=new String[]{
		"AED"
		,"AFN"
		,"ALL"
		,"AMD"
		,"ARS"
		,"AUD"
		,"BGN"
		,"BHD"
		,"BND"
		,"BOB"
		,"BRL"
		,"BWP"
		,"BYR"
		,"CAD"
		,"CHF"
		,"CLP"
		,"CNY"
		,"COP"
		,"CRC"
		,"CZK"
		,"DJF"
		,"DKK"
		,"DOP"
		,"DZD"
		,"EEK"
		,"EGP"
		,"ERN"
		,"ETB"
		,"EUR"
		,"GBP"
		,"GTQ"
		,"HKD"
		,"HNL"
		,"HRK"
		,"HUF"
		,"IDR"
		,"ILS"
		,"INR"
		,"IQD"
		,"IRR"
		,"ISK"
		,"JOD"
		,"JPY"
		,"KES"
		,"KRW"
		,"KWD"
		,"KZT"
		,"LBP"
		,"LTL"
		,"LVL"
		,"LYD"
		,"MAD"
		,"MKD"
		,"MOP"
		,"MTL"
		,"MXN"
		,"MYR"
		,"NIO"
		,"NOK"
		,"NZD"
		,"OMR"
		,"PAB"
		,"PEN"
		,"PHP"
		,"PLN"
		,"PYG"
		,"QAR"
		,"ROL"
		,"RUR"
		,"SAR"
		,"SDD"
		,"SEK"
		,"SGD"
		,"SIT"
		,"SKK"
		,"SOS"
		,"SVC"
		,"SYP"
		,"THB"
		,"TND"
		,"TRL"
		,"TWD"
		,"TZS"
		,"UAH"
		,"USD"
		,"UYU"
		,"VEB"
		,"VND"
		,"YER"
		,"YUM"
		,"ZAR"
		,"ZWD"		
	};
	
	/**
	 * Message-resource index of each entry's display label, in the same order as dbNames.
	 * getStrValues and getEnumFromStrValue pass these to AustinContext.getMessage to get the label
	 * text from whatever context the caller supplies.
	 */
	public static final int[] strIndices=new int[]{
		ResourceList.CURRENCYENUM_ENUM_STR_AED
		,ResourceList.CURRENCYENUM_ENUM_STR_AFN
		,ResourceList.CURRENCYENUM_ENUM_STR_ALL
		,ResourceList.CURRENCYENUM_ENUM_STR_AMD
		,ResourceList.CURRENCYENUM_ENUM_STR_ARS
		,ResourceList.CURRENCYENUM_ENUM_STR_AUD
		,ResourceList.CURRENCYENUM_ENUM_STR_BGN
		,ResourceList.CURRENCYENUM_ENUM_STR_BHD
		,ResourceList.CURRENCYENUM_ENUM_STR_BND
		,ResourceList.CURRENCYENUM_ENUM_STR_BOB
		,ResourceList.CURRENCYENUM_ENUM_STR_BRL
		,ResourceList.CURRENCYENUM_ENUM_STR_BWP
		,ResourceList.CURRENCYENUM_ENUM_STR_BYR
		,ResourceList.CURRENCYENUM_ENUM_STR_CAD
		,ResourceList.CURRENCYENUM_ENUM_STR_CHF
		,ResourceList.CURRENCYENUM_ENUM_STR_CLP
		,ResourceList.CURRENCYENUM_ENUM_STR_CNY
		,ResourceList.CURRENCYENUM_ENUM_STR_COP
		,ResourceList.CURRENCYENUM_ENUM_STR_CRC
		,ResourceList.CURRENCYENUM_ENUM_STR_CZK
		,ResourceList.CURRENCYENUM_ENUM_STR_DJF
		,ResourceList.CURRENCYENUM_ENUM_STR_DKK
		,ResourceList.CURRENCYENUM_ENUM_STR_DOP
		,ResourceList.CURRENCYENUM_ENUM_STR_DZD
		,ResourceList.CURRENCYENUM_ENUM_STR_EEK
		,ResourceList.CURRENCYENUM_ENUM_STR_EGP
		,ResourceList.CURRENCYENUM_ENUM_STR_ERN
		,ResourceList.CURRENCYENUM_ENUM_STR_ETB
		,ResourceList.CURRENCYENUM_ENUM_STR_EUR
		,ResourceList.CURRENCYENUM_ENUM_STR_GBP
		,ResourceList.CURRENCYENUM_ENUM_STR_GTQ
		,ResourceList.CURRENCYENUM_ENUM_STR_HKD
		,ResourceList.CURRENCYENUM_ENUM_STR_HNL
		,ResourceList.CURRENCYENUM_ENUM_STR_HRK
		,ResourceList.CURRENCYENUM_ENUM_STR_HUF
		,ResourceList.CURRENCYENUM_ENUM_STR_IDR
		,ResourceList.CURRENCYENUM_ENUM_STR_ILS
		,ResourceList.CURRENCYENUM_ENUM_STR_INR
		,ResourceList.CURRENCYENUM_ENUM_STR_IQD
		,ResourceList.CURRENCYENUM_ENUM_STR_IRR
		,ResourceList.CURRENCYENUM_ENUM_STR_ISK
		,ResourceList.CURRENCYENUM_ENUM_STR_JOD
		,ResourceList.CURRENCYENUM_ENUM_STR_JPY
		,ResourceList.CURRENCYENUM_ENUM_STR_KES
		,ResourceList.CURRENCYENUM_ENUM_STR_KRW
		,ResourceList.CURRENCYENUM_ENUM_STR_KWD
		,ResourceList.CURRENCYENUM_ENUM_STR_KZT
		,ResourceList.CURRENCYENUM_ENUM_STR_LBP
		,ResourceList.CURRENCYENUM_ENUM_STR_LTL
		,ResourceList.CURRENCYENUM_ENUM_STR_LVL
		,ResourceList.CURRENCYENUM_ENUM_STR_LYD
		,ResourceList.CURRENCYENUM_ENUM_STR_MAD
		,ResourceList.CURRENCYENUM_ENUM_STR_MKD
		,ResourceList.CURRENCYENUM_ENUM_STR_MOP
		,ResourceList.CURRENCYENUM_ENUM_STR_MTL
		,ResourceList.CURRENCYENUM_ENUM_STR_MXN
		,ResourceList.CURRENCYENUM_ENUM_STR_MYR
		,ResourceList.CURRENCYENUM_ENUM_STR_NIO
		,ResourceList.CURRENCYENUM_ENUM_STR_NOK
		,ResourceList.CURRENCYENUM_ENUM_STR_NZD
		,ResourceList.CURRENCYENUM_ENUM_STR_OMR
		,ResourceList.CURRENCYENUM_ENUM_STR_PAB
		,ResourceList.CURRENCYENUM_ENUM_STR_PEN
		,ResourceList.CURRENCYENUM_ENUM_STR_PHP
		,ResourceList.CURRENCYENUM_ENUM_STR_PLN
		,ResourceList.CURRENCYENUM_ENUM_STR_PYG
		,ResourceList.CURRENCYENUM_ENUM_STR_QAR
		,ResourceList.CURRENCYENUM_ENUM_STR_ROL
		,ResourceList.CURRENCYENUM_ENUM_STR_RUR
		,ResourceList.CURRENCYENUM_ENUM_STR_SAR
		,ResourceList.CURRENCYENUM_ENUM_STR_SDD
		,ResourceList.CURRENCYENUM_ENUM_STR_SEK
		,ResourceList.CURRENCYENUM_ENUM_STR_SGD
		,ResourceList.CURRENCYENUM_ENUM_STR_SIT
		,ResourceList.CURRENCYENUM_ENUM_STR_SKK
		,ResourceList.CURRENCYENUM_ENUM_STR_SOS
		,ResourceList.CURRENCYENUM_ENUM_STR_SVC
		,ResourceList.CURRENCYENUM_ENUM_STR_SYP
		,ResourceList.CURRENCYENUM_ENUM_STR_THB
		,ResourceList.CURRENCYENUM_ENUM_STR_TND
		,ResourceList.CURRENCYENUM_ENUM_STR_TRL
		,ResourceList.CURRENCYENUM_ENUM_STR_TWD
		,ResourceList.CURRENCYENUM_ENUM_STR_TZS
		,ResourceList.CURRENCYENUM_ENUM_STR_UAH
		,ResourceList.CURRENCYENUM_ENUM_STR_USD
		,ResourceList.CURRENCYENUM_ENUM_STR_UYU
		,ResourceList.CURRENCYENUM_ENUM_STR_VEB
		,ResourceList.CURRENCYENUM_ENUM_STR_VND
		,ResourceList.CURRENCYENUM_ENUM_STR_YER
		,ResourceList.CURRENCYENUM_ENUM_STR_YUM
		,ResourceList.CURRENCYENUM_ENUM_STR_ZAR
		,ResourceList.CURRENCYENUM_ENUM_STR_ZWD		
	};
	
	/**
	 * Integer value of each entry. In the shown data every value equals its own position, for
	 * example intValues[84] is 84. That is why the int constants below work both as an index into
	 * enums and as the key getEnumFromIntValue looks up. If a value ever differed from its
	 * position, those two uses would no longer agree.
	 */
	public static final int[] intValues=new int[]{
		0
		,1
		,2
		,3
		,4
		,5
		,6
		,7
		,8
		,9
		,10
		,11
		,12
		,13
		,14
		,15
		,16
		,17
		,18
		,19
		,20
		,21
		,22
		,23
		,24
		,25
		,26
		,27
		,28
		,29
		,30
		,31
		,32
		,33
		,34
		,35
		,36
		,37
		,38
		,39
		,40
		,41
		,42
		,43
		,44
		,45
		,46
		,47
		,48
		,49
		,50
		,51
		,52
		,53
		,54
		,55
		,56
		,57
		,58
		,59
		,60
		,61
		,62
		,63
		,64
		,65
		,66
		,67
		,68
		,69
		,70
		,71
		,72
		,73
		,74
		,75
		,76
		,77
		,78
		,79
		,80
		,81
		,82
		,83
		,84
		,85
		,86
		,87
		,88
		,89
		,90
		,91		
	};
	
	/**
	 * One instance per position, built from the three arrays at the same index. Java runs static
	 * initializers in textual order, so this must stay below the arrays or it would read them as
	 * null. The last index used is 91, so each source array needs at least 92 entries or class
	 * loading fails with ArrayIndexOutOfBoundsException.
	 */
	private static final CurrencyEnum[] enums=new CurrencyEnum[]{
		new CurrencyEnum(dbNames[0],strIndices[0],intValues[0])
		,new CurrencyEnum(dbNames[1],strIndices[1],intValues[1])
		,new CurrencyEnum(dbNames[2],strIndices[2],intValues[2])
		,new CurrencyEnum(dbNames[3],strIndices[3],intValues[3])
		,new CurrencyEnum(dbNames[4],strIndices[4],intValues[4])
		,new CurrencyEnum(dbNames[5],strIndices[5],intValues[5])
		,new CurrencyEnum(dbNames[6],strIndices[6],intValues[6])
		,new CurrencyEnum(dbNames[7],strIndices[7],intValues[7])
		,new CurrencyEnum(dbNames[8],strIndices[8],intValues[8])
		,new CurrencyEnum(dbNames[9],strIndices[9],intValues[9])
		,new CurrencyEnum(dbNames[10],strIndices[10],intValues[10])
		,new CurrencyEnum(dbNames[11],strIndices[11],intValues[11])
		,new CurrencyEnum(dbNames[12],strIndices[12],intValues[12])
		,new CurrencyEnum(dbNames[13],strIndices[13],intValues[13])
		,new CurrencyEnum(dbNames[14],strIndices[14],intValues[14])
		,new CurrencyEnum(dbNames[15],strIndices[15],intValues[15])
		,new CurrencyEnum(dbNames[16],strIndices[16],intValues[16])
		,new CurrencyEnum(dbNames[17],strIndices[17],intValues[17])
		,new CurrencyEnum(dbNames[18],strIndices[18],intValues[18])
		,new CurrencyEnum(dbNames[19],strIndices[19],intValues[19])
		,new CurrencyEnum(dbNames[20],strIndices[20],intValues[20])
		,new CurrencyEnum(dbNames[21],strIndices[21],intValues[21])
		,new CurrencyEnum(dbNames[22],strIndices[22],intValues[22])
		,new CurrencyEnum(dbNames[23],strIndices[23],intValues[23])
		,new CurrencyEnum(dbNames[24],strIndices[24],intValues[24])
		,new CurrencyEnum(dbNames[25],strIndices[25],intValues[25])
		,new CurrencyEnum(dbNames[26],strIndices[26],intValues[26])
		,new CurrencyEnum(dbNames[27],strIndices[27],intValues[27])
		,new CurrencyEnum(dbNames[28],strIndices[28],intValues[28])
		,new CurrencyEnum(dbNames[29],strIndices[29],intValues[29])
		,new CurrencyEnum(dbNames[30],strIndices[30],intValues[30])
		,new CurrencyEnum(dbNames[31],strIndices[31],intValues[31])
		,new CurrencyEnum(dbNames[32],strIndices[32],intValues[32])
		,new CurrencyEnum(dbNames[33],strIndices[33],intValues[33])
		,new CurrencyEnum(dbNames[34],strIndices[34],intValues[34])
		,new CurrencyEnum(dbNames[35],strIndices[35],intValues[35])
		,new CurrencyEnum(dbNames[36],strIndices[36],intValues[36])
		,new CurrencyEnum(dbNames[37],strIndices[37],intValues[37])
		,new CurrencyEnum(dbNames[38],strIndices[38],intValues[38])
		,new CurrencyEnum(dbNames[39],strIndices[39],intValues[39])
		,new CurrencyEnum(dbNames[40],strIndices[40],intValues[40])
		,new CurrencyEnum(dbNames[41],strIndices[41],intValues[41])
		,new CurrencyEnum(dbNames[42],strIndices[42],intValues[42])
		,new CurrencyEnum(dbNames[43],strIndices[43],intValues[43])
		,new CurrencyEnum(dbNames[44],strIndices[44],intValues[44])
		,new CurrencyEnum(dbNames[45],strIndices[45],intValues[45])
		,new CurrencyEnum(dbNames[46],strIndices[46],intValues[46])
		,new CurrencyEnum(dbNames[47],strIndices[47],intValues[47])
		,new CurrencyEnum(dbNames[48],strIndices[48],intValues[48])
		,new CurrencyEnum(dbNames[49],strIndices[49],intValues[49])
		,new CurrencyEnum(dbNames[50],strIndices[50],intValues[50])
		,new CurrencyEnum(dbNames[51],strIndices[51],intValues[51])
		,new CurrencyEnum(dbNames[52],strIndices[52],intValues[52])
		,new CurrencyEnum(dbNames[53],strIndices[53],intValues[53])
		,new CurrencyEnum(dbNames[54],strIndices[54],intValues[54])
		,new CurrencyEnum(dbNames[55],strIndices[55],intValues[55])
		,new CurrencyEnum(dbNames[56],strIndices[56],intValues[56])
		,new CurrencyEnum(dbNames[57],strIndices[57],intValues[57])
		,new CurrencyEnum(dbNames[58],strIndices[58],intValues[58])
		,new CurrencyEnum(dbNames[59],strIndices[59],intValues[59])
		,new CurrencyEnum(dbNames[60],strIndices[60],intValues[60])
		,new CurrencyEnum(dbNames[61],strIndices[61],intValues[61])
		,new CurrencyEnum(dbNames[62],strIndices[62],intValues[62])
		,new CurrencyEnum(dbNames[63],strIndices[63],intValues[63])
		,new CurrencyEnum(dbNames[64],strIndices[64],intValues[64])
		,new CurrencyEnum(dbNames[65],strIndices[65],intValues[65])
		,new CurrencyEnum(dbNames[66],strIndices[66],intValues[66])
		,new CurrencyEnum(dbNames[67],strIndices[67],intValues[67])
		,new CurrencyEnum(dbNames[68],strIndices[68],intValues[68])
		,new CurrencyEnum(dbNames[69],strIndices[69],intValues[69])
		,new CurrencyEnum(dbNames[70],strIndices[70],intValues[70])
		,new CurrencyEnum(dbNames[71],strIndices[71],intValues[71])
		,new CurrencyEnum(dbNames[72],strIndices[72],intValues[72])
		,new CurrencyEnum(dbNames[73],strIndices[73],intValues[73])
		,new CurrencyEnum(dbNames[74],strIndices[74],intValues[74])
		,new CurrencyEnum(dbNames[75],strIndices[75],intValues[75])
		,new CurrencyEnum(dbNames[76],strIndices[76],intValues[76])
		,new CurrencyEnum(dbNames[77],strIndices[77],intValues[77])
		,new CurrencyEnum(dbNames[78],strIndices[78],intValues[78])
		,new CurrencyEnum(dbNames[79],strIndices[79],intValues[79])
		,new CurrencyEnum(dbNames[80],strIndices[80],intValues[80])
		,new CurrencyEnum(dbNames[81],strIndices[81],intValues[81])
		,new CurrencyEnum(dbNames[82],strIndices[82],intValues[82])
		,new CurrencyEnum(dbNames[83],strIndices[83],intValues[83])
		,new CurrencyEnum(dbNames[84],strIndices[84],intValues[84])
		,new CurrencyEnum(dbNames[85],strIndices[85],intValues[85])
		,new CurrencyEnum(dbNames[86],strIndices[86],intValues[86])
		,new CurrencyEnum(dbNames[87],strIndices[87],intValues[87])
		,new CurrencyEnum(dbNames[88],strIndices[88],intValues[88])
		,new CurrencyEnum(dbNames[89],strIndices[89],intValues[89])
		,new CurrencyEnum(dbNames[90],strIndices[90],intValues[90])
		,new CurrencyEnum(dbNames[91],strIndices[91],intValues[91])		
	};
	
	/**
	 * Position of each entry in the arrays above; for example USD is 84 and dbNames[84] is "USD".
	 * Because intValues[i] equals i in the shown data, each constant is also that entry's integer
	 * value.
	 */
	public static final int AED=0;
	public static final int AFN=1;
	public static final int ALL=2;
	public static final int AMD=3;
	public static final int ARS=4;
	public static final int AUD=5;
	public static final int BGN=6;
	public static final int BHD=7;
	public static final int BND=8;
	public static final int BOB=9;
	public static final int BRL=10;
	public static final int BWP=11;
	public static final int BYR=12;
	public static final int CAD=13;
	public static final int CHF=14;
	public static final int CLP=15;
	public static final int CNY=16;
	public static final int COP=17;
	public static final int CRC=18;
	public static final int CZK=19;
	public static final int DJF=20;
	public static final int DKK=21;
	public static final int DOP=22;
	public static final int DZD=23;
	public static final int EEK=24;
	public static final int EGP=25;
	public static final int ERN=26;
	public static final int ETB=27;
	public static final int EUR=28;
	public static final int GBP=29;
	public static final int GTQ=30;
	public static final int HKD=31;
	public static final int HNL=32;
	public static final int HRK=33;
	public static final int HUF=34;
	public static final int IDR=35;
	public static final int ILS=36;
	public static final int INR=37;
	public static final int IQD=38;
	public static final int IRR=39;
	public static final int ISK=40;
	public static final int JOD=41;
	public static final int JPY=42;
	public static final int KES=43;
	public static final int KRW=44;
	public static final int KWD=45;
	public static final int KZT=46;
	public static final int LBP=47;
	public static final int LTL=48;
	public static final int LVL=49;
	public static final int LYD=50;
	public static final int MAD=51;
	public static final int MKD=52;
	public static final int MOP=53;
	public static final int MTL=54;
	public static final int MXN=55;
	public static final int MYR=56;
	public static final int NIO=57;
	public static final int NOK=58;
	public static final int NZD=59;
	public static final int OMR=60;
	public static final int PAB=61;
	public static final int PEN=62;
	public static final int PHP=63;
	public static final int PLN=64;
	public static final int PYG=65;
	public static final int QAR=66;
	public static final int ROL=67;
	public static final int RUR=68;
	public static final int SAR=69;
	public static final int SDD=70;
	public static final int SEK=71;
	public static final int SGD=72;
	public static final int SIT=73;
	public static final int SKK=74;
	public static final int SOS=75;
	public static final int SVC=76;
	public static final int SYP=77;
	public static final int THB=78;
	public static final int TND=79;
	public static final int TRL=80;
	public static final int TWD=81;
	public static final int TZS=82;
	public static final int UAH=83;
	public static final int USD=84;
	public static final int UYU=85;
	public static final int VEB=86;
	public static final int VND=87;
	public static final int YER=88;
	public static final int YUM=89;
	public static final int ZAR=90;
	public static final int ZWD=91;	

	/**
	 * Named handles to the shared instances, read from enums after it has been filled. USD_ENUM is
	 * enums[84], the same object that getEnumFromDbName("USD") and getEnumFromIntValue(84) return.
	 */
	public static final CurrencyEnum AED_ENUM=enums[AED];
	public static final CurrencyEnum AFN_ENUM=enums[AFN];
	public static final CurrencyEnum ALL_ENUM=enums[ALL];
	public static final CurrencyEnum AMD_ENUM=enums[AMD];
	public static final CurrencyEnum ARS_ENUM=enums[ARS];
	public static final CurrencyEnum AUD_ENUM=enums[AUD];
	public static final CurrencyEnum BGN_ENUM=enums[BGN];
	public static final CurrencyEnum BHD_ENUM=enums[BHD];
	public static final CurrencyEnum BND_ENUM=enums[BND];
	public static final CurrencyEnum BOB_ENUM=enums[BOB];
	public static final CurrencyEnum BRL_ENUM=enums[BRL];
	public static final CurrencyEnum BWP_ENUM=enums[BWP];
	public static final CurrencyEnum BYR_ENUM=enums[BYR];
	public static final CurrencyEnum CAD_ENUM=enums[CAD];
	public static final CurrencyEnum CHF_ENUM=enums[CHF];
	public static final CurrencyEnum CLP_ENUM=enums[CLP];
	public static final CurrencyEnum CNY_ENUM=enums[CNY];
	public static final CurrencyEnum COP_ENUM=enums[COP];
	public static final CurrencyEnum CRC_ENUM=enums[CRC];
	public static final CurrencyEnum CZK_ENUM=enums[CZK];
	public static final CurrencyEnum DJF_ENUM=enums[DJF];
	public static final CurrencyEnum DKK_ENUM=enums[DKK];
	public static final CurrencyEnum DOP_ENUM=enums[DOP];
	public static final CurrencyEnum DZD_ENUM=enums[DZD];
	public static final CurrencyEnum EEK_ENUM=enums[EEK];
	public static final CurrencyEnum EGP_ENUM=enums[EGP];
	public static final CurrencyEnum ERN_ENUM=enums[ERN];
	public static final CurrencyEnum ETB_ENUM=enums[ETB];
	public static final CurrencyEnum EUR_ENUM=enums[EUR];
	public static final CurrencyEnum GBP_ENUM=enums[GBP];
	public static final CurrencyEnum GTQ_ENUM=enums[GTQ];
	public static final CurrencyEnum HKD_ENUM=enums[HKD];
	public static final CurrencyEnum HNL_ENUM=enums[HNL];
	public static final CurrencyEnum HRK_ENUM=enums[HRK];
	public static final CurrencyEnum HUF_ENUM=enums[HUF];
	public static final CurrencyEnum IDR_ENUM=enums[IDR];
	public static final CurrencyEnum ILS_ENUM=enums[ILS];
	public static final CurrencyEnum INR_ENUM=enums[INR];
	public static final CurrencyEnum IQD_ENUM=enums[IQD];
	public static final CurrencyEnum IRR_ENUM=enums[IRR];
	public static final CurrencyEnum ISK_ENUM=enums[ISK];
	public static final CurrencyEnum JOD_ENUM=enums[JOD];
	public static final CurrencyEnum JPY_ENUM=enums[JPY];
	public static final CurrencyEnum KES_ENUM=enums[KES];
	public static final CurrencyEnum KRW_ENUM=enums[KRW];
	public static final CurrencyEnum KWD_ENUM=enums[KWD];
	public static final CurrencyEnum KZT_ENUM=enums[KZT];
	public static final CurrencyEnum LBP_ENUM=enums[LBP];
	public static final CurrencyEnum LTL_ENUM=enums[LTL];
	public static final CurrencyEnum LVL_ENUM=enums[LVL];
	public static final CurrencyEnum LYD_ENUM=enums[LYD];
	public static final CurrencyEnum MAD_ENUM=enums[MAD];
	public static final CurrencyEnum MKD_ENUM=enums[MKD];
	public static final CurrencyEnum MOP_ENUM=enums[MOP];
	public static final CurrencyEnum MTL_ENUM=enums[MTL];
	public static final CurrencyEnum MXN_ENUM=enums[MXN];
	public static final CurrencyEnum MYR_ENUM=enums[MYR];
	public static final CurrencyEnum NIO_ENUM=enums[NIO];
	public static final CurrencyEnum NOK_ENUM=enums[NOK];
	public static final CurrencyEnum NZD_ENUM=enums[NZD];
	public static final CurrencyEnum OMR_ENUM=enums[OMR];
	public static final CurrencyEnum PAB_ENUM=enums[PAB];
	public static final CurrencyEnum PEN_ENUM=enums[PEN];
	public static final CurrencyEnum PHP_ENUM=enums[PHP];
	public static final CurrencyEnum PLN_ENUM=enums[PLN];
	public static final CurrencyEnum PYG_ENUM=enums[PYG];
	public static final CurrencyEnum QAR_ENUM=enums[QAR];
	public static final CurrencyEnum ROL_ENUM=enums[ROL];
	public static final CurrencyEnum RUR_ENUM=enums[RUR];
	public static final CurrencyEnum SAR_ENUM=enums[SAR];
	public static final CurrencyEnum SDD_ENUM=enums[SDD];
	public static final CurrencyEnum SEK_ENUM=enums[SEK];
	public static final CurrencyEnum SGD_ENUM=enums[SGD];
	public static final CurrencyEnum SIT_ENUM=enums[SIT];
	public static final CurrencyEnum SKK_ENUM=enums[SKK];
	public static final CurrencyEnum SOS_ENUM=enums[SOS];
	public static final CurrencyEnum SVC_ENUM=enums[SVC];
	public static final CurrencyEnum SYP_ENUM=enums[SYP];
	public static final CurrencyEnum THB_ENUM=enums[THB];
	public static final CurrencyEnum TND_ENUM=enums[TND];
	public static final CurrencyEnum TRL_ENUM=enums[TRL];
	public static final CurrencyEnum TWD_ENUM=enums[TWD];
	public static final CurrencyEnum TZS_ENUM=enums[TZS];
	public static final CurrencyEnum UAH_ENUM=enums[UAH];
	public static final CurrencyEnum USD_ENUM=enums[USD];
	public static final CurrencyEnum UYU_ENUM=enums[UYU];
	public static final CurrencyEnum VEB_ENUM=enums[VEB];
	public static final CurrencyEnum VND_ENUM=enums[VND];
	public static final CurrencyEnum YER_ENUM=enums[YER];
	public static final CurrencyEnum YUM_ENUM=enums[YUM];
	public static final CurrencyEnum ZAR_ENUM=enums[ZAR];
	public static final CurrencyEnum ZWD_ENUM=enums[ZWD];

	/**
	 * Lookup by stored code, filled once at class load. The static block reads these maps by
	 * simple name, so it has to stay after both declarations, where the maps already exist.
	 */
	private static Map dbNameToEnum=new HashMap();
	/**
	 * Lookup by integer value, keyed by the decimal string of the int rather than by a boxed
	 * Integer. getEnumFromIntValue builds its key the same way, so both places must keep the same
	 * conversion or lookups will miss.
	 */
	private static Map intValueToEnum=new HashMap();

	// int values are keyed by their string form
	static {
		// Loops over dbNames.length positions and relies on enums and intValues having at least as
		// many entries. A duplicate code or value would make the later put replace the earlier
		// one, so only the last such entry could be found.
		for (int index=0; index < dbNames.length; index++) {
			dbNameToEnum.put(dbNames[index],enums[index]);
			// For position 28 this stores key "28" mapped to EUR_ENUM.
			intValueToEnum.put(""+intValues[index],enums[index]);
		}
	}

	/**
	 * Called only by the enums initializer; the three values go unchanged to the superclass
	 * constructor.
	 */
	private CurrencyEnum (String dbName, int strIndex, int intValue) {
		super(dbName,strIndex,intValue);
	}

	/**
	 * Same as the three-argument form with a null default, so this class never calls setValue on
	 * the control.
	 */
	public static final SelectInputCtrl newDropDown (AustinContext ctx, String name) {
		return newDropDown (ctx, name, null);
	}
	
	/**
	 * Passes the labels from getStrValues and the codes from getDbNames, both in array order, so
	 * the label at position i belongs to the code at position i. A null default skips setValue. A
	 * non-null one is passed through as given, without checking that it matches any entry.
	 */
	public static final SelectInputCtrl newDropDown (AustinContext ctx, String name, String defaultVal) {
		SelectInputCtrl ctrl=new SelectInputCtrl (ctx,name,getStrValues(ctx),getDbNames());
		if (defaultVal != null) 
			ctrl.setValue (defaultVal);
		return ctrl;
	}
	
	/**
	 * Returns the shared array itself, not a copy. A write into it would change what
	 * getEnumFromStrValue returns and what other callers of this method see. It would not change
	 * the maps or the *_ENUM fields, which were filled at class load.
	 */
	public static final CurrencyEnum[] getEnums () {
		return enums;
	}

	/**
	 * Returns the same array object that the drop-down receives and that dbNameToEnum was built
	 * from. The map is not rebuilt if the array's contents change later.
	 */
	public static final String[] getDbNames () {
		return dbNames;
	}
	
	/**
	 * Returns the shared intValues array; its positions match those of getEnums and getDbNames.
	 */
	public static final int[] getIntValues () {
		return intValues;
	}

	/**
	 * Exact, case-sensitive HashMap lookup. A code not in dbNames, including a different letter
	 * case such as "usd", gives null rather than an exception. A null argument also gives null.
	 */
	public static final CurrencyEnum getEnumFromDbName (String dbName) {
		return (CurrencyEnum)dbNameToEnum.get(dbName);
	}

	/**
	 * Converts the int to its decimal string to match the keys stored by the static block, so 84
	 * looks up "84" and returns USD_ENUM. Any value outside 0 to 91 finds no key and returns null.
	 */
	public static final CurrencyEnum getEnumFromIntValue (int intValue) {
		return (CurrencyEnum)intValueToEnum.get(""+intValue);
	}

	/**
	 * Builds a new array on every call and asks the context for each label with no message
	 * arguments. The labels therefore depend on the context passed in, and position i always holds
	 * the label for dbNames[i].
	 */
	public static final String[] getStrValues (AustinContext ctx) {
		String[] strValues=new String[strIndices.length];
		for (int index=0; index < strIndices.length; index++) {
			strValues[index]=ctx.getMessage(strIndices[index],null);
		}
		return strValues;
	}

	/**
	 * Does the reverse of getStrValues by scanning positions from 0 upward, fetching each label
	 * again and comparing it exactly with strValue. This costs up to 92 message lookups per call.
	 * If two labels happen to be identical, the lower position wins.
	 */
	public static final CurrencyEnum getEnumFromStrValue (AustinContext ctx, String strValue) throws AustinException {
		for (int index=0; index < strIndices.length; index++) {
			// Calls equals on the fetched label, so a null strValue never matches and ends in the
			// exception below.
			if (ctx.getMessage(strIndices[index],null).equals(strValue)) 
				return enums[index];
		}
		// Reached only when no label matches. The exception text is itself a message from the
		// context, with the unmatched string as its only argument.
		throw new AustinException (ctx.getMessage(ResourceList.ENUM_ERROR_NO_STRING_FOUND,new Object[] { strValue }));
	}
}
