package common.menu.interfaces;

import common.context.AustinContext;
import common.util.ButtonList;

import javax.servlet.http.HttpServletRequest;

/**
 * Renders page chrome as HTML fragments. Each start method returns markup that must later be
 * closed by its matching end method: endParagraph, endExpandableParagraph or endWizard.
 */
public interface ILook {

  public static final String copyright = "Licensed Material - Property of Acme Labs , 5724-I68. " +
      "(C) Copyright Acme Labs 2000, 2004 - All Rights Reserved. " +
      "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
      "GSA ADP Schedule Contract with Acme Labs.";

  /**
   * Receives the context before any rendering method is called.
   */
  public void init(AustinContext c);

  /**
   * Starts a rounded paragraph for the given level.
   * 
   * @param level The level to indent
   * @param title The title to use on the paragraph
   * @param clear the clear setting for the floating paragraph.
   */
  public String displayRounded(int level, String title, String clear);

  /**
   * Sets up a table.
   * 
   * @param level The level to indent
   * @param title The title of the paragraph
   * @param width The width of the paragraph
   * @param tableId The table id
   */
  public String displayParagraph(int level, String title, int width, String tableId);

  /**
   * Sets up a table.
   * 
   * @param level The level to indent
   * @param title The title of the paragraph
   * @param tableId The table id
   */
  public String displayParagraph(int level, String title, String tableId);

  /**
   * Sets up all the perfunctory processing for starting a Paragraph.
   * 
   * @param level The indent level
   * @param command The command for the button
   * @param width The width
   */
  public String startParagraph(int level, String command, int width);

  /**
   * Opens a wizard section. Its markup must be closed with endWizard.
   */
  public String startWizard(int i, String s);

  /**
   * Sets up a named table.
   * 
   * @param level The level to indent
   * @param title The title of the paragraph
   * @param width The width of the paragraph
   * @param name The table name
   */
  public String startNamedParagraph(int level, String title, int width, String name);

  /**
   * Starts a collapsible paragraph .
   * 
   * @param level The level to indent
   * @param title The title of the paragraph
   * @param width The width of the paragraph
   * @param request The http servlet request
   */
  public String startParagraph(int level, String title, int width, HttpServletRequest request);

  /**
   * Starts a collapsible/expandable paragraph .
   * 
   * @param level The level to indent
   * @param title The title of the paragraph
   * @param width The width of the paragraph
   * @param request The http servlet request
   * @param collapsed whether the paragraph is rendered collapsed
   */
  public String startParagraph(int level, String title, int width, HttpServletRequest request,
      boolean collapsed);

  /**
   * Starts a collapsible paragraph .
   * 
   * @param level The level to indent
   * @param title The title of the paragraph
   * @param width The width of the paragraph
   * @param request The http servlet request
   * @param tableId the table id for styles.
   * @param collapsed whether the paragraph is rendered collapsed
   */
  public String startParagraph(int level, String title, int width, HttpServletRequest request,
      String tableId, boolean collapsed);

  /**
   * Starts a table that is expandable in place.
   * 
   * @param level The level to indent
   * @param title The title of the paragraph
   * @param width The width of the paragraph
   * @param request The http servlet request
   */
  public String startExpandableParagraph(int level, String title, String tag, int width,
      HttpServletRequest request, String style, boolean expanded, boolean injectBuffer);

  /**
   * Begins an expandable table.
   * 
   * @param level The level to indent
   * @param title The title
   * @param tableId The table id
   * @param width The width
   * @param expanded the flag to view or hide the table.
   */
  public String startExpandableParagraph(int level, String title, String tableId, int width,
      boolean expanded);

  /**
   * Closes the markup opened by startParagraph, startNamedParagraph, displayParagraph or
   * displayRounded.
   */
  public String endParagraph();

  /**
   * Closes the markup opened by either startExpandableParagraph overload. It is a separate method
   * from endParagraph, so the two must not be swapped.
   */
  public String endExpandableParagraph();

  public String endWizard();

  /**
   * Renders the closing row for the given indent level.
   */
  public String displayBottomRow(int level);

  /**
   * Creates a generic scroller from the values packed into the passed in ButtonList object.
   * 
   * @param indent The level to indent
   * @param bl The button list
   */
  public String getScroller(int indent, ButtonList bl);

  /**
   * Looks up a color scheme by name.
   */
  public IColorScheme getColorScheme(String name);

  public String getStyleSheet();

  public String getBodyBackGround();

  public String getPerfFontColor();

  public String getMainCellBackGround();

  public String getFontColor();

  public String getTableBackGroundColor();

  public String getTableTitleBackGroundColor();

  public String getInnerTableEvenColor();

  public String getInnerTableOddColor();

  /**
   * Suffix appended to image names, so that each look can supply its own image set.
   */
  public String getImageSuffix();

  public String getTableAttributes();

  public String getSubTableAttributes();

  public String getTableClosingRow();

  public String getName();

  public String getDbName();

  /**
   * Selects whether inner table rows alternate between the even and odd colors.
   */
  public boolean useVerticalAlternation();

  public String getTableHeaderLinkColor();
}
