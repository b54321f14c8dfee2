/*
 * Moves inheritance rules between the database and an XML format. On import, _import walks each
 * rule node and buildRulesFromXML resolves the source container, targets and attribute collections
 * by name, collecting problems in instance fields that addTarget and addAttrColl also write. The
 * stored rule is replaced only when every name resolves. On export, _export selects either all of
 * the company's rules or the named ones, and writeRulesToXML emits each rule as name, container,
 * target list and attribute collection list. Because this per-rule state lives in fields,
 * buildRulesFromXML must reset it before the add helpers run, and one instance handles one import
 * at a time.
 */
package com.ibm.ccd.envexpimp.common;

import com.ibm.ccd.element.common.AttrGroup;
import com.ibm.ccd.element.common.InheritanceRule;
import com.ibm.ccd.element.interfaces.IAttrGroup;
import com.ibm.ccd.element.interfaces.INamed;
import com.ibm.ccd.envexpimp.utils.ExportImportLogger;

import common.context.AustinContext;
import common.enum_.gen.ContainerTypeEnum;
import common.enum_.gen.DatabaseActionEnum;
import common.enum_.gen.ExportTypeEnum;
import common.error.AustinException;
import common.gendb.GenCtgRulInheritanceRule;
import common.gendb.GenCtgRulInheritanceRuleTable;
import common.logger.Logger;
import common.util.AustinNode;
import common.util.AustinReader;
import common.util.StringUtils;
import common.util.TestUtils;
import common.util.XMLUtils;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * The <code>InheritanceRuleExporterImporter</code> class is used to export and
 * import Inheritance rules.
 */
public class InheritanceRuleExporterImporter extends AbstractExporterImporter
{
	public static final String copyright = "Licensed Material - Property of Acme Corp , 5724-I68. (C) Copyright Acme Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
	private static Logger logger = Logger.getLogger(InheritanceRuleExporterImporter.class.getName());
	private static final String XML_TYPES = "InheritanceRules ";
	/**
	 * Element name of each rule node read on import, and the entity type reported by
	 * getEntityType.
	 */
	private static final String XML_TYPE = ExportTypeEnum.INHERITRULES_ENUM.db;
	private static final String XML_NAME = "Name";
	private static final String XML_CONTAINER = "Container";
	private static final String XML_CONTAINERTYPE = "ContainerType";
	private static final String XML_TARGETLIST = "TargetList";
	private static final String XML_TARGET = "Target";
	private static final String XML_TARGETTYPE = "TargetType";
	private static final String XML_ATTRCOLLIST = "AttributeCollectionList";
	private static final String XML_ATTRCOLL = "AttrColl";

	/**
	 * Assigned by _import; buildRulesFromXML and writeRulesToXML log through this field rather
	 * than through a parameter.
	 */
	private ExportImportLogger expimpLogger;

	/**
	 * Reset to true at the start of each rule's import and cleared by any container, target or
	 * collection name that fails to resolve.
	 */
	boolean bflag = true;
	/**
	 * Set to true before each write, which selects INSERT over UPDATE.
	 */
	boolean bIsNewRule = false;
	
	String sContainer = null;
	String sContType = null;
	
	/**
	 * Holds one message per unresolved name for the current rule; the messages are logged together
	 * when bflag ends up false.
	 */
	ArrayList alErrors = null;

	public InheritanceRuleExporterImporter()
	{
		super();
	}

	protected String getExportImportType()
	{
		return XML_TYPES;
	}

	protected String getEntityType()
	{
		return XML_TYPE;
	}

	/**
	 * Imports rule nodes in document order and logs progress as i + 1 of the total only for rules
	 * that buildRulesFromXML reports as written. A rule that fails returns false and the loop
	 * moves on. Because buildRulesFromXML catches its own exceptions, the catch here only sees
	 * failures while reading nodes or names, and such a failure ends the loop.
	 */
	protected void _import(AustinContext context, AustinNode curProcNode, ExportImportLogger expimpLogger) throws AustinException
	{
		AustinNode[] rules;
		AustinNode ruleNode;
		String ruleName = null;
		this.expimpLogger = expimpLogger;

		try
		{
			rules = curProcNode.getNodes(XML_TYPE);
			for (int i = 0; i < rules.length; i++)
			{
				ruleNode = rules[i];
				ruleName = ruleNode.getValue(XML_NAME);
				if(buildRulesFromXML(ruleNode,context))	
					this.expimpLogger.logMessage(context, "imported Rule[" + ruleName + "]", i + 1, rules.length);
			}
		}
		catch (Exception ex)
		{
			this.expimpLogger.logError(context, "importing rule [" + ruleName + "]");
		}
	}

	private boolean buildRulesFromXML(AustinNode ruleNode, AustinContext context)
	{
		String strName = null;
		try
		{
			int nodeListSize = 0;
			int contId;			
			
			strName = ruleNode.getValue(XML_NAME);
			sContainer = ruleNode.getValue(XML_CONTAINER);
			// The container type comes from the ContainerType attribute on the Container element.
			sContType = ruleNode.getValue(XML_CONTAINER + "@" + XML_CONTAINERTYPE);

			int nCounter = 0;
			bflag = true;
			alErrors = new ArrayList();
				
			AustinNode[] targetList = ruleNode.getNodes(XML_TARGETLIST + "/" + XML_TARGET);
		
			AustinNode[] attrCollList = ruleNode.getNodes(XML_ATTRCOLLIST + "/" + XML_ATTRCOLL);

			// The existing rule with this name is kept in oldRule so it can be deleted after the
			// checks pass.
			InheritanceRule rule = InheritanceRule.getByNameVersion(context,strName,999999999);
			InheritanceRule oldRule = rule;
			
			// Any stored rule with this name is deleted only after the container and members are
			// checked. If a check fails, the stored rule remains.

			bIsNewRule = true;

			// Any type other than the catalog value, including a missing one, is handled as a
			// category tree. That branch adds no targets, so Target entries under a category-tree
			// rule are not read.
			if (ContainerTypeEnum.CATALOG_ENUM.db.equals(sContType))
			{
				contId = context.getCatalogMgr().getCatalogIdByName(sContainer);
				// A result of -1 means no container has this name; the error is recorded and
				// targets and collections are skipped.
				if (contId == -1)
				{
					bflag = false;
					alErrors.add(sContType + " [" + sContainer + "] does not exist.");
				}
				else
				{
					rule = new InheritanceRule(context, strName, contId, ContainerTypeEnum.CATALOG_ENUM);
					addTarget(context,rule,targetList,false);			
					addAttrColl(context,rule,attrCollList,false);
				}	
			}
			else
			{
				contId = context.getCatalogMgr().getCategoryTreeIdByName(sContainer);
				
				if (contId == -1)
				{
					bflag = false;
					alErrors.add(sContType + " [" + sContainer + "] does not exist.");
				}
				else
				{
					rule = new InheritanceRule(context, strName, contId, ContainerTypeEnum.CATEGORY_TREE_ENUM);
					addAttrColl(context,rule,attrCollList, false);
				}
			}
			
			// The delete runs before the insert, so the new rule takes the old rule's name.
			if (bflag)
			{
				if(null != oldRule)
					oldRule.toDB(DatabaseActionEnum.DELETE_ENUM);
				if(bIsNewRule)
					rule.toDB(DatabaseActionEnum.INSERT_ENUM);			
				else
					rule.toDB(DatabaseActionEnum.UPDATE_ENUM);			
			}
			else
			{
				// Each collected error is logged with the rule name; for example, two missing
				// collections produce two log lines.
				for (int counter1 = 0; counter1 < alErrors.size(); counter1++)
					expimpLogger.logError(context, "importing [" + strName + "]. " + (String) alErrors.get(counter1));
				return false;
			}
				
			return true;
		}
		catch (Exception ex)
		{
			expimpLogger.logError(context, "importing [" + strName + "]");
			return false;
		}
	}

	/**
	 * Resolves each Target node through its TargetType attribute: exactly "CATALOG" is looked up
	 * as a catalog, and any other value as a category tree. An unresolved name clears bflag and
	 * adds an error, but the loop continues so every missing name is reported. When bClear is
	 * true, clearAllTargets runs before each successful add, so only the last resolved target
	 * would remain. The caller here passes false.
	 */
	protected void addTarget(AustinContext context, InheritanceRule rule, AustinNode[] targetList, boolean bClear)
	{
		int targetId = -1;
		AustinNode targetNode;
		String sTargetType;
		String targetName;
	
		for (int j = 0; j < targetList.length; j++)
		{
			targetNode = targetList[j];
			sTargetType = targetNode.getValue("@" + XML_TARGETTYPE);
						
			targetName = targetNode.getValue();
			if (sTargetType.equals("CATALOG"))
			{
				targetId = context.getCatalogMgr().getCatalogIdByName(targetName);
			}
			else
			{
				targetId = context.getCatalogMgr().getCategoryTreeIdByName(targetName);
			}

			if (targetId == -1)
			{
				bflag = false;
				alErrors.add(sTargetType + " [" + targetName + "] does not exist.");
			}
			else
			{
				if(bClear)
					rule.clearAllTargets();
			
				if (sTargetType.equals("CATALOG"))
				{
					rule.addTarget(targetId, ContainerTypeEnum.CATALOG_ENUM);
				}
				else
				{
					rule.addTarget(targetId, ContainerTypeEnum.CATEGORY_TREE_ENUM);
				}
			}
		}
	}
	
	/**
	 * Looks up each AttrColl node's text as an attribute group name and adds its id to the rule. A
	 * missing group clears bflag, records an error and is skipped through continue. With bClear
	 * true, each successful add would first clear the groups already added. The callers here pass
	 * false.
	 */
	protected void addAttrColl(AustinContext context, InheritanceRule rule, AustinNode[] attrCollList, boolean bClear)
	{
		AustinNode attrCollNode;
		String sAttrCollName;	
		IAttrGroup attrGroup = null;
		int nAttrCollId;
		
		for (int k = 0; k < attrCollList.length; k++)
		{
			attrCollNode = attrCollList[k];
			sAttrCollName = attrCollNode.getValue();
			
			attrGroup = AttrGroup.getByName(context,sAttrCollName);
			
			if(attrGroup == null)
			{
				bflag = false;
				alErrors.add("Attribute Collection " + " [" + sAttrCollName + "] does not exist.");
				continue;
			}
			else
				nAttrCollId = attrGroup.getId();

			if(bClear)
				rule.clearAllGroups();
			
			rule.addGroup(nAttrCollId);
		}
	}
	
	/**
	 * If exportList contains "*" anywhere, every rule of the company is exported and the other
	 * entries are ignored. Otherwise the list is cast to List and each entry is treated as a rule
	 * name. abortXML starts as true and becomes false once any rule is written, so it stays true
	 * when nothing was exported.
	 */
	protected void _export(AustinContext context, Writer os, Collection exportList, ExportImportLogger expimpLogger) throws AustinException
	{
		String ruleName = null;
		try
		{
			boolean isAll = exportList.contains("*");
			InheritanceRule rule;
			int nNumOfRules;
			int curRecordNum = 0;
			int totalRecords = 0;
			this.abortXML = true;
			String error = null;

			if (isAll)
			{
				GenCtgRulInheritanceRule[] GenRules;

				GenRules = GenCtgRulInheritanceRuleTable.getByCompanyIdNextVersion(context, context.getCompanyId(),999999999);

				if ((GenRules.length == 0) || (GenRules == null))
				{
					expimpLogger.logInfo(context, "No Inheritance Rules defined");
					return;
				}
				nNumOfRules = GenRules.length;
				
				for (int k = 0; k < GenRules.length; k++)
				{
					// Each table row is reloaded by id through the rules manager so that
					// writeRulesToXML gets a full InheritanceRule.
					rule = context.getInheritanceRulesMgr().getInheritanceRuleById(GenRules[k].getId(), 999999999);
					ruleName = rule.getName();
					if(writeRulesToXML(context,os,rule))
					{
						// curRecordNum counts only successful writes. With three rules where the
						// second fails, the log shows 1 of 3 and then 2 of 3.
						expimpLogger.logMessage(context, "exported [" + ruleName + "]", ++curRecordNum, nNumOfRules);	
						this.abortXML = false;
					}
				}
			}
			else
			{
				nNumOfRules = exportList.size();
				List ruleNameList = (List) exportList;
				for (int k = 0; k < ruleNameList.size(); k++)
				{
					ruleName = (String) ruleNameList.get(k);
					rule = null;
					// The finally block logs an invalid name both when the lookup returns null and
					// when it throws. A thrown exception still reaches the outer catch and ends
					// the export.
					try
					{
						rule = context.getInheritanceRulesMgr().getInheritanceRuleByName(ruleName,999999999);
					}
					finally
					{
						if (rule == null)
							expimpLogger.logError(context, "Invalid Inheritance Rule [" + ruleName + "]");
					}
					if(rule == null)
						continue;
					if(writeRulesToXML(context, os, rule))	
					{				
						expimpLogger.logMessage(context, "exported [" + ruleName + "]", ++curRecordNum, nNumOfRules);
						this.abortXML = false;
					}
				}
			}
			return;
		}
		catch (Exception ex)
		{
			expimpLogger.logError(context, "exporting [" + ruleName + "]");
		}
	}
		
	/**
	 * Writes one rule in this order: entity header, Name, Container with its ContainerType
	 * attribute, TargetList, AttributeCollectionList, then entity footer. This is the structure
	 * buildRulesFromXML reads. On any exception it logs the rule name and returns false, and
	 * anything already written to os stays there.
	 */
	private boolean writeRulesToXML(AustinContext context, Writer os, InheritanceRule rule)
	{
		GenCtgRulInheritanceRule genCMFRuleInheritRule = null;
		String ruleName = null;
		try
		{
			ArrayList alGroups;
			
			writeEntityHeader(os);
			ruleName = rule.getName();
			writeEntityAttribute(os,XML_NAME,ruleName);
	
			// Any source type other than catalog is looked up as a category tree, which matches
			// the two container cases accepted on import.
			if (ContainerTypeEnum.CATALOG_ENUM == rule.getSourceType())
			{
				INamed obj = context.getCatalogMgr().getCatalogById(rule.getSourceId());
				writeEntityAttribute(os, XML_CONTAINER, XML_CONTAINERTYPE,
														ContainerTypeEnum.CATALOG_ENUM.db, obj.getName());
			}
			else
			{
				INamed obj = context.getCatalogMgr().getCategoryTreeById(rule.getSourceId());
				writeEntityAttribute(os,XML_CONTAINER,XML_CONTAINERTYPE,
														ContainerTypeEnum.CATEGORY_TREE_ENUM.db,obj.getName());
			}
	
			int targetNum = rule.getTargetSize();
			ArrayList vTargets = rule.getTargets();
			InheritanceRule.InheritanceTarget target;		
			AustinNode nodeTarget = null;
			
			writeGroupHeader(os,XML_TARGETLIST);
			
			for (int j = 0; j < targetNum; j++)
			{
				target = (InheritanceRule.InheritanceTarget)vTargets.get(j);
				String targetType;
				if (target.getContainerType() == ContainerTypeEnum.CATALOG_ENUM)
				{
					targetType = "CATALOG";
				}
				else
				{
					// Import treats any target type other than "CATALOG" as a category tree, so
					// "CATEGORY" resolves back to the same kind of container.
					targetType = "CATEGORY";
				}
				writeEntityAttribute(os, XML_TARGET, XML_TARGETTYPE, targetType, target.getTargetName(context));	
			}
			writeGroupFooter(os,XML_TARGETLIST);
			
			alGroups = rule.getAttrGroups();
			AustinNode nodeAttrCollList = null;
	
			writeGroupHeader(os,XML_ATTRCOLLIST);
						
			for (int k = 0; k < alGroups.size(); k++)
			{
				// Attribute groups are held as id strings. Each one is parsed to an int and looked
				// up to get its name, since import resolves collections by name.
				writeEntityAttribute(os,XML_ATTRCOLL,AttrGroup.getById(context,(Integer.parseInt((String)alGroups.get(k)))).getName());
			}
			
			writeGroupFooter(os,XML_ATTRCOLLIST);
			
			writeEntityFooter(os);			
			return true;
		}
		catch (Exception ex)
		{
			expimpLogger.logError(context, "exporting [" + ruleName + "]");
			return false;
		}
	}

	/**
	 * Command-line driver that reads company_code and function parameters. "export" writes every
	 * rule to rule.xml in the working directory, and "import" reads that same file. Each mode runs
	 * only on an exact match of its function string. The process then exits with status 1
	 * whichever branch ran.
	 */
	public static void main(String[] args) throws AustinException
	{
		AustinContext context = null;
		
		HashMap parms = null;
		String companyCode = null;
		String function = null;
		
		parms = TestUtils.parseInputParameters(args);
		companyCode = StringUtils.checkString((String) parms.get("company_code"));
		function = StringUtils.checkString((String) parms.get("function"));
		
		context = AustinContext.getInitializedContext(companyCode, "Admin");
		InheritanceRuleExporterImporter ttExpImp = new InheritanceRuleExporterImporter();
		try
		{
						
			if (function.equals("export"))
			{	
				Writer os = new BufferedWriter(new FileWriter("./rule.xml"));
				ArrayList rules = new ArrayList();								
				rules.add("*");
				
				ExportImportLogger expimpLogger = new ExportImportLogger();
							
				System.out.println(" ...........Export Started");
				ttExpImp._export(context, os, rules,expimpLogger);									
				os.close();
			
			}

			if (function.equals("import"))
			{
				AustinNode node;
				AustinReader rd = new AustinReader("./rule.xml");
				
				ExportImportLogger expimpLogger = new ExportImportLogger();
				
				// The file's root element is wrapped as the node whose rule children _import
				// reads.
				node = new AustinNode(XMLUtils.read(rd,false).getDocumentElement());
				
				System.out.println(" ...........Import Started");
				ttExpImp._import(context,node,expimpLogger);				
			}
		}	
		catch (Exception e)
		{
			System.out.println("the error was generated and caught: " + e);
			e.printStackTrace();
		}
		System.exit(1);
	}
}
