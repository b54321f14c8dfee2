<%@ page import="common.locale.ResourceList" %>
<%@ page import="com.ibm.ccd.rendering.interfaces.IStandAloneWidget" %>
<%! static int subMenu = ResourceList.PAGE_OBJ_RENDERER; %>
<%@ include file="/utils/login.jsp.include" %>
<%
// The post-back page of every widget page: SmartRenderer posts its form here into a hidden frame,
// PopupWidget and DetachableWidget open it as a window. The name posted is the top widget's path,
// "/" followed by the name the widget page created it under.
String name = request.getParameter("name");
if (null != name && name.startsWith("/")) {
    name = name.substring(1);
}
IStandAloneWidget widget = ctx.getRenderingMgr().getExistingStandAloneWidget(request, request.getParameter("type"), name, subMenu);
if ("true".equals(request.getParameter("freetopwidget"))) {
    if (null != widget) {
        ctx.getRenderingMgr().freeStandAloneWidget(widget);
    }
} else {
%>
<html>
<head>
<%=ctx.getGUIContext().getLook().getStyleSheet()%>
<script src="/js/includefiles/js/tools_js_include.jsp"></script>
<script src="/js/tools.js"></script>
<script src="/js/modules/utils.js"></script>
</head>
<body>
<%
    if (null != widget) {
        widget.plug(request, out);
    } else {
%>
<script src="/js/includefiles/ccd_rendering/smartrenderer_js_include.jsp"></script>
<script>alert(SMARTRENDERER.PAGE_EXPIRED_JS);</script>
<%
    }
%>
</body>
</html>
<%
}
%>
<%@ include file="/utils/login_footer.jsp.include" %>
