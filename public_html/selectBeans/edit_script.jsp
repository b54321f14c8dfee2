<%@ page import="common.locale.ResourceList" %>
<%@ page import="common.enum_.gen.ScriptTypeEnum" %>
<%@ page import="common.jspTools.EditScriptHelper" %>
<%@ page import="common.selectBeans.BackLink" %>
<%@ page import="common.web.webactions.gen.NewScriptWA" %>
<%! static int subMenu = ResourceList.PAGE_OBJ_EDIT_SCRIPT; %>
<%@ include file="/utils/login.jsp.include" %>
<%@ include file="/utils/header.jsp.include" %>
<%
if (null == request.getParameter("doit") && null == request.getParameter("script_type")) {
    // opened without a script: a new script of the chosen type
    out.println("<table border=0>");
    ScriptTypeEnum[] types = ScriptTypeEnum.getEnums();
    for (int i = 0; i < types.length; i++) {
        out.println("<tr><td>" + new NewScriptWA(ctx, types[i].num).getSubmit(types[i].toString(ctx)) + "</td></tr>");
    }
    out.println("</table>");
    out.println(NewScriptWA.getFormAndJS(ctx, new BackLink(request)));
} else {
    new EditScriptHelper(ctx, request, out, subMenu).display();
}
%>
<%@ include file="/utils/footer.jsp.include" %>
<%@ include file="/utils/login_footer.jsp.include" %>
