package common.gendb;

import common.util.StringUtils;

/**
 * Row object for a workflow definition. Ints default to -1, strings to "", and m_guiAvailable to
 * the NUL char.
 */
public class GenWflWfdWorkflowDef implements Cloneable
{

    public static final GenWflWfdWorkflowDef[] EMPTY_ARRAY = new GenWflWfdWorkflowDef[0];

    protected int m_cmpId = -1;

    protected int m_id = -1;

    protected String m_name = "";

    protected String m_desc = "";

    protected String m_containerType = "";

    /**
     * '\0' means no flag value has been set.
     */
    protected char m_guiAvailable = '\0';

    protected int m_objectGroupId = -1;


    //
    // empty constructor
    //
    public GenWflWfdWorkflowDef() {

    }


    //
    // non empty constructor
    //
    public GenWflWfdWorkflowDef(int in_cmpId,
            int in_id,
            String in_name,
            String in_desc,
            String in_containerType,
            char in_guiAvailable,
            int in_objectGroupId) {
        m_cmpId = in_cmpId;
        m_id = in_id;
        // Null strings become "", then are limited to 200, 3000 and 200 characters for name, desc
        // and container type.
        m_name = StringUtils.checkStringLength(StringUtils.checkString(in_name, "" ), 200);
        m_desc = StringUtils.checkStringLength(StringUtils.checkString(in_desc, "" ), 3000);
        m_containerType = StringUtils.checkStringLength(StringUtils.checkString(in_containerType, "" ), 200);
        m_guiAvailable = in_guiAvailable;
        m_objectGroupId = in_objectGroupId;
    }



    //-- int

    //
    // gets the m_cmpId property
    //
    public int getCmpId() {
        return (m_cmpId);
    }


    //
    // sets the m_cmpId property
    //
    public void setCmpId(int in_cmpId) {
        m_cmpId = in_cmpId;
    }



    //-- int

    //
    // gets the m_id property
    //
    public int getId() {
        return (m_id);
    }


    //
    // sets the m_id property
    //
    public void setId(int in_id) {
        m_id = in_id;
    }



    //-- String

    //
    // gets the m_name property
    //
    public String getName() {
        return (m_name);
    }


    //
    // sets the m_name property
    //
    public void setName(String in_name) {
       // Limits to 200 characters like the constructor, but does not replace null with "".
       m_name = StringUtils.checkStringLength(in_name, 200);	}



    //-- String

    //
    // gets the m_desc property
    //
    public String getDesc() {
        return (m_desc);
    }


    //
    // sets the m_desc property
    //
    public void setDesc(String in_desc) {
       // Limits to 3000 characters like the constructor, but does not replace null with "".
       m_desc = StringUtils.checkStringLength(in_desc, 3000);	}



    //-- String

    //
    // gets the m_containerType property
    //
    public String getContainerType() {
        return (m_containerType);
    }


    //
    // sets the m_containerType property
    //
    public void setContainerType(String in_containerType) {
       // Limits to 200 characters like the constructor, but does not replace null with "".
       m_containerType = StringUtils.checkStringLength(in_containerType, 200);	}



    //-- char

    //
    // gets the m_guiAvailable property
    //
    public char getGuiAvailable() {
        return (m_guiAvailable);
    }


    //
    // sets the m_guiAvailable property
    //
    public void setGuiAvailable(char in_guiAvailable) {
        m_guiAvailable = in_guiAvailable;
    }



    //-- int

    //
    // gets the m_objectGroupId property
    //
    public int getObjectGroupId() {
        return (m_objectGroupId);
    }


    //
    // sets the m_objectGroupId property
    //
    public void setObjectGroupId(int in_objectGroupId) {
        m_objectGroupId = in_objectGroupId;
    }


    //
    // prints out object values in readable format
    //
	public String toString() {

		return (
				"<== object 'GenWflWfdWorkflowDef'\n"
				+ "    m_cmpId = '" + m_cmpId + "'\n"
				+ "    m_id = '" + m_id + "'\n"
				+ "    m_name = '" + m_name + "'\n"
				+ "    m_desc = '" + m_desc + "'\n"
				+ "    m_containerType = '" + m_containerType + "'\n"
				+ "    m_guiAvailable = '" + m_guiAvailable + "'\n"
				+ "    m_objectGroupId = '" + m_objectGroupId + "'\n"
				+ "==>\n"
		);

	}


    /**
     * Creates and returns a copy of this object.
     *
     * @return  a clone of this instance.
     * @exception  CloneNotSupportedException  if the object's class does not
     *               support the <code>Cloneable</code> interface. Subclasses
     *               that override the <code>clone</code> method can also
     *               throw this exception to indicate that an instance cannot
     *               be cloned.
     * @see java.lang.Cloneable
     */
    public Object clone() throws CloneNotSupportedException
    {
    	// This is a shallow copy. All fields are primitives or Strings, so the clone is
    	// independent of the original.
    	return (super.clone());
    }

}
