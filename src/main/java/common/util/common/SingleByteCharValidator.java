package common.util.common;

import common.util.interfaces.ICharValidator;

/**
 *
 * <p>Title: SingleByteCharValidator</p>
 * <p>Description: Evaluates the given char and indicates if it is a single byte
 * character (SBCS) or not. We consider the Double Byte characters and the
 * unicode characters >= 256 not valid, except the half-width characters
 * between FF60 and FF9F, which are considered valid.
 * </p>
 */

public class SingleByteCharValidator implements ICharValidator {
    /**
     * Declares that every character up to 0xFF is accepted, plus the half-width block FF60 to
     * FF9F.
     */
    public static final String copyright =
        "Licensed Material - Property of Example "
            + ", 5724-I68. "
            + "(C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. "
            + "US Government Users Restricted Rights "
            + "- Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with Example Corp.";

//*******************************************************************
//*******************************************************************
//
//                          C O N S T A N T S
//
//*******************************************************************
//*******************************************************************

    private static final String cvsHeader =
        "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/util/common/SingleByteCharValidator.java#1 $";

    private static final String cvsTagName = "$" + "Name:  $";

//*******************************************************************
//*******************************************************************
//
//                C O N S T R U C T O R (S)
//
//*******************************************************************
//*******************************************************************
    public SingleByteCharValidator() {
    }


//*******************************************************************
//*******************************************************************
//
//            M E T H O D   I M P L E M E N T A T I O N (S)
//
//*******************************************************************
//*******************************************************************
    /** Validate a charactere
     @param c character to test
     @return false when the character is __NOT__ a SingleByte char, true if
     it is a Single byte char.
     */
    public boolean isValid(char c) {

        // Half-width characters from FF60 to FF9F count as valid even though they lie far above
        // 0xFF.
        if ((c >= 0xFF60) && (c <= 0xFF9F)) {
            // characters between Hex FF60 and FF9F are half-width
            // characters and are considered valid
            return true;
        } // if

        // Apart from the half-width range, anything from 256 upward fails, so only code points 0
        // to 255 pass.
        if (c >= 0x100) {
            // character is a unicode character bigger or equal to 256
            return false;
        } //if

        return true;
    } // isValid

} //class SingleByteCharValidator
