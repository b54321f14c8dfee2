/*
 * Lists the input-parameter documents of an InputParamsDocBean in a dropdown and records the
 * chosen one. getCurrent shows document names but posts full paths as params_doc_path. It adds
 * edit and new mappings to the input parameters page, both carrying the input spec id. doSelect
 * takes the posted path and stores the name StringUtils.getNameFromPath derives from it.
 */
package common.selectBeans;

import common.austinBeans.InputParamsDocBean;
import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.menu.Tools;
import common.util.StringUtils;

import javax.servlet.http.HttpServletRequest;

/**
 * select interface for {@link common.austinBeans.InputParamsDocBean}.
 */
public class SelectScriptInputParamsValues extends DropDownSelectBean {
    public static final String copyright = "Licensed Material - Property of Acme Ltd , 5724-I68. (C) Copyright Acme Ltd. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";
    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/SelectScriptInputParamsValues.java#1 $";
    private static final String cvsTagName = "$Name$";

    public static final String PARAMS_DOC_PATH = "params_doc_path";
    public static final String INPUT_SPEC_ID = "input_spec_id";
    public static final String EDIT = "edit";
    public static final String NEW = "new";

    public SelectScriptInputParamsValues(AustinContext actx, InputParamsDocBean bean) {
        super(actx, bean);

        prefix = "script_input_params";
    }

    public InputParamsDocBean getBean() {
        return (InputParamsDocBean) bean;
    } // getBean()


    public StringBuffer getCurrent(HttpServletRequest request) throws AustinException {
        String scriptInputParamsPageURL =
                Tools.getURL(ctx, ResourceList.PAGE_OBJ_EDIT_INPUT_PARAMS);

        initialValue = StringUtils.checkString(getBean().getPath(), "");
        // Sorting is off, so options keep the order returned by getInputParamsDocPaths and texts
        // stay aligned with values.
        sort = false;
        fmSelect = new FormMapping(url, getSelectBeanString(), nextSequence,
                new String[]{"",
                        PARAMS_DOC_PATH});

        // Edit opens the input parameters page with action "edit" at sequence 2, sending the
        // selected path and the input spec id.
        fmEdit = new FormMapping(scriptInputParamsPageURL,
                EDIT,
                2,
                new String[]{"",
                        PARAMS_DOC_PATH},
                "<input type=hidden name=" + INPUT_SPEC_ID +
                        " value='" + getBean().getInputSpecId() +
                        "'>");

        // New uses sequence 1 and no select fields, sending the bean's directory as
        // params_doc_path together with the input spec id.
        fmNew = new FormMapping(scriptInputParamsPageURL,
                NEW,
                1,
                null,
                "<input type=hidden name=" + PARAMS_DOC_PATH +
                        " value='" + getBean().getDir() + "'>" +
                        "<input type=hidden name=" + INPUT_SPEC_ID +
                        " value='" + getBean().getInputSpecId() + "'>");

        // Paths and names share indexes, so option i shows the name of path i and posts that path.
        String[] inputParamsDocPaths = getBean().getInputParamsDocPaths(ctx);
        String[] inputParamsNames = new String[inputParamsDocPaths.length];

        for (int i = 0;
             i < inputParamsNames.length;
             i++) {
            inputParamsNames[i] = StringUtils.getNameFromPath(inputParamsDocPaths[i]);
        }

        selectTxts = inputParamsNames;
        selectValues = inputParamsDocPaths;

        return super.getCurrent(request);
    }

    public void doSelect(HttpServletRequest request) throws AustinException {
        setRequest(request);

        // A missing parameter becomes an empty path before the name is derived.
        String name = StringUtils.checkString(request.getParameter(PARAMS_DOC_PATH), "");

        getBean().setName(StringUtils.getNameFromPath(name));
    }


} // class SelectScriptInputParamsValues
