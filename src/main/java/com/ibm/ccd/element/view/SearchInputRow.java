/*
 * Holds one row of search criteria (a label, a type, an attribute and four input controls) and
 * exposes five of these as a fixed-length data source. size, get and toArray all go through
 * toArray, which builds a new array in a set order on each call.
 */
package com.ibm.ccd.element.view;

import com.ibm.ccd.element.common.CategorySpecAttrib;

import common.context.AustinContext;
import common.enum_.gen.BasicTypeEnum;
import common.error.AustinException;
import common.web.webobjects.ILinearDataSource;
import common.web.webobjects.controls.CheckboxInputCtrl;
import common.web.webobjects.controls.InputCtrl;
import common.web.webobjects.controls.SelectInputCtrl;

/**
 * Encapsulates a row of search criteria.
 *  
 */
/*package*/ class SearchInputRow implements ILinearDataSource {
    /**
     * Package-private fields that the constructor leaves null until code in the package assigns
     * them.
     */
    String label;
    BasicTypeEnum type;
    CheckboxInputCtrl negateCtrl;
    InputCtrl searchDataCtrl;
    SelectInputCtrl predicateCtrl;
    CheckboxInputCtrl includeCtrl;
    CategorySpecAttrib csa;
    AustinContext m_ctx;

    SearchInputRow(AustinContext ctx, CategorySpecAttrib sa) {
        m_ctx = ctx;
        csa = sa;
    }

    public int size() {
        return toArray().length;
    }

    public Object get(int index) throws AustinException {
        // Valid indexes run from 0 to 4; index 5 raises AustinException, while a negative index
        // fails inside the array access instead.
        if (index >= size()) {
            throw new 
              AustinException("Out of bounds access: " + index);
        }
        return toArray()[index];
    }

    public Object[] toArray() {
        return new Object[]{
                includeCtrl,
                label,
                negateCtrl,
                predicateCtrl,
                searchDataCtrl
                };
    }

    public void setSortProperty(String name, boolean asc) {
    } // noop

}
