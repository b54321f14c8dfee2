/*
 * Maps attributes of a source spec-driven object onto those of a destination object, kept as a
 * TwoWayMap and as ordered node lists for each side. Mappings are added one pair at a time, or the
 * whole list is replaced with setMap. The interface can also render its own editing table and
 * JavaScript, build a summary script, and save with toDB. IItem reads and sets attributes through
 * paths resolved against such a map.
 */
package com.ibm.ccd.content.interfaces;

import com.ibm.ccd.element.interfaces.ISpecDriven;
import com.ibm.ccd.element.interfaces.IUnique;
import com.ibm.ccd.element.interfaces.IVersioned;

import common.enum_.gen.SpecMapType;
import common.error.AustinException;
import common.jspTools.TableBean;
import common.util.TwoWayMap;

import java.util.ArrayList;

public interface ISpecMap extends IUnique, IVersioned {
  
  public int getCompanyId();
  
  public int getCurrentVersion() throws AustinException;
  
  public SpecMapType getMapType();
  
 
  /**
   * The String form names the object and column on each side, and the int forms take numeric ids.
   * The five-argument form also attaches a script, and getScriptByDstNode looks scripts up by
   * destination node.
   */
  public void addMapping(String o, String col,String o2, String col2);
  
  public void addMapping(int os, int co, int o2, int co2);
  public void addMapping(int os, int co, int o2, int co2, String aScript);
  
  public void setMap(ArrayList mapEntries) throws AustinException;
  
  public ArrayList getMap() throws AustinException;
  
  public int addNewMap(String _userName) throws AustinException;
  
  public String displayJS();

  public void displayAddModTable(TableBean tb,String formName,boolean editable) throws AustinException;

  public void displayAddModTable(TableBean tb, String formName, boolean ignoreExisting,ArrayList results, boolean includeEmptyAttributes) throws AustinException;
  
  public ISpecDriven getSrcObject();

  public ISpecDriven getDstObject();
  
  public String getSrcObjectName();
  
  public String getDstObjectName();
  
  public String getScriptByDstNode(int nodeId);
  
  public StringBuffer getSummaryScript() throws AustinException;

  public ArrayList getSrcElements();
  
  public ArrayList getDstElements();
  
  public TwoWayMap getAttributeMap();
  
  /**
   * The no-argument overloads sit beside versions that take includeChildNodes, which controls
   * whether child nodes appear in the ordered list.
   */
  public ArrayList getOrderedSrcObjectNodes(boolean includeChildNodes) throws AustinException ;
  
  public ArrayList getOrderedSrcObjectNodes() throws AustinException ;
  
  public ArrayList getOrderedDstObjectNodes(boolean includeChildNodes) throws AustinException ;
  
  public ArrayList getOrderedDstObjectNodes() throws AustinException ;
  
  public ArrayList getOrderedMappedSpecAttributePathList() throws AustinException ;
  
  public boolean doesMapExist();
  
  public void setId(int id);
  
  public void setName(String name);
  
  public void setAttributeMap(TwoWayMap attributeMap);
  
  /**
   * saveEventId is an int here, while IItem.toDB takes a SaveEventTypeEnum.
   */
  public int toDB(int saveEventId)throws AustinException ;

   public static final String copyright =
       "Licensed Material - Property of Sample Vendor , 5724-I68. "
       + "(C) Copyright Sample Vendor 2000, 2004 - All Rights Reserved. "
       + "US Government Users Restricted Rights - Use, duplication or "
       + "disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
  
  
  
  /**
   * Path for spec map entry scripts. It starts and ends with a slash, so a script name can be
   * appended directly.
   */
  public static final String SPEC_MAP_DIRECTORY = "/scripts/spec_map_entry_scripts/";

}
