/*
 * Script operation that fetches all LDAP users through LdapUserFactory and returns them as a
 * pipe-delimited text document read back through a BufferedReader. An optional first operand
 * yields a HashMap of connection settings that is copied into a Hashtable; without it the factory
 * gets null. Directory and other failures inside the try are logged and turn into a null result.
 */
package com.ibm.ccd.ldap.common;

import com.ibm.ccd.docstore.interfaces.IDoc;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.logger.Logger;
import common.util.StringUtils;

import java.io.BufferedReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

import javax.naming.NamingException;

public class GetAllLdapUserOperation extends COperation
{
    public static final String copyright
         = "Licensed Material - Property of IBM , 5724-I68. "
          + "(C) Copyright IBM Corp. 2000, 2004 - "
          + "All Rights Reserved. "
          + "US Government Users Restricted Rights - "
          + "Use, duplication or disclosure restricted "
          + "by GSA ADP Schedule Contract with IBM Corp.";

   private static Logger logger = 
     Logger.getLogger(GetLdapUserOperation.class.getName());
   
    /**
     * Optional operand producing the connection settings map; stays null when the script passes no
     * arguments.
     */
    IOperation m_iopHashMap = null;
   
  protected void _init(ArrayList olst) //init the thing
      throws AustinException
   {
            if(olst.size() > 0)
                  m_iopHashMap = (IOperation) olst.get(0);
   }//_init
   
   protected Object _invoke(HashMap hmap) //invoke it..
      throws AustinException {
         
         AustinContext ctx=(AustinContext)getVariable(hmap,ScriptContextEnum.CTX_ENUM.db);
         HashMap ldapQueryHashMap = null;
         Hashtable hashTable  =null;
         if(m_iopHashMap != null)
            ldapQueryHashMap = (HashMap) m_iopHashMap.invoke(hmap);
         LdapUserFactory mAustinLdapUserFactory= new LdapUserFactory();
         try
         {
         if (ldapQueryHashMap != null)
         {
           // The copy exists because the factory takes a Hashtable; with no settings the table
           // stays null.
           hashTable = new Hashtable();
           hashTable.putAll(ldapQueryHashMap);
         }
         
         LdapUser[] mAustinLdapUser=mAustinLdapUserFactory.getAllLdapUsers(hashTable);
         if(mAustinLdapUser != null)
         {
         IDoc doc = null;
         StringBuffer tmpBuf = null;
         String encoding = "UTF-8";
          tmpBuf = new StringBuffer();
          doc= ctx.getDocStoreMgr().create("/ldap/ldapUser", false);
          for(int i=0;i<mAustinLdapUser.length;i++)
          {
              // One line per user in the form user1|secret|First|Last|user1@host|roleA,roleB, each
              // ending in a newline.
              tmpBuf.append(mAustinLdapUser[i].getUserName()+"|"
                                          +mAustinLdapUser[i].getPassword()+"|"
                                          +mAustinLdapUser[i].getFirstName()+"|"
                                          +mAustinLdapUser[i].getLastName()+"|"
                                          +mAustinLdapUser[i].getEmailAddress()+"|"
                                          +StringUtils.getCommaSeperatedEntryIds(mAustinLdapUser[i].getWPCRoles())+"\n");
          }
          // The whole text is stored in the document at once and then read back as UTF-8.
          doc.setContent(tmpBuf.toString());
          return new BufferedReader(
                    doc.getContentReader(false, encoding));

         }
         else
          return null;
       }
       catch(NamingException e)
   	   {
   	   	logger.info("There was a a problem communicationg with the server..");
   	   	return null;
   	   }
   	   catch(Exception e)
   	   {
   	   	logger.error("Some Problem login in");
   	   	return null;
   	   }

  }
}
