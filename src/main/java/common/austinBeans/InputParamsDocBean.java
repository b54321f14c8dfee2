/*
 * Stores input-parameter value sets for a script as document-store entries, one directory per
 * input spec name, with the input spec id held as a document attribute. setForScript fixes that
 * directory, after which getInputParamsDocPaths lists it.
 */
package common.austinBeans;

import common.context.AustinContext;
import common.enum_.gen.DirectoriesEnum;
import common.enum_.gen.DocAttrsEnum;
import common.error.AustinException;
import common.locale.ResourceList;
import common.util.Checks;

/**
 * Input Params Doc Bean.
 */
public class InputParamsDocBean extends DocBean {

    public final static String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private final static String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/austinBeans/InputParamsDocBean.java#1 $";
    private final static String cvsTagName = "$Name:  $";

    /**
     * Runs the protected DocBean constructor, so the directory is "/" until setForScript or setDir
     * is called.
     */
    public InputParamsDocBean(AustinContext ctx) {
        setType(ctx.getMessage(ResourceList.AUSTINBEANS_INFO_INPUT_PARAMETERS_VALUE_SET).toString());
    }

    public InputParamsDocBean() {
        super();
        setType("Input Parameters Value Set");
    }

    public String getInputSpecId() {
        // When the attribute is absent, the id falls back to Checks.SPEC_ID_DEFAULT_VALUE as a
        // string.
        String default_value = "" + Checks.SPEC_ID_DEFAULT_VALUE;
        return getAttribute(DocAttrsEnum.ATTR_SCRIPT_INPUT_SPEC_ID_ENUM.db, default_value);
    }

    public void setInputSpecId(String id) {
        setAttribute(DocAttrsEnum.ATTR_SCRIPT_INPUT_SPEC_ID_ENUM.db, id);
    }

    public void setForScript(AustinContext ctx, ScriptBean script_bean) {
        String dir = DirectoriesEnum.INPUT_PARAMS_DIR_ENUM.str;
        String input_spec_name = script_bean.getInputSpecName();
        // The trailing "/" is needed because getPath appends the name directly; a spec named
        // "Orders" gives the base directory followed by "Orders/".
        dir += input_spec_name + "/";
        setDir(dir);
        setInputSpecId(script_bean.getInputSpecId());
    }

    /**
     * Get list of input parameters value sets for a spec name.
     */
    public String[] getInputParamsDocPaths(AustinContext ctx)
            throws AustinException {
        // Reads the current directory, so without setForScript or setDir it lists from "/".
        String dir = getDir();
        return ctx.getDocStoreMgr().getSubTree(dir);
    }
}
