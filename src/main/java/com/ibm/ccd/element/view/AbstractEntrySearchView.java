package com.ibm.ccd.element.view;

import com.ibm.ccd.content.controls.CatalogAttrsCtrl;
import com.ibm.ccd.content.controls.RelationshipCtrl;
import com.ibm.ccd.element.common.AttrValue;
import com.ibm.ccd.element.common.CategorySpecAttrib;
import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.element.interfaces.IEntrySearchView;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.interfaces.ISpec;
import com.ibm.ccd.element.validators.PossibleValueValidator;

import common.austinBeans.SearchParametersBean;
import common.context.AustinContext;
import common.enum_.gen.BasicTypeEnum;
import common.enum_.gen.DbTypeEnum;
import common.enum_.gen.DirectoriesEnum;
import common.enum_.gen.SchemaFacetEnum;
import common.enum_.gen.SearchPredicateEnum;
import common.error.AustinException;
import common.locale.ResourceList;
import common.logger.Logger;
import common.screen.AttributeSearchParameters;
import common.util.Checks;
import common.util.Const;
import common.util.StringUtils;
import common.view.HTMLWidget;
import common.web.webobjects.CheckboxEventHandler;
import common.web.webobjects.Form;
import common.web.webobjects.ILinearDataSource;
import common.web.webobjects.ITabularDataSource;
import common.web.webobjects.JSEventHandler;
import common.web.webobjects.TabularData;
import common.web.webobjects.controls.CheckboxInputCtrl;
import common.web.webobjects.controls.DateInputCtrl;
import common.web.webobjects.controls.InputCtrl;
import common.web.webobjects.controls.SelectInputCtrl;
import common.web.webobjects.controls.TextInputCtrl;
import common.web.webobjects.validators.ConditionalValidator;
import common.web.webobjects.validators.ConditionalValidator2;
import common.web.webobjects.validators.RequiredCheckboxValidator;
import common.web.webobjects.validators.RequiredValidator;
import common.web.webobjects.validators.TypeValidator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletRequest;

public abstract class AbstractEntrySearchView implements IEntrySearchView
{

  public static final String copyright = "Licensed Material - Property of Acme Inc. "
      + ", 5724-I68. (C) Copyright Acme Inc. 2000, 2004 - "
      + "All Rights Reserved. US Government Users Restricted Rights - "
      + "Use, duplication or disclosure restricted by GSA ADP Schedule "
      + "Contract with Acme Inc.";

  private static Logger logger = Logger.getLogger(AbstractEntrySearchView.class.getName());

  public static final String SEARCH_ATTRIBUTE_FORM_FIELD_NAME = "search_attributes";

  private static final String INCLUDE = "include";
  private static final String NEGATE = "negate";
  private static final String PREDICATE = "op";
  private static final String SEARCH_STRING = "searchString";

  private static final int SEARCH_INPUT_BOX_LENGTH = 20;

  /** the AustinContext */
  public AustinContext m_ctx;

  /** the container whose id is set on the search parameters */
  public IContainer m_container;

  /** the parent Form's name */
  public String formName;

  /** the form containing input cntrols for selecting attributes to search against */
  public Form _form;

  /**
   * A collection of SearchInputRows.
   * The search input rows declare what attribute/type/value combination(s) the user wants to
   * to search for
   */
  public ArrayList _searchRows;

  /** the servlet request containing the parameters specifying the search */
  public ServletRequest _request;

  public ArrayList my_container_attribs;

  /** attributes excluding the container attributes*/
  public ArrayList my_attribs_excl_container;

  public ArrayList linked_attribs;

  /** have the lkp attribs of my_attribs been added to my_attribs */
  public boolean _lkpAdded;

  public StringBuffer jsCheck = new StringBuffer();

  public RequiredCheckboxValidator _checkboxValidator = null;

  /**
   * returns the attributes which are originally belong to the same spec as the container
   * if the onlyActive flag on ctx is true ONLY ACTIVE ATTRIBUTES WILL BE RETURNED
   *
   * do NOT include inherited attributes
   * do NOT inclide lkp attribues
   */
  public abstract ArrayList getMyContainerAttribs() throws AustinException;

  /**
   * returns the attributes NOT implemented by the catalog aof this reference page
   * if the onlyActive flag on ctx is true ONLY ACTIVE ATTRIBUTES WILL BE RETURNED
   * do NOT inclide lkp attribues
   *
   * @return ArrayList of IAttributes
   */
  public abstract ArrayList getMyAttribsExclContainer()
      throws AustinException;

  public abstract CategorySpecAttrib[] getAllMyAttribs() throws AustinException;

  // ============================================================================
  /**
   *  my container attributes followed by the attributes excluding the container
   */
  public CategorySpecAttrib[] getMyAttribs() throws AustinException
  {
    // The container attributes come first, so they lead the returned array; they are copied, as
    // getMyContainerAttribs may hand back its cached list.
    ArrayList all = new ArrayList(getMyContainerAttribs());
    all.addAll(getMyAttribsExclContainer());
    return (CategorySpecAttrib[]) all.toArray(CategorySpecAttrib.EMPTY_ARRAY);
  }

  // ============================================================================
  /**
   *  the search rows as tabular data, or null if there are none
   */
  public ITabularDataSource getDataSource()
      throws AustinException
  {
    // A null or empty row list gives null rather than an empty table, so callers must check for
    // null.
    if ((this._searchRows != null) &&
        (this._searchRows.size() != 0))
    {
      return new TabularData((ILinearDataSource[])this._searchRows.toArray(ILinearDataSource.EMPTY_ARRAY));
    }
    else
    {
      return null;
    }
  }

  // ============================================================================
  /**
   * @see IEntrySearchView.getForm()
   */

  public Form getForm()
  {
    return this._form;
  }

  // ============================================================================
  /**
   * Given a SearchParametersBean, fetched from the database, parse the values into
   * a CategorySpecAttrib[].  This method only returns those entries from the bean which are
   * not null - an empty bean will result in an empty array
   *
   * @param bean the search params bean
   * @return a CategorySpecAttrib array containing those entries in bean which are not null
   * @throws AustinException
   */

  protected CategorySpecAttrib[] buildCategorySpecAttribsFromSearchParametersBean(SearchParametersBean bean)
      throws AustinException
  {

    // fetch the bean from the database
    bean.fromDb(this.m_ctx);

    // create an arraylist to hold each attribute to be searched on
    ArrayList attribs = new ArrayList();
    // By this point bean has already been dereferenced by fromDb, so a null bean throws before
    // this check is reached.
    if (null != bean)
    {
      int loops = bean.getNumberOfSearchParameters();
      for (int i = 0; i < loops; ++i)
      {

        CategorySpecAttrib csa = null;
        csa = bean.getSearchParameter(i);
        // Entries still holding the default node id are unset slots and are dropped, so an
        // all-default bean yields an empty array.
        if ((null != csa) && (Checks.NODE_ID_DEFAULT_VALUE != csa.getId()))
          attribs.add(csa);
      }
    }
    return (CategorySpecAttrib[])attribs.toArray(CategorySpecAttrib.EMPTY_ARRAY);
  }

  //============================================================================
  /**
   * Iterate the collection of passed in CategorySpecAttribs and build a list of SearchInputRows
   *
   * Attributes which are null, have no known type, or are of type 15 or 6 get no search input row.
   *
   * @param catSpecAttribs CategorySpecAttributes to build the search rows with.
   * @throws common.error.AustinException
   */
  protected void buildSearchInputRowsFromCategorySpecAttribs(CategorySpecAttrib[] catSpecAttribs)
      throws AustinException
  {
    SearchInputRow searchInputRow = null; // a search row for the current loop iteration
    CategorySpecAttrib csa = null; // the current category spec attribute being processed
    BasicTypeEnum bte = null; // the type of the current category spec attribute
    InputCtrl searchDataCtrl = null; // the widget for search data in a specific row
    SelectInputCtrl predicateCtrl = null; // the widget for predicate selection in a specific row
    CheckboxInputCtrl includeCtrl = null; // the widget for inclusion selection in a specific row, which does not render
    String predicateSelectInputCtrlName = "";
    Object[] args;
    String errorTxt;
    JSEventHandler jsEventHandler;

    // ensure that we have something to do
    if (null != catSpecAttribs)
    {

      // for each input parameter
      for (int i = 0; i < catSpecAttribs.length; ++i)
      {

        // pull out each attribute
        csa = catSpecAttribs[i];

        // get the number of search input rows current created
        int rowNum = this._searchRows.size();

        // don't continue processing if the current attribute is null
        if (csa == null)
          continue;

        // don't continue processing if the current attribute has not appropriate search type
        else
        {
          bte = BasicTypeEnum.getEnumFromDbName(csa.getType());
          // Rows are built only for attributes whose type resolves; type numbers 15 and 6 are
          // excluded, so these rows never hold such a type.
          if (null == bte || 15 == bte.num || 6 == bte.num)
            continue;
        }
        //----------------------------------------------------------------------------
        // create and populate the undisplayed components for the row

        // create a SearchInputRow
        searchInputRow = new SearchInputRow(this.m_ctx, csa);

        // initialize the row for attribute csa
        // set the label for the row
        searchInputRow.label = csa.getHTMLForAttributesWithName(this.m_ctx);

        // initialize type
        searchInputRow.type = bte;

        // create the negate input ctrl
        searchInputRow.negateCtrl = new CheckboxInputCtrl(this.m_ctx, NEGATE + rowNum, csa.flatten() + "", false);

        // disable negate for flag_enum
        if (searchInputRow.type == BasicTypeEnum.FLAG_ENUM)
        {
          // Negation is not offered for flag attributes; the box is still created and registered
          // so that every row has the same four controls.
          searchInputRow.negateCtrl.setDisabled(true);
        }

        //----------------------------------------------------------------------------
        // create and populate the displayed components for the row

        //------------------
        // create search data ctrl
        searchDataCtrl = getAttributeSearchWidget(csa,
                                                  searchInputRow.type,
                                                  this.formName,
                                                  rowNum);

        //------------------
        // create predicate ctrl (type, name, defaultValue, isMandatory)
        predicateSelectInputCtrlName = this.formName + "_" + csa.getIdentifier() + "_" + PREDICATE + rowNum;

        predicateCtrl = HTMLWidget.getPredicateWidgetForType(this.m_ctx,
                                                             searchInputRow.type,
                                                             predicateSelectInputCtrlName,
                                                             "",
                                                             true);

        //------------------
        // create checkbox ctrl (not visible, for including particular search parameters)
        includeCtrl = new CheckboxInputCtrl(this.m_ctx, INCLUDE + rowNum, csa.flatten() + "", false);

        ////////////////////////////////////////////
        // add event handlers that check the include box

        // for these types the search data ctrl also checks it on event 0
        switch (searchInputRow.type.num)
        {
          // For type numbers 10, 12 and 18 the search widget is a select, so a change on event 0
          // must also tick the hidden include box.
          case 10:
          case 12:
          case 18:
            searchDataCtrl.addJSEventHandler(JSEventHandler.ONCHANGE, new CheckboxEventHandler(includeCtrl));
            break;
          default:
            break;
        }

        // done regardless of BTE type
        searchDataCtrl.addJSEventHandler(JSEventHandler.ONKEYPRESS, new CheckboxEventHandler(includeCtrl));

        // The predicate widget may be absent for some types; later code and getCheckedAttributes
        // then treat the predicate as null.
        if (predicateCtrl != null)
        {
          predicateCtrl.addJSEventHandler(JSEventHandler.ONCHANGE, new CheckboxEventHandler(includeCtrl));

          // if predicateCtrl value == 'Is Empty' then clear value from searchDataCtrl
          jsEventHandler = new JSEventHandler("if (this.value == 'Is Empty')"
                                              + "{this.form." + searchDataCtrl.getName() + ".value= '';}");
          predicateCtrl.addJSEventHandler(JSEventHandler.ONCHANGE, jsEventHandler);
        }

        // save category spec attribute into search input row
        searchInputRow.searchDataCtrl = searchDataCtrl;
        searchInputRow.predicateCtrl = predicateCtrl;
        searchInputRow.includeCtrl = includeCtrl;

        //------------------
        // add validator to ensure value when include checked and predicate is not "Is Empty"

        args = new Object[]{ csa.getDisplayAttributeName() };
        errorTxt = this.m_ctx.getMessage(ResourceList.CATALOG_ERROR_NO_SEARCH_STRING_FOR_FIELD,
                                         args);

        // only text inputs require a value
        if (searchDataCtrl instanceof TextInputCtrl)
        {
          // A value is required only when the row is included and the predicate is not "Is Empty";
          // the comparison uses the localized predicate text, so it must match what the predicate
          // select submits.
          searchDataCtrl.addValidator(new ConditionalValidator2(predicateCtrl,
                                                                new ConditionalValidator(includeCtrl,
              new RequiredValidator(searchDataCtrl,
                                    errorTxt)),
                                      "value != '" + SearchPredicateEnum.EMPTY_ENUM.toString(m_ctx) + "'"));
        }

        //------------------
        // add validator which makes sure search data is appropriate type for searchDataCtrl based on user input

        errorTxt = this.m_ctx.getMessage(ResourceList.CATALOG_ERROR_INVALID_SEARCH_STRING_FOR_FIELD,
                                         new Object[]{ csa.getDisplayAttributeName() });

        // Type checking is skipped for types stored as numbers.
        if (AttrValue.getDbTypeFor(searchInputRow.type) != DbTypeEnum.NUMBER_ENUM)
        {
          searchDataCtrl.addValidator(new ConditionalValidator(includeCtrl,
                                                               new TypeValidator(searchDataCtrl,
              searchInputRow.type,
              errorTxt)));
        }

        // add search input row to rows being returned
        this._searchRows.add(searchInputRow);

        // register the search row controls with the form ctrls
        registerFormCtrls(searchInputRow);

      } // end for each input parameter

    }
  }

  //============================================================================
  /**
   * Init method for the search view
   * @throws common.error.AustinException
   */
  public void init()
      throws AustinException
  {
    String sTimer = "AbstractEntrySearchView::init";

    // Every beginIteration here must reach endIteration below; an exception from building rows
    // skips the end call.
    this.m_ctx.getPerfLog().beginIteration(sTimer);
    
    // add the Checkbox validator
    this._form.addFormValidator(this._checkboxValidator);

    // if a request has been passed to the search view
    if (this._request != null)
    {

      // fetch selected attributes
      CategorySpecAttrib[] catSpecAttribs = CatalogAttrsCtrl.getSelectedAttrs(this.m_ctx,
                                                                              this._request,
                                                                              SEARCH_ATTRIBUTE_FORM_FIELD_NAME);

      // determine if we want to add an attribute to the list
      String addThisAttribValue = this._request.getParameter("add_attr_val");
      // a CategorySpecAttrib repr from the "add_attr_val" parameter
      CategorySpecAttrib addThisAttribCat = null;
      // the attributes to build search rows for
      CategorySpecAttrib[] searchAttribs;
      // if addThisAttribValue was supplied as not null
      if ((null != addThisAttribValue) && (!"".equals(addThisAttribValue)))
      {

        // generate a CategorySpecAttrib from the passed in value
        addThisAttribCat = CategorySpecAttrib.unflatten(addThisAttribValue);

        // copy the current list to a new array which add room for an additional CategorySpecAttribute
        int selCount = (catSpecAttribs == null) ? 0 : catSpecAttribs.length;
        CategorySpecAttrib[] tempAddArray = new CategorySpecAttrib[selCount + 1];
        for (int i = 0; i < selCount; ++i)
          tempAddArray[i] = catSpecAttribs[i];

        // add the last element to the new array
        tempAddArray[selCount] = addThisAttribCat;

        // search on the new array
        searchAttribs = tempAddArray;

      }
      else
      {
        searchAttribs = catSpecAttribs;
      }

      // ensure that attributes were selected
      if (searchAttribs != null && searchAttribs.length > 0)
      {

        // process each input parameter
        buildSearchInputRowsFromCategorySpecAttribs(searchAttribs);
      }
    }
    this.m_ctx.getPerfLog().endIteration(sTimer);
  }

  //============================================================================
  /**
   * Add`searchRow' to the total form
   * @param searchRow InputCtrlRow
   */
  private void registerFormCtrls(SearchInputRow searchRow)
  {
    if (searchRow != null)
    {
      // All four controls are registered so their submitted values are bound back before
      // getCheckedAttributes reads them.
      this._form.addCtrl(searchRow.negateCtrl);
      this._form.addCtrl(searchRow.searchDataCtrl);
      this._form.addCtrl(searchRow.predicateCtrl);
      this._form.addCtrl(searchRow.includeCtrl);

      // check to see if the validator has be instantiated, and while at it, register the new
      // includeCtrl with the validator
      if (null != this._checkboxValidator)
        this._checkboxValidator.add(searchRow.includeCtrl);
    }
  }

  //============================================================================
  /**
   * Builds the search parameters of the rows whose include box is checked.
   *
   * @throws common.error.AustinException
   * @return List of AttributeSearchParameters
   */
  public List getCheckedAttributes()
      throws AustinException
  {
    List search_on_attribs = new ArrayList();
    AttributeSearchParameters search_crit = null;
    for (int index = 0; index < _searchRows.size(); index++)
    {
      SearchInputRow irow = (SearchInputRow) _searchRows.get(index);
      if (irow.includeCtrl.isChecked())
      {
        // The attribute is rebuilt from the include box value, which holds the flattened attribute
        // set when the row was built.
        CategorySpecAttrib csa = CategorySpecAttrib.unflatten(irow.includeCtrl.getValue());

        boolean negate = irow.negateCtrl.isChecked();
        String predicate = null;
        if (irow.predicateCtrl != null) {
           predicate = irow.predicateCtrl.getValue();
        }
        String search_str;
        int predicate_id = -1;

        BasicTypeEnum bte = BasicTypeEnum.getEnumFromDbName(csa.getType());
        // bte is not null-checked; rows only exist for types that resolved in
        // buildSearchInputRowsFromCategorySpecAttribs.
        switch (bte.num)
        {
          case 10:
          case 18: {
            search_str = irow.searchDataCtrl.getValue();
            // a select list searches for an exact match, or for empty when nothing is chosen
            if (!(irow.searchDataCtrl instanceof TextInputCtrl)){
              if ("".equals(search_str)){
                predicate = SearchPredicateEnum.EMPTY_ENUM.toString(m_ctx);
              } else {
                predicate = SearchPredicateEnum.EXACT_MATCH_ENUM.toString(m_ctx);
              }
            }
            break;
          }
          case 5: {
            search_str = (((CheckboxInputCtrl)irow.searchDataCtrl).isChecked()) ? "TRUE" : "FALSE";
            break;
          }
          case 15: {
            RelationshipCtrl relctrl = (RelationshipCtrl)irow.searchDataCtrl;

            // reconstruct the catgory of any relationships in the entry
            relctrl.reSyncValue(_request.getParameter(relctrl.getNameForCtgCtrl()),
                                _request.getParameter(relctrl.getNameForPrimKeyCtrl()));
            search_str = relctrl.getValue();
            if (search_str == null || search_str.equals("")) {
              search_str = "-1"; // an empty value is searched as -1
            }
            break;
          }
          case 3:
          default: {
            search_str = irow.searchDataCtrl.getValue();
          }
        }

        // With no predicate the id stays -1.
        if (null != predicate){
          predicate_id = SearchPredicateEnum.getEnumFromStrValue(m_ctx, predicate).num;
        }

        search_crit = new AttributeSearchParameters(csa, negate, search_str, predicate_id);

        search_on_attribs.add(search_crit);
      }
    }
    return search_on_attribs;
  }

  //============================================================================
  /*
   * @param spBean the search parameters bean to be filled with the attributes
   * from the browsing alternative.
   */
  public void populateSearchParameters(SearchParametersBean spBean)
      throws AustinException
  {
    // indicate in which catalog these searches should be done
    spBean.setCatalogId(this.m_container.getId());

    CategorySpecAttrib csa = null; // the current checked category spec attribute
    int numCatSpecAttribs = 0; // the number of checked category spec attribute

    // for each checked search attrib
    for (AttributeSearchParameters checkedSearchAttrib : (List<AttributeSearchParameters>) getCheckedAttributes())
    {
      // guard against null values
      if (null == checkedSearchAttrib)
        continue;

      // get the category spec attrib from the current checked attrib
      csa = checkedSearchAttrib.getCsa();
      
      // if this search parameter is valid
      if (null != csa)
      {
        // add the current checked attribs to the search params bean
        spBean.setSearchParameter(numCatSpecAttribs++, csa);
      }
    }

    // the number of attribs that we've added to the bean
    spBean.setNumberOfSearchParameters(numCatSpecAttribs);
  }

  //============================================================================
  /**
   * Given an input field name, generate a set of hidden form elements containing the currently selected
   * search terms
   *
   * @param ctx the AustinContect to run this method in
   * @param fieldName the HTML field name to use for each set of form elements
   * @return String -  a String containing all the form values that were generated, or an empty string
   * if there are no currently selected attributes
   */
  public String getPreselectedAttribsHiddenForm(AustinContext ctx, String fieldName)
  {

    /* generate the form input elements, which have the following format:
     * <input type=hidden name=addSearchValue value="component_id||124045,attribute_id||124046,catassoc_id||0,cat_tree_id||0"
     * note that an escaped string is used in the value
     */

    StringBuffer sbHiddenFormInputs = new StringBuffer();

    // for each available search row
    for (Iterator searchRowEnum = this._searchRows.iterator(); searchRowEnum.hasNext(); )
    {
      // fetch the current search row
      SearchInputRow searchRow = (SearchInputRow) searchRowEnum.next();

      // guard against null search rows
      if (null == searchRow)
        continue;

      // get the current search rows category spec attrib
      CategorySpecAttrib csa = searchRow.csa;

      // guard against null category spec attribs
      if (null == csa)
        continue;

      // add the currently checked selected search attribute to the formElements
      sbHiddenFormInputs.append("<input type=hidden name=\"" + fieldName + "\" value=\""
                                + StringUtils.escapeForJS(csa.flatten()) + "\" >\n");

    }

    // return the generated input elements
    return sbHiddenFormInputs.toString();
  }

  //============================================================================
  /**
   * Get the Search_data widget to a cat reference page
    *
   * @param attr CategorySpecAttrib  the attribute to search against
   * @param btype BasicTypeEnum  the type of the attribute to search against
   * @param formPrefix String  the name of form
   * @param number int  the row number
   * @return widget InputCtrl
   *
   * @throws common.error.AustinException
   */
  private InputCtrl getAttributeSearchWidget(CategorySpecAttrib attr, BasicTypeEnum btype, String formPrefix,
                                             int number)
      throws AustinException
  {
    String ctrlname = formPrefix + "_" + attr.getIdentifier() + "_" + SEARCH_STRING + number;
    String val = this._request.getParameter(ctrlname);

    // The spec and node may be missing; then the enumeration types fall through to a select with
    // no options.
    ISpec spec = this.m_ctx.getCatalogMgr().getSpecById(attr.getSpecId());

    INode node = null;
    if (null != spec){
      node = spec.getINode(attr.getId());
    }

    Collection NodeNames = null;
    Collection NodeValues = null;
    String[] options = new String[0];

    BasicTypeEnum typ = btype;

    if ((typ.num == 18) ||
        (typ.num == 12) ||
        (typ.num == 10))
    {
      if (null != node)
      {
        // A non-empty enumeration rule facet means the values come from a rule, so no fixed list
        // is loaded.
        boolean aruled = StringUtils.checkString(node.getAttributeValue(SchemaFacetEnum.STRING_ENUMERATION_RULE_ENUM.db), "").equals("") ? false : true;

        CategorySpecAttrib sourceAttrib = attr.getLkpEntry();
        // A lookup attribute is replaced by its source attribute while keeping the same control
        // name, so the request value still binds.
        if (null != sourceAttrib){
          // the possible values come from the lookup attribute, so search on that one
          return getAttributeSearchWidget(sourceAttrib, BasicTypeEnum.getEnumFromDbName(sourceAttrib.getType()), formPrefix, number);
        } else {
          try
          {
            if (aruled == false)
            {
              NodeValues = PossibleValueValidator.getPossibleValuesAsString(this.m_ctx, node, null);
              NodeNames = PossibleValueValidator.getPossibleValuesAsString(this.m_ctx, node, null, true);
            }
          }
          catch (Throwable e)
          {
            // On failure the list is filled with a single marker entry so the select still renders
            // and the user sees the problem.
            new AustinException("getPossibleValuesAsString failed", e);
            if (NodeValues == null)
              NodeValues = new HashSet();
            NodeValues.add("** Enumeration Rule Error **");
          }

          if (NodeValues == null)
            NodeValues = new HashSet();

          // Rule-driven attributes of types 18 and 12 are turned into plain string or number
          // inputs, since there is no fixed list to select from.
          if (aruled == true)
          {
            if (typ.num == 18)
            {
              typ = BasicTypeEnum.STRING_ENUM;
            }
            else if (typ.num == 12)
            {
              typ = BasicTypeEnum.NUMBER_ENUM;
            }
          }
        }
      }
    }

    if ((typ.num == 18) ||
        (typ.num == 12) ||
        (typ.num == 10))
    {
      SelectInputCtrl c = null;
      if (NodeValues == null)
        NodeValues = new HashSet();
      if (NodeNames == null)
        NodeNames = NodeValues;
      // Only type 12 uses separate display names and stored values; NodeNames is filled only on
      // the non-rule path, which is the only way to reach here with type 12.
      if (typ.num == 12){
        c = new SelectInputCtrl(this.m_ctx, ctrlname,
                                (String[])NodeNames.toArray(Const.JAVA_LANG_STRING_EMPTY_ARRAY), // display names
                                (String[])NodeValues.toArray(Const.JAVA_LANG_STRING_EMPTY_ARRAY) // real values
                                );
        c.setNumberList(true);
      } else {
        c = new SelectInputCtrl(this.m_ctx, ctrlname,
                                (String[])NodeValues.toArray(Const.JAVA_LANG_STRING_EMPTY_ARRAY)
                                );
      }
      // The none option lets the user pick nothing, which getCheckedAttributes reads as an Is
      // Empty search.
      c.setNoneOptionIncluded(true);
      return c;
    }
    else if (typ.num == 3)
    {
      DateInputCtrl c = new DateInputCtrl(this.m_ctx, ctrlname, null, 1);
      c.init(new String[]{ val });
      return c;
    }
    else if (typ.num == 15){
      RelationshipCtrl c = new RelationshipCtrl(this.m_ctx, ctrlname, this.m_container.getVersionId());
      c.init(new String[]{ val }, this.m_container, "");
      return c;
    }
    else if (typ.num == 16) {
      return new TextInputCtrl(m_ctx, ctrlname, val);
    }
    else if ((typ.num == 11) || (typ.num == 2))
    {
      // these use the standard search input widget below
    }
    // Types not handled above, including 11 and 2, fall through to the standard input widget at
    // width 20.
    return HTMLWidget.getInputWidget(this.m_ctx,
                                     typ,
                                     formPrefix,
                                     ctrlname,
                                     val,
                                     SEARCH_INPUT_BOX_LENGTH, options,
                                     HTMLWidget.AGG_SEARCH_VIEW,
                                     DirectoriesEnum.CATALOG_DIR_ENUM);
  }

  // looks up a class by name, reporting a missing class as NoClassDefFoundError
  static Class class$(String className)
  {
    try
    {
      // A missing class surfaces as an Error, not a checked exception, so callers need no throws
      // clause.
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

}
