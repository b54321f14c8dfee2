/*
 * Declares the manager for inheritance rules. It creates a rule for a container, finds rules by id
 * or name within a collaboration id, lists them for a catalog or a category tree, copies a rule
 * between collaborations, and deletes rules by container, collaboration, catalog or category tree.
 */
package com.ibm.ccd.content.interfaces;

import com.ibm.ccd.element.common.InheritanceRule;
import com.ibm.ccd.element.interfaces.IContainer;

import common.context.interfaces.IManager;
import common.error.AustinException;

public interface IInheritanceRulesMgr extends IManager 
{
   public static final String copyright = com.ibm.ccd.element.common.CopyrightConstants.COPYRIGHT;

   /**
    * Takes a source and a new collaboration id, plus the catalog id, category tree id and rule id.
    */
   public void copyInheritanceRuleForCollab(int srcCollabId, int newCollabId, int catalogId, int categoryTreeId, int ruleId) throws AustinException;
	public void deleteInheritanceRuleForContainer(int containerId, int ruleId) throws AustinException;

	public void deleteInheritanceRuleForCollab(int collabId, int ruleId) throws AustinException;

	public void deleteRuleByCatalogId(int catalogId) throws AustinException;

	public void deleteRuleByCategoryTreeId(int categoryTreeId) throws AustinException;

	public InheritanceRule[] getInheritanceRulesForCatalog(int catalogId, int collabId) throws AustinException;
	public InheritanceRule[] getInheritanceRulesForCategory(int categoryTreeId, int ctgoryBranchId) throws AustinException;
	public InheritanceRule getInheritanceRuleById(int ruleId, int collabId) throws AustinException;

	public InheritanceRule getInheritanceRuleByName(String name, int collabId) throws AustinException;
	public InheritanceRule newInheritanceRule(String name, IContainer container) throws AustinException;

	/**
	 * Returns a two-dimensional string array rather than rule objects. Its row and column layout
	 * is not fixed by this interface.
	 */
	public String[][] getContainerTargets(IContainer container) throws AustinException;
}
