package com.ibm.ccd.rendering.interfaces;

public interface IWidget
{
	public static final String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Initializes the widget.
	 * Warning: should never be called by the user - only from widgets manager.
	 *
	 * @param context is the AustinContext
	 * @param renderer is the renderer containing this widget. This is typically not used by the coder of the widget.
	 * @param sPrefix is the prefix of the naming of the widget. It is typically a structural thing (widget nesting)
	 */
	public void init(common.context.AustinContext context, IRenderer renderer, String sPrefix);

	/**
	 * Get the set of property names of the widget.
	 * @return a Set of property names
	 */
	public java.util.Set getPropertyNames();

	public Object getProperty(IPropertyName name);

	public int getPropertyAsInt(IPropertyName name);

	public int getPropertyAsInt(IPropertyName name, int defVal);

	public boolean getPropertyAsBoolean(IPropertyName name);

	public String getPropertyAsString(IPropertyName name);

	/**
	 * Path prefix that marks a render requested by widget type rather than by a widget instance.
	 */
	public static final String RENDER_FOR_TYPE_PREFIX = "/__renderForType/";
	// Flags passed to setProperty
	public static final ISetPropertyFlag FORCE = new SetPropertyFlag(2);
	public static final ISetPropertyFlag AUTO = new SetPropertyFlag(0);
	public static final ISetPropertyFlag CANCEL = new SetPropertyFlag(-2);

	public void setProperty(IPropertyName name, boolean value, ISetPropertyFlag flag);

	public void setProperty(IPropertyName name, int value, ISetPropertyFlag flag);

	public void setProperty(IPropertyName name, Object value, ISetPropertyFlag flag);

	public void setProperty(IPropertyName name, boolean value);

	public void setProperty(IPropertyName name, int value);

	public void setProperty(IPropertyName name, Object value);

	public void removeListener(IWidget listener);

	public void removeListenerForProperty(IWidget listener, IPropertyName property);

	// Property changes will be broadcasted when all changes are complete
	public void addAsyncListener(IWidget listener);

	public void addAsyncListenerForProperty(IWidget listener, IPropertyName property);

	// Property change will immediately result in a notification
	public void addSyncListener(IWidget listener);

	public void addSyncListenerForProperty(IWidget listener, IPropertyName property);

	/**
	 * Default "onchange" handler method. Used when the client's page changes a property's value
	 *
	 * @param aProperty String - may include the property path ("PROPERTY_OTHER/SUBPROPERTY/VALUE")
	 */
	public void onchange(String aProperty);

	/**
	 * Compute an absolute path of a property under "this" widget.
	 * If it is absolute - return as is
	 * If the property path is relative - build the absolute path under the "this"
	 * @return the corresponding absolute path
	 */
	public String computeAbsolutePath(IWidgetName name);

	public String computeAbsolutePath(IPropertyName name);

	public String computeAbsolutePath(String aPropertyName);

	/**
	 * Return the relative path of a property beginning this widget
	 * @param sPropertyName can be absolute with "/" in the beginning, or relative
	 * @return the corresponding property path
	 */
	public IPropertyName computeRelativePath(String sPropertyName);

	/**
	 * Return the sub-widget of "this" on a path that corresponds to the name,
	 * if exists. Otherwise - return null.
	 * @param name the name of the sub-widget
	 * @return the corresponding IWidget
	 */
	public IWidget getSubWidget(IWidgetName name);

	public void render(java.io.Writer rWriter, IWidget aASOWidget);

	public void renderForType(java.io.Writer rWriter);

	public boolean hasFailed();

	public boolean isInvalidated();

	public void invalidate();

	public void clearChildrenWidgets();

	public void addChildWidget(IWidget child);

	public java.util.ArrayList getChildrenWidgets();

	public void freeWidget();

	public String getWidgetType();

	public String getWidgetPath();

	public com.ibm.ccd.rendering.interfaces.IRenderer getRenderer();

	public com.ibm.ccd.rendering.interfaces.IWidget getTopWidget();

	public String getSpanId();

	// Hides access to name and type
	public interface IWidgetName {

		public String getName();

		public String getType();
	}

	public class WidgetName implements IWidgetName 
	{
		// Should we use long names.
		private static final boolean USE_LONG_WIDGET_NAMES = common.util.StringUtils.checkString(
			common.util.Configuration.getValue("debug_use_long_widget_names"),
			"false").equals("true");

		protected String m_sName;
		protected String m_sType;

		public WidgetName(IWidgetName aName, String sSuffix)
		{
			// The suffix is appended directly with no separator, and the type is carried over
			// unchanged.
			m_sName = aName.getName() + sSuffix;
			m_sType = aName.getType();
		}

		public WidgetName(String sLongName, String sShortName, String sType)
		{
			// The long or short name is chosen here, so callers always supply both forms.
			m_sName = USE_LONG_WIDGET_NAMES ? sLongName : sShortName;
			m_sType = sType;
		}

		@Override public String getName()
		{
			return m_sName;
		}

		@Override public String getType()
		{
			return m_sType;
		}

		@Override public String toString()
		{
			return m_sName;
		}
	}

	public interface IPropertyName {
		public String getName();
	}

	public class PropertyName implements IPropertyName 
	{
		protected String m_sName;

		public PropertyName(IPropertyName aName, String sSubName)
		{
			// Built with concatPath, so a sub-property becomes a path under the parent name, the
			// form accepted by onchange and computeAbsolutePath.
			m_sName = common.util.StringUtils.concatPath(aName.getName(), sSubName);
		}

		public PropertyName(String sName)
		{
			m_sName = sName;
		}

		@Override public String getName()
		{
			return m_sName;
		}

		@Override public String toString()
		{
			return m_sName;
		}

		public boolean equals(Object o)
		{
			// A name matches another IPropertyName with an equal name or a String equal to the
			// name, so a PropertyName can be looked up by its bare String; two null names are
			// equal only when o itself is null. hashCode is not overridden, so hashed lookups by
			// String and PropertyName do not meet.
			return (m_sName != null && m_sName.equals(o instanceof IPropertyName ? ((IPropertyName)o).getName() : o)) ||
				(o == null && m_sName == null);
		}
	}

	public interface ISetPropertyFlag {
		public int value();
	}

	public static class SetPropertyFlag implements ISetPropertyFlag 
	{
		/**
		 * Public and mutable, so value() returns whatever was last assigned, not only the
		 * constructor argument.
		 */
		public int value;

		public SetPropertyFlag(int nValue)
		{
			value = nValue;
		}

		@Override public int value()
		{
			return value;
		}
	}
}
