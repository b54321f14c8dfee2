/*
 * Converts text between bidirectional layouts with the bidiTools BidiText class. Five option
 * strings control the conversion, and each holds a db code of one of the Bidi*Enum types.
 * bidiTransform returns the text unchanged when all five options are null. Otherwise it fills each
 * missing option with a default and maps each code to a BidiFlag through the get* methods. It then
 * builds one flag set from those flags and converts between that set and a flag set built with no
 * arguments, in the direction named by the direction argument. An unknown code raises
 * AustinException from the matching getter.
 */
package common.util;

import com.ibm.bidiTools.bdlayout.BidiFlag;
import com.ibm.bidiTools.bdlayout.BidiFlagSet;
import com.ibm.bidiTools.bdlayout.BidiText;

import common.enum_.gen.BidiNumShapesEnum;
import common.enum_.gen.BidiOrientationEnum;
import common.enum_.gen.BidiSwapEnum;
import common.enum_.gen.BidiTextShapesEnum;
import common.enum_.gen.BidiTypeOfTextEnum;
import common.error.AustinException;

public class BidiUtils
{
    public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private static final String cvsHeader = "$Header: //depot/dev/release/5_1/main/src/java/common/selectBeans/BidiUtils.java#1 $";
    private static final String cvsTagName = "$Name$";
    public static  String bidiTransform(String bidiText, String direction, String bidi_TypeOfText, String bidi_Orientation, String bidi_Swap, String bidi_NumShapes, String bidi_TextShapes)
    {
        if(bidiText == null)
        {
             return null;
        }
        // A single non-null option is enough to transform. For example, passing only the RTL
        // orientation code gives implicit text, swap yes, nominal numerals and nominal text shapes
        // for the rest.
        if(!needBidiSupport(bidi_NumShapes, bidi_Orientation, bidi_Swap, bidi_TextShapes, bidi_TypeOfText))
        {
            return bidiText;
        }
        //many of the Austin bidi arguments do not have a default hence 
        //use the default used by Bidi Utils
        if(bidi_TypeOfText == null)
        {
            bidi_TypeOfText    = BidiTypeOfTextEnum.IMPLICIT_ENUM.db;
        }
        if(bidi_Orientation == null)
        {
            bidi_Orientation    = BidiOrientationEnum.LTR_ENUM.db;
        }
        if(bidi_Swap == null)
        {
            bidi_Swap       = BidiSwapEnum.YES_ENUM.db;
        }
        if(bidi_NumShapes == null)
        {
            bidi_NumShapes  = BidiNumShapesEnum.NOMINAL_ENUM.db;
        }
        if(bidi_TextShapes == null)
        {
            bidi_TextShapes = BidiTextShapesEnum.NOMINAL_ENUM.db;
        }
        // Null options have all been replaced above, so the getters only receive codes or unknown
        // values, never null.
        BidiFlagSet bfs = new  BidiFlagSet(
                                            getTypeOfText(bidi_TypeOfText), 
                                            getOrientation(bidi_Orientation),
                                            getSwap(bidi_Swap),
                                            getNumShapes(bidi_NumShapes),
                                            getTextShapes(bidi_TextShapes));
        // Flag set built with the library's no-argument constructor, used as the other side of the
        // conversion.
        BidiFlagSet none = new BidiFlagSet();
        
        BidiFlagSet src = null;
        BidiFlagSet dst = null;
        // IMPORT treats the input as laid out per the configured flags and converts it to the
        // no-argument set. EXPORT does the reverse. The comparison is case-sensitive, and any
        // other value leaves both sets null.
        if(    "IMPORT".equals(direction))
        {
            src = bfs;
            dst = none;
        }
        else if("EXPORT".equals(direction))
        {
            src = none;
            dst = bfs;
        }
        // The source flags describe the layout of the input text, and transform produces text laid
        // out per the target flags.
        BidiText bt = new BidiText(src, bidiText);
 
        return bt.transform(dst).toString();
       
    }

    /**
     * Returns false only when all five options are null. Any set value, even one that no getter
     * accepts, counts as needing support.
     */
    public static boolean needBidiSupport(String bidi_NumShapes, String bidi_Orientation, String bidi_Swap, String bidi_TextShapes, String bidi_TypeOfText)
    {
        if(       bidi_NumShapes == null
               && bidi_Orientation== null
               && bidi_Swap       == null
               && bidi_TextShapes == null
               && bidi_TypeOfText == null)
        {
            return false;
        }
        else 
        {
            return true;
        }
    }
    /**
     * Matches with equals on the code, so a null argument falls to the exception branch with
     * 'null' in the message. The same holds for every getter below.
     */
    public static BidiFlag getTypeOfText(String bidi_TypeOfText)
    {
       
        if(    BidiTypeOfTextEnum.IMPLICIT_ENUM.db.equals(bidi_TypeOfText))
        {
            return BidiFlag.TYPE_IMPLICIT;
        }
        else if(BidiTypeOfTextEnum.VISUAL_ENUM.db.equals(bidi_TypeOfText))
        {
            return BidiFlag.TYPE_VISUAL;
        }
        else 
        {
            throw new AustinException("wrong value of type of text '"+bidi_TypeOfText+"'");
        }
    }
    /**
     * Two of the four accepted orientations are contextual, and each of those carries an LTR or
     * RTL variant.
     */
    public static BidiFlag getOrientation(String bidi_Orientation)
    {
        if(    BidiOrientationEnum.LTR_ENUM.db.equals(bidi_Orientation))
        {
            return BidiFlag.ORIENTATION_LTR;
        }
        else if(BidiOrientationEnum.RTL_ENUM.db.equals(bidi_Orientation))
        {
            return BidiFlag.ORIENTATION_RTL;
        }
        else if(BidiOrientationEnum.CONTEXTUAL_LTR_ENUM.db.equals(bidi_Orientation))
        {
            return BidiFlag.ORIENTATION_CONTEXT_LTR;
        }
        else if(BidiOrientationEnum.CONTEXTUAL_RTL_ENUM.db.equals(bidi_Orientation))
        {
            return BidiFlag.ORIENTATION_CONTEXT_RTL;
        }
        else 
        {
            throw new AustinException("wrong value of orientation '"+bidi_Orientation+"'");
        }
    }
    /**
     * Only the YES and NO codes are accepted, and bidiTransform uses YES when swap is not given.
     */
    public static BidiFlag getSwap(String bidi_Swap)
    {
        if(    BidiSwapEnum.NO_ENUM.db.equals(bidi_Swap))
        {
            return BidiFlag.SWAP_NO;
        }
        else if(BidiSwapEnum.YES_ENUM.db.equals(bidi_Swap))
        {
            return BidiFlag.SWAP_YES;
        }
        else 
        {
            throw new AustinException("wrong value of  swap '"+bidi_Swap+"'");
        }
    }
    /**
     * bidiTransform uses NOMINAL when no numeral shaping is given.
     */
    public static BidiFlag getNumShapes(String bidi_NumShapes)
    {
        if(    BidiNumShapesEnum.NATIONAL_ENUM.db.equals(bidi_NumShapes))
        {
            return BidiFlag.NUMERALS_NATIONAL;
        }
        else if(BidiNumShapesEnum.NOMINAL_ENUM.db.equals(bidi_NumShapes))
        {
            return BidiFlag.NUMERALS_NOMINAL;
        }
        else if(BidiNumShapesEnum.CONTEXTUAL_ENUM.db.equals(bidi_NumShapes))
        {
            return BidiFlag.NUMERALS_CONTEXTUAL;
        }
        else if(BidiNumShapesEnum.ANY_ENUM.db.equals(bidi_NumShapes))
        {
            return BidiFlag.NUMERALS_ANY;
        }
        else 
        {
            throw new AustinException("wrong value of num shapes '"+bidi_NumShapes+"'");
        }   
    }
    /**
     * Six text shape codes are accepted, and bidiTransform uses NOMINAL when none is given.
     */
    public static BidiFlag getTextShapes(String bidi_TextShapes)
    {
        if(    BidiTextShapesEnum.FINAL_ENUM.db.equals(bidi_TextShapes))
        {
            return BidiFlag.TEXT_FINAL;
        }
        else if(BidiTextShapesEnum.INITIAL_ENUM.db.equals(bidi_TextShapes))
        {
            return BidiFlag.TEXT_INITIAL;
        }
        else if(BidiTextShapesEnum.MIDDLE_ENUM.db.equals(bidi_TextShapes))
        {
            return BidiFlag.TEXT_MIDDLE;
        }
        else if(BidiTextShapesEnum.NOMINAL_ENUM.db.equals(bidi_TextShapes))
        {
            return BidiFlag.TEXT_NOMINAL;
        }
        else if(BidiTextShapesEnum.SHAPED_ENUM.db.equals(bidi_TextShapes))
        {
            return BidiFlag.TEXT_SHAPED;
        }
        else if(BidiTextShapesEnum.ISOLATED_ENUM.db.equals(bidi_TextShapes))
        {
            return BidiFlag.TEXT_ISOLATED;
        }
        else 
        {
            throw new AustinException("wrong value of text shapes '"+bidi_TextShapes+"'");
        }   
    }    
}
