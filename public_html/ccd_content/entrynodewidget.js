// Client side of com.ibm.ccd.content.widgets.EntryNodeWidget, the attributes of an item or
// category: the menu of an attribute, its help text, the state icon of a changed entry. The
// texts come from ENTRYNODEWIDGET.

// the icon written in the link to the entry a value is inherited from
var srcInh = "<img border='0' align='absmiddle' src='/locales/en_US/images/item_detail_inheritance_popup.gif' alt='"
    + ENTRYNODEWIDGET.INHERITED_FROM_JS + "'>";

// the state icon of the entry shows that it has changes not saved
function dirtyImg(imgId)
{
    var img = getElement(imgId);
    if (null == img) return;
    img.src = img.src.replace(/[^\/]*$/, "dirty.gif");
    img.alt = ENTRYNODEWIDGET.NOT_SAVED_JS;
    img.title = ENTRYNODEWIDGET.NOT_SAVED_JS;
}

// the help text of the attribute in a window of its own, opened again for the next attribute
function popup_help_text_url(url, textCtrlId)
{
    if (null == url || "" == url || "null" == url) return;
    if (typeof g_helpTextWindow != "undefined" && null != g_helpTextWindow && !g_helpTextWindow.closed)
        g_helpTextWindow.document.expression_popupWin.location = url;
    else
        g_helpTextWindow = openTrigoPopupWin(url, 220, 440, 1, 1);
}

function popup_help_text_event(e)
{
    var src = e.srcElement || e.target;
    if (null != src && null != src.helptext) popup_help_text_url(src.helptext, src.id);
}

var AttrOptions = new Object();

// the menu of one attribute: open the entry its value is inherited from, its help, a larger box to
// edit its text
AttrOptions.showMenu = function(nodeId, containerIdOfEntry, entryId, versionId, inheritedEntryId,
    inheritedContainerId, isCategory, isCatalog, uniqueCtrId, doitParam, inheritancePath, textCtrlId,
    helpURL, bShowEdit, bShowInherit, bShowOverride, bShowHelpURL, bShowEditStrV)
{
    var e = getEvent();
    var anchor = (null == e) ? document.body : (e.srcElement || e.target);
    var labels = new Array();
    var actions = new Array();
    if (bShowInherit && "" != inheritancePath) {
        labels.push(ENTRYNODEWIDGET.OPEN_INHERITED_FROM_JS);
        actions.push(function() { AttrOptions.openInheritancePath(inheritancePath); });
    }
    if (bShowHelpURL) {
        labels.push(ENTRYNODEWIDGET.HELP_JS);
        actions.push(function() { popup_help_text_url(helpURL, textCtrlId); });
    }
    if (bShowEditStrV) {
        labels.push(ENTRYNODEWIDGET.EDIT_TEXT_JS);
        actions.push(function() { AttrOptions.editText(textCtrlId); });
    }
    showMenu(anchor, labels, actions, null);
}

// the link to the entry the value comes from, as the server wrote it
AttrOptions.openInheritancePath = function(html)
{
    var holder = document.createElement("span");
    holder.innerHTML = html.split("<script>document.writeln(srcInh)</script>").join(srcInh);
    var link = holder.getElementsByTagName("a")[0];
    if (null != link) {
        document.body.appendChild(holder);
        link.fireEvent("onclick");
        document.body.removeChild(holder);
    }
}

// the text of the attribute in a large box; the new text goes back into the attribute's field
AttrOptions.editText = function(textCtrlId)
{
    var field = getElement(textCtrlId);
    if (null == field) return;
    var value = prompt(ENTRYNODEWIDGET.EDIT_TEXT_JS, field.value);
    if (null == value) return;
    field.value = value;
    if (field.onchange) field.onchange();
}
