/*
 * Writes a text file of generated attribute values, one record per line, for the items of a
 * catalog or for the categories of a category tree. main reads the command-line options into
 * static fields, builds a context and opens the output stream. It then hands control to the
 * catalog path or the tree path. The catalog path walks the deepest categories of the primary tree
 * and writes rows built from a new item's flattened entry nodes. The tree path either grows a
 * random hierarchy recursively or writes attribute data for existing leaf categories. All state is
 * static and shared, so main must set it before any generator runs.
 */
package com.ibm.ccd.perf.generate;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.content.interfaces.ILookupTable;
import com.ibm.ccd.element.common.EntryNode;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.interfaces.ITrigoObjectSet;

import common.context.AustinContext;
import common.db.Int1DProcessor;
import common.db.Query;
import common.db.String1DListProcessor;
import common.enum_.gen.BasicTypeEnum;
import common.enum_.gen.CategoryAttributeEnum;
import common.enum_.gen.SchemaFacetEnum;
import common.enum_.gen.SpecTypeEnum;
import common.util.DelimitedStringTools;
import common.util.StringUtils;
import common.util.TestUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class GenerateEntryData {

  public static final String copyright = "Licensed Material - Property of Sample Vendor , 5724-I68. " +
  "(C) Copyright Sample Vendor Inc. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights -" +
  " Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.";
  
  /**
   * Lines written so far by the catalog path, shared across all categories and compared with count
   * to stop.
   */
  static int total_count = 0;
  /**
   * Line budget: the catalog path compares against it, the hierarchy path decrements it once per
   * generated category, and -1 together with category_data selects leaf-data mode.
   */
  static int count = 0;
  /**
   * Numeric part of the next primary key, seeded from start_index and incremented on every key, so
   * keys never repeat within a run.
   */
  static int pkey_count;
  /**
   * Leading primary categories to pass over; it keeps decrementing past zero, which still reads as
   * no skip.
   */
  static int skip_categories = 0;
  static AustinContext ctx;
  static String pkey_prefix;
  static String pkey_postfix;
  /**
   * Deepest categories of the secondary tree; secondaryCatListCount stays -1 when no secondary
   * tree is found, and that turns secondary mapping off.
   */
  static List secondaryCatList = new ArrayList();
  static int secondaryCatListCount = -1;
  static boolean random;
  /**
   * Children per category are drawn from 0 to branching_factor-1; branch_depth is the level where
   * recursion stops and spec columns are added.
   */
  static int branching_factor; 
  static int branch_depth;
  static boolean category_data;
  static boolean assign_seconday;
  
  /**
   * Produces the same day, month, time, zone and year layout as Date.toString.
   */
  private static SimpleDateFormat JavaToString = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy");

  public static void main(String[] args) throws Exception {

    // Keys such as cmp, ctg_name, ctr_name, count and filename are read from the returned map,
    // with defaults applied where absent.
    HashMap args_map = TestUtils.parseInputParameters(args);
    ctx = getContext(args_map);
    String filename = StringUtils.checkString((String)args_map.get("filename"), "data.txt");
    String ctg_name = StringUtils.checkString((String)args_map.get("ctg_name"), null);
    String ctr_name = StringUtils.checkString((String)args_map.get("ctr_name"), null);
    
    branching_factor = StringUtils.checkInt((String)args_map.get("branching_factor"), 10);
    branch_depth = StringUtils.checkInt((String)args_map.get("branch_depth"), 5);
    
    count = StringUtils.checkInt((String)args_map.get("count"), 100);
    pkey_count = StringUtils.checkInt((String)args_map.get("start_index"), 10000);
    skip_categories = StringUtils.checkInt((String)args_map.get("skip_categories"), 0);
    // These boolean options are on only when the value is exactly "true", and they default to true
    // when omitted.
    assign_seconday = "true".equals(StringUtils.checkString((String)args_map.get("assign_secondary"), "true"));
    random = "true".equals(StringUtils.checkString((String)args_map.get("random_data"), "true"));
    category_data = "true".equals(StringUtils.checkString((String)args_map.get("category_data"), "true"));
    
    pkey_prefix = StringUtils.checkString((String)args_map.get("pkey_prefix"), "");
    pkey_postfix = StringUtils.checkString((String)args_map.get("pkey_postfix"), "");
    
    
    // At least one target is required; when both are given, the catalog wins.
    if (ctg_name == null && ctr_name == null) {
      System.out.println("Did not give Catalog or CategoryTree Name");
      System.out.println("USAGE ->\n $JAVA_RT com.ibm.ccd.perf.generate.GenerateEntryData --cmp=samplecmp --ctg_name=TestCatalog --count=100 --start_index=10000 --skip_categories=0 --assign_secondary=[true/false] --filename=data.txt --random_data=[true/false]");
      System.out.println("\n\n");
      System.out.println("USAGE ->\nCreate Hierarchy \n  $JAVA_RT com.ibm.ccd.perf.generate.GenerateEntryData --cmp=perf --ctr_name='Category\\ Tree\\ 1'  --count=20000 --start_index=1 --assign_secondary=false --filename=ctr1_hier.txt --random_data=true --category_data=false --pkey_prefix=cat_ --pkey_postfix=_lvl ");
      System.out.println("USAGE ->\nCreate Hierarchy Data \n  $JAVA_RT com.ibm.ccd.perf.generate.GenerateEntryData --cmp=perf --ctr_name='Category\\ Tree\\ 1' --count=-1 --filename=ctr1_data.txt --random_data=true --category_data=true ");
      System.exit(-1);
    }

    // Any existing output file is removed so the run starts from an empty file.
    File out_file = new File(filename);
    if (out_file.exists()) {
      System.out.println(" -- File Exists, deleting ");
      out_file.delete();
    }

    PrintStream OUT = new PrintStream(new FileOutputStream(filename));


    if (ctg_name != null) {
      System.out.println(" Creating data for Catalog -> " + ctg_name);
      createCatalogData(OUT, ctg_name, filename);
    } else if (ctr_name != null) {
      System.out.println(" Creating data for Category Tree -> " + ctr_name);
      createCategoryTreeData(OUT, ctr_name);
    }
    
    System.out.println("Flushing and closing file " + filename);
    OUT.flush();
    OUT.close();
    TestUtils.leave("Done");
    
  }

  private static void createCatalogData(PrintStream OUT, String ctg_name, String filename) {

    // The catalog must exist; every later call dereferences ctg.
    ICatalog ctg = ctx.getCatalogMgr().getCatalogByName(ctg_name);
    if (ctg == null) {
      TestUtils.leave(" -- No Catalog found with that name");
    }

    ICategoryTree primary_ctr = ctg.getPrimaryCategoryTree();

    System.out.println(" -- Will Generate Data for Hierarchy " + primary_ctr.getName());

    // The first tree in the catalog's list other than the primary serves as the secondary
    // hierarchy.
    if (assign_seconday) {
      List ctr_list = ctg.getCategoryTreeList();
      ctr_list.remove(ctr_list.indexOf(primary_ctr));
      if (ctr_list.size() > 0) {
        ICategoryTree secondary_ctr = (ICategoryTree)ctr_list.get(0);
        System.out.println(" Assigning to Secondary Ctr -> " + secondary_ctr.getName());
        // Restricts processing to the default core attribute group before loading that tree's
        // categories.
        secondary_ctr.setAttributeGroupsToProcess(new int[]{secondary_ctr.getDefaultCoreAttributeGroupId()});
        
        int max_level = getCategoryTreeMaxLevel(secondary_ctr);

        // Fetching at the maximum level yields the deepest, leaf-level categories.
        ITrigoObjectSet secondaryCategorySet = secondary_ctr.getCategorySetByLevel(max_level, true);
        
        if (secondaryCategorySet.getSize() > 0) {
          Iterator itor = secondaryCategorySet.getIterator();
          while (itor.hasNext()) {
            ICategory cat = (ICategory)itor.next();            
            secondaryCatList.add(cat);
          }
        }

        secondaryCatListCount = secondaryCatList.size();

        System.out.println(" Secondary Category Count -> " + secondaryCatListCount);

      }
    }

    primary_ctr.setAttributeGroupsToProcess(new int[]{primary_ctr.getDefaultCoreAttributeGroupId()});
    int max_level = getCategoryTreeMaxLevel(primary_ctr);

    ITrigoObjectSet primaryCategorySet = primary_ctr.getCategorySetByLevel(max_level, true);
    if (primaryCategorySet.getSize() > 0) {
      // The per-category count is rounded up so the categories cover count. Example: count 100
      // over 30 categories gives 3, and 90 < 100 bumps it to 4. With count 20 over 30 categories
      // the result is 0, which falls back to 5.
      int ITEM_PER_CATEGORY = count / primaryCategorySet.getSize();
      if (ITEM_PER_CATEGORY > 0 && (primaryCategorySet.getSize() * ITEM_PER_CATEGORY < count)) {
        System.out.println(" -- Count too low, going to bump Items / Category count -- ");
        ITEM_PER_CATEGORY++;
      }
      if (ITEM_PER_CATEGORY == 0) {
        System.out.println(" -- Count too low, going to default to 5 Items / Category -- ");
        ITEM_PER_CATEGORY = 5;
      }      
      
      System.out.println(" Generating file with ITEM_PER_CATEGORY -> " + ITEM_PER_CATEGORY);      
      Iterator itor = primaryCategorySet.getIterator();
      while (itor.hasNext()) {
        // Post-decrement skips exactly the first N categories, while still consuming each skipped
        // element from the iterator.
        if (skip_categories-- > 0) {
          itor.next();
          continue;
        }
        
        ICategory seccategory = null;
        ICategory category = (ICategory)itor.next();        
        // One fresh item per category supplies the entry-node layout, and so the columns, for all
        // of that category's lines.
        IItem item = ctg.newItem(false, false);
        
        item.addToCategoryMapAndCCMCategories(category, true);
        
        if (secondaryCatListCount > 0) {
          // One random secondary category is picked per primary category, so all of that
          // category's lines share it.
          seccategory = (ICategory)secondaryCatList.get((int)(Math.random()*secondaryCatListCount));
          item.addToCategoryMapAndCCMCategories(seccategory, true);
        } 
        generateDataForItem(category, seccategory, item, ITEM_PER_CATEGORY, OUT);        
        // Stops the walk once the shared line counter passes count.
        if (total_count > count) return;
      }
    }
  }

  /**
   * Writes up to ITEM_PER_CATEGORY lines for one category. Each line holds the CATEGORY column, an
   * optional secondary CATEGORY column, and one path|value pair for each leaf entry node of the
   * item.
   */
  private static void generateDataForItem(ICategory category, ICategory seccategory, IItem item, int ITEM_PER_CATEGORY, PrintStream OUT) {
    ArrayList categoryList;
    String out;
    String secout = null;

    int i;
    
    if (seccategory != null) {
          // Full paths join ancestor names with "~~~~~". Only the first path is used.
          categoryList = seccategory.getFullPaths("~~~~~", true);
          if (categoryList != null && categoryList.size() > 0) {
            secout = (String)categoryList.get(0);
          }
    }

    categoryList = category.getFullPaths("~~~~~", true);
    // A category without a path writes nothing and leaves total_count unchanged.
    if (categoryList == null || categoryList.size() == 0) {
      return;
    }
    out = "" + categoryList.get(0);

    ArrayList flat_node_list;
    Iterator itor2;
    EntryNode entry_node;

    for (i = 0; i < ITEM_PER_CATEGORY; i++) {
      // The counter is compared before its increment. With count 100, lines are written while the
      // old value runs from 0 through 100.
      if (total_count++ > count) return;
      OUT.print("CATEGORY|" + out);
      if (secout != null)
        OUT.print(", CATEGORY|" + secout);      
        
      // Nodes with children are sections, so only leaf nodes become columns.
      flat_node_list = item.getOrderedFlatEntryNodes();
      itor2 = flat_node_list.iterator();
      while (itor2.hasNext()) {
        entry_node = (EntryNode)itor2.next();
        
        // Filter out the section nodes.
        if ((entry_node.getChildren() != null) && (entry_node.getChildren().size() != 0))
          continue;

        // The key column gets a sequential key rather than random data, so every line carries a
        // distinct key.
        if (entry_node.isPrimaryKeyEntryNode()) {
          OUT.print("," + entry_node.getExactPath() + "|" + generatePrimaryKey());
          continue;
        }
        
        OUT.print("," + entry_node.getExactPath() + "|" + generateData(entry_node.getNode()));
      }
      OUT.println("");
    }
  }

  
  
  
  /**
   * Hierarchy mode invents new categories. Leaf-data mode only writes values for categories that
   * already exist.
   */
  private static void createCategoryTreeData(PrintStream OUT, String ctr_name) {

    ICategoryTree ctr = ctx.getCatalogMgr().getCategoryTreeByName(ctr_name);
    
    // An unknown tree leaves the output file empty.
    if (ctr == null) return;
    
    INode display_node = ctr.getDisplayAttribute();
    INode primary_node = ctr.getSpec().getPrimaryKeyNode();
    // The in-memory category named after the tree acts only as a template whose entry nodes define
    // the data columns.
    ICategory rootCat = ctr.buildCategory(ctr_name, null, null);
    
    List secondarySpecs = null;
    
    if (assign_seconday) {
      secondarySpecs = getSecondaySpecs();
    }
    
    // Hierarchy mode applies unless category_data is true and count is exactly -1. Each call
    // consumes at least one unit of count, so the loop keeps starting new top-level subtrees until
    // the budget is gone.
    if (!category_data || count != -1) {
      while(count > 0)
        generateCategories(OUT, rootCat, display_node, primary_node, secondarySpecs, ctr_name, 0);
      return;
    }
    
    // Leaf-data mode writes one line per deepest category: its path, then values for the
    // template's non-key, non-display attributes.
    int max_level = getCategoryTreeMaxLevel(ctr);        
    ctr.setAttributeGroupsToProcess(new int[]{ctr.getDefaultCoreAttributeGroupId()});
    ITrigoObjectSet categorySet = ctr.getCategorySetByLevel(max_level, true);
    
    if (categorySet.getSize() > 0) {
      
      System.out.println(" Creating data for " + categorySet.getSize() + " Leaf Categories ");
      
      String out;
      
      ArrayList categoryList;
      Iterator itor = categorySet.getIterator();
      while (itor.hasNext()) {

        ICategory category = (ICategory)itor.next();
        
        categoryList = category.getFullPaths("~~~~~", true);
        if (categoryList != null && categoryList.size() > 0) {
          out = "" + categoryList.get(0);

          OUT.print("CATEGORY_PATH|" + out + "");
          generateCategoryData(OUT, rootCat, display_node, primary_node);
          OUT.println("");
        }
                
      }
    }
  }

  /**
   * Writes one category line, then recurses for a random number of children until branch_depth is
   * reached or count runs out.
   */
  private static void generateCategories(PrintStream OUT, ICategory rootCat, INode display_node, INode primary_node, List secondarySpecs, String cur_path, int level) {
    
    // A line is still written when count was 0 before the decrement; the next call sees -1 and
    // stops.
    if (count-- < 0) return;
    
    String pkey = generatePrimaryKey();    
    // Example: prefix cat_, key 1, postfix _lvl and a display node named Name give key cat_1_lvl
    // and display value cat_1_lvlName.
    String display_value = pkey + display_node.getName();
    // The path uses the same "~~~~~" separator as getFullPaths, and top-level paths begin with the
    // tree name.
    String next_path = cur_path + "~~~~~" + pkey;
    
    OUT.print("CATEGORY_PATH|" + next_path + ",");    
    OUT.print(primary_node.getPath() + "|" + pkey + ",");
    OUT.print(display_node.getPath() + "|" + display_value);
    
    // Only deepest-level categories get 0 to 4 ITEM_SPEC columns. Specs are drawn independently,
    // so the same spec can repeat.
    if (level == branch_depth && secondarySpecs != null && secondarySpecs.size() > 0) {
      int random_spec_count = (int)(Math.random()*5);
      for (int i = 0; i < random_spec_count; i++) {
        int random_spec_index = (int)(Math.random()*secondarySpecs.size());
        OUT.print(",ITEM_SPEC|" + secondarySpecs.get(random_spec_index));
      }
    }
    
    if (category_data) 
      generateCategoryData(OUT, rootCat, display_node, primary_node);    
    OUT.println("");
    
    if (branch_depth == level) return;
    
    // A draw of 0 ends a branch before branch_depth, so subtree sizes vary from run to run.
    int random_child_count = (int)(Math.random()*branching_factor); 
    
    for (int i = 0; i < random_child_count; i++)
      generateCategories(OUT, rootCat, display_node, primary_node, secondarySpecs, next_path, level+1);
    
  }
  

  /**
   * Appends ",path|value" for each leaf entry node of cat. The display and primary-key nodes are
   * matched by reference and skipped, since the caller writes them or they are absent.
   */
  static void generateCategoryData(PrintStream OUT, ICategory cat, INode display_node, INode primary_node) {
    
    ArrayList flat_node_list = cat.getOrderedFlatEntryNodes();

    EntryNode entry_node;    
    
    Iterator itor2 = flat_node_list.iterator();
    while (itor2.hasNext()) {      
      entry_node = (EntryNode)itor2.next();

      if ((entry_node.getChildren()!= null) && (entry_node.getChildren().size() != 0)) 
        continue;      
      if (entry_node.getNode()==display_node)
        continue;
      
      if (entry_node.getNode()==primary_node)
        continue;
      
      OUT.print("," + entry_node.getExactPath() + "|" + generateData(entry_node.getNode()));      
    }    
  }

  /**
   * Example: prefix "cat_", counter 1 and postfix "_lvl" give "cat_1_lvl", and the next call
   * returns "cat_2_lvl".
   */
  static String generatePrimaryKey() {    
    return pkey_prefix + (pkey_count++) + pkey_postfix;
  }

  /**
   * Maps the node's type to a value. Numbers are 0–9999 or the node id; strings are random text or
   * "NonRandom " plus the name; dates are random or empty; lookups always use a random key; other
   * types are empty.
   */
  static String generateData(INode node) {
    BasicTypeEnum type = node.getAttrType();
    if (BasicTypeEnum.NUMBER_ENUM == type) {
      if (random) return generateRandomNumber();
      else return node.getId() +"";
    } else if (BasicTypeEnum.STRING_ENUM == type) {
      if (random) {
        int length = node.getMaxLength();
        // Caps long strings: a maximum length of 255 becomes 50, while 80 stays 80. The generator
        // then picks a length below the cap.
        if (length > 100) length = 50;
        return generateRandomString(length);
      }
      else return "NonRandom " + node.getName();
    } else if (BasicTypeEnum.DATE_ENUM == type) {
      if (random) return generateRandomDate();
      else return "";
    } else if (BasicTypeEnum.LOOKUP_TABLE_ENUM == type) {
      return getRandomLookupKey(node);
    } else {
      return "";
    }
  }
  
  /**
   * Reads the lookup table id from the node's facet. The keys are cached per id in the session
   * short-term cache under "LKP"+id, so each table loads once.
   */
  static String getRandomLookupKey(INode node) {
    int lkp_id = StringUtils.checkInt(node.getAttributeValue(SchemaFacetEnum.LOOKUP_TABLE_ENUM.db), -1);
    
    if (-1 != lkp_id) {
      List lkp_list = (List)ctx.getSessionContext().getFromShortTermCache("LKP" + lkp_id);
      if (lkp_list == null) {
        lkp_list = new ArrayList();
        // The list is cached before it is filled, so it is the same object that gets the keys. An
        // absent table leaves an empty cached list, and later calls then return "" without
        // reloading.
        ctx.getSessionContext().putInShortTermCache("LKP" + lkp_id, lkp_list);        
        ILookupTable lkp_tbl = ctx.getLkpMgr().getById(lkp_id, 999999999);
        if (lkp_tbl != null) {
          String[] keys = lkp_tbl.getKeys();
          if (keys != null) {
            for (int i = 0; i < keys.length; i++)
              lkp_list.add(keys[i]);
          }
        }        
      } 
      if (lkp_list.size() == 0) return "";
      return (String)lkp_list.get((int)(Math.random() * lkp_list.size()));
    }
    
    return "";
  }
  
  /**
   * Builds four "/"-joined segments of eight letters from four consecutive letters starting
   * between a and j, in the pattern abcdadcb. Example: a draw of 2 gives "cdefcfed".
   */
  String generateCategoryName() {
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < 4; i++) {
      int rvalue = (int)(Math.random() * 10);
      char a = (char)('a' + rvalue);
      char b = (char)('a' + rvalue + 1);
      char c = (char)('a' + rvalue + 2);
      char d = (char)('a' + rvalue + 3);
      sb.append( (i > 0)?"/":"");
      sb.append(a + "" + b + "" + c + d + "" + a + "" + d + "" + c + "" + b);
    }

    return sb.toString();
  }

  /**
   * The actual length is drawn from 0 to length-1, so a length of 0 or 1 yields an empty string.
   * Each character is a space with chance 3/10 (draws 7–9) and otherwise a random lowercase
   * letter.
   */
  static String generateRandomString(int length) {
    length = (int)(Math.random() * length);
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < length; i++) {
      int rvalue = (int)(Math.random() * 10);
      if (rvalue > 6) sb.append(' ');
      else sb.append((char)('a' + (int)(Math.random() * 26)));
    }    
    
    return sb.toString();
  }

  static String generateRandomNumber() {
    int number = (int)(Math.random() * 10000);
    return number+"";
  }
  
  static String generateRandomDate() {
    Date random_date = new Date();
    // Milliseconds from 0 to 999999 keep every date within about 16.7 minutes after the epoch. The
    // formatted text is then uppercased.
    random_date.setTime((long)(Math.random()*1000000));
    return JavaToString.format(random_date).toUpperCase()+"";
  }
  
  
  /**
   * Exits when the company code is missing. User and pass together trigger credential validation.
   * Otherwise the company id is set to 1 and the effective company is set by code. Exceptions are
   * only printed, and the context is returned either way.
   */
  public static AustinContext getContext(HashMap args_map) {
    String cmp_cd = StringUtils.checkString((String)args_map.get("cmp"), null);
    String username = StringUtils.checkString((String)args_map.get("user"), null);
    String password = StringUtils.checkString((String)args_map.get("pass"), null);
    if (cmp_cd == null) {
      System.out.println("Did not give Company Code --cmp");
      System.exit(-1);
    }
    AustinContext base_context = new AustinContext();
    try {
      if (username != null && password != null && cmp_cd != null) {
        base_context.getSecurityContext().validate(username, password, cmp_cd);
      } else {
        base_context.getSecurityContext().setCompanyId(1);
        base_context.getSecurityContext().setEffCmpUsingCode(cmp_cd);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return base_context;
  }
  
  /**
   * Returns the largest level attribute value recorded for this tree's categories, or -1 when the
   * query fails or returns no row.
   */
  static int getCategoryTreeMaxLevel(ICategoryTree ctr) {
    
    try {
      String query = "\nSELECT MAX(csa_value) \n"
      +"  FROM csa\n"
      +" WHERE csa_cat_tree_id = " + ctr.getId() + "\n"
      +"   AND csa_name = '" + CategoryAttributeEnum.LEVEL_ENUM.db + "'" + "\n"
      +"   AND csa_version_id <= " + 999999999 + "\n"
      +"   AND csa_next_version_id >= " + 999999999;

      Query qry = new Query(ctx, query, null);
      int[] results = (int[])qry.execute(Int1DProcessor.inst());
      if (results != null && results.length > 0)
        return results[0];
    } catch (Exception e) {
      e.printStackTrace();
    }
    return -1;
  }
  
  /**
   * Collects the ids of all secondary-type specs, then reads their names with an IN query. It
   * returns null on any exception, and generateCategories then omits spec columns.
   */
  static List getSecondaySpecs() {
    try {      
      ArrayList spec_type_list = new ArrayList();
      spec_type_list.add(SpecTypeEnum.SECONDARY_SPEC_ENUM);
      Collection spec_id_coll = ctx.getCatalogMgr().getSpecIdsByType(spec_type_list, false);
      ArrayList spec_id_list = new ArrayList(spec_id_coll);      
      String query = "\nSELECT spc_name\n  FROM spc\n WHERE  "
                      + DelimitedStringTools.fixInStatementMaxExpression("spc_id in", spec_id_list, false);
      Query qry = new Query(ctx, query, null);      
      List results = (ArrayList)qry.execute(String1DListProcessor.inst());
      return results;
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

}
