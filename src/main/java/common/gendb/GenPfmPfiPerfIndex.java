package common.gendb;

import common.util.StringUtils;

// ----------------------------------------------------------------------------
/**
 *  Structure of a single object of type 'GenPfmPfiPerfIndex'.
 *
 */
public class GenPfmPfiPerfIndex
    implements    Cloneable
{

// --------------------------------------------------------------------------
/** Empty array definition. */
public static final GenPfmPfiPerfIndex EMPTY_ARRAY[] = new GenPfmPfiPerfIndex[]{};



    // Member fields. -- _FIELDS -- automatic code generation, do not edit!
    protected int m_index = -1;
    protected String m_info = "";

// --------------------------------------------------------------------------
/**  Default constructor; members keep their field defaults.  */
    public GenPfmPfiPerfIndex()
    {
// _DEFAULTS -- automatic code generation, do not edit!
    }
// --------------------------------------------------------------------------
/**  Constructor assigning all members to given values.  */
    public GenPfmPfiPerfIndex(int p_index,
                                     String p_info)
    {
        // _ASSIGN -- automatic code generation, do not edit!
        m_index = p_index;
        m_info = StringUtils.checkStringLength(StringUtils.checkString(p_info, ""), 100);
    }

    // Setter and getter functions. -- AUTOMATIC CODE GENERATION, do not edit!

// _GETSET

    // Do not modify or remove lines below this point.
    /**  Getter function for the property 'index'. */
    public int getIndex()
    {
        return m_index;
    }

    /**  Setter function for the property 'index'. */
    public void setIndex(int aIndex)
    {
        m_index = aIndex;
    }

    /**  Getter function for the property 'info'. */
    public String getInfo()
    {
        return m_info;
    }

    /**  Setter function for the property 'info'. */
    public void setInfo(String aInfo)
    {
        m_info = StringUtils.checkStringLength(aInfo, 100);
    }

    // -----------------------------------------------------------------------
    /** Prints the values of the member variables into a String object.
     *  Used as string converter method.
     */
    public String toString()
    {
        return new StringBuffer().append("<== object 'GenPfmPfiPerfIndex'\n")
// _TOSTR -- automatic code generation, do not edit!
                .append("    m_index = '").append(m_index).append("'\n")
                .append("    m_info = '").append(m_info).append("'\n")
                .append("==>\n").toString();
    }

    // -----------------------------------------------------------------------
    /** Clones the current instance of <code>GenPfmPfiPerfIndex</code>.
     *
     * @return Copy of the instance, not <CODE>null</CODE>
     *
     */
    public Object clone()
        throws CloneNotSupportedException
    {
        return super.clone();
    }

//==============================================================================
} // GenPfmPfiPerfIndex class

//==============================================================================
// end of file
