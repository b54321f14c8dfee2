/*
 * Opens JNDI LDAP connections and runs subtree searches by object class, returning each matching
 * entry's attributes as nested maps. Connection settings come either from a Hashtable the caller
 * passes in or from the connectionParam elements of an XML config file, which parseXML loads into
 * m_hashTable. queryLdapUser and queryAllLdapUser choose the settings source, open a context and
 * pass it to queryLdap, which closes both the result enumeration and the context when it finishes.
 * m_sRoleObjectClass is set only by a successful parseXML, so getGroupOfClassName returns null
 * until the no-argument getLdapContext has run.
 */
package com.ibm.ccd.ldap.common;

import common.context.AustinContext;
import common.error.AustinException;
import common.logger.Logger;
import common.util.AustinNode;
import common.util.Const;
import common.util.StringUtils;
import common.util.XMLUtils;

import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.naming.ldap.InitialLdapContext;

import org.w3c.dom.Document;

public class FetchLDAPInfo {
    
   private  String m_sConnectionURL;
   private  String m_sRoleObjectClass;
   private  String m_sConnectionName;
   private  String m_ConnectionPassword;
   private String m_SecurityAuthenication;
   private String m_AuthenticationMode;
   private String m_sReferral;
   private String m_sInitialContextFactory;
   private String m_sLdapVersion;
   private AustinContext m_ctx=null;
   private String m_sConfigFilePath=null;
   /**
    * Environment for InitialLdapContext, replaced by each getLdapContext(Hashtable) call and
    * refilled by each parseXML run.
    */
   private Hashtable m_hashTable=null;
   private InitialLdapContext m_LdapCtx=null;
   

   private static Logger logger
      = Logger.getLogger(FetchLDAPInfo.class.getName());
    public FetchLDAPInfo()
    {
        
    }
    /**
     * A null sConfigFilePath, as with the no-argument constructor, makes parseXML fall back to
     * ldap_config.xml under the default etc directory.
     */
    public  FetchLDAPInfo(AustinContext ctx,String sConfigFilePath)
    {
        m_ctx = ctx;
        m_sConfigFilePath=sConfigFilePath;
    }
    
    /**
     * Opens a new context on every call and stores the table as m_hashTable; a NamingException is
     * rethrown unchanged so callers can tell directory errors apart, while any other exception
     * becomes a generic AustinException.
     */
    public InitialLdapContext getLdapContext(Hashtable hashLdapConfig) throws Exception
    {
      try
      {
        m_hashTable=hashLdapConfig;
        m_LdapCtx = new InitialLdapContext(m_hashTable,null);
        return m_LdapCtx;
      }
      catch(NamingException e)
      {
        throw e;
      }
      catch(Exception e)
      {
        throw new AustinException("Service Not available / Credentials not correct / ldap_config.xml"
        			+"not well formed");
      }
    }
    public InitialLdapContext getLdapContext() throws Exception
    { 
      try
      {
        /* Get Ldap Server Connection Info*/
        if(parseXML())
          return getLdapContext(m_hashTable);
        else
          throw new AustinException("ldap_config.xml not well formed");
      }
      catch(NamingException e)
      {
        throw e;
      }
      catch(Exception e)
      {
        throw new AustinException("Service Not available / Credentials not correct / ldap_config.xml " 
        			+ "not well formed");
      }
   }
    
    
    /**
     * Returns the RoleMapping/Object value read from the config file, or null if parseXML has not
     * yet succeeded.
     */
    public String getGroupOfClassName() 
    {
       if(m_sRoleObjectClass != null)
          return m_sRoleObjectClass;
        else
          return null;
    }
    /*
     * Here the parameters are read from ldap_config.xml
     */
    private boolean parseXML() 
    {
         // The default path is remembered in the field, so later parses reuse it rather than
         // rebuilding it.
         if(this.m_sConfigFilePath == null) 
            this.m_sConfigFilePath=StringUtils.concatPath(new StringBuffer()
                    .append(Const.CCD_ETC_DIR)
                    .append("/default").toString(),
                    "ldap_config.xml", "/");
        
       
        try
        {
          Document xmlDocument = XMLUtils.read(new FileReader(this.m_sConfigFilePath), true);
          AustinNode node = new AustinNode(xmlDocument);
        	AustinNode nodeArr[] =null;
        	// A config file with no connectionInfo/connectionParam nodes is reported as a failed
        	// parse.
        	nodeArr=node.getNodes("connectionInfo/connectionParam");
        	if(nodeArr==null)
        	    return false;
        
        	m_hashTable =new Hashtable();
        	String paramValue=null;
        	// Each element's name attribute becomes a key and its text the value, so
        	// name="java.naming.security.principal" adds that key; a repeated name keeps the last
        	// value, and a null name or value makes Hashtable.put throw, which ends in false.
        	for(int i=0;nodeArr!= null && i<nodeArr.length;i++)
        	{
            	String paramName=nodeArr[i].getValue("@name");
            	paramValue=nodeArr[i].getValue();
            	  m_hashTable.put(paramName , paramValue);
        	}
        	// If this node is absent, the resulting exception is caught and the parse reports
        	// false even though m_hashTable is already filled.
        	m_sRoleObjectClass=node.getNode("RoleMapping/Object").getValue();
        }
          
        catch(Exception e)
        {
          // A missing file, unreadable XML or any other failure is reduced to false and the
          // exception is dropped.
          return false;
        }
        return true;
      
    }
  //------------------------------------------------
  //  Searches LDAP for entries of the given object
  //  class and returns the attributes of the entry
  //  whose key attribute equals strKeyValue.
  //------------------------------------------------
    public HashMap queryLdapUser(String basecontext,String[] strRetAttributes,
          String strKeyAttribute,String strKeyValue,Hashtable hashTable,String strObjectClass)
          throws Exception
    {
    try
    {
      InitialLdapContext mInitialLdapContext=null;
      // A null table means the settings are read from the config file.
      if(hashTable!= null)
        mInitialLdapContext= getLdapContext(hashTable);
      else
        mInitialLdapContext= getLdapContext();
      // strKeyValue must not be null, since queryLdap calls equals on it; the result is that one
      // entry's attribute map, or null when no entry has that key.
      HashMap hashRetVal=queryLdap(mInitialLdapContext,basecontext,strRetAttributes,
            strKeyAttribute,strKeyValue, strObjectClass);
      return hashRetVal;
    }
    catch(NamingException e)
    {
      throw e;
    }
    catch(Exception e)
    {
      throw e;
	}
  }
    public HashMap queryAllLdapUser(String basecontext,String[] strRetAttributes,
          String strKeyAttribute,String strObjectClass)
    {
    return queryAllLdapUser(basecontext,strRetAttributes,strKeyAttribute,null,strObjectClass);
    }
    /**
     * Passing "" as the key value makes queryLdap return every entry; any exception is swallowed
     * and null returned, so null can mean a failed connect, a failed search or no enumeration.
     */
    public HashMap queryAllLdapUser(String basecontext,String[] strRetAttributes,
          String strKeyAttribute,Hashtable hashTable,String strObjectClass)
    {
    try
    {
      HashMap hashRetVal=null;
      InitialLdapContext mInitialLdapContext=null;
      if(hashTable == null)
        mInitialLdapContext= getLdapContext();
      else
        mInitialLdapContext= getLdapContext(hashTable);
      hashRetVal=queryLdap(mInitialLdapContext,basecontext,strRetAttributes,strKeyAttribute, "", strObjectClass);
      return hashRetVal;
    }
    catch( Exception e)
    {
      return null;
	}
  }

   /*
     Returns a map from each entry's key attribute value to a map of
     attribute id to the list of that attribute's values.
   */
   private HashMap queryLdap(InitialLdapContext mInitialLdapContext,String SearchBase,
        String[] strRetAttributes,String strKeyAttribute,String strKeyValue, 
        String strObjectClass) 
        throws Exception
   {   
      // Declared outside the try so the finally block can close it.
      NamingEnumeration mNamingEnums = null;
      try
      {
        SearchControls srchControls = new SearchControls() ;
        // Subtree scope searches the base entry and all entries below it.
        srchControls.setSearchScope(SearchControls.SUBTREE_SCOPE) ;
        // A null attribute array asks the server for all attributes.
        srchControls.setReturningAttributes(strRetAttributes);

        // With strObjectClass "myInetOrgPerson" the filter is "(objectclass=myInetOrgPerson)".
        mNamingEnums = mInitialLdapContext.search(SearchBase, "(objectclass=" + strObjectClass + ")",srchControls) ; 
        if (mNamingEnums == null) 
        {
           logger.info ("No Results Found") ;  

        } 
        else 
        {
          NamingEnumeration retAttributeEnums ;
          Attribute sAttr ;
          String key=null;
          HashMap userDetails=null;
          HashMap tempHashMap=new HashMap();
          while(mNamingEnums.hasMore()) 
          {
            userDetails = new HashMap();
            key=null;
            SearchResult result = (SearchResult)mNamingEnums.next() ;
            retAttributeEnums = result.getAttributes().getAll();
            while(retAttributeEnums.hasMore()) 
            {
                sAttr =  (Attribute)retAttributeEnums.next() ;
                // The ID match is case-sensitive, and only the first value of the key attribute is
                // used; an entry without it is stored under a null key.
                if(sAttr.getID().equals(strKeyAttribute)) 
                {
                 key=(String)sAttr.get();
               }
                // Every value is kept, so a cn with two values yields a two-element list.
                NamingEnumeration m_attrValueEnum=sAttr.getAll();
                ArrayList tempArrayList= new ArrayList();
                while(m_attrValueEnum.hasMore())
                {
                  tempArrayList.add(m_attrValueEnum.next());
                }
               userDetails.put(sAttr.getID(),tempArrayList) ;
               
            }//end while  
            // Entries with the same key, including several null keys, overwrite one another, so
            // only the last one found remains.
            tempHashMap.put(key,userDetails);
         }
          /*
           * An empty strKeyValue returns all entries, otherwise only
           * the entry for that key is returned
           */
          if(!strKeyValue.equals(""))
          {
          return (HashMap) tempHashMap.get(strKeyValue);
          }
          else
            return tempHashMap;
        }
      }//end try
      catch(NamingException e)
        {
          throw e;
        }
      catch(Exception e)
      {
        throw e;
      }
      finally
      {
        // The context is closed here as well, so each query uses a fresh connection and m_LdapCtx
        // afterwards refers to a closed context.
        try
        {
          if (mNamingEnums != null)
            mNamingEnums.close();
          if (mInitialLdapContext != null)
            mInitialLdapContext.close();
        }
        catch(NamingException ne)
        {
          logger.info("Unable to close LDAP context");
        }
      }
      // Reached only when search returned a null enumeration.
      return null;
     
    }
   
    /**
     * Searches with the no-argument constructor, so the default config file supplies the
     * connection settings; the result is discarded.
     */
    public static void main(String args[])
    {
      String dn = "cn=WPC_Access_Grp,cn=WPC_Realm,dc=directory,dc=example";
      try {
         String attrs[] = { "cn"};
         FetchLDAPInfo mFetchOperation=new FetchLDAPInfo();
         mFetchOperation.queryAllLdapUser(dn, attrs,"uid","myInetOrgPerson");
      } //try
      catch (Exception ne) 
      {
        ne.printStackTrace();
      }
        
    } // main


}
