/*
 * Converts between byte arrays, strings and hex text, and treats a byte array as a bitmap with
 * 1-based bit numbers. convertByteArrayToHexString writes lowercase digits, and
 * convertByteArrayToHexStringAlt writes uppercase ones. The string methods encode with a charset
 * first and then use the uppercase form. convertHexStringToByteArray accepts either case, so it
 * reads the output of both encoders. The three bit methods share one bit-number formula and ignore
 * bit numbers past the end of the array.
 */
package common.util;

import common.context.AustinContext;
import common.error.AustinException;

public class BitMapUtils
{
    public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/util/BitMapUtils.java#1 $";
    private static final String cvsTagName = "$Name:  $";
    
    public static String convertByteArrayToHexString(byte[] ba)
    {
        int lenOfBA = ba.length;
        StringBuffer sb = new StringBuffer(lenOfBA * 2);
        for(int i=0; i < lenOfBA; i++)
        {
            byte b = ba[i];
            // Masking with 0xF0 before the shift drops the sign extension of negative bytes.
            // Example: 0xA7 (-89) gives left 10 ('a') and right 7, so the output is "a7".
            int leftByte = (b & 0xF0) >> 4;
            int rightByte = b & 0x0F;
            char leftChar = (leftByte < 10)?(char)('0'+leftByte):(char)('a'+(leftByte-10));
            char rightChar = (rightByte < 10)?(char)('0'+rightByte):(char)('a'+(rightByte-10));
            sb.append(leftChar);
            sb.append(rightChar);
        }
        return sb.toString();
    }
    public static byte[] convertHexStringToByteArray(String hexString)
    {
        int len = hexString.length();
        // Two hex digits make one byte, so an odd length cannot be decoded.
        if(len%2 != 0)
        {
            //got invalid hex string
            throw new IllegalArgumentException("got invalid hex string length:" + len);
        }
        int numBytes = len/2;
        byte[] ba = new byte[numBytes];
        for(int i=0; i < numBytes; i++)
        {
            int twoPos = i*2;
            char leftChar = hexString.charAt(twoPos);
            char rightChar = hexString.charAt(twoPos+1);
            // Characters up to '9' count as digits, and characters from 'a' up count as lowercase
            // letters. Anything else is taken as an uppercase letter. Example: "7F" gives 7 and
            // 'F' - 'A' + 10 = 15.
            int leftByte = (leftChar <= '9')?(leftChar - '0'):(((leftChar >= 'a')?(leftChar - 'a'):(leftChar - 'A')) + 10);
            int rightByte = (rightChar <= '9')?(rightChar - '0'):(((rightChar >= 'a')?(rightChar - 'a'):(rightChar - 'A')) + 10);
             // A high nibble of 8 or more overflows the byte and becomes negative, which still has
             // the right bit pattern. Example: "a7" gives 0xA0 | 0x07 = -89, the byte 0xA7.
             byte b = (byte)(  (byte)((byte)leftByte << 4) 
                             |  (byte)rightByte);
            ba[i] = b;
            
        }
        return ba;
    }
    /**
     * Characters whose UTF-16 value lies in the inclusive range minDecChar..maxDecChar are copied.
     * Every other character becomes the prefix followed by the uppercase hex of its bytes in the
     * charset. Example: range 32..127, prefix "%", and a tab (9) gives "%09". A character that
     * encodes to several bytes gets one prefix before all its digits, as in "%C3A9" for é in
     * UTF-8.
     */
    public static String replaceCharsNotInDecRangeWithHex(AustinContext context, String inStr, int minDecChar, int maxDecChar, String charsetEncoding, String hexStrPrefix)
    throws
        AustinException
    {
        // A null input gives an empty result, and a null prefix means the hex digits are written
        // without one.
        if(inStr == null)
        {
            inStr = "";
        }
        if(hexStrPrefix== null)
        {
            hexStrPrefix = "";
        }
        StringBuffer sb = new StringBuffer(inStr.length());
        for(int i=0; i < inStr.length(); i++)
        {
            char ch = inStr.charAt(i);
            if(ch >= minDecChar && ch <= maxDecChar)
            {
                sb.append(ch);
                continue;
            }
            sb.append(hexStrPrefix);
            String hexNumbers = convertStringToHexString(context, "" + ch, charsetEncoding);
            sb.append("" + hexNumbers);
        }
        return sb.toString();
    }
    public static String convertStringToHexString(AustinContext context, String str)
    throws
        AustinException
    {
        return convertStringToHexString(context, str, null);
    }
    public static String convertStringToHexString(AustinContext context, String str, String charsetEncoding)
    throws
        AustinException
    {
        byte[] ba = convertStringToByteArray(context, str, charsetEncoding);
        String hexString = convertByteArrayToHexStringAlt(ba);
        return hexString;
    }
    public static byte[] convertStringToByteArray(AustinContext context, String str, String charsetEncoding)
    throws
        AustinException
    {
        byte[] ba = null;
        try
        {
            // A null charset falls back to Const.CHARSET_VALUE. An unknown charset name makes
            // getBytes throw, and that exception is wrapped in AustinException.
            ba = (charsetEncoding == null)?(str.getBytes(Const.CHARSET_VALUE)):(str.getBytes(charsetEncoding));
        }
        catch(Exception e)
        {
            throw new AustinException(e);
        }
        return ba;        
    }
    //each byte in the byte array is a 2-digit hexcode
    public static String convertByteArrayToHexStringAlt(byte[] bin) {
        StringBuffer buf = new StringBuffer(bin.length);
        for (int i = 0; i < bin.length; i++) {
            buf.append(byteToHex(bin[i]));
        }

        return (buf.toString());
    }
    //uppercase 2-digit hex code of one byte
    private static String byteToHex(byte b) {
        char[] hexDigit = {
           '0', '1', '2', '3', '4', '5', '6', '7',
           '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
        };
        // The shift sign-extends negative bytes, but the mask keeps only four bits. Example: -89
        // >> 4 is -6, and -6 & 0x0f is 10, which gives 'A'.
        char[] array = { hexDigit[(b >> 4) & 0x0f], hexDigit[b & 0x0f] };
        return new String(array);
    }
    /**
     * Bit 1 is the lowest bit of byte 0, and bit 9 is the lowest bit of byte 1. Example: bit 100
     * gives byte 99/8 = 12 and position 99%8 = 3, so the mask is 0x08. A bit past the end of the
     * array is silently ignored.
     */
    public static void setBit(byte[] ba, int bitNumber)
    {
        int lenOfBA = ba.length;
        //each byte has 8 bits but starts from 0
        int byteNum = (bitNumber -1)/8;
        int posInTheByte = (bitNumber-1)%8;
        if(lenOfBA <= byteNum)
        {
            return;
        }
        byte b1 = 1; //(00000001)
        // At position 7 the shifted value 128 becomes -128 as a byte, which is still the single
        // top bit.
        byte b = (byte)(b1 << (posInTheByte));
        ba[byteNum] = (byte)(ba[byteNum] | b);
    }
    public static void unsetBit(byte[] ba, int bitNumber)
    {
        int lenOfBA = ba.length;
        //each byte has 8 bits but starts from 0
        int byteNum = (bitNumber -1)/8;
        int posInTheByte = (bitNumber-1)%8;
        if(lenOfBA <= byteNum)
        {
            return;
        }
        // 255 minus 2^pos has every low bit set except the target. Example: position 3 gives 247,
        // which is 0xF7. The AND with the sign-extended byte, then the cast back, keeps only the
        // low eight bits.
        int idx = (255 - (int)Math.pow(2,posInTheByte));
        ba[byteNum] = (byte)(ba[byteNum] & idx);
    }
    public static boolean isBitSet(byte[] ba, int bitNumber)
    {
        int lenOfBA = ba.length;
        //each byte has 8 bits but starts from 0
        int byteNum = (bitNumber -1)/8;
        int posInTheByte = (bitNumber-1)%8;
        if(lenOfBA <= byteNum)
        {
            return false;
        }      
        // The mask is 2^pos, for example 8 at position 3. Any nonzero result of the AND means the
        // bit is set.
        if((byte)(ba[byteNum] & (int)Math.pow(2,posInTheByte)) == 0)
        {
            return false;
        }
        else
        {
            return true;
        }
    }
           
    /**
     * Demonstrates hex round trips, setting and clearing bit 100 in a 200-byte array, and charset
     * encoding of an empty string.
     */
    public static void main(String[] args) 
    {
        String hexText1 = BitMapUtils.convertByteArrayToHexString("hello".getBytes());
        System.err.println("1:"+hexText1);
        String hexText2 = BitMapUtils.convertByteArrayToHexString(BitMapUtils.convertHexStringToByteArray(hexText1));
        System.err.println("2:"+hexText2);
        String hexText3 = BitMapUtils.convertByteArrayToHexString(BitMapUtils.convertHexStringToByteArray(hexText2));
        System.err.println("3:"+hexText3);
        
        byte[] ba1 = new byte[200];
        for(int i=0; i < ba1.length;i++)
        {
            ba1[i]= 0;
        }
        BitMapUtils.setBit(ba1, 100);
        boolean bitSet = BitMapUtils.isBitSet(ba1, 100);
        String str1 = BitMapUtils.convertByteArrayToHexString(ba1);
        System.err.println("bit set = " + bitSet);
        System.err.println("4:"+str1+" length = " + str1.length());
        BitMapUtils.unsetBit(ba1, 100);
        bitSet = BitMapUtils.isBitSet(ba1, 100);
        System.err.println("bit set = " + bitSet);

        str1 = BitMapUtils.convertByteArrayToHexString(ba1);
        System.err.println("5:"+str1+" length = " + str1.length());

        str1 = "";
        System.err.println("str1: " + str1);

        AustinContext context = new AustinContext();

        String str2 = null;
        String str4 = "";
        String charsetEncoding = "Cp1252";
        System.err.println("encoding: " + charsetEncoding);
        
        ba1 = new byte[0];
        try
        {
            ba1 = BitMapUtils.convertStringToByteArray(context, str1, charsetEncoding);
            
            str4 = BitMapUtils.replaceCharsNotInDecRangeWithHex(context, str1, 32, 127, charsetEncoding, "%");
        }
        catch(AustinException e)
        {
            System.err.println("bad encoding ... exception thrown");
        }
        for(int i=0; i < ba1.length; i++)
        {
            System.err.println("ba1["+i+"]: "+ba1[i]);
        }
        
        str2 = BitMapUtils.convertByteArrayToHexStringAlt(ba1);
        System.err.println("str2: " + str2);
        System.err.println("str4: " + str4);
        System.err.println(""+System.getProperty("file.encoding"));

        byte[] ba = str1.getBytes();
        for(int i=0; i < ba.length; i++)
        {
            System.err.println("ba1["+i+"]: "+ba[i]);
        }        
        String str3 = BitMapUtils.convertByteArrayToHexString(ba);
        System.err.println("str3: " + str3);
    }
}
