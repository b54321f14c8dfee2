package common.web.webactions.gen;

import common.context.AustinContext;
import common.jspTools.UtilBean;
import common.locale.MessageBundle;
import common.locale.ResourceList;
import common.selectBeans.BackLink;
import common.web.webactions.WebAction;

import javax.servlet.http.HttpServletRequest;

/**
 * Creates a new GUI object (button or link) that will POST a
 * NewWorkflow form to the server when it is clicked. The NewWorkflow form
 * is used to tell the server to create a new workflow.
 */
public class NewWorkflowWA extends WebAction
{
    /**
     * The JS function and form names must stay in step with getForm and getJSAction. Generated
     * calls address the form by name through document.
     */
    public static final String FORM_NAME = "newworkflow_webaction_form";
    public static final String JS_FCT_NAME = "newworkflow_webaction";

    /** Command value submitted with the form. */
    public static String DOIT = "new_wfl";
    /** The action to take (page) when clicked. */
    public static int ACTION = ResourceList.PAGE_OBJ_WORKFLOW_SETUP;

    /** Default Alternate text for graphics. */
    private static String ALT = "Create New Workflow";
    /**
     * This message id is looked up through the context for the alternate text. ALT is not what
     * either constructor uses.
     */
    private static String ALT_MSG_ID = "WEBACTION_ALT_INFO_NEWWORKFLOW";
    /** Default string to display in button. */
    private static String BUTTON_STRING = "null";
    /** The target to forward to on failure. */
    private static String TARGET = null;

    /**
     * Creates a new NewWorkflowWA.
     * Uses the message for ALT_MSG_ID as the alternate text.
     */
    public NewWorkflowWA(AustinContext ctx)
    {
        // Unlike the other actions, this one has no fields: the workflow is created with no
        // parameters.
        super();
        _ctx = ctx;

        // setup image is generic
        setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_NEW_BUTTON));
        // The alt text comes from the localized message for ALT_MSG_ID, not from the icon. It must
        // come after _ctx is set.
        setAlt(_ctx.getMessage(ResourceList.getId(ALT_MSG_ID)).toString());
    }

    /**
     * Creates a new <code>NewWorkflowWA</code> object when a form has
     * been submitted.
     *
     * @param ctx   current context
     * @param req   Request passed to doPost in a servlet
     */
    public NewWorkflowWA(AustinContext ctx, HttpServletRequest req)
    {
        // The request is not read, since the form has no parameters. The result is the same as
        // from the one-argument constructor.
        super();
	_ctx = ctx;

        // setup image is generic
        setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_NEW_BUTTON));
        // The same localized alt text as the other constructor.
        setAlt(_ctx.getMessage(ResourceList.getId(ALT_MSG_ID)).toString());
    }

    /**
     * Gets javascript to call this WebAction.  Javascript can be combined with
     * other javascript conditions and inserted into a button or link.
     */
    public String getJsSubmit()
    {
        // The call passes only the form, because there are no parameters. Example: "return
        // newworkflow_webaction(document.newworkflow_webaction_form);".
        StringBuffer sb = new StringBuffer(512);
        // A cancelled confirm returns false before the form function runs.
        if (getConfirm() != null) 
        {
            sb.append("if(!confirm('");
            sb.append(getConfirm());
            sb.append("'))return false;");
        }
        sb.append("return ");
        sb.append(JS_FCT_NAME);
        sb.append("(document.");
        sb.append(FORM_NAME);
        sb.append(");");

        return sb.toString();
    }
    /**
     * @param enabled if false then button has somewhat different
     *                appearance.
     */
    public String getSubmit(boolean enabled)
    {
        // Same call as getJsSubmit, wrapped in tabindex, oncontextmenu and onclick attributes for
        // UtilBean.
        return UtilBean.getSubmitButtonJS(_ctx, _imageMap, _alt,
                                          new StringBuffer()
              // If tabindex is default value don't bother to tab index
                    .append((_tabIdx == 32768)?"":
                            "tabindex=" + _tabIdx + " ")
                    .append(" oncontextmenu=\"")
                    .append( (getContextMenu() != null)?
                             "'" + getContextMenu() + "'":"")
                    .append("\" onclick=\"")
                    .append((getConfirm() != null)?
                            "if(!confirm('" + getConfirm() + "'))return false;":"")
                    .append("return ")
                    .append(JS_FCT_NAME)
                    .append("(document.")
                    .append(FORM_NAME)
                    .append(");\"")
                    .toString(),
                    enabled,
                    _btnStr);
    }
    /** Same as getSubmit(boolean) but with the given image map */
    public String getSubmit(MessageBundle.ImageMapLink imageMap, boolean enabled)
    {
        // Same as getSubmit(boolean), but it uses the image map passed in rather than _imageMap.
        return UtilBean.getSubmitButtonJS(_ctx, imageMap, _alt,
                                          new StringBuffer()
              // If tabindex is default value don't bother to tab index
                    .append((_tabIdx == 32768)?"":
                            "tabindex=" + _tabIdx + " ")
                    .append(" oncontextmenu=\"")
                    .append( (getContextMenu() != null)?
                             "'" + getContextMenu() + "'":"")
                    .append("\" onclick=\"")
                    .append((getConfirm() != null)?
                            "if(!confirm('" + getConfirm() + "'))return false;":"")
                    .append("return ")
                    .append(JS_FCT_NAME)
                    .append("(document.")
                    .append(FORM_NAME)
                    .append(");\"")
                    .toString(),
                    enabled,
                    _btnStr);
    }

    /** Same as getSubmit() but as a link showing the given text */
    public String getSubmit(String buttonStr)
    {
        // The href is empty. The onclick return value from the JS function decides whether the
        // link is followed.
        return   new StringBuffer()
            .append("<a href=''")
              // If tabindex is default value don't bother to tab index
            .append((_tabIdx == 32768)?"":
                            "tabindex=" + _tabIdx + " ")
            .append( " oncontextmenu=\"")
            .append( (getContextMenu() != null)?
                     "'" + getContextMenu() + "'":"")
            .append("\" onclick=\"")
            .append((getConfirm() != null)?
                "if(!confirm('" + getConfirm() + "'))return false;":"")
            .append("return ")
            .append(JS_FCT_NAME)
            .append("(document.")
            .append(FORM_NAME)
            .append(");\">")
            .append(buttonStr)
            .append("</a>")
            .toString();

    }


    /**
     * Gets html fragment for form for this webaction.
     *
     * @param back_link A link to return the user back to where he came from.
     */
    public static String getForm(AustinContext ctx, BackLink back_link)
    {
        // The empty name array means the form carries no parameter fields. It must stay in step
        // with the empty arrays given to getJSAction.
        return NewWorkflowWA.getForm(ctx,
                                     new String[]{},
                                     FORM_NAME, DOIT, ACTION, TARGET,
                                     back_link);
    }
    /**
     * Gets html fragment for form for this webaction.
     *
     * @param target Next target to forward to on submit failure 
     * @param back_link A link to return the user back to where he came from.
     */
    public static String getForm(AustinContext ctx, BackLink back_link,
                                 String target)
    {
        // Like the two-argument form, but target replaces the null default.
        return NewWorkflowWA.getForm(ctx,
                                     new String[]{},
                                     FORM_NAME, DOIT, ACTION, target,
                                     back_link);
    }
    /**
     * Gets javascript related to this webaction as string.
     */
    public static String getJSAction()
    {
        // The empty array gives a function that takes only the form, matching the calls built
        // above.
        return WebAction.getJSAction(new String[]{},
                                     JS_FCT_NAME);
    }
    /**
     * Gets javascript related to this webaction as string; the flag is
     * passed on to WebAction.
     */
    public static String getJSAction(boolean local_real)
    {
        return WebAction.getJSAction(new String[]{},
                                     JS_FCT_NAME,
                                     local_real);
    }
    /**
     * Return String containing form html and javascript html as a
     * String
     **/
    public static String getFormAndJS(AustinContext ctx, BackLink back_link)
    {
        // The form comes first, then its JS, both in one string.
        StringBuffer all = new StringBuffer(512);
        all.append(getForm(ctx, back_link));
        all.append(WebAction.getJSAction(new String[]{},
                                         JS_FCT_NAME));

        return all.toString();
    }

    /**
     * Return String containing form and javascript
     * @param target passed on to the javascript action
     */
    public static String getFormAndJS(AustinContext ctx, BackLink back_link,
                                      String target)
    {
        // target reaches only the JS action. The form uses the class default TARGET.
        StringBuffer all = new StringBuffer(512);
        all.append(getForm(ctx, back_link));
        all.append(WebAction.getJSAction(new String[]{},
                                         JS_FCT_NAME, target));

        return all.toString();
    }
    /**
     * Return String containing form html and javascript html as a
     * String
     *
     * @param real_virtual  passed on to the javascript action
     **/
    public static String getFormAndJS(AustinContext ctx, BackLink back_link,
                                      boolean real_virtual)
    {
        // real_virtual is passed only to WebAction.getJSAction.
        StringBuffer all = new StringBuffer(512);
        all.append(NewWorkflowWA.getForm(ctx, back_link));
        all.append(WebAction.getJSAction(new String[]{},
                                         JS_FCT_NAME,
                                         real_virtual));

        return all.toString();
    }
}
