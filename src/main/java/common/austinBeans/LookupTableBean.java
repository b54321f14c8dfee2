/*
 * Describes an uploaded lookup table as a document in the uploaded-lookup directory. Its type,
 * spec id, input type and id live in the attribute map, so toDB stores them; the lookup name and
 * version exist only in fields.
 */
package common.austinBeans;

import common.context.AustinContext;
import common.enum_.gen.DirectoriesEnum;
import common.enum_.gen.DocAttrsEnum;
import common.locale.ResourceList;

/**
 * Lookup tables bean.
 */
public class LookupTableBean extends DocBean {

    public final static String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private final static String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/austinBeans/LookupTableBean.java#1 $";
    private final static String cvsTagName = "$Name:  $";

    /**
     * Separate from DocBean's name, which is the one getPath uses.
     */
    private String _name;
    private int _lkpVersion;
    AustinContext ctx = null;

    public LookupTableBean(AustinContext ctx) {
        this.ctx = ctx;
        // Starting version, kept until setLkpVersion is called.
        _lkpVersion = 999999999;
        setDir(DirectoriesEnum.LKP_UPLOADED_DIR_ENUM.str);
    }

    public String getLkpName() {
        return _name;
    }

    public void setLkpName(String name) {
        _name = name;
    }

    public int getLkpVersion() {
        return _lkpVersion;
    }

    public void setLkpVersion(int version) {
        _lkpVersion = version;
    }

    /**
     * Overrides DocBean's type and rebuilds it from ctx on each call, so setType has no visible
     * effect here; ctx must be non-null.
     */
    public String getType() {
        return ctx.getMessage(ResourceList.LOOKUP_INFO_LOOKUP_TABLE).toString();
    }

    public String getLkpType() {
        String default_value = "-1";
        // A missing attribute returns "-1"; getLkpSpec and getId share that default.
        return getAttribute(DocAttrsEnum.ATTR_TYPE_ENUM.db, default_value);
    }

    public void setLkpType(String type) {
        setAttribute(DocAttrsEnum.ATTR_TYPE_ENUM.db, type);
    }

    public String getLkpSpec() {
        String default_value = "-1";
        return getAttribute(DocAttrsEnum.ATTR_SPEC_ID_ENUM.db, default_value);
    }

    public void setLkpSpec(int spec) {
        // Stored as a decimal string: setLkpSpec(42) makes getLkpSpec return "42".
        setAttribute(DocAttrsEnum.ATTR_SPEC_ID_ENUM.db, "" + spec);
    }

    public String getLkpInputType() {
        // Unlike the other getters, the fallback is a localized message built before the lookup,
        // so ctx is needed even when the attribute is set.
        String default_value = ctx.getMessage(ResourceList.LOOKUP_INFO_NONE).toString();
        return getAttribute(DocAttrsEnum.ATTR_INPUT_TYPE_ENUM.db, default_value);
    }

    public void setLkpInputType(String inputType) {
        setAttribute(DocAttrsEnum.ATTR_INPUT_TYPE_ENUM.db, inputType);
    }

    public String getId() {
        String default_value = "-1";
        return getAttribute(DocAttrsEnum.ATTR_LOOKUP_ID_ENUM.db, default_value);
    }

    public void setId(int id) {
        setAttribute(DocAttrsEnum.ATTR_LOOKUP_ID_ENUM.db, "" + id);
    }
}
