/*
 * Holds one named set of ten color values (c0 to c9) and up to three image resource ids, with a
 * static table of five prebuilt schemes read by name. The static block builds every entry with the
 * thirteen-argument constructor, so no table entry relies on the field defaults. Callers fetch a
 * scheme through getByName and read values through the getters. They pass an AustinContext to the
 * image methods, which return an empty string for any id left at -1.
 */
package common.menu.common;

import common.context.AustinContext;
import common.locale.ResourceList;
import common.menu.interfaces.IColorScheme;

import java.util.HashMap;

/**
 * No method here writes the fields after construction, so the cached instances keep exactly the
 * values given in the static block.
 */
public class ProfColorScheme implements IColorScheme {

   public static final String copyright   =
         "Licensed Material - Property of Example Vendor. (C) Copyright Example Vendor 2000, 2004 - All Rights Reserved.";
   // -------------------------------------------------------------------------------
   // -- Variables
   // -------------------------------------------------------------------------------

   // Keep all color schemes cached in an easy-to-access hash table
   protected static HashMap m_hmColorSchemes = null;

   // Default color scheme
   protected static final String DEFAULT_BACKGROUND = "#ffffff";
   protected static final String DEFAULT_FOREGROUND = "#000000";

   protected static final String DEFAULT_C2 = DEFAULT_FOREGROUND;
   protected static final String DEFAULT_C3 = DEFAULT_FOREGROUND;
   protected static final String DEFAULT_C4 = "#c4c4c4";
   protected static final String DEFAULT_C5 = DEFAULT_FOREGROUND;
   protected static final String DEFAULT_C6 = DEFAULT_FOREGROUND;
   protected static final String DEFAULT_C7 = "#e4e4e4";
   protected static final String DEFAULT_C8 = "#757474";
   /**
    * This default differs from the matching one in DefaultColorScheme. It only takes effect
    * through the shorter constructors, because the table entries set c9 explicitly.
    */
   protected static final String DEFAULT_C9 = "#b4b4b4";

   /**
    * Field initializers run before each constructor body, so the 5-, 7- and 8-argument
    * constructors leave c6 to c9 and c0 at these defaults.
    */
   protected String c1 = DEFAULT_BACKGROUND;
   protected String c2 = DEFAULT_C2;
   protected String c3 = DEFAULT_C3;
   protected String c4 = DEFAULT_C4;
   protected String c5 = DEFAULT_C5;
   protected String c6 = DEFAULT_C6;
   protected String c7 = DEFAULT_C7;
   protected String c8 = DEFAULT_C8;
   protected String c9 = DEFAULT_C9;

   protected String c0 = DEFAULT_FOREGROUND;


   // New-look specific variables
   // -- variables for Top Suite pages
   protected int m_iSeparatorGif = -1;
   /**
    * The value -1 marks that no image is set; the image methods return an empty string for it
    * without touching the context.
    */
   protected int m_iHeaderGif = -1;
   protected int m_iSuiteGif = -1;

   // New-look specific color schemes - SUITE BASED
   protected static ProfColorScheme HOME = null;
   protected static ProfColorScheme CATALOG = null;
   protected static ProfColorScheme CONNECTIVITY = null;
   protected static ProfColorScheme SETUP = null;
   protected static ProfColorScheme ADMIN = null;


   // -------------------------------------------------------------------------------
   // -- Class initializers
   // -------------------------------------------------------------------------------

   static {

      // Create the hash table
      m_hmColorSchemes = null;
      // Runs once at class initialization, so all five entries exist before getByName is
      // reachable. CONNECTIVITY and SETUP are built from identical arguments but are separate
      // instances. A name outside HOME, CATALOG, CONNECTIVITY, SETUP and ADMIN finds no entry.
      m_hmColorSchemes = new HashMap();

      // White =-----------------------------------------------------------------
      m_hmColorSchemes.put("HOME", new ProfColorScheme("#ffffff","#996633","#ccc6b1","tablebean_inner_odd","#ffcc66","tablebean_odd_home","#e4e4e4","#757474","#b4b4b4","#000000",ResourceList.NEWLOOK_IMAGE_PROF_SEPARATOR_ARROW,ResourceList.NEWLOOK_IMAGE_SPACER,ResourceList.NEWLOOK_IMAGE_PROF_SUITE_HOME));
      // In every entry the fourth and sixth values are names such as tablebean_inner_odd rather
      // than hash colors, so getC4 and getC6 return those strings unchanged. All five entries
      // share the same separator arrow and pass the spacer image as the header id.
      m_hmColorSchemes.put("CATALOG", new ProfColorScheme("#ffffff","#006699","#b1bbcc","tablebean_inner_odd","#66ccff","tablebean_odd_product","#e4e4e4","#757474","#b4b4b4","#000000",ResourceList.NEWLOOK_IMAGE_PROF_SEPARATOR_ARROW,ResourceList.NEWLOOK_IMAGE_SPACER,ResourceList.NEWLOOK_IMAGE_PROF_SUITE_CONTENT));
      m_hmColorSchemes.put("CONNECTIVITY", new ProfColorScheme("#ffffff","#006699","#b1bbcc","tablebean_inner_odd","#66ccff","tablebean_odd_product","#e4e4e4","#757474","#b4b4b4","#000000",ResourceList.NEWLOOK_IMAGE_PROF_SEPARATOR_ARROW,ResourceList.NEWLOOK_IMAGE_SPACER,ResourceList.NEWLOOK_IMAGE_PROF_SUITE_CONTENT));
      m_hmColorSchemes.put("SETUP", new ProfColorScheme("#ffffff","#006699","#b1bbcc","tablebean_inner_odd","#66ccff","tablebean_odd_product","#e4e4e4","#757474","#b4b4b4","#000000",ResourceList.NEWLOOK_IMAGE_PROF_SEPARATOR_ARROW,ResourceList.NEWLOOK_IMAGE_SPACER,ResourceList.NEWLOOK_IMAGE_PROF_SUITE_CONTENT));
      m_hmColorSchemes.put("ADMIN", new ProfColorScheme("#ffffff","#993300","#ccbbb1","tablebean_inner_odd","#ff6633","tablebean_odd_admin","#e4e4e4","#757474","#b4b4b4","#000000",ResourceList.NEWLOOK_IMAGE_PROF_SEPARATOR_ARROW,ResourceList.NEWLOOK_IMAGE_SPACER,ResourceList.NEWLOOK_IMAGE_PROF_SUITE_ADMIN));
   }


   // -------------------------------------------------------------------------------
   // -- Constructors
   // -------------------------------------------------------------------------------
   // Constructor for basic color scheme
   public ProfColorScheme(String c1, String c2, String c3, String c4, String c5) {
      // Unlike DefaultColorScheme, the arguments map straight to c1 to c5 with no crossing of c3
      // and c4. Values carried over from that class must therefore have their third and fourth
      // arguments swapped back.
      this.c1 = c1;
      this.c2 = c2;
      this.c3 = c3;
      this.c4 = c4;
      this.c5 = c5;
   }
   // Constructor for new looks
   public ProfColorScheme(String c1, String c2, String c3, String c4, String c5, int initSeparatorGif, int initHeaderGif) {
      // The suite id keeps -1 here, so getSuiteImgSrc returns an empty string for schemes built
      // with this constructor.
      this.c1 = c1;
      this.c2 = c2;
      this.c3 = c3;
      this.c4 = c4;
      this.c5 = c5;

      // Initialize the new look variables
      m_iSeparatorGif = initSeparatorGif;
      m_iHeaderGif = initHeaderGif;
   }
   // Constructor for new looks
   public ProfColorScheme(String c1, String c2, String c3, String c4, String c5, int initSeparatorGif, int initHeaderGif, int initSuiteGif) {
      // Sets all three image ids but leaves c6 to c9 and c0 at their defaults.
      this.c1 = c1;
      this.c2 = c2;
      this.c3 = c3;
      this.c4 = c4;
      this.c5 = c5;

      // Initialize the new look variables
      m_iSeparatorGif = initSeparatorGif;
      m_iHeaderGif = initHeaderGif;
      m_iSuiteGif = initSuiteGif;
   }
   // Constructor for new looks, where all colors are set
   public ProfColorScheme(String c1, String c2, String c3, String c4, String c5, String c6, String c7, String c8, String c9, String c0, int initSeparatorGif, int initHeaderGif, int initSuiteGif) {
      // Every table entry goes through this constructor, which takes all ten colors in field order
      // followed by the separator, header and suite ids.
      this.c1 = c1;
      this.c2 = c2;
      this.c3 = c3;
      this.c4 = c4;
      this.c5 = c5;
      this.c6 = c6;
      this.c7 = c7;
      this.c8 = c8;
      this.c9 = c9;
      this.c0 = c0;

      // Initialize the new look variables
      m_iSeparatorGif = initSeparatorGif;
      m_iHeaderGif = initHeaderGif;
      m_iSuiteGif = initSuiteGif;
   }


   // -------------------------------------------------------------------------------
   // -- Methods specific to the NEW LOOK
   // -------------------------------------------------------------------------------

   public String getSeparatorImgTag(AustinContext ctx) {
      // Same rule as in DefaultColorScheme, an empty string for id -1, but the fixed values passed
      // to the context are 7 and 16 instead of 20 and 26.
      return (-1==m_iSeparatorGif ? "" : ctx.getImageString(m_iSeparatorGif, 7, 16, ""));
   }

   public String getHeaderImgSrc(AustinContext ctx) {
      // Every table entry passes the spacer image as its header id, so for those entries this
      // returns that image's source rather than an empty string.
      return (-1==m_iHeaderGif ? "" : ctx.getImageSrc(m_iHeaderGif));
   }

   public String getSuiteImgSrc(AustinContext ctx) {
      // Each table entry sets its own suite image (home, content or admin), so this is non-empty
      // for all of them.
      return (-1==m_iSuiteGif ? "" : ctx.getImageSrc(m_iSuiteGif));
   }




   // -------------------------------------------------------------------------------
   // -- Accessor methods
   // -------------------------------------------------------------------------------

   /**
    * returns background color
    */
   public String getC1() { return c1; }

   public String getC2() { return c2; }

   public String getC3() { return c3; }

   public String getC4() { return c4; }

   public String getC5() { return c5; }
   public String getC6() { return c6; }
   public String getC7() { return c7; }
   public String getC8() { return c8; }
   public String getC9() { return c9; }

   /**
    * returns the foreground color
    */
   public String getC0() { return c0; }



   /**
    * returns the IColorScheme object specified by name
    *
    *
    * @param sColorSchemeName	Name of the color scheme to return
    */
   public static IColorScheme getByName(String sColorSchemeName) {
      // Returns null for an unknown name or for null. The cast always holds because only
      // ProfColorScheme instances are stored, and callers share the cached instance.
      return (IColorScheme)m_hmColorSchemes.get(sColorSchemeName);
   }

}//end of class ProfColorScheme
