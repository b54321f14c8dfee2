/*
 * Holds one literal operand as an int type code plus either a string or a Double value, made
 * through static factories and rendered by toString according to the type code.
 */
package com.ibm.ccd.content.selections;

import common.enum_.gen.SelectionExprEnum;

class SelectionLiteral 
{
    public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    public static final int NULL = 0;
    public static final int TRUE = 1;
    public static final int FALSE = 2;
    public static final int STRING_CST = 3;
    public static final int NUMBER_CST = 4;

    private int _type;
    /**
     * Each instance sets one of the two value fields, chosen by which constructor ran; the other
     * stays null, except that the type-only constructor stores an empty string.
     */
    private String _strValue;	
    private Double _doubleValue;

    private SelectionLiteral(int type)
    {
        this(type, "");
    }

    private SelectionLiteral(int type, String strValue)
    {
        _type = type;
        _strValue = strValue;
    }

    private SelectionLiteral(int type, Double doubleValue)
    {
        _type = type;
        _doubleValue = doubleValue;
    }

    /**
     * The type code is not checked against the value form, so newSelectionLiteral(STRING_CST)
     * renders as '' from that empty string.
     */
    public static SelectionLiteral newSelectionLiteral(int type)
    {
        return new SelectionLiteral(type);
    }

    public static SelectionLiteral newSelectionLiteral(int type, String strValue)
    {
        return new SelectionLiteral(type, strValue);
    }

    public static SelectionLiteral newSelectionLiteral(int type, Double doubleValue)
    {
        return new SelectionLiteral(type, doubleValue);
    }

    public int getType()
    {
        return _type;
    }

    public String getStrValue()
    {
        return _strValue;
    }

    public Double getDoubleValue()
    {
        return _doubleValue;
    }

    public String toString()
    {
        switch(_type)
        {
            case NULL:
                return SelectionExprEnum.NULL_ENUM.getNonLocalizedString();
            case TRUE:
                return SelectionExprEnum.TRUE_ENUM.getNonLocalizedString();
            case FALSE:
                return SelectionExprEnum.FALSE_ENUM.getNonLocalizedString();
            case STRING_CST:
                return "'" +getStrValue() + "'";
            case NUMBER_CST:
                // A Double of 5.0 prints as 5.0; a NUMBER_CST literal made with a string value has
                // a null Double and prints as null.
                return getDoubleValue() + "";
            default:
                // Reached for any code outside 0 to 4, for example 7.
                return "invalid selection literal";
        }
    }

}
