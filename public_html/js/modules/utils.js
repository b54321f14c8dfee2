// Element helpers of the HTML that the widgets (com.ibm.ccd.rendering.widgets and the content
// widgets) and the controls of common.web.webobjects write: find an element by id or name, set a
// member of it, the current event, links clicked from the keyboard.

function getElement(nameOrId)
{
    var elt = document.getElementById(nameOrId);
    if (null == elt) {
        var elts = document.getElementsByName(nameOrId);
        if (elts.length > 0) elt = elts[0];
    }
    return elt;
}

function setEltValue(nameOrId, attr, value)
{
    var elt = getElement(nameOrId);
    if (null != elt) elt[attr] = value;
}

function getEvent()
{
    return window.event;
}

// Enter or space on a focusable link clicks it
function keyboardClick(elt)
{
    var e = getEvent();
    if (null == e || (13 != e.keyCode && 32 != e.keyCode)) return true;
    elt.fireEvent("onclick");
    return false;
}

function focusElement(elt)
{
    try {
        if (elt.focus) elt.focus();
    } catch (e) {
    }
}

var g_safeFunctions = {
    // focus that does not fail on a hidden or disabled element
    safeFocus: function() { focusElement(this); }
};

function getSafeFunction(name)
{
    return g_safeFunctions[name];
}

// keeps the line numbers of a text box level with its text
function syncDivs(lineNumbersId, textId)
{
    var numbers = getElement(lineNumbersId);
    var text = getElement(textId);
    if (null != numbers && null != text) numbers.scrollTop = text.scrollTop;
}

// the scripts of the widgets fire events by handler name, e.g. fireEvent("onclick")
if (typeof Element != "undefined" && !Element.prototype.fireEvent) {
    Element.prototype.fireEvent = function(name) {
        var type = ("" + name).replace(/^on/, "");
        if ("click" == type && this.click) {
            this.click();
            return true;
        }
        var e = document.createEvent("HTMLEvents");
        e.initEvent(type, true, true);
        return this.dispatchEvent(e);
    };
}
