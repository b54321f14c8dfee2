// Stand-in for the bidi layout library (not available here): the five attributes of a text layout.
package com.ibm.bidiTools.bdlayout;

public class BidiFlagSet
{
    final BidiFlag type;
    final BidiFlag orientation;
    final BidiFlag swap;
    final BidiFlag numerals;
    final BidiFlag textShapes;

    public BidiFlagSet()
    {
        this(BidiFlag.TYPE_IMPLICIT, BidiFlag.ORIENTATION_LTR, BidiFlag.SWAP_YES,
             BidiFlag.NUMERALS_NOMINAL, BidiFlag.TEXT_NOMINAL);
    }

    public BidiFlagSet(BidiFlag type, BidiFlag orientation, BidiFlag swap, BidiFlag numerals, BidiFlag textShapes)
    {
        this.type = type;
        this.orientation = orientation;
        this.swap = swap;
        this.numerals = numerals;
        this.textShapes = textShapes;
    }
}
