<%@ page contentType="text/javascript; charset=UTF-8" %>
// A menu of choices shown under an element of a widget page, such as the options of a button
// (showDropDown) or of an attribute (AttrOptions.showMenu). The texts come from MENU.

var g_menu = null;

// labels[i] is shown and actions[i] (a function) runs when it is chosen
function showMenu(anchor, labels, actions, title)
{
    hideMenu();
    var doc = anchor.ownerDocument;
    var menu = doc.createElement("div");
    menu.className = "menu";
    menu.style.position = "absolute";
    menu.style.zIndex = "100";
    menu.style.backgroundColor = "#ffffff";
    menu.style.border = "1px solid #646464";
    menu.style.padding = "2px";
    var box = anchor.getBoundingClientRect();
    var view = doc.defaultView;
    menu.style.left = (box.left + view.pageXOffset) + "px";
    menu.style.top = (box.bottom + view.pageYOffset) + "px";
    if (null != title) {
        var head = doc.createElement("b");
        head.appendChild(doc.createTextNode(title));
        menu.appendChild(head);
        menu.appendChild(doc.createElement("br"));
    }
    for (var i = 0; i < labels.length; i++) {
        addMenuEntry(menu, labels[i], actions[i]);
    }
    addMenuEntry(menu, MENU.CANCEL_JS, null);
    doc.body.appendChild(menu);
    g_menu = menu;
}

function addMenuEntry(menu, label, action)
{
    var doc = menu.ownerDocument;
    var entry = doc.createElement("a");
    entry.href = "#";
    entry.appendChild(doc.createTextNode(label));
    entry.onclick = function() {
        hideMenu();
        if (null != action) action();
        return false;
    };
    menu.appendChild(entry);
    menu.appendChild(doc.createElement("br"));
}

function hideMenu()
{
    if (null != g_menu && null != g_menu.parentNode) g_menu.parentNode.removeChild(g_menu);
    g_menu = null;
}
