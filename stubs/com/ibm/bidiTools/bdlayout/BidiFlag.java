// Stand-in for the bidi layout library (not available here): one attribute value of a text layout.
package com.ibm.bidiTools.bdlayout;

public class BidiFlag
{
    public static final BidiFlag TYPE_IMPLICIT           = new BidiFlag("TYPE_IMPLICIT");
    public static final BidiFlag TYPE_VISUAL             = new BidiFlag("TYPE_VISUAL");
    public static final BidiFlag ORIENTATION_LTR         = new BidiFlag("ORIENTATION_LTR");
    public static final BidiFlag ORIENTATION_RTL         = new BidiFlag("ORIENTATION_RTL");
    public static final BidiFlag ORIENTATION_CONTEXT_LTR = new BidiFlag("ORIENTATION_CONTEXT_LTR");
    public static final BidiFlag ORIENTATION_CONTEXT_RTL = new BidiFlag("ORIENTATION_CONTEXT_RTL");
    public static final BidiFlag SWAP_YES                = new BidiFlag("SWAP_YES");
    public static final BidiFlag SWAP_NO                 = new BidiFlag("SWAP_NO");
    public static final BidiFlag NUMERALS_NOMINAL        = new BidiFlag("NUMERALS_NOMINAL");
    public static final BidiFlag NUMERALS_NATIONAL       = new BidiFlag("NUMERALS_NATIONAL");
    public static final BidiFlag NUMERALS_CONTEXTUAL     = new BidiFlag("NUMERALS_CONTEXTUAL");
    public static final BidiFlag NUMERALS_ANY            = new BidiFlag("NUMERALS_ANY");
    public static final BidiFlag TEXT_SHAPED             = new BidiFlag("TEXT_SHAPED");
    public static final BidiFlag TEXT_NOMINAL            = new BidiFlag("TEXT_NOMINAL");
    public static final BidiFlag TEXT_INITIAL            = new BidiFlag("TEXT_INITIAL");
    public static final BidiFlag TEXT_MIDDLE             = new BidiFlag("TEXT_MIDDLE");
    public static final BidiFlag TEXT_FINAL              = new BidiFlag("TEXT_FINAL");
    public static final BidiFlag TEXT_ISOLATED           = new BidiFlag("TEXT_ISOLATED");

    private final String name;

    private BidiFlag(String name)
    {
        this.name = name;
    }

    public String toString()
    {
        return name;
    }
}
