<%@ page contentType="text/javascript; charset=UTF-8" %>
// Parts of the client side of SmartRenderer that only the main page of a widget screen uses:
// keyboard shortcuts of the page, and freeing the widgets on the server when the page is left.

function handleShortcuts(e)
{
    e = e || window.event;
    var r = getMainRenderer();
    if (null == r || null == e || !e.ctrlKey || !e.altKey) return true;
    var shortcut = r.m_hmShortcuts[String.fromCharCode(e.keyCode).toUpperCase()];
    if (null == shortcut) return true;
    if (null == shortcut.id) {
        runInMain(r.m_win, shortcut.action);
    } else {
        var elt = getElement(shortcut.id);
        if (null == elt) return true;
        var fn = elt[shortcut.action];
        if (typeof fn != "function") fn = getSafeFunction(shortcut.action);
        if (typeof fn == "function") fn.call(elt);
        else elt.fireEvent(shortcut.action);
    }
    return false;
}

function freeTopWidgetIfMain()
{
    if (typeof g_rend != "undefined" && null != g_rend && !g_rend.m_bInFrame) g_rend.free();
}

Renderer.prototype.free = function()
{
    var f = this.getForm();
    if (null == f) return;
    var body = "freetopwidget=true&bUpdate=false&bPostedForIFrame=true"
        + "&type=" + encodeURIComponent(f.elements["type"].value)
        + "&name=" + encodeURIComponent(f.elements["name"].value);
    try {
        var req = new XMLHttpRequest();
        req.open("POST", f.action, false);
        req.setRequestHeader("Content-Type", "application/x-www-form-urlencoded");
        req.send(body);
    } catch (e) {
    }
}

