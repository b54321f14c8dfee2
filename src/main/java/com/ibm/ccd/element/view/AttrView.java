/*
 * Renders the value of one attribute of an entry as a display HTML widget, optionally wrapped in a
 * link to edit or view the entry. The constructors chain down to the eight-argument form, which
 * fills in an empty value and looks up the attribute type from the entry's node when either is
 * null. toString then picks a formatting path by type number and passes the formatted text to
 * HTMLWidget.getViewWidget. Any missing piece or AustinException yields the localized rendering
 * error message instead of a widget.
 */
package com.ibm.ccd.element.view;

import com.ibm.ccd.content.controls.RelationshipCtrl;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.widgets.ItemDataEntryScreen;
import com.ibm.ccd.element.common.AttrValue;
import com.ibm.ccd.element.interfaces.IEntry;

import common.context.AustinContext;
import common.enum_.gen.BasicTypeEnum;
import common.enum_.gen.DirectoriesEnum;
import common.enum_.gen.UserSettingEnum;
import common.error.AustinException;
import common.locale.ResourceList;
import common.view.HTMLWidget;
import common.web.webactions.gen.ModifyItemWA;
import common.web.webactions.gen.ModifyItemsInDataEntryScreenWA;
import common.web.webactions.gen.ViewItemWA;

import java.text.SimpleDateFormat;

/**
 *  Renders the value of one attribute of an entry for display.
 */
public class AttrView
{

  public static final String copyright = "Licensed Material - Property of Acme Inc. " + ", 5724-I68. (C) Copyright Acme Inc. 2000, 2004 - " + "All Rights Reserved. US Government Users Restricted Rights - " + "Use, duplication or disclosure restricted by GSA ADP Schedule " + "Contract with Acme Inc.";

  /**
   * Either NO_MODIFIER or HYPERLINK_PK_EDIT; only HYPERLINK_PK_EDIT changes what toString returns.
   */
  private int _modifier;
  private IEntry _entry;
  private int _attrId;
  private int _ctrId = -3;           // a placeholder category tree id
  private int _categoryId = -3;
  private AttrValue _val;
  private BasicTypeEnum _type;
  private AustinContext _ctx;
  public static final int NO_MODIFIER = -1;
  public static final int HYPERLINK_PK_EDIT = 1;

  /**
   * The shorter constructors pass NO_MODIFIER, a null value and type, and -3 for both the category
   * tree id and the category id.
   */
  public AttrView(AustinContext ctx, IEntry entry, int _attrId)
  {
    this(ctx, entry, _attrId, NO_MODIFIER);
  }

  public AttrView(AustinContext ctx, IEntry entry, int _attrId, int modifier)
  {
    this(ctx, entry, _attrId, modifier, null, null);
  }

  public AttrView(AustinContext ctx, IEntry entry, int _attrId, int modifier, AttrValue val, BasicTypeEnum type)
  {
    this(ctx, entry, _attrId, modifier, val, type, -3, -3); // -3 is a placeholder id
  }

  public AttrView(AustinContext ctx, IEntry entry, int _attrId, int modifier, AttrValue val, BasicTypeEnum type, int ctrId)
  {
    this(ctx, entry, _attrId, modifier, val, type, ctrId, -3);
  }

  public AttrView(AustinContext ctx, IEntry entry, int _attrId, int modifier, AttrValue val, BasicTypeEnum type, int ctrId, int categoryId)
  {
    _ctx = ctx;
    _entry = entry;
    this._attrId = _attrId;
    _type = type;
    _ctrId = ctrId;
    _categoryId = categoryId;

    // A null value becomes an AttrValue built from a null string, so it renders as empty text; if
    // that construction throws, _val stays null and toString returns the rendering error.
    if (val == null)
      try
      {
        _val = new AttrValue((String) null);
      }
      catch (AustinException e)
      {
        _val = null;
      }
    else
    {
      _val = val;
    }

    // Any exception here, including a null entry or node, leaves _type null, so renderType and
    // toString both fall back to the rendering error.
    if (_type == null)
      try
      {
        _type = _entry.getNode(_attrId).getAttrType();
      }
      catch (Exception e)
      {
        _type = null;
      }

    _modifier = modifier;
  }

  /**
   * The category tree id is read only when building the modify links in toString.
   */
  public void setCategoryTreeId(int ctrId)
  {
    _ctrId = ctrId;
  }

  public String renderType()
  {
    if (_type != null)
    {
      return (_type.toString(_ctx));
    }
    return (renderingError());
  }

  /**
   * editable chooses between modify links and a read-only view link for the primary key, and is
   * also passed to the relationship control's display string.
   */
  public String toString(boolean editable)
  {
    try
    {
      int pk = -1;
      if (_modifier == HYPERLINK_PK_EDIT)
        pk = _entry.getContainer().getSpec().getPrimaryKeyAttribute();
      if (_entry != null && _type != null && _val != null)
      {
        String widget = "";
        if (this._type.num == 15)
        {
          RelationshipCtrl relCtrl = new RelationshipCtrl(_ctx, "" + _attrId, _entry.getContainer().getVersionId());
          relCtrl.init(new String[]{ _val.toString() });
          widget = relCtrl.getDisplayString(editable);
        }
        else
        {
          // precision defaults to 2 and reaches the view widget unchanged for every type except
          // 11, 2 and 12.
          String ret = "";
          int precision = 2;
          if (_val.isNull())
            ret = "";
          else if (_type.num != 11 &&
                   _type.num != 2 &&
                   _type.num != 12)
          {
            // Type 9 is read as a long and formatted with Integer.MAX_VALUE as the precision
            // argument.
            if (_type.num == 9)
            {
              ret = _ctx.getLocaleContext().getFormatedValue(_val.getValueLong(), Integer.MAX_VALUE);
            }
            else if (_type.num == 3 && _val.getValueDate() != null)
            {
              // The user's date-time output setting is applied with the context locale; without a
              // pattern the value's own string form is used.
              String pattern = _ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.DATETIMEOUTPUTFORMAT_ENUM.db,
                  "DEFAULT_INSTANCE");
              if (pattern != null)
              {
                SimpleDateFormat sdf = new SimpleDateFormat(pattern, _ctx.getLocaleContext().getLocale());
                ret = sdf.format(_val.getValueDate());
              }
              else
              {
                ret = _val.toString(); // fall back to the default format when no user pattern is set
              }
            }
            else
            {
              ret = _val.toString();
            }
          }
          else
          {
            // For types 11, 2 and 12 the node's precision drives formatting; with precision 4, a
            // value of 3.14159 goes to getFormatedValue(3.14159, 4), and the same 4 is then passed
            // to the view widget.
            precision = _entry.getNode(_attrId).getPrecision();
            ret = _ctx.getLocaleContext().getFormatedValue(_val.getValueDouble(), precision);
          }

          widget = HTMLWidget.getViewWidget(_entry.getContext(), _type, ret, "", DirectoriesEnum.CATALOG_DIR_ENUM, precision);
        }
        // The link is added only when this attribute is the primary key of the container's spec.
        if (_modifier == HYPERLINK_PK_EDIT && pk == _attrId)
        {
          // The data entry screen is chosen only for a catalog that is not a lookup, and only when
          // ItemDataEntryScreen.useDataEntry allows it.
          boolean useDataEntryScreen = ((_entry.getContainer() instanceof ICatalog)
                                        && !((ICatalog) _entry.getContainer()).isLkp())
                                       && ItemDataEntryScreen.useDataEntry(_ctx);
          if (editable)
          {
            if (useDataEntryScreen)
              widget = (new ModifyItemsInDataEntryScreenWA(_ctx, _entry.getContainer().getId(), "" + _entry.getId(), _entry.getVersionId(), _ctrId, _categoryId, "false")).getSubmit(widget);
            else
              widget = (new ModifyItemWA(_ctx, _entry.getContainer().getId(), _entry.getId(), _entry.getVersionId(), _ctrId, 0)).getSubmit(widget);
          }
          else      // link to the read-only item view
            widget = (new ViewItemWA(_ctx, _entry.getContainer().getId(), _entry.getId(), _entry.getVersionId(), "true")).getSubmit(widget);
        }
        return widget;
      }
      return (renderingError());
    }
    catch (AustinException e)
    {
      // Failures anywhere in rendering produce the error message instead of propagating, so a
      // caller always gets a string back.
      return (renderingError());
    }
  }

  public String renderingError()
  {
    return _ctx.getMessage(ResourceList.CATALOG_ERROR_RENDERING_VALUE, null);
  }

}
