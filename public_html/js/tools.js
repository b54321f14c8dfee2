// Functions that the HTML and scripts written by the Java code call on every page: messages,
// pop-up windows, check boxes, lists, the checks of the forms and the controls of
// common.web.webobjects. The texts come from /js/includefiles/js/tools_js_include.jsp (TOOLS).

// UtilBean.showError and showFormError add to these; the footer of the page shows them
var errorMsg = "";
var formErrorMsg = "";

function showError(msg)
{
    alert(msg);
}

function showFormError(msg)
{
    alert(msg);
}

// UtilBean.showResult: the result of an action in a pop-up over the page, whose document is made
// of these two parts around the style sheet of the page
var showResultStringA = "<html><head>";
var showResultStringB = "</head><body></body></html>";

// a pop-up drawn over the page, with a document of its own (window.createPopup)
function TrigoPopup()
{
    var frame = document.createElement("iframe");
    frame.frameBorder = "0";
    frame.style.position = "absolute";
    frame.style.zIndex = "200";
    frame.style.display = "none";
    document.body.appendChild(frame);
    this.m_frame = frame;
    this.document = frame.contentWindow.document;
}

TrigoPopup.prototype.show = function(left, top, width, height)
{
    var s = this.m_frame.style;
    s.left = left + "px";
    s.top = top + "px";
    s.width = width + "px";
    s.height = height + "px";
    s.display = "block";
}

TrigoPopup.prototype.hide = function()
{
    this.m_frame.style.display = "none";
}

if (!window.createPopup) window.createPopup = function() { return new TrigoPopup(); };

function formatMsg(msg)
{
    for (var i = 1; i < arguments.length; i++) msg = msg.split("{" + (i - 1) + "}").join(arguments[i]);
    return msg;
}

// ---------------------------------------------------------------- windows

// pop-ups are opened by the main page, also from the hidden frame of a widget page
function getOpenerWindow()
{
    if (typeof g_rend != "undefined" && null != g_rend && g_rend.m_bInFrame && parent != window) return parent;
    return window;
}

function windowFeatures(height, width, top, left)
{
    var f = "resizable=yes,scrollbars=yes";
    if (null != height) f += ",height=" + height;
    if (null != width) f += ",width=" + width;
    if (null != top) f += ",top=" + top;
    if (null != left) f += ",left=" + left;
    return f;
}

// A dialog: the page is shown in the frame expression_popupWin of a new window, whose opener is
// the page that opened it; args are the dialogArguments of both.
function openTrigoPopupWin(url, height, width, top, left, args, a7, a8, title)
{
    var opener = getOpenerWindow();
    var win = opener.open("", "", windowFeatures(null == height ? 500 : height, null == width ? 600 : width, top, left));
    if (null == win) return null;
    win.document.open();
    win.document.write("<html><head><title>" + (null == title ? "" : title) + "</title></head>"
        + "<body style='margin:0'><iframe name='expression_popupWin' width='100%' height='100%' frameborder='0'>"
        + "</iframe></body></html>");
    win.document.close();
    win.dialogArguments = (null == args) ? new Object() : args;
    var frame = win.document.getElementsByName("expression_popupWin")[0];
    frame.onload = function() {
        frame.contentWindow.opener = opener;
        frame.contentWindow.dialogArguments = win.dialogArguments;
    };
    win.document.expression_popupWin.location = url;
    return win;
}

function openTrigoPopupWinWithArgs(url, height, width, top, left, args)
{
    return openTrigoPopupWin(url, height, width, top, left, args);
}

// a page in a window of its own
function openTrigoWin(url, height, width, top, left)
{
    return getOpenerWindow().open(url, "", windowFeatures(height, width, top, left));
}

// ---------------------------------------------------------------- check boxes and radio buttons

// a form field of one element or of several with the same name, as an array
function asArray(field)
{
    if (null == field) return new Array();
    if (null == field.length || null != field.options || "SELECT" == field.tagName) return new Array(field);
    var a = new Array();
    for (var i = 0; i < field.length; i++) a.push(field[i]);
    return a;
}

function set_all_checkboxes(checkboxes, checked)
{
    var boxes = asArray(checkboxes);
    for (var i = 0; i < boxes.length; i++) boxes[i].checked = checked;
}

// the "all" box is checked when every box of the list is
function check_all_checkboxes_state(allBox, checkboxes)
{
    if (null == allBox) return;
    var boxes = asArray(checkboxes);
    var all = boxes.length > 0;
    for (var i = 0; i < boxes.length; i++) all = all && boxes[i].checked;
    allBox.checked = all;
}

// the index-th element of a field that several controls share
function getObject(field, type, index)
{
    return (null != field && null != field.length && null == field.options) ? field[index] : field;
}

function get_selected_radio(group)
{
    var radios = asArray(group);
    for (var i = 0; i < radios.length; i++) {
        if (radios[i].checked) return radios[i];
    }
    return null;
}

// ---------------------------------------------------------------- checks of the forms

function getSelectedValue(select)
{
    return (null != select.options) ? select.options[select.selectedIndex] : select;
}

function valueOf(field)
{
    if (null == field) return "";
    if (null != field.options) return (field.selectedIndex < 0) ? "" : field.options[field.selectedIndex].value;
    return (null == field.value) ? "" : "" + field.value;
}

function trim(s)
{
    return ("" + s).replace(/^\s+|\s+$/g, "");
}

// each check returns "" or the message of the fault, so that a form adds them up
function checkText(field, label)
{
    return ("" == trim(valueOf(field))) ? formatMsg(TOOLS.ENTER_VALUE_JS, label) + "\n" : "";
}

function checkInt(field, label)
{
    var v = trim(valueOf(field));
    return ("" == v || /^[-+]?\d+$/.test(v)) ? "" : formatMsg(TOOLS.ENTER_INTEGER_JS, label) + "\n";
}

function checkInvalidString(field, label, excludeChars, shownChars)
{
    var v = valueOf(field);
    if ("" == trim(v)) return formatMsg(TOOLS.ENTER_VALUE_JS, label) + "\n";
    if (null != excludeChars) {
        for (var i = 0; i < excludeChars.length; i++) {
            if (v.indexOf(excludeChars.charAt(i)) >= 0)
                return formatMsg(TOOLS.INVALID_CHARACTERS_JS, label, null == shownChars ? excludeChars : shownChars) + "\n";
        }
    }
    return "";
}

// validators of common.web.webobjects: <validator>_<control>(handle, message[, ...]) returns ""
// or the message
function required_validator(handle, msg)
{
    var ok;
    if (null == handle) ok = false;
    else if (null != handle.options) ok = handle.selectedIndex >= 0 && "" != handle.options[handle.selectedIndex].value;
    else if ("checkbox" == handle.type || "radio" == handle.type) ok = handle.checked;
    else ok = "" != trim(valueOf(handle));
    return ok ? "" : msg;
}

function string_validator(handle, msg, excludeChars)
{
    var v = valueOf(handle);
    for (var i = 0; i < excludeChars.length; i++) {
        if (v.indexOf(excludeChars.charAt(i)) >= 0) return msg;
    }
    return "";
}

var required_validator_text_input_ctrl = required_validator;
var required_validator_select_input_ctrl = required_validator;
var required_validator_checkbox_input_ctrl = required_validator;
var required_validator_radio_input_ctrl = required_validator;
var required_validator_radio_group_control = required_validator;
var required_validator_win_popup_input_ctrl = required_validator;
var required_validator_script_builder_ctrl = required_validator;
var string_validator_text_input_ctrl = string_validator;
var string_validator_select_input_ctrl = string_validator;
var string_validator_win_popup_input_ctrl = string_validator;

function pattern_validator(handle, pattern, msg)
{
    var v = valueOf(handle);
    return ("" == v || new RegExp(pattern).test(v)) ? "" : msg;
}

function type_validator_integer(handle, msg)
{
    var v = trim(valueOf(handle));
    return ("" == v || /^[-+]?\d+$/.test(v)) ? "" : msg;
}

function type_validator_number(handle, msg)
{
    var v = trim(valueOf(handle));
    return ("" == v || /^[-+]?(\d+\.?\d*|\.\d+)([eE][-+]?\d+)?$/.test(v)) ? "" : msg;
}

var type_validator_currency = type_validator_number;

// at least one of the check boxes
function required_checkbox_validator(checkboxes, msg)
{
    for (var i = 0; i < checkboxes.length; i++) {
        var boxes = asArray(checkboxes[i]);
        for (var j = 0; j < boxes.length; j++) {
            if (boxes[j].checked) return "";
        }
    }
    return msg;
}

function getFormField(formName, fieldName)
{
    var f = document.forms[formName];
    return (null == f) ? null : f.elements[fieldName];
}

// ---------------------------------------------------------------- lists

function hasOption(select, value)
{
    for (var i = 0; i < select.options.length; i++) {
        if (select.options[i].value == value) return select.options[i];
    }
    return null;
}

function addOption(select, text, value)
{
    var opt = new Option(text, value);
    select.options[select.options.length] = opt;
    return opt;
}

// copies the chosen options of one list to the end of the other
function copyOptionHoriz(src, dst)
{
    for (var i = 0; i < src.options.length; i++) {
        if (src.options[i].selected) addOption(dst, src.options[i].text, src.options[i].value);
    }
}

// attribute collections of a view: viewable, or viewable and editable
function copyOptionPermission(src, dst, suffix)
{
    for (var i = 0; i < src.options.length; i++) {
        if (!src.options[i].selected) continue;
        var opt = hasOption(dst, src.options[i].value);
        if (null == opt) addOption(dst, src.options[i].text + suffix, src.options[i].value);
        else opt.text = src.options[i].text + suffix;
    }
}

function copyOptionHorizViewable(src, dst)
{
    copyOptionPermission(src, dst, " (V)");
}

function copyOptionHorizEditable(src, dst)
{
    copyOptionPermission(src, dst, " (V+E)");
}

// adds locales: the chosen ones of a list, or language and country chosen in two lists; the
// locale added last is selected
function copyOptionHorizLocalization(languages, countries, dst)
{
    var added = null;
    if (null == dst) {
        dst = countries;
        for (var i = 0; i < languages.options.length; i++) {
            var o = languages.options[i];
            if (o.selected && "" != o.value) added = hasOption(dst, o.value) || addOption(dst, o.text, o.value);
        }
    } else if (languages.selectedIndex >= 0 && countries.selectedIndex >= 0) {
        var lang = languages.options[languages.selectedIndex];
        var country = countries.options[countries.selectedIndex];
        var value = lang.value + "_" + country.value;
        added = hasOption(dst, value) || addOption(dst, lang.text + " - " + country.text + " (" + value + ")", value);
    }
    if (null != added) {
        for (var i = 0; i < dst.options.length; i++) dst.options[i].selected = (dst.options[i] == added);
    }
}

function copyOptionHorizCurrency(src, dst)
{
    for (var i = 0; i < src.options.length; i++) {
        if (src.options[i].selected && null == hasOption(dst, src.options[i].value))
            addOption(dst, src.options[i].text, src.options[i].value);
    }
}

// a list of several choices shows the whole text of the option chosen last
function show(select)
{
    var option = (select.selectedIndex < 0) ? null : select.options[select.selectedIndex];
    select.title = (null == option) ? "" : option.text;
}

function moveOptionVert(select, direction)
{
    var i = select.selectedIndex;
    var j = ("up" == direction) ? i - 1 : i + 1;
    if (i < 0 || j < 0 || j >= select.options.length) return;
    var a = select.options[i];
    var b = select.options[j];
    select.insertBefore(("up" == direction) ? a : b, ("up" == direction) ? b : a);
}

function removeMultipleSelectedOption(select)
{
    for (var i = select.options.length - 1; i >= 0; i--) {
        if (select.options[i].selected) select.remove(i);
    }
}

function removeSelectedOption(select)
{
    if (select.selectedIndex >= 0) select.remove(select.selectedIndex);
}

// the removed currencies are kept in a field, so that the server checks the specs using them
function removeSelectedCurrencySymbolOption(select, removedField, separator)
{
    for (var i = select.options.length - 1; i >= 0; i--) {
        if (!select.options[i].selected) continue;
        removedField.value = addToDelimited(removedField.value, select.options[i].value, separator);
        select.remove(i);
    }
}

function moveSelection(src, dst)
{
    for (var i = 0; i < src.options.length; i++) {
        if (src.options[i].selected) addOption(dst, src.options[i].text, src.options[i].value);
    }
    removeMultipleSelectedOption(src);
}

function flatten(select, separator)
{
    var values = new Array();
    for (var i = 0; i < select.options.length; i++) values.push(select.options[i].value);
    return values.join(separator);
}

function anyOptionsSelected(select)
{
    for (var i = 0; i < select.options.length; i++) {
        if (select.options[i].selected) return true;
    }
    return false;
}

function valueSelected(select, value)
{
    for (var i = 0; i < select.options.length; i++) {
        if (select.options[i].selected && select.options[i].value == value) return true;
    }
    return false;
}

// a box under a list that selects the first option starting with what is typed
function SelectSearch(name, selectName)
{
    this.name = name;
    this.selectName = selectName;
}

SelectSearch.prototype.toString = function()
{
    return "<input type='text' class='form' name='" + this.name + "' onkeyup='selectSearch(this, \""
        + this.selectName + "\")'>";
}

function selectSearch(input, selectName)
{
    var select = input.form.elements[selectName];
    var text = input.value.toLowerCase();
    for (var i = 0; i < select.options.length; i++) {
        var found = "" != text && 0 == select.options[i].text.toLowerCase().indexOf(text);
        select.options[i].selected = found;
        if (found) text = "";
    }
}

// ---------------------------------------------------------------- strings

function replaceAll(s, from, to)
{
    return ("" + s).split(from).join(to);
}

function addToDelimited(list, value, separator)
{
    var values = ("" == list) ? new Array() : list.split(separator);
    for (var i = 0; i < values.length; i++) {
        if (values[i] == value) return list;
    }
    values.push(value);
    return values.join(separator);
}

function deleteFromDelimited(list, value, separator)
{
    var values = ("" == list) ? new Array() : list.split(separator);
    var kept = new Array();
    for (var i = 0; i < values.length; i++) {
        if (values[i] != value) kept.push(values[i]);
    }
    return kept.join(separator);
}

// the values of an attribute list flattened by common.util.common.Attributes: name::value||...
function unflattenAttribs(flat)
{
    var attribs = new Object();
    var parts = ("" + flat).split("||");
    for (var i = 0; i < parts.length; i++) {
        var values = parts[i].split("::");
        for (var j = 0; j < values.length; j++)
            values[j] = values[j].replace(/\\:/g, ":").replace(/\\\|/g, "|").replace(/\\\\/g, "\\");
        attribs[values[0]] = (values.length > 1) ? values[1] : "";
    }
    return attribs;
}

// the text chosen in the field that has the focus
var active_text = "";

function getActiveText()
{
    var elt = document.activeElement;
    if (null != elt && null != elt.selectionStart && null != elt.value)
        active_text = elt.value.substring(elt.selectionStart, elt.selectionEnd);
    else
        active_text = (null != window.getSelection) ? "" + window.getSelection() : "";
    return active_text;
}

// ---------------------------------------------------------------- parts shown or hidden

function showHideAnyDiv(id, show, img)
{
    var div = document.getElementById(id);
    if (null != div) div.style.display = show ? "block" : "none";
}

// an expandable paragraph of the look: the image switches between showing and hiding it
function showHideParagraphDiv(id, show, img)
{
    showHideAnyDiv(id, show, img);
    if (null != img) {
        img.src = show ? "/images/newlook/leftnav_minimize.png" : "/images/newlook/leftnav_maximize.png";
        img.onclick = function() { showHideParagraphDiv(id, !show, img); };
    }
}

// a collapsible row of a table: the cell shows or hides the row below it
function toggleNextTableRow(cell, label, rowIndex)
{
    var row = cell.parentNode.nextSibling;
    while (null != row && 1 != row.nodeType) row = row.nextSibling;
    if (null == row) return;
    var show = "none" == row.style.display;
    row.style.display = show ? "" : "none";
    cell.innerHTML = "<font face='webdings'>" + (show ? "5" : "6") + "</font>"
        + formatMsg(show ? TOOLS.HIDE_JS : TOOLS.SHOW_JS, label);
}
