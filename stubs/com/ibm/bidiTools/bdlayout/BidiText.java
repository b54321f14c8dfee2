// Stand-in for the bidi layout library (not available here), on ICU4J's BidiTransform: text in a
// layout, converted to another layout; a null layout means the default one.
package com.ibm.bidiTools.bdlayout;

import com.ibm.icu.text.ArabicShaping;
import com.ibm.icu.text.Bidi;
import com.ibm.icu.text.BidiTransform;

public class BidiText
{
    private final BidiFlagSet flags;
    private final String text;

    public BidiText(BidiFlagSet flags, String text)
    {
        this.flags = flags == null ? new BidiFlagSet() : flags;
        this.text = text;
    }

    public BidiText transform(BidiFlagSet dst)
    {
        if (dst == null)
        {
            dst = new BidiFlagSet();
        }
        BidiFlagSet src = flags;
        BidiFlag visualSwap = dst.type == BidiFlag.TYPE_VISUAL ? dst.swap : src.swap;
        String out = new BidiTransform().transform(text,
                level(src.orientation), order(src.type),
                level(dst.orientation), order(dst.type),
                visualSwap == BidiFlag.SWAP_YES ? BidiTransform.Mirroring.ON : BidiTransform.Mirroring.OFF,
                digits(src.numerals, dst.numerals) | letters(src.textShapes, dst.textShapes));
        return new BidiText(dst, out);
    }

    public String toString()
    {
        return text;
    }

    private static BidiTransform.Order order(BidiFlag type)
    {
        return type == BidiFlag.TYPE_VISUAL ? BidiTransform.Order.VISUAL : BidiTransform.Order.LOGICAL;
    }

    private static byte level(BidiFlag orientation)
    {
        if (orientation == BidiFlag.ORIENTATION_RTL)
        {
            return Bidi.RTL;
        }
        if (orientation == BidiFlag.ORIENTATION_CONTEXT_LTR)
        {
            return Bidi.LEVEL_DEFAULT_LTR;
        }
        if (orientation == BidiFlag.ORIENTATION_CONTEXT_RTL)
        {
            return Bidi.LEVEL_DEFAULT_RTL;
        }
        return Bidi.LTR;
    }

    private static int digits(BidiFlag src, BidiFlag dst)
    {
        if (src == dst || dst == BidiFlag.NUMERALS_ANY)
        {
            return ArabicShaping.DIGITS_NOOP;
        }
        if (dst == BidiFlag.NUMERALS_NATIONAL)
        {
            return ArabicShaping.DIGITS_EN2AN;
        }
        if (dst == BidiFlag.NUMERALS_CONTEXTUAL)
        {
            return ArabicShaping.DIGITS_EN2AN_INIT_LR;
        }
        return ArabicShaping.DIGITS_AN2EN;
    }

    // ICU shapes by context only, so the initial, middle, final and isolated layouts shape as SHAPED does.
    private static int letters(BidiFlag src, BidiFlag dst)
    {
        if (src == dst)
        {
            return ArabicShaping.LETTERS_NOOP;
        }
        return dst == BidiFlag.TEXT_NOMINAL ? ArabicShaping.LETTERS_UNSHAPE : ArabicShaping.LETTERS_SHAPE;
    }
}
