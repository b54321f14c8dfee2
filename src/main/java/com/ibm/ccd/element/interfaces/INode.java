/*
 * Declares a spec node: flags such as editable, hidden, unique and link, its place in the tree
 * (parent, children, paths, order), its locale handling and the named attribute values that
 * describe it. The constants give a shared empty array and cache sentinels that let an
 * implementation tell an unread setting from one read as absent. Most getters that read spec data
 * declare AustinException, while the plain flags and tree links do not.
 */
package com.ibm.ccd.element.interfaces;

import common.context.AustinContext;
import common.enum_.gen.BasicTypeEnum;
import common.enum_.gen.NodeTypeEnum;
import common.error.AustinException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Set;

/**
 * A node of a spec: an attribute or a grouping of attributes.
 */
public interface INode extends IUnique {
    public final static String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor Inc. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

    /**
     * Shared zero-length array of the same type that getChildren returns.
     */
    public static final INode[] EMPTY_ARRAY = new INode[0];

    /**
     * Cache sentinels. The Boolean ones must be null; the String and Locale ones are compared by
     * identity, so each is its own instance and a cached null counts as read.
     */
    public static final Boolean UNSET_EDITABLE = null;
    public static final Boolean UNSET_LINK = null;
    public static final Boolean UNSET_UNIQUE = null;
    public static final Boolean UNSET_CASCADE = null;
    public static final Boolean UNSET_HIDDEN = null;
    public static final Boolean UNSET_NON_PERSISTED = null;
    public static final Boolean UNSET_LOCALIZEABLE = null;
    /**
     * new String creates an object distinct from the interned literal, so no string read from data
     * can be == to these, even one with the same text; comparing them with equals would lose that
     * guarantee.
     */
    public static final String UNSET_CURRENCYSYMBOL = new String("UNSET_CURRENCYSYMBOL");
    public static final String UNSET_COUNTRY_CODE = new String("UNSET_COUNTRY_CODE");
    public static final String UNSET_DEFAULT_VALUE = new String("UNSET_DEFAULT_VALUE");
    public static final String UNSET_DISPLAY_NAME = new String("UNSET_DISPLAY_NAME");
    public static final String UNSET_HELP_URL = new String("UNSET_HELP_URL");
    public static final String UNSET_LANGUAGE_CODE = new String("UNSET_LANGUAGE_CODE");
    public static final String UNSET_PATTERN = new String("UNSET_PATTERN");
    public static final String UNSET_VALIDATION_RULE = new String("UNSET_VALIDATION_RULE");
    public static final String UNSET_VALUE_RULE = new String("UNSET_VALUE_RULE");
    public static final String UNSET_NON_PERSISTED_ATTRIBUTE_RULE = new String("UNSET_NON_PERSISTED_ATTRIBUTE_RULE");
    /**
     * The two locales differ only in variant, so Locale.equals tells them apart, and neither
     * equals a plain locale with empty language and country.
     */
    public static final Locale UNSET_LOCALE = new Locale("", "", "UNSET");
    public static final Locale INVALID_LOCALE = new Locale("", "", "INVALID");
    /**
     * BasicTypeEnum has no spare instance, so an unread type is null and an absent type is re-read.
     */
    public static final BasicTypeEnum UNSET_ATTR_TYPE = null;

    /**
     * The allows flags, and flags such as isEditable or isHidden, declare no exception, so they
     * can be read without handling AustinException, unlike isRequired or isPrimaryKey.
     */
    public boolean allowsCascade();
    public boolean allowsEditability();
    public boolean allowsHidden();
    public boolean allowsNonPersisted();
    public boolean allowsUniqueness();
    /**
     * Takes a raw Set of allowed locales; its element type is not fixed by this signature.
     */
    public boolean bDisplayNodeForLocale(AustinContext context, Set allowed_locales) throws AustinException;
    public boolean canContainChildren() throws AustinException;
    public boolean getProcessed();
    public boolean hasPattern() throws AustinException;
    public boolean hasValueRule() throws AustinException;
    public boolean isAncestor(INode possibleParent);
    public boolean isCalculated() throws AustinException;
    public boolean isCascade();
    public boolean isEditable();
    public boolean isGrouping() throws AustinException;
    public boolean isHidden();
    public boolean isLeaf();
    public boolean isLink();
    public boolean isLinkable();
    public boolean isLocaleNode();
    public boolean isLocalizeable();
    public boolean isLocalized();
    public boolean isNonPersisted();
    public boolean isPrimaryKey() throws AustinException;
    public boolean isPrimaryKeyCandidate();
    public boolean isRequired() throws AustinException;
    public boolean isRoot();
    public boolean isSequence() throws AustinException;
    public boolean isSharedNode();
    public boolean isUnique();
    public boolean isValidated() throws AustinException;
    /**
     * Returns one value by attribute name; getAttributeValues below returns a raw ArrayList for
     * the same name, and getAttributes returns the whole raw HashMap.
     */
    public String getAttributeValue(String attrName) throws AustinException;
    public String getDefaultValue() throws AustinException;
    public String getDisplayName() throws AustinException;
    public String getDisplayNameForLocale(Locale locale) throws AustinException;
    public String getEntryNodeDisplayName(AustinContext context) throws AustinException;
    /**
     * Takes a container as well as the context, unlike getLocalizedPath, which needs only the
     * context.
     */
    public String getFullLocalizedPath(IContainer container, AustinContext context) throws AustinException;
    public String getHTMLForAttributes(AustinContext context) throws AustinException;
    public String getHTMLForAttributes(AustinContext context, boolean required) throws AustinException;
    public String getHelpURL() throws AustinException;
    public String getLocalizedPath(AustinContext context) throws AustinException;
    public String getNonPersistedAttributeRule() throws AustinException;
    /**
     * getPath and getRelativePath need no context and declare no exception, unlike the localized
     * path getters.
     */
    public String getPath();
    public String getPattern() throws AustinException;
    public String getRelativePath();
    public String getValidationRule() throws AustinException;
    public String getValueRule() throws AustinException;
    /**
     * Sizes, occurrence bounds and precision are plain ints, and each may throw AustinException.
     */
    public int getLength() throws AustinException;
    public int getMaxLength() throws AustinException;
    public int getMaxOccurrence() throws AustinException;
    public int getMinLength() throws AustinException;
    public int getMinOccurrence() throws AustinException;
    public int getOccurrencesToDisplay() throws AustinException;
    public int getOrder();
    public int getOrderInSiblings();
    public int getOwningSpecId();
    public int getPrecision() throws AustinException;
    public ArrayList getAttributeValues(String attrName);
    /**
     * Children come either as a raw list or as an INode array, and the spec-driven variants take
     * the context and allowed locales.
     */
    public ArrayList getChildrenList();
    public ArrayList getChildrenListForSpecDrivenDisplay(AustinContext context, Set allowed_locales);
    /**
     * Adds a boolean, restrict_to_allowed_locales, that the two-argument overload does not take.
     */
    public ArrayList getChildrenListForSpecDrivenDisplay(AustinContext context, Set allowed_locales, boolean restrict_to_allowed_locales);
    public HashMap getAttributes();
    public INode[] getChildren();
    public INode getParent();
    public INode getParentForSpecDrivenDisplay();
    public INode getLocaleNode(Locale locale);
    public Locale getLocale();
    public Set getLocales(AustinContext context) throws AustinException;
    public NodeTypeEnum getNodeType();
    public ISpec getSpec();
    public BasicTypeEnum getAttrType() throws AustinException;
}
