/*
 * Shared widget type strings, each a slash-separated path under "rendering/". They suit any place
 * a widget type is passed as a String, such as the sWidgetType argument of
 * IWidgetsManager.getNewWidget and getWidget, or the sType argument of the IRenderingMgr lookups.
 */
package com.ibm.ccd.rendering.interfaces;

public interface IRenderingWidgets {

	public static final String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Each value joins the "rendering" folder with the widget's name. Changing a value changes the
	 * type string that every caller of that constant passes, so existing and new uses would stop
	 * agreeing.
	 */
	public static final String RENDERING_ABSTRACTWIDGET = "rendering/AbstractWidget";
	public static final String RENDERING_SCRIPTEDWIDGET = "rendering/ScriptedWidget";
	public static final String RENDERING_BACKBUTTONWIDGET = "rendering/BackButtonWidget";
	public static final String RENDERING_CHECKBOXWIDGET = "rendering/CheckBoxWidget";
	public static final String RENDERING_CLICKABLEIMAGEWIDGET = "rendering/ClickableImageWidget";
	public static final String RENDERING_DETACHABLEWIDGET = "rendering/DetachableWidget";
	public static final String RENDERING_DROPDOWNWIDGET = "rendering/DropDownWidget";
	public static final String RENDERING_EXPANDCOLLAPSEBUTTON = "rendering/ExpandCollapseButton";
	public static final String RENDERING_IMAGEBUTTONWIDGET = "rendering/ImageButtonWidget";
	public static final String RENDERING_IMAGEBUTTONWITHPOPUPWIDGET = "rendering/ImageButtonWithPopupWidget";
	public static final String RENDERING_LABELWIDGET = "rendering/LabelWidget";
	public static final String RENDERING_MULTIPAGERWIDGET = "rendering/MultiPagerWidget";
	public static final String RENDERING_POPUPCONTENTWIDGET = "rendering/PopupContentWidget";
	public static final String RENDERING_POPUPSCRIPTEVALUATORWIDGET = "rendering/PopupScriptEvaluatorWidget";
	public static final String RENDERING_POPUPWIDGET = "rendering/PopupWidget";
	public static final String RENDERING_POSTBACKWIDGET = "rendering/PostbackWidget";
	public static final String RENDERING_PUREIMAGEWIDGET = "rendering/PureImageWidget";
	public static final String RENDERING_SCRIPTEVALUATORWIDGET = "rendering/ScriptEvaluatorWidget";
	public static final String RENDERING_TABBEDPANEWIDGET = "rendering/TabbedPaneWidget";
	public static final String RENDERING_TABSWIDGET = "rendering/TabsWidget";
	public static final String RENDERING_TEXTBOXWIDGET = "rendering/TextBoxWidget";
	public static final String RENDERING_TEXTBUTTONWIDGET = "rendering/TextButtonWidget";
	public static final String RENDERING_POPUPWIDGETINTROSPECTOR = "rendering/PopupWidgetIntrospector";
	public static final String RENDERING_WIDGETINTROSPECTOR = "rendering/WidgetIntrospector";
	//Tests:
	public static final String RENDERING_TEST_BASICTEST = "rendering/test/BasicTest";
	/**
	 * Test widget types sit one level deeper, under "rendering/test/", so their values differ from
	 * the regular types above by that extra path segment.
	 */
	public static final String RENDERING_TEST_DETACHABLEBASICTEST = "rendering/test/DetachableBasicTest";
	public static final String RENDERING_TEST_TABBEDPANETEST = "rendering/test/TabbedPaneTest";
	/**
	 * This constant comes after the test block but uses the plain "rendering/" prefix rather than
	 * "rendering/test/". Its constant name also drops the WIDGET part that its value carries.
	 */
	public static final String RENDERING_JAVAEVALUATOR  = "rendering/JavaEvaluatorWidget";
}
