/*
 * Wraps one row of the catalog sequence table and hands out numbers from it. The static lookups
 * (getSequence, getSequenceByName, getAllSequences) wrap rows that already exist. startSequence
 * inserts a new row whose name, increment and start come from a spec node's facets and its owning
 * catalog, category tree or lookup object. getCurrentValue re-reads the row, while getNextValue
 * and setValue each read and write the value inside one transaction on a fresh pooled connection.
 * startSequenceForMigration works back from a sequence name to the spec node that defined it, then
 * starts the sequence.
 */
package com.ibm.ccd.element.common;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.interfaces.ISequence;
import com.ibm.ccd.element.interfaces.ISpec;
import com.ibm.ccd.element.interfaces.IUnique;

import common.context.AustinContext;
import common.db.Int2DProcessor;
import common.db.Query;
import common.db.QueryXML;
import common.enum_.gen.CatalogAttributeEnum;
import common.enum_.gen.ContainerAttributeEnum;
import common.enum_.gen.SchemaFacetEnum;
import common.enum_.gen.ScriptContextEnum;
import common.enum_.gen.SessionBeanEnum;
import common.error.AustinException;
import common.gendb.GenCtgSeqSequence;
import common.gendb.GenCtgSeqSequenceTable;
import common.logger.Logger;
import common.util.Separator;
import common.util.StringUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class Sequence implements ISequence 
{
	public static final String copyright = "Licensed Material - Property of Examplesoft "
										 + ", 5724-I68. " 
										 + "(C) Copyright Examplesoft 2000, 2004 - All Rights Reserved. "
										 + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
										 + "GSA ADP Schedule Contract with Examplesoft";	
	
   private static Logger logger = 
         Logger.getLogger (Sequence.class.getName ());
	private AustinContext m_ctx = null;
	/**
	 * Row backing this instance. It is null only when built by the public constructor, in which
	 * case getCurrentValue, getNextValue and setValue throw AustinException. getCurrentValue
	 * replaces it with a freshly read row.
	 */
	GenCtgSeqSequence m_db_seq = null;
	
	public Sequence (AustinContext ctx)
	{
	   m_ctx = ctx;
	   m_db_seq = null;
	}

	private Sequence (AustinContext ctx, GenCtgSeqSequence db_seq)
	{
	   m_ctx = ctx;
	   m_db_seq = db_seq;
	}
	
	/**
	 * returns the script context type
	 * @return ScriptContextEnum
	 */
	public ScriptContextEnum getScriptContextType ()
	{
		return ScriptContextEnum.CURRENT_SEQUENCE_ENUM;
	}

	/**
	 * returns the session bean type
	 * @return String
	 */
	public String getType ()
	{
		return SessionBeanEnum.SEQUENCE_ENUM.db;
	}

	/**
	 * returns the name identifier for this SessionBean instance
	 * @return String
	 */
	public String getName ()
	{
		return m_db_seq.getName ();
	}	

	/**
	 * returns the id identifier for this SessionBean instance
	 * @return int
	 */
	public int getId ()
	{
		// Always -1; the lookups in this class key rows by company, name, object id and object
		// type instead.
		return -1;
	}	
	
	/**
	 * Derives the sequence name the same way startSequence does (node facet, else the
	 * name_type_path default), then looks up the row for the current company and the given object.
	 * Returns null when no row exists, so callers can start one.
	 */
	public static ISequence getSequence 
	      (AustinContext ctx, INode iNode, IUnique unique) throws AustinException
	{
	   GenCtgSeqSequence gen_seq = null;
	   long startVal = -1l;
	   long incrementVal = -1l;
	   String seq_name = getStartIncrementName (iNode, unique) [0];
	   gen_seq = 
	      GenCtgSeqSequenceTable.getByNameObjectIdType 
	            (ctx, ctx.getCompanyId (), seq_name,
                unique.getId (), unique.getType ());
	
      if (null == gen_seq)
      {
         return null;
      }
      else
      {
         return new Sequence (ctx, gen_seq);
      }	   
	}
   
   /**
    * Matches by name within the current company only, ignoring object id and type; returns null
    * when absent.
    */
   public static ISequence getSequenceByName 
         (AustinContext ctx, String seq_name) throws AustinException
   {
      GenCtgSeqSequence gen_seq = 
         GenCtgSeqSequenceTable.getByName 
               (ctx, ctx.getCompanyId (), seq_name);
   
      if (null == gen_seq)
      {
         return null;
      }
      else
      {
         return new Sequence (ctx, gen_seq);
      }
   }
   
   /**
    * Resolves the owning object from the stored object type. The lookup type goes through the
    * lookup manager, and catalog and category tree types go through the catalog manager; any other
    * type gives null.
    */
   public IUnique getObject ()
   {
      if (CatalogAttributeEnum.LOOKUP_SINGLE_STRING_ENUM.db.equals 
            (m_db_seq.getObjectType ()))
      {
         return m_ctx.getLkpMgr ().getById (m_db_seq.getObjectId ());
      }
      else
      if (SessionBeanEnum.CTG_ENUM.db.equals 
            (m_db_seq.getObjectType ()))
      {
         return m_ctx.getCatalogMgr ().getCatalogById (m_db_seq.getObjectId ());
      }
      else
      if (SessionBeanEnum.CATTREE_ENUM.db.equals 
            (m_db_seq.getObjectType ()))
      {
         return m_ctx.getCatalogMgr ().
                  getCategoryTreeById (m_db_seq.getObjectId ());
      }
      else
      {
         return null;
      }
   }
	
   /**
    * Re-reads the row by company, name, object id and type and caches it, so the value reflects
    * increments made through other instances. A row that has since disappeared throws the same
    * not-initialized error.
    */
   public long getCurrentValue () throws AustinException
   {
      if (null == m_db_seq)
      {
         throw new AustinException 
               ("Error!!! sequence object has not been initialized");
      }
      else
      {
         GenCtgSeqSequence new_db_seq = 
            GenCtgSeqSequenceTable.getByNameObjectIdType 
                  (m_ctx, m_db_seq.getCompanyId (), getName (),
                   m_db_seq.getObjectId (), m_db_seq.getObjectType ());
         
         if (null != new_db_seq)
         {
            m_db_seq = new_db_seq;
            return m_db_seq.getValue ();            
         }
         else
         {
            throw new AustinException 
                  ("Error!!! sequence object has not been initialized");
         }         
      }      
   }
   
   /**
    * Reads the value and writes value plus increment in one transaction. For example, a stored 10
    * with increment 5 writes and returns 15. The cached row is not updated, so its value stays as
    * last read until getCurrentValue.
    */
   public long getNextValue () throws AustinException
   {
      if (null == m_db_seq)
      {
         throw new AustinException 
               ("Error!!! sequence object has not been initialized");
      }
      else
      {
         Connection conn = m_ctx.getDBContext ().getNewConnection ();

         try
         {
            // Bind values for the read query; their order must stay in step with the parameters of
            // GET_SEQ_VAL_FOR_UPDATE as populateStmt applies them.
            int countParam [] = 
               { m_db_seq.getCompanyId (), m_db_seq.getObjectId () };
            
            String     strParam [] = 
               { m_db_seq.getName (), m_db_seq.getObjectType () };

            ResultSet   rs;

            // increment sequence
            conn.setAutoCommit (false);

            PreparedStatement pstmt = 
               Query.getStatement(QueryXML.GET_SEQ_VAL_FOR_UPDATE, conn);

            Query.populateStmt
                  (pstmt, countParam, strParam,
                   QueryXML.GET_SEQ_VAL_FOR_UPDATE);

            rs = pstmt.executeQuery();

            rs.next();
            long new_value = rs.getLong(1);
            // getLong returns 0 for a NULL column, so wasNull is what detects it. The exception
            // raised here is caught below, rolled back and rewrapped.
            if (rs.wasNull())
            {
               throw new AustinException ("Got null for sequence value");
            }
            else
            {
               rs.close();
               pstmt.close();
               new_value = new_value + m_db_seq.getIncrement ();

               // The new value is bound as a string. The update binds value, object type and name
               // in this order, together with company and object id.
               String[] params =
               {
                     new_value +"",
                     m_db_seq.getObjectType (),
                     m_db_seq.getName ()
               };
               
               int[] intparams =
               {
                  m_db_seq.getCompanyId (),
                  m_db_seq.getObjectId ()
               };

               pstmt =
                  Query.getStatement(QueryXML.GEN_CTG_SEQ_SEQUENCE_UPDVALUEBYNAMEIDTYPE, conn);

               Query.populateStmt
                     (pstmt, intparams, params,
                      QueryXML.GEN_CTG_SEQ_SEQUENCE_UPDVALUEBYNAMEIDTYPE);

               pstmt.executeUpdate();
               // Commits the transaction opened with auto-commit off, so the read and the write
               // take effect together.
               conn.commit();

               if (pstmt != null)
                  pstmt.close();
               pstmt = null;

               return new_value;
            }
            
         }
         catch (Exception e)
         {
            try
            {
               // Any failure, including the null value above, undoes the pending update before
               // being wrapped in AustinException.
               conn.rollback ();
            }
            catch (SQLException e1)
            {
               logger.error ("Unexpected SQL Exception", e1);
            }

            throw new AustinException ("Error!!! Could not get the next sequence value for ", e);
         }
         finally
         {
            // release this connection back to the connection pool
            if (conn != null)
            {
               // Auto-commit is restored before the connection returns to the pool; the nested
               // finally releases it even if restoring fails.
               try
               {
                  conn.setAutoCommit (true);
               }
               catch (SQLException e1)
               {
                  logger.error ("Unexpected SQL Exception", e1);
               }
               finally
               {
                  m_ctx.getDBContext ().releaseNewConnection (conn);
               }
               conn = null;
            }
         }
         
      }
      
   }  
   
   /**
    * Wraps every row of the current company in a Sequence; the list is empty when the company has
    * none.
    */
   public static ArrayList getAllSequences (AustinContext ctx)
   {
      ArrayList toReturn = new ArrayList ();
      
      GenCtgSeqSequence db_seqs[] = 
         GenCtgSeqSequenceTable.getAll (ctx, ctx.getCompanyId ());
      
      Sequence temp = null;
      
      for (int i = 0; i < db_seqs.length; i++)
      {
         temp = new Sequence (ctx, db_seqs [ i ]);
         if (null != temp)
         {
            toReturn.add (temp);
         }         
      }
      
      return toReturn;
   }
   
   
   /**
    * sets the current sequence value to be equal to the passed in sequence value
    * @param seqVal
    */
   public void setValue (long seqVal)
   {
      // Uses the same locked read and update as getNextValue, but the value read is only checked
      // for null and then replaced by seqVal. For example, setValue(100) writes 100 whatever was
      // stored.
      if (null == m_db_seq)
      {
         throw new AustinException 
               ("Error!!! sequence object has not been initialized");
      }
      else
      {
         Connection conn = m_ctx.getDBContext ().getNewConnection ();

         try
         {
            int countParam [] = 
               { m_db_seq.getCompanyId (), m_db_seq.getObjectId () };
            
            String     strParam [] = 
               { m_db_seq.getName (), m_db_seq.getObjectType () };

            ResultSet   rs;

            // lock the sequence row
            conn.setAutoCommit (false);

            PreparedStatement pstmt = 
               Query.getStatement(QueryXML.GET_SEQ_VAL_FOR_UPDATE, conn);

            Query.populateStmt
                  (pstmt, countParam, strParam,
                   QueryXML.GET_SEQ_VAL_FOR_UPDATE);

            rs = pstmt.executeQuery();

            rs.next();
            long new_value = rs.getLong(1);
            if (rs.wasNull())
            {
               throw new AustinException ("Got null for sequence value");
            }
            else
            {
               rs.close();
               pstmt.close();
               new_value = seqVal;

               String[] params =
               {
                     new_value +"",
                     m_db_seq.getObjectType (),
                     m_db_seq.getName ()
               };
               
               int[] intparams =
               {
                  m_db_seq.getCompanyId (),
                  m_db_seq.getObjectId ()
               };

               pstmt =
                  Query.getStatement(QueryXML.GEN_CTG_SEQ_SEQUENCE_UPDVALUEBYNAMEIDTYPE, conn);

               Query.populateStmt
                     (pstmt, intparams, params,
                      QueryXML.GEN_CTG_SEQ_SEQUENCE_UPDVALUEBYNAMEIDTYPE);

               pstmt.executeUpdate();
               conn.commit();

               if (pstmt != null)
                  pstmt.close();
               pstmt = null;
            }
            
         }
         catch (Exception e)
         {
            try
            {
               conn.rollback ();
            }
            catch (SQLException e1)
            {
               logger.error ("Unexpected SQL Exception", e1);
            }

            throw new AustinException ("Error!!! Could not get the next sequence value for ", e);
         }
         finally
         {
            // release this connection back to the connection pool
            if (conn != null)
            {
               try
               {
                  conn.setAutoCommit (true);
               }
               catch (SQLException e1)
               {
                  logger.error ("Unexpected SQL Exception", e1);
               }
               finally
               {
                  m_ctx.getDBContext ().releaseNewConnection (conn);
               }
               conn = null;
            }
         }
      }
   }
	   
	/**
	 * Returns {name, increment, start} as strings. The name comes from the node's sequence-name
	 * facet, else owner name_type_path; the increment comes from the node facet, else 1. The start
	 * is the catalog or category tree sequence-start attribute when present, else the node's start
	 * facet, else 1. For example, a node start of 100 with a catalog start of 500 gives 500, and
	 * 100 without the catalog attribute.
	 */
	private static String [] getStartIncrementName 
	      (INode iNode, IUnique unique) throws AustinException
	{
	   GenCtgSeqSequence gen_seq = null;
	   long startVal = -1l;
	   long incrementVal = -1l;
	      
      String seq_name = iNode.getAttributeValue 
            (SchemaFacetEnum.SEQUENCE_NAME_ENUM.db);
      
      seq_name = 
         StringUtils.checkString 
               (seq_name,
                   (unique.getName () + "_" 
                    + unique.getType () + "_" + iNode.getPath ()));
         
      
      String startStr = null;
      if (unique instanceof ICatalog)
      {
         startStr = ((ICatalog)unique).getAttributeValue
             (ContainerAttributeEnum.SEQUENCE_START_ENUM.db);
      }
      else
      if (unique instanceof ICategoryTree)
      {
         startStr = ((ICategoryTree)unique).getAttributeValue
             (ContainerAttributeEnum.SEQUENCE_START_ENUM.db);
      }
      
      long incrementVal2 = 
         StringUtils.checkLong 
               (iNode.getAttributeValue 
                     (SchemaFacetEnum.SEQUENCE_INCREMENT_ENUM.db), 
                  (long)1);    
      
      long startValue2 = 
         StringUtils.checkLong 
               (iNode.getAttributeValue 
                     (SchemaFacetEnum.SEQUENCE_START_ENUM.db), 
                  (long)1);

      long startVal2 = StringUtils.checkLong (startStr, startValue2);
      return new String [] {seq_name, incrementVal2 + "", startVal2 + ""};
	}
	
	// doubles single quotes so the value can be embedded in an SQL string literal
	private static String escapeSqlLiteral (String value)
	{
	   // A null value stays null; for example, O'Neil becomes O''Neil.
	   return null == value ? null : value.replace ("'", "''");
	}
	
	/**
	 * Finds the node that defines sequence_name, either by its sequence-name facet or by spec and
	 * node names taken from the sequence name, and starts the sequence for the named object.
	 */
	public static void startSequenceForMigration 
	      (AustinContext ctx, String sequence_name, 
	       String objectName, String objectType)
	{
	   IUnique unique = null;
	   String sepStr = "_";
	   Separator curSep = null;	   
	   // The default suffix is the text after the second underscore as split by Separator. It is
	   // replaced below when the name begins with objectName_objectType_, so underscores inside
	   // the object name are kept out of the suffix; for example, "My_Parts_T_Spec/Node" with
	   // object "My_Parts" and type "T" yields "Spec/Node".
	   Separator newSep = new Separator (sequence_name, sepStr);
	   String sequence_suffix = new Separator (newSep.sAfter, sepStr).sAfter;
	   
      // The checks are independent; an unrecognised type leaves unique null, so nothing is started
      // at the end.
      if (CatalogAttributeEnum.LOOKUP_SINGLE_STRING_ENUM.db.equals 
            (objectType))
      {
         unique = ctx.getLkpMgr ().getByName (objectName);
      }
      
      if (SessionBeanEnum.CTG_ENUM.db.equals (objectType))
      {
         unique = ctx.getCatalogMgr ().getCatalogByName (objectName);
      }
      
      if (SessionBeanEnum.CATTREE_ENUM.db.equals (objectType))
      {
         unique = ctx.getCatalogMgr ().getCategoryTreeByName (objectName);
      }
      
      String startStr = objectName + sepStr + objectType + sepStr;
      if (sequence_name.startsWith (startStr))
      {
         sequence_suffix = sequence_name.substring (startStr.length ());
      }
                 
      // StringUtils path helpers split spec and node names from the suffix on '/'; a null suffix
      // gives empty names.
      String node_name = null == sequence_suffix ? "" : 
         StringUtils.getRidOfRootNameInPath (sequence_suffix, "/");
      
      String spec_name = null == sequence_suffix ? "" : 
         StringUtils.getRootNameFromPath (sequence_suffix, "/");
      
	   // The first branch matches node attributes whose sequence-name facet equals sequence_name;
	   // the second matches a node by name inside the spec with the given name. UNION removes
	   // duplicate (spec, node) pairs, so a node found both ways counts once. Literals pass
	   // through escapeSqlLiteral so quotes in names do not end the string.
	   StringBuffer sb = new StringBuffer ();
	   sb.append ("   SELECT noa_spec_id,           noa_node_id");
	   sb.append ("      FROM tctg_noa_node_attributes");
	   sb.append ("     WHERE noa_next_version_id = ").
	         append (999999999);
	   sb.append ("      AND noa_name = ").append ("'");
	   sb.append (SchemaFacetEnum.SEQUENCE_NAME_ENUM.db);
	   sb.append ("'");      
	   sb.append ("      AND noa_value = ").append ("'");
	   sb.append (escapeSqlLiteral (sequence_name));
	   sb.append ("'");
	   sb.append ("    UNION ");
	   sb.append ("   SELECT nod_spec_id, ");
	   sb.append ("          nod_id "); 
	   sb.append ("     FROM tctg_nod_node, ");
	   sb.append ("          tctg_spc_specification ");
	   sb.append ("    WHERE nod_name = ").append ("'");
	   sb.append (escapeSqlLiteral (node_name)).append ("'");
	   sb.append ("      AND spc_name = ").append ("'");
	   sb.append (escapeSqlLiteral (spec_name)).append ("'");
	   sb.append ("      AND nod_spec_id = spc_id "); 
      sb.append ("      AND nod_next_version_id = ").
            append (999999999);
      	   
	   // Each row holds the spec id in column 0 and the node id in column 1.
	   int resultSet [] [] = (int [] []) ctx.getDBContext ().newQuery
			 (sb.toString ()).execute (Int2DProcessor.inst ());
	   
	   if (null == resultSet)
	   {
	      throw new AustinException 
	            ("Could not find node the sequence " + sequence_name +
	             " has been defined for");
	   }
	   
	   // Any row count other than exactly one is rejected, because the spec and node must be
	   // unambiguous.
	   if (resultSet.length != 1)
	   {
         throw new AustinException 
               ("Too many nodes match the sequence name " + sequence_name);
	   }
	   
	   int spec_id = resultSet [ 0 ] [ 0 ];
	   int node_id = resultSet [ 0 ] [ 1 ];
      
	   ISpec iSpec = ctx.getCatalogMgr ().getSpecById (spec_id);
      
	   if (null == iSpec)
	   {
	      throw new AustinException 
	            ("Did not find spec for sequence " + sequence_name);
	   }
	   
	   INode iNode = iSpec.getINode (node_id);
	   
	   // A missing node or owning object ends the method quietly without starting anything.
	   if (null != iNode && null != unique)
	   {
	      startSequence (ctx, iNode,  unique);
	   }
	}
	
	/**
	 * Parses increment and start from getStartIncrementName with checkInt, each defaulting to 1,
	 * and inserts the row; returns the start value.
	 */
	public static long startSequence 
	   (AustinContext ctx, INode iNode, IUnique unique) throws AustinException
	{
	   String [] vals = getStartIncrementName (iNode, unique);
	   return startSequence (ctx, vals [ 0 ], 
		         	                StringUtils.checkInt (vals [ 1 ], 1),
	                             StringUtils.checkInt (vals [ 2 ], 1),
	                             unique.getType (), unique.getId ());
   }
	
	/**
	 * Inserts one row for the current company and the given object, and returns startValue as
	 * passed rather than a value read back. Auto-commit is left as the connection provides it, and
	 * any failure is wrapped with the sequence name.
	 */
	public static long startSequence (AustinContext ctx, String seq_name, 
			                            long incrementVal, long startValue,
			                            String seqObjectType, int seqObjectId) 
	    throws AustinException 
	{
		Connection conn = ctx.getDBContext ().getNewConnection ();

		try {
		   
		 	// Bind order must stay in step with the parameters of GEN_CTG_SEQ_SEQUENCE_INSERT.
		 	String[] strparams = {
		 			seqObjectType,
		 			seq_name,
		 			incrementVal + "",
		 			startValue + ""
		 	};
		 	int[] intparams = 
		 		{
		 			ctx.getCompanyId (),
		 			seqObjectId
		 		};
	
		 	PreparedStatement pstmt = 
		 		Query.getStatement
		 			(QueryXML.GEN_CTG_SEQ_SEQUENCE_INSERT, conn);
	
		 	Query.populateStmt 
		 			(pstmt, intparams, strparams,
		 			 QueryXML.GEN_CTG_SEQ_SEQUENCE_INSERT);
	
		 	pstmt.executeUpdate();
	
		 	if (pstmt != null) 
		 	{
		 		pstmt.close();
		 	}

		}
        
		catch (Exception e) 
		{
			throw new AustinException ("Error!!! Could not create sequence for " 
					+ seq_name, e);
		} 
		finally 
		{
			// release this connection back to the connection pool
			if (conn != null) 
			{
				ctx.getDBContext ().releaseNewConnection (conn);
				conn = null;
			}
		}
		
		return startValue;
		
	}
}
