/*
 * Builds LdapUser objects from an LDAP directory, using a mapping read from an XML config file at
 * construction. The mapping links logical field names such as FirstName or Password to LDAP
 * attribute names. Both constructors call parseXML, which sets this mapping plus the search base
 * DN and object class that later queries use, so every lookup depends on it having succeeded.
 * Single and bulk lookups pass the mapped attribute names to FetchLDAPInfo and copy the first
 * value of each attribute into an LdapUser. Roles are then added by scanning group entries under
 * the base DN for a member that matches the user.
 */
package com.ibm.ccd.ldap.common;

import common.context.AustinContext;
import common.logger.Logger;
import common.util.AustinNode;
import common.util.Const;
import common.util.StringUtils;
import common.util.XMLUtils;

import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.naming.ldap.InitialLdapContext;
import javax.naming.ldap.LdapName;

import org.apache.log4j.Category;
import org.w3c.dom.Document;

public class LdapUserFactory 
{
	private String		  					m_sConnectionURL;
	private String		  					m_sConnectionName;
	private String		  					m_ConnectionPassword;
	private String		  					m_SecurityAuthenication;
	private String		  					m_AuthenticationMode;
	private String		  					m_sReferral;
	private String		  					m_sInitialContextFactory;
	private String		  					m_sLdapVersion;
	private AustinContext		m_ctx				= null;
	/**
	 * Path of the XML mapping file; null makes parseXML fall back to ldap_config.xml under the
	 * default etc directory.
	 */
	private String		  				m_sConfigFilePath   = null;
	private Hashtable 		  				m_hashTable = null;
	private HashMap						m_hmUserLdapMaps = null;
	private InitialLdapContext  	m_LdapCtx = null ;
	private String						m_sBaseDN = null;
	private String 						m_sLdapObjectClass = null;
	
	private static Logger logger = Logger.getLogger(LdapUserFactory.class.getName());
	
	/**
	 * Constructor 
	 */
	public LdapUserFactory()
	{
		// Uses the default config path, since m_sConfigFilePath is still null at this point.
		parseXML();
	}
	
	
	/**
	 * Constructor which accepts the context and the config file path as arguments
	 *  
	 * @param 	ctx 
	 * @param 	sConfigFileName 
	 */
	public LdapUserFactory(AustinContext ctx, String sConfigFileName)
	{
		m_ctx					= ctx;
		m_sConfigFilePath	= sConfigFileName;
		// Must run after the path is stored, because parseXML reads m_sConfigFilePath.
		parseXML();
	}

	private HashMap getLdapWPCMap()
	{
		return m_hmUserLdapMaps;
	}

	/**
	 * This Method returns the LdapUser based on the username passed 
	 *  
	 * @param 	sUserName_p 
	 * @return  LdapUser
	 */
	public LdapUser getLdapUser(String sUserName_p) throws Exception
	{
		return getLdapUser(sUserName_p, null);
	}

	/**
	 * This Method returns the LdapUser based on the username passed 
	 *  
	 * @param 	sUserName_p 
	 * @return  LdapUser
	 */
	public LdapUser getLdapUser(String sUserName_p, Hashtable prop_p) throws Exception
	{
		try
		{
			// The result maps each LDAP attribute name to an ArrayList of its values; each setter
			// below finds its attribute through m_hmUserLdapMaps and takes only the first value.
			HashMap ldapValues = getLdapUserData(sUserName_p,prop_p);
			LdapUser ldapUser = new LdapUser();
			
			ldapUser.setFirstName((String)((ArrayList) ldapValues.get((String) m_hmUserLdapMaps.get("FirstName"))).get(0));
			ldapUser.setLastName((String)((ArrayList) ldapValues.get((String) m_hmUserLdapMaps.get("LastName"))).get(0));
			ldapUser.setEmailAddress((String)((ArrayList) ldapValues.get((String) m_hmUserLdapMaps.get("Email"))).get(0));
			ldapUser.setUserName((String)((ArrayList) ldapValues.get((String) m_hmUserLdapMaps.get("UserName"))).get(0));
			
			// Roles are matched against the user name the caller gave rather than a DN, which
			// isMemberDn accepts by comparing it with the leftmost RDN value of each member.
			ldapUser.setWPCRoles(getRolesForUser(sUserName_p));
			
			ArrayList al = ((ArrayList) ldapValues.get((String) m_hmUserLdapMaps.get("Password")));
			// The password attribute value is expected as a byte array and is decoded with the
			// platform default charset.
			ldapUser.setPassword(new String((byte[])al.get(0)));
			ldapUser.setPhone((String)((ArrayList) ldapValues.get((String) m_hmUserLdapMaps.get("Phone"))).get(0));
			ldapUser.setFaxNo((String)((ArrayList) ldapValues.get((String) m_hmUserLdapMaps.get("Fax"))).get(0));
			ldapUser.setAddress((String)((ArrayList) ldapValues.get((String) m_hmUserLdapMaps.get("Address"))).get(0));
			return ldapUser;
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
	
	/**
	 * This Method returns role for the user 
	 *  
	 * @param 	userDn 
	 * @return  Roles available to user userDN 
	 */
	private ArrayList getRolesForUser(String userDn)
	{
		InitialDirContext initDirContext = null;
		NamingEnumeration results = null;
		try
		{
			FetchLDAPInfo ldapInfo = new FetchLDAPInfo();
			// A separate directory context is opened for each call and closed in the finally
			// block.
			initDirContext  = ldapInfo.getLdapContext();

		   	SearchControls searchCons = new SearchControls();
			searchCons.setSearchScope(SearchControls.SUBTREE_SCOPE);
			StringBuffer temp = new StringBuffer();
			// Filter selects every entry whose object class is the group class that FetchLDAPInfo
			// reports, searched through the whole subtree under the base DN.
			temp.append("(objectclass=").append(ldapInfo.getGroupOfClassName()).append(")");
			
			results = 
			 	initDirContext.search(m_sBaseDN, temp.toString(),searchCons);

			if (results == null) 
			{
				((Category) logger).info("No Results Found");
				return null;
			}
			
			SearchResult searchResult = null;
			Attribute attr = null;
			
			String roleGroup = null;
			String tempGroupDN = null;
			ArrayList groupList = new ArrayList();
			
			while (results.hasMore()) {
	        	searchResult = (SearchResult) results.next();
	        	// flag records whether any member value of this group entry matches the user; the
	        	// group's cn is added once per matching entry, however many of its members match.
	        	boolean flag = false;
	        	Attributes attributes = searchResult.getAttributes();
	        	for (NamingEnumeration ae = attributes.getAll();ae.hasMore();) 
	        	{
	        		attr = (Attribute)ae.next();
	        		String attrId = attr.getID();
	        		
	        		if(attrId.equals("cn"))
	        		{
	        			roleGroup = (String)attr.get();
	        		}
	        		
	        		if(attrId.equals("member"))
	        		{
	        			for (NamingEnumeration ae1 = attr.getAll();ae1.hasMore();) 
	        			{
	        				tempGroupDN = (String) ae1.next();
	        				if(isMemberDn(tempGroupDN, userDn))
	        				{
	        					flag = true;
	        				}
	        			}
	        		}	        		
	        	}
	        	if(flag)
	        	{
    				groupList.add(roleGroup);
	        	}
			}             

			return groupList;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return null;
		}
		finally
		{
			// The enumeration and the context are closed in separate try blocks, so a failure
			// closing one still lets the other close.
			try
			{
				if(results != null)
					results.close();
			}
			catch(NamingException e)
			{
				e.printStackTrace();
			}
			try
			{
				if(initDirContext != null)
					initDirContext.close();
			}
			catch(NamingException e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Accepts a member value equal to userDn ignoring case, or one whose leftmost RDN value equals
	 * it. For example, member uid=user1,ou=people,dc=example,dc=com matches userDn user1, because
	 * LdapName index size-1 is the leftmost RDN, whose value is user1. A member value that is not
	 * a valid DN simply does not match.
	 */
	private static boolean isMemberDn(String memberDn, String userDn)
	{
		if(memberDn.equalsIgnoreCase(userDn))
			return true;
		try
		{
			LdapName name = new LdapName(memberDn);
			// An empty name has no RDN to compare, so it cannot match.
			if(name.size() == 0)
				return false;
			return userDn.equalsIgnoreCase(String.valueOf(name.getRdn(name.size() - 1).getValue()));
		}
		catch(NamingException e)
		{
			return false;
		}
	}

	/**
	 * This Method returns all the LdapUsers as an array.
	 * 
	 * @return	LdapUser[]
	 */
	public LdapUser[] getAllLdapUsers() throws Exception
	{
		return this.getAllLdapUsers(null);
	}

	/**
	 * This Method returns all the LdapUsers as an array.
	 * 
	 * @return	LdapUser[]
	 */
	public LdapUser[] getAllLdapUsers(Hashtable prop_p) throws Exception
	{
		// Result maps each uid to its own attribute map, shaped like the one getLdapUserData
		// returns.
		HashMap ldapValues = getAllLdapUsersData(prop_p);
		ArrayList liWpcUsers = new ArrayList();
		LdapUser ldapUser = null;
		
		Iterator it = ldapValues.keySet().iterator();
		ArrayList tempuids = null;
		
		while(it.hasNext())
		{
			// Errors are caught per user, so an entry missing a mapped attribute or value is
			// printed and left out while the remaining users are still returned.
			try
			{
				String uid = (String) it.next(); 
				HashMap tempUser = (HashMap)ldapValues.get(uid);
				ldapUser = new LdapUser();
				ldapUser.setFirstName((String)((ArrayList) tempUser.get((String) m_hmUserLdapMaps.get("FirstName"))).get(0));
				ldapUser.setLastName((String)((ArrayList) tempUser.get((String) m_hmUserLdapMaps.get("LastName"))).get(0));
				ldapUser.setEmailAddress((String)((ArrayList) tempUser.get((String) m_hmUserLdapMaps.get("Email"))).get(0));
				ldapUser.setUserName((String)((ArrayList) tempUser.get((String) m_hmUserLdapMaps.get("UserName"))).get(0));
				
					// The user name read from the mapped attribute is replaced by the uid key the
					// entry was returned under.
					ldapUser.setUserName(uid);				
				
				ldapUser.setWPCRoles(getRolesForUser(uid));
				
				ArrayList al = ((ArrayList) tempUser.get((String) m_hmUserLdapMaps.get("Password")));
				ldapUser.setPassword(new String((byte[])al.get(0)));
				ldapUser.setPhone((String)((ArrayList) tempUser.get((String) m_hmUserLdapMaps.get("Phone"))).get(0));
				ldapUser.setFaxNo((String)((ArrayList) tempUser.get((String) m_hmUserLdapMaps.get("Fax"))).get(0));
				ldapUser.setAddress((String)((ArrayList) tempUser.get((String) m_hmUserLdapMaps.get("Address"))).get(0));					
				liWpcUsers.add(ldapUser);	
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}

		// Array length equals the number of users built without error, and is zero when none were.
		LdapUser users[] = (LdapUser[]) liWpcUsers.toArray(new LdapUser[liWpcUsers.size()]);
		return users;
	} 

	
	private HashMap getAllLdapUsersData(Hashtable prop_p)
	{
		FetchLDAPInfo rldap = new FetchLDAPInfo();
		ArrayList attibs = new ArrayList();
		
		// Requests every mapped LDAP attribute; the order follows HashMap iteration, and an
		// attribute mapped by two keys appears twice.
		Set entrySet = m_hmUserLdapMaps.keySet();
		String keyEntry = null;
		String attribute = null;
		
		for(Iterator i = entrySet.iterator(); i.hasNext();)
		{
			keyEntry 	= (String)i.next();
			attribute 	= (String) m_hmUserLdapMaps.get(keyEntry);
			attibs.add(attribute);
		}
		
		String[] ld = (String[]) attibs.toArray(new String[attibs.size()]);
		
		// uid is passed as the attribute that keys each returned user in the result map.
		return rldap.queryAllLdapUser(m_sBaseDN, ld,"uid",prop_p,m_sLdapObjectClass);		
		
	}
	
	/**
	 * This Method gets the user data from LDAP into a HashMap Object
	 * 
	 * @param sUserName_p
	 * @return	HashMap
	 * @throws Exception
	 */
	private HashMap getLdapUserData(String sUserName_p) throws Exception 
	{
		return this.getLdapUserData(sUserName_p, null);
	}
	
	/**
	 * This Method gets the user data from LDAP into a HashMap Object
	 * 
	 * @param sUserName_p
	 * @return	HashMap
	 * @throws Exception
	 */
	private HashMap getLdapUserData(String sUserName_p, Hashtable prop_p) throws Exception 
	{
		FetchLDAPInfo rldap = new FetchLDAPInfo();
		ArrayList attibs = new ArrayList();
		String attribute = null;
		String keyEntry  = null;
		
		Set entrySet = m_hmUserLdapMaps.keySet();
		
		for(Iterator i = entrySet.iterator(); i.hasNext();)
		{
			keyEntry	= (String)i.next();
			attribute	= (String) m_hmUserLdapMaps.get(keyEntry);
			attibs.add(attribute);
		}
		String[] ld = (String[])attibs.toArray(new String[attibs.size()]);
		
		// Passes uid with sUserName_p as the lookup attribute and value, along with the base DN,
		// the requested attributes, the optional properties and the object class.
		return rldap.queryLdapUser(m_sBaseDN, ld,
								   "uid",sUserName_p, prop_p,m_sLdapObjectClass);		
	}
	
	/**
	 * This Method retrieves the contents of the config file and stores
	 * the attribute mappings in a map.
	 * 
	 * @return boolean
	 */
	private boolean parseXML()
	{
		
		// For a null path the default is CCD_ETC_DIR plus /default, joined with ldap_config.xml by
		// a slash.
		if(m_sConfigFilePath == null)
			m_sConfigFilePath = StringUtils.concatPath(Const.CCD_ETC_DIR + "/default",
													   "ldap_config.xml", "/");
		try
		{
			Document doc = XMLUtils.read(new FileReader(m_sConfigFilePath), true);
			AustinNode 	an = new AustinNode(doc);
			AustinNode attrib = an.getNode("WPCUserCredentialMappings");
			m_sBaseDN = attrib.getValue("@ParentDN");
			m_sLdapObjectClass = attrib.getValue("@ObjectClass");
			AustinNode[] anLdapAttribMap = an.getNodes("WPCUserCredentialMappings/WPCUserParam");
			AustinNode tempAusNode = null;
			String attibuteName = null;
			String ldapAttribute = null;
			// Without any WPCUserParam nodes the method returns false and leaves the mapping
			// unset.
			if(anLdapAttribMap != null)
			{
				m_hmUserLdapMaps = new HashMap();
			}
			else
			{
				return false;
			}
			
			for(int i=0;((anLdapAttribMap != null) && (i<anLdapAttribMap.length));i++)
			{
				attibuteName = anLdapAttribMap[i].getValue("@name"); 
				ldapAttribute = anLdapAttribMap[i].getValue();
				// A repeated @name keeps the last element's attribute, since put replaces the
				// earlier value.
				m_hmUserLdapMaps.put(attibuteName, ldapAttribute);
			}
			return true;
		}
		catch(Exception e)
		{
			return false;		
		}
	}

	public static void main(String args[])
	{
		String readGroupDN = "cn=WPC_Access_Grp,cn=WPC_Realm,dc=isl,dc=com";

		try
		{
			// Loads the default config and queries all users; the returned array is not used.
			LdapUserFactory lf = new LdapUserFactory();
			lf.getAllLdapUsers();
		}
		catch(NamingException e1)
		{
			System.out.println("Unable to commmunicate");
		}
		catch(Exception e2)
		{
			e2.printStackTrace();
			System.out.println("Some Exception");
		}
	}
}
