/*
 * Declares property-name constants for entry node widgets, each a PropertyName built from a fixed
 * string. Each is created once when the interface is initialized and then shared by every class
 * that refers to it.
 */
package com.ibm.ccd.content.interfaces;

import com.ibm.ccd.rendering.interfaces.IWidget;

public interface IEntryNodeWidget extends IWidget
{
   public static final String copyright = com.ibm.ccd.element.common.CopyrightConstants.COPYRIGHT;   

   public static final IPropertyName PROPERTY_PARENTNODE_WIDGET  = new PropertyName("parentNodeWidget");
   public static final IPropertyName PROPERTY_SINGLE_VIEW        = new PropertyName("singleView");
   public static final IPropertyName PROPERTY_SEARCH_VIEW        = new PropertyName("searchView");
   public static final IPropertyName PROPERTY_WORKENTRY_HOLDER   = new PropertyName("workEntryHolder");
   public static final IPropertyName PROPERTY_WORKENTRY_STATE    = new PropertyName("workEntryState");
   public static final IPropertyName PROPERTY_ENTRY_NODE         = new PropertyName("entryNode");
   public static final IPropertyName PROPERTY_ENABLED            = new PropertyName("enabled");
   public static final IPropertyName PROPERTY_EXPANDED           = new PropertyName("expanded");
   /**
    * The string is "bSearchMode", with a b prefix that the constant name PROPERTY_SEARCH_MODE
    * lacks, so code using the raw string must spell it that way.
    */
   public static final IPropertyName PROPERTY_SEARCH_MODE        = new PropertyName("bSearchMode");
}
