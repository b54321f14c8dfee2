package common.locale;

import com.ibm.icu.text.Collator;
import com.ibm.icu.text.DecimalFormat;
import com.ibm.icu.text.NumberFormat;

import common.context.AustinContext;
import common.logger.Logger;
import common.menu.SubMenu2;
import common.menu.TopMenu2;
import common.util.Configuration;
import common.util.Const;
import common.util.NumberUtils;
import common.util.StringUtils;
import common.util.XMLUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.StringTokenizer;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Holds the messages, images, maps, pages and menus of a locale, loaded from its XML files.
 * 
 * @see AustinLocale
 * @see AustinMessage
 */

public class MessageBundle {
    public static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. - All Rights Reserved.";

    private Locale locale;
    private ArrayList messages;
    private HashMap customMessages;
    private static final String SYSTEM_RESOURCE_BUNDLE = "system_resource_bundle";
    private static final String CUSTOM_RESOURCE_BUNDLE = "custom_resource_bundle";
    private Collator collator;

    private DecimalFormat dft; // to format numbers
    private char digSep; // digit separater
    private char minusSign; // minus sign
    private String tmp1;
    private String tmp2;
    private char negPre; // negative prefix
    private char negSuf; // negative suffix
    private char norSep = '.'; // normal digit separater
    private char norMinus = '-'; // normal negative sign

    private ArrayList pages;
    private String localeString;
    private String localeDescription;
    private String version;
    private ArrayList topLayoutMenus;
    private HashMap menuMappings;
    private HashMap helpRelations;
    private int rootHelpRef;
    private static ArrayList localeList = null;
    private static Logger logger = Logger.getLogger(MessageBundle.class.getName());

    private static final String LANGUAGE_DESCRIPTION = "description";

    private static final String ID = "id";
    private static final String MESSAGE = "message";
    private static final String IMAGE = "image";
    private static final String MAP = "map";
    private static final String ENUM = "enum";
    private static final String PAGE = "page";
    private static final String HELP_PAGE = "help_page";
    private static final String GROUP = "group";
    private static final String ENTRY = "entry";
    private static final String HELP_LAYOUT = "help_layout_list";
    private static final String RELATION_LIST = "relation_list";
    private static final String LAYOUT = "layout_page";
    private static final String TOP_LAYOUT = "top_layout_page";
    private static final String SRC = "src";
    private static final String ALT = "alt";
    private static final String TEXT = "text";
    private static final String NAME = "name";
    private static final String TITLE = "title";
    private static final String URL = "url";
    private static final String DESC = "desc";
    private static final String SHOW = "show";
    private static final String ADD = "add";
    private static final String EXPANDABLE = "expandable";
    private static final String AUSTIN_ONLY = "austin_only";
    private static final String MAINPAGE = "mainpage";
    private static final String COLORSCHEME = "colorscheme";
    private static final String AUTOGEN = "autogen";
    private static final String ROOT = "root";
    private static final String REF = "ref";
    private static final String ERROR = "error";
    private static final String ID_NUM = "idnum";
    private static final String SHORT_DESC = "short_desc";
    private static final String LONG_DESC = "long_desc";
    private static final String USER_VIEWABLE = "userviewable";
    private static final String VERSION = "version";

    private static final String LOCALE_XML_TOP = Const.TOP + Configuration.getValue("locale_xml_top");

    /**
     * <code>MessageBundle</code> constructor loads messages and pages bean
     * instances with the corresponding locale language messages and page.
     * Locales other than US English start from the US English entries.
     * 
     * @param locale
     *            the locale object.
     */
    public MessageBundle(Locale locale) {
	this.locale = locale;
	messages = new ArrayList(ResourceList.LAST_MESSAGE);
	pages = new ArrayList(ResourceList.LAST_PAGE);
	topLayoutMenus = new ArrayList();
	menuMappings = new HashMap();
	helpRelations = new HashMap();
	customMessages = new HashMap();

	collator = Collator.getInstance(locale);

	dft = (DecimalFormat) NumberFormat.getInstance(locale);
	digSep = dft.getDecimalFormatSymbols().getDecimalSeparator();
	minusSign = dft.getDecimalFormatSymbols().getMinusSign();
	tmp1 = dft.getNegativePrefix();
	tmp2 = dft.getNegativeSuffix();

	char tp1 = ' ';
	char tp2 = ' ';
	// An empty or missing negative prefix or suffix leaves the matching character as a space.
	if (tmp1 != null && tmp1.length() > 0) {
	    tp1 = tmp1.charAt(0);
	}
	if (tmp2 != null && tmp2.length() > 0) {
	    tp2 = tmp2.charAt(0);
	}

	// turn off grouping separator
	dft.setGroupingUsed(false);

	Locale loc = Locale.US;

	// Locales other than US English first copy every US English message, page, menu and help
	// relation, so any id the locale files leave out still resolves to the US English entry.
	if (!locale.toString().equals(loc.toString())) {
	    // This recursive build always runs the US English branch, so the recursion stops after one
	    // level.
	    MessageBundle mb = new MessageBundle(loc);
	    for (int i = 0; i < ResourceList.LAST_MESSAGE; i++) {
		messages.add(mb.messages.get(i));
	    }
	    for (int i = 0; i < ResourceList.LAST_PAGE; i++) {
		pages.add(mb.pages.get(i));
	    }
	    for (int i = 0; i < mb.topLayoutMenus.size(); i++) {
		topLayoutMenus.add(mb.topLayoutMenus.get(i));
	    }
	    HashMap map = mb.menuMappings;
	    // Iterator is used to iterate through the key set
	    for (java.util.Iterator mapIter = map.keySet().iterator(); mapIter.hasNext();) {
		// get the key from the map
		Object key = mapIter.next();
		Object value = map.get(key);
		menuMappings.put(key, value);
	    }
	    map = mb.helpRelations;
	    // Iterator is used to iterate through the key set
	    for (java.util.Iterator mapIter = map.keySet().iterator(); mapIter.hasNext();) {
		// get the key from the map
		Object key = mapIter.next();
		Object value = map.get(key);
		helpRelations.put(key, value);
	    }
	} else {
	    // US English fills every slot with an empty string so the set calls in the parsers can
	    // index any id below the list sizes.
	    for (int i = 0; i < ResourceList.LAST_MESSAGE; i++) {
		messages.add("");
	    }
	    for (int j = 0; j < ResourceList.LAST_PAGE; j++) {
		pages.add("");
	    }
	}

	localeString = locale.toString();
	// Pages are parsed before messages so the page list and menus are in place; custom messages
	// come last and are kept apart in their own map.
	parsePagesXML(localeString);
	parseXMLs();
	parseCustomXMLs();
    }

    /**
     * This method parses a particular layout page of the main navigation topMenu
     * 
     * @param parentMenu
     *            the parent menu of the layout page that needs to be built
     * @param child
     *            the node corresponding to the current layout page in the XML file
     */
    private void parseSubLayout(TopMenu2 parentMenu, Node child) {
	// A top layout whose name element has not yet been seen passes a null menu here, and that
	// stops the whole parse.
	if (parentMenu == null) {
	    throw new RuntimeException("Error: Null parent menu received...\n");
	}
	Element element = (Element) child;
	String tmp = StringUtils.checkString(element.getAttribute(AUTOGEN));
	String layoutId = StringUtils.checkString(element.getAttribute(ID));
	boolean show = StringUtils.checkBoolean(element.getAttribute(SHOW), true);
	int id = -1;
	try {
	    // An id no longer in the resource list skips this layout and all layouts nested in it.
	    id = ResourceList.getPageId(layoutId);
	} catch (RuntimeException e) {
	    System.out.println(" -- " + layoutId + "-- [SUB LAYOUT ID NOT FOUND ANYMORE]  ");
	    return;
	}
	AustinPage layoutPagePointer = (AustinPage) pages.get(id);
	layoutPagePointer.setAutoGen(tmp);

	// Get the name of the page
	String layoutTitle = "";
	AustinLayoutPage page = new AustinLayoutPage(id, layoutId, layoutTitle, parentMenu.getColorSchemeName(), layoutId, show);
	SubMenu2 menu = new SubMenu2(parentMenu, page, id);
	// Menus are keyed by the page id in string form; lookups elsewhere build the same key with ""
	// + id.
	menuMappings.put("" + id, menu);
	// Process all the nested sub-layout pages within the current layout
	// page
	NodeList layoutPageNodes = child.getChildNodes();
	for (int i = 0; i < layoutPageNodes.getLength(); i++) {
	    Node node = layoutPageNodes.item(i);
	    if ((node instanceof Element) && (node.getNodeName().equals(LAYOUT))) {
		// Nested layout elements recurse with this sub menu as their parent, so the menu tree
		// follows the XML nesting.
		parseSubLayout(menu, node);
	    }
	}
    }

    private void processHelpRelations(Node child) {
	// The relation group is stored under its raw id attribute, which is not upper-cased, unlike
	// page ids.
	String groupId = ((Element) child).getAttribute(ID);

	ArrayList refList = new ArrayList();

	NodeList helpRelationNodes = child.getChildNodes();
	for (int i = 0; i < helpRelationNodes.getLength(); i++) {
	    Node node = helpRelationNodes.item(i);

	    if (node instanceof Element && node.getNodeName().equals(ENTRY)) {
		String entryId = ((Element) node).getAttribute(ID);
		int id = -1;
		try {
		    id = ResourceList.getPageId(entryId);
		} catch (RuntimeException e) {
		    System.out.println(" -- " + entryId + "-- [HELP RELATIONS ID NOT FOUND ANYMORE]  ");
		    // An unknown entry id drops the whole group: the method returns before the group is
		    // put in the map.
		    return;
		}
		refList.add((AustinHelpPage) pages.get(id));
	    }
	}

	helpRelations.put(groupId, refList);
    }

    private void processHelpHierarchy(Node child, AustinHelpPage parentPage) {
	String layoutId = ((Element) child).getAttribute(ID);
	int id = -1;
	try {
	    id = ResourceList.getPageId(layoutId);
	} catch (RuntimeException e) {
	    System.out.println(" -- " + layoutId + "-- [HELP HIERARCHY ID NOT FOUND ANYMORE]  ");
	    return;
	}
	// The cast assumes the help page element for this id has already replaced the slot with a help
	// page.
	AustinHelpPage helpPage = (AustinHelpPage) pages.get(id);
	// Top level help layouts pass null, so their pages keep whatever parent they had.
	if (parentPage != null) {
	    helpPage.setParent(parentPage);
	}

	// Process all the nested sub-layout pages within the current layout
	// page
	NodeList layoutPageNodes = child.getChildNodes();
	for (int i = 0; i < layoutPageNodes.getLength(); i++) {
	    Node node = layoutPageNodes.item(i);

	    if ((node instanceof Element) && (node.getNodeName().equals(LAYOUT))) {
		processHelpHierarchy(node, helpPage);
	    }
	}
    }

    private void parseHelpPagesXML(Node node) {
	if (node instanceof Element) {
	    NodeList helpPagesNodes = node.getChildNodes();
	    for (int i = 0; i < helpPagesNodes.getLength(); i++) {
		Node child = helpPagesNodes.item(i);
		if ((child instanceof Element) && (child.getNodeName().equals(HELP_PAGE))) {
		    Element element = (Element) child;
		    // Get the name of the help page
		    String helpPageName = element.getAttribute(ID).toUpperCase();
		    int id = -1;
		    try {
			id = ResourceList.getPageId(helpPageName);
		    } catch (RuntimeException e) {
			System.out.println(" -- " + helpPageName + "-- [HELP PAGES ID NOT FOUND ANYMORE]  ");
			continue;
		    }
		    NodeList detailNodes = child.getChildNodes();
		    String title = "";
		    String pageName = "";
		    String desc = "";
		    String pageURL = "";
		    String isRoot = StringUtils.checkString(element.getAttribute(ROOT));
		    // Only the exact value "yes" marks a root page; when several are marked, the last one
		    // wins.
		    if (isRoot.equals("yes")) {
			rootHelpRef = id;
		    }

		    ArrayList refList = new ArrayList();
		    // Process each detail associated with this help page
		    for (int j = 0; j < detailNodes.getLength(); j++) {
			Node details = detailNodes.item(j);
			CharacterData cd = null;
			if (details != null) {
			    // Text of a detail is read from its first child only, so a detail whose first
			    // child is not character data fails the cast.
			    cd = (CharacterData) details.getFirstChild();
			}
			if ((cd != null) && (details instanceof Element)) {
			    if (details.getNodeName().equals(NAME)) {
				pageName = cd.getData();
			    } else if (details.getNodeName().equals(TITLE)) {
				title = cd.getData();
			    } else if (details.getNodeName().equals(URL)) {
				pageURL = cd.getData();
			    } else if (details.getNodeName().equals(DESC)) {
				desc = cd.getData();
			    }
			} else if (details instanceof Element && details.getNodeName().equals(REF)) {
			    Element refElement = (Element) details;
			    String refIdName = refElement.getAttribute(ID);
			    refList.add(refIdName);
			}
		    }

		    for (int j = 0; j < refList.size(); j++) {
			int refId = -1;
			String refName = null;
			try {
			    refName = (String) refList.get(j);
			    refId = ResourceList.getPageId(refName);
			} catch (RuntimeException e) {
			    System.out.println(" -- " + refName + "-- [REFERENCE FOR HELP PAGE ID NOT FOUND ANYMORE]  ");
			    continue;
			}
			AustinPage refPage = (AustinPage) pages.get(refId);
			// Each referenced page points back at this help page by id; the referenced page must
			// already be in the list.
			refPage.setHelpRef(id);
		    }

		    // Create an instance of the AustinHelpPage object
		    // and store it into the pages collection
		    AustinHelpPage helpPage = new AustinHelpPage(id, helpPageName, pageURL, pageName, title, desc, isRoot);
		    // The help page replaces whatever object held this id, including an entry copied from
		    // US English.
		    pages.set(id, helpPage);
		} else if ((child instanceof Element) && (child.getNodeName().equals(HELP_LAYOUT))) {
		    NodeList layoutPageNodes = child.getChildNodes();
		    for (int j = 0; j < layoutPageNodes.getLength(); j++) {
			Node node2 = layoutPageNodes.item(j);
			if ((node2 instanceof Element) && (node2.getNodeName().equals(LAYOUT))) {
			    processHelpHierarchy(node2, null);
			}
		    }
		} else if ((child instanceof Element) && (child.getNodeName().equals(RELATION_LIST))) {
		    NodeList helpRelationGroups = child.getChildNodes();
		    for (int j = 0; j < helpRelationGroups.getLength(); j++) {
			Node node2 = helpRelationGroups.item(j);
			if ((node2 instanceof Element) && (node2.getNodeName().equals(GROUP))) {
			    processHelpRelations(node2);
			}
		    }
		}
	    }
	}
    }

    /**
     * This method opens up the layout.xml file for the corresponding locale, extracts all the pages
     * and top layout pages from it along with their details, creates AustinPage and
     * AustinLayoutPage objects for them and stores them into the pages collection. The help pages
     * of the same file are processed afterwards.
     * 
     * @param localeStr
     *            the string representing the locale
     */
    private void parsePagesXML(String localeStr) {
	FileReader in_utf8 = null;
	InputStreamReader isr_utf8 = null;
	InputStreamReader isr = null;

	try {
	    Document doc;

	    try {
		logger.debug("Opening XML file (" + LOCALE_XML_TOP + localeStr
			+ "/" + "layout.xml" + ")...");
		try {
		    // The file is read as UTF-8 first; on any failure it is read again with the platform
		    // default encoding.
		    FileInputStream fis = new FileInputStream(LOCALE_XML_TOP + localeStr + "/" + "layout.xml");
		    isr_utf8 = new InputStreamReader(fis, "UTF-8");
		    doc = XMLUtils.read(isr_utf8, false);
		} catch (Throwable t) {
		    in_utf8 = new FileReader(LOCALE_XML_TOP + localeStr + "/" + "layout.xml");
		    doc = XMLUtils.read(in_utf8, false);
		}
	    } catch (Exception e) {
		// The error names the localeString field, which the constructor sets before this call, not
		// the parameter.
		throw new RuntimeException("Unable to open file for specified locale (" + localeString + ")." + e);
	    }

	    Node root = doc.getDocumentElement();

	    if (root instanceof Element) {
		NodeList children = root.getChildNodes();

		for (int i = 0; i < children.getLength(); i++) {
		    Node child = children.item(i);

		    if ((child instanceof Element) && (child.getNodeName().equals(PAGE))) {
			Element element = (Element) child;
			// Get the name of the page
			String pageName = element.getAttribute(ID).toUpperCase();
			int id = -1;
			try {
			    id = ResourceList.getPageId(pageName);
			} catch (RuntimeException e) {
			    System.out.println(" -- " + pageName + "-- [PARSE PAGES ID NOT FOUND ANYMORE]  ");
			    continue;
			}
			NodeList detailNodes = child.getChildNodes();
			String title = "";
			String pageURL = "";
			String category = "";
			String desc = "";

			// Get the attribute to check whether the
			// location should show up on a menu option
			String pageAdd = StringUtils.checkString(element.getAttribute(ADD), "yes");
			// Get the attribute to check whether the
			// location should show up in the expanded version of the menu
			String pageExpandable = StringUtils.checkString(element.getAttribute(EXPANDABLE), "yes");
			String pageAustinOnly = StringUtils.checkString(element.getAttribute(AUSTIN_ONLY), "no");
			// Process each detail associated with this page
			for (int j = 0; j < detailNodes.getLength(); j++) {
			    Node details = detailNodes.item(j);
			    CharacterData cd = null;
			    if (details != null) {
				cd = (CharacterData) details.getFirstChild();
			    }
			    if ((cd != null) && (details instanceof Element)) {
				if (details.getNodeName().equals(NAME)) {
				    // The name element becomes the page title and the title element becomes its
				    // category.
				    title = cd.getData();
				} else if (details.getNodeName().equals(TITLE)) {
				    category = cd.getData();
				} else if (details.getNodeName().equals(URL)) {
				    pageURL = cd.getData();
				} else if (details.getNodeName().equals(DESC)) {
				    desc = cd.getData();
				}
			    }
			}
			// Create an instance of the AustinPage object represented by
			// a page of the Austin
			AustinPage page = new AustinPage(id, pageName, pageURL, title, category, desc, pageAdd, pageExpandable, pageAustinOnly);
			pages.set(id, page);
		    } else if ((child instanceof Element) && (child.getNodeName().equals(TOP_LAYOUT))) {
			Element element = (Element) child;
			// Get the name of the page
			String layoutId = element.getAttribute(ID).toUpperCase();
			int id = -1;
			try {
			    id = ResourceList.getPageId(layoutId);
			} catch (RuntimeException e) {
			    System.out.println(" -- " + layoutId + "-- [TOP LAYOUT PAGE ID NOT FOUND ANYMORE]  ");
			    continue;
			}
			NodeList detailNodes = child.getChildNodes();
			String layoutTitle = "";
			String colorScheme = StringUtils.checkString(element.getAttribute(COLORSCHEME));
			String mainPage = StringUtils.checkString(element.getAttribute(MAINPAGE));
			AustinLayoutPage page = null;
			TopMenu2 menu = null;
			// Process each detail associated with this page
			for (int j = 0; j < detailNodes.getLength(); j++) {
			    Node details = detailNodes.item(j);
			    CharacterData cd = null;
			    if (details != null) {
				cd = (CharacterData) details.getFirstChild();
			    }
			    // The page and its menu are built only when the name element is reached, so
			    // layouts that appear before the name get a null parent.
			    if ((cd != null) && (details instanceof Element) && (details.getNodeName().equals(NAME))) {
				layoutTitle = cd.getData();
				page = new AustinLayoutPage(id, layoutId, layoutTitle, colorScheme, mainPage);
				menu = new TopMenu2(page, id);
			    } else if ((details instanceof Element) && (details.getNodeName().equals(LAYOUT))) {
				// Process all the nested layout pages associated in this category
				parseSubLayout(menu, details);
			    }
			}
			// A top layout with no name element stores a null menu and a null page under its id.
			menuMappings.put("" + id, menu);
			// An equal menu already in the list is replaced in place, so a locale keeps the US
			// English order of top menus.
			int index = topLayoutMenus.indexOf(menu);
			if (index == -1) {
			    topLayoutMenus.add(menu);
			} else {
			    topLayoutMenus.set(index, menu);
			}
			// Create an instance of the AustinLayoutPage object represented by
			// a page of the Austin
			pages.set(id, page);
		    }
		}
	    }
	    // Help pages are processed after all other pages so the references they set land on pages
	    // already built.
	    parseHelpPagesXML(root);

	    // Closing the file
	    logger.debug("Closing XML file...");
	    // Only one reader is closed: the UTF-8 one if it was opened, else the fallback reader.
	    if (isr_utf8 != null) {
		isr_utf8.close();
	    } else if (in_utf8 != null) {
		in_utf8.close();
	    }
	} catch (IOException ioe) {
	    logger.error("parsePagesXML: Unable to open/close XML file..." + ioe);
	    throw new RuntimeException(ioe.toString());
	} catch (Exception e) {
	    logger.error("parsePagesXML: Unable to parse the XML file..." + e);
	    throw new RuntimeException(e.toString());
	}
    }

    /**
     * This method opens up the XML files of the system resource bundle for the corresponding
     * locale, extracts the messages, error messages, images and maps from them and stores them
     * into the messages collection.
     */
    private void parseXMLs() {
	FileReader in_utf8 = null;
	InputStreamReader isr_utf8 = null;
	InputStreamReader isr = null;

	try {
	    String resourceBundlePath = LOCALE_XML_TOP + locale.toString() + "/" + SYSTEM_RESOURCE_BUNDLE;
	    // Only files whose names end in ".xml" are read; a missing directory makes list return
	    // null.
	    String[] resourceFiles = new File(resourceBundlePath).list(new xmlFileFilter());
	    for (int index = 0; index < resourceFiles.length; ++index) {
		String file = resourceFiles[index];
		Document doc;

		try {
		    logger.debug("Opening XML file (" + file + ")...");
		    try {
			FileInputStream fis = new FileInputStream(resourceBundlePath + "/" + file);
			isr_utf8 = new InputStreamReader(fis, "UTF-8");
			doc = XMLUtils.read(isr_utf8, false);
		    } catch (Throwable t) {
			in_utf8 = new FileReader(resourceBundlePath + "/" + file);
			doc = XMLUtils.read(in_utf8, false);
		    }
		} catch (Exception e) {
		    throw new RuntimeException("Unable to open file for specified locale (" + locale.toString() + ")." + e);
		}

		Node root = doc.getDocumentElement();

		if (root instanceof Element) {
		    // Each file overwrites the version and description, so the values of the last file
		    // read are kept.
		    version = ((Element) root).getAttribute(VERSION);
		    localeDescription = ((Element) root).getAttribute(LANGUAGE_DESCRIPTION);
		    NodeList children = root.getChildNodes();

		    for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);

			if ((child instanceof Element) && (child.getNodeName().equals(MESSAGE))) {
			    // Get the name of the message
			    String messageName = ((Element) child).getAttribute(ID).toUpperCase();
			    int id = -1;
			    try {
				// Messages, errors, images and maps share one id space looked up through getId,
				// separate from page ids.
				id = ResourceList.getId(messageName);
			    } catch (RuntimeException e) {
				System.out.println(" -- " + messageName + "-- [MESSAGE ID NOT FOUND ANYMORE]  ");
				continue;
			    }
			    // A message element with no child text makes the first child null and fails here.
			    CharacterData message = (CharacterData) child.getFirstChild();
			    String messageStr = message.getData();
			    // Create an instance of the AustinMessage object
			    // and store it into the messages collection
			    AustinMessage messageObj = new AustinMessage(id, messageName, messageStr);
			    messages.set(id, messageObj);
			} else if ((child instanceof Element) && (child.getNodeName().equals(ERROR))) {
			    Element element = (Element) child;
			    // Get the name of the error message
			    String enumName = element.getAttribute(ID).toUpperCase();
			    int id = -1;
			    try {
				id = ResourceList.getId(enumName);
			    } catch (RuntimeException e) {
				System.out.println(" -- " + enumName + "-- [ERROR MESSAGE ID NOT FOUND ANYMORE]  ");
				continue;
			    }
			    NodeList detailNodes = child.getChildNodes();

			    String idNum = element.getAttribute(ID_NUM);
			    // Error messages are hidden from users unless the attribute says otherwise.
			    boolean userViewable = StringUtils.checkBoolean(element.getAttribute(USER_VIEWABLE), false);
			    String shortDesc = "";
			    String longDesc = "";
			    // Process each detail associated with this error message
			    for (int j = 0; j < detailNodes.getLength(); j++) {
				Node details = detailNodes.item(j);
				CharacterData cd = null;
				if (details != null) {
				    cd = (CharacterData) details.getFirstChild();
				}
				if ((cd != null) && (details instanceof Element) && (details.getNodeName().equals(SHORT_DESC))) {
				    shortDesc = cd.getData();
				} else if ((cd != null) && (details instanceof Element) && (details.getNodeName().equals(LONG_DESC))) {
				    longDesc = cd.getData();
				}
			    }
			    AustinErrorMessage messageObj = new AustinErrorMessage(id, enumName, shortDesc, longDesc, idNum, userViewable);
			    messages.set(id, messageObj);
			} else if ((child instanceof Element) && (child.getNodeName().equals(IMAGE))) {
			    // Get the name of the message
			    String messageName = ((Element) child).getAttribute(ID).toUpperCase();
			    int id = -1;
			    try {
				id = ResourceList.getId(messageName);
			    } catch (RuntimeException e) {
				System.out.println(" -- " + messageName + "-- [IMAGE ID NOT FOUND ANYMORE]  ");
				continue;
			    }
			    NodeList detailNodes = child.getChildNodes();
			    String src = "";
			    String alt = "";
			    // Process all the details of the
			    // current image just under the corresponding tag
			    for (int j = 0; j < detailNodes.getLength(); j++) {
				Node details = detailNodes.item(j);
				CharacterData cd = null;
				if (details != null) {
				    cd = (CharacterData) details.getFirstChild();
				}
				if ((cd != null) && (details instanceof Element) && (details.getNodeName().equals(SRC))) {
				    src = cd.getData();
				} else if ((cd != null) && (details instanceof Element) && (details.getNodeName().equals(ALT))) {
				    alt = cd.getData();
				}
			    }
			    Image messageObj = new Image(locale, src, alt);
			    messages.set(id, messageObj);
			} else if ((child instanceof Element) && (child.getNodeName().equals(MAP))) {
			    // Get the name of the message
			    String messageName = ((Element) child).getAttribute(ID).toUpperCase();
			    int id = -1;
			    try {
				id = ResourceList.getId(messageName);
			    } catch (RuntimeException e) {
				System.out.println(" -- " + messageName + "-- [IMAGE MAP NOT FOUND ANYMORE]  ");
				continue;
			    }
			    NodeList detailNodes = child.getChildNodes();
			    String text = "";
			    String alt = "";
			    // Process all the details of the
			    // current image map just under the corresponding tag
			    for (int j = 0; j < detailNodes.getLength(); j++) {
				Node details = detailNodes.item(j);
				CharacterData cd = null;
				if (details != null) {
				    cd = (CharacterData) details.getFirstChild();
				}
				if ((cd != null) && (details instanceof Element) && (details.getNodeName().equals(TEXT))) {
				    text = cd.getData();
				} else if ((cd != null) && (details instanceof Element) && (details.getNodeName().equals(ALT))) {
				    alt = cd.getData();
				}
			    }
			    Map messageObj = new Map(text, alt);
			    messages.set(id, messageObj);
			}
		    }
		}
		// Closing the file
		logger.debug("Closing XML file...");
		if (isr_utf8 != null) {
		    isr_utf8.close();
		} else if (in_utf8 != null) {
		    in_utf8.close();
		}
	    }
	} catch (IOException ioe) {
	    logger.error("parseXML: Unable to open/close XML file..." + ioe);
	    throw new RuntimeException(ioe.toString());
	} catch (Exception e) {
	    logger.error("parseXML: Unable to parse the XML file..." + e);
	    throw new RuntimeException(e.toString());
	}
    }

    /**
     * This method opens up the XML files of the custom resource bundle for the corresponding
     * locale, if that directory exists, and stores the custom messages found in them into the
     * custom messages map.
     */
    private void parseCustomXMLs() {
	FileReader in_utf8 = null;
	InputStreamReader isr_utf8 = null;
	InputStreamReader isr = null;

	try {
	    String customResourceBundlePath = LOCALE_XML_TOP + locale.toString() + "/"
		+ CUSTOM_RESOURCE_BUNDLE;
	    File customPath = new File(customResourceBundlePath);
	    // The custom bundle is optional; with no directory the custom map stays as it was.
	    if (!customPath.exists()) {
		return;
	    }
	    String[] customResourceFiles = customPath.list(new xmlFileFilter());

	    for (int index = 0; index < customResourceFiles.length; ++index) {
		String file = customResourceFiles[index];
		Document doc;

		try {
		    logger.debug("Opening XML file (" + file + ")...");
		    try {
			FileInputStream fis = new FileInputStream(customResourceBundlePath + "/" + file);
			isr_utf8 = new InputStreamReader(fis, "UTF-8");
			doc = XMLUtils.read(isr_utf8, false);
		    } catch (Throwable t) {
			in_utf8 = new FileReader(customResourceBundlePath + "/" + file);
			doc = XMLUtils.read(in_utf8, false);
		    }
		} catch (Exception e) {
		    throw new RuntimeException("Unable to open file for specified locale (" + locale.toString() + ")." + e);
		}

		Node root = doc.getDocumentElement();

		if (root instanceof Element) {
		    // Custom files also overwrite the version and description read from the system files.
		    version = ((Element) root).getAttribute(VERSION);
		    localeDescription = ((Element) root).getAttribute(LANGUAGE_DESCRIPTION);
		    NodeList children = root.getChildNodes();

		    for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);

			if ((child instanceof Element) && (child.getNodeName().equals(MESSAGE))) {
			    // Get the name of the message
			    String messageName = ((Element) child).getAttribute(ID).toUpperCase();
			    CharacterData message = (CharacterData) child.getFirstChild();
			    String messageStr = message.getData();

			    // Custom messages are keyed by the upper-cased id, so callers must pass upper-case
			    // keys; a later file replaces an earlier one with the same id.
			    customMessages.put(messageName, messageStr);
			}
		    }
		}
		// Closing the file
		logger.debug("Closing XML file...");
		if (isr_utf8 != null) {
		    isr_utf8.close();
		} else if (in_utf8 != null) {
		    in_utf8.close();
		}
	    }
	} catch (IOException ioe) {
	    logger.error("parseXML: Unable to open/close XML file..." + ioe);
	    throw new RuntimeException(ioe.toString());
	} catch (Exception e) {
	    logger.error("parseXML: Unable to parse the XML file..." + e);
	    throw new RuntimeException(e.toString());
	}
    }

    /**
     * Get a custom message by the message ID.
     * 
     * @param messageId
     *            String
     * @return String
     */
    public String getCustomMessage(String messageId) {
	// A missing id returns null rather than an empty string.
	if (customMessages.containsKey(messageId)) {
	    return (String) customMessages.get(messageId);
	}
	return null;
    }

    /**
     * Get a custom message by the message ID with some replaceable arguments.
     * 
     * @param messageId
     *            String
     * @param args
     *            Object[]
     * @return String
     */
    public String getCustomMessage(String messageId, Object[] args) {
	String tmp = getCustomMessage(messageId);

	if (tmp != null) {
	    // Arguments are filled in with MessageFormat, so single quotes in the custom text act as
	    // escapes.
	    return MessageFormat.format(tmp, args);
	}
	return null;
    }

    /**
     * This method returns the austin message corresponding to the key passed into it along with the
     * arguments that need to be included in the messages after formatting.
     * 
     * @param key
     *            int
     * @param args
     *            Object[]
     * @return String
     */
    public String getMessage(int key, Object[] args) {
	// The cast fails for an id whose slot holds an image, a map or an unloaded empty string.
	AustinMessage m = (AustinMessage) messages.get(key);
	return m.toString(args);
    }

    /**
     * This method returns the austin message corresponding to the key passed into it.
     * 
     * @param key
     *            int
     * @return AustinMessage
     */
    public AustinMessage getMessage(int key) {
	return (AustinMessage) messages.get(key);
    }

    /**
     * This method returns the long description of an error message as a <code>String</code>,
     * or an empty string if it has none.
     * <p>
     * For other messages, the message text is returned.
     * 
     * @return the description of the message corresponding to the key passed into it.
     */
    public String getErrorMessageDescription(int key) {
	AustinMessage m = getMessage(key);
	if (m instanceof AustinErrorMessage) {
	    AustinErrorMessage me = (AustinErrorMessage) m;
	    // A missing long description gives an empty string.
	    return StringUtils.checkString(me.getLongDescription(), "");
	}
	return m.toString();
    }

    /**
     * This method returns the austin image corresponding to the key passed into it.
     * 
     * @param key
     *            int
     * @return Image
     */
    public Image getImage(int key) {
	return (Image) messages.get(key);
    }

    /**
     * This method returns the source for the corresponding image corresponding to the key
     * passed into it.
     * 
     * @param key
     *            int
     * @return String
     */
    public String getImageSrc(int key) {
	Image i = (Image) messages.get(key);
	return i.getSrc();
    }

    /**
     * This method returns the alt text for the corresponding image corresponding to the key passed
     * into it.
     * 
     * @param key
     *            int
     * @return String
     */
    public String getImageAlt(int key) {
	Image i = (Image) messages.get(key);
	return i.getAlt();
    }

    /**
     * This method returns the HTML string for the corresponding image corresponding to the key
     * passed into it.
     * 
     * @param key
     *            int
     * @return String
     */
    public String getImageString(int key) {
	Image i = (Image) messages.get(key);
	return i.toString();
    }

    /**
     * This method returns the HTML string for the corresponding image corresponding to the key
     * passed into with the given alt text.
     * 
     * @param key
     *            int
     * @param altString
     *            String
     * @return String
     */
    public String getImageString(int key, String altString) {
	Image i = (Image) messages.get(key);
	return i.toString(altString);
    }

    /**
     * This method returns the HTML string for the corresponding image corresponding to the key
     * passed into it and overrides the default values with the given alt text, width,
     * height, align value and border.
     * 
     * @param key
     *            int
     * @param altString
     *            String
     * @return String
     */
    public String getImageString(int key, String altString, int width, int height, String align, int nPlaceHolder) {
	Image i = (Image) messages.get(key);
	return i.toString(altString, width, height, align, nPlaceHolder);
    }

    /**
     * This method returns the HTML string for the corresponding image corresponding to the key
     * passed into it and overrides the default alignment and border values with the given values.
     * 
     * @param key
     *            int
     * @param nPlaceHolder
     *            int
     * @return String
     */
    public String getImageString(int key, String align, int nPlaceHolder) {
	Image i = (Image) messages.get(key);
	return i.toString(align, nPlaceHolder);
    }

    /**
     * This method returns the HTML string for the corresponding image corresponding to the key
     * passed into it and overrides the default alignment, alt text and border values with the
     * given values.
     * 
     * @param key
     *            int
     * @param align
     *            String
     * @return String
     */
    public String getImageString(int key, String align, String altString, int nPlaceHolder) {
	Image i = (Image) messages.get(key);
	return i.toString(align, altString, nPlaceHolder);
    }

    /**
     * This method returns the HTML string for the corresponding image corresponding to the key
     * passed into it and overrides the default height and width values with the given height,
     * width, and border.
     * 
     * @param key
     *            int
     * @param height
     *            int
     * @param width
     *            int
     * @return String
     */
    public String getImageString(int key, int width, int height, int nPlaceHolder) {
	Image i = (Image) messages.get(key);
	return i.toString(width, height, nPlaceHolder);
    }

    /**
     * This method returns the HTML string for the corresponding image corresponding to the key
     * passed into it and overrides the default height and width values with the given height,
     * width, and align value.
     * 
     * @param key
     *            int
     * @param height
     *            int
     * @param width
     *            int
     * @param string
     *            align
     * @return String
     */
    public String getImageString(int key, int width, int height, String align) {
	Image i = (Image) messages.get(key);
	return i.toString(width, height, align);
    }

    /**
     * This method returns the HTML string for the corresponding image corresponding to the key
     * passed into it and overrides the default height, width, align and name values with the given
     * height, width, align value and name.
     * 
     * @param key
     *            int
     * @param height
     *            int
     * @param width
     *            int
     * @param string
     *            align
     * @param name
     *            String
     * @return String
     */
    public String getImageString(int key, int width, int height, String align, String name) {
	Image i = (Image) messages.get(key);
	return i.toString(width, height, align, name);
    }

    /**
     * This method returns the HTML string for the corresponding image corresponding to the key
     * passed into it and overrides the default alt, height, width, align and name values with the
     * given altString, height, width, align value and name.
     * 
     * @param key
     *            int
     * @param altString
     *            String
     * @param int
     *            height
     * @param int
     *            width
     * @param string
     *            align
     * @param name
     *            String
     * @return String
     */
    public String getImageString(int key, String altString, int width, int height, String align, String name) {
	Image i = (Image) messages.get(key);
	return i.toString(altString, width, height, align, name);
    }

    /**
     * This method returns the image map corresponding to the key passed into it.
     * 
     * @param key
     *            int
     * @return Map
     */
    public Map getMap(int key) {
	return (Map) messages.get(key);
    }

    /**
     * This method returns the text for the corresponding image map corresponding to the key
     * passed into it.
     * 
     * @param key
     *            int
     * @return String
     */
    public String getMapText(int key) {
	Map i = (Map) messages.get(key);
	return i.getText();
    }

    /**
     * This method returns the alt text for the corresponding image map corresponding to the key
     * passed into it.
     * 
     * @param key
     *            int
     * @return String
     */
    public String getMapAlt(int key) {
	Map i = (Map) messages.get(key);
	return i.getAlt();
    }

    /**
     * This method returns the HTML string for the corresponding image map corresponding to the
     * key passed into it.
     * 
     * @param key
     *            int
     * @return String
     */
    public String getMapString(int key) {
	Map i = (Map) messages.get(key);
	return i.toString();
    }

    /**
     * This method returns the austin page corresponding to the identifier passed into it.
     * 
     * @param id
     *            int
     * @return AustinPage, or null if the identifier is out of range
     */
    public AustinPage getPage(int id) {
	// Only this getter checks the range; the other page getters index the list directly.
	if (id >= 0 && id < pages.size()) {
	    return (AustinPage) pages.get(id);
	} else {
	    return null;
	}
    }

    /**
     * This method returns the id of the page corresponding to the key passed into it.
     * 
     * @param key
     *            int
     * @return String
     */
    public String getPageId(int key) {
	AustinPage p = (AustinPage) pages.get(key);
	return p.getId();
    }

    /**
     * This method returns the name of the page corresponding to the key passed into it.
     * 
     * @param key
     *            int
     * @return String
     */
    public String getPageName(int key) {
	AustinPage p = (AustinPage) pages.get(key);
	return p.getName();
    }

    /**
     * This method returns the title of the page corresponding to the key passed into it.
     * 
     * @param key
     *            int
     * @return String
     */
    public String getPageTitle(int key) {
	AustinPage p = (AustinPage) pages.get(key);
	return p.getTitle();
    }

    /**
     * This method returns the URL of the page corresponding to the key passed into it.
     * 
     * @param key
     *            int
     * @return String
     */
    public String getPageURL(int key) {
	AustinPage p = (AustinPage) pages.get(key);
	return p.getURL();
    }

    /**
     * This method returns the Description of the page corresponding to the key passed into it,
     * or its title if it has no description.
     * 
     * @param key
     *            int
     * @return String
     */
    public String getPageDescription(int key) {
	AustinPage p = (AustinPage) pages.get(key);
	// A null or empty description falls back to the title.
	if (null != p.getDescription() && !"".equals(p.getDescription())) {
	    return p.getDescription();
	}
	return p.getTitle();
    }

    /**
     * This method returns the add flag of the page corresponding to the key passed into it.
     * 
     * @param key
     *            int
     * @return boolean
     */
    public boolean getPageAddFlag(int key) {
	AustinPage p = (AustinPage) pages.get(key);
	return p.getAddFlag();
    }

    /**
     * This method returns the expandable flag of the page corresponding to the key passed into it.
     * 
     * @param key
     *            int
     * @return boolean
     */
    public boolean getPageExpandableFlag(int key) {
	AustinPage p = (AustinPage) pages.get(key);
	return p.getExpandableFlag();
    }

    /**
     * This method returns the austin only flag of the page corresponding to the key passed into it.
     * 
     * @param key
     *            int
     * @return boolean
     */
    public boolean getPageAustinOnlyFlag(int key) {
	AustinPage p = (AustinPage) pages.get(key);
	return p.getAustinOnlyFlag();
    }

    /**
     * This method returns the help page identifier of the page corresponding to the key passed into
     * it.
     * 
     * @param key
     *            int
     * @return int
     */
    public int getPageHelpRef(int key) {
	AustinPage p = (AustinPage) pages.get(key);
	return p.getHelpRef();
    }

    /**
     * This method returns the color scheme name associated with the layout page corresponding to
     * the key passed into it.
     * 
     * @param key
     *            int
     * @return String
     */
    public String getPageColorScheme(int key) {
	// The cast to TopMenu2 means this key must be a top layout id; sub layouts map to SubMenu2.
	TopMenu2 parentMenu = (TopMenu2) menuMappings.get("" + key);
	return parentMenu.getColorSchemeName();
    }

    /**
     * This method returns the main page associated with the layout page corresponding to the key
     * passed into it.
     * 
     * @param key
     *            int
     * @return String
     */
    public String getLayoutPageMainPage(int key) {
	AustinLayoutPage p = (AustinLayoutPage) pages.get(key);
	return p.getMainPage();
    }

    /**
     * This method returns the autogen flag for the sub menu page corresponding to the key passed
     * into it.
     * 
     * @param key
     *            int
     * @return String
     */
    public String getPageAutoGen(int key) {
	AustinPage p = (AustinPage) pages.get(key);
	return p.getAutoGen();
    }

    /**
     * This method returns the id of the referenced help page for the corresponding key passed into
     * the method.
     * 
     * @return
     */
    public int getHelpPageReference(int key) {
	AustinPage p = (AustinPage) pages.get(key);
	return p.getHelpRef();
    }

    /**
     * This method returns the root help page.
     * 
     * @return
     */
    public AustinHelpPage getRootHelpPage() {
	// If no help page was marked root, the slot at id 0 is returned.
	return (AustinHelpPage) pages.get(rootHelpRef);
    }

    /**
     * This method returns the menu object corresponding to the id of the layout page passed into
     * it.
     * 
     * @return
     */
    public SubMenu2 getMenu(int key) {
	return (SubMenu2) menuMappings.get("" + key);
    }

    /**
     * Get the help page relationship map.
     * 
     * @return
     */
    public HashMap getHelpRelations() {
	return helpRelations;
    }

    /**
     * This method returns the entire list of main topMenus
     * 
     * @return
     */
    public ArrayList getTopMenus() {
	return topLayoutMenus;
    }

    /**
     * Get the locale object for this bundle.
     * 
     * @return Locale
     */
    public Locale getLocale() {
	return locale;
    }

    /**
     * Get the locale description.
     * 
     * @return String
     */
    public String getLocaleDescription() {
	return localeDescription;
    }

    /**
     * Get the verison number for the message bundle.
     * 
     * @return String
     */
    public String getVersion() {
	return version;
    }

    /**
     * This method returns the reference to the collator corresponding to this locale.
     * 
     * @return
     */
    public Collator getCollator() {
	return collator;
    }

    /**
     * This method formats the double input value to a locale text String with the given number
     * of fraction digits. If digits is Integer.MAX_VALUE, whole numbers are formatted without
     * fraction digits and other numbers keep the fraction digits of their plain string form.
     * 
     * @return String - formatted number
     * @param double - value to be formatted
     */
    public String getFormatedValue(double value, int digits) {
	if (digits == Integer.MAX_VALUE) {
	    // Whole values take this branch so they print with no fraction digits, e.g. 3.0 formats as
	    // "3" instead of "3.0".
	    if (value == new Double(value).longValue()) {
		dft.setParseIntegerOnly(true);
		dft.setMinimumFractionDigits(0);
		dft.setMaximumFractionDigits(0);
		String ret = dft.format(value);
		// The shared formatter is reset here because it is reused by later format and parse calls
		// on this bundle.
		dft.setParseIntegerOnly(false);
		return ret;
	    } else {
		String val = Double.toString(value);
		int digs = 0;
		int ind = -1;
		if ((ind = val.indexOf('E')) > 0) {
		    String sval = val.substring(ind + 1);
		    // In exponent form the fraction digits are the mantissa digits after the period minus
		    // the exponent, e.g. "1.5E-5" gives 5 - 1 - 1 - (-5) = 8 digits, enough to show
		    // 0.000015 in full.
		    digs = ind - val.indexOf(norSep) - 1 - Integer.parseInt(sval);
		} else if ((ind = val.indexOf(norSep)) > 0) {
		    // Plain form keeps every digit Double.toString produced after the period, e.g. "2.125"
		    // gives 3 fraction digits.
		    digs = val.substring(ind + 1).length();
		}
		// The maximum is set before the minimum on the shared formatter, and every call sets both,
		// so settings from an earlier call never carry over.
		dft.setMaximumFractionDigits(digs);
		dft.setMinimumFractionDigits(digs);
		return dft.format(value);
	    }
	} else {
	    dft.setMaximumFractionDigits(digits);
	    dft.setMinimumFractionDigits(digits);
	    return dft.format(value);
	}
    }

    /**
     * This method parses a locale text String to a double numeric value. For example, in french it
     * will parse 1,23456789 to 1.23456789
     * 
     * @return double - parsed value
     * @param String -
     *            value to be parsed
     * @throws ParseException
     */
    public double getParsedValue(String value) throws ParseException {
	double retval = 0.0;
	try {
	    retval = dft.parse(value).doubleValue();
	} catch (ParseException pe) {
	    throw pe;
	}
	return retval;
    }

    /**
     * This method parses a String to a double numeric value and checks that it has no more than
     * len digits after the last locale decimal separator.
     * 
     * @return double - parsed value
     * @param String -
     *            value to be parsed
     * @throws ParseException
     */
    public double getParsedValue(String value, int len) throws ParseException {
	double dd;
	try {
	    // The value is parsed as a plain Java double, so a locale separator other than the period
	    // throws NumberFormatException, not ParseException.
	    dd = Double.parseDouble(value);
	    // The part after the last locale decimal separator counts as fraction digits; with no
	    // separator there are none, e.g. "12345" with len 3 passes.
	    int ix = value.lastIndexOf(digSep);
	    String token = ix < 0 ? "" : value.substring(ix + 1);
	    int n = token.length();
	    if (n > len) {
		throw new ParseException(
			getMessage(ResourceList.ITEM_INFO_ERROR_NUMERIC_FORMAT4, new Object[] { value }).toString(), len);
	    }
	} catch (ParseException pe) {
	    throw pe;
	}
	return dd;
    }

    /**
     * This method returns the locale form of a plain number <code>String</code>: the period is
     * replaced by the locale decimal separator and the locale negative prefix and suffix are
     * applied.
     * 
     * @return String - converted value
     * @param String -
     *            value to be converted
     */
    public String getNumericValue(String numValue) {

	String value = numValue;
	// Modify if the digit separater is not normal
	if (digSep != norSep) {
	    // A plain number "-1.5" becomes "-1,5" in a locale whose decimal separator is a comma.
	    value = value.replace(norSep, digSep);
	}

	// Modify if the negative suffix is not normal
	if (tmp2 != null && tmp2.length() > 0 && tmp2.charAt(0) == norMinus) {
	    // When the negative suffix starts with a minus, the leading sign is moved to the end, e.g.
	    // "-1,5" with suffix "-" becomes "1,5-".
	    value = value.substring(1).concat(tmp2);
	}

	// Modify if both suffix and prefix are not normal
	if (tmp1 != null && tmp1.length() > 0 && tmp2 != null && tmp2.length() > 0) {
	    // With both a prefix and a suffix, they wrap the value after the steps above.
	    value = tmp1.concat(value).concat(tmp2);
	}

	return value;
    }

    /**
     * This method checks whether the locale number <code>String</code> has no more than the
     * given number of digits after its decimal separator, not counting the negative suffix.
     * 
     * @return boolean - true if the value is within the precision
     * @param String -
     *            value to be checked
     */
    public boolean isWithinPrecision(String value, int digits) {
	int ix = value.indexOf(digSep);
	if (ix > 0) {
	    int n;
	    if (tmp2 != null && tmp2.length() > 0) {
		// The last decimal separator counts, and the suffix length is taken off so a trailing sign
		// is not counted as a digit.
		n = value.substring(value.lastIndexOf(digSep) + 1).length();
		n = n - tmp2.length();
		if (n > digits) {
		    return false;
		}
	    } else {
		n = value.substring(value.lastIndexOf(digSep) + 1).length();
		n = n - tmp2.length();
		if (n > digits) {
		    return false;
		}

	    }
	}

	return true;
    }

    public String getLocalizedValue(String sInt) throws NumberFormatException {
	if (sInt.length() == 0) {
	    return sInt;
	}
	String strInt = sInt;
	// A trailing ".0" is dropped before parsing, e.g. "12.0" parses as "12".
	if (strInt.endsWith(".0")) {
	    strInt = strInt.substring(0, strInt.length() - 2);
	}
	ParsePosition pos = new ParsePosition(0);
	Object objnum = ((NumberFormat) dft).parse(strInt, pos);
	String res = sInt;
	if (objnum != null) {
	    res = objnum.toString();
	}
	// The whole string must be consumed; trailing text such as "12abc" throws.
	if (strInt.length() != pos.getIndex()) {
	    throw new NumberFormatException();
	}
	return res;
    }

    public String getLocalizedValue(String sInt, int len) throws NumberFormatException {
	if (sInt.length() == 0) {
	    return sInt;
	}
	String strInt = sInt;
	if (strInt.endsWith(".0")) {
	    strInt = strInt.substring(0, strInt.length() - 2);
	}
	ParsePosition pos = new ParsePosition(0);
	Object objnum = ((NumberFormat) dft).parse(strInt, pos);
	String res = sInt;
	if (objnum != null) {
	    res = objnum.toString();
	}
	if (strInt.length() != pos.getIndex()) {
	    throw new NumberFormatException();
	}
	// The parsed value is checked against len fraction digits through NumberUtils.getPrecision.
	if (NumberUtils.getPrecision(res) > len) {
	    throw new NumberFormatException(getMessage(ResourceList.ITEM_INFO_ERROR_NUMERIC_FORMAT1, new Object[] { strInt }).toString());
	}
	return res;
    }

    public String getIntFromLocaizedValue(String sInt) throws NumberFormatException {
	ParsePosition pos = new ParsePosition(0);
	String strInt = sInt;
	Object objnum = ((NumberFormat) dft).parse(strInt, pos);
	String ret = strInt;
	if (objnum != null) {
	    ret = objnum.toString();
	}
	if (pos.getIndex() == strInt.length()) {
	    // Input holding a locale decimal separator after the first character is rejected even when
	    // its value is whole.
	    if (ret.toString().indexOf('.') > 0 || sInt.indexOf(digSep) > 0) {
		throw new NumberFormatException("Invalid Integer Value : [ " + sInt + " ] ");
	    }
	} else {
	    throw new NumberFormatException("Invalid Integer Value : [ " + sInt + " ] ");
	}
	return ret;
    }

    /**
     * Return a list of localized option for the locales available in this standalone installation.
     * The name of the directories under the locale directory will be parsed into AustinLocale
     * object to be used by localized selection widget.
     * 
     * @return ArrayList - A collection of AustinLocale objects.
     */
    static public synchronized ArrayList getLocales() {
	// The list is built once per process and cached; later calls return the same list, even if
	// directories change.
	if (null != localeList) {
	    return localeList;
	}

	localeList = new ArrayList();
	File localeDir = new File(LOCALE_XML_TOP);
	File[] localeFiles = localeDir.listFiles();
	String lang = "";
	String country = "";
	String variant = "";
	int index;
	// Language, country and variant are reset for each directory name.
	for (index = 0; index < localeFiles.length; ++index) {
	    File currentDir = localeFiles[index];
	    if (currentDir.isDirectory()) {
		String dirName = currentDir.getName();
		lang = "";
		country = "";
		variant = "";
		StringTokenizer composition = new StringTokenizer(dirName, "_");
		if (composition.hasMoreTokens()) {
		    // This is the language
		    lang = composition.nextToken();
		    if (composition.hasMoreTokens()) {
			// This is the country
			country = composition.nextToken();
			if (composition.hasMoreTokens()) {
			    // This is the variant
			    variant = composition.nextToken();
			}
		    }
		}
		// Get the description of each locale
		File lanFile = null;
		FileReader frIn = null;
		FileInputStream fis = null;
		InputStreamReader isrIn = null;
		String XMLFile = currentDir.getPath() + "/" + SYSTEM_RESOURCE_BUNDLE
		    + "/" + "info.xml";
		String descriptionStr = "";
		boolean isOK = true;

		Document doc;
		try {
		    logger.debug("Opening lang.xml file (" + XMLFile + ")...");

		    try {
			fis = new FileInputStream(XMLFile);
			isrIn = new InputStreamReader(fis, "UTF-8");
			doc = XMLUtils.read(isrIn, false);
		    } catch (Throwable t) {
			frIn = new FileReader(XMLFile);
			doc = XMLUtils.read(frIn, false);
		    }
		    // Process the document root
		    Element root = doc.getDocumentElement();
		    if (root instanceof Element) {
			descriptionStr = root.getAttribute(LANGUAGE_DESCRIPTION);
		    }
		} catch (Exception e) {
		    logger.warn("Unable to open/process language file: (" + XMLFile + ")...");
		    // A directory without a readable info file is left out of the list.
		    isOK = false;
		}
		if (isOK) {
		    AustinLocale austinLocale = new AustinLocale(lang, country, variant, descriptionStr);
		    localeList.add(austinLocale);
		}
	    }
	}

	return localeList;
    }

    /**
     * This method reparses the XML files of this locale.
     */
    public void reload() {
	// Reload parses into the existing lists and maps, so entries a file no longer defines keep
	// their old values.
	parsePagesXML(localeString);
	parseXMLs();
	parseCustomXMLs();
    }

    /**
     * Get a new dynamic map with the given text and alt text.
     * 
     * @return Map object
     */
    static public Map newDynMap(String text, String alt) {
	return new Map(text, alt);
    }

    /**
     * Clone a map and replace the alt with supplied text.
     * 
     * @param map
     * @param alt
     *            (can be DEFAULT_ALT to preserve original alt)
     * @return Map object
     * @see Map#DEFAULT_ALT
     */
    static public Map dup(Map map, String alt) {
	// Default alt is null and compared by reference, so passing null keeps the original alt.
	String altResolve = (alt != Map.DEFAULT_ALT) ? alt : map.getAlt();
	return new Map(map.getText(), altResolve);
    }

    /**
     * Get a new dynamic image with the given source, text, width, height and align value.
     * 
     * @param context
     * @see AustinContext
     * @param src
     * @param alt
     * @param width
     * @param height
     * @param align
     * @param name
     * @return Image object
     */
    static public Image newDynImage(AustinContext context, String src, String alt, int width, int height, String align, String name) {
	return new Image(context.getLocaleContext().getLocale(), src, alt, width, height, align, name);
    }

    /**
     * Clone an image and replace the alt text with the one supplied.
     * 
     * @param context
     * @see AustinContext
     * @param img
     * @param alt
     *            string (can be DEFAULT_ALT to preserve original alt text)
     * @see Image#DEFAULT_ALT
     */
    static public Image dup(AustinContext context, Image img, String alt) {
	return dup(context, img, alt, img.getWidth(), img.getHeight(), img.getAlign(), img.getName());
    }

    /**
     * Clone an image and replace the width, height and align value with the new values supplied.
     * 
     * @param context
     * @see AustinContext
     * @param img
     * @param width
     * @param height
     * @param align
     *            value (can be DEFAULT_ALIGN to preserve original align text)
     * @return Image object
     * @see Image#DEFAULT_ALIGN
     */
    public static Image dup(AustinContext context, Image img, int width, int height, String align) {
	return dup(context, img, img.getAlt(), width, height, align, img.getName());
    }

    /**
     * Clone an image and replace the width, height, align and name with the given values.
     * 
     * @param context
     * @see AustinContext
     * @param img
     * @param width
     * @param height
     * @param align
     *            (can be DEFAULT_ALIGN to preserve the original align text)
     * @param name
     *            (can be DEFAULT_NAME to preserve the original name text)
     * @return Image object
     * @see Image#DEFAULT_ALIGN
     * @see Image#DEFAULT_NAME
     */
    public static Image dup(AustinContext context, Image img, int width, int height, String align, String name) {
	return dup(context, img, img.getAlt(), width, height, align, name);
    }

    /**
     * Clone an image and replace alt, width, height and align value with new values supplied.
     * 
     * @param context
     * @see AustinContext
     * @param img
     * @param alt
     *            string (can be DEFAULT_ALT to preserve original alt text)
     * @param width
     * @param height
     * @param align
     *            (can be DEFAULT_ALIGN to preserve the original align text)
     * @param name
     *            (can be DEFAULT_NAME to preserve the original name text)
     * @return Image object
     * @see Image#DEFAULT_ALT
     * @see Image#DEFAULT_ALIGN
     * @see Image#DEFAULT_NAME
     */
    public static Image dup(AustinContext context, Image img, String alt, int width, int height, String align, String name) {
	// Each argument equal to its default keeps the image's own value; strings compare by
	// reference, so only null counts as default.
	String altResolve = (alt != Image.DEFAULT_ALT) ? alt : img.getAlt();
	int widthResolve = (width != Image.DEFAULT_WIDTH) ? width : img.getWidth();
	int heightResolve = (height != Image.DEFAULT_HEIGHT) ? height : img.getHeight();
	String alignResolve = (align != Image.DEFAULT_ALIGN) ? align : img.getAlign();
	String nameResolve = (name != Image.DEFAULT_NAME) ? name : img.getName();
	// The locale folder part of the source path is removed from the copy.
	return new Image(context.getLocaleContext().getLocale(), StringUtils.replaceString(img.getSrc(),
	    "/" + "locales" + "/" + context.getLocaleContext().getLocale().toString(), ""), altResolve, widthResolve, heightResolve,
	    alignResolve, nameResolve);
    }

    public interface ImageMapLink {
	public String toString(String altString);

	public String getAlt();
    }

    /**
     * Represents the display of the image map.
     */
    static public class Map implements ImageMapLink, Cloneable {
	/** The default alt */
	public static final String DEFAULT_ALT = null;

	private String _text;
	private String _alt;

	/**
	 * Sole constructor.
	 * 
	 * @param text
	 * @param alt
	 */
	public Map(String text, String alt) {
	    _text = text;
	    _alt = alt;
	}

	/**
	 * Get the HTML-compatible <map> tag
	 * 
	 * @return String
	 * @param text
	 *            String
	 * @param alt
	 *            String
	 */
	public String toString(String text, String alt) {
	    // A null or empty alt gives no title attribute.
	    String altText = (alt == DEFAULT_ALT || (alt != null && alt.equals(""))) ? "" : ("title=\"" + alt + "\"");
	    return "<map " + altText + ">" + text + "</map>";
	}

	/*
	 * Implements ImageMapLink#toString(String) with the map's own text.
	 */
	public String toString(String altString) {
	    return toString(_text, altString);
	}

	/*
	 * The map tag with the map's own text and alt text.
	 */
	public String toString() {
	    return toString(_text, _alt);
	}

	/**
	 * @return <code>String</code> object. This is the default text associated with the image map.
	 */
	public String getText() {
	    return _text;
	}

	/*
	 * Implements ImageMapLink#getAlt().
	 */
	public String getAlt() {
	    return _alt;
	}

	/**
	 * Clone this Map (if you're going to change its alt text).
	 * 
	 * @return Map
	 */
	public Map cloneMap() {
	    try {
		return (Map) clone();
	    } catch (CloneNotSupportedException e) {
		return null;
	    }
	}
    }

    /**
     * Represents the display of the image.
     */
    static public class Image implements ImageMapLink, Cloneable {
	public static final int DEFAULT_WIDTH = -1;
	public static final int DEFAULT_HEIGHT = -1;
	public static final int DEFAULT_BORDER = -1;
	public static final String DEFAULT_ALIGN = null;
	public static final String DEFAULT_NAME = null;
	public static final String DEFAULT_ALT = null;
	private String _src;
	private String _alt;
	private int _height = DEFAULT_HEIGHT;
	private int _width = DEFAULT_WIDTH;
	private int _border = DEFAULT_BORDER;
	private String _align = DEFAULT_ALIGN;
	private String _name = DEFAULT_NAME;

	/**
	 * Sole constructor has default height, width, border, align and name values.
	 * 
	 * @param src
	 * @param alt
	 */
	Image(Locale locale, String src, String alt) {
	    _src = src;
	    _alt = alt;
	}

	/**
	 * An additional sole constructor which overrides the default height, width, align and name
	 * values with the given height, width, align and name.
	 * 
	 * @param src
	 * @param alt
	 */
	Image(Locale locale, String src, String alt, int width, int height, String align, String name) {
	    _src = src;
	    _alt = alt;
	    _width = width;
	    _height = height;
	    _align = align;
	    _name = name;
	}

	/*
	 * The image tag with the given alt text, width, height, align value and name.
	 */
	public String toString(String altString, int width, int height, String align, String nPh) {
	    return toString(_src, altString, width, height, align, nPh, _border);
	}

	/*
	 * The image tag with the given alt text, width, height and align value.
	 */
	public String toString(String altString, int width, int height, String align) {
	    return toString(_src, altString, width, height, align, _name, _border);
	}

	/*
	 * The image tag with the given alt text, width, height, align value and border.
	 */
	public String toString(String altString, int width, int height, String align, int nPh) {
	    return toString(_src, altString, width, height, align, _name, nPh);
	}

	/*
	 * The image tag with the given width, height, align value and name.
	 */
	public String toString(int width, int height, String align, String name) {
	    return toString(_src, _alt, width, height, align, name, _border);
	}

	/**
	 * This overloaded <code>String</code> function will return the <code>String</code>
	 * representation of the <code>Image</code> object with the border and align values given.
	 * 
	 * @param align
	 *            String
	 * @param nPh
	 *            int
	 * @return <code>String</code> object representing this object with the following parameters.
	 */
	public String toString(String align, int nPh) {
	    return toString(_src, _alt, _width, _height, align, _name, nPh);
	}

	/**
	 * This overloaded <code>String</code> function will return the <code>String</code>
	 * representation of the <code>Image</code> object with the align value and alt text given.
	 * 
	 * @param align
	 *            String
	 * @param alt
	 *            String
	 * @param nPh
	 *            int
	 * @return <code>String</code> object representing this object with the following parameters.
	 */
	public String toString(String align, String alt, int nPh) {
	    return toString(_src, alt, _width, _height, align, _name, nPh);
	}

	/*
	 * The image tag with the given width, height and align value.
	 */
	public String toString(int width, int height, String align) {
	    return toString(_src, _alt, width, height, align, _name, _border);
	}

	/*
	 * Implements ImageMapLink#toString(String) with the given alt text.
	 */
	public String toString(String altString) {
	    return toString(_src, altString, _width, _height, _align, _name, _border);
	}

	/*
	 * The image tag with the image's own values.
	 */
	public String toString() {
	    return toString(_alt);
	}

	/**
	 * This overloaded <code>String</code> function will return the <code>String</code>
	 * representation of the <code>Image</code> object with the width, height and border parameters given.
	 * 
	 * @param width
	 *            int
	 * @param height
	 *            int
	 * @param nPlaceHolder
	 *            int
	 * @return <code>String</code> object representing this object with the following parameters.
	 */
	public String toString(int width, int height, int nPlaceHolder) {
	    return toString(_src, _alt, width, height, _align, _name, nPlaceHolder);
	}

	/*
	 * Returns an html-compatible <img tag and the following parameters.
	 */
	private String toString(String src, String altString, int width, int height, String align, String name, int border) {
	    // A null or empty alt gives no alt attribute.
	    String altText = (altString == DEFAULT_ALT || (altString != null && altString.equals(""))) ? "" : ("alt=\"" + altString
		+ "\"");
	    // A width, height or border of -1 and a null or empty align or name leave that attribute
	    // out.
	    String values = ((height != -1) && (height != DEFAULT_HEIGHT) ? (" height="+height) : "")
	    + " " 
	    + ((width != -1) && (width != DEFAULT_WIDTH) ? (" width="+width) : "") 
	    + " " 
	    + ((border != -1) && (border != DEFAULT_BORDER) ? (" border="+border) : "") 
	    + " "
	    + ((align != DEFAULT_ALIGN) && !"".equals(align) ? (" align="+align) : "")
	    + " "
	    + ((name != DEFAULT_NAME) && !"".equals(name) ? (" name='"+name+"'") : "");
    
	    // The tag always starts with a zero border, so a border value passed in adds a second
	    // border attribute.
	    return "<img border=0 src=" + src + " " + altText + " " + values + ">";
	}

	/**
	 * @return <code>String</code> object. This is the default source path (relative) of the image.
	 */
	public String getSrc() {
	    return _src;
	}

	/*
	 * Implements ImageMapLink#getAlt().
	 */
	public String getAlt() {
	    return _alt;
	}

	/**
	 * @return <code>int</code> value. This is the default width of the image.
	 */
	public int getWidth() {
	    return _width;
	}

	/**
	 * @return <code>int</code> value. This is the default height of the image.
	 */
	public int getHeight() {
	    return _height;
	}

	/**
	 * @return <code>String</code> object. This is the default align of the image.
	 */
	public String getAlign() {
	    return _align;
	}

	/**
	 * @param string
	 *            This is setter method to set the align of the image.
	 */
	public void setAlign(String align) {
	    _align = align;
	}

	/**
	 * @return <code>String</code> object. This is the default name of the image.
	 */
	public String getName() {
	    return _name;
	}

	/**
	 * Clone this Image (if you're going to change its alt, height, width or align).
	 * 
	 * @return Image
	 */
	public Image cloneImage() {
	    try {
		return (Image) clone();
	    } catch (CloneNotSupportedException e) {
		return null;
	    }
	}
    }

    /**
     * <code>xmlFileFilter</code> To filter all xml file
     */

    private class xmlFileFilter implements FilenameFilter {
	public boolean accept(File dir, String name) {
	    // A name is accepted only when ".xml" is its last four characters, e.g. "a.xml" but not
	    // "a.xml.bak".
	    if (name.lastIndexOf(".xml") + 4 == name.length()) {
		return true;
	    } else {
		return false;
	    }
	}
    }
}
