package common.gendb;

import common.util.StringUtils;

/**
 * Represents <code>twbs_wbs_webservice</code> object.
 *
 */
public class GenWbsWbsWebservice
 implements Cloneable
{
    /**
     * Shared zero-length array, used as the type token when a result list is turned into a typed
     * array, so no new empty array is allocated per query.
     */
    public static final GenWbsWbsWebservice [] EMPTY_ARRAY
             = new GenWbsWbsWebservice [ 0 ];

    // -------------------------------------------------------------------------
    // Attributes
    // -------------------------------------------------------------------------

    protected int m_id = -1;


    /**
     * Like m_id, -1 marks "not set"; rows read with a NULL wbs_cmp_id also come back as -1 through
     * the table class defaults.
     */
    protected int m_cmpId = -1;


    /**
     * String fields start as "" rather than null, so getters on a fresh instance never return null
     * unless a setter stored one.
     */
    protected String m_name = "";


    protected String m_desc = "";


    protected String m_url = "";


    protected String m_wsdlUrl = "";


    protected String m_wsdlDocPath = "";


    protected String m_protocol = "";


    protected String m_implScriptPath = "";


    /**
     * Single-character flag column (CHAR); the constructor and setter cut any longer value to 1
     * character.
     */
    protected String m_storeIncoming = "";


    protected String m_storeOutgoing = "";


    protected String m_deployed = "";


    // -------------------------------------------------------------------------
    // Overhead
    // -------------------------------------------------------------------------

    /**
     * Creates <code>GenWbsWbsWebservice</code> instance.
     */
    public GenWbsWbsWebservice()
    {
        // Leaves every field at its declared default: -1 for ids and "" for strings.
        super ();
    }

    /**
     * Creates <code>GenWbsWbsWebservice</code> instance.
     *
     * @param id wbs id.
     * @param cmpId cmp id.
     * @param name wbs name.
     * @param desc wbs description.
     * @param url wbs url.
     * @param wsdlUrl wbs wsdl url.
     * @param wsdlDocPath wbs wsdl doc path.
     * @param protocol wbs protocol.
     * @param implScriptPath wbs impl script path.
     * @param storeIncoming wbs store incoming.
     * @param storeOutgoing wbs store outgoing.
     * @param deployed wbs deployed.
     */
    public GenWbsWbsWebservice( int id,
                                int cmpId,
                                String name,
                                String desc,
                                String url,
                                String wsdlUrl,
                                String wsdlDocPath,
                                String protocol,
                                String implScriptPath,
                                String storeIncoming,
                                String storeOutgoing,
                                String deployed )
    {
        super ();

        // Ids are stored as given, with no range check; -1 is the conventional "unassigned" value
        // used elsewhere.
        this.m_id = id;
        this.m_cmpId = cmpId;

        // Null becomes "" first, then the value is limited to the column width of 100. The order
        // matters: the length check is applied to the non-null result.
        this.m_name = StringUtils.checkStringLength( StringUtils.checkString( name, "" ), 100 );

        this.m_desc = StringUtils.checkStringLength( StringUtils.checkString( desc, "" ), 2000 );

        this.m_url = StringUtils.checkStringLength( StringUtils.checkString( url, "" ), 2000 );

        this.m_wsdlUrl = StringUtils.checkStringLength( StringUtils.checkString( wsdlUrl, "" ), 2000 );

        this.m_wsdlDocPath = StringUtils.checkStringLength( StringUtils.checkString( wsdlDocPath, "" ), 100 );

        this.m_protocol = StringUtils.checkStringLength( StringUtils.checkString( protocol, "" ), 50 );

        this.m_implScriptPath = StringUtils.checkStringLength( StringUtils.checkString( implScriptPath, "" ), 2000 );

        // The three flag columns are limited to length 1, matching their CHAR type in the table
        // definition.
        this.m_storeIncoming = StringUtils.checkStringLength( StringUtils.checkString( storeIncoming, "" ), 1 );

        this.m_storeOutgoing = StringUtils.checkStringLength( StringUtils.checkString( storeOutgoing, "" ), 1 );

        this.m_deployed = StringUtils.checkStringLength( StringUtils.checkString( deployed, "" ), 1 );

    }

    // -------------------------------------------------------------------------
    // Accessors
    // -------------------------------------------------------------------------

    /**
     * Retrieves <code>wbs_id</code>.
     * <p> RDBMS Type: NUMBER
     *
     * @return value of <code>wbs_id</code>.
     */
    public int getId()
    {
        return m_id;
    }

    /**
     * Sets <code>wbs_id</code>.
     *
     * @param id value to set.
     */
    public void setId( int id )
    {
        m_id = id;
    }


    /**
     * Retrieves <code>wbs_cmp_id</code>.
     * <p> RDBMS Type: NUMBER
     *
     * @return value of <code>wbs_cmp_id</code>.
     */
    public int getCmpId()
    {
        return m_cmpId;
    }

    /**
     * Sets <code>wbs_cmp_id</code>.
     *
     * @param cmpId value to set.
     */
    public void setCmpId( int cmpId )
    {
        m_cmpId = cmpId;
    }


    /**
     * Retrieves <code>wbs_name</code>.
     * <p> RDBMS Type: VARCHAR2 Length: 100
     *
     * @return value of <code>wbs_name</code>.
     */
    public String getName()
    {
        return m_name;
    }

    /**
     * Sets <code>wbs_name</code>.
     *
     * @param name value to set.
     */
    public void setName( String name )
    {
        // Unlike the constructor, setters do not replace null with "", so a null passed here is
        // stored as it is and later bound as is on insert or update.
        m_name = StringUtils.checkStringLength( name, 100 );
    }


    /**
     * Retrieves <code>wbs_desc</code>.
     * <p> RDBMS Type: VARCHAR2 Length: 2000
     *
     * @return value of <code>wbs_desc</code>.
     */
    public String getDesc()
    {
        return m_desc;
    }

    /**
     * Sets <code>wbs_desc</code>.
     *
     * @param desc value to set.
     */
    public void setDesc( String desc )
    {
        m_desc = StringUtils.checkStringLength( desc, 2000 );
    }


    /**
     * Retrieves <code>wbs_url</code>.
     * <p> RDBMS Type: VARCHAR2 Length: 2000
     *
     * @return value of <code>wbs_url</code>.
     */
    public String getUrl()
    {
        return m_url;
    }

    /**
     * Sets <code>wbs_url</code>.
     *
     * @param url value to set.
     */
    public void setUrl( String url )
    {
        m_url = StringUtils.checkStringLength( url, 2000 );
    }


    /**
     * Retrieves <code>wbs_wsdl_url</code>.
     * <p> RDBMS Type: VARCHAR2 Length: 2000
     *
     * @return value of <code>wbs_wsdl_url</code>.
     */
    public String getWsdlUrl()
    {
        return m_wsdlUrl;
    }

    /**
     * Sets <code>wbs_wsdl_url</code>.
     *
     * @param wsdlUrl value to set.
     */
    public void setWsdlUrl( String wsdlUrl )
    {
        m_wsdlUrl = StringUtils.checkStringLength( wsdlUrl, 2000 );
    }


    /**
     * Retrieves <code>wbs_wsdl_doc_path</code>.
     * <p> RDBMS Type: VARCHAR2 Length: 100
     *
     * @return value of <code>wbs_wsdl_doc_path</code>.
     */
    public String getWsdlDocPath()
    {
        return m_wsdlDocPath;
    }

    /**
     * Sets <code>wbs_wsdl_doc_path</code>.
     *
     * @param wsdlDocPath value to set.
     */
    public void setWsdlDocPath( String wsdlDocPath )
    {
        m_wsdlDocPath = StringUtils.checkStringLength( wsdlDocPath, 100 );
    }


    /**
     * Retrieves <code>wbs_protocol</code>.
     * <p> RDBMS Type: VARCHAR2 Length: 50
     *
     * @return value of <code>wbs_protocol</code>.
     */
    public String getProtocol()
    {
        return m_protocol;
    }

    /**
     * Sets <code>wbs_protocol</code>.
     *
     * @param protocol value to set.
     */
    public void setProtocol( String protocol )
    {
        m_protocol = StringUtils.checkStringLength( protocol, 50 );
    }


    /**
     * Retrieves <code>wbs_impl_script_path</code>.
     * <p> RDBMS Type: VARCHAR2 Length: 2000
     *
     * @return value of <code>wbs_impl_script_path</code>.
     */
    public String getImplScriptPath()
    {
        return m_implScriptPath;
    }

    /**
     * Sets <code>wbs_impl_script_path</code>.
     *
     * @param implScriptPath value to set.
     */
    public void setImplScriptPath( String implScriptPath )
    {
        m_implScriptPath = StringUtils.checkStringLength( implScriptPath, 2000 );
    }


    /**
     * Retrieves <code>wbs_store_incoming</code>.
     * <p> RDBMS Type: CHAR
     *
     * @return value of <code>wbs_store_incoming</code>.
     */
    public String getStoreIncoming()
    {
        return m_storeIncoming;
    }

    /**
     * Sets <code>wbs_store_incoming</code>.
     *
     * @param storeIncoming value to set.
     */
    public void setStoreIncoming( String storeIncoming )
    {
        // Limited to 1 character to fit the CHAR column; a value such as "YES" would be cut to its
        // first character.
        m_storeIncoming = StringUtils.checkStringLength( storeIncoming, 1 );
    }


    /**
     * Retrieves <code>wbs_store_outgoing</code>.
     * <p> RDBMS Type: CHAR
     *
     * @return value of <code>wbs_store_outgoing</code>.
     */
    public String getStoreOutgoing()
    {
        return m_storeOutgoing;
    }

    /**
     * Sets <code>wbs_store_outgoing</code>.
     *
     * @param storeOutgoing value to set.
     */
    public void setStoreOutgoing( String storeOutgoing )
    {
        m_storeOutgoing = StringUtils.checkStringLength( storeOutgoing, 1 );
    }


    /**
     * Retrieves <code>wbs_deployed</code>.
     * <p> RDBMS Type: CHAR
     *
     * @return value of <code>wbs_deployed</code>.
     */
    public String getDeployed()
    {
        return m_deployed;
    }

    /**
     * Sets <code>wbs_deployed</code>.
     *
     * @param deployed value to set.
     */
    public void setDeployed( String deployed )
    {
        m_deployed = StringUtils.checkStringLength( deployed, 1 );
    }

    /**
     * Lists all attributes of this object.
     *
     * @return string representation of this object.
     */
    public String toString()
    {
        // Debug dump of every field, each value quoted so empty strings stay visible.
        StringBuffer s = new StringBuffer ();

        s.append( "<== object 'GenWbsWbsWebservice'" )
            .append( "\n    m_id = '" ).append( this.m_id ).append( "'" )
            .append( "\n    m_cmpId = '" ).append( this.m_cmpId ).append( "'" )
            .append( "\n    m_name = '" ).append( this.m_name ).append( "'" )
            .append( "\n    m_desc = '" ).append( this.m_desc ).append( "'" )
            .append( "\n    m_url = '" ).append( this.m_url ).append( "'" )
            .append( "\n    m_wsdlUrl = '" ).append( this.m_wsdlUrl ).append( "'" )
            .append( "\n    m_wsdlDocPath = '" ).append( this.m_wsdlDocPath ).append( "'" )
            .append( "\n    m_protocol = '" ).append( this.m_protocol ).append( "'" )
            .append( "\n    m_implScriptPath = '" ).append( this.m_implScriptPath ).append( "'" )
            .append( "\n    m_storeIncoming = '" ).append( this.m_storeIncoming ).append( "'" )
            .append( "\n    m_storeOutgoing = '" ).append( this.m_storeOutgoing ).append( "'" )
            .append( "\n    m_deployed = '" ).append( this.m_deployed ).append( "'" )
            .append( "\n==>\n" );

        return s.toString ();
    }

    /**
     * Clones <code>GenWbsWbsWebservice</code> instance.
     *
     * @return a copy of this object.
     *
     * @throws CloneNotSupportedException thrown by
     *                                    <code>Object#clone()</code>.
     */
    public Object clone() throws CloneNotSupportedException
    {
        // Shallow copy; all fields are ints or immutable Strings, so the copy shares no mutable
        // state with the original.
        return super.clone ();
    }

}

/* end of class */
