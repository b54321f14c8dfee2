// Client side of com.ibm.ccd.rendering.common.SmartRenderer.
//
// The main page of a widget screen holds one form that posts every widget value to RENDERER into a
// hidden frame (renderForMain). The answer in that frame (renderForIFrame) holds the widgets that
// changed: syncElements puts each of them in place of its old copy in the main page and flush()
// ends the exchange. Scripts of the answer run in the frame; the functions below keep the page's
// state (shortcuts, objects, scripts to run later) in the main window.

function Renderer(sFrameName, sFormName, bInFrame)
{
    this.m_sFrameName = sFrameName;
    this.m_sFormName = sFormName;
    this.m_bInFrame = bInFrame;
    this.m_win = window;
    this.m_bBlocked = false;
    this.m_sActiveElementName = "";
    this.m_bRestoreFocus = true;
    this.m_aDelayed = new Array();
    this.m_hmShortcuts = new Object();
    this.m_hmTabs = new Object();
}

// the renderer of the main page: this window's, or the parent's when running in the hidden frame
function getMainRenderer()
{
    if (typeof g_rend == "undefined" || null == g_rend) return null;
    if (g_rend.m_bInFrame && parent != window && parent.g_rend) return parent.g_rend;
    return g_rend;
}

function getMainWindow()
{
    var r = getMainRenderer();
    return (null == r) ? window : r.m_win;
}

Renderer.prototype.getForm = function()
{
    return this.m_win.document.forms[this.m_sFormName];
}

Renderer.prototype.submit = function(bUpdate)
{
    if (this.m_bBlocked) return false;
    var f = this.getForm();
    if (null == f) return false;
    var doc = this.m_win.document;
    if (doc.activeElement && doc.activeElement.name && "" == this.m_sActiveElementName)
        this.m_sActiveElementName = doc.activeElement.name;
    f.elements["bUpdate"].value = bUpdate ? "true" : "false";
    f.elements["freetopwidget"].value = "false";
    this.attachControls(f);
    this.m_bBlocked = true;
    doc.body.style.cursor = "wait";
    f.submit();
    return true;
}

// The form is written inside the table row that holds the widgets; controls that the browser does
// not count as the form's (those put in place by syncElements) are given to it by its id.
Renderer.prototype.attachControls = function(f)
{
    if (!f.id) f.id = this.m_sFormName;
    var holder = f.parentNode;
    while (null != holder && "TABLE" != holder.nodeName.toUpperCase()) holder = holder.parentNode;
    if (null == holder) return;
    var tags = new Array("input", "select", "textarea", "button");
    for (var t = 0; t < tags.length; t++) {
        var elts = holder.getElementsByTagName(tags[t]);
        for (var i = 0; i < elts.length; i++) {
            if (null == elts[i].form && elts[i].name) elts[i].setAttribute("form", f.id);
        }
    }
}

// the answer of the hidden frame is complete
Renderer.prototype.onResponse = function(frameDoc)
{
    var doc = this.m_win.document;
    // scripts that widget types shown for the first time need in the main page
    var scripts = frameDoc.getElementsByTagName("script");
    for (var i = 0; i < scripts.length; i++) {
        var src = scripts[i].getAttribute("src");
        if (!src || hasScript(doc, src)) continue;
        var s = doc.createElement("script");
        s.src = src;
        doc.getElementsByTagName("head")[0].appendChild(s);
    }
    this.m_bBlocked = false;
    doc.body.style.cursor = "default";
    var delayed = this.m_aDelayed;
    this.m_aDelayed = new Array();
    for (var i = 0; i < delayed.length; i++) runInMain(this.m_win, delayed[i]);
    if (this.m_bRestoreFocus && "" != this.m_sActiveElementName) {
        var elts = doc.getElementsByName(this.m_sActiveElementName);
        if (elts.length > 0) focusElement(elts[0]);
    }
    this.m_sActiveElementName = "";
    this.m_bRestoreFocus = true;
}

function hasScript(doc, src)
{
    var scripts = doc.getElementsByTagName("script");
    for (var i = 0; i < scripts.length; i++) {
        if (scripts[i].getAttribute("src") == src) return true;
    }
    return false;
}

function runInMain(win, code)
{
    if (typeof code == "function") code();
    else win.eval(code);
}

function submitForm()
{
    var r = getMainRenderer();
    return (null == r) ? false : r.submit(true);
}

// a pop-up window asks the page that opened it to show itself again
function submitFormNoUpdate()
{
    var r = getMainRenderer();
    return (null == r) ? false : r.submit(false);
}

function isFormBlocked()
{
    var r = getMainRenderer();
    return (null != r) && r.m_bBlocked;
}

// puts the element with this id, written in the hidden frame, in place of its copy in the main page
function syncElements(srcDoc, dstDoc, id)
{
    var src = srcDoc.getElementById(id);
    var dst = dstDoc.getElementById(id);
    if (null == src || null == dst) return;
    dst.parentNode.replaceChild(dstDoc.importNode(src, true), dst);
}

function flush()
{
    var r = getMainRenderer();
    if (null != r && r != g_rend) r.onResponse(document);
}

// runs the code in the main window once the page or the answer of the hidden frame is in place
function delayedEval(code)
{
    var r = getMainRenderer();
    if (null != r && r != g_rend) {
        r.m_aDelayed.push(code);
    } else if ("complete" == document.readyState) {
        setTimeout(function() { runInMain(window, code); }, 0);
    } else {
        window.addEventListener("load", function() { runInMain(window, code); });
    }
}

// Ctrl+Alt+key: with an element, calls its method or handler named action; without, runs action
function registerShortcut(key, id, action)
{
    var r = getMainRenderer();
    if (null != r) r.m_hmShortcuts[("" + key).toUpperCase()] = { id: id, action: action };
}

function registerTab(text, fn)
{
    var r = getMainRenderer();
    if (null != r) r.m_hmTabs[text] = fn;
}

function setFocusOnElement(id)
{
    var r = getMainRenderer();
    if (null != r && r != g_rend) {
        r.m_aDelayed.push(function() { focusElement(r.m_win.getElement(id)); });
    } else {
        var elt = getElement(id);
        if (null != elt) focusElement(elt);
    }
}

// a pop-up takes the focus: do not give it back to the field that had it
function cancelRestoreFocus()
{
    var r = getMainRenderer();
    if (null != r) r.m_bRestoreFocus = false;
}

// functions and objects of the page live in the main window, also for the scripts of the frame
function getFunctionByName(name)
{
    return getMainWindow()[name];
}

function getObjectByName(name)
{
    return getMainWindow()[name];
}

function setObjectByName(name, value)
{
    getMainWindow()[name] = value;
}

function newObject(className)
{
    var ctor = getMainWindow()[className];
    var args = Array.prototype.slice.call(arguments, 1);
    return new (Function.prototype.bind.apply(ctor, [null].concat(args)))();
}

// the object's onload runs once its markup is in the main page
function notifyObjectOnload(name)
{
    var call = function() {
        var obj = getMainWindow()[name];
        if (null != obj && typeof obj.onload == "function") obj.onload();
    };
    var r = getMainRenderer();
    if (null != r && r != g_rend) r.m_aDelayed.push(call);
    else delayedEval(call);
}
